/*
 * Shows the device's installed applications in a RecyclerView and lets the user tick a subset of
 * them with a switch on each row. The constructor starts a background load through
 * AsyncTaskHelper. Until that load's onComplete hands over the list, activityInfos stays null and
 * the grid reports only headerSize rows. Ticked entries live in applicationInfosChecked, which the
 * switch listeners, selectAll and selectNone all edit. The overflow button records the row's
 * position before opening a context menu, and the drag callbacks reorder activityInfos in place
 * while item ids stay tied to each ApplicationInfo.
 */
package com.normevia.launcher.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.evtaza.imagelib.manager.ImageLoaderHolder;
import com.evtaza.utils.DrawableUtils;
import com.evtaza.utils.ResourceUtils;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.withu.R;
import com.normevia.withu.archive.AsyncTaskHelper;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 重写Adapter，适配RecyclerView
 */
public class StopedAppsAdapter extends RecyclerView.Adapter<StopedAppsAdapter.LauncherItemViewHolder>
        implements DraggableItemAdapter<StopedAppsAdapter.LauncherItemViewHolder>
{

    private Activity activity;
    private LayoutInflater inflater;
    final Resources resources;
    /**
     * Null until onComplete assigns the loaded list. getItemCount, getItemId and selectAll check
     * for null, and with headerSize at 0 no data row is bound while it is null.
     */
    private ArrayList<ApplicationInfo> activityInfos;

    /**
     * Number of rows before the data. Methods subtract it to turn an adapter position into a list
     * index and add it back when notifying. It is 0 here, so positions and indices coincide.
     */
    int headerSize = 0;
    public static final int HEADER_VIEW = 1;
    public static final int NORMALER_VIEW = 0;
    private int mColumnCount;

    public StopedAppsAdapter(Activity activity) {

        this.activity = activity;

        AsyncTaskHelper.execute(activity, new AsyncTaskHelper.TaskCallback() {
            private ArrayList<ApplicationInfo> loaded;

            @Override
            public Object doSth(Object... objects) {
                //获取已安装的应用程序信息
                // Filled here off the main thread and handed to the adapter only in onComplete.
                ArrayList<ApplicationInfo> list = new ArrayList<>();
                // The helper's CopyOnWriteArrayList is copied into a plain ArrayList, and later
                // moves in onMoveItem edit this copy.
                CopyOnWriteArrayList<ApplicationInfo> copy =
                        LauncherHelper.getInstalledApplications(activity);

                list.addAll(copy);
                loaded = list;
                return list;
            }

            @Override
            public void onComplete() {
                activityInfos = loaded;
                notifyDataSetChanged();
            }
        });


        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        resources = activity.getResources();
        mColumnCount = LauncherSettings.getInstance().getDesktopColumnsValue();
        // Ids come from getItemId, which follows the ApplicationInfo object rather than its
        // position, so rows keep their identity when items move.
        setHasStableIds(true);
    }

    /**
     * Returns the live selection list, not a copy, so callers see later toggles.
     */
    public ArrayList<ApplicationInfo> getApplicationInfosChecked() {
        return applicationInfosChecked;
    }

    private ArrayList<ApplicationInfo> applicationInfosChecked = new ArrayList<>();


    public int getColumnCount() {
        return mColumnCount;
    }

    /**
     * Returns the number of views in the grid
     */
    @Override
    public int getItemCount() {
        if (activityInfos == null) {
            return headerSize;
        }

        return activityInfos.size() + headerSize;
    }

    @Override
    public void onBindViewHolder(LauncherItemViewHolder holder, int position) {

        //normal item
        setView(holder, position);
    }

    /**
     * Adapter position, header included, of the row whose overflow button was tapped last. It
     * stays 0 until the first tap and can be RecyclerView.NO_POSITION if the tap comes while
     * layout updates are pending.
     */
    private int operatePosition = 0;

    public int getOperatePositon() {
        return operatePosition;
    }

    /**
     * Converts the adapter position to a list index, then either blanks the row or fills it from
     * the ApplicationInfo. Listeners are created anew on every bind so they capture the current
     * item and the current holder.
     */
    public void setView(final LauncherItemViewHolder launcherItemViewHolder, int position) {
        //得到真实的数据位置
        position = position - headerSize;
        // Positions past the list end get an empty row: a blank label, transparent 1px images and
        // a click listener that does nothing.
        if (position >= activityInfos.size()) {

            launcherItemViewHolder.appLabelView.setText("");
            ImageLoaderHolder.getImageLoader().display(//load image
                    launcherItemViewHolder.appIconView, R.drawable.trans_1px
            );
            ImageLoaderHolder.getImageLoader().display(//load image
                    launcherItemViewHolder.appReplaceIconView, R.drawable.trans_1px
            );

            launcherItemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        } else {
            //normal application
            final ApplicationInfo launchableInfo = activityInfos.get(position);

            if (launchableInfo != null) {

                CharSequence appName = launchableInfo.loadLabel(AppRepository.getInstance().getPackageManager());
                launcherItemViewHolder.appLabelView.setText(appName);


                Drawable bitmap = //得到bitmap
                        launchableInfo.loadIcon(AppRepository.getInstance().getPackageManager());
                if (bitmap != null)//如果得到，就覆盖掉
                    launcherItemViewHolder.appReplaceIconView.setImageDrawable(bitmap);
                else//如果没有得到，就默认方式
                    launcherItemViewHolder.appReplaceIconView.setImageResource(
                            R.drawable.ic_def_app_icon);

                launcherItemViewHolder.tvClassName.setText(launchableInfo.packageName);
                //设置checkbox状态
                launcherItemViewHolder.switchButton
                        .setChecked(applicationInfosChecked.contains(launchableInfo));

                //set operate callback
                launcherItemViewHolder.switchButton.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                                // Toggles membership. An absent entry is added and ticked, and a
                                // present one is removed and unticked, so tapping an unticked row
                                // adds it and sets the switch to true. Setting the switch
                                // explicitly keeps it matched to the list.
                                boolean check = !applicationInfosChecked.contains(launchableInfo);

                                if (check) {
                                    applicationInfosChecked.add(launchableInfo);
                                } else {
                                    applicationInfosChecked.remove(launchableInfo);
                                }

                                launcherItemViewHolder.switchButton.setChecked(check);
                                if (activity instanceof StopedAppsActivity) {
                                    ((StopedAppsActivity) activity).updateTvRight();
                                }
                            }
                        }
                );

                launcherItemViewHolder.overflow.setOnClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Read at click time rather than at bind time, so it reflects
                                // moves made after the row was bound.
                                operatePosition = launcherItemViewHolder.getAdapterPosition();

                                view.showContextMenu();
                            }
                        }
                );


                // The background is repainted only when the high bit of the flags is set. In that
                // case bit 2 wins over bit 1 and gives the theme dark colour, and both other cases
                // give white. The foreground is only touched on API 23 and up, where
                // View.getForeground appeared.
                final int stateFlags = launcherItemViewHolder.getDragStateFlags();
                //拖拽状态已更新
                if ((stateFlags & 0x80000000) != 0) {
                    // Holds a colour value, not a resource id, because it goes straight to
                    // setBackgroundColor.
                    int bgResId;
                    //正在拖拽的项
                    if ((stateFlags & 2) != 0) {
                        bgResId = ThemeManager.getInstance().getThemeDarkColor();//背景更换为深色
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            DrawableUtils.clearDrawableState(
                                    launcherItemViewHolder.itemContainer.getForeground()
                            );
                        }
                    } else if ((stateFlags & 1) != 0) {
                        bgResId = ResourceUtils.getInstance().getColor(
                                R.color.white);//白色
                    } else {
                        bgResId = ResourceUtils.getInstance().getColor(
                                R.color.white);//白色
                    }
                    launcherItemViewHolder.itemContainer.setBackgroundColor(bgResId);

                }

            }
        }
    }

    /**
     * viewType is not consulted, since getItemViewType returns NORMALER_VIEW for every position.
     */
    @Override
    public LauncherItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;


        view = inflater.inflate(R.layout.manage_stoped_app_item, null);

        return new LauncherItemViewHolder(view);
    }


    /**
     * The ViewHolder for each applications.
     */
    class LauncherItemViewHolder extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder {

        TextView appLabelView;
        TextView tvClassName;
        SimpleDraweeView appIconView;
        SimpleDraweeView appReplaceIconView;
        SwitchCompat switchButton;
        ImageView overflow;
        RelativeLayout itemContainer;

        public LauncherItemViewHolder(View itemView) {
            super(itemView);


            this.itemContainer = (RelativeLayout) itemView.findViewById(R.id.itemContainer);

            this.appLabelView = (TextView) itemView.findViewById(R.id.appLabel);

            this.appIconView = (SimpleDraweeView) itemView.findViewById(R.id.themeIcon);

            this.appReplaceIconView = (SimpleDraweeView) itemView.findViewById(R.id.appReplaceIcon);

            this.overflow = (ImageView) itemView.findViewById(R.id.overflow);
            this.tvClassName = (TextView) itemView.findViewById(R.id.tvClassName);
            this.switchButton = (SwitchCompat) itemView.findViewById(R.id.switchButton);
        }

    }

    /**
     * No range is given here. Because onCheckCanStartDrag returns false for every row, the drag
     * manager does not start a drag from this adapter.
     */
    @Override
    public ItemDraggableRange onGetItemDraggableRange(LauncherItemViewHolder holder, int position) {
        return null;
    }

    @Override
    public boolean onCheckCanStartDrag(LauncherItemViewHolder holder, int position, int x, int y) {
        return false;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {

        if (fromPosition == toPosition) {
            return;
        }
        //real position
        fromPosition = fromPosition - headerSize;
        toPosition = toPosition - headerSize;

        // Remove then insert at the target index. Moving 2 to 5 removes index 2, shifts items 3 to
        // 5 down by one and puts the moved item at index 5.
        ApplicationInfo launchableInfo =
                activityInfos.remove(fromPosition);
        activityInfos.add(toPosition, launchableInfo);


        notifyItemMoved(fromPosition + headerSize, toPosition + headerSize);
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {


        fromPosition = fromPosition - headerSize;
        toPosition = toPosition - headerSize;


        // Rebinds from the lower of the two positions to the end. A drag from 5 to 2 with 10 rows
        // and headerSize 0 gives start 2 and a count of 8, so positions 2 to 9 are rebound.
        int start = fromPosition < toPosition ? fromPosition : toPosition;
        start = start + headerSize;

        notifyItemRangeChanged(start, getItemCount() - start);

    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {

        return true;
    }

    @Override
    public long getItemId(int position) {
        // Data rows use System.identityHashCode of their ApplicationInfo. Rows outside the list,
        // or any row before loading ends, fall back to their position.
        int index = position - headerSize;
        if (activityInfos != null && index >= 0 && index < activityInfos.size()) {
            return System.identityHashCode(activityInfos.get(index));
        }
        return position;
    }

    @Override
    public int getItemViewType(int position) {

        return position == 0 ? NORMALER_VIEW : NORMALER_VIEW;
    }

    private interface Draggable {
    }

    /**
     * Clearing first keeps already ticked entries from being added twice. Nothing happens until
     * the load finishes.
     */
    public void selectAll() {
        if (applicationInfosChecked != null && activityInfos != null) {

            applicationInfosChecked.clear();
            applicationInfosChecked.addAll(activityInfos);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Rebinds every row so all switches show off.
     */
    public void selectNone() {
        if (applicationInfosChecked != null) {
            applicationInfosChecked.clear();
            this.notifyDataSetChanged();
        }
    }
}
