package com.normevia.launcher.ui.launcher.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.nineoldandroids.view.ViewHelper;

public class DepthPageTransformer implements ViewPager.PageTransformer {
	private static final float MIN_SCALE = 0.75f;
	
	/**
	 * Position is the page offset in page widths: 0 is centred, -1 is one page left, 1 is one page
	 * right.
	 */
	@Override
	public void transformPage(View view, float position) {
		int pageWidth = view.getWidth();
		if (position < -1) { // [-Infinity,-1)
			// This page is way off-screen to the left.
			ViewHelper.setAlpha(view,0 );
		} else if (position <= 0) { // [-1,0]
			// Use the default slide transition when moving to the left page
			ViewHelper.setAlpha(view,1 );
			// Clear the translation and scale the (0,1] branch may have left, since the same view
			// passes through both ranges.
			ViewHelper.setTranslationX(view,0 );
			ViewHelper.setScaleX(view,1 );
			ViewHelper.setScaleY(view,1 );
		} else if (position <= 1) { // (0,1]
			// Fade the page out.
			ViewHelper.setAlpha(view,(float) (1 - position));
			// Counteract the default slide transition
			ViewHelper.setTranslationX(view,pageWidth * -position );
			// Scale the page down (between MIN_SCALE and 1)
			float scaleFactor = MIN_SCALE + (1 - MIN_SCALE)
					* (1 - position);
			// At position 0.5: alpha 0.5, scale 0.75 + 0.25 * 0.5 = 0.875, and translation -0.5 *
			// width holds the page still while it shrinks.
			ViewHelper.setScaleX(view,scaleFactor);
			ViewHelper.setScaleY(view,scaleFactor );

		} else { // (1,+Infinity]
			// This page is way off-screen to the right.
			ViewHelper.setAlpha(view,0);
		}
	}
}
