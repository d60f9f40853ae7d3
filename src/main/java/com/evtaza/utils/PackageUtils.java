/*
 * Package and app helpers built on PackageManager, ActivityManager and intents: reading manifest
 * meta-data, version and process info, finding installed apps by label, checking permissions and
 * system flags, launching, uninstalling and opening store pages, changing the app language, and
 * exiting. Methods without a Context argument take one from the ResourceUtils singleton or
 * AppManager's current activity. Lookup failures mostly yield null, "", 0 or false rather than
 * exceptions.
 */
package com.evtaza.utils;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;

import com.evtaza.app.AppManager;
import com.evtaza.app.callback.Task;
import com.evtaza.utils.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PackageUtils {
	/**
	 *
	 * @param delayMills 毫秒
	 */
	public static Handler runDelayed(long delayMills, final Task task) {
		// new Handler() binds to the calling thread's Looper, so this must run on a thread that
		// has one; the task then runs on that thread after delayMills, and the returned Handler
		// can cancel it with removeCallbacksAndMessages(null).
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				task.execute();
			}
		}, delayMills);
		return handler;
	}
	/**
	 * <application><meta-data/></application>中读取配置
	 *
	 * @param context
	 * @param key
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Object> T getMetaData(Context context, String key) {
		T value = null;
		if (context != null) {
			try {
				PackageManager pm = context.getPackageManager();
				ApplicationInfo ai = pm.getApplicationInfo(context.getPackageName(),
						PackageManager.GET_META_DATA);
				if (ai.metaData != null)
					value = (T) ai.metaData.get(key);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return value;
	}

	/**
	 * <activity><meta-data/></activity>中读取配置
	 *
	 * @param context
	 * @param key
	 * @param activite
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Object> T getActivityMetaData(Context context,
																															 String key,
																															 ComponentName activite) {
		T value = null;
		// Every exception is swallowed, so a missing activity, missing meta-data or wrong key all
		// give null.
		try {
			if (context != null) {
				PackageManager pm = context.getPackageManager();
				if (pm != null && activite != null) {
					ActivityInfo ai = pm.getActivityInfo(activite, PackageManager.GET_META_DATA);
					if (ai != null && ai.metaData != null)
						value = (T) ai.metaData.get(key);
				}
			}
		} catch (Exception e) {
		}
		return value;
	}

	public static String getVersionName(Context ctx) {
		String versionName = "";
		try {
			PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			// Returns "" when the package lookup fails.
			versionName = info.versionName;
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		return versionName;
	}

	@TargetApi(Build.VERSION_CODES.CUPCAKE)
	public static String getProcessName(Context context, int pid) {
		ActivityManager manager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager
				.getRunningAppProcesses();
		if (runningAppProcesses == null)
			return null;
		// Linear scan of running processes; null when the list is unavailable or no entry has this
		// pid.
		for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
			if (processInfo.pid == pid) {
				return processInfo.processName;
			}
		}
		return null;
	}


	public static List<PackageInfo> getPackagesByNames(Context ctx, String[] names) {
		List<PackageInfo> results = new ArrayList<PackageInfo>();
		List<PackageInfo> targets = null;
		// Each name triggers a full scan of installed packages, and a package whose label matches
		// several names is added once per name.
		for (String name : names) {
			targets = searchPackagesByLabel(ctx, name);
			if (!CollectionUtils.isEmpty(targets))
				results.addAll(targets);
		}
		return results;
	}

	public static void exitApp() {
		// Activities are finished before the process is terminated.
		AppManager.getInstance().finishAllActivities();
		System.exit(0);
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * @param context	的Application
	 * @param language string ("zh-cn", "en")
	 */
	public static void setAppLanguage(Application context, String language) {
		Resources res = context.getApplicationContext().getResources();
		if (res == null)
			res = context.getResources();
		Configuration conf = res.getConfiguration();
		DisplayMetrics dm = res.getDisplayMetrics();
		// The match is exact and case-sensitive: only "zh-cn" selects Simplified Chinese and every
		// other string, "zh-CN" included, uses the default locale. language must not be null.
		if (language.equals("zh-cn")) {
			// setLocale exists from API 17; older levels set the public locale field directly.
			if (Build.VERSION.SDK_INT >= 17)
				conf.setLocale(Locale.SIMPLIFIED_CHINESE);
			else
				conf.locale = Locale.SIMPLIFIED_CHINESE;
		} else {
			if (Build.VERSION.SDK_INT >= 17)
				conf.setLocale(Locale.getDefault());
			else
				conf.locale = Locale.getDefault();
		}
		// Applies the change to this Resources object only, keeping the current display metrics.
		res.updateConfiguration(conf, dm);
	}

	public static boolean isSystemApp(ApplicationInfo appInfo) {
		// True when the FLAG_SYSTEM bit is set in the application's flags.
		return (appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
	}
	public static boolean isSystemPackage(String pkgName) {
		PackageManager pm = null;
		try {
			// Prefers the Application's PackageManager and falls back to the current activity's;
			// any exception in either lookup just leaves pm null.
			pm = ResourceUtils.getInstance().getApplication().getPackageManager();
		} catch (Exception e) {
		}
		if (pm == null)
			try {
				pm = AppManager.getInstance().getCurrentActivity().getPackageManager();
			} catch (Exception e) {
			}
			// Only the try just above depends on pm == null; this line and the rest run in every
			// case despite the indentation. An unknown package leaves appInfo null, so the result
			// is false.
			ApplicationInfo appInfo = null;
			boolean rs = false;
			if (pm != null) {
				try {
					appInfo = pm.getApplicationInfo(pkgName, 0);
				} catch (Exception e) {
				}
				if (appInfo != null)
					rs = isSystemApp(appInfo);
			}
			return rs;
	}
	public static int getVersionCode(Context ctx) {
		int versionCode = 0;
		try {
			PackageInfo info = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
			versionCode = info.versionCode;
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		// Failures leave 0, and a zero or negative version code is also reported as 0.
		if (versionCode <= 0)
			return 0;
		return versionCode;
	}

	public static List<PackageInfo> searchPackagesByLabel(Context ctx, String lable) {
		if(StringUtils.isEmpty(lable))
			return null;
		// Only the query is normalized; both sides are lowercased. contains() compares it with the
		// lowercased label, while equalsIgnoreCase catches a whole-label match in any case.
		lable = StringUtils.normalize(lable).toLowerCase();
		List<PackageInfo> installedPackages = getInstalledPackages(ctx);
		List<PackageInfo> packages = new ArrayList<PackageInfo>();
		for (PackageInfo pkg : installedPackages) {
			// Each package's label is loaded through the PackageManager, so the cost grows with
			// the number of installed apps.
			String label = pkg.applicationInfo.loadLabel(ctx.getPackageManager()).toString();
			if (label.toLowerCase().contains(lable) || label.equalsIgnoreCase(lable))
				packages.add(pkg);
		}
		return packages;
	}

	public static boolean hasPermission(String permission) {
		ResourceUtils resourcesUtils = ResourceUtils.getInstance();
		Context ctx = resourcesUtils.getContext();
		PackageManager pm = ctx.getPackageManager();
		// Checks the permission for this app's own package, using the ResourceUtils context.
		int permissionResult = pm.checkPermission(permission, ctx.getPackageName());
		if (permissionResult == PackageManager.PERMISSION_GRANTED)
			return true;
		return false;
	}

	public static List<PackageInfo> getInstalledPackages(Context ctx) {
		// The packages are copied into a new list, so callers may change it freely. Flags 0
		// request no extra details.
		List<PackageInfo> ps = new ArrayList<>();
		List<PackageInfo> packs = ctx.getPackageManager().getInstalledPackages(
				0);
		for (int i = 0; i < packs.size(); i++) {
			PackageInfo p = packs.get(i);
			ps.add(p);
		}
		return ps;
	}

	public static void uninstallPackage(Context ctx, String packageName) {
		Uri packageURI = Uri.parse("package:" + packageName);
		// ACTION_DELETE with a package: URI opens the system uninstall prompt;
		// FLAG_ACTIVITY_NEW_TASK allows starting it from a non-Activity context.
		Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
		uninstallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(uninstallIntent);
	}

	public static boolean isPackageInstalled(String pkgName) {
		PackageInfo packageInfo = null;
		try {
			packageInfo = ResourceUtils.getInstance().getContext().getPackageManager().getPackageInfo(pkgName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// A NameNotFoundException leaves packageInfo null, which means not installed.
		return packageInfo != null ? true : false;
	}

	public static void openMarketDetail(Context ctx, String pkgName) {
		try {
			Intent intent = new Intent("android.intent.action.VIEW");
			// Opens the store's detail page for the package; if no app handles market: URIs, the
			// exception is logged and nothing opens.
			intent.setData(Uri.parse("market://details?id=" + pkgName));
			intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			ctx.startActivity(intent);
		} catch (Exception e) {
			Logger.printException(e);
		}
	}

	@TargetApi(Build.VERSION_CODES.CUPCAKE)
	public static void launchApp(String pkgName) {
		Context context = ResourceUtils.getInstance().getContext();
		// 获取包管理器
		PackageManager packageManager = context.getPackageManager();
		// 获取该包名下category为LAUNCHER的启动Intent
		Intent intent = packageManager.getLaunchIntentForPackage(pkgName);
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			Logger.printException(e);
		}
	}

	public static void searchMarket(Context ctx, String text) {
		// Uri.encode escapes the query text. Unlike openMarketDetail, there is no try here, so a
		// failure to start the activity reaches the caller.
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://search?q=" + Uri.encode(text)));
		intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}
}
