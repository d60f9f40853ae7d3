/*
 * Reuses the material file picker activity with the app's own layout. After super.onCreate it
 * binds views, then applies the theme colour and title and shows the right-hand control. Tapping
 * that control returns the inherited mCurrentPath as the result and finishes.
 */
package com.normevia.launcher.ui;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evtaza.utils.LogHelper.Logger;
import com.evtaza.utils.ResourceUtils;
import com.normevia.launcher.theme.ThemeManager;
import com.normevia.withu.R;

public class FilePickerActivity extends com.nbsp.materialfilepicker.ui.FilePickerActivity {
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_picker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initWidget must run after bind because it dereferences the bound fields.
        ButterKnife.bind(this);
        initWidget();
    }

    public void initWidget() {
        int color = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(color);
        titleView.setText(ResourceUtils.getInstance().getString(R.string.select_folder));
        // Shows tvRight, the control that delivers the current path in onTvRightClick.
        tvRight.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.back})
    public void onBackClick() {
        finish();
    }

    @OnClick({R.id.tvRight})
    public void onTvRightClick() {
        // Hands the inherited mCurrentPath to the superclass result handling; it is logged
        // afterwards.
        setResultAndFinish(mCurrentPath);

        Logger.error("mCurrentPath:" + mCurrentPath);
    }

}
