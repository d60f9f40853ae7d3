package com.evtaza.utils;

import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

public class ActionBarUtils {

    /**
     * Shows the text of textId as the action bar's title in titleColor, with homeIconRes as the
     * home (back) button; -1 shows no home button.
     */
    public static void setupActionBar(AppCompatActivity activity, int homeIconRes, int textId, int titleColor) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar == null) {
            return;
        }
        if (homeIconRes != -1) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(homeIconRes);
        } else {
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
        SpannableString title = new SpannableString(activity.getText(textId));
        title.setSpan(new ForegroundColorSpan(titleColor), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        actionBar.setTitle(title);
    }
}
