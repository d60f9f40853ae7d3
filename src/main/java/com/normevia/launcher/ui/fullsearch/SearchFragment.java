/*
 * Hosts a full-screen search list: each edit of the search field starts a background search
 * through SearchManager, and the result map is handed to SearchAdapter, with BeneMindView shown
 * when the map is empty. initWidget fixes the setup order: views are bound first, then the layout
 * manager, the slide-up styling, the adapter with its first index build, and the text listener,
 * and the keyboard opens shortly after. The tag from the fragment arguments, read in onCreate,
 * decides what the search-bar icon does. LauncherEvent posts re-run the search, and scroll
 * callbacks show or hide the blur layer behind the list.
 */
package com.normevia.launcher.ui.fullsearch;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.github.mmin18.widget.RealtimeBlurView;
import com.evtaza.app.callback.Task;
import com.evtaza.utils.LogHelper.Logger;
import com.evtaza.utils.MapUtils;
import com.evtaza.utils.PackageUtils;
import com.evtaza.utils.InputMethodUtils;
import com.evtaza.utils.intentutils.BundleData;
import com.evtaza.utils.intentutils.IntentUtils;
import com.evtaza.widget.recyclerview.OnScrollCallback;
import com.evtaza.widget.recyclerview.ScrollRecyclerView;
import com.normevia.launcher.app.AppLaunchHelper;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.model.SearchableInfo;
import com.normevia.launcher.ui.AboutActivity;
import com.normevia.launcher.ui.ManageAppsActivity;
import com.normevia.launcher.ui.SearchSettingsActivity;
import com.normevia.launcher.ui.SettingsActivity;
import com.normevia.launcher.ui.launcher.slideup.SlideUpUtils;
import com.normevia.launcher.widget.BeneMindView;
import com.normevia.launcher.widget.recyclerview.LauncherLinearLayoutManager;
import com.normevia.withu.R;
import com.normevia.withu.archive.AsyncTaskHelper;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.ui.BasicFragment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索
 */
public class SearchFragment extends BasicFragment implements OnScrollCallback {

    @BindView(R.id.beneMindView)
    BeneMindView beneMindView;
    @BindView(R.id.ivOverflow)
    ImageView ibOverfolow;
    @BindView(R.id.ivSearchBarIcon)
    ImageView ibSearch;
    /**
     * Read once in initWidget from LauncherSettings, before initByTag passes it on.
     */
    boolean isShowWindowWallpaper;
    @BindView(R.id.layoutContainer)
    View layoutContainer;
    @BindView(R.id.layoutSearch)
    View layoutSearch;
    @BindView(R.id.layoutSearchBar)
    View layoutSearchBar;
    @BindView(R.id.ivSearchClear)
    ImageView mClearButton;
    private LinearLayoutManager mLayoutManager;

    @BindView(R.id.etSearchbar)
    EditText mSearchEditText;
    @BindView(R.id.progressBar)
    MaterialProgressBar progressBar;
    @BindView(R.id.recycler)
    ScrollRecyclerView recyclerView;
    private SearchAdapter searchAdapter;
    /**
     * Set in onCreate from the arguments built by newInstance; stays null if they cannot be read.
     */
    String tag;
    @BindView(R.id.viewBlur)
    RealtimeBlurView viewBlur;

    /**
     * Runs on every character change, so each keystroke starts its own background search.
     */
    public final TextWatcher mTextWatcher = new TextWatcher() {
        public void afterTextChanged(Editable editable) {
        }

        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The clear button is shown only while the field holds text, so clearSearch also hides
            // it.
            mClearButton.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.GONE);
            updateVisibleApps();
        }
    };

    /**
     * Hands the tag, the wallpaper flag and the bound views to SlideUpUtils, so it must run after
     * ButterKnife binding and after isShowWindowWallpaper is read.
     */
    private void initByTag() {
        SlideUpUtils.getInstance().initByTag(getActivity(), tag, viewBlur, recyclerView, null, layoutSearchBar, layoutContainer, ibSearch, isShowWindowWallpaper);
    }

    private void initSroller() {
        // The adapter receives the list, the layout manager and the search field, so
        // mLayoutManager must already exist; initWidget creates it first.
        searchAdapter = new SearchAdapter(getActivity(), recyclerView, mLayoutManager, mSearchEditText);
        searchAdapter.shouldShowHeadersForEmptySections(false);
        searchAdapter.shouldShowFooters(true);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLongClickable(true);
        recyclerView.setAdapter(searchAdapter);
        // The spinner appears only on the first build of the search index. Later openings skip it.
        if (SearchManager.getInstance().isFirstInit()) {
            progressBar.setVisibility(View.VISIBLE);
        }

        Logger.log("make 开始");
        AsyncTaskHelper.execute(getActivity(), new AsyncTaskHelper.TaskCallback() {
            @Override
            public Object doSth(Object... param) {
                // Builds the search index off the main thread. If make() returns null, the
                // launchable list is loaded instead, and the result itself is only logged in
                // onNext.
                Map<String, List<SearchableInfo>> searched = SearchManager.getInstance().make();
                if (searched == null) {
                    LauncherHelper.loadLaunchables();
                }
                return searched;
            }

            @Override
            public void onComplete() {
                if (progressBar.getVisibility() != View.GONE)
                    progressBar.setVisibility(View.GONE);
                // Once the build finishes, the spinner is hidden and the list is filled with a
                // search for the current text.
                updateVisibleApps();
            }

            @Override
            public void onError(Throwable throwable) {
                Logger.log("make onError:" + Log.getStackTraceString(throwable));
                super.onError(throwable);
            }

            @Override
            public void onNext(Object result) {
                Logger.log("make onNext");
            }
        });

    }

    /**
     * The tag is wrapped in a BundleData stored under "data", and onCreate unwraps it from the
     * same key.
     */
    public static SearchFragment newInstance(String tag) {
        Bundle args = new Bundle();
        BundleData data = new BundleData("SearchFragment");
        data.put("tag", tag);
        args.putParcelable("data", data);
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setSearchBar() {
        mSearchEditText.addTextChangedListener(mTextWatcher);
        mSearchEditText.setImeActionLabel(getString(R.string.search), EditorInfo.IME_ACTION_GO);
    }


    private void updateVisibleApps() {
        // The text is read here on the calling thread and passed as the task parameter. If reading
        // fails, query stays null and doSth falls back to "".
        String query = null;
        try {
            query = mSearchEditText.getText().toString();
        } catch (Exception ignored) {
        }
        progressBar.setVisibility(View.VISIBLE);
        Logger.log("updateVisibleApps 开始");
        AsyncTaskHelper.execute(getActivity(), new AsyncTaskHelper.TaskCallback() {
            @Override
            public Object doSth(Object... param) {
                String query = "";
                // An empty string is the default query, so a null or missing parameter still
                // searches and lists everything SearchManager returns for "".
                if (param != null && param[0] != null) {
                    query = (String) param[0];
                }
                Map<String, List<SearchableInfo>> searched = SearchManager.getInstance().search(query);
                if (searched == null) {
                    // A null search result becomes an empty map, so onNext always receives a
                    // non-null result and shows the empty-state view.
                    searched = new LinkedHashMap<>();
                }
                return searched;
            }

            @Override
            public void onComplete() {
                Logger.log("updateVisibleApps onComplete");
                if (progressBar.getVisibility() != View.GONE)
                    progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onNext(Object result) {
                Logger.log("updateVisibleApps onNext");
                if (result != null) {
                    // The cast holds because doSth above only ever returns this map type.
                    Map<String, List<SearchableInfo>> searched = (Map<String, List<SearchableInfo>>) result;
                    if (searchAdapter != null) {
                        searchAdapter.setSearched(searched);
                    }
                    // An empty result, for example a query with no matches, shows beneMindView.
                    // Any hit hides it.
                    if (MapUtils.isEmpty(searched)) {
                        beneMindView.setVisibility(View.VISIBLE);
                    } else {
                        beneMindView.setVisibility(View.GONE);
                    }
                } else {
                    searchAdapter.setSearched(null);
                }
            }
        }, query);
    }

    @OnClick(R.id.ivSearchClear)
    public void clearSearch() {

        // Clearing the text fires mTextWatcher, which hides the clear button and reruns the search
        // with "".
        mSearchEditText.setText("");
    }

    public void hideKeyboard() {
        InputMethodUtils.hideKeyboardWithContext(getActivity(), mSearchEditText);
    }

    @OnClick(R.id.ivSearchBarIcon)
    public void ibSearchClick() {
        // The keyboard is hidden before any navigation, whatever the tag.
        InputMethodUtils.hideKeyboardWithContext(getActivity().getApplicationContext(), mSearchEditText);
        // A null tag is mapped to "" because switching on a null String throws a
        // NullPointerException. Tags other than the two cases only hide the keyboard.
        switch (tag == null ? "" : tag) {
            case "LauncherFragmentsActivity":
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case "bottom":
                // In the slide-up panel, the icon asks the launcher to collapse the panel instead
                // of closing an activity.
                EventBusHelper.post(new LauncherEvent("sync_slide_up_collapsed", null));
                break;
        }
    }

    @Override
    public View initWidget(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, viewGroup, false);
        ButterKnife.bind(this, view);
        isShowWindowWallpaper = LauncherSettings.getInstance().isShowWindowWallpaper();
        mLayoutManager = new LauncherLinearLayoutManager(getActivity());
        recyclerView.setOnScrollCallback(this);
        recyclerView.setLayoutManager(mLayoutManager);
        initByTag();
        initSroller();
        setSearchBar();
        // The keyboard is opened 200 ms after the view is built, not during inflation.
        PackageUtils.runDelayed(200L, new Task() {

            @Override
            public void execute(Object... paramVarArgs) {
                showKeyboard();
            }
        });
        return view;
    }

    @Override
    public boolean isEventBusEnable() {
        // Opts the fragment into event-bus delivery, which onLauncherEvent relies on.
        return true;
    }

    @OnClick(R.id.ivOverflow)
    public void onClickSettingsButton(View v) {
        hideKeyboard();
        // The keyboard is hidden first so it does not cover the popup anchored to the overflow
        // icon.
        showPopup(ibOverfolow);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BundleData data;
        try {
            // Missing arguments or a missing "data" entry throw here. The exception is swallowed,
            // leaving tag null.
            data = (BundleData) getArguments().getParcelable("data");
            tag = (String) data.get("tag");
        } catch (Exception ignored) {
        }
    }

    public void onDestroy() {
        super.onDestroy();
        // Runs before mSearchEditText is cleared below, because hiding the keyboard needs the
        // field.
        hideKeyboard();
        if (searchAdapter != null) {
            // The adapter is released and nulled, so the searchAdapter null check in the search
            // callback skips it after destruction.
            searchAdapter.destory();
            searchAdapter = null;
        }
        mLayoutManager = null;
        recyclerView = null;
        progressBar = null;
        beneMindView = null;
        mSearchEditText = null;
        progressBar = null;
        mClearButton = null;
        layoutSearch = null;
        layoutContainer = null;
        ibSearch = null;
        ibOverfolow = null;
        layoutSearchBar = null;
        viewBlur = null;
    }

    /**
     * Delivered on the main thread, so updateVisibleApps can read the EditText and change views
     * directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLauncherEvent(LauncherEvent event) {
        event.getData();
        // Both event names rerun the search for the current text. Any other event is ignored.
        switch (event.getWhatHappend()) {
            case "sync_load_launchables_end":
                updateVisibleApps();
            case "sync_update_list":
                updateVisibleApps();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Scrolling down shows the blur layer, and onScrollToTop hides it again. The visibility check
     * avoids setting a state that is already in place.
     */
    public void onScrollDown(ScrollRecyclerView recyclerView, int dy) {
        if (viewBlur.getVisibility() != View.VISIBLE)
            viewBlur.setVisibility(View.VISIBLE);
    }

    @Override
    public void onScrollStateChanged(ScrollRecyclerView recyclerView, int newState) {

    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    public void onScrollToTop() {
        if (viewBlur.getVisibility() != View.GONE)
            viewBlur.setVisibility(View.GONE);
    }

    public void onScrollUp(ScrollRecyclerView recyclerView, int dy) {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    public void onStop() {
        super.onStop();
        // Hides the keyboard whenever the fragment stops being visible, not only on destroy.
        InputMethodUtils.hideKeyboardWithContext(getActivity(), mSearchEditText);
    }

    @OnTouch(R.id.recycler)
    public boolean onTouchRecycler(View v, MotionEvent event) {
        hideKeyboard();
        // Returning false leaves the touch unconsumed, so the list still scrolls and handles item
        // clicks.
        return false;
    }

    public void showKeyboard() {
        InputMethodUtils.showKeyboard(getActivity(), mSearchEditText);
    }

    public void showPopup(View view) {
        PopupMenu popup = new PopupMenu(getActivity(), view);
        // Each popup gets a new listener and inflates menu_in_search_fragment afresh.
        popup.setOnMenuItemClickListener(new PopupEventListener());
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_in_search_fragment, popup.getMenu());
        popup.show();
    }

    class PopupEventListener implements PopupMenu.OnMenuItemClickListener {

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            boolean rt = false;
            // Null items and items with id 0 are skipped, and the method returns false for them.
            if (item != null && item.getItemId() != 0) {
                switch (item.getItemId()) {
                    case R.id.search_settings:
                        IntentUtils.startActivity(getActivity(), SearchSettingsActivity.class);
                        break;
                    case R.id.action_manage_apps:
                        IntentUtils.startActivity(getActivity(), ManageAppsActivity.class);
                        break;
                    case R.id.action_system_settings:
                        AppLaunchHelper.getInstance().openSettings(getActivity());

                        break;
                    case R.id.action_settings:
                        IntentUtils.startActivity(getActivity(), SettingsActivity.class);
                        break;
                    case R.id.action_about:
                        IntentUtils.startActivity(getActivity(), AboutActivity.class);
                        break;
                }
                // After any matching activity has been started, the item is still passed to
                // onOptionsItemSelected, and its result becomes the return value.
                rt = SearchFragment.this.onOptionsItemSelected(item);
            }
            return rt;
        }
    }
}
