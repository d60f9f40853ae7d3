/*
 * Shows the icons inside one chosen icon pack, with a horizontal row of all packs above the grid.
 * newInstance packs the pack list, the launchable being edited and the selected index into a
 * BundleData stored under "data". onCreate unpacks them, initWidget builds both lists from them,
 * and a "selectIconsFromIconPacks" launcher event swaps which pack the grid shows.
 */
package com.normevia.launcher.ui.pictureselector;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtaza.utils.intentutils.BundleData;
import com.luck.picture.lib.adapter.PictureImageGridAdapter;
import com.luck.picture.lib.ui.PictureImageGridActivity;
import com.normevia.launcher.app.ThemeRepository;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.widget.recyclerview.LauncherLinearLayoutManager;
import com.normevia.withu.R;
import com.normevia.withu.ui.BasicFragment;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppIconSelectorFromIconPackFragment extends BasicFragment {
    LaunchableInfo operateLaunchableInfo;

    List<ThemeRepository.ThemePackage> iconPacks;
    int selected;
    ThemeRepository.ThemePackage selectedIconPack;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.rvHeader)
    RecyclerView rvHeader;

    int initTime;

    PictureImageGridAdapter adapter;

    IconsInPackAdapter iconsInPackAdapter;

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Override
    public View initWidget(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.picture_activity_image_grid_icons_in_pick, container, false);
        ButterKnife.bind(this, contentView);

        // Uses iconPacks and selected read in onCreate. If the arguments carried no data,
        // iconPacks is null and this call throws.
        selectedIconPack = iconPacks.get(selected);
        int spanCount = 4;
        if (getActivity() instanceof PictureImageGridActivity) {
            spanCount = ((PictureImageGridActivity) getActivity()).getSpanCount();
        }
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), spanCount);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(layoutManager);
        iconsInPackAdapter = new IconsInPackAdapter(getContext(), selectedIconPack);
        recyclerView.setAdapter(iconsInPackAdapter);

        LauncherLinearLayoutManager linearLayoutManager = new LauncherLinearLayoutManager(getActivity(),
                LinearLayout.HORIZONTAL, false);

        rvHeader.setLayoutManager(linearLayoutManager);

        rvHeader.setAdapter(new IconPacksAdapter(getActivity(), iconPacks, selected));
        // Scrolls the pack row so the pack that opened this screen is visible.
        rvHeader.smoothScrollToPosition(selected);
        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            BundleData data = bundle.getParcelable("data");
            if (data != null) {
                operateLaunchableInfo = (LaunchableInfo) data.get("operateLaunchableInfo");
                iconPacks = data.getList("iconPacks");
                // Unboxing throws if "position" was never stored; newInstance always stores it.
                selected = (Integer) data.get("position");
            }
        }
    }


    /**
     * Keys must match those read in onCreate. selected indexes into iconPacks.
     */
    public static AppIconSelectorFromIconPackFragment newInstance(List<ThemeRepository.ThemePackage> iconPacks, LaunchableInfo info,
                                                                  int selected) {

        BundleData bundleData = new BundleData(AppIconSelectorFromIconPackFragment.class.getName());
        bundleData.put("operateLaunchableInfo", info);
        bundleData.put("iconPacks", iconPacks);
        bundleData.put("position", selected);

        Bundle bundle = new Bundle();
        bundle.putParcelable("data", bundleData);

        AppIconSelectorFromIconPackFragment fragment = new AppIconSelectorFromIconPackFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLauncherEventEvent(LauncherEvent event) {
        // Runs on the main thread, so the adapter can be changed directly.
        switch (event.getWhatHappend()) {
            case "selectIconsFromIconPacks": {
                int position = (int) event.getData().getData("position");
                // An out-of-range position throws here before the null check; a null entry leaves
                // the grid unchanged.
                ThemeRepository.ThemePackage iconPack = iconPacks.get(position);
                if (iconPack != null) {
                    iconsInPackAdapter.setIconPack(iconPack);

                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
