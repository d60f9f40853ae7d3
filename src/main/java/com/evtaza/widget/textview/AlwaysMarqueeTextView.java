/*
 * Keeps reporting itself as focused, so the marquee ellipsizing set in layout (as in the class
 * comment) keeps running even while another view holds real focus.
 */
package com.evtaza.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * example:
 * <com.evtaza.widget.textview.AlwaysMarqueeTextView
 * android:layout_width="match_parent"
 * android:layout_height="wrap_content"
 * android:ellipsize="marquee"
 * android:focusable="true"
 * android:focusableInTouchMode="true"
 * android:marqueeRepeatLimit="marquee_forever"
 * android:singleLine="true"
 * android:text="@string/action_settings" />
 */
 
public class AlwaysMarqueeTextView extends TextView {
		
		public AlwaysMarqueeTextView(Context context) {
			    super(context);
		}
		
		public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
			    super(context, attrs);
		}
		
		public AlwaysMarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
			    super(context, attrs, defStyle);
		}

	/**
	 * Always true, whatever the real focus state, because TextView checks focus to decide whether
	 * a marquee runs; nothing here ever reports the view as unfocused.
	 */
	@Override
	public boolean isFocused() {
		return true;
	}
}
