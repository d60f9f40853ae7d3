/*
 * Fills the MarkdownActivity title with the thanks string and its content with the text of the
 * thanks_open_source.md asset.
 */
package com.normevia.launcher.ui;

import com.evtaza.utils.AssetUtils;
import com.evtaza.utils.ResourceUtils;
import com.normevia.withu.R;

/**
 * 致谢列表
 */
public class ThanksOpenSourceActivity extends MarkdownActivity {

    @Override
    public void initTitleAndContent() {

        titleView.setText(ResourceUtils.getInstance().getString(R.string.thanks_open_source));
        content = AssetUtils.readAssetFile(
                this, "thanks_open_source.md");

    }

}
