/*
 * Each call gets the InputMethodManager from a context and does nothing when the service is
 * missing; hideKeyboard uses the EditText's own context.
 */
package com.evtaza.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Shows and hides the soft keyboard for an EditText.
 */
public class InputMethodUtils {

    public static void showKeyboard(Activity activity, EditText editText) {
        // The keyboard serves the focused view, so focus is taken before showSoftInput.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void hideKeyboardWithContext(Context context, EditText editText) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hiding goes by the view's window token; flag 0 hides the keyboard however it was
            // shown.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(EditText editText) {
        hideKeyboardWithContext(editText.getContext(), editText);
    }
}
