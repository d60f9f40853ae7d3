/*
 * Builds the Intent that opens this app's FilePickerActivity in place of the base class's own,
 * reusing the base's state. The Activity comes from the first non-null of three inherited host
 * fields, and the filter from a() is always attached. Three more inherited values are added as
 * extras under fixed keys only when set.
 */
package com.normevia.launcher.app;

import android.app.Activity;
import android.content.Intent;

import com.normevia.launcher.ui.FilePickerActivity;

public class FilePickerLauncher extends com.nbsp.materialfilepicker.a_2 {

    @Override
    public Intent b() {
        com.nbsp.materialfilepicker.a.a_2 filter = a();
        Activity activity = null;
        if (a != null) {
            activity = a;
        } else if (b != null) {
            activity = b.getActivity();
        } else if (c != null) {
            activity = c.getActivity();
        }
        // The keys "arg_filter", "arg_start_path", "arg_current_path" and "arg_title" must match
        // the ones FilePickerActivity reads.
        Intent intent = new Intent(activity, FilePickerActivity.class);
        intent.putExtra("arg_filter", filter);
        // Unset values are left out rather than stored as null, so the receiving activity finds no
        // extra at all for them.
        if (d != null) {
            intent.putExtra("arg_start_path", d);
        }
        if (e != null) {
            intent.putExtra("arg_current_path", e);
        }
        if (f != null) {
            intent.putExtra("arg_title", f);
        }
        return intent;
    }

    @Override
    public void c() {
        super.c();
    }

}
