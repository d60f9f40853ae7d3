// Stand-in for MaterialFilePicker (com.nbsp.materialfilepicker), which no registry serves here; the
// class keeps the obfuscated name the callers use. Builds the picker's intent and starts it for a
// result from an activity or a fragment; the result's extra "result_file_path" holds the path.
package com.nbsp.materialfilepicker;

import android.app.Activity;
import android.content.Intent;

import com.nbsp.materialfilepicker.ui.FilePickerActivity;

public class a_2 {
    /** The activity, support fragment or framework fragment that starts the picker. */
    protected Activity a;
    protected android.support.v4.app.Fragment b;
    protected android.app.Fragment c;
    /** The top folder the picker may not leave, the folder it opens in, and its title. */
    protected String d;
    protected String e;
    protected CharSequence f;

    private int requestCode;
    private boolean showHidden;

    public a_2 withActivity(Activity activity) {
        this.a = activity;
        return this;
    }

    public a_2 withRequestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }

    public a_2 withHiddenFiles(boolean showHidden) {
        this.showHidden = showHidden;
        return this;
    }

    /**
     * The file filter handed to the picker.
     */
    public com.nbsp.materialfilepicker.a.a_2 a() {
        return new com.nbsp.materialfilepicker.a.a_2(showHidden);
    }

    /**
     * The intent that opens the picker.
     */
    public Intent b() {
        Activity activity = a != null ? a : b != null ? b.getActivity() : c != null ? c.getActivity() : null;
        Intent intent = new Intent(activity, FilePickerActivity.class);
        intent.putExtra(FilePickerActivity.ARG_FILTER, a());
        if (d != null) {
            intent.putExtra(FilePickerActivity.ARG_START_PATH, d);
        }
        if (e != null) {
            intent.putExtra(FilePickerActivity.ARG_CURRENT_PATH, e);
        }
        if (f != null) {
            intent.putExtra(FilePickerActivity.ARG_TITLE, f);
        }
        return intent;
    }

    /**
     * Opens the picker for a result, from whichever of the activity or fragments was given.
     */
    public void c() {
        if (a == null && b == null && c == null) {
            throw new IllegalStateException("You must call withActivity or a fragment before start");
        }
        Intent intent = b();
        if (a != null) {
            a.startActivityForResult(intent, requestCode);
        } else if (b != null) {
            b.startActivityForResult(intent, requestCode);
        } else {
            c.startActivityForResult(intent, requestCode);
        }
    }

    public void start() {
        c();
    }
}
