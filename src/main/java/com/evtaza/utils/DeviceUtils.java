/*
 * Reads device and screen facts: screen and real screen size, build strings, and status, action
 * and navigation bar heights. The size methods fall back to AppManager's current activity when
 * given null and return 0 for any context that is not an Activity. lockScreen relies on a
 * device-admin component. The status bar height is cached in a static field shared by all callers.
 */
package com.evtaza.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.TypedValue;
import android.view.Display;
import android.view.Window;

import com.evtaza.app.AppManager;
import com.evtaza.receiver.DeviceAdminManagerReceiver;
import com.evtaza.utils.log.Logger;

import java.lang.reflect.Field;

public class DeviceUtils {
	@SuppressLint("NewApi")
	public static int getScreenWidth(Context c) {
		int screenWidth = 0;
		Context context;
		// A null context is replaced by the current activity; if that is also null, the instanceof
		// check fails and the method returns 0.
		if (c == null)
			context = AppManager.getInstance().getCurrentActivity();
		else
			context = c;
		// 获取屏幕分辨率宽度
		if (context instanceof Activity) {
			int sdkInt = Build.VERSION.SDK_INT;
			Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
			// From API 13 getSize fills a Point; older levels only have the deprecated getWidth.
			// Both report the size less system decorations such as the navigation bar.
			if (sdkInt >= 13) {
				Point point = new Point();
				display.getSize(point);
				screenWidth = point.x;
			} else {
				screenWidth = display.getWidth();
			}
		}
		return screenWidth;
	}
	public static int getScreenHeight(Context c) {
		int screenHeight = 0;
		Context context;
		// 获取屏幕分辨率高
		if (c == null)
			context = AppManager.getInstance().getCurrentActivity();

		else
			context = c;
		if (context instanceof Activity) {
			int sdkInt = Build.VERSION.SDK_INT;
			Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
			if (sdkInt >= 13) {
				Point point = new Point();
				display.getSize(point);
				screenHeight = point.y;
			} else {
				screenHeight = display.getHeight();
			}
		}
		return screenHeight;
	}

	public static int getRealScreenHeight(Context c) {
		int screenHeight = 0;
		Context context;
		// 获取屏幕分辨率高
		if (c == null)
			context = AppManager.getInstance().getCurrentActivity();

		else
			context = c;
		if (context instanceof Activity) {
			Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
			// getRealSize (API 17+) includes system decorations, so this can exceed
			// getScreenHeight; older levels fall back to the decorated-less getHeight.
			if (Build.VERSION.SDK_INT >= 17) {
				Point point = new Point();
				display.getRealSize(point);
				screenHeight = point.y;
			} else {
				screenHeight = display.getHeight();
			}
		}
		return screenHeight;
	}

	public static String getBuildDisplay() {
		String result = null;
		// Each Build getter returns the static field, or null if reading it throws.
		try {
			result = android.os.Build.DISPLAY;
		} catch (Exception e) {
			Logger.printException(e);
		}
		return result;
	}
	public static String getModel() {
		String model = null;
		try {
			model = android.os.Build.MODEL;
		} catch (Exception e) {
			Logger.printException(e);
		}
		return model;
	}

	public static String getManufacturer() {
		String manufacturer = null;
		try {
			manufacturer = android.os.Build.MANUFACTURER;
		} catch (Exception e) {
			Logger.printException(e);
		}
		return manufacturer;
	}

	public static int getRealScreenWidth(Context c) {
		int screenWidth = 0;
		Context context;
		// 获取屏幕分辨率宽度
		if (c == null)
			context = AppManager.getInstance().getCurrentActivity();

		else
			context = c;
		if (context instanceof Activity) {
			Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
			// Same split as getRealScreenHeight, reading x instead of y.
			if (Build.VERSION.SDK_INT >= 17) {
				Point point = new Point();
				display.getRealSize(point);
				screenWidth = point.x;
			} else {
				screenWidth = display.getWidth();
			}
		}
		return screenWidth;
	}
	/**使用管理员权限锁屏 */
	public static void lockScreen(Activity target) {
		// Either target or the current activity must be non-null, or the next line throws.
		Activity activity = target == null? AppManager.getInstance().getCurrentActivity() : target;
		DevicePolicyManager policyManager = (DevicePolicyManager) activity.getSystemService(Context.DEVICE_POLICY_SERVICE);
		ComponentName componentName = new ComponentName(activity, DeviceAdminManagerReceiver.class);

		boolean active = policyManager.isAdminActive(componentName);
		// Without admin rights it asks the user to grant them. startActivityForResult returns at
		// once without waiting for the answer, so the screen is locked in this call only if the
		// re-check already sees the admin active.
		if (!active) {
			// The request code is passed through to startActivityForResult so a result handler can
			// recognise this request.
			final int ACTIVITY_MANAGER_REQUEST_CODE = 71;
			Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
			intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, componentName);

			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivityForResult(intent, ACTIVITY_MANAGER_REQUEST_CODE);

			active = policyManager.isAdminActive(componentName);
			if (active) {
				policyManager.lockNow();
			}
		}

		if (active) {
			policyManager.lockNow();
		}
	}

	/** 状态栏高度缓存 */
	private static int statusBarHeight = 0;

	/** 获取状态栏高度 */
	public static int getStatusBarHeight(Context context) {
		// A cached value of 0 means not yet computed; once a nonzero height is stored, later calls
		// return it whatever context they pass.
		if (statusBarHeight == 0) {
			Class<?> c = null;
			Object obj = null;
			Field field = null;
			int x = 0;
			try {
				// Reads the framework's internal status_bar_height resource id by reflection and
				// resolves it to pixels; any failure leaves 0, so the fallback below runs.
				c = Class.forName("com.android.internal.R$dimen");
				obj = c.newInstance();
				field = c.getField("status_bar_height");
				x = (Integer) field.get(obj);
				statusBarHeight = context.getResources().getDimensionPixelSize(x);
			} catch (Exception e1) {
				e1.printStackTrace();
				statusBarHeight = 0;
			}
		}
		if (statusBarHeight <= 0) {
			// The fallback is 24 dp up to API 23 and 25 dp above, converted with this context's
			// density, and is cached like a looked-up value.
			if (Build.VERSION.SDK_INT <= 23) {
				statusBarHeight = DensityUtils.dipToPx(context, 24);
			} else {
				statusBarHeight = DensityUtils.dipToPx(context, 25);
			}
		}
		return statusBarHeight;
	}
	/** 获取ActionBar高度 */
	public static int getActionBarHeight(Context context) {
		TypedValue tv = new TypedValue();
		int actionBarHeight = 0;
		// Yields 0 when the theme does not resolve actionBarSize; otherwise the dimension is
		// converted to pixels with the display metrics.
		if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data,
					context.getResources().getDisplayMetrics());
		}
		return actionBarHeight;
	}
	/** 获取NavigationBar高度 */
	public static int getNavigationBarHeight(Context context) {
		Resources resources = context.getResources();
		int resourceId = resources.getIdentifier("navigation_bar_height",
				"dimen", "android");
		// 获取NavigationBar的高度
		int height = resources.getDimensionPixelSize(resourceId);
		// A looked-up height of 0 is replaced by 44 dp in pixels, so this method does not return
		// 0.
		if (height == 0) {
			height = DensityUtils.dipToPx(context, 44);
		}
		return height;
	}

	/**
	 * Height of the activity's content area (the window less its bars); 0 before layout. A null
	 * activity falls back to the current activity, as getScreenHeight does; with none it is 0.
	 */
	public static int getContentHeight(Activity activity) {
		if (activity == null)
			activity = AppManager.getInstance().getCurrentActivity();
		if (activity == null)
			return 0;
		return activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT).getHeight();
	}
}
