// Stand-in for the sub-action button of the circular floating action menu shipped obfuscated as package
// com.b.a.a (no library publishes these names): a frame holding the content view its builder is given.
package com.b.a.a;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class c_2 extends FrameLayout {

    public c_2(Context context) {
        super(context);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setClickable(true);
    }

    public static class a_2 {
        private final Activity activity;
        private View contentView;

        public a_2(Activity activity) {
            this.activity = activity;
        }

        public a_2 a(View content) {
            contentView = content;
            return this;
        }

        public c_2 a() {
            c_2 button = new c_2(activity);
            if (contentView != null) {
                button.addView(contentView);
            }
            return button;
        }
    }
}
