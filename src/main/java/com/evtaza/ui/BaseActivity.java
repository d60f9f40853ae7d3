package com.evtaza.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Template base of the app's activities. onCreate runs the hooks in this order: initWindow(),
 * getExtra(); when getExtra() returns false the set-up stops there (the subclass has finished
 * itself); otherwise initWidget(), initTheme(), initWidgetWithExtra() and loadData() follow.
 * initTheme() comes after initWidget() because themes colour the views that initWidget bound.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private boolean showing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow();
        if (!getExtra()) {
            return;
        }
        initWidget();
        initTheme();
        initWidgetWithExtra();
        loadData();
    }

    /** Window flags and system bar colours, before any content is set. */
    public void initWindow() {
    }

    /** Reads the intent's extras. Returns false to stop the set-up. */
    public boolean getExtra() {
        return true;
    }

    /** Sets the content view and finds the views. */
    public void initWidget() {
    }

    /** Applies the theme to the views set up by initWidget. */
    public void initTheme() {
    }

    /** Fills the views with what getExtra read. */
    public void initWidgetWithExtra() {
    }

    /** Starts loading the screen's data. */
    public boolean loadData() {
        return true;
    }

    /** True while the activity is visible (between onStart and onStop): a screen speaks from its onStart. */
    public boolean isShowing() {
        return showing;
    }

    @Override
    protected void onStart() {
        super.onStart();
        showing = true;
    }

    @Override
    protected void onStop() {
        showing = false;
        super.onStop();
    }
}
