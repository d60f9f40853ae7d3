/*
 * Relaunches the launcher when LauncherCache has a refresh pending and then closes itself at once.
 * Starting it therefore acts as a one-shot trigger.
 */
package com.normevia.launcher.ui;

import android.content.Intent;
import android.os.Bundle;

import com.evtaza.app.AppManager;
import com.normevia.launcher.app.cache.LauncherCache;
import com.normevia.launcher.ui.launcher.LauncherActivity;
import com.normevia.withu.R;

import org.jetbrains.annotations.Nullable;

/**
 * 用于临时跳转
 */
public final class TempActivity extends LauncherBasicActivity {

    @Override
    public int getLayoutId() {
        return R.layout.empty;
    }

    @Override
    public void initWidget() {
        super.initWidget();
    }

    @Override
    protected void onCreate(
            @Nullable
                    Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /*
         *如果需要刷新一次桌面
         */
        if (LauncherCache.getInstance().isNeedRefreshLauncher()) {
            // The flag is cleared before relaunching, so the next start does nothing unless the
            // flag is set again.
            LauncherCache.getInstance().setNeedRefreshLauncher(
                    false);

            AppManager.getInstance().finishActivity(LauncherActivity.class);


            try {
                Intent intent = new Intent(this, LauncherActivity.class);
                // CLEAR_TASK together with NEW_TASK empties the target task before
                // LauncherActivity starts. A failure to start is swallowed.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            } catch (Exception e) {
            }
        }



        // Finishes in every case, so it never stays open on the empty
        // layout.
        finish();


    }
}
