/*
 * Declares the callback for a dialog's positive button, receiving the dialog and the clicked
 * position.
 */
package com.normevia.withu.core.common;

import android.content.DialogInterface;

public class DialogListeners {
    public interface OnPositiveClickListener {
        void onPositiveButtonClick(DialogInterface dialog, int position);
    }
}
