/*
 * Help screen that reads the text asset named wizard and shows it in a single TextView, turning
 * escaped line breaks in that text into real ones. If the asset reads as null or empty, the view
 * is left unchanged.
 */
package com.normevia.withu.ui;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtaza.utils.StringUtils;
import com.evtaza.utils.AssetUtils;
import com.normevia.withu.R;
import com.normevia.withu.ResourceIds;
import com.normevia.withu.core.common.AppSetup;

public class WithUWizardActivity extends BasicSwipeBackActivity {
    @BindView(R.id.tvWizard)
    TextView tvWizard;


    @Override
    public void initTheme() {
        super.initTheme();
        AppSetup.applyDefaultTheme(this, null, true, false);
    }

    @Override
    public void initWidget() {
        setContentView(ResourceIds.Layout.activity_wizard);
        ButterKnife.bind(this);
        String wizard = AssetUtils.readAssetFile(this, "wizard");
        if (wizard != null && !StringUtils.isEmpty(wizard)) {
            //如果是以文字分行显示出来为\n需要替换为换行
            wizard = wizard.replaceAll("\\\\n", "\\\n");
            tvWizard.setText(wizard);

        }


    }
}
