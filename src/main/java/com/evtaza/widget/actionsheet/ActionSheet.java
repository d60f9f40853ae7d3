/*
 * Builds the whole sheet in code on each show call: a Dialog whose content is a vertical
 * LinearLayout of white TextView buttons, laid out full width at the bottom of its window. Item
 * taps dismiss the dialog, while the cancel button, back and outside taps cancel it, and only a
 * cancel reaches the cancel listener.
 */
package com.evtaza.widget.actionsheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtaza.utils.DensityUtils;

/**
 * Sheet of choices that rises from the bottom of the screen, with a cancel button under them.
 * Items are numbered from 1 in the order of config.actionSheetStrings: a tap on one closes the
 * sheet and passes its number to the listener. Cancel, back and a tap outside close it and call
 * the cancel listener instead.
 */
public class ActionSheet {

    /** Receives the number (from 1) of the item picked. */
    public interface OnActionSheetItemSelected {
        void onActionSheetItemSelected(Activity activity, int index);
    }

    /**
     * The cancel label is fixed and is not taken from config.
     */
    private static final String CANCEL = "取消";

    public void show(final Activity activity, ActionSheetConfig config,
                       final OnActionSheetItemSelected listener, DialogInterface.OnCancelListener cancelListener) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Eight dp in pixels, used both as the sheet's padding and as the gap above the cancel
        // button.
        int padding = DensityUtils.dipToPx(activity, 8);
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);

        // A null config or null string array gives a sheet with only the cancel button.
        String[] items = config == null || config.actionSheetStrings == null ? new String[0] : config.actionSheetStrings;
        for (int i = 0; i < items.length; i++) {
            TextView item = makeButton(activity, items[i]);
            // Colors may be fewer than the items or contain nulls, and those items keep the
            // default text color. config cannot be null here, because a null config leaves no
            // items to loop over.
            if (config.colors != null && i < config.colors.length && config.colors[i] != null) {
                item.setTextColor(config.colors[i]);
            }
            // The number is captured per item, so the third string reports 3.
            final int index = i + 1;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // dismiss, unlike cancel, does not fire the cancel listener.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onActionSheetItemSelected(activity, index);
                    }
                }
            });
            root.addView(item);
        }

        TextView cancel = makeButton(activity, CANCEL);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.topMargin = padding;
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        root.addView(cancel, lp);

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(cancelListener);
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets only the white buttons show, and the padding
            // gaps stay see-through.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private static TextView makeButton(Activity activity, String text) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        button.setBackgroundColor(Color.WHITE);
        button.setMinHeight(DensityUtils.dipToPx(activity, 48));
        return button;
    }
}
