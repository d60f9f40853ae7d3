/*
 * Shows replacement icon choices for the current app in the picture-selector grid, drawing on
 * three sources: an icon matched from installed icon packs, icons fetched over the network, and
 * the list of icon packs. Each loader posts an EventAppIconUpdate tagged
 * "matched_from_icon_packs", "net" or "icon_packs". onEventAppIconUpdate receives these on the
 * main thread and sends each to the matching AppIconSelectorAdapter update method. The loaders run
 * once, 500 ms after the first global layout, and each stores a clone of the current launchable in
 * operateLaunchableInfo. A LauncherEvent "iconPackSelect" then opens a fragment for one pack in
 * the replace container using that clone.
 */
package com.normevia.launcher.ui.pictureselector;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.gson.reflect.TypeToken;
import com.evtaza.app.callback.Task;
import com.evtaza.ui.BaseV4Fragment;
import com.evtaza.utils.FragmentUtils;
import com.evtaza.utils.JsonUtils;
import com.evtaza.utils.PackageUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.luck.picture.lib.adapter.PictureImageGridAdapter;
import com.luck.picture.lib.ui.PictureImageGridActivity;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.IconReplaceManager;
import com.normevia.launcher.app.ThemeRepository;
import com.normevia.launcher.icon.IconMatcher;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.model.AppIconInfo;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.model.net.AppIconResponse;
import com.normevia.withu.R;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.core.common.HttpClient;

import okhttp3.Request;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppIconSelectorActivity extends PictureImageGridActivity implements
        BaseV4Fragment.OnFragmentInteractionListener {

    /**
     * The fragment container, made visible when an icon pack is selected.
     */
    View replace;
    AppIconSelectorFromIconPackFragment fromIconPackFragment;
    /**
     * Set from clone() by the loaders and passed to the icon-pack fragment; it stays null until a
     * loader finds a current launchable.
     */
    LaunchableInfo operateLaunchableInfo;
    /**
     * Counts global layouts so that only the first one starts loading.
     */
    int initTime = 0;

    @Override
    public PictureImageGridAdapter getAdapter() {
        // Stored in the inherited adapter field, which onEventAppIconUpdate checks with instanceof
        // before sending any update.
        adapter = new AppIconSelectorAdapter(this, showCamera,
                maxSelectNum, selectMode, enablePreview, enablePreviewVideo,
                cb_drawable, is_checked_num, type);

        return adapter;
    }

    public void getAppIconFromNet() {
        // The model string passed to matchIcon comes from resources.
        String model = ResourceUtils.getInstance().getString(R.string.smartisan);
        LaunchableInfo info = AppRepository.getInstance().getCurrentLaunchable();

        // With no current app, a null list is still posted so the adapter gets a "net" update.
        if (info == null) {
            EventAppIconUpdate event = new EventAppIconUpdate();
            event.setAppIconInfos(null);
            event.setType("net");
            EventBusHelper.post(event);
        } else {
            operateLaunchableInfo=info.clone();
            IconMatcher.getInstance().matchIcon(model, operateLaunchableInfo, new HttpClient.Callback() {
                @Override
                public void onError(Request call, IOException e) {
                    EventAppIconUpdate event = new EventAppIconUpdate();
                    event.setAppIconInfos(null);
                    event.setType("net");
                    EventBusHelper.post(event);
                }

                @Override
                public void onResponse(String s) {
                    AppIconResponse response = JsonUtils.fromJson(
                            s, AppIconResponse.class);
                    // An unparsable response or a missing body or icon field posts a null list, like
                    // onError.
                    if (response == null || response.getBody() == null
                            || response.getBody().getAppIcon() == null) {
                        EventAppIconUpdate event = new EventAppIconUpdate();
                        event.setAppIconInfos(null);
                        event.setType("net");
                        EventBusHelper.post(event);
                        return;
                    }
                    // Reads the field when the response arrives, so the package name is that of
                    // the clone stored most recently, not necessarily the one this request was
                    // made with.
                    final String packageName = operateLaunchableInfo.getPackageName();
                    // An empty package name ends without posting.
                    if (!StringUtils.isEmpty(packageName)) {
                        ArrayList<AppIconResponse.IconInfo> infos = null;
                        // The appIcon field is looked up by package name, and the JSON it holds is
                        // parsed into a list of IconInfo.
                        String appIconUrl = JsonUtils.getJsonField(response.getBody().getAppIcon(), packageName);
                        infos = JsonUtils.jsonToListWithType(appIconUrl, new TypeToken<ArrayList<AppIconResponse.IconInfo>>() {
                        }.getType());
                        EventAppIconUpdate event = new EventAppIconUpdate();
                        event.setAppIconInfos(infos);
                        event.setType("net");
                        EventBusHelper.post(event);
                    }
                }
            });
        }
    }

    public Fragment getAppIconSelectorFromIconPackFragment(List<ThemeRepository.ThemePackage> fragmentAdapters, LaunchableInfo info, int currentTabPosition) {
        // Built on every call so the current packs, info and tab position are used.
        fromIconPackFragment = AppIconSelectorFromIconPackFragment.newInstance(fragmentAdapters, info, currentTabPosition);
        return fromIconPackFragment;
    }

    /**
     * Builds the matched icon right away, without waiting on a callback, and posts it; with no
     * current app it posts null.
     */
    public void getAppIconsFromIconPacks() {
        LaunchableInfo info = AppRepository.getInstance().getCurrentLaunchable();
        if (info == null) {
            EventAppIconUpdate event = new EventAppIconUpdate();
            event.setAppIconInfo(null);
            event.setType("matched_from_icon_packs");
            EventBusHelper.post(event);
        } else {
            operateLaunchableInfo = info.clone();
            AppIconInfo appIconInfo = IconReplaceManager.getInstance().buildAppIconInfo(this, operateLaunchableInfo);
            EventAppIconUpdate event = new EventAppIconUpdate();
            event.setAppIconInfo(appIconInfo);
            event.setType("matched_from_icon_packs");
            EventBusHelper.post(event);
        }
    }

    /**
     * Each call builds a new adapter with the same grid settings that getAdapter uses.
     */
    public AppIconSelectorFromIconPacksAdapter getFragmentAdapter() {
        return new AppIconSelectorFromIconPacksAdapter(this, showCamera,
                maxSelectNum, selectMode, enablePreview, enablePreviewVideo,
                cb_drawable, is_checked_num, type);
    }

    public void getIconPacks() {
        ArrayList<ThemeRepository.ThemePackage> themePackages = ThemeRepository.getInstance().getThemeList(false);
        // A null theme list posts an "icon_packs" event whose pack list stays null.
        if (themePackages == null) {
            EventAppIconUpdate event = new EventAppIconUpdate();
            event.setAppIconInfo(null);
            event.setType("icon_packs");
            EventBusHelper.post(event);
        } else {
            // Keeps the previous operateLaunchableInfo when there is no current app.
            LaunchableInfo info = AppRepository.getInstance().getCurrentLaunchable();
            if (info != null) {
                operateLaunchableInfo = info.clone();
            }
            EventAppIconUpdate event = new EventAppIconUpdate();
            event.setIconPacks(themePackages);
            event.setType("icon_packs");
            EventBusHelper.post(event);
        }
    }

    @Override
    public void initWidget() {
        super.initWidget();
        replace = findViewById(R.id.replace);
    }

    @Override
    public boolean isSpanHeader() {
        return false;
    }

    @Override
    public int layoutId() {

        return R.layout.picture_activity_image_grid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.registerSubscriber(this);
        picture_tv_title.setText(getString(R.string.app_icon_selector));

        // The full-row span rule applies only when the grid uses a GridLayoutManager.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // header and section view types take the whole row
                    switch (adapter.getItemViewType(position)) {
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                            return gridLayoutManager.getSpanCount();
                        default:
                            return 1;
                    }
                }
            });
        }
        // The listener is never removed and runs on every layout. On the first call initTime is 0,
        // so loading is scheduled; later calls only increment it.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (initTime <= 0) {
                    PackageUtils.runDelayed(500L, new Task() {
                        @Override
                        public void execute(Object... params) {
                            // All three loaders run in one task, in this order, on the same 500 ms
                            // delay.
                            getAppIconsFromIconPacks();
                            getAppIconFromNet();
                            getIconPacks();
                        }
                    });
                }
                initTime++;
            }
        });
    }

    @Override
    public void onFragmentInteraction(Uri uri) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLauncherEventEvent(LauncherEvent event) {

        switch (event.getWhatHappend()) {
            case "iconPackSelect": {
                replace.setVisibility(View.VISIBLE);
                // The event data must hold "iconPacks" and "position"; the cast unboxes the
                // position, so it fails if the value is missing or not an Integer.
                final List dataList = event.getData().getDataList("iconPacks");
                int currentIndex = (int) event.getData().getData("position");
                // The fragment gets operateLaunchableInfo as it stands now, which is null if no
                // loader found a current app.
                final Fragment fragment = getAppIconSelectorFromIconPackFragment(dataList, operateLaunchableInfo, currentIndex);
                FragmentUtils.replaceFragment(
                        getSupportFragmentManager(), R.id.replace, fragment);

                break;
            }

            default:
                break;
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAppIconUpdate(EventAppIconUpdate event) {

        String type = event.getType();

        if (adapter instanceof AppIconSelectorAdapter) {
            // Switching on a null type would throw; every event posted here sets a type first.
            switch (type) {
                case "net":
                    ((AppIconSelectorAdapter) adapter).updateAppIconFromNet(event.getAppIconInfos());
                    break;
                case "matched_from_icon_packs":
                    ((AppIconSelectorAdapter) adapter).updateAppIconMatchedFromIconPacks(event.getAppIconInfo());
                    break;
                case "icon_packs":
                    ((AppIconSelectorAdapter) adapter).updateIconPacks(event.getIconPacks());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Registration happens only in onCreate, so it is kept until the activity is destroyed.
        EventBusHelper.unregisterSubscriber(this);
        super.onDestroy();
    }

    @Override
    public void sendBroadcast(String action) {

        super.sendBroadcast(action);
    }

    /**
     * A non-static inner class, so each event holds a reference to the activity. Each post sets
     * only the field that belongs to its type, and the other fields stay null.
     */
    public class EventAppIconUpdate {
        String type;
        ArrayList<ThemeRepository.ThemePackage> iconPacks;
        AppIconInfo info;
        ArrayList<AppIconResponse.IconInfo> infos;

        public AppIconInfo getAppIconInfo() {
            return info;
        }

        public ArrayList<AppIconResponse.IconInfo> getAppIconInfos() {
            return infos;
        }

        public ArrayList<ThemeRepository.ThemePackage> getIconPacks() {
            return iconPacks;
        }

        public String getType() {
            return type;
        }

        public void setAppIconInfo(AppIconInfo info) {
            this.info = info;
        }

        public void setAppIconInfos(ArrayList<AppIconResponse.IconInfo> infos) {
            this.infos = infos;
        }

        public void setIconPacks(ArrayList<ThemeRepository.ThemePackage> packs) {
            this.iconPacks = packs;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

}
