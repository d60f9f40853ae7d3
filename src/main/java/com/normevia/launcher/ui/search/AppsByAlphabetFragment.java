/*
 * Shows the launchable apps as an alphabetical list with a bubble section scroller and a search
 * box that filters the list while the user types. Both adapters get the same list from
 * AppRepository through AsyncTaskHelper tasks: once when the view is created, and again after each
 * text change or repository event. The scroller and the list drive each other. A scroller jump
 * moves the list and sets mProgrammaticScroll so the next list scroll leaves the highlight alone,
 * while scrolls the user makes update the highlighted section. The tag from newInstance decides
 * the slide-up layout, whether the blur backdrop may appear and what the search icon does.
 */
package com.normevia.launcher.ui.search;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import cdflynn.android.library.scroller.BubbleScroller;
import cdflynn.android.library.scroller.ScrollerListener;

import com.github.mmin18.widget.RealtimeBlurView;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.InputMethodUtils;
import com.evtaza.utils.intentutils.BundleData;
import com.evtaza.utils.intentutils.IntentUtils;
import com.evtaza.widget.recyclerview.OnScrollCallback;
import com.evtaza.widget.recyclerview.ScrollRecyclerView;
import com.normevia.launcher.app.AppLaunchHelper;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.ui.AboutActivity;
import com.normevia.launcher.ui.ManageAppsActivity;
import com.normevia.launcher.ui.SettingsActivity;
import com.normevia.launcher.ui.launcher.slideup.SlideUpUtils;
import com.normevia.launcher.widget.recyclerview.LauncherLinearLayoutManager;
import com.normevia.withu.R;
import com.normevia.withu.archive.AsyncTaskHelper;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.ui.BasicFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Receives list scroll callbacks from ScrollRecyclerView through OnScrollCallback and uses them
 * only to show or hide the blur view.
 */
public class AppsByAlphabetFragment extends BasicFragment implements OnScrollCallback {

    @BindView(R.id.layoutContainer)
    View layoutContainer;
    @BindView(R.id.layoutSearchBar)
    View layoutSearchBar;
    @BindView(R.id.ivSearchBarIcon)
    ImageView ibSearch;
    @BindView(R.id.layoutSearch)
    View layoutSearch;
    @BindView(R.id.etSearchbar)
    EditText mSearchEditText;
    @BindView(R.id.ivOverflow)
    ImageView ibOverfolow;

    @BindView(R.id.recycler)
    ScrollRecyclerView recyclerView;

    @BindView(R.id.viewBlur)
    RealtimeBlurView viewBlur;

    /**
     * Set in initWidget, so hideKeyboard and showKeyboard must not run before the view is created.
     */
    InputMethodManager mInputMethodManager;

    @BindView(R.id.bubble_scroller)
    BubbleScroller scroller;
    /**
     * Read from the arguments in onCreate and stays null if they can't be read. The values this
     * class checks for are "bottom" and "LauncherFragmentsActivity".
     */
    String tag;

    private LinearLayoutManager mLayoutManager;

    private LaunchableAlphabetAdapter mLaunchableAlphabetAdapter;
    private LaunchableAlphabetScrollerAdapter mLaunchableAlphabetScrollerAdapter;

    /**
     * True means the next onScrolled of the list came from code and must not change the scroller
     * highlight. It starts true, so the first scroll event after setup is skipped too, and each
     * scroller jump sets it again.
     */
    private boolean mProgrammaticScroll = true;

    /**
     * Both callbacks make the same jump: map the section to its first adapter position, put that
     * row at the top with zero offset, mark the scroll as programmatic and show the blur.
     */
    private final ScrollerListener mScrollerListener = new ScrollerListener() {
        @Override
        public void onScrollPositionChanged(float sectionPosition, int section) {
            AppsByAlphabetFragment.this.mLayoutManager.scrollToPositionWithOffset(AppsByAlphabetFragment.this.mLaunchableAlphabetScrollerAdapter.positionFromSection(section), 0);
            AppsByAlphabetFragment.this.mLayoutManager.setStackFromEnd(true);
            // Set after the jump is scheduled; the onScrolled that the jump causes arrives later
            // and only clears the flag.
            mProgrammaticScroll = true;
            showViewBlur();
        }

        @Override
        public void onSectionClicked(int i) {
            AppsByAlphabetFragment.this.mLayoutManager.scrollToPositionWithOffset(AppsByAlphabetFragment.this.mLaunchableAlphabetScrollerAdapter.positionFromSection(i), 0);
            AppsByAlphabetFragment.this.mLayoutManager.setStackFromEnd(true);
            mProgrammaticScroll = true;
            showViewBlur();
        }
    };

    /**
     * Hands the views and the wallpaper setting to SlideUpUtils to set them up for the given tag,
     * so isShowWindowWallpaper must already be read.
     */
    private void initByTag(){
        SlideUpUtils.getInstance().initByTag(getActivity(), tag, viewBlur, recyclerView, null, layoutSearchBar, layoutContainer, ibSearch, isShowWindowWallpaper);
    }

    /**
     * The scroller adapter is created first because the list adapter takes it as an argument. The
     * method then starts the first load of the list.
     */
    private void initSroller() {
        mLaunchableAlphabetScrollerAdapter = new LaunchableAlphabetScrollerAdapter(this.scroller);
        mLaunchableAlphabetAdapter = new LaunchableAlphabetAdapter(getActivity(), recyclerView, mLayoutManager, mSearchEditText, mLaunchableAlphabetScrollerAdapter);
        scroller.setSectionScrollAdapter(mLaunchableAlphabetScrollerAdapter);

        recyclerView.setAdapter(mLaunchableAlphabetAdapter);

        scroller.showSectionHighlight(0); // initially highlight the first section

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Example: a scroller jump to section 3 sets the flag, and the scroll it causes
                // clears the flag, so section 3 stays highlighted and isn't recomputed from the
                // first visible row.
                if (AppsByAlphabetFragment.this.mProgrammaticScroll) {
                    AppsByAlphabetFragment.this.mProgrammaticScroll = false;
                } else {
                    // findFirstCompletelyVisibleItemPosition returns RecyclerView.NO_POSITION (-1)
                    // when no row is fully visible, and that value goes straight to
                    // sectionFromPosition.
                    int firstVisiblePosition = AppsByAlphabetFragment.this.mLayoutManager.findFirstCompletelyVisibleItemPosition();
                    AppsByAlphabetFragment.this.scroller.showSectionHighlight(AppsByAlphabetFragment.this.mLaunchableAlphabetScrollerAdapter.sectionFromPosition(firstVisiblePosition));
                }
            }
        });

        // Load the apps first Time
        AsyncTaskHelper.execute(getActivity(), new AsyncTaskHelper.TaskCallback() {

            @Override
            public Object doSth(Object... objects) {
                // If the repository returns null, LauncherHelper.loadLaunchables is called and
                // null is still returned, so onNext shows an empty list. onLauncherEvent runs the
                // search again when a load-end event arrives.
                List<LaunchableInfo> list = AppRepository.getInstance().searchLaunchables((String) null);
                if (list == null) {
                    LauncherHelper.loadLaunchables();
                }
                return list;
            }

            @Override
            public void onComplete() {
                // Null checks cover a fragment that is already destroyed, since onDestroy clears
                // both adapters and a pending task may finish after that.
                if (AppsByAlphabetFragment.this.mLaunchableAlphabetAdapter != null) {
                    AppsByAlphabetFragment.this.mLaunchableAlphabetAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onNext(Object obj) {
                // Both adapters get the same list so the section positions match the rows. A null
                // result becomes an empty list and doesn't leave the old rows in place.
                if (obj != null) {
                    List<LaunchableInfo> list = (List<LaunchableInfo>) obj;
                    if (mLaunchableAlphabetScrollerAdapter != null) {
                        mLaunchableAlphabetScrollerAdapter.setLaunchableInfos(list);
                    }
                    if (mLaunchableAlphabetAdapter != null) {
                        mLaunchableAlphabetAdapter.setLaunchableInfos(list);
                    }
                } else {
                    List<LaunchableInfo> list = new ArrayList<LaunchableInfo>();
                    if (mLaunchableAlphabetScrollerAdapter != null) {
                        mLaunchableAlphabetScrollerAdapter.setLaunchableInfos(list);
                    }
                    if (mLaunchableAlphabetAdapter != null) {
                        mLaunchableAlphabetAdapter.setLaunchableInfos(list);
                    }
                }
            }
        });
    }

    /**
     * Wraps the tag in a BundleData under key "data" so that onCreate can read it back, including
     * when the fragment is recreated from its arguments.
     */
    public static AppsByAlphabetFragment newInstance(String tag) {
        Bundle args = new Bundle();
        BundleData data = new BundleData("AppsByAlphabetFragment");
        data.put("tag", tag);
        args.putParcelable("data", data);
        AppsByAlphabetFragment fragment = new AppsByAlphabetFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Read in initWidget before initByTag, which passes it to SlideUpUtils.
     */
    boolean isShowWindowWallpaper;

    /**
     * Order matters here. The views bind first, the layout manager exists before initSroller hands
     * it to the list adapter, and the scroller listener is set before any jump can happen.
     */
    @Override
    public View initWidget(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_apps_by_alphabet, container, false);
        ButterKnife.bind(this, rootView);

        isShowWindowWallpaper = LauncherSettings.getInstance().isShowWindowWallpaper();
        mInputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        mLayoutManager = new LauncherLinearLayoutManager(getActivity());
        recyclerView.setOnScrollCallback(this);

        recyclerView.setLayoutManager(mLayoutManager);
        scroller.setScrollerListener(mScrollerListener);

        initByTag();
        initSroller();
        setSearchBar();
        return rootView;
    }


    /**
     * Launches the row at adapter position 0 and returns true so the key or editor event counts as
     * handled. Returns false when the repository holds no launchables or the adapter is gone. The
     * emptiness check uses getAllLaunchables and not the filtered list.
     */
    private boolean openFirstActivity() {
        boolean b = true;
        if (!AppRepository.getInstance().getAllLaunchables().isEmpty() && this.mLaunchableAlphabetAdapter != null) {
            this.mLaunchableAlphabetAdapter.launchActivity(0, true);
        } else {
            b = false;
        }

        return b;
    }


    /**
     * The Go action and a hardware Enter key-down both call openFirstActivity. Key-up, other keys
     * and other actions return false and pass through.
     */
    private void setSearchBar() {
        mSearchEditText.addTextChangedListener(mTextWatcher);
        mSearchEditText.setImeActionLabel(getString(R.string.launch), EditorInfo.IME_ACTION_GO);
        mSearchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean b = false;
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    Log.d("KEYBOARD", "ACTION_GO");
                    b = openFirstActivity();
                }
                return b;
            }
        });
        mSearchEditText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean b = false;
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    Log.d("KEYBOARD", "ENTER_KEY");
                    b = openFirstActivity();
                }

                return b;
            }
        });
    }

    /**
     * Shows the blur unless the tag is "bottom" and the fixed slide-up setting is off. Example:
     * tag "bottom" with isFixedSlideUp false gives false || false, so the blur is left as it is;
     * any other tag, null included, shows it.
     */
    private void showViewBlur() {
        if ((false == ("bottom".equals(tag)) || LauncherSettings.getInstance().isFixedSlideUp()))
            if (this.viewBlur.getVisibility() != View.VISIBLE) {
                this.viewBlur.setVisibility(View.VISIBLE);
            }
    }

    /**
     * Each text change, whether typed or set from code as in clearSearch and onResume, toggles the
     * clear button and runs the search again.
     */
    public final TextWatcher mTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int before, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            mClearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            updateVisibleApps();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * Hides the section scroller when the query is non-empty and shows it when the query is empty.
     * It then searches in the background and gives the result to both adapters.
     */
    private void updateVisibleApps() {
        String s = null;
        // If reading the text throws, s stays null, the scroller is shown and the search runs with
        // an empty string.
        try {
            s = mSearchEditText.getText().toString();
        } catch (Exception e) {
        }
        if (StringUtils.isEmpty(s)) {
            scroller.setVisibility(View.VISIBLE);
        } else {
            scroller.setVisibility(View.GONE);
        }

        AsyncTaskHelper.execute(getActivity(), new AsyncTaskHelper.TaskCallback() {

            @Override
            public Object doSth(Object... withus) {
                String s1 = "";
                // The query arrives as the first extra argument of execute, and a null query
                // becomes "". Example: typing "ma" passes "ma", and clearing the box passes "".
                if (withus != null && withus[0] != null) {
                    s1 = (String) withus[0];
                }
                return AppRepository.getInstance().searchLaunchables(s1);
            }

            @Override
            public void onNext(Object obj) {
                // Unlike the first load, a null result here leaves the current rows in place.
                if (obj != null) {
                    List<LaunchableInfo> list = (List<LaunchableInfo>) obj;
                    if (mLaunchableAlphabetAdapter != null) {
                        mLaunchableAlphabetAdapter.setLaunchableInfos(list);
                    }
                    if (mLaunchableAlphabetScrollerAdapter != null) {
                        mLaunchableAlphabetScrollerAdapter.setLaunchableInfos(list);
                    }
                }

            }
        }, s);

    }

    /**
     * Any failure while reading the arguments is swallowed and tag stays null. ibSearchClick and
     * showViewBlur then treat it like any unlisted tag.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            BundleData data = (BundleData) getArguments().getParcelable("data");
            tag = (String) data.get("tag");
        } catch (Exception e) {
        }
    }

    /**
     * Hides the keyboard. For the "bottom" tag it then posts a sync_slide_up_collapsed
     * LauncherEvent, and for "LauncherFragmentsActivity" it finishes the host activity; other tags
     * only hide the keyboard.
     */
    @OnClick(R.id.ivSearchBarIcon)
    public void ibSearchClick() {
        InputMethodUtils.hideKeyboardWithContext(getActivity().getApplicationContext(), this.mSearchEditText);
        // A null tag maps to "" because a switch on a null String throws NullPointerException.
        switch (tag == null ? "" : tag) {
            case "bottom":
                EventBusHelper.post(new LauncherEvent("sync_slide_up_collapsed", null));
                break;
            case "LauncherFragmentsActivity":
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            default:
                break;
        }

    }

    @OnClick(R.id.ivOverflow)
    public void onClickSettingsButton(View v) {
        showPopup(ibOverfolow);
    }


    /**
     * Returning false lets the touch still reach the view, so the view scrolls while the keyboard
     * closes.
     */
    @OnTouch(R.id.bubble_scroller)
    public boolean onTouchScroller(View v, MotionEvent event) {
        hideKeyboard();
        return false;
    }

    @OnTouch(R.id.recycler)
    public boolean onTouchRecycler(View v, MotionEvent event) {
        hideKeyboard();
        return false;
    }

    public void hideKeyboard() {
        mInputMethodManager.hideSoftInputFromWindow(mSearchEditText.getWindowToken(), 0);
    }

    public void showKeyboard() {
        mInputMethodManager.showSoftInput(mSearchEditText, 0);
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    /**
     * The load and list events rerun the search with the current query, so the list follows repository changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLauncherEvent(LauncherEvent message) {
        message.getData();
        String event = message.getWhatHappend();
        switch (event) {
            case "sync_load_launchables_end":
            case "sync_reload_launchables_end":
                updateVisibleApps();
                break;
            case "sync_update_list":
                updateVisibleApps();
                break;
            default:
                break;
        }
    }

    /**
     * Setting the text fires the TextWatcher. Each resume therefore runs the search with an empty
     * query, shows the scroller and hides the clear button.
     */
    @Override
    public void onResume() {
        super.onResume();
        mSearchEditText.setText("");
        mSearchEditText.clearFocus();
    }

    @Override
    public void onStop() {
        super.onStop();
        InputMethodUtils.hideKeyboardWithContext(getActivity(), this.mSearchEditText);
    }

    /**
     * hideKeyboard runs before mSearchEditText is nulled because it needs that view's window
     * token. The adapters are released and nulled, so pending task callbacks that check them for
     * null do nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        hideKeyboard();
        if (mLaunchableAlphabetAdapter != null) {
            mLaunchableAlphabetAdapter.destory();
            mLaunchableAlphabetAdapter = null;
        }
        if (mLaunchableAlphabetScrollerAdapter != null) {
            mLaunchableAlphabetScrollerAdapter.destory();
            mLaunchableAlphabetScrollerAdapter = null;
        }
        mLayoutManager = null;
        this.recyclerView = null;
        this.scroller = null;
        this.mSearchEditText = null;
        this.mClearButton = null;
        this.layoutContainer = null;
        this.ibSearch = null;
        this.ibOverfolow = null;
        this.layoutSearch = null;
        this.viewBlur = null;
        this.layoutSearchBar = null;
    }

    @BindView(R.id.ivSearchClear)
    ImageView mClearButton;

    /**
     * Goes through the TextWatcher, which hides this button and runs the search again.
     */
    @OnClick(R.id.ivSearchClear)
    public void clearSearch() {
        mSearchEditText.setText("");
    }

    /**
     * Any vertical movement shows the blur. A scroll with dy of 0 does not.
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy != 0) {
            showViewBlur();
        }
    }

    @Override
    public void onScrollUp(ScrollRecyclerView recyclerView, int dx) {
    }

    @Override
    public void onScrollDown(ScrollRecyclerView recyclerView, int dx) {
        showViewBlur();
    }

    /**
     * The only place in this class that hides the blur again, once the list is back at the top.
     */
    @Override
    public void onScrollToTop() {
        if (this.viewBlur.getVisibility() != View.GONE) {
            this.viewBlur.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    public void onScrollStateChanged(ScrollRecyclerView recyclerView, int dx) {

    }

    /**
     * Builds a new PopupMenu from menu_in_apps_by_alphabet_fragment, anchored to v, on each tap.
     */
    public void showPopup(View v) {
        PopupMenu popup = new PopupMenu(getActivity(), v);
        popup.setOnMenuItemClickListener(new PopupEventListener());//registering popup with OnMenuItemClickListener
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_in_apps_by_alphabet_fragment, popup.getMenu());
        popup.show();//showing popup menu
    }

    /**
     * Starts the screen that matches the item id, then also passes the item to
     * onOptionsItemSelected and returns its result. A null item or an item with id 0 is ignored
     * and returns false.
     */
    class PopupEventListener implements PopupMenu.OnMenuItemClickListener {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            boolean b = false;
            if (item != null && item.getItemId() != 0) {
                switch (item.getItemId()) {
                    case R.id.action_system_settings:
                        AppLaunchHelper.getInstance().openSettings(getActivity());
                        break;
                    case R.id.action_manage_apps:
                        IntentUtils.startActivity(getActivity(), ManageAppsActivity.class);
                        break;
                    case R.id.action_settings:
                        IntentUtils.startActivity(getActivity(), SettingsActivity.class);
                        break;
                    case R.id.action_about:
                        IntentUtils.startActivity(getActivity(), AboutActivity.class);
                        break;
                    default:
                        break;
                }
                b = onOptionsItemSelected(item);
            }
            return b;
        }//end of onMenuItemClick method
    }//end of PopupEventListener class
}
