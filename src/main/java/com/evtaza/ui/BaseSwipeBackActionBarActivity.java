/*
 * Creates the swipe-back helper before BaseActivity's onCreate runs its set-up hooks, then hooks
 * it into the activity after creation and after post-creation.
 */
package com.evtaza.ui;

import android.os.Bundle;

import com.evtaza.ui.swipebacklayout.lib.app.SwipeBackActivityHelper;

/**
 * BaseActivity whose screen is closed by swiping it from the left edge (SwipeBackActivityHelper).
 */
public abstract class BaseSwipeBackActionBarActivity extends BaseActivity {

    private SwipeBackActivityHelper mHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created first so mHelper already exists while the set-up hooks inside super.onCreate
        // run.
        mHelper = new SwipeBackActivityHelper(this);
        super.onCreate(savedInstanceState);
        mHelper.onActivityCreate();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        mHelper.onPostCreate();
    }
}
