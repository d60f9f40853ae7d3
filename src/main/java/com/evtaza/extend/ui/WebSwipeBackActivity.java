/*
 * Web activity that adds swipe-to-finish support by delegating to a SwipeBackActivityHelper. The
 * helper is created in onCreate after the parent's setup and completed in onPostCreate. View
 * lookups fall back to the helper when the activity's own lookup finds nothing, and the public
 * methods forward to the helper's SwipeBackLayout.
 */
package com.evtaza.extend.ui;

import android.os.Bundle;
import android.view.View;

import com.evtaza.extend.ui.web.WebActivity;
import com.evtaza.ui.swipebacklayout.lib.SwipeBackLayout;
import com.evtaza.ui.swipebacklayout.lib.Utils;
import com.evtaza.ui.swipebacklayout.lib.app.SwipeBackActivityHelper;

/**
 * 手势滑动Web
 */
public class WebSwipeBackActivity extends WebActivity {
    private SwipeBackActivityHelper mHelper;

    @Override
    public View findViewById(int id) {
        View v = super.findViewById(id);
        // mHelper is null until onCreate assigns it, so any lookup made during the parent's
        // onCreate uses only the normal search.
        if (v == null && mHelper != null)
            return mHelper.findViewById(id);
        return v;
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mHelper.getSwipeBackLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHelper = new SwipeBackActivityHelper(this);
        mHelper.onActivityCreate();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.onPostCreate();
    }

    public void scrollToFinishActivity() {
        Utils.convertActivityToTranslucent(this);
        getSwipeBackLayout().scrollToFinishActivity();
    }

    public void setSwipeBackEnable(boolean enable) {
        getSwipeBackLayout().setEnableGesture(enable);
    }
}
