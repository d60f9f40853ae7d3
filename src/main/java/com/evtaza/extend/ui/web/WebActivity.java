package com.evtaza.extend.ui.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtaza.ui.BaseActivity;

/**
 * Screen that shows content in a WebView: a web address, or else HTML text. The layout named by
 * contentViewName, when there is one, is the screen's top bar; the web panel fills the rest.
 * Pulling the page down reloads it. getExtra() takes content from the intent's "content" extra;
 * subclasses may set content and contentViewName there themselves.
 */
public class WebActivity extends BaseActivity {
    public static final String EXTRA_CONTENT = "content";

    /** The address or HTML to show. */
    protected String content;
    /** Name of the layout resource for the top bar, or null. */
    protected String contentViewName;
    protected WebPanel webFragment;

    @Override
    public boolean getExtra() {
        String extra = getIntent() == null ? null : getIntent().getStringExtra(EXTRA_CONTENT);
        if (extra != null) {
            content = extra;
        }
        return true;
    }

    @Override
    public void initWidget() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        int layoutId = contentViewName == null ? 0
                : getResources().getIdentifier(contentViewName, "layout", getPackageName());
        if (layoutId != 0) {
            View header = LayoutInflater.from(this).inflate(layoutId, root, false);
            root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        webFragment = new WebPanel(this);
        root.addView(webFragment.getView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        initWebView();
    }

    /** Sets up the WebView: scripts and storage on, pages open inside it. */
    public void initWebView() {
        WebView webView = webFragment.getWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
    }

    @Override
    public boolean loadData() {
        if (content == null || content.length() == 0) {
            webFragment.showEmptyView(true);
            return false;
        }
        setRefreshing(true);
        if (content.matches("(?i)^(https?|file|about|data):.*")) {
            webFragment.getWebView().loadUrl(content);
        } else {
            webFragment.getWebView().loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
        return true;
    }

    /** Shows or hides the loading indicator. */
    public void setRefreshing(boolean refreshing) {
        if (webFragment != null) {
            webFragment.refreshLayout.setRefreshing(refreshing);
        }
    }

    /**
     * The web part of the screen (a plain view holder): the WebView inside a pull-to-reload
     * layout, and a note shown in its place while there is nothing to show.
     */
    public class WebPanel {
        private final FrameLayout view;
        private final SwipeRefreshLayout refreshLayout;
        private final WebView webView;
        private final TextView emptyView;

        WebPanel(Context context) {
            view = new FrameLayout(context);
            webView = new WebView(context);
            refreshLayout = new SwipeRefreshLayout(context);
            refreshLayout.addView(webView);
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    webView.reload();
                }
            });
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView v, String url, Bitmap favicon) {
                    showEmptyView(false);
                }

                @Override
                public void onPageFinished(WebView v, String url) {
                    setRefreshing(false);
                }
            });
            emptyView = new TextView(context);
            emptyView.setText("暂无内容");
            emptyView.setGravity(Gravity.CENTER);
            emptyView.setVisibility(View.GONE);
            view.addView(refreshLayout);
            view.addView(emptyView);
        }

        public View getView() {
            return view;
        }

        public WebView getWebView() {
            return webView;
        }

        public void showEmptyView(boolean show) {
            emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
            refreshLayout.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        if (webFragment != null) {
            webFragment.getWebView().destroy();
        }
        super.onDestroy();
    }
}
