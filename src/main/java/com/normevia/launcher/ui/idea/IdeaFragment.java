/*
 * Shows a list of ideas, each an IdeaInfo made of LineInfo lines, and lets the user add lines by
 * voice or typed text, open an idea's lines in a detail panel, pick a line to insert before, edit,
 * play, delete or share it, and search the list. Input runs through onInputStart, then onTextInput
 * gathering text into thisRecognizerResultStr, then onInputEnd, which commits a line and saves.
 * State is shared through the list adapter's operating IdeaInfo and its operate status ("newAdd",
 * "prepareEdit", "detailEditing"), and through view tags: layoutContentDetail holds a position map
 * and layoutContentDetailEdit holds the line being edited. EventBus LauncherEvent and MusicEvent
 * messages tie it to the launcher and playback.
 */
package com.normevia.launcher.ui.idea;

import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.UnderstanderResult;
import com.evtaza.app.KeyboardPatch;
import com.evtaza.app.callback.Task;
import com.evtaza.iflytek.manager.IflytekManager;
import com.evtaza.iflytek.speech.parser.SpeechResultParser;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.DateUtils;
import com.evtaza.utils.DensityUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.InputMethodUtils;
import com.evtaza.utils.JsonConvertUtils;
import com.evtaza.utils.PackageUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.intentutils.BundleData;
import com.evtaza.utils.log.Logger;
import com.evtaza.widget.recyclerview.OnScrollCallback;
import com.evtaza.widget.recyclerview.ScrollRecyclerView;
import com.normevia.launcher.app.FragmentCache;
import com.normevia.launcher.app.ShareHelper;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.app.cache.LauncherSettings;
import com.normevia.launcher.db.IdeaInfoManager;
import com.normevia.launcher.collection.LauncherHelper;
import com.normevia.launcher.event.LauncherEvent;
import com.normevia.launcher.event.LauncherEventData;
import com.normevia.launcher.event.MusicEvent;
import com.normevia.launcher.model.idea.IdeaInfo;
import com.normevia.launcher.model.idea.LineInfo;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.launcher.voice.VoiceManager;
import com.normevia.launcher.widget.recyclerview.LauncherLinearLayoutManager;
import com.normevia.withu.R;
import com.normevia.withu.command.WakeUpHelper;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.event.EventMusic;
import com.normevia.withu.ui.AssistantBasicFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The scroll callbacks below are all empty; initWidget registers this fragment as the recycler
 * view's scroll callback only to satisfy that hookup.
 */
public class IdeaFragment extends AssistantBasicFragment implements OnScrollCallback {

    /**
     * Host key read from the arguments in onCreate; the code compares it with
     * "LauncherFragmentsActivity", "bottom" and "home" to pick margins in initByTag and the exit
     * route in clickIvShortcut.
     */
    String tag;
    /**
     * Read from LauncherSettings at the start of initWidget, before initByTag uses it.
     */
    boolean isShowWindowWallpaper;
    /**
     * Built around layoutContainer and enabled in initWidget, then disabled first thing in
     * onDestroy.
     */
    KeyboardPatch keyboardPatch;

    View layoutBottom;
    CardView cardViewDetailBg;
    CardView cardViewListeningBg;
    CardView cardViewContentDetailEdit;
    LinearLayout llContentDetail;
    ImageButton ibLineBack;
    ImageButton ibLinePlay;
    ImageButton ibLineDelete;
    ImageButton ibLineShare;
    TextView tvContent;
    View layoutContentDetail;
    View layoutContentDetailEdit;
    EditText etContentDetail;
    View topbarAssistan;
    View layoutListening;
    View layoutSearchContainer;
    EditText etSearchbar;
    ImageView ivSearchClear;
    View layoutContainer;
    View layoutBottomBg;
    ImageView ivBgFragment;
    View backgroundView;

    private RecyclerViewDragDropManager recyclerViewDragDropManager;
    ScrollRecyclerView recyclerView;
    IdeaListAdapter ideaListAdapter;
    /**
     * The drag-and-drop wrapper around ideaListAdapter; this, not ideaListAdapter, is the adapter
     * set on the recycler view, and it is released through WrapperAdapterUtils in onDestroy.
     */
    RecyclerView.Adapter mWrappedAdapter;
    /**
     * Built in initLayoutIconMenu and anchored on layoutIcon; whether it is open is mirrored as
     * "opened" or "closed" in layoutIcon's tag.
     */
    com.b.a.a.a_2 layoutIconActionMenu;

    /**
     * Text gathered during one input session; onInputEnd resets it to "" on both branches, so each
     * session starts empty.
     */
    private String thisRecognizerResultStr = "";
    /**
     * Rebuilt on each showIdeaDetail call, one row per line, in line order, so a row's index
     * equals its line index.
     */
    ArrayList<TextView> contentDetailTextViews = new ArrayList<>();
    /**
     * Row ids are this base plus the line index, for example the third line's row gets id 100002,
     * which lets the row click handler tell the tapped row from the others.
     */
    int contentDetailTextViewsIdStart = 100000;

    /**
     * Filled in onCreate from the arguments; newInstance always stores null under this key.
     */
    UnderstanderResult understanderResult;
    /**
     * Copies edited text back into the line being edited; added in showContentDetailEdit and
     * removed in hiddenContentDetailEdit and onDestroy.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Text reaches the model only while a line is tagged; the tagged LineInfo is changed
            // in place, so the operating idea's content list sees the new text without a save call
            // here.
            if(layoutContentDetailEdit.getTag() != null) {
                LineInfo lineInfo = (LineInfo) layoutContentDetailEdit.getTag();
                if(lineInfo != null) {
                    lineInfo.setLineText(etContentDetail.getText().toString());
                }
            }
        }
    };
    /**
     * One listener for the line editor's four buttons and the background views that close the
     * detail panel.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch(v.getId()) {
                case R.id.ibLineDelete:
                    // Deleting needs a line under edit and an operating idea with a content list.
                    // Merged playback is stopped first, then the line is removed, its pcm file
                    // deleted, the editor closed, and the idea posted under "ideaInfo" so the
                    // async handler can rebuild the idea's wav from what remains.
                    if(layoutContentDetailEdit.getTag() != null && ideaListAdapter != null && ideaListAdapter.getOperatingIdeaInfo() != null && ideaListAdapter.getOperatingIdeaInfo().getContent() != null) {
                        stopMergedWavPlaying();
                        LineInfo lineInfo = (LineInfo) layoutContentDetailEdit.getTag();
                        // Removes by object through equals, not by index, so only the first
                        // matching line goes.
                        ideaListAdapter.getOperatingIdeaInfo().getContent().remove(lineInfo);
                        // The pcm path is derived from the idea and the line object, so it still
                        // resolves after the line has left the list.
                        FileUtils.deleteByPath(VoiceManager.getInstance().getPcmPath(ideaListAdapter.getOperatingIdeaInfo(), lineInfo));
                        hiddenContentDetailEdit();
                        LauncherEventData data = new LauncherEventData();
                        data.putData("ideaInfo",ideaListAdapter.getOperatingIdeaInfo());
                        EventBusHelper.post(new LauncherEvent("async_idea_merge_ideas_pcm_files_to_wav", data));

                    }
                    break;
                case R.id.ibLineBack:
                    hiddenContentDetailEdit();
                    break;
                case R.id.ibLinePlay:
                    // The tag cycles between "playing" and "stoped". "stoped" plays the line's pcm
                    // file; its end resets the button through "line_on_completion". A null tag
                    // takes the else branch, so the first press on a fresh button only stops the
                    // recorder and playback and sets "stoped".
                    if(ibLinePlay.getTag() != null && !"playing".equalsIgnoreCase((String)ibLinePlay.getTag())) {
                        LineInfo lineInfo = (LineInfo) layoutContentDetailEdit.getTag();
                        IdeaInfo ideaInfo = null;
                        if(lineInfo != null) {
                            if(ideaListAdapter != null && ideaListAdapter.getOperatingIdeaInfo() != null) {
                                ideaInfo = ideaListAdapter.getOperatingIdeaInfo();
                            }
                            if(ideaInfo != null) {
                                String pcmPath = VoiceManager.getInstance().getPcmPath(ideaInfo, lineInfo);
                                // Plays the line's own pcm file, not the idea's merged audio; the
                                // tag set below makes the next press stop it.
                                VoiceManager.getInstance().initRecorder().startPlaying(pcmPath);
                                ibLinePlay.setImageResource(R.drawable.ic_btn_stop);
                                ibLinePlay.setTag("playing");
                            }
                        }
                    } else {
                        VoiceManager.getInstance().initRecorder().stopRecording();
                        ibLinePlay.setImageResource(R.drawable.ic_btn_play);
                        ibLinePlay.setTag("stoped");
                    }
                    break;
                case R.id.ibLineShare:
                    // Shares only the text of the line being edited; nothing happens when no line
                    // is open.
                    if(layoutContentDetailEdit.getTag() != null) {
                        LineInfo lineInfo = (LineInfo) layoutContentDetailEdit.getTag();
                        ShareHelper.getInstance().shareText(getActivity(), null, lineInfo.getLineText(), "");
                    }
                    break;
                // Taps on the background, top bar or fragment image close the detail panels.
                case R.id.layoutBottomBg:
                case R.id.topbarAssistan:
                case R.id.ivBgFragment:
                    hiddenIdeaDetail();
                    break;
                case R.id.ivSearchClear:
                    // The search bar's watcher reacts to this and reloads the list with an empty
                    // key, which setAdapter also uses for the full list.
                    etSearchbar.setText("");
                    break;
                default:break;
            }
        }
    };

    public IdeaFragment() {

    }

    /**
     * Returns the fragment to its plain list state: keyboard, menu, search bar, recorder and both
     * detail panels are shut and their tags cleared. Merged playback is stopped before the
     * operating idea is cleared, since stopMergedWavPlaying reads that idea's play status. Every
     * idea still marked "playing" goes back to "normal", then all ideas from the repository are
     * saved.
     */
    private void backToInit() {
        InputMethodUtils.hideKeyboardWithContext(getActivity(), etChat);
        stopMergedWavPlaying();
        // false closes the menu without animation, as this runs as part of a full reset.
        closeTypeMenu(false);
        layoutSearchContainer.setVisibility(View.GONE);
        VoiceManager.getInstance().initRecorder().stopRecording();
        layoutContentDetailEdit.setVisibility(View.GONE);
        layoutContentDetail.setVisibility(View.GONE);
        layoutContentDetail.setTag(null);
        layoutContentDetailEdit.setTag(null);
        List<IdeaInfo> ideaInfos = AppRepository.getInstance().getIdeas();
        List<Integer> positions = new ArrayList<>();
        // Null entries are skipped; only ideas whose status matches "playing", ignoring case, are
        // reset.
        for(int i=0; i<ideaInfos.size(); i++) {
            if(ideaInfos.get(i) != null && "playing".equalsIgnoreCase(ideaInfos.get(i).getPlayStatus())) {
                ideaInfos.get(i).setPlayStatus("normal");
                positions.add(i);
            }
        }
        if(ideaListAdapter != null) {
            ideaListAdapter.setOperatingIdeaInfo(null);
        }

        IdeaInfoManager.getInstance().saveIdeas(AppRepository.getInstance().getIdeas(), true, null);
    }

    /**
     * Acts only when the menu exists and its a() check passes; layoutIcon's tag is then set to
     * "closed" so the icon's toggle stays in step.
     */
    private void closeTypeMenu(boolean isAnimated) {
        if(layoutIconActionMenu != null && layoutIconActionMenu.a()) {
            layoutIconActionMenu.b(isAnimated);
            layoutIcon.setTag("closed");
        }
    }

    /**
     * Closes the line editor and returns to the detail view. The watcher is removed before the
     * field is cleared, so setText("") does not wipe the line it was editing. If the idea was in
     * "detailEditing" and a row was selected, the detail is rebuilt with that row highlighted;
     * otherwise it opens with none (-1). The idea's init() runs after showIdeaDetail.
     */
    private void hiddenContentDetailEdit() {
        VoiceManager.getInstance().initRecorder().stopRecording();
        etContentDetail.removeTextChangedListener(textWatcher);
        layoutContentDetailEdit.setTag(null);
        layoutContentDetailEdit.setVisibility(View.GONE);
        etContentDetail.setText("");
        if(ideaListAdapter.getOperatingIdeaInfo() != null) {
            if("detailEditing".equalsIgnoreCase(ideaListAdapter.getOperatingIdeaInfo().getOperateStatus()) && layoutContentDetail.getTag() != null) {
                // The map was stored by the row click handler in showIdeaDetail; "position" is
                // that row's index, unboxed from an Integer.
                int position = (int)((HashMap)layoutContentDetail.getTag()).get("position");
                showIdeaDetail(position);
            } else {
                showIdeaDetail(-1);
            }
            ideaListAdapter.getOperatingIdeaInfo().init();
        }

        InputMethodUtils.hideKeyboardWithContext(getActivity(), etContentDetail);
    }

    /**
     * Hides both detail panels, refreshes the row being operated on, drops the selected-row map
     * and closes the menu with animation. Unlike backToInit it keeps the operating idea and does
     * not save. The views and the adapter are each null-checked.
     */
    private void hiddenIdeaDetail() {
        if(layoutContentDetailEdit != null) {
            layoutContentDetailEdit.setVisibility(View.GONE);
        }
        if(layoutContentDetail != null) {
            layoutContentDetail.setVisibility(View.GONE);
        }
        if(ideaListAdapter != null) {
            int pos = ideaListAdapter.getOperatePositon();
            ideaListAdapter.notifyItemChanged(pos);
        }
        if(layoutContentDetail != null) {
            layoutContentDetail.setTag(null);
        }
        closeTypeMenu(true);
    }

    /**
     * Sets the top offset of viewParent by host. "LauncherFragmentsActivity": top margin of
     * navigation bar height plus 10dp. Wallpaper shown and "bottom": 10dp when slide-up is fixed,
     * else 20dp plus the bar. Wallpaper shown and any other tag: home icon and top padding of 10dp
     * plus the bar. No wallpaper and "bottom": bar plus 10dp; otherwise nothing changes. At
     * density 2 with a 48px bar, 10dp is 20px, so the margin is 68px. The casts need viewParent to
     * sit in a RelativeLayout.
     */
    private void initByTag() {
        if("LauncherFragmentsActivity".equals(tag)) {
            int margin = DensityUtils.dipToPx(getActivity(), 10);
            int hh = LauncherHelper.getNavigationBarHeight(getActivity()) + margin;
            RelativeLayout.LayoutParams linearLayoutParams = (RelativeLayout.LayoutParams) viewParent.getLayoutParams();
            // The margins are set on the existing params object in place; no setLayoutParams call
            // follows.
            linearLayoutParams.setMargins(0, hh, 0, 0);
        } else if(isShowWindowWallpaper) {
            if("bottom".equals(tag)) {
                int margin = LauncherSettings.getInstance().isFixedSlideUp() ? DensityUtils.dipToPx(getActivity(), 10) :
                        DensityUtils.dipToPx(getActivity(),20) + LauncherHelper.getNavigationBarHeight(getActivity());
                RelativeLayout.LayoutParams linearLayoutParams = (RelativeLayout.LayoutParams) viewParent.getLayoutParams();
                linearLayoutParams.setMargins(0, margin, 0, 0);
            } else {
                ivShortcut.setImageResource(R.drawable.ic_circle_home);
                int padding = DensityUtils.dipToPx(getActivity(),10) + LauncherHelper.getNavigationBarHeight(getActivity());
                viewParent.setPadding(0, padding, 0, 0);
            }
        } else {
            if("bottom".equals(tag)) {
                int margin = DensityUtils.dipToPx(getActivity(), 10);
                int hh = LauncherHelper.getNavigationBarHeight(getActivity()) + margin;
                RelativeLayout.LayoutParams linearLayoutParams = (RelativeLayout.LayoutParams) viewParent.getLayoutParams();
                linearLayoutParams.setMargins(0, hh, 0, 0);
            }
        }
    }

    /**
     * Packs the tag and a null understanderResult into a BundleData under "data", the key onCreate
     * unpacks.
     */
    public static IdeaFragment newInstance(String tag) {
        Bundle args = new Bundle();
        BundleData bundleData = new BundleData("IdeaFragment");
        bundleData.put("tag", tag);
        bundleData.put("understanderResult", null);
        args.putParcelable("data", bundleData);
        IdeaFragment fragment = new IdeaFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Ends an input session: the listening panel is cleared and hidden. With collected text and an
     * operating idea, a LineInfo dated with the idea's last date is made. In "prepareEdit" with a
     * selected row, the row index goes to insertContent, so with row 2 of 5 selected, 2 is passed;
     * otherwise the line is appended. The idea is then saved, added to the repository and its row
     * refreshed. Empty text commits nothing.
     */
    private void onInputEnd() {
        tvContent.setText("");
        layoutListening.setVisibility(View.GONE);

        if(!StringUtils.isEmpty(thisRecognizerResultStr) && ideaListAdapter != null) {
            if(ideaListAdapter.getOperatingIdeaInfo() != null) {
                if("prepareEdit".equalsIgnoreCase(ideaListAdapter.getOperatingIdeaInfo().getOperateStatus()) && layoutContentDetail.getTag() != null) {
                    int lineNumber = (int)((HashMap)layoutContentDetail.getTag()).get("position");
                    LineInfo lineInfo = new LineInfo(ideaListAdapter.getOperatingIdeaInfo().getLastDate(), thisRecognizerResultStr);
                    ideaListAdapter.getOperatingIdeaInfo().insertContent(lineNumber, lineInfo);
                } else {
                    LineInfo lineInfo = new LineInfo(ideaListAdapter.getOperatingIdeaInfo().getLastDate(), thisRecognizerResultStr);
                    ideaListAdapter.getOperatingIdeaInfo().appendContent(lineInfo);
                }
            }
            if(ideaListAdapter.getOperatingIdeaInfo() != null) {
                IdeaInfoManager.getInstance().saveIdea(ideaListAdapter.getOperatingIdeaInfo());
                AppRepository.getInstance().addIdea(ideaListAdapter.getOperatingIdeaInfo());
                ideaListAdapter.notifyItemChanged(ideaListAdapter.getOperatePositon());
            }
            // Only when the idea is still in "prepareEdit" with a row selected is the detail
            // rebuilt, keeping the same row highlighted.
            if(ideaListAdapter.getOperatingIdeaInfo() != null && "prepareEdit".equalsIgnoreCase(ideaListAdapter.getOperatingIdeaInfo().getOperateStatus()) && layoutContentDetail.getTag() != null) {
                int lineNumber = (int)((HashMap)layoutContentDetail.getTag()).get("position");
                showIdeaDetail(lineNumber);
            }
            thisRecognizerResultStr = "";
        } else {
            thisRecognizerResultStr = "";
        }
    }

    /**
     * Ensures there is an idea to write into. With none, a new one gets the current time as
     * identification, create date and last date, and the adapter status becomes "newAdd";
     * otherwise only the last date moves. onInputEnd stamps the new line with this last date, so a
     * line carries the time its session began.
     */
    private void onInputStart() {
        long currentTimeMillis = DateUtils.getCurrentTimeMillis();
        if(ideaListAdapter.getOperatingIdeaInfo() == null) {
            ideaListAdapter.setOperateStatus("newAdd");
            IdeaInfo ideaInfo = new IdeaInfo();
            ideaInfo.setIdentification(currentTimeMillis);
            ideaInfo.setCreateDate(currentTimeMillis);
            ideaInfo.setLastDate(currentTimeMillis);
            ideaListAdapter.setOperatingIdeaInfo(ideaInfo);
        } else {
            ideaListAdapter.getOperatingIdeaInfo().setLastDate(currentTimeMillis);
        }
    }

    /**
     * Recognizer results arrive in chunks, so each is appended, and the listening panel shows the
     * whole text so far.
     */
    private void onTextInput(String text) {
        thisRecognizerResultStr += text;
        tvContent.setText(thisRecognizerResultStr);
    }

    /**
     * Opens the editor for one line with the idea's color. The line is tagged and its text filled
     * in before the watcher is attached, so filling the field does not write back. The
     * "detailEditing" status set here is what hiddenContentDetailEdit checks to restore the
     * selected row.
     */
    private void showContentDetailEdit(IdeaInfo ideaInfo, LineInfo lineInfo) {
        cardViewContentDetailEdit.setCardBackgroundColor(ideaInfo.getIdeaColorByType());
        layoutContentDetailEdit.setVisibility(View.VISIBLE);
        layoutContentDetailEdit.setTag(lineInfo);
        etContentDetail.setText(lineInfo.getLineText());
        etContentDetail.addTextChangedListener(textWatcher);

        // The status goes on the adapter's operating idea, not on the ideaInfo passed in.
        ideaListAdapter.getOperatingIdeaInfo().setOperateStatus("detailEditing");
    }

    /**
     * Rebuilds the detail panel with one tappable row per line of the operating idea. position
     * picks a row to highlight as "selected"; -1 or any index outside the rows highlights none.
     * The status becomes "prepareEdit" only when the idea has lines; an idea with no lines shows
     * an empty panel and keeps its status. The selected-row map on layoutContentDetail is left
     * unchanged here.
     */
    private void showIdeaDetail(int position) {
        IdeaInfo ideaInfo = ideaListAdapter.getOperatingIdeaInfo();
        if(ideaInfo != null) {
            cardViewDetailBg.setCardBackgroundColor(ideaInfo.getIdeaColorByType());
            layoutContentDetail.setVisibility(View.VISIBLE);
            llContentDetail.removeAllViews();

            if(!CollectionUtils.isEmpty(ideaInfo.getContent())) {
                contentDetailTextViews = new ArrayList<>();
                for(int i=0; i<ideaInfo.getContent().size(); i++) {
                    TextView textView = new TextView(getActivity());
                    textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    textView.setMinimumHeight(DensityUtils.dipToPx(getActivity(), 40));
                    textView.setPadding(DensityUtils.dipToPx(getActivity(), 10), 0, DensityUtils.dipToPx(getActivity(), 10), 0);
                    textView.setGravity(Gravity.CENTER_VERTICAL);
                    textView.setTextColor(ResourceUtils.getInstance().getColor(R.color.white));
                    // The dimension comes back in pixels and is turned into dp before setTextSize,
                    // which takes a scaled-pixel value by default.
                    textView.setTextSize(DensityUtils.pxToDip(getActivity(),ResourceUtils.getInstance().getDimension(R.dimen.text_size0)));
                    // Copies the loop index so the click listener below can capture it.
                    int itemPosition = i;
                    LineInfo lineInfo = ideaInfo.getContent().get(i);
                    textView.setText(lineInfo.getLineText());
                    textView.setId(contentDetailTextViewsIdStart + i);
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // first tap selects a line, a second tap on the selected line opens it for editing
                            for(TextView tView : contentDetailTextViews) {
                                if(tView.getId() != textView.getId()) {
                                    tView.setBackgroundColor(ideaInfo.getIdeaColorByType());
                                    tView.setTextColor(ResourceUtils.getInstance().getColor(R.color.white));
                                    tView.setTag("normal");
                                } else {
                                    if(tView.getTag() != null && "selected".equalsIgnoreCase((String) tView.getTag())) {
                                        Logger.log("to edit it");
                                        showContentDetailEdit(ideaInfo, lineInfo);
                                        break;
                                    }
                                    // This map on layoutContentDetail is how onInputEnd and
                                    // hiddenContentDetailEdit learn which row is selected.
                                    HashMap map = new HashMap();
                                    map.put("position", itemPosition);
                                    map.put("lineInfo", lineInfo);
                                    layoutContentDetail.setTag(map);
                                    tView.setBackgroundColor(ResourceUtils.getInstance().getColor(R.color.white));
                                    tView.setTextColor(ideaInfo.getIdeaColorByType());
                                    tView.setTag("selected");
                                }
                            }
                        }
                    });
                    contentDetailTextViews.add(textView);
                    llContentDetail.addView(textView);
                }
                // Row highlighting matches the click handler's "selected" look, so a second tap on
                // this row opens it for editing.
                if(position >= 0 && position < contentDetailTextViews.size()) {
                    contentDetailTextViews.get(position).setBackgroundColor(ResourceUtils.getInstance().getColor(R.color.white));
                    contentDetailTextViews.get(position).setTextColor(ideaInfo.getIdeaColorByType());
                    contentDetailTextViews.get(position).setTag("selected");
                }

                ideaInfo.setOperateStatus("prepareEdit");
            }
        }
    }

    /**
     * Posts a "CLOSE" music event only while the operating idea's play status is "playing"; a
     * missing adapter or idea makes the condition false. The status itself is not changed here.
     */
    private void stopMergedWavPlaying() {
        if(ideaListAdapter == null || ideaListAdapter.getOperatingIdeaInfo() == null ? false : "playing".equalsIgnoreCase(ideaListAdapter.getOperatingIdeaInfo().getPlayStatus())) {
            EventMusic eventMusic = new EventMusic();
            eventMusic.setOperation("CLOSE");
            EventBusHelper.post(eventMusic);
        }
    }

    private void updateSearchedIdeas() {
        // A null text is treated as an empty key; the results replace the adapter's items.
        String key = etSearchbar.getText() == null ? "" : etSearchbar.getText().toString();
        List<IdeaInfo> ideas = AppRepository.getInstance().searchIdeas(key);
        ideaListAdapter.setInfos(ideas);

    }

    /**
     * The shortcut tag is set in onTextChanged. With no tag or "close" the fragment is left:
     * keyboard hidden, detail closed through an event this fragment also receives, then routed by
     * tag. "home" goes home, "LauncherFragmentsActivity" finishes the activity, and "bottom", null
     * or any other tag collapse the slide-up. With "send" the typed text is committed.
     */
    @Override
    public void clickIvShortcut() {
        if(ivShortcut.getTag() == null || "close".equals(ivShortcut.getTag())) {
            InputMethodUtils.hideKeyboardWithContext(getActivity(), etChat);
            EventBusHelper.post(new LauncherEvent("sync_idea_hidden_content_detail", null));
            // A null tag becomes "" because a switch on a null String throws; "" then lands on the
            // default branch shared with "bottom".
            switch (tag == null ? "" : tag) {
                case "home":
                    EventBusHelper.post(new LauncherEvent("sync_home_to_home", null));
                    break;
                case "bottom":
                default:
                    // Posted without data, so this fragment's own handler reads dragType 0 and
                    // does not reset.
                    EventBusHelper.post(new LauncherEvent("sync_slide_up_collapsed", null));
                    break;
                case "LauncherFragmentsActivity":
                    if(getActivity() != null) {
                        getActivity().finish();
                    }
                    break;
            }
        } else {
            send();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_bene_idea;
    }

    /**
     * Forces speech recognition mode, so listenMeStart in this class always takes the recognition
     * branch.
     */
    @Override
    public void initAsrMode() {
        isAsrMode = true;
    }

    /**
     * Builds the floating menu from layoutIcon with one 40dp search button. Tapping that button
     * shows the search bar and its keyboard. layoutIcon toggles the menu, keeping its tag in step.
     */
    public void initLayoutIconMenu() {
        layoutIcon.setTag("closed");
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch(v.getId()) {
                    // search action button
                    case 4000:
                        layoutIconActionMenu.c(true);
                        layoutSearchContainer.setVisibility(View.VISIBLE);
                        InputMethodUtils.showKeyboard(getActivity(), etSearchbar);
                        break;
                }
            }
        };

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DensityUtils.dipToPx(getActivity(),40), DensityUtils.dipToPx(getActivity(),40));
        com.b.a.a.c_2.a_2 builder = new com.b.a.a.c_2.a_2(getActivity());
        ImageView icon = new ImageView(getActivity());
        icon.setLayoutParams(params);
        icon.setImageResource(R.drawable.search);
        com.b.a.a.c_2 btn_idea_add = builder.a(icon).a();
        // Must match the 4000 case in the listener above, which finds the button by this id.
        btn_idea_add.setId(4000);
        btn_idea_add.setPadding(5, 5, 5, 5);
        btn_idea_add.setBackground(ThemeManager.getInstance().getMenuIconDrawable());
        btn_idea_add.setOnClickListener(listener);

        layoutIconActionMenu = new com.b.a.a.a_2.b_2(getActivity())
                .a(90)
                .b(180)
                .c(DensityUtils.dipToPx(getActivity(),80))
                .a(btn_idea_add)
                .b(layoutIcon)
                .a();

        // The tag starts as "closed" above; tapping while "opened" closes the menu, otherwise it
        // opens and the tag becomes "opened".
        layoutIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                layoutIconActionMenu.c(true);
                if("opened".equalsIgnoreCase(layoutIcon.getTag().toString())) {
                    closeTypeMenu(true);
                    // closeTypeMenu sets "closed" only when the menu's a() check passes, so the
                    // tag is set here as well to keep the toggle in step.
                    layoutIcon.setTag("closed");
                } else {
                    layoutIconActionMenu.a(true);
                    layoutIcon.setTag("opened");
                }
            }
        });
    }

    /**
     * Binds views and wires listeners. The wallpaper flag is read before initByTag uses it, and
     * super.initWidget creates the root view that every lookup needs. The drag manager is
     * configured before setAdapter, which wraps the adapter and attaches the recycler through it.
     * With no ideas in the repository a load is posted, and its "sync_load_ideas_ok" reply
     * refreshes the list.
     */
    @Override
    public View initWidget(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        isShowWindowWallpaper = LauncherSettings.getInstance().isShowWindowWallpaper();
        View rootView = super.initWidget(inflater, container, savedInstanceState);
        layoutContainer = rootView.findViewById(R.id.layoutContainer);
        initByTag();
        initLayoutIconMenu();

        // Returns true, consuming the event, so any touch that reaches the detail panel itself,
        // starting with the first down event, closes the detail.
        View.OnTouchListener backToHomeTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hiddenIdeaDetail();
                return true;
            }
        };

        ivBgFragment = (ImageView) rootView.findViewById(R.id.ivBgFragment);
        ivBgFragment.setVisibility(View.VISIBLE);
        layoutBottomBg = rootView.findViewById(R.id.layoutBottomBg);
        layoutBottomBg.setOnClickListener(clickListener);
        layoutBottom = rootView.findViewById(R.id.layoutBottom);
        topbarAssistan = rootView.findViewById(R.id.topbarAssistan);
        topbarAssistan.setOnClickListener(clickListener);
        layoutSearchContainer = rootView.findViewById(R.id.layoutSearchContainer);
        ivSearchClear = (ImageView) rootView.findViewById(R.id.ivSearchClear);
        ivSearchClear.setOnClickListener(clickListener);
        etSearchbar = (EditText) rootView.findViewById(R.id.etSearchbar);
        etSearchbar.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the search text is non-empty, and the list is
                // searched again on every change.
                ivSearchClear.setVisibility(s.length() > 0 ? View.VISIBLE :  View.GONE);

                updateSearchedIdeas();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvContent = (TextView) rootView.findViewById(R.id.tvContent);
        layoutListening = rootView.findViewById(R.id.layoutListening);
        ibLineBack = (ImageButton) rootView.findViewById(R.id.ibLineBack);
        ibLinePlay = (ImageButton) rootView.findViewById(R.id.ibLinePlay);
        ibLineDelete = (ImageButton) rootView.findViewById(R.id.ibLineDelete);
        ibLineShare = (ImageButton) rootView.findViewById(R.id.ibLineShare);
        ibLineBack.setOnClickListener(clickListener);
        ibLinePlay.setOnClickListener(clickListener);
        ibLineDelete.setOnClickListener(clickListener);
        ibLineShare.setOnClickListener(clickListener);

        cardViewDetailBg = (CardView) rootView.findViewById(R.id.cardViewDetailBg);
        cardViewListeningBg = (CardView) rootView.findViewById(R.id.cardViewListeningBg);
        cardViewContentDetailEdit = (CardView) rootView.findViewById(R.id.cardViewContentDetailEdit);
        llContentDetail = (LinearLayout) rootView.findViewById(R.id.llContentDetail);
        layoutContentDetail = rootView.findViewById(R.id.layoutContentDetail);
        layoutContentDetail.setOnTouchListener(backToHomeTouchListener);
        layoutContentDetailEdit = rootView.findViewById(R.id.layoutContentDetailEdit);
        etContentDetail = (EditText) rootView.findViewById(R.id.etContentDetail);

        recyclerView = (ScrollRecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LauncherLinearLayoutManager(getContext()));
        recyclerView.setOnScrollCallback(this);
        recyclerViewDragDropManager = new RecyclerViewDragDropManager();

        // Dragging starts only from a 750 ms long press, not from moving a finger, and drop
        // targets are checked before a drop.
        recyclerViewDragDropManager.setInitiateOnLongPress(true);
        recyclerViewDragDropManager.setInitiateOnMove(false);
        recyclerViewDragDropManager.setCheckCanDropEnabled(true);

        recyclerViewDragDropManager.setLongPressTimeout(750);
        recyclerViewDragDropManager.setDragStartItemAnimationDuration(250);
        // The dragged row keeps full opacity, grows to 1.1 times its size and is not rotated.
        recyclerViewDragDropManager.setDraggingItemAlpha(1.0f);
        recyclerViewDragDropManager.setDraggingItemScale(1.1f);
        recyclerViewDragDropManager.setDraggingItemRotation(0.0f);

        // Starts in voice mode; onSpeechTextChanged flips this tag between "speech" and "text".
        ivSpeechTextChange.setTag("speech");
        keyboardPatch = new KeyboardPatch(getActivity(), layoutContainer);
        // Turns the keyboard patch's navigation-bar handling on or off to match the
        // LauncherSettings flag.
        if(LauncherSettings.getInstance().isSomethingWrongWhenHiddenNavigationBar()) {
            keyboardPatch.setFixNavigationBar(true);
        } else {
            keyboardPatch.setFixNavigationBar(false);
        }
        keyboardPatch.enable();
        VoiceManager.getInstance();

        setAdapter();
        if(CollectionUtils.isEmpty(AppRepository.getInstance().getIdeas())) {
            EventBusHelper.post(new LauncherEvent("async_load_ideas", null));
        }

        return rootView;
    }

    @Override
    public boolean isEventBusEnable() {
        return true;
    }

    /**
     * Starts listening: wake-up is stopped, the speech hold applied and any Iflytek session
     * stopped. Recognition mode is then forced, so with an adapter present onInputStart makes sure
     * an operating idea exists, the listening panel shows in its color, and recognition starts for
     * that idea. Results return through onRecognizerResult. Without an adapter nothing starts.
     */
    @Override
    public void listenMeStart() {
        WakeUpHelper.postStopWakeUpEvent();
        speechHold();
        IflytekManager.getInstance().stop();
        JsonConvertUtils.logJson(bundleData);
        initAsrMode();
        Logger.log("listenMeStart isAsrMode：" + isAsrMode);
        if(ideaListAdapter != null) {
            if(isAsrMode) {
                onInputStart();
                IdeaInfo ideaInfo = ideaListAdapter.getOperatingIdeaInfo();
                if(ideaInfo != null) {
                    cardViewListeningBg.setCardBackgroundColor(ideaInfo.getIdeaColorByType());
                    layoutListening.setVisibility(View.VISIBLE);
                }
                VoiceManager.getInstance().startRecognition(getActivity(), ideaListAdapter.getOperatingIdeaInfo(), recognizerListener);
            } else {
                IflytekManager.getInstance().startUnderstanding(this.getActivity(), this.speechUnderstanderListener);
            }
        }
    }

    /**
     * Unpacks the tag and understander result packed by newInstance. Any exception here is
     * swallowed and leaves the fields null; clickIvShortcut then routes a null tag like "bottom".
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            Bundle bundle = this.getArguments();
            if(bundle != null) {
                BundleData bundleData = bundle.getParcelable("data");
                if(bundleData != null) {
                    if(bundleData.containsKey("tag")) {
                        tag = (String) bundleData.get("tag");
                    }
                    if(bundleData.containsKey("understanderResult")) {
                        understanderResult = (UnderstanderResult) bundleData.get("understanderResult");
                    }
                }
            }
        } catch(Exception e) {

        }
    }

    /**
     * Tears down in order: keyboard patch, EventBus subscription and data list, then the drag
     * manager and its wrapper adapter before the list adapter, then the recycler is detached. The
     * text watcher is removed before etContentDetail is dropped.
     */
    @Override
    public void onDestroy() {
        keyboardPatch.disable();
        EventBusHelper.unregisterSubscriber(this);
        mDataArrays.clear();
        if(recyclerViewDragDropManager != null) {
            recyclerViewDragDropManager.release();
            recyclerViewDragDropManager = null;
        }

        if (mWrappedAdapter != null) {
            com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils.releaseAll(mWrappedAdapter);
            mWrappedAdapter = null;
        }

        if(ideaListAdapter != null) {
            ideaListAdapter.destory();
        }
        if(recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if(textWatcher != null) {
            etContentDetail.removeTextChangedListener(textWatcher);
        }
        etContentDetail = null;

        ideaListAdapter = null;
        recyclerViewDragDropManager = null;
        cardViewContentDetailEdit = null;
        cardViewListeningBg = null;
        cardViewDetailBg = null;
        super.onDestroy();
    }

    /**
     * Runs on the main thread. A home pager selection resets and closes the detail when a "home"
     * fragment is cached. Show and hide requests open or close the detail. "sync_load_ideas_ok"
     * refreshes the list. A slide-up collapse resets only when a "bottom" fragment is cached and
     * dragType is 4.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLauncherEvent(LauncherEvent launcherEvent) {
        LauncherEventData data = launcherEvent.getData();
        switch (launcherEvent.getWhatHappend()) {
            case "sync_home_view_pager_selected":
                if(FragmentCache.getInstance().getFragment("home") != null) {
                    backToInit();
                    hiddenIdeaDetail();
                }
                break;

            case "sync_idea_hidden_content_detail":
                hiddenIdeaDetail();
                break;

            case "sync_idea_show_content_detail":
                IdeaInfo ideaInfo = (IdeaInfo) data.getData("ideaInfo");
                // Shows the adapter's operating idea with no row selected.
                showIdeaDetail(-1);
                break;

            case "sync_load_ideas_ok":
                ideaListAdapter.notifyDataSetChanged();
                break;
            case "sync_slide_up_collapsed":
                if(FragmentCache.getInstance().getFragment("bottom") != null) {
                    // A missing data object or key counts as 0, so a collapse posted without data,
                    // as in clickIvShortcut, does not reset.
                    int dragType = data != null && data.containsKey("dragType") ? (int) data.getData("dragType") : 0;
                    if(dragType == 4) {
                        backToInit();
                    }
                }
                break;
        }
    }

    /**
     * "line_on_completion" puts the single-line play button back to play and "stoped", so the next
     * press plays again. "ON_COMPLETION" ends merged playback for the operating idea and refreshes
     * its row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicEvent(MusicEvent musicEvent) {
        if(musicEvent == null || musicEvent.getWhat() == null) {
            return;
        }

        switch (musicEvent.getWhat()) {
            case "line_on_completion":
                ibLinePlay.setImageResource(R.drawable.ic_btn_play);
                ibLinePlay.setTag("stoped");
                break;
            case "ON_COMPLETION":
                // Runs before the status is set to "stoped", because stopMergedWavPlaying posts
                // its close only while the status is still "playing".
                stopMergedWavPlaying();
                if(ideaListAdapter != null && ideaListAdapter.getOperatingIdeaInfo() != null) {
                    ideaListAdapter.getOperatingIdeaInfo().setPlayStatus("stoped");
                    ideaListAdapter.notifyChanged(ideaListAdapter.getOperatePositon());
                }
                break;
        }
    }

    /**
     * Each result chunk is parsed and appended. After the last one, onInputEnd runs a second
     * later, so the listening panel, which onInputEnd clears and hides, keeps showing the full
     * text for that second.
     */
    @Override
    public void onRecognizerResult(RecognizerResult recognizerResult, boolean isLast) {
        super.onRecognizerResult(recognizerResult, isLast);

        if(null != recognizerResult) {
            String text = SpeechResultParser.parse(recognizerResult.getResultString());
            Logger.log("onResult!!! isLast:"+isLast+" text:"+ text);

            onTextInput(text);

            if(isLast) {
                PackageUtils.runDelayed(1000, new Task() {
                    @Override
                    public void execute(Object... objects) {
                        onInputEnd();
                    }
                });
            }
        }
    }

    @Override
    public void onScrollToTop() {

    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    public void onScrollUp(ScrollRecyclerView scrollRecyclerView, int i) {

    }

    @Override
    public void onScrollDown(ScrollRecyclerView scrollRecyclerView, int i) {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i1) {

    }

    @Override
    public void onScrollStateChanged(ScrollRecyclerView scrollRecyclerView, int i) {

    }

    /**
     * Toggles between the voice button and the text field. Going to text shows the keyboard; going
     * back to voice hides it and clears the field.
     */
    @Override
    public void onSpeechTextChanged() {
        if("speech".equals(ivSpeechTextChange.getTag())) {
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
            etChat.setText("");
        }
    }

    /**
     * Blank text, for example only spaces, sets the shortcut to "close" with a home icon when the
     * tag is "home" and a close icon otherwise; any other text sets "send", which clickIvShortcut
     * reads to commit.
     */
    @Override
    public void onTextChanged(CharSequence text) {
        if(StringUtils.isBlank(text.toString())) {
            ivShortcut.setTag("close");
            if("home".equals(tag)) {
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
    public void sayHello() {

    }

    /**
     * Typed text takes the same path as speech: start, append, end. The field is cleared first.
     * Empty text still creates or dates the operating idea, but onInputEnd commits no line.
     */
    @Override
    protected void send() {
        String text = etChat.getText().toString();
        etChat.setText("");
        onInputStart();
        onTextInput(text);
        onInputEnd();
    }

    /**
     * Needs recyclerViewDragDropManager to exist, as initWidget arranges. The wrapper, not the
     * bare adapter, goes to the recycler, and attachRecyclerView follows setAdapter. The list
     * starts as the result of an empty-key search.
     */
    public void setAdapter() {
        ideaListAdapter = new IdeaListAdapter(getActivity(), recyclerView);
        mWrappedAdapter = recyclerViewDragDropManager.createWrappedAdapter(ideaListAdapter);

        com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator animator = new com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator();

        recyclerView.setAdapter(mWrappedAdapter);
        recyclerView.setItemAnimator(animator);

        recyclerViewDragDropManager.attachRecyclerView(recyclerView);

        List<IdeaInfo> idea = AppRepository.getInstance().searchIdeas("");
        ideaListAdapter.setInfos(idea);
    }

    public void setBackgroundView(View view) {
        backgroundView = view;
    }

    @Override
    public void speechEnd() {
        super.speechEnd();
    }
}
