/*
 * Shows the launcher's apps as a sectioned grid of groups, with a collapsible panel of group names
 * laid over a blur view at the top. onCreate reads the placement tag, and initWidget then binds
 * views, sets offsets from that tag through initByTag and builds both adapters in setAdapter.
 * updateGroupUI runs only after setAdapter because it reads the names adapter. State lives in the
 * AppRepository and LauncherSettings singletons. LauncherEvent messages on the event bus refresh
 * the adapters, switch group mode, persist groups and close the quick-app view that a long press
 * opens.
 */
package com.normevia.launcher.ui.launcher.group;

import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.transition.Fade;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.mmin18.widget.RealtimeBlurView;
import com.evtaza.app.callback.Task;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.DensityUtils;
import com.evtaza.utils.DeviceUtils;
import com.evtaza.utils.MapUtils;
import com.evtaza.utils.PackageUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ViewUtils;
import com.evtaza.utils.intentutils.BundleData;
import com.evtaza.utils.intentutils.IntentUtils;
import com.evtaza.utils.log.Logger;
import com.evtaza.imagelib.manager.ImageLoaderHolder;
import com.evtaza.widget.recyclerview.OnScrollCallback;
import com.evtaza.widget.recyclerview.ScrollRecyclerView;
import com.normevia.launcher.transition.SharedElementTransition;
import com.normevia.launcher.app.AppGroupManager;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.FragmentCache;
import com.normevia.launcher.app.ViewAnimator;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.app.cache.LauncherState;
import com.normevia.launcher.db.GroupInfoManager;
import com.normevia.launcher.db.LaunchableInfoManager;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.event.LauncherEventData;
import com.normevia.launcher.model.GroupInfo;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.ui.GroupsSettingsActivity;
import com.normevia.launcher.ui.ManageAppsActivity;
import com.normevia.launcher.ui.ManageGroupsActivity;
import com.normevia.launcher.ui.SettingsActivity;
import com.normevia.launcher.ui.launcher.ILauncherInfoAdapter;
import com.normevia.launcher.ui.launcher.LauncherFragmentsActivity;
import com.normevia.launcher.ui.launcher.LauncherItemViewBaseHolder;
import com.normevia.launcher.ui.launcher.group.edit.GroupEditActivity;
import com.normevia.launcher.ui.launcher.quickapp.QuickAppFragment;
import com.normevia.launcher.widget.recyclerview.LauncherGridLayoutManager;
import com.normevia.withu.R;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.ui.BasicFragment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnScrollCallback so the ScrollRecyclerView reports scroll direction and state here,
 * and ILauncherInfoAdapter so the sectioned adapter reports item long presses back to this
 * fragment.
 */
public class GroupFragment extends BasicFragment implements OnScrollCallback, ILauncherInfoAdapter {
	
	/**
	 * Holder of the last long-pressed item, kept so the quick-app close event can restore its app
	 * view.
	 */
	RecyclerView.ViewHolder viewHolder;
	/**
	 * Placement key taken from the arguments; "bottom", "LauncherFragmentsActivity" and "home"
	 * change layout and collapse behaviour, and it stays null if the arguments can't be read.
	 */
	String tag;
	/**
	 * Becomes false after a downward scroll and true again once the list reaches the top; onResume
	 * reads it to decide whether to re-show the blur.
	 */
	boolean isOnTop = true;
	GroupSectionedAdapter groupAdapter;
	GroupNamesAdapter groupNamesAdapter;
	/**
	 * Holds the no-group prompt so onResume's delayed check does not open a second one while it is
	 * showing.
	 */
	MaterialDialog preGroupDialog = null;
	/**
	 * Set once this page has been refreshed on its first selection, so later selections of the
	 * same page skip that refresh.
	 */
	boolean isFirstShow = false;
	/**
	 * Stays -1 unless initByTag maps a "home" tag to a page index, so the page-selected event only
	 * matches this page in those cases or when the event itself carries -1.
	 */
	int positionInViewPager = -1;
	/**
	 * Cached in initWidget and read by initByTag, so it must be assigned before initByTag runs.
	 */
	boolean isShowWindowWallpaper;

	@BindView(R.id.ibGroups)
	ImageButton ibGroups;
	@BindView(R.id.ibMore)
	ImageButton ibMore;
	@BindView(R.id.layoutGroupMenu)
	RelativeLayout layoutGroupMenu;
	@BindView(R.id.recyclerView)
    ScrollRecyclerView recyclerView;
	@BindView(R.id.ibCollapse)
	ImageButton ibCollapse;
	@BindView(R.id.viewBlur)
	RealtimeBlurView viewBlur;
	@BindView(R.id.layoutTop)
	RelativeLayout layoutTop;
	@BindView(R.id.rvGroupNames)
	RecyclerView rvGroupNames;
    @BindView(R.id.layoutContainer)
	View layoutContainer;

	
	/**
	 * Stores the tag inside a BundleData under "data"; onCreate reads the same two keys back, so
	 * both places must change together.
	 */
	public static GroupFragment newInstance(String tag) {
		final Bundle args = new Bundle();
		BundleData bundle = new BundleData(GroupFragment.class.getSimpleName());
		bundle.put("tag", tag);
		args.putParcelable("data", bundle);
		final GroupFragment fragment = new GroupFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View initWidget(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_group, container, false);
		ButterKnife.bind(this, view);

		// Assigned before initByTag because its wallpaper branches depend on this value.
		isShowWindowWallpaper = LauncherSettings.getInstance().isShowWindowWallpaper();
		//render top
		initByTag();
		// Creates groupNamesAdapter, which updateGroupUI dereferences, so this call has to come
		// first.
		setAdapter();
		
		// Loads launchables only when the repository has no grouped launchables yet, so recreating
		// the fragment reuses data that is already loaded.
		if(MapUtils.isEmpty(AppRepository.getInstance().getGroupedLaunchables())){
			LauncherHelper.loadLaunchables();
		}

		
		updateGroupUI();
		
		// With fixed group names the panel is open from the start, and ibGroupsClick then ignores
		// taps.
		if (LauncherSettings.getInstance().isFixGroupNames()) {
			showViewBlur();
		}
		
		return view;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Any failure reading the arguments is swallowed and leaves tag null, which initByTag and
		// ibCollapseClick treat as having no placement.
		try{
			BundleData bundle = getArguments().getParcelable("data");
			tag = (String)bundle.get("tag");
		}catch (Exception e) {}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (groupAdapter != null) {
			// Unregisters this fragment before destroying the adapter so the adapter no longer
			// calls back into it.
			groupAdapter.removeInterfaceLauncherInfoAdapter(this);
			groupAdapter.destroy();
			groupAdapter = null;
		}
		// Clears the listener and several view references once the fragment is destroyed; the
		// other bound views keep their references.
		ibCollapse.setOnClickListener(null);
		ibCollapse = null;
		viewBlur = null;
		layoutTop = null;
		rvGroupNames = null;
	}

	@Override
	public boolean isEventBusEnable() {
		return true;
	}
	
	@OnClick(R.id.ibGroups)
	public void ibGroupsClick() {
		if (LauncherSettings.getInstance().isFixGroupNames()) {
			return;
		}
		// Toggles the names panel open or closed, using its visibility as the current state.
		if (rvGroupNames.getVisibility() == View.VISIBLE) {
			hiddenViewBlur();
		} else {
			showViewBlur();
		}
	}
	
	
	@OnClick(R.id.ibMore)
	public void ibMoreClick() {
		showPopupMenu(ibMore);
	}
	
	/**
	 * A long press reveals hidden groups, the same action as a long press on the search button.
	 */
	@OnLongClick(R.id.ibMore)
	public boolean ibMoreLongClick() {
		showHiddenGroup();
		return true;
	}
	
	@OnClick(R.id.ibSearch)
	public void ibSearchClick() {
		BundleData bundleData = new BundleData(LauncherFragmentsActivity.class.getSimpleName());
		bundleData.put("showType", 2);
		IntentUtils.startActivity(getActivity(), LauncherFragmentsActivity.class, bundleData);
	}
	
	@OnLongClick(R.id.ibSearch) 
	public boolean ibSearchLongClick() {
		Logger.debug("ibSearchLongClick");
		showHiddenGroup();
		return true;
	}
	
	@OnClick(R.id.ibCollapse)
	public void ibCollapseClick() {
		// Maps a null tag to "" because a switch on a null String throws NullPointerException.
		switch (tag == null ? "" : tag) {
		case "LauncherFragmentsActivity":
			if (getActivity() != null) {
				getActivity().finish();
			}
			break;
		case "bottom":
			// This fragment also receives this event through onLauncherEvent, which then leaves
			// group mode and saves the repository.
			LauncherEvent event5 = new LauncherEvent("sync_slide_up_collapsed", null);
			EventBusHelper.post(event5);
			break;
		default:
			break;
		}
		
	}
	
	/**
	 * Delivered on the main thread so the handlers can update views directly.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLauncherEvent(final LauncherEvent event) {
		if (event == null) return;
		String whatHappen = event.getWhatHappend();
		if (StringUtils.isEmpty(whatHappen)) return;
		LauncherEventData data = event.getData();
		switch (whatHappen) {
		case "sync_slide_up_collapsed":
		case "sync_home_save_datas":
			// Hides the blur immediately before checking dragType, so this happens for every drag
			// type.
			hiddenViewBlurNow();
			
			// dragType defaults to 0; any other value, for example 1, breaks out here and skips
			// the mode reset and the saves below.
			int dragType = 0;
			if (data != null && data.containsKey("dragType")) {
				dragType = (int)data.getData("dragType");
			}
			if (dragType != 0) break;
			
			preGroupDialog = null;
			// Leaves group mode before refreshing so the adapter redraws without hidden groups.
			AppRepository.getInstance().setGroupMode(false);
			if (groupAdapter != null) {
				groupAdapter.updateAdapter();
			}
			// Only the collapse event scrolls the list back to the first item; a home save leaves
			// the position alone.
			if ("sync_slide_up_collapsed".equals(whatHappen)) {
				recyclerView.smoothScrollToPosition(0);
			}
			
			// Writes the repository's grouped launchables and groups to storage each time one of
			// these two events arrives with dragType 0.
			LinkedHashMap<String, CopyOnWriteArrayList<LaunchableInfo>> mapToAdd = AppRepository.getInstance().getGroupedLaunchables();
			LaunchableInfoManager.getInstance().saveAppsFromMap(mapToAdd, true, null);
			
			List<GroupInfo> groups = AppRepository.getInstance().getGroups();
			GroupInfoManager.getInstance().saveGroups(groups, true, null);
			break;
		case "sync_update_list":
			// Drops the prompt reference, so after a list update onResume builds a new prompt if
			// groups are still empty.
			preGroupDialog = null;
			if (groupAdapter != null) {
				groupAdapter.updateAdapter();
			}
			
			if (groupNamesAdapter != null) {
				groupNamesAdapter.updateAdapter();
			}
			updateGroupUI();
			break;
		case "sync_home_view_pager_selected":
			// When the selected page is this one, it refreshes only on the first selection; when
			// another page is selected, it leaves group mode so revealed groups do not stay
			// visible.
			if (data != null && data.containsKey("position")) {
				int positionSelected = (int)data.getData("position");
				
				if (positionSelected == positionInViewPager) {
					if (groupAdapter != null && !isFirstShow) {
						groupAdapter.updateAdapter();
						isFirstShow = true;
					}
				} else {
					if (AppRepository.getInstance().isGroupMode()) {
						AppRepository.getInstance().setGroupMode(false);
						if (groupAdapter != null) {
							groupAdapter.updateAdapter();
						}
					}
				}
			}

			// Runs for every page selection, including events with no position data.
			updateGroupUI();
			if (LauncherSettings.getInstance().isFixGroupNames()) {
				showViewBlurNow();
			}
			break;
		case "sync_group_item_changed":
			// Refreshes a single group by position, and does nothing if the event lacks a
			// position.
			if (data == null || !data.containsKey("position")) break;
			int position = (int)data.getData("position");
			if (groupAdapter != null) {
				groupAdapter.updateAdapter(position);
			}
			break;
		// Each of these structural changes refreshes both the group grid and the names panel.
		case "sync_load_launchables_end":
		case "sync_reload_launchables_end":
		case "sync_group_items_changed":
		case "sync_group_group_precreated":
		case "sync_group_new_group_created":
		case "sync_group_deleted":
			if (groupAdapter != null) {
				groupAdapter.updateAdapter();
			}
			if (groupNamesAdapter != null) {
				groupNamesAdapter.updateAdapter();
			}
			break;
		case "sync_slide_up_expanded":
			if (groupAdapter != null) {
				groupAdapter.updateAdapter();
			}
			// In fixed-names mode the panel is reopened without animation after expanding.
			if (LauncherSettings.getInstance().isFixGroupNames()) {
				showViewBlurNow();
			}
			break;
		case "sync_group_jump_to":
			// Collapses the names panel after a jump unless the setting keeps it open.
			if (!LauncherSettings.getInstance().isNoAutoCollapseGroupNames()) {
				hiddenViewBlur();
			}
			// This case requires data carrying positionInGroup and an existing groupAdapter,
			// because neither is checked here.
			int positionInGroup = (int)data.getData("positionInGroup");
			groupAdapter.scrollGroupTo(positionInGroup, true);
			break;
		case "sync_launchableinfo_on_long_clicked_view_closed":
        {
            // Hides the quick-app container that onLongClickItemView made visible, then restores
            // the long-pressed item's app view.
            getActivity().findViewById(R.id.repalceQuickApp).setVisibility(View.GONE);

			if (viewHolder != null) {
				// Both holder types expose an appView, so each is cast to its own type before
				// restoring.
				if (viewHolder instanceof LauncherItemViewBaseHolder) {
					LauncherItemViewBaseHolder holder = (LauncherItemViewBaseHolder)viewHolder;
					ViewUtils.restoreView(getActivity(), holder.appView);
				} else if (viewHolder instanceof GroupSectionedAdapter.GroupItemViewHolder) {
					GroupSectionedAdapter.GroupItemViewHolder holder = (GroupSectionedAdapter.GroupItemViewHolder)viewHolder;
					ViewUtils.restoreView(getActivity(), holder.appView);
				}
			}
        }
			break;
		case "sync_group_config_changed":
			// Recomputes the list's top padding after group settings change.
			updateGroupUI();
			break;
		default:
			break;
		}
	}
	
	private void setAdapter() {
		// The grid column count comes from settings, so it can differ from the fixed four columns
		// of the names panel.
		LauncherGridLayoutManager manager = new LauncherGridLayoutManager(getActivity(), LauncherSettings.getInstance().getGroupItemPerLineColumn());
		recyclerView.setLayoutManager(manager);

		// Keeps up to 30 recycled views of type -1 and 10 each of types -2 and -3 for reuse while
		// scrolling.
		if (recyclerView.getRecycledViewPool() != null) {
			recyclerView.getRecycledViewPool().setMaxRecycledViews(-1, 30);
			recyclerView.getRecycledViewPool().setMaxRecycledViews(-2, 10);
			recyclerView.getRecycledViewPool().setMaxRecycledViews(-3, 10);
		}
		recyclerView.setOnScrollCallback(this);
		
		groupAdapter =  new GroupSectionedAdapter(getChildFragmentManager(), getActivity(), recyclerView);
		groupAdapter.addInterfaceLauncherInfoAdapter(this);
		groupAdapter.setLayoutManager(manager);
		// Empty groups still show their header, and no section footers are drawn.
		groupAdapter.shouldShowHeadersForEmptySections(true);
		groupAdapter.shouldShowFooters(false);
		recyclerView.setAdapter(groupAdapter);

		recyclerView.setHasFixedSize(true);
		recyclerView.setLongClickable(true);
		
		//初始化 ViewBlurgroups
		int columnNumbers = 4;

		LauncherGridLayoutManager managerCategory = new LauncherGridLayoutManager(getActivity(), columnNumbers);
		rvGroupNames.setLayoutManager(managerCategory);
		groupNamesAdapter = new GroupNamesAdapter();
		rvGroupNames.setAdapter(groupNamesAdapter);
		
		int realCount = groupNamesAdapter.getRealCount();
		// Rounds the row count up; 9 names in 4 columns gives 9/4 = 2 with a remainder, so 3 rows.
		int lines = (realCount%columnNumbers==0) ? (realCount/columnNumbers) : (realCount/columnNumbers+1);
		
		// In fixed-names mode the list is padded by rows × 40dp, for example 3 rows give 120dp;
		// updateGroupUI later replaces this with a value that also includes the top-bar offset.
		if (LauncherSettings.getInstance().isFixGroupNames()) {
			int itemHeight = DensityUtils.dipToPx(getActivity(), 40);
			recyclerView.setPadding(0,  lines*itemHeight, 0, 0);
		}
	}

	/**
	 * Sets the top bar margin and the list padding from the tag, the wallpaper setting and the
	 * pick-colour setting, and then configures the collapse button.
	 */
	private void initByTag() {
		int statusBarHeight = DeviceUtils.getStatusBarHeight(getActivity());
		// Inside the standalone activity, the top bar sits 10dp below the status bar and the list
		// is pushed a further 48dp down.
		if ("LauncherFragmentsActivity".equals(tag)) {
			statusBarHeight = statusBarHeight + DensityUtils.dipToPx(getActivity(), 10);
			int top = statusBarHeight + DensityUtils.dipToPx(getActivity(), 48);

			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)layoutTop.getLayoutParams();
			layoutParams.setMargins(0, statusBarHeight, 0, 0);


			recyclerView.setPadding(0, top, 0, 0);
		} else if(isShowWindowWallpaper) {
			if ("bottom".equals(tag)) {
				// With pick colour on, the bottom placement uses the same offsets as the default
				// wallpaper branch: status bar height plus 48dp.
				if (LauncherSettings.getInstance().isPickColor()) {
					int top = statusBarHeight + DensityUtils.dipToPx(getActivity(), 48);

					recyclerView.setPadding(0, top, 0, 0);

					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)layoutTop.getLayoutParams();
					layoutParams.setMargins(0, statusBarHeight, 0, 0);
				} else {
					// Without pick colour, the whole list is moved down by a margin of status bar
					// height plus 20dp, so its padding is only the 48dp bar height.
					viewBlur.setOverlayColor(ResourceUtils.getInstance().getColor(R.color.transparent_black10));

					statusBarHeight = statusBarHeight + DensityUtils.dipToPx(getActivity(), 20);
					int top = DensityUtils.dipToPx(getActivity(), 48);

					recyclerView.setPadding(0, top, 0, 0);

					RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)recyclerView.getLayoutParams();
					layoutParams.setMargins(0, statusBarHeight, 0, 0);

					RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams)layoutTop.getLayoutParams();
					layoutParams2.setMargins(0, statusBarHeight, 0, 0);
				}
			} else {
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)layoutTop.getLayoutParams();
				layoutParams.setMargins(0, statusBarHeight, 0, 0);

				int top = statusBarHeight + DensityUtils.dipToPx(getActivity(), 48);
				recyclerView.setPadding(0, top, 0, 0);
			}
		} else {
			// Without the window wallpaper, only the bottom placement gets an overlay and padding
			// of status bar plus 10dp; other tags keep the inflated layout.
			if ("bottom".equals(tag)) {
				viewBlur.setOverlayColor(ResourceUtils.getInstance().getColor(R.color.transparent_black10));

				int top = statusBarHeight + DensityUtils.dipToPx(getActivity(), 10);

				recyclerView.setPadding(0, top, 0, 0);
			}
		}
		// Bottom and activity placements show the collapse button with their own icon, and other
		// non-empty tags, "home" included, hide it; an empty tag leaves it as inflated.
		if (tag != null) {
		    if (!StringUtils.isEmpty(tag)) {
                switch (tag) {
                    case "bottom":
                        ibCollapse.setImageResource(R.drawable.ic_circle_collapse);
                        ibCollapse.setVisibility(View.VISIBLE);
                        break;
                    case "LauncherFragmentsActivity":
                        ibCollapse.setImageResource(R.drawable.ic_circle_close);
                        ibCollapse.setVisibility(View.VISIBLE);
                        break;
                    default:
                        ibCollapse.setVisibility(View.GONE);
                        break;
                }
            }
			if ("home".equals(tag)) {
				// Uses page 0 if the left home page setting is 0, otherwise page 2 if the right
				// one is 0; if neither is 0, the position stays -1.
				if (LauncherSettings.getInstance().getHomePage("left") == 0) {
					positionInViewPager = 0;
				} else if (LauncherSettings.getInstance().getHomePage("right") == 0) {
					positionInViewPager = 2;
				}
			}
		}
	}

	/**
	 * Only in fixed-names mode: padding equals name rows × 40dp plus the same top offset initByTag
	 * uses, for example 5 names give 2 rows, so 80dp plus status bar plus 48dp.
	 */
	private void updateGroupUI() {
		if (LauncherSettings.getInstance().isFixGroupNames()) {
			int realCount = groupNamesAdapter.getRealCount();
			int lines = (realCount%4==0) ? (realCount/4) : (realCount/4+1);
			int itemHeight = DensityUtils.dipToPx(getActivity(), 40);
			int statusBarHeight = DeviceUtils.getStatusBarHeight(getActivity());
			int top;
			if ("bottom".equals(tag)) {
				if (LauncherSettings.getInstance().isPickColor()) {
					top = statusBarHeight + DensityUtils.dipToPx(getActivity(), 48);
				} else {
					// The bottom placement without pick colour leaves out the status bar here
					// because initByTag already moved the list down with a margin.
					top = DensityUtils.dipToPx(getActivity(), 48);
				}
			} else {
				top = statusBarHeight + DensityUtils.dipToPx(getActivity(), 48);
			}
			recyclerView.setPadding(0, lines*itemHeight + top, 0, 0);
		}
	}

	private void showViewBlur() {
		// Animates the panel open over 250 ms only if it is not already visible.
		if (rvGroupNames.getVisibility() != View.VISIBLE) {
			viewBlur.setVisibility(View.VISIBLE);
			rvGroupNames.setVisibility(View.VISIBLE);
			ViewAnimator.getInstance().toggleHeight(getActivity(), rvGroupNames, true, 250);
		}

	}
	
	/**
	 * Shows only the blur behind the top bar, leaving the names panel as it is.
	 */
	private void showViewBlurOnly() {
		if (viewBlur.getVisibility() != View.VISIBLE) {
			viewBlur.setVisibility(View.VISIBLE);
		}

	}
	
	private void hiddenViewBlur() {
		// In fixed-names mode the panel never collapses.
		if (LauncherSettings.getInstance().isFixGroupNames()) return;

		// The blur is removed 300 ms later, after the 250 ms collapse, and only when the list is
		// at its top; when the list is scrolled, it stays behind the top bar.
		if (recyclerView.isAtTop()) {
			PackageUtils.runDelayed(300, new Task() {
				@Override
				public void execute(Object... params) {
					viewBlur.setVisibility(View.GONE);
				}
			});
		}
		ViewAnimator.getInstance().toggleHeight(getActivity(), rvGroupNames, false,250);

	}

	/**
	 * 无动画
	 */
	private void showViewBlurNow() {
		if (rvGroupNames.getVisibility() != View.VISIBLE) {
			viewBlur.setVisibility(View.VISIBLE);
			rvGroupNames.setVisibility(View.VISIBLE);
		} else {
			return;
		}

		// Measures the panel against the screen size with AT_MOST to get its natural height, then
		// assigns that height to its layout params so it opens at full size with no animation.
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);

		rvGroupNames.measure(View.MeasureSpec.makeMeasureSpec(size.x, View.MeasureSpec.AT_MOST),
				View.MeasureSpec.makeMeasureSpec(size.y, View.MeasureSpec.AT_MOST));
		int height = rvGroupNames.getMeasuredHeight();

		RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams)rvGroupNames.getLayoutParams();
		params2.height = height;
	}

	private void hiddenViewBlurNow() {
		// Returns when the blur is already gone or the names panel is still visible, so it hides
		// both only when the panel is collapsed but the blur remains.
		if (viewBlur.getVisibility() == View.GONE || rvGroupNames.getVisibility() == View.VISIBLE) {
			return;
		}
		viewBlur.setVisibility(View.GONE);
		rvGroupNames.setVisibility(View.GONE);
	}
	
	private void showHiddenGroup() {
		// With a locked group, group mode is entered only when the input equals the stored
		// password; autoDismiss(false) keeps the dialog open after a wrong entry.
		if (AppRepository.getInstance().hasLockedGroup()) {
			new MaterialDialog.Builder(getActivity())
					.title(R.string.set_group_password)
					.cancelable(true)
					.autoDismiss(false)
					.inputType(130)
					.input(R.string.input_here, 0, new MaterialDialog.InputCallback() {
						@Override
						public void onInput(MaterialDialog dialog, CharSequence input) {
							if (input != null && input.toString().equals(LauncherSettings.getInstance().getLockGroupPassword())) {
								dialog.dismiss();
								AppRepository.getInstance().setGroupMode(true);
								if (groupAdapter != null) {
									groupAdapter.updateAdapter();
								}
								if (groupNamesAdapter != null) {
									groupNamesAdapter.updateAdapter();
								}
							}
						}
					})
					.show();
		} else {
			AppRepository.getInstance().setGroupMode(true);
			if (groupAdapter != null) {
				groupAdapter.updateAdapter();
			}
			if (groupNamesAdapter != null) {
				groupNamesAdapter.updateAdapter();
			}
		}
	}
	
	/**
	 * Returns the shown popup so callers can keep a handle on it.
	 */
	public PopupMenu showPopupMenu(View sourceView) {
		PopupMenu popup = new PopupMenu(getActivity(), sourceView);
		MenuInflater inflater = popup.getMenuInflater();
		inflater.inflate(R.menu.menu_manage_group, popup.getMenu());
		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				Logger.info("onMenuItemClick");
				if (item == null) return false;
				
				switch (item.getItemId()) {
					case R.id.menu_group_new_group:
						newGroup();
						return true;
					case R.id.menu_group_manage_apps:
						IntentUtils.startActivity(getActivity(), ManageAppsActivity.class);
						return true;
					case R.id.menu_group_manage_groups:
						IntentUtils.startActivity(getActivity(), ManageGroupsActivity.class);
						return true;
					case R.id.menu_group_edit_home:
						// Opens the editor with a placeholder group of index -1 and position -1
						// instead of a stored group.
						GroupInfo pseudoGroup = new GroupInfo(-1, "Default");

						BundleData bundleData = new BundleData(GroupEditActivity.class.getSimpleName());
						bundleData.put("groupInfo", pseudoGroup);
						bundleData.put("position", -1);
						IntentUtils.startActivity(getActivity(), GroupEditActivity.class, bundleData);
						return true;
					case R.id.menu_group_groups_settings:
						IntentUtils.startActivity(getActivity(), GroupsSettingsActivity.class);
						return true;
					case R.id.menu_group_bene_setting:
						IntentUtils.startActivity(getActivity(), SettingsActivity.class);
						return true;
					default:
						return false;
				}
			}
		});
		popup.show();
		return popup;
	}
	
	/**
	 * 新建一个组：设置好组名和 groupIndex，然后加入 AppRepository
	 */
	private void newGroup() {
		GroupInfo groupInfo = new GroupInfo();
		// The new index is one above the top group's, for example 4 gives 5, or 0 when there are
		// no groups; the posted event then refreshes both adapters in onLauncherEvent.
		if (AppRepository.getInstance().getTopGroup() != null) {
			groupInfo.setGroupIndex(AppRepository.getInstance().getTopGroup().getGroupIndex() + 1);
		} else {
			groupInfo.setGroupIndex(0);
		}
		groupInfo.setGroupName(AppRepository.getInstance().newGroupName());

		AppRepository.getInstance().addGroup(groupInfo);
		LauncherEvent event = new LauncherEvent("sync_group_new_group_created", null);
		EventBusHelper.post(event);
	}

	
 	@Override
	public void onResume() {
		super.onResume();
		// If the list was left scrolled, the blur is shown again because the top bar overlaps the
		// content.
		if (!isOnTop) {
			showViewBlurOnly();
		}
		if (groupAdapter != null) {
			groupAdapter.notifyDataSetChanged();
		}
		// After 1.5 seconds it skips the check if the fragment is detached or loading is running;
		// otherwise it prompts only when both the repository and the database have no groups, and
		// a failed count is treated as 0.
		PackageUtils.runDelayed(1500, new Task() {
			@Override
			public void execute(Object... params) {
				if (!isAdded()) return;
				if (LauncherState.getInstance().isLoading()) return;

				int groupCounts = 0;
				try {
					groupCounts = GroupInfoManager.getInstance().countGroups();
				} catch (Exception e) {}
				if (CollectionUtils.isEmpty(AppRepository.getInstance().getGroups()) && groupCounts == 0) {
					// Keeps a second prompt from opening over one that is already showing.
					if (preGroupDialog != null && preGroupDialog.isShowing()) return;

					preGroupDialog = new MaterialDialog.Builder(getContext())
							.title(R.string.tips)
							.content(R.string.you_have_no_group)
							.positiveText(R.string.confirm)
							.negativeText(R.string.cancel)
							.onPositive(new MaterialDialog.SingleButtonCallback() {
								@Override
								public void onClick(MaterialDialog dialog, DialogAction which) {
									// Confirming builds groups automatically by grouping the app
									// list by category.
									AppGroupManager.getInstance().loadAppLists().groupAppsByCategory();
								}
							})
							.show();
				}
			}
		});

		
	}

	@Override
	public void onScrollUp(ScrollRecyclerView scrollRecyclerView, int pastVisibleItems) {

	}

	@Override
	public void onScrollDown(ScrollRecyclerView scrollRecyclerView, int pastVisibleItems) {
		// Any downward scroll marks the list as off the top and shows the blur behind the bar.
		isOnTop = false;
		showViewBlurOnly();
	}

	@Override
	public void onScrollToTop() {
		isOnTop = true;
		// Reaching the top hides the blur and the panel at once, but only if the panel is already
		// collapsed.
		hiddenViewBlurNow();
	}

	@Override
	public void onScrollToBottom() {

	}

	@Override
	public void onScrollStateChanged(ScrollRecyclerView scrollRecyclerView, int newState) {
		// Image loading is paused during drags and fling settling and resumed when scrolling
		// stops, so icons load only while the list is at rest.
		switch (newState) {
			case RecyclerView.SCROLL_STATE_IDLE:
				//停止滚动
				ImageLoaderHolder.getImageLoader().resume();
				break;
			case RecyclerView.SCROLL_STATE_DRAGGING:
				//正在被外部拖拽,一般为用户正在用手指滚动
				ImageLoaderHolder.getImageLoader().pause();
				break;
			case RecyclerView.SCROLL_STATE_SETTLING:
				//自动滚动开始
				ImageLoaderHolder.getImageLoader().pause();
				break;
				
		}
	}

	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		// Any vertical movement keeps the blur visible, including small scrolls that trigger no
		// direction callback.
		if (dy != 0) {
			showViewBlurOnly();
		}

	}

	@Override
	public void onLongClickItemView(RecyclerView.ViewHolder viewHolder, int position, LaunchableInfo info, String className, String title) {
		// Stored before the attachment check so the close event can still find this holder.
		this.viewHolder = viewHolder;
		if (getActivity() == null || !isAdded()) return;
        // Shows the activity container that receives the quick-app fragment; the close event hides
        // it again.
        getActivity().findViewById(R.id.repalceQuickApp).setVisibility(View.VISIBLE);
        QuickAppFragment quickAppFragment = FragmentCache.getInstance().createQuickAppFragment(info);
		quickAppFragment.setSharedElementEnterTransition(new SharedElementTransition());
		// This fragment fades out while the quick-app fragment fades in, and the icon moves
		// between them as a shared element.
		setExitTransition(new Fade());
		quickAppFragment.setEnterTransition(new Fade());
		quickAppFragment.setSharedElementReturnTransition(new SharedElementTransition());
		FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
		// The shared element name depends on the holder type; if adding it fails, the transaction
		// still runs without a shared icon.
		if (viewHolder instanceof LauncherItemViewBaseHolder) {
			fragmentTransaction.addSharedElement(((LauncherItemViewBaseHolder) viewHolder).appIconView, "quickApp");
		} else if (viewHolder instanceof GroupSectionedAdapter.GroupItemViewHolder) {
			try {
				fragmentTransaction.addSharedElement(((GroupSectionedAdapter.GroupItemViewHolder) this.viewHolder).appIconView, "quickAppFromGroup");
			} catch (Exception e) {

			}
		}


        // Adding to the back stack lets Back remove the quick-app fragment and play the return
        // transition.
        fragmentTransaction.replace(R.id.repalceQuickApp, quickAppFragment).addToBackStack(null).commit();
	}


}
