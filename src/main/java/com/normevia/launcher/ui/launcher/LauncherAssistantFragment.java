/*
 * Launcher page that wraps the base assistant chat screen and adapts it to where it is shown.
 * newInstance packs a placement tag into the arguments, and onCreate unpacks it. initWidget then
 * uses that tag, together with the window-wallpaper setting, to offset the content and pick the
 * shortcut icon. The shortcut button either sends typed text or, when the input is empty, leaves
 * the page in a way that also depends on the tag: it posts a launcher event or finishes the host
 * activity. Launcher events are delivered on the main thread and reset the chat list when the
 * slide-up panel collapses or the home pager changes page.
 */
package com.normevia.launcher.ui.launcher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.iflytek.cloud.UnderstanderResult;
import com.evtaza.app.KeyboardPatch;
import com.evtaza.utils.DensityUtils;
import com.evtaza.utils.InputMethodUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.intentutils.BundleData;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.withu.R;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.ui.AssistantBasicFragment;
import com.normevia.withu.voiceassist.ResponseDispatcher;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LauncherAssistantFragment extends AssistantBasicFragment {
    String tag;
    UnderstanderResult understanderResult;

    ImageView ivBgFragment;
    View layoutContainer;
    boolean isShowWindowWallpaper;
    View backgroundView;
    KeyboardPatch keyboardPatch;

    public static LauncherAssistantFragment newInstance(String tag) {
        Bundle args = new Bundle();
        BundleData data = new BundleData("LauncherAssistantFragment");
        data.put("tag", tag);
        // understanderResult is always stored as null here, so fragments built this way greet
        // through the base sayHello.
        data.put("understanderResult", null);
        args.putParcelable("data", data);
        LauncherAssistantFragment fragment = new LauncherAssistantFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_launcher_assistant;
    }

    @Override
    public View initWidget(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {
        // Read before initByTag, which branches on it; tag itself was already filled in by
        // onCreate.
        isShowWindowWallpaper = LauncherSettings.getInstance().isShowWindowWallpaper();
        View view = super.initWidget(inflater, container, savedInstanceState);
        layoutContainer = view.findViewById(R.id.layoutContainer);
        // Runs after the base inflation because it adjusts viewParent and may swap the ivShortcut
        // image.
        initByTag();

        ivBgFragment = (ImageView) view.findViewById(R.id.ivBgFragment);
        ivBgFragment.setVisibility(View.VISIBLE);

        // Starting in speech mode means the first onSpeechTextChanged call switches to the
        // keyboard.
        ivSpeechTextChange.setTag("speech");
        // The patch watches layoutContainer, so it is created only after that view is found;
        // onDestroy disables it.
        keyboardPatch = new KeyboardPatch(getActivity(), layoutContainer);
        if (LauncherSettings.getInstance().isSomethingWrongWhenHiddenNavigationBar()) {
            keyboardPatch.setFixHiddenNavigationBar(true);
        } else {
            keyboardPatch.setFixHiddenNavigationBar(false);
        }
        keyboardPatch.enable();
        return view;
    }

    /**
     * Sets the top offset of viewParent for each placement. Worked case for tag "bottom" with the
     * wallpaper shown and no fixed slide-up: if 20 dp converts to 40 px and the navigation bar is
     * 96 px, the top margin becomes 136 px. Other tags get padding and the home icon when the
     * wallpaper is shown, and no change when it is not. The margin branches cast to
     * RelativeLayout.LayoutParams, so viewParent must sit in a RelativeLayout.
     */
    private void initByTag() {
        // Checked first, so this offset applies whether or not the wallpaper is shown.
        if ("LauncherFragmentsActivity".equals(tag)) {
            int statusBarHeight = DensityUtils.dipToPx(getActivity(), 10.0F);
            int navigationBar = LauncherHelper.getNavigationBarHeight(getActivity());
            statusBarHeight += navigationBar;
            ((RelativeLayout.LayoutParams) viewParent.getLayoutParams()).setMargins(0, statusBarHeight, 0, 0);
        } else if (isShowWindowWallpaper) {
            if ("bottom".equals(tag)) {
                int statusBarHeight = 0;
                // A fixed slide-up uses a plain 10 dp margin without adding the navigation bar
                // height.
                if (LauncherSettings.getInstance().isFixedSlideUp()) {
                    statusBarHeight = DensityUtils.dipToPx(getActivity(), 10.0F);
                } else {
                    statusBarHeight = DensityUtils.dipToPx(getActivity(), 20.0F) + LauncherHelper.getNavigationBarHeight(getActivity());
                }
                ((RelativeLayout.LayoutParams) viewParent.getLayoutParams()).setMargins(0, statusBarHeight, 0, 0);
            } else {
                ivShortcut.setImageResource(R.drawable.ic_circle_home);
                int statusBarHeight = DensityUtils.dipToPx(getActivity(), 10.0F) + LauncherHelper.getNavigationBarHeight(getActivity());
                viewParent.setPadding(0, statusBarHeight, 0, 0);
            }
        } else {
            if ("bottom".equals(tag)) {
                int statusBarHeight = DensityUtils.dipToPx(getActivity(), 10.0F);
                int navigationBar = LauncherHelper.getNavigationBarHeight(getActivity());
                statusBarHeight += navigationBar;
                ((RelativeLayout.LayoutParams) viewParent.getLayoutParams()).setMargins(0, statusBarHeight, 0, 0);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLauncherEvent(LauncherEvent event) {
        // Expanding only forces a redraw; collapsing or switching home pages drops the displayed
        // conversation and counts the reset in enterTimes.
        switch (event.getWhatHappend()) {
            case "sync_slide_up_expanded": {
                if (getView() != null) {
                    getView().invalidate();
                }
                break;
            }
            case "sync_slide_up_collapsed":
            case "sync_home_view_pager_selected": {
                // The null checks let the event arrive before the list or adapter exists.
                if (mDataArrays != null) {
                    this.mDataArrays.clear();
                }
                if (mAdapter != null) {
                    this.mAdapter.notifyDataSetChanged();
                }
                enterTimes++;
            }
            default: {
                break;
            }
        }
    }

    int enterTimes = 0;

    @Override
    public void clickIvShortcut() {
        if (ivShortcut.getTag() != null && !"close".equals(ivShortcut.getTag())) {
            send();
        } else {
            // Hidden first so the page is not left with the keyboard showing.
            InputMethodUtils.hideKeyboardWithContext(getActivity(), etChat);
            // A null tag is switched on as "" and takes the default branch.
            switch (tag == null ? "" : tag) {
                case "home": {
                    EventBusHelper.post(new LauncherEvent("sync_home_to_home", null));
                    break;
                }
                case "LauncherFragmentsActivity": {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    break;
                }
                case "bottom":
                default: {
                    EventBusHelper.post(new LauncherEvent("sync_slide_up_collapsed", null));
                    break;
                }
            }
        }
    }


    @Override
    public void onTextChanged(CharSequence s) {
        if (StringUtils.isEmpty(s.toString())) {
            ivShortcut.setTag("close");
            if ("home".equals(tag)) {
                ivShortcut.setImageResource(R.drawable.ic_circle_home);
            } else {
                ivShortcut.setImageResource(R.drawable.ic_circle_close);
            }
        } else {
            ivShortcut.setTag("send");
            ivShortcut.setImageResource(R.drawable.ic_circle_send);
        }
    }

    @Override
    public void onSpeechTextChanged() {
        if ("speech".equals(ivSpeechTextChange.getTag())) {
            ivSpeechTextChange.setTag("text");
            mBtnRcd.setVisibility(View.GONE);
            etChat.setVisibility(View.VISIBLE);
            etChat.setCursorVisible(true);
            InputMethodUtils.showKeyboard(getActivity(), etChat);
        } else {
            ivSpeechTextChange.setTag("speech");
            InputMethodUtils.hideKeyboardWithContext(getActivity(), etChat);
            etChat.setVisibility(View.GONE);
            mBtnRcd.setVisibility(View.VISIBLE);
            // Leaving text mode discards any unsent text.
            etChat.setText("");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Bundle bundle = getArguments();
            if (bundle != null) {
                BundleData data = bundle.getParcelable("data");
                if (data != null) {
                    if (data.containsKey("tag")) {
                        tag = data.get("tag");
                    }
                    if (data.containsKey("understanderResult")) {
                        understanderResult = data.get("understanderResult");
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    @Override
    public void sayHello() {
        // A result passed through the arguments is replayed in place of the greeting.
        if (understanderResult != null) {
            onSpeechUnderstanderResult(understanderResult);
        } else {
            super.sayHello();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ResponseDispatcher.getInstance().setLastText("100");
    }

    @Override
    public void onStop() {
        super.onStop();
        ResponseDispatcher.getInstance().setLastText("99");
    }

    public void setBackgroundView(View backgroundView) {
        this.backgroundView = backgroundView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        keyboardPatch.disable();
        this.mDataArrays.clear();
        this.understanderResult = null;
        ivShortcut.setOnClickListener(null);
        ivShortcut = null;

        ivBgFragment = null;
        etChat = null;

        ivBgFragment = null;
        backgroundView = null;
        layoutContainer = null;
    }
}
