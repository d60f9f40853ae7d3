/*
 * Shows an ActionSheet in a Robolectric activity, clicks an item by its label, and checks three
 * things: the listener is called once, with the item's position counted from one, and the dialog
 * is dismissed.
 */
package com.evtaza.widget.actionsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Items are numbered from 1 for the listener (CopyActionListener and PhotoActionListener rely on it).
 */
@RunWith(RobolectricTestRunner.class)
public class ActionSheetTest {

    @Test
    public void tappedItemIsReportedWithItsNumberFromOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        ActionSheetConfig config = new ActionSheetConfig();
        // Labels and colors are given as parallel arrays, one color for each label here.
        config.actionSheetStrings = new String[]{"分享", "复制"};
        config.colors = new Integer[]{0xFF037BFF, 0xFF037BFF};
        // The listener only records indexes, so the assertions can check both how often it was
        // called and with which number.
        final List<Integer> picked = new ArrayList<>();
        new ActionSheet().show(activity, config, new ActionSheet.OnActionSheetItemSelected() {
            @Override
            public void onActionSheetItemSelected(Activity a, int index) {
                picked.add(index);
            }
        }, null);

        // The sheet is shown as a Dialog, so the latest one is taken from Robolectric and its
        // window's view tree is searched by label.
        Dialog dialog = ShadowDialog.getLatestDialog();
        findText(dialog.getWindow().getDecorView(), "复制").performClick();

        assertEquals(1, picked.size());
        // 复制 is the second label, so it is reported as 2, not 1.
        assertEquals(2, (int) picked.get(0));
        // Picking an item also closes the sheet.
        assertFalse(dialog.isShowing());
    }

    /**
     * Depth-first search of the view tree for the first TextView whose text equals the label; it
     * returns null when none matches, and performClick on that null would throw.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
