/*
 * Converts between dp and pixels using the display density, from the given context or, when that
 * is null, from the ResourceUtils singleton's resources.
 */
package com.evtaza.utils;

import android.content.Context;

public class DensityUtils {
	public static float getDensity() {
		return ResourceUtils.getInstance().getResources().getDisplayMetrics().density;
	}
	public static float getDensity(Context context) {
		return context != null ? context.getResources().getDisplayMetrics().density : getDensity();
	}
	/**
	 * 
	 * 尺寸转换 dp按照当前的dpi缩放处理
	 * 
	 * @param dip
	 *          设置dip值
	 * 
	 * @return 返回换算值px
	 */
	public static int dipToPx(float dip) {
		// Adding 0.5 before the int cast rounds positive results to the nearest pixel: density
		// 2.75 and 10 dp give 27.5 + 0.5 = 28.
		return (int) (getDensity() * dip + 0.5f);
	}

	public static int dipToPx(Context context, float dip) {
		return (int) (getDensity(context) * dip + 0.5f);
	}

	public static int pxToDip(Context c, float p) {
		// Same rounding the other way: 100 px at density 3.0 gives 33.33 + 0.5, truncated to 33.
		return (int) (p / getDensity(c) + 0.5f);
	}
}
