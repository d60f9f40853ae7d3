/*
 * Shows the current wisdom quote with its author, a switch for the personal motto setting, and an
 * editable list of URLs kept in the WisdomSettings config. On creation it either requests a new
 * quote from WisdomProvider or asks it to resend the last one, and IFlytekEvent answers tagged
 * "wisdom" are split into content and author by initWisdom. At start the URL list adapter is
 * created only when the config already holds URLs; otherwise it appears after a long press on the
 * wisdom view. The adapter reads URLs from the config when it is built, and every add through the
 * header dialog or removal by long press writes the list back with setUrls and rebinds all rows.
 */
package com.normevia.launcher.ui;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.evtaza.iflytek.model.Answer;
import com.evtaza.iflytek.model.UnderstandResponse;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.intentutils.BundleData;
import com.evtaza.widget.recyclerview.OnScrollCallback;
import com.evtaza.widget.recyclerview.ScrollRecyclerView;
import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.evtaza.widget.textview.WithTitleTextView;
import com.normevia.launcher.app.ShareHelper;
import com.normevia.launcher.app.WisdomSettings;
import com.normevia.launcher.app.cache.LauncherCache;
import com.normevia.launcher.voice.WisdomProvider;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.launcher.model.wisdom.WisdomConfig;
import com.normevia.launcher.widget.recyclerview.LauncherLinearLayoutManager;
import com.normevia.withu.R;
import com.normevia.withu.event.IFlytekEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WisdomToolsboxActivity extends LauncherBasicActivity implements OnScrollCallback {
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    public LinearLayoutManager linearLayoutManager;
    @BindView(R.id.recyclerView)
    ScrollRecyclerView recyclerView;
    int themeColor;
    public TinyToolAdapter tinyToolAdapter;
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.tvWho)
    TextView tvWho;
    @BindView(R.id.viewWisdom)
    View viewWisdom;
    @BindView(R.id.wsbtvWisdomUsePersonalMotto)
    WithSwitchButtonTextView wsbtvWisdomUsePersonalMotto;
    public boolean isShowing = false;

    /**
     * Lays out the URL rows first, followed by one header row holding the add button.
     */
    class TinyToolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public static final int HEADER_VIEW = 1;
        public static final int NORMALER_VIEW = 0;
        MaterialDialog addUrlDialog;
        /**
         * Always counted, so the header row is present even when there are no URLs.
         */
        int headerSize = 1;
        private Activity activity;
        private LayoutInflater inflater;
        /**
         * Stays null when the config had no URLs, until the first one is added through the dialog.
         */
        List<String> urls;

        class TinyToolHeaderViewHolder extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder {
            ImageButton imageButton;

            public TinyToolHeaderViewHolder(View v) {
                super(v);
                this.imageButton = (ImageButton) v.findViewById(R.id.imageButton);
                // A click on the header button opens a text input dialog for a new URL.
                this.imageButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        // autoDismiss(false) keeps the dialog open after a rejected entry, so the
                        // user can correct it; inputType 1 is InputType.TYPE_CLASS_TEXT.
                        TinyToolAdapter.this.addUrlDialog = new MaterialDialog.Builder(TinyToolAdapter.this.activity).title(R.string.add_new).cancelable(true).autoDismiss(false).inputType(1).input(R.string.input_here, 0, new MaterialDialog.InputCallback() {
                            public void onInput(MaterialDialog materialDialog, CharSequence charSequence) {
                                if (charSequence == null || StringUtils.isEmpty(charSequence.toString()) || !(charSequence.toString().startsWith("http://") || charSequence.toString().startsWith("Http://") || charSequence.toString().startsWith("https://") || charSequence.toString().startsWith("Https://"))) {
                                    ToastUtils.show(TinyToolAdapter.this.activity, R.string.error_in_add_url);
                                    return;
                                }
                                // The dialog closes only on valid input.
                                materialDialog.dismiss();
                                if (TinyToolAdapter.this.urls == null) {
                                    TinyToolAdapter.this.urls = new ArrayList<>();
                                }
                                TinyToolAdapter.this.urls.add(charSequence.toString());
                                // The updated list is written back to the config before the rows
                                // are rebound.
                                WisdomSettings.getInstance().getWisdomConfig().setUrls(TinyToolAdapter.this.urls);
                                TinyToolAdapter.this.notifyDataSetChanged();
                            }
                        }).show();
                    }
                });
            }
        }

        class TinyToolViewHolder extends com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder {
            ImageButton imageButton;
            ImageButton imageButton1;
            WithTitleTextView wttv;

            public TinyToolViewHolder(View v) {
                super(v);
                this.imageButton = (ImageButton) v.findViewById(R.id.imageButton);
                this.imageButton1 = (ImageButton) v.findViewById(R.id.imageButton1);
                this.wttv = (WithTitleTextView) v.findViewById(R.id.wttv);
                // A long press on a row removes its URL; because the header comes last, the
                // position equals the list index, so with urls [a,b,c] positions 0 to 2 are a, b
                // and c and position 3 is the header.
                this.wttv.setOnLongClickListener(new View.OnLongClickListener() {
                    public boolean onLongClick(View view) {
                        int id = TinyToolViewHolder.this.getAdapterPosition();
                        TinyToolAdapter.this.urls.remove(id);
                        WisdomSettings.getInstance().getWisdomConfig().setUrls(TinyToolAdapter.this.urls);
                        TinyToolAdapter.this.notifyDataSetChanged();
                        return true;
                    }
                });
            }
        }

        public TinyToolAdapter(Activity activity) {
            this.activity = activity;
            this.inflater = (LayoutInflater) activity.getSystemService("layout_inflater");
            // URLs are loaded only when the config exists and its list is non-empty; otherwise
            // urls stays null.
            WisdomConfig wisdomConfig = WisdomSettings.getInstance().getWisdomConfig();
            if (!(wisdomConfig == null || CollectionUtils.isEmpty(wisdomConfig.getUrls()))) {
                this.urls = wisdomConfig.getUrls();
            }
            setHasStableIds(true);
        }

        public int getItemCount() {
            // For example, null urls give 1 (the header only) and 3 URLs give 4.
            return this.urls == null ? this.headerSize : this.urls.size() + this.headerSize;
        }

        public long getItemId(int position) {
            return (long) position;
        }

        // The header is the last item of the list.
        public int getItemViewType(int position) {
            // With 3 URLs the count is 4, so only position 3 returns 1; with no URLs, position 0
            // is the header.
            return position == getItemCount() + -1 ? 1 : 0;
        }

        public List<String> getUrls() {
            return this.urls;
        }

        public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
            // The holder's class follows the view type chosen in onCreateViewHolder, so the cast
            // in each branch matches.
            if (h instanceof TinyToolViewHolder) {
                setView((TinyToolViewHolder) h, position);
            } else {
                setHeaderView((TinyToolHeaderViewHolder) h, position);
            }
        }

        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder viewHolder;
            // Type 1 inflates the header layout; every other type reuses the Wi-Fi item layout for
            // a URL row.
            if (viewType == 1) {
                viewHolder = new TinyToolHeaderViewHolder(this.inflater.inflate(R.layout.tiny_tools_wisdom_header, null));
            } else {
                viewHolder = new TinyToolViewHolder(this.inflater.inflate(R.layout.tiny_tools_item_wifi, null));
            }
            return viewHolder;
        }

        /**
         * Binding the header does nothing, because its click handler is attached when the holder
         * is built.
         */
        public void setHeaderView(TinyToolHeaderViewHolder h, int id) {
        }

        public void setView(TinyToolViewHolder h, final int id) {
            // Positions outside the URL list, such as the trailing header, are not bound here.
            if (!CollectionUtils.isEmpty(this.urls) && id < this.urls.size()) {
                h.wttv.setTitle((String) this.urls.get(id));
                // The share text is the wisdom label, then "URL:" and the URL, a newline, and the
                // send_from_bene string; the second button shares it as a webpage and the first as
                // plain text.
                final String shareContent = new StringBuilder().append(ResourceUtils.getInstance().getString(R.string.wisdom)).append("URL:").append((String) this.urls.get(id)).append("\n").append(ResourceUtils.getInstance().getString(R.string.send_from_bene)).toString();
                h.imageButton1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        ShareHelper.getInstance().shareWebpage(WisdomToolsboxActivity.this, ResourceUtils.getInstance().getString(R.string.shared_wisdom_url_to_you), shareContent, null);
                    }
                });
                h.imageButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        ShareHelper.getInstance().shareText(WisdomToolsboxActivity.this, ResourceUtils.getInstance().getString(R.string.share), shareContent, null);
                    }
                });
            }
        }
    }

    /**
     * Splits the text through WisdomProvider; only a two-part result yields content and author,
     * and a null result leaves both views as they were.
     */
    private void initWisdom(String text) {
        String[] contents = WisdomProvider.getInstance().splitWisdomText(text);
        if (contents != null) {
            String content = null;
            String who = null;
            if (contents.length == 2) {
                content = contents[0];
                who = contents[1];
            }
            // An empty content, including any split that is not exactly two parts, shows the
            // default quote and author with the author visible.
            if (StringUtils.isEmpty(content)) {
                this.tvContent.setText(R.string.bene_wisdom_content);
                this.tvWho.setText(R.string.bene_wisdom_who);
                this.tvWho.setVisibility(View.VISIBLE);
                return;
            }
            this.tvContent.setText(content);
            // The content is shown, but an empty author hides the author view entirely.
            if (StringUtils.isEmpty(who)) {
                this.tvWho.setVisibility(View.GONE);
                return;
            }
            // This undoes a GONE set by an earlier call.
            this.tvWho.setVisibility(View.VISIBLE);
            this.tvWho.setText(who);
        }
    }

    public int getLayoutId() {
        return R.layout.activity_wisdom_toolbox;
    }

    public void initWidget() {
        super.initWidget();
        this.themeColor = ThemeManager.getInstance().getThemeColor();
        this.appBarLayout.setBackgroundColor(this.themeColor);
        this.titleView.setText(ResourceUtils.getInstance().getString(R.string.wisdom));
        // The switch is checked before the listener is attached, so setting the stored value does
        // not trigger the handler.
        this.wsbtvWisdomUsePersonalMotto.setChecked(WisdomSettings.getInstance().isUsePersonalMotto());
        this.wsbtvWisdomUsePersonalMotto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                // A toggle stores the setting, redraws the quote from the last wisdom, and flags
                // the launcher to refresh.
                WisdomSettings.getInstance().setUsePersonalMotto(checked);
                WisdomToolsboxActivity.this.initWisdom(WisdomSettings.getInstance().getWisdomConfig().getLastWisdom());
                LauncherCache.getInstance().setNeedRefreshLauncher(true);
            }
        });
        this.linearLayoutManager = new LauncherLinearLayoutManager(this);
        this.recyclerView.setLayoutManager(this.linearLayoutManager);
        this.recyclerView.setOnScrollCallback(this);
    }

    public void initWindow() {
        super.initWindow();
    }

    public boolean isEventBusEnable() {
        return true;
    }

    @OnClick({R.id.back})
    public void onBackClick() {
        finish();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter is created here only when the config holds at least one URL.
        if (!(WisdomSettings.getInstance().getWisdomConfig() == null || CollectionUtils.isEmpty(WisdomSettings.getInstance().getWisdomConfig().getUrls()))) {
            setAdapter(true);
        }
        // With no config or an empty last wisdom a new quote is requested for "zh-CN"; otherwise
        // the provider is asked to resend the last one.
        if (WisdomSettings.getInstance().getWisdomConfig() == null || StringUtils.isEmpty(WisdomSettings.getInstance().getWisdomConfig().getLastWisdom())) {
            WisdomProvider.getInstance().requestWisdom("zh-CN");
        } else {
            WisdomProvider.getInstance().sendLastWisdom();
        }
    }

    /**
     * Unlike the Wi-Fi screen, the list is detached before super.onDestroy runs.
     */
    protected void onDestroy() {
        if (this.recyclerView != null) {
            this.recyclerView.setItemAnimator(null);
            this.recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
        this.tinyToolAdapter = null;
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIFlytekEvent(IFlytekEvent event) {
        // The defaults are set first, so any event that lacks a usable "wisdom" answer, including
        // one with a different tag, leaves the default quote showing.
        this.tvContent.setText(R.string.bene_wisdom_content);
        this.tvWho.setText(R.string.bene_wisdom_who);
        if (event != null) {
            BundleData data = event.getBundleData();
            String type = data.getTag();
            if (type != null) {
                if ("wisdom".equals(type)) {
                    UnderstandResponse response = (UnderstandResponse) data.getObject("understandResponse");
                    if (response != null) {
                        Answer answer = response.getAnswer();
                        if (answer != null && !StringUtils.isEmpty(answer.getText())) {
                            initWisdom(answer.getText());
                        }
                    }
                }
            }
        }
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onResume() {
        super.onResume();
        if (this.tinyToolAdapter != null) {
            this.tinyToolAdapter.notifyDataSetChanged();
        }
    }

    public void onScrollDown(ScrollRecyclerView recyclerView, int dy) {
    }

    /**
     * A state of 0 is RecyclerView's idle state, so every row is rebound once scrolling stops.
     */
    public void onScrollStateChanged(ScrollRecyclerView scrollRecyclerView, int newState) {
        if (newState == 0 && this.tinyToolAdapter != null) {
            this.tinyToolAdapter.notifyDataSetChanged();
        }
    }

    public void onScrollToBottom() {
    }

    public void onScrollToTop() {
    }

    public void onScrollUp(ScrollRecyclerView recyclerView, int dy) {
    }

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    }

    protected void onStop() {
        super.onStop();
        this.isShowing = false;
    }

    /**
     * Each call builds a fresh adapter, which rereads the URLs from the config.
     */
    public void setAdapter(boolean scrollTop) {
        this.tinyToolAdapter = new TinyToolAdapter(this);
        DraggableItemAnimator animator = new DraggableItemAnimator();
        this.recyclerView.setAdapter(this.tinyToolAdapter);
        this.recyclerView.setItemAnimator(animator);
    }

    @OnClick({R.id.viewWisdom})
    public void viewWisdomClick() {
        WisdomProvider.getInstance().requestWisdom("zh-CN");
    }

    /**
     * A long press rebuilds the adapter, which shows the list with its add header even when no
     * URLs are saved; returning true consumes the press.
     */
    @OnLongClick({R.id.viewWisdom})
    public boolean viewWisdomLongClick() {
        setAdapter(true);
        return true;
    }
}
