/*
 * Shows the app's how-to-use guide: the text of the how_to_use.md asset is rendered as rich text
 * with RichText into tvMarkdown, under an app bar tinted with the current theme color.
 */
package com.normevia.launcher.ui;

import android.support.design.widget.AppBarLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.AssetUtils;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.withu.R;
import com.normevia.withu.core.common.AppSetup;
import com.zzhoujay.richtext.RichText;

public class MarkdownActivity extends LauncherBasicActivity {
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.tvMarkdown)
    TextView tvMarkdown;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    String content;

    @Override
    public int getLayoutId() {
        return R.layout.activity_markdown;
    }

    @Override
    public void initTheme() {
        super.initTheme();
        // The default theme setup runs after the base class's own theme setup.
        AppSetup.applyDefaultTheme(MarkdownActivity.this, null, true, false);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        int currentTheme = ThemeManager.getInstance().getThemeColor();
        // The theme color is read once during setup, so the bar keeps it until the activity is
        // created again.
        appBarLayout.setBackgroundColor(currentTheme);
        // This has to come before the render below, since it fills content.
        initTitleAndContent();
        // If the asset yields null or empty text, the markdown view keeps whatever the layout put
        // in it.
        if (content != null && !StringUtils.isEmpty(content)) {
            RichText.a(content).into(tvMarkdown);
        }
    }

    @OnClick(R.id.back)
    public void onBackClick() {
        finish();
    }

    public void initTitleAndContent() {
        titleView.setText(ResourceUtils.getInstance().getString(R.string.how_to_use));
        content = AssetUtils.readAssetFile(MarkdownActivity.this, "how_to_use.md");

    }
}
