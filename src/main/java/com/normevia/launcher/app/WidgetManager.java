/*
 * Keeps the launcher's hosted app widgets in a process-wide singleton, grouping stored
 * LauncherWidget records by type and putting them on screen. Adding a widget runs in stages: a
 * pick method allocates a host id and records its type in widgetTypeById, onActivityResult routes
 * the picker result to configureWidget, and configureWidget either starts the provider's configure
 * activity or goes straight to createWidget, which hands a new record to addWidget. addWidget
 * builds the host view, wraps it according to its type, attaches menus or resize handling, and
 * files the record in widgetsByType. Deletions update the same map and announce each change
 * through EventBusHelper events, and the menu, dialog and create paths need setActivity to have
 * been called first.
 */
package com.normevia.launcher.app;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.util.DisplayMetrics;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evtaza.app.AppManager;
import com.evtaza.app.callback.Task;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.DensityUtils;
import com.evtaza.utils.LogHelper;
import com.evtaza.utils.MapUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ToastUtils;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.launcher.compat.UserHandleCompat;
import com.normevia.launcher.compat.UserManagerCompat;
import com.normevia.launcher.dialog.DialogFactory;
import com.normevia.launcher.dialog.WidgetEditDialog;
import com.normevia.launcher.dialog.WidgetEditListener;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.event.LauncherEventData;
import com.normevia.launcher.db.LauncherWidgetManager;
import com.normevia.launcher.model.LauncherWidget;
import com.normevia.launcher.ui.launcherwidget.WidgetHost;
import com.normevia.launcher.ui.launcherwidget.WidgetView;
import com.normevia.launcher.widget.draglayout.DragLinearLayout;
import com.normevia.launcher.widget.draglayout.MoveLinearLayout;
import com.normevia.launcher.widget.draglayout.OnResizeListener;
import com.normevia.withu.R;
import com.normevia.withu.archive.AsyncTaskHelper;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.receiver.WeatherWidgetProvider;
import com.normevia.withu.voiceassist.WeatherCommands;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Description 桌面小工具管理类
 * <p>
 * 小部件类型: 60000-60004 为窗口部件, 60005 上滑, 60006 快速应用, 60007 卡片流.
 * 请求码: 25717 选择小部件, 13896 配置小部件.
 */
public class WidgetManager {
    /**
     * 小部件的管理类
     */
    private WidgetHost widgetHost;
    /**
     * 当前界面
     */
    private Activity activity;
    /**
     * Package that a quick app widget must come from; pickQuickAppWidget sets it for type 60006,
     * and while it is non-empty addWidget refuses type 60006 widgets whose provider package
     * differs.
     */
    String quickAppPackage = "";

    /**
     * 按类型存放的小部件; null until getInstance loads it from storage (also after release()).
     */
    private ConcurrentSkipListMap<Integer, ArrayList<LauncherWidget>> widgetsByType;

    /**
     * appWidgetId 到小部件类型的映射
     */
    private HashMap<Integer, Integer> widgetTypeById = new HashMap<>();
    /**
     * appWidgetId 到已显示的小部件视图的映射, addWidget 时记下
     */
    private HashMap<Integer, WidgetView> widgetViewById = new HashMap<>();
    /**
     * Inflates the slide-up, quick app and cards flow wrappers in addWidget; getInstance fills it
     * from the launcher's context.
     */
    LayoutInflater inflater;//打气筒

    /**
     * Only one menu is kept here: before showing a new menu, the listeners in addWidget dismiss
     * whatever this field still holds.
     */
    PopupMenu popupMenu;//弹出菜单

    /**
     * The resize dialog currently open; showResizeDialog dismisses it before opening another.
     */
    private WidgetEditDialog editDialog;

    /**
     * Set to true by addWidget when the weather provider is added; nothing shown here sets it back
     * to false, but the manager that replaces a released one starts with false.
     */
    private boolean hasWeatherWidget;

    /**
     * The singleton; release sets it to null so the next getInstance call builds a fresh manager.
     */
    private static WidgetManager instance;

    /**
     * 返回部件管理器
     */
    public static WidgetManager getInstance() {
        // Each part is checked on its own, so a call after partial setup fills in only what is
        // missing; Launcher.getInstance() must already return a live launcher here.
        if (instance == null)
            instance = new WidgetManager();
        if (instance.widgetHost == null) {
            instance.widgetHost = new WidgetHost(Launcher.getInstance(), 2048);
            instance.widgetHost.startListening();
        }
        if (instance.inflater == null) {
            instance.inflater = (LayoutInflater) Launcher.getInstance().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        // Stored widgets are read from LauncherWidgetManager only on the first call, or after
        // release has set the map to null.
        if (instance.widgetsByType == null)
            instance.loadWidgets();
        return instance;
    }


    /**
     * 代表销毁
     */
    public void release() {
        // After this call widgetsByType and widgetTypeById are null on this object, and
        // getInstance returns a new manager instead of this one.
        popupMenu = null;
        widgetsByType = null;
        widgetTypeById = null;
        editDialog = null;
        // The host stops receiving widget updates before the reference to it is dropped.
        if (widgetHost != null) {
            widgetHost.stopListening();
        }
        widgetHost = null;
        instance = null;
        activity = null;
    }


    /**
     * 开启监听
     */
    public void startListening() {
        // Builds a new host when release dropped it or none was ever made; otherwise it only
        // resumes listening.
        if (widgetHost == null) {
            widgetHost = new WidgetHost(Launcher.getInstance(), 2048);
            widgetHost.startListening();
        } else {
            widgetHost.startListening();
        }

    }


    /**
     * 清除当前的包名
     */
    public void clearQuickAppPackage() {
        quickAppPackage = "";
    }


    /**
     * 从intent中取得小部件id, 返回该id对应的小部件类型
     */
    public int getWidgetTypeFromIntent(Intent data) {
        // Returns the type that a pick method recorded for the intent's app widget id, or 0 when
        // the intent is null or the id was never recorded. Example: after pickWidget allocated id
        // 12 for type 60001, an intent carrying id 12 yields 60001, and one carrying no id reads
        // -1 and yields 0.
        int intByTmp = 0;
        if (data == null)
            intByTmp = 0;
        else {
            int id = data.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);//获得桌面widget的id(appwidgetid)
            Integer widgetAndType = null;
            Integer witchType = null;
            if (widgetTypeById != null && widgetTypeById.containsKey(id)) {
                widgetAndType = widgetTypeById.get(id);
            }
            if (widgetAndType == null) {
                witchType = 0;
            } else {
                witchType = widgetAndType;
            }
            intByTmp = witchType;
        }
        return intByTmp;

    }


    /**
     * 显示窗口小部件的弹出菜单(删除/编辑)
     */
    public PopupMenu showWindowWidgetMenu(View widget,//窗口widget
                                          final int widgetType,//小部件类型
                                          final int appWidgetId,   //小部件id
                                          final Task callback) {//回调任务
        // Returns null without showing anything when the anchor view is null or setActivity has
        // not supplied an activity; the menu is anchored to the widget view itself.
        PopupMenu menu = null;
        if (widget != null && activity != null) {
            menu = new PopupMenu(activity, widget);//popup menu
            Menu m = menu.getMenu();
            menu.getMenuInflater().inflate(R.menu.menu_widget_in_window, m);
            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    boolean selected = false;
                    LogHelper.Logger.warn("onMenuItemClick");

                    if (item == null) {
                        selected = false;
                    } else {
                        switch (item.getItemId()) {

                            case R.id.menu_widget_in_window_delete://delete小部件widget
                                // Deletion waits for the confirm dialog; deleteWidget then frees
                                // the id, removes the whole entry for this window type and posts
                                // the window delete event.
                                DialogFactory.getInstance().showConfirmDialog(
                                        activity,//当前activity
                                        R.string.tips,
                                        R.string.is_delete_launcher_widget, //这里是确认是否要删除桌面小部件
                                        new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog,
                                                                DialogAction which) {
                                                deleteWidget(widgetType, appWidgetId);//删除窗体widget
                                            }
                                        });
                                selected = true;
                                break;
                            case R.id.menu_widget_in_window_edit:
                                //编辑桌面窗口widget
                                ArrayList<LauncherWidget> widgets = widgetsByType.get(widgetType);//获得该类型的小部件列表
                                // Window types hold a single record, since addWidget and
                                // loadWidgets keep one per type, so the edit entry resizes
                                // position 0; showResizeDialog runs callback only after it has
                                // stored a valid size.
                                showResizeDialog(widgets, 0, callback);
                                selected = true;
                                break;

                        }
                    }
                    // False for a null item or an unknown entry tells the menu that the click was
                    // not handled.
                    return selected;
                }
            });
            menu.show();
        }
        return menu;
    }


    /**
     * 显示快速应用小部件的菜单
     */
    public PopupMenu showQuickAppWidgetMenu(View widget,
                                            final int appWidgetId,
                                            final Task callback) {
        // Same null guard as the window menu; its only action is delete, which always uses type
        // 60006 so deleteWidget removes just this id from the quick app list.
        PopupMenu menu = null;
        if (widget != null && activity != null) {
            menu = new PopupMenu(activity, widget);
            Menu m = menu.getMenu();
            menu.getMenuInflater().inflate(R.menu.menu_widget_in_quick_app, m);
            menu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    boolean processed = false;
                    LogHelper.Logger.warn("onMenuItemClick");
                    if (item != null) {
                        switch (item.getItemId()) {
                            case R.id.menu_widget_in_quick_app_delete:
                                DialogFactory.getInstance().showConfirmDialog(
                                        activity,
                                        R.string.tips,
                                        R.string.is_delete_launcher_widget,
                                        new MaterialDialog.SingleButtonCallback() {
                                            @Override
                                            public void onClick(MaterialDialog dialog,
                                                                DialogAction which) {
                                                deleteWidget(60006, appWidgetId);
                                            }
                                        });
                                processed = true;
                                break;
                            default:
                        }
                    }
                    return processed;
                }
            });
            menu.show();
        }
        return menu;
    }


    /**
     * 创建一个widgetView
     *
     * @param appWidgetId widgetId
     * @return 小部件视图, 取不到小部件信息时为null
     */
    public WidgetView createWidgetView(int appWidgetId) {
        // Needs setActivity first; an id the system no longer has provider info for makes this
        // return null instead of a view.
        AppWidgetProviderInfo info = AppWidgetManager.getInstance(activity.getApplicationContext()).getAppWidgetInfo(appWidgetId);
        if (info == null) {
            return null;
        }
        return (WidgetView) widgetHost.createView(activity.getApplicationContext().getApplicationContext(), appWidgetId, info);
    }


    /**
     * 放入widget管理器中
     *
     * @param type    窗口的类型
     * @param widgets widget列表
     * @return 按类型存放的小部件表
     */
    public ConcurrentSkipListMap<Integer, ArrayList<LauncherWidget>> putWidgetList(Integer type, ArrayList<LauncherWidget> widgets) {
        // Replaces any list already stored under type; the returned map is the manager's own live
        // map, not a copy.
        widgetsByType.put(type, widgets);
        return widgetsByType;
    }


    /**
     * 删除小部件
     *
     * @param witchType  类型
     * @param appWdgetId id
     */
    public void deleteWidget(int witchType
            , int appWdgetId) {//窗口id
        // Always notifies subscribers; deleteAllWidgets calls deleteWidgetAndNotify with false
        // instead, so it can post one summary event.
        deleteWidgetAndNotify(witchType, appWdgetId, true);
    }


    /**
     * 删除小部件并按需通知
     *
     * @param witchType  类型
     * @param appWdgetId id
     * @param isNeedNoty 是否需要通知
     */
    public void deleteWidgetAndNotify(int witchType, int appWdgetId, boolean isNeedNoty) {
        // A negative id, such as the -1 default read from intents, skips the host call, but the
        // map is still updated below.
        if (appWdgetId >= 0 && widgetHost != null) {
            widgetHost.deleteAppWidgetId(appWdgetId);
        }
        // Types below 60005 are window widgets with one record each, so the whole entry goes.
        // Example: (60002, 15, true) frees id 15, drops key 60002 and posts
        // sync_delete_window_widget_ok with witchType 60002; types above 60007 get only the host
        // deletion.
        if (witchType < 60005) {
            //朴素widget,可能是窗体部件
            if (widgetsByType != null) {
                widgetsByType.remove(witchType);
            }
            if (isNeedNoty) {
                LauncherEventData data = new LauncherEventData();
                data.putData("witchType", witchType);//类型
                data.putData("status", true);//状态是true
                EventBusHelper.post(new LauncherEvent("sync_delete_window_widget_ok", data));
            }
        } else if (witchType == 60005//上滑
                || witchType == 60006//快速启动
                || witchType == 60007) {//卡流
            ArrayList<LauncherWidget> widgets = null;//部件(widget)的列表
            if (widgetsByType != null) {
                widgets = widgetsByType.get(witchType);
            }
            // The probe record carries only the id, so this removal depends on LauncherWidget
            // equality matching stored records by that id.
            LauncherWidget launcherWidget = new LauncherWidget();
            launcherWidget.setAppWidgetId(appWdgetId);
            if (widgets != null) {
                widgets.remove(launcherWidget);
            }
            // Unlike window deletions, these events also carry widgetId, and the event name is
            // chosen by type.
            if (isNeedNoty) {
                LauncherEventData data = new LauncherEventData();
                data.putData("witchType", witchType);
                data.putData("widgetId", appWdgetId);
                data.putData("status", true);
                if (witchType == 60005) {
                    EventBusHelper.post(new LauncherEvent("sync_delete_slide_up_widget_ok", data));
                } else if (witchType == 60006) {
                    EventBusHelper.post(new LauncherEvent("sync_delete_quick_app_widget_ok", data));
                } else {
                    //cards flow
                    EventBusHelper.post(new LauncherEvent("sync_delete_cards_flow_widget_ok", data));
                }
            }
        }
    }


    /**
     * 设置激活类
     *
     * @param widgetActivity 部件的应用activity
     */
    public void setActivity(Activity widgetActivity) {
        // A null argument leaves the earlier activity in place, so menus and dialogs keep using
        // the last non-null one.
        if (widgetActivity != null) {
            this.activity = widgetActivity;
        }
    }

    /**
     * 选择一个部件(widget)
     *
     * @param widgetActivity
     * @param witchType
     */
    public void pickWidget(Activity widgetActivity, //激活引用
                           int witchType //类型
    ) {
        // 分配新的小部件id
        int id = widgetHost.allocateAppWidgetId();
        // The type is recorded against the new id before the picker starts, because the picker
        // result carries only the id and createWidget maps it back to the type.
        widgetTypeById.put(id, witchType);

        // The picker's result arrives in widgetActivity's onActivityResult with request code 25717
        // and must be passed to this manager's onActivityResult to continue; a missing picker
        // activity is reported with a toast.
        try {
            //开始部件选择活动
            Intent pickIntent = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK);
            pickIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
            widgetActivity.startActivityForResult(pickIntent, 25717);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(R.string.error_in_pick_widget);
        } catch (Exception e) {
            LogHelper.Logger.printException(e);
        }

    }

    /**
     * 快速启动选择窗体
     *
     * @param widgetActivity 激活引用
     * @param witchType      窗体类型
     * @param packageName    包名(可能小部件就是来自某一个包的)
     */
    public void pickQuickAppWidget(Activity widgetActivity,
                                   int witchType,//窗体类型
                                   String packageName//包名
    ) {

        // The package filter is set only for 60006; any other type clears it, so addWidget applies
        // no package filter to that pick.
        if (60006 == witchType) {
            quickAppPackage = packageName;
        } else {
            quickAppPackage = "";
        }


        // 分配一个新的小部件id
        int id = widgetHost.allocateAppWidgetId();
        // As in pickWidget, the type is stored against the new id before the picker starts,
        // because createWidget maps the returned id back to its type.
        widgetTypeById.put(id, witchType);

        //启动窗口小部件活动,创建一个intent
        Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        try {
            // With a null widgetActivity the current activity from AppManager launches the picker;
            // when both are null nothing starts and the allocated id stays recorded.
            if (widgetActivity != null) {
                widgetActivity.startActivityForResult(intent, 25717);
            } else if (AppManager.getInstance().getCurrentActivity() != null) {
                AppManager.getInstance().getCurrentActivity().startActivityForResult(intent, 25717);
            }
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(R.string.error_in_pick_widget);
        } catch (Exception e) {
            LogHelper.Logger.printException(e);
        }

    }

    /**
     * 添加一个窗口
     *
     * @param launchSource 开始处
     * @param viewGroup    视图组
     * @param widgetType   窗口类型
     * @param appWidget    窗口部件
     */
    public void addWidget(Activity launchSource//开始处
            , ViewGroup viewGroup, //视图组
                          int widgetType,//窗口类型
                          LauncherWidget appWidget//窗口部件
    ) {
        // Does nothing when any argument is null.
        if (appWidget == null || launchSource == null || viewGroup == null) {
            return;
        }
        int wid = appWidget.getAppWidgetId();
        // Negative ids skip everything below, so nothing is shown or stored for them.
        if (wid >= 0) {
            AppWidgetProviderInfo info = AppWidgetManager.getInstance(launchSource.getApplicationContext()).getAppWidgetInfo(wid);
            // An id the system has no provider info for is released and dropped from the stored
            // lists through removeWidgetById, and nothing is displayed.
            if (info == null) {
                removeWidgetById(wid);
            } else {
                // The provider's package is preferred; the configure activity's package is the
                // fallback used for the quick app filter.
                String pkName = null;
                if (info.provider != null) {
                    pkName = info.provider.getPackageName();//包名
                }
                if (StringUtils.isEmpty(pkName) && info.configure != null) {//是否是空的
                    pkName = info.configure.getPackageName();//会话包名
                }

                //先过滤其他快速启动widget
                boolean allowed = true;
                // Example: with quickAppPackage "a.b", a type 60006 widget from package "c.d" is
                // refused with a toast, while one whose package could not be read passes.
                if (60006 == widgetType
                        && !StringUtils.isEmpty(quickAppPackage)) {
                    if (!StringUtils.isEmpty(pkName)) {
                        if (!pkName.equals(quickAppPackage)) {
                            allowed = false;
                        }
                    }
                }
                if (!allowed) {
                    ToastUtils.show(launchSource, R.string.error_create_widget_not_same_app);
                    return;
                }

                if (info == null) {
                    if (widgetType < 60005) {
                        if (widgetsByType != null) {
                            widgetsByType.remove(widgetType);
                        }
                    } else if (widgetType == 60005
                            || widgetType == 60006
                            || widgetType == 60007) {
                        com.normevia.launcher.model.LauncherWidget launcherWidget = null;
                        List<com.normevia.launcher.model.LauncherWidget> widgets = null;
                        if (widgetsByType != null) {
                            widgets = widgetsByType.get(widgetType);
                        }
                        if (widgets != null) {
                            launcherWidget = new com.normevia.launcher.model.LauncherWidget();
                            launcherWidget.setAppWidgetId(wid);
                            widgets.remove(launcherWidget);
                        }
                    }
                    return;
                }

                // hasWeatherWidget is set when the provider class is WeatherWidgetProvider and the
                // package test on the provider passes.
                if (info.provider != null) {
                    if ("com.normevia.withu".endsWith(info.provider.getPackageName())
                            && WeatherWidgetProvider.class.getName().equals(info.provider.getClassName())) {
                        hasWeatherWidget = true;
                    }
                }

                WidgetView hostView = null;
                // An inflation failure is swallowed and then handled below like a null view, with
                // an error toast.
                try {
                    hostView = (WidgetView) widgetHost.createView(launchSource.getApplicationContext(), wid, info);//创建小部件
                } catch (InflateException e) {
                }

                if (hostView == null) {
                    ToastUtils.show(launchSource, R.string.error_create_widget);
                    return;
                }
                // Recording the view in widgetViewById lets showResizeDialog start from the size
                // actually displayed.
                hostView.setAppWidget(wid, info);//设置小部件中,有id,info
                widgetViewById.put(wid, hostView);
                // Asks the system to bind the id to this provider, which the platform allows only
                // when the launcher has the needed permission or the user granted it.
                AppWidgetManager.getInstance(launchSource).bindAppWidgetIdIfAllowed(wid, info.provider);

                LogHelper.Logger.debug("addWidget appWidgetId:" + wid);

                // Final copies for the listeners below, which run later and must see this call's
                // values.
                final int appWidgetId = wid;
                final int type = widgetType;
                final Activity activity = launchSource;
                final WidgetView widgetView = hostView;
                final ViewGroup group = viewGroup;
                hostView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        LogHelper.Logger.debug("widgetView onLongClick appWidgetId:" + appWidgetId);
                        // An id of 0 is treated as a window widget to drop: its type entry is
                        // removed and the window delete event posted, with no menu. Other ids post
                        // sync_long_click_widget, and window types also get the delete and edit
                        // menu.
                        if (appWidgetId == 0) {
                            widgetsByType.remove(type);
                            LauncherEventData data = new LauncherEventData();
                            data.putData("witchType", type);
                            data.putData("status", true);
                            EventBusHelper.post(new LauncherEvent("sync_delete_window_widget_ok", data));
                        } else {
                            LauncherEventData data = new LauncherEventData();
                            data.putData("witchType", type);
                            data.putData("appWidgetId", appWidgetId);
                            EventBusHelper.post(new LauncherEvent("sync_long_click_widget", data));
                            if (type < 60005) {
                                // Dismissing the previous menu keeps at most one open at a time.
                                if (popupMenu != null) {
                                    popupMenu.dismiss();
                                }
                                popupMenu = showWindowWidgetMenu(//激活菜单
                                        widgetView,
                                        type,
                                        appWidgetId,
                                        new Task() {
                                            @Override
                                            public void execute(Object... args) {
                                                // Runs after showResizeDialog has stored a new size:
                                                // the type's first record is added again, so the
                                                // view is rebuilt with the saved width and height.
                                                ArrayList<LauncherWidget> widgets = widgetsByType.get(type);
                                                if (!CollectionUtils.isNullOrEmpty(widgets)) {
                                                    com.normevia.launcher.model.LauncherWidget appWidget = widgets.get(0);
                                                    addWidget(activity, group, type, appWidget);
                                                }
                                            }
                                        });
                            }
                        }
                        return true;
                    }
                });
                // 配置窗口部件的大小
                if (widgetType < 60005) {
                    // 删除所有视图
                    viewGroup.removeAllViews();

                    // Window types replace whatever the container showed. A saved size is used
                    // only when width and height are both positive; otherwise the view spans the
                    // screen width less 10dp on each side, for example 1080 − 2 × 30 = 1020 px at
                    // density 3, with wrapping height.
                    if (appWidget.getWidth() > 0 && appWidget.getHeight() > 0) {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                appWidget.getWidth(),
                                appWidget.getHeight()
                        );
                        hostView.setLayoutParams(layoutParams);
                    } else {
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                LauncherHelper.getScreenWidth(launchSource) - DensityUtils.dipToPx(launchSource, 10.0F) * 2,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                        hostView.setLayoutParams(layoutParams);
                    }
                    // 添加窗头部件视图
                    viewGroup.addView(hostView);
                } else if (widgetType == 60005) {
                    // Slide-up widgets are wrapped in their own layout and appended, so several
                    // can stack in viewGroup.
                    View root = inflater.inflate(R.layout.slide_up_widget, null);
                    if (appWidget.getWidth() > 0 && appWidget.getHeight() > 0) {
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                appWidget.getWidth(),
                                appWidget.getHeight()
                        );
                        hostView.setLayoutParams(layoutParams);
                    } else {
                        // Without a saved size, the provider's declared minimum height is the
                        // floor.
                        hostView.setMinimumHeight(info.minHeight);
                    }
                    ViewGroup container = (ViewGroup) root.findViewById(R.id.widgetContainer);
                    container.addView(hostView);
                    viewGroup.addView(root);
                } else if (widgetType == 60006) {
                    //快速应用视图
                    View root = inflater.inflate(R.layout.item_quickapp_widget, null);
                    // Quick app card: the width always fills the card, and the height saved on the
                    // record wins when it is positive.
                    TextView tvManage = (TextView) root.findViewById(R.id.tvManage);
                    ImageView ivIcon = (ImageView) root.findViewById(R.id.ivIcon);
                    TextView tvName = (TextView) root.findViewById(R.id.tvName);
                    LinearLayout llAppWidgetsContainer = (LinearLayout) root.findViewById(R.id.llAppWidgetsContainer);

                    if (appWidget.getHeight() > 0) {
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                appWidget.getHeight()
                        );
                        hostView.setLayoutParams(layoutParams);
                    } else {
                        hostView.setMinimumHeight(info.minHeight);
                    }

                    // 应用的图标
                    Drawable icon = info.loadIcon(launchSource, DisplayMetrics.DENSITY_MEDIUM);
                    // A provider without an icon hides the icon view instead of leaving an empty
                    // slot.
                    if (icon != null) {
                        ivIcon.setImageDrawable(icon);
                    } else {
                        ivIcon.setVisibility(View.GONE);
                    }

                    // 应用的名称
                    CharSequence label = info.loadLabel(AppRepository.getInstance().getPackageManager());
                    // The label is loaded through the package manager from AppRepository.
                    tvName.setText(label);

                    // 加入部件视图
                    llAppWidgetsContainer.addView(hostView);

                    // Manage opens the quick app menu anchored to the button, dismissing any menu
                    // still open; no callback is passed.
                    root.findViewById(R.id.tvManage).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (popupMenu != null) {
                                popupMenu.dismiss();
                            }
                            popupMenu = showQuickAppWidgetMenu(
                                    v,
                                    appWidgetId,
                                    null
                            );
                        }
                    });
                    // The card's view id is set to the app widget id.
                    root.setId(wid);
                    LinearLayout.LayoutParams rootLayoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT
                    );
                    // A 10dp top margin separates this card from the one above.
                    rootLayoutParams.setMargins(0, DensityUtils.dipToPx(launchSource, 10.0F), 0, 0);
                    root.setLayoutParams(rootLayoutParams);
                    viewGroup.addView(root);

                } else if (widgetType == 60007) {
                    //卡片流视图
                    final View root = inflater.inflate(R.layout.item_cards_flow_widget, null);
                    // Cards flow requires viewGroup to be a DragLinearLayout, since both the
                    // manage button and the registration below cast group to it.
                    final TextView tvManage = (TextView) root.findViewById(R.id.tvManage);
                    ImageView ivIcon = (ImageView) root.findViewById(R.id.ivIcon);
                    TextView tvName = (TextView) root.findViewById(R.id.tvName);
                    LinearLayout llAppWidgetsContainer = (LinearLayout) root.findViewById(R.id.llAppWidgetsContainer);

                    if (appWidget.getHeight() > 0) {
                        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                appWidget.getHeight()
                        );
                        hostView.setLayoutParams(layoutParams);
                    } else {
                        hostView.setMinimumHeight(info.minHeight);
                    }

                    Drawable icon = info.loadIcon(launchSource, DisplayMetrics.DENSITY_MEDIUM);
                    if (icon != null) {
                        ivIcon.setImageDrawable(icon);
                    } else {
                        ivIcon.setVisibility(View.GONE);
                    }
                    final CharSequence label = info.loadLabel(AppRepository.getInstance().getPackageManager());//获得标签

                    tvName.setText(label);
                    llAppWidgetsContainer.addView(hostView);

                    tvManage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The button's current text selects the mode: when it reads the done
                            // string, editing ends; otherwise editing begins. Both posted events
                            // hand the button to subscribers as showAtView.
                            if (ResourceUtils.getInstance().getString(R.string.done).equals(tvManage.getText().toString())) {
                                LauncherEventData data = new LauncherEventData();
                                data.putData("appWidgetId", appWidgetId);
                                data.putData("showAtView", tvManage);
                                // 编辑 -> 完成
                                MoveLinearLayout moveLinearLayout = ((DragLinearLayout) group).findMoveLinearLayout(appWidgetId);
                                // Ending an edit locks the frame's size and removes the resize
                                // listener; the kept height is the frame height less 50dp, for
                                // example 650 − 150 = 500 px at density 3, stored on both the
                                // record and the live view.
                                moveLinearLayout.setFixedSize(true);
                                moveLinearLayout.setOnResizeListener(null);
                                LogHelper.Logger.debug("moveLinearLayout.getWidth():" + moveLinearLayout.getWidth() + " moveLinearLayout.getHeight():" + moveLinearLayout.getHeight());
                                int height = moveLinearLayout.getHeight() - DensityUtils.dipToPx(launchSource, 50.0F);
                                appWidget.setHeight(height);
                                widgetView.getLayoutParams().height = height;
                                EventBusHelper.post(new LauncherEvent("sync_cards_flow_widget_edit_ok", data));
                            } else {
                                MoveLinearLayout moveLinearLayout = ((DragLinearLayout) group).findMoveLinearLayout(appWidgetId);
                                // While editing, each resize keeps the hosted view 50dp shorter
                                // than the frame, the same offset used when editing ends.
                                moveLinearLayout.setOnResizeListener(new OnResizeListener() {
                                    @Override
                                    public void onResize(int deltaX, int deltaY, int newHeight) {
                                        widgetView.getLayoutParams().height = newHeight - DensityUtils.dipToPx(launchSource, 50.0F);
                                    }
                                });
                                moveLinearLayout.setFixedSize(false);
                                LauncherEventData data = new LauncherEventData();
                                data.putData("appWidgetId", appWidgetId);
                                data.putData("showAtView", tvManage);
                                EventBusHelper.post(new LauncherEvent("sync_manage_cards_flow_widget", data));
                            }
                        }
                    });
                    ((DragLinearLayout) group).addOnlyBottomResizeableDragView(root, wid, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 720, 200);
                    // A new card starts with a fixed size until its manage button enables
                    // resizing.
                    MoveLinearLayout moveLinearLayout = ((DragLinearLayout) group).findMoveLinearLayout(appWidgetId);
                    if (moveLinearLayout != null) {
                        moveLinearLayout.setFixedSize(true);
                    }
                }
                // Resumes update delivery once the view is in place.
                widgetHost.startListening();

                String ClassName = "";
                // configure is null for providers without a configure activity; the exception is
                // swallowed, the name stays empty and the provider class is used instead.
                try {
                    ClassName = info.configure.getClassName();
                } catch (Exception e) {
                }
                if (StringUtils.isEmpty(ClassName)) {
                    ClassName = info.provider.getClassName();
                }
                // Adding the weather widget requests a weather update right away.
                if (!StringUtils.isEmpty(ClassName) && WeatherWidgetProvider.class.getName().equals(ClassName)) {
                    LogHelper.Logger.info("update weather");
                    WeatherCommands.requestUpdate("weather");
                }

                // Window widgets get order index 1; list types take the app widget id, so a cards
                // flow widget with id 37 gets 37.
                int orderIndex = 1;
                if (widgetType == 60005
                        || widgetType == 60006
                        || widgetType == 60007) {
                    orderIndex = wid;
                }
                appWidget.setAppWidgetId(wid);
                appWidget.setWidgetType(widgetType);
                appWidget.setPackageName(info.provider.getPackageName());
                appWidget.setClassName(info.provider.getClassName());
                // The serial number of the provider's user profile is stored on the record next to
                // its package and class.
                UserHandleCompat user = UserHandleCompat.fromUser(info.getProfile());
                UserManagerCompat userManager = UserManagerCompat.getInstance(ResourceUtils.getInstance().getContext());
                long serialNumber = userManager.getSerialNumberForUser(user);
                appWidget.setSerialNumberForUser(serialNumber);
                appWidget.setOrderIndex(orderIndex);

                // List types append to their existing list unless an equal record is already in
                // it; window types always get a fresh one-element list that replaces any earlier
                // record. An empty map also yields a fresh list.
                ArrayList<LauncherWidget> widgets = null;
                if (widgetType == 60005
                        || widgetType == 60006
                        || widgetType == 60007) {
                    if (widgetsByType != null && !MapUtils.isNullOrEmpty(widgetsByType)) {
                        if (widgetsByType.containsKey(widgetType)) {
                            widgets = widgetsByType.get(widgetType);
                        } else {
                            widgets = new ArrayList<>();
                        }
                    } else {
                        widgets = new ArrayList<>();
                    }
                } else {
                    widgets = new ArrayList<>();
                }
                if (!widgets.contains(appWidget)) {
                    widgets.add(appWidget);
                }
                // Storing the list again is needed when it was just created, and the pick-done
                // event then tells subscribers which type changed.
                widgetsByType.put(widgetType, widgets);
                LauncherEventData data = new LauncherEventData();
                data.putData("witchType", widgetType);
                data.putData("status", true);
                EventBusHelper.post(new LauncherEvent("sync_pick_widget_ok", data));
            }
        }
    }


    /**
     * 当完成Widget添加时
     *
     * @param viewGroup   视图组
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回数据
     */
    public void onActivityResult(ViewGroup viewGroup, int requestCode, int resultCode, Intent data) {
        // Results without data are ignored, including cancellations that carry no data.
        if (data != null) {
            // 25717 comes back from the picker and may lead to configuration; 13896 comes back
            // from the configure activity and leads to creation.
            if (resultCode == Activity.RESULT_OK) {
                if (requestCode == 25717) {
                    // 从小部件选择活动返回。
                    configureWidget(viewGroup, data, requestCode);
                } else if (requestCode == 13896) {
                    // 从小部件配置活动返回。
                    createWidget(viewGroup, data, requestCode);
                }
            } else if (resultCode == Activity.RESULT_CANCELED//取消时清理小部件
                    && data != null) {
                // On cancel, the id allocated for the pick is released; an intent without the id
                // gives -1, for which removeWidgetById skips the host call.
                int id = data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
                removeWidgetById(id);
            }
        }
    }

    /**
     * 创建一个Widget
     *
     * @param viewGroup  视图组
     * @param data       返回数据
     * @param requestCode 请求码
     */
    public void createWidget(ViewGroup viewGroup, Intent data, int requestCode) {
        if (data == null) {
            LogHelper.Logger.warn("createWidget((ViewGroup viewGroup, Intent data, int witchType)");
        } else {
            // The type comes from widgetTypeById, filled when a pick method allocated the id; an
            // id not found there, including -1 from missing extras, is released instead of shown.
            Bundle bundle = data.getExtras();
            int id = -1;
            if (bundle != null) {
                id = data.getExtras().getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
            }
            Integer witchType = widgetTypeById.get(id);
            if (witchType == null) {
                removeWidgetById(id);
                return;
            }
            // A bare record holding only the id; addWidget fills in type, package, class, profile
            // serial and order before storing it, using the activity given to setActivity.
            LauncherWidget appWidget = new com.normevia.launcher.model.LauncherWidget();
            appWidget.setAppWidgetId(id);
            addWidget(activity, viewGroup, witchType, appWidget);
        }
    }


    /**
     * 配置Widget
     *
     * @param viewGroup 视图组
     * @param data      返回数据
     * @param requestCode 请求码
     */
    private void configureWidget(ViewGroup viewGroup, Intent data, int requestCode) {
        // Needs setActivity first; null data or a null activity is logged and the flow stops here.
        if (data == null || activity == null) {
            LogHelper.Logger.warn("configureWidget(Intent data)");
            return;
        }
        Bundle extras = data.getExtras();
        int appWidgetId = -1;
        if (extras != null) {
            appWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, -1);
        }
        AppWidgetProviderInfo appWidget = AppWidgetManager.getInstance(activity).getAppWidgetInfo(appWidgetId);
        // A provider with a configure activity is configured first, and that result returns with
        // 13896 through onActivityResult to createWidget; a provider without one goes straight to
        // createWidget with the picker's intent. A failure to start the configure activity
        // releases the id.
        if (appWidget.configure != null) {
            try {
                Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE);
                intent.setComponent(appWidget.configure);
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
                activity.startActivityForResult(intent, 13896);
            } catch (Exception e) {
                LogHelper.Logger.printException(e);
                ToastUtils.show(activity, R.string.error_create_widget);
                removeWidgetById(appWidgetId);
            }
        } else {
            createWidget(viewGroup, data, requestCode);
        }
    }


    /**
     * 通过widgetId 卸载Widget
     *
     * @param appWidgetId 小部件id
     */
    private void removeWidgetById(int appWidgetId) {
        // -1 stands for no id, so the host is left untouched, but the lookup below still runs.
        if (appWidgetId != -1) {
            if (widgetHost != null) {
                widgetHost.deleteAppWidgetId(appWidgetId);
            }
        }
        // An id not yet stored, such as one just picked but never added, only has its host id
        // deleted and posts no event.
        if (!MapUtils.isNullOrEmpty(widgetsByType)) {
            LauncherWidget widget = findWidgetById(appWidgetId);//找到widget
            if (widget != null) {
                int witchType = widget.getWidgetType();
                // Window types lose their whole entry; list types lose just the found record,
                // after which the event named for that type is posted.
                if (witchType < 60005) {
                    widgetsByType.remove(witchType);
                    LauncherEventData data = new LauncherEventData();
                    data.putData("witchType", witchType);
                    data.putData("status", true);
                    EventBusHelper.post(new LauncherEvent("sync_delete_window_widget_ok", data));
                } else if (witchType == 60005
                        || witchType == 60006
                        || witchType == 60007) {
                    ArrayList<LauncherWidget> widgets = widgetsByType.get(witchType);
                    if (!CollectionUtils.isNullOrEmpty(widgets)) {
                        widgets.remove(widget);
                        LauncherEventData data = new LauncherEventData();
                        data.putData("witchType", witchType);
                        data.putData("status", true);
                        if (witchType == 60005) {
                            EventBusHelper.post(new LauncherEvent("sync_delete_slide_up_widget_ok", data));
                        } else if (witchType == 60006) {
                            EventBusHelper.post(new LauncherEvent("sync_delete_quick_app_widget_ok", data));
                        } else if (witchType == 60007) {
                            EventBusHelper.post(new LauncherEvent("sync_delete_cards_flow_widget_ok", data));
                        }
                    }
                }
            }
        }

    }


    /**
     * 加载快速应用的小部件
     *
     * @param parent  视图组
     * @param pkgName 包名
     */
    public void loadQuickAppWidgets(final ViewGroup parent, final String pkgName) {
        // An empty package does nothing, leaving parent as it was.
        if (!StringUtils.isEmpty(pkgName)) {
            AsyncTaskHelper.execute(activity, new AsyncTaskHelper.TaskCallback() {

                @Override
                public Object doSth(Object params[]) {
                    ArrayList<LauncherWidget> appWidgets = new ArrayList<>();
                    // Reads the live map through getInstance, which reloads it from storage if it
                    // was dropped.
                    ConcurrentSkipListMap<Integer, ArrayList<LauncherWidget>> widgetsMap = WidgetManager.getInstance().getWidgetMap();
                    if (!MapUtils.isNullOrEmpty(widgetsMap)) {//非空
                        if (widgetsMap.containsKey(60006)) {//包含快速应用elements
                            ArrayList<LauncherWidget> quickCards = widgetsMap.get(60006);
                            // Keeps the stored quick app records whose package matches, in list
                            // order.
                            for (LauncherWidget widget : quickCards) {
                                if (pkgName.equals(widget.getPackageName())) {
                                    appWidgets.add(widget);
                                }
                            }

                        }
                    }
                    return appWidgets;
                }

                @Override
                public void onComplete() {
                    super.onComplete();
                }

                @Override
                public void onNext(Object result) {
                    super.onNext(result);
                    ArrayList<LauncherWidget> widgets = (ArrayList<LauncherWidget>) result;
                    // With matches, parent is shown and each record goes through addWidget as type
                    // 60006, which still applies its quickAppPackage filter; with none, parent is
                    // hidden.
                    if (!CollectionUtils.isNullOrEmpty(widgets)) {
                        parent.setVisibility(View.VISIBLE);
                        for (int j = 0; j < widgets.size(); j++) {
                            LauncherWidget w = widgets.get(j);
                            if (w != null) {
                                WidgetManager.getInstance().addWidget(
                                        activity,
                                        parent,
                                        60006,
                                        w);
                            }
                        }
                    } else {
                        parent.setVisibility(View.GONE);
                    }
                }
            });

        }
    }


    /**
     * 调整Widget的大小
     *
     * @param widgets    小部件widget数组
     * @param pos        位置
     * @param onComplete 完成任务
     */
    public void showResizeDialog(ArrayList<LauncherWidget> widgets, final int pos, final Task onComplete) {
        // pos must be a valid index into a non-null list; a null record at that position opens no
        // dialog.
        final LauncherWidget widget = widgets.get(pos);
        if (widget != null) {
            int defaultWidth = 0;
            int defaultHeight = 0;
            // The saved size overrides the computed default, and the size of the displayed view
            // overrides both. A view that has not been laid out reports 0 and is ignored.
            defaultWidth = LauncherHelper.getScreenWidth(activity) - DensityUtils.dipToPx(activity, 40.0F);
            defaultHeight = DensityUtils.dipToPx(activity, 40.0F);

            // Example: at density 3 on a 1080 px screen the default is 960 × 120 px; a saved size
            // of 800 × 400 replaces it, and a laid-out view of 820 × 410 replaces that.
            if (widget.getWidth() == 0 || widget.getHeight() == 0) {

            } else {
                defaultWidth = widget.getWidth();
                defaultHeight = widget.getHeight();
            }
            WidgetView view = widgetViewById.get(widget.getAppWidgetId());
            if (view != null) {
                if (view.getWidth() != 0 && view.getHeight() != 0) {
                    defaultWidth = view.getWidth();
                    defaultHeight = view.getHeight();
                }
            }
            // Only one edit dialog is open at a time.
            if (editDialog != null) {
                editDialog.dismiss();
                editDialog = null;
            }
            editDialog = DialogFactory.getInstance().showWidgetEditDialog(
                    activity,
                    R.string.set_widget_width_height,
                    R.string.set_widget_width_height2,
                    defaultWidth,
                    defaultHeight,
                    new WidgetEditListener() {

                        @Override
                        public void onResult(int result, Params params) {
                            // Only the dialog's STYLE_DOUBLE result applies a size; any other
                            // result leaves the record unchanged.
                            if (result == DialogFactory.STYLE_DOUBLE) {
                                int width = params.get("width", Integer.class);
                                int height = params.get("height", Integer.class);
                                // Zero or anything below -1 is rejected, while -1 passes and
                                // equals ViewGroup.LayoutParams.MATCH_PARENT. Example: 300 × -1 is
                                // accepted and 300 × -2 is refused with a toast.
                                if (width == 0 || height == 0 || width < -1 || height < -1) {
                                    ToastUtils.show(activity, R.string.error_widget_width_height);
                                } else {
                                    widget.setWidth(width);
                                    widget.setHeight(height);
                                    int witchType = widget.getWidgetType();
                                    // Only window types store the list again and run onComplete;
                                    // for list types the record is changed in place and no
                                    // callback runs.
                                    if (witchType < 60005) {
                                        widgetsByType.remove(witchType);
                                        putWidgetList(witchType, widgets);
                                        onComplete.execute();
                                    }
                                }
                            }
                        }
                    });
        }
    }


    /**
     * 删除所有的窗口
     */
    public void deleteAllWidgets() {
        // A null map does nothing and posts no event.
        if (widgetsByType != null) {
            ArrayList<LauncherWidget> widgets60000 = widgetsByType.get(60000);
            ArrayList<LauncherWidget> widgets60001 = widgetsByType.get(60001);
            ArrayList<LauncherWidget> widgets60002 = widgetsByType.get(60002);
            ArrayList<LauncherWidget> widgets60003 = widgetsByType.get(60003);
            ArrayList<LauncherWidget> widgets60004 = widgetsByType.get(60004);
            ArrayList<LauncherWidget> resultList = new ArrayList<>();

            // Records of window types 60000 to 60004 are collected first, because the loop below
            // removes their map entries as it goes.
            if (!CollectionUtils.isNullOrEmpty(widgets60000)) {
                resultList.addAll(widgets60000);
            }
            if (!CollectionUtils.isNullOrEmpty(widgets60001)) {
                resultList.addAll(widgets60001);
            }
            if (!CollectionUtils.isNullOrEmpty(widgets60002)) {
                resultList.addAll(widgets60002);
            }
            if (!CollectionUtils.isNullOrEmpty(widgets60003)) {
                resultList.addAll(widgets60003);
            }
            if (!CollectionUtils.isNullOrEmpty(widgets60004)) {
                resultList.addAll(widgets60004);
            }
            if (!CollectionUtils.isNullOrEmpty(resultList)) {
                for (int i = 0; i < resultList.size(); i++) {
                    if (resultList.get(i) != null) {
                        // Records with no type or a negative id are skipped.
                        if (resultList.get(i).getWidgetType() <= 0
                                || resultList.get(i).getAppWidgetId() < 0) {
                        } else {
                            switch (resultList.get(i).getWidgetType()) {
                                case 60000: {
                                    // Each deletion frees the host id without its own event, drops
                                    // the type's entry, and deletes the stored rows of that type
                                    // through LauncherWidgetManager.
                                    deleteWidgetAndNotify(60000, resultList.get(i).getAppWidgetId(), false);
                                    widgetsByType.remove(60000);
                                    LauncherWidgetManager.getInstance().deleteByType(60000);
                                }
                                break;
                                case 60001: {
                                    deleteWidgetAndNotify(60001, resultList.get(i).getAppWidgetId(), false);
                                    widgetsByType.remove(60001);
                                    LauncherWidgetManager.getInstance().deleteByType(60001);
                                }
                                break;
                                case 60002: {
                                    deleteWidgetAndNotify(60002, resultList.get(i).getAppWidgetId(), false);
                                    widgetsByType.remove(60002);
                                    LauncherWidgetManager.getInstance().deleteByType(60002);
                                }
                                break;
                                case 60003: {
                                    deleteWidgetAndNotify(60003, resultList.get(i).getAppWidgetId(), false);
                                    widgetsByType.remove(60003);
                                    LauncherWidgetManager.getInstance().deleteByType(60003);
                                }
                                break;
                                case 60004: {
                                    deleteWidgetAndNotify(60004, resultList.get(i).getAppWidgetId(), false);
                                    widgetsByType.remove(60004);
                                    LauncherWidgetManager.getInstance().deleteByType(60004);
                                }
                                break;
                                default:
                                    break;
                            }
                        }
                    }
                }
                // One summary event is posted, only when at least one window record was collected.
                LauncherEventData data = new LauncherEventData();
                data.putData("status", true);
                EventBusHelper.post(new LauncherEvent("sync_delete_all_window_widgets_ok", data));
            }
        }
    }

    /**
     * 加载Widget
     */
    public void loadWidgets() {
        // The map is cleared rather than replaced when it exists, so references obtained from
        // getWidgetMap see the reloaded content.
        List<LauncherWidget> widgets = LauncherWidgetManager.getInstance().getWidgets();//得到所有widgets
        if (widgetsByType == null) {
            this.widgetsByType = new ConcurrentSkipListMap<>();
        } else {
            widgetsByType.clear();
        }
        ArrayList<LauncherWidget> widget_60000_list = new ArrayList<>();
        ArrayList<LauncherWidget> widget_60001_list = new ArrayList<>();
        ArrayList<LauncherWidget> widget_60002_list = new ArrayList<>();
        ArrayList<LauncherWidget> widget_60003_list = new ArrayList<>();
        ArrayList<LauncherWidget> widget_60004_list = new ArrayList<>();
        ArrayList<LauncherWidget> widget_60005_list = new ArrayList<>();
        ArrayList<LauncherWidget> widget_60006_list = new ArrayList<>();
        ArrayList<LauncherWidget> widget_60007_list = new ArrayList<>();
        for (int i = 0; i < widgets.size(); i++) {//遍历
            // Records with a negative id or a type of 0 or less are skipped.
            if (widgets.get(i) != null) {//非空,id>=0,类型>0
                if (widgets.get(i).getAppWidgetId() < 0
                        || widgets.get(i).getWidgetType() <= 0) {
                } else {
                    switch (widgets.get(i).getWidgetType()) {
                        case 60000: {
                            // For window types each later record replaces the earlier one, keeping
                            // only the last in storage order; two 60001 records with ids 5 and 9,
                            // in that order, leave only id 9.
                            widget_60000_list.clear();
                            widget_60000_list.add(widgets.get(i));
                        }
                        break;
                        case 60001: {
                            widget_60001_list.clear();
                            widget_60001_list.add(widgets.get(i));
                        }
                        break;
                        case 60002: {
                            widget_60002_list.clear();
                            widget_60002_list.add(widgets.get(i));
                        }
                        break;
                        case 60003: {
                            widget_60003_list.clear();
                            widget_60003_list.add(widgets.get(i));
                        }
                        break;
                        case 60004: {
                            widget_60004_list.clear();
                            widget_60004_list.add(widgets.get(i));
                        }
                        break;
                        case 60005: {
                            // List types keep all their records in storage order.
                            widget_60005_list.add(widgets.get(i));
                        }
                        break;
                        case 60006: {
                            widget_60006_list.add(widgets.get(i));
                        }
                        break;
                        case 60007: {
                            widget_60007_list.add(widgets.get(i));
                        }
                        break;
                        default:
                            break;
                    }
                }
            }
        }
        // Types without records get no key, so get returns null for them instead of an empty list.
        if (!CollectionUtils.isNullOrEmpty(widget_60000_list)) {
            widgetsByType.put(60000, widget_60000_list);
        }
        if (!CollectionUtils.isNullOrEmpty(widget_60001_list)) {
            widgetsByType.put(60001, widget_60001_list);
        }
        if (!CollectionUtils.isNullOrEmpty(widget_60002_list)) {
            widgetsByType.put(60002, widget_60002_list);
        }
        if (!CollectionUtils.isNullOrEmpty(widget_60003_list)) {
            widgetsByType.put(60003, widget_60003_list);
        }
        if (!CollectionUtils.isNullOrEmpty(widget_60004_list)) {
            widgetsByType.put(60004, widget_60004_list);
        }
        if (!CollectionUtils.isNullOrEmpty(widget_60005_list)) {
            widgetsByType.put(60005, widget_60005_list);
        }
        if (!CollectionUtils.isNullOrEmpty(widget_60006_list)) {
            widgetsByType.put(60006, widget_60006_list);
        }
        if (!CollectionUtils.isNullOrEmpty(widget_60007_list)) {
            widgetsByType.put(60007, widget_60007_list);
        }
    }


    /**
     * 得到按类型存放的小部件表
     */
    public ConcurrentSkipListMap<Integer, ArrayList<LauncherWidget>> getWidgetMap() {
        // Returns the live map; it is null only while no getInstance call has loaded it since
        // release.
        return this.widgetsByType;
    }

    /**
     * 是否添加过天气小部件
     *
     * @return 当前widget布尔值
     */
    public boolean hasWeatherWidget() {
        return this.hasWeatherWidget;
    }


    /**
     * 通过widgetId去查找widget
     *
     * @param widgetId 小部件Id
     * @return 类型LauncherWidget
     */
    public LauncherWidget findWidgetById(int widgetId) {
        LauncherWidget widget = null;
        // ConcurrentSkipListMap visits types in ascending key order, and the first match found in
        // that order is returned, or null when no record has the id; the map must not be null.
        for (Map.Entry<Integer, ArrayList<LauncherWidget>> entry : widgetsByType.entrySet()) {//遍历所有类型
            ArrayList<LauncherWidget> item = entry.getValue();
            if (CollectionUtils.isNullOrEmpty(item)) {//空就跳过
                continue;
            }
            // Once a match is found, the next non-empty list ends the scan.
            if (widget != null) {
                break;
            }
            for (int i = 0; i < item.size(); i++) {
                if (item.get(i) != null && item.get(i).getAppWidgetId() == widgetId) {
                    widget = item.get(i);
                    break;
                }
            }
        }

        return widget;
    }
}
