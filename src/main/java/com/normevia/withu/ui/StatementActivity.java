/*
 * Shows a statement screen with swipe-back support: it supplies the layout id, applies the default
 * theme after the base theme setup, and has tvStatement and viewParentRL filled by its binding
 * class.
 */
package com.normevia.withu.ui;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.normevia.withu.R;
import com.normevia.withu.ResourceIds;
import com.normevia.withu.core.common.AppSetup;

public class StatementActivity extends BasicSwipeBackActivity{
    @BindView(R.id.tvStatement)
    TextView tvStatement;
    @BindView(R.id.viewParentRL)
    RelativeLayout viewParentRL;

    protected int getLayoutId() {
        return ResourceIds.Layout.activity_statement;
    }
    @Override
    public void initTheme() {
        super.initTheme();
        AppSetup.applyDefaultTheme(this, null, true, false);
    }

    public void initWidget() {
        super.initWidget();
    }

}
