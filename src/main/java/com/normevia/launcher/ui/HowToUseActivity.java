/*
 * Supplies MarkdownActivity with the how-to-use title and the text of the how_to_use.md asset as
 * its content.
 */
package com.normevia.launcher.ui;

import com.evtaza.utils.AssetUtils;
import com.evtaza.utils.ResourceUtils;
import com.normevia.withu.R;

public class HowToUseActivity extends MarkdownActivity {
    @Override
    public void initTitleAndContent() {
        titleView.setText(ResourceUtils.getInstance().getString(R.string.how_to_use));
        content = AssetUtils.readAssetFile(this, "how_to_use.md");
    }
}
