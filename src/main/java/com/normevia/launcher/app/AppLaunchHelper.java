/*
 * Starts activities for a launcher: app entries, system screens and fixed activities of other
 * packages, through one shared instance from getInstance. Intent launches get custom animation
 * options from makeActivityOptions and go through startActivityWithProfile, which adds
 * FLAG_ACTIVITY_NEW_TASK, may route the start to another user profile, and rethrows failures.
 * Other screens are opened by shell "am start" commands. Most launch methods take a flag cont: if
 * the first start throws and cont is true, AsyncTaskHelper runs a background step, usually a shell
 * "pm enable" of the target package, then the method calls itself with cont false, so a second
 * failure ends in a toast and a log.
 */
package com.normevia.launcher.app;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.evtaza.app.AppManager;
import com.evtaza.utils.LogHelper.Logger;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.shell.ShellUtils;
import com.evtaza.utils.intentutils.BundleData;
import com.evtaza.utils.intentutils.IntentUtils;
import com.normevia.launcher.db.LaunchableInfoManager;
import com.normevia.launcher.compat.LaunchableInfoResolver;
import com.normevia.launcher.compat.UserHandleCompat;
import com.normevia.launcher.compat.UserManagerCompat;
import com.normevia.launcher.model.LaunchableInfo;
import com.normevia.launcher.ui.launcher.LauncherFragmentsActivity;
import com.normevia.withu.R;
import com.normevia.withu.archive.AsyncTaskHelper;

/**
 * Holds no per-call state; the only field is the static instance, so every method works from its
 * arguments and from the shared helpers it calls.
 */
public class AppLaunchHelper {

    /**
     * Creates the helper on the first call and returns that same object on every later call; the
     * null check has no locking.
     */
    public static AppLaunchHelper getInstance() {
        if (instance == null) {
            instance = new AppLaunchHelper();
        }

        return instance;
    }

    /**
     * Set once by getInstance and never cleared afterwards.
     */
    private static AppLaunchHelper instance;

    /**
     * With no view there are no bounds to animate from, so plain custom animation options are
     * built with task_open_enter as the entering animation and no_anim as the exit; with a view,
     * IntentUtils builds options from that view using the same two animations. Callers turn the
     * result into a Bundle with toBundle before starting.
     */
    public ActivityOptions makeActivityOptions(Context context, View view) {
        return view == null ?
                ActivityOptions.makeCustomAnimation(context, R.anim.task_open_enter, R.anim.no_anim)
                : IntentUtils.makeActivityOptions(context, view, R.anim.task_open_enter, R.anim.no_anim);
    }

    /**
     * Opens the settings app's power mode screen through a shell command rather than an intent; an
     * exception is only logged, with no toast, package enable or retry.
     */
    public void openPowerModeSettings() {
        try {
            ShellUtils.execCommand("am start -n com.android.settings/.fuelgauge.PowerModeSettings");
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Opens LauncherFragmentsActivity from the current foreground activity, passing showType
     * inside a BundleData attached to the intent. On failure it retries only when showType is
     * non-negative and cont is true; a negative showType, or a call that is already the retry,
     * goes straight to the not-found toast.
     */
    public void startLauncherFragments(final int showType, final View view, boolean cont) {
        // The foreground activity from AppManager serves both as the package context for setClass
        // and as the context the start is made from.
        Activity activity = AppManager.getInstance().currentActivity();
        try {
            BundleData bundleData = new BundleData("LauncherFragmentsActivity");
            bundleData.put("showType", showType);
            Intent intent = new Intent();
            // putBundleData attaches the bundle to the intent before the target class is set, so
            // the showType entry travels with the launch.
            IntentUtils.putBundleData(intent, bundleData);
            intent.setClass(activity, LauncherFragmentsActivity.class);
            // Passing view lets the open animation grow from the tapped view; any exception from
            // startActivityWithProfile lands in the catch below.
            startActivityWithProfile(activity, intent, makeActivityOptions(activity, view).toBundle());
        } catch (Exception e) {
            // The two conditions together bound the attempts: the retry in onComplete passes cont
            // false, so at most two starts are made for one call.
            if (showType >= 0 && cont) {
                // execute is called here with no arguments after the callback, so doSth gets no
                // LaunchableInfo from this call site.
                AsyncTaskHelper.execute(activity, new AsyncTaskHelper.TaskCallback() {
                    @Override
                    public Object doSth(Object... params) {

                        // doSth treats its first parameter as a LaunchableInfo and asks the shell
                        // to enable that entry's package, logging any error instead of stopping
                        // the retry.
                        LaunchableInfo launchableInfo = params == null ? null : (LaunchableInfo) params[0];
                        if (params != null) {
                            try {
                                launchableInfo = (LaunchableInfo) params[0];
                                ShellUtils.execCommand("pm enable " + launchableInfo.getPackageName());
                            } catch (Exception e) {
                                Logger.error(e);
                            }
                        }
                        return launchableInfo;
                    }

                    @Override
                    public void onComplete() {
                        // Runs after the background step and repeats the same showType and view
                        // with cont false.
                        startLauncherFragments(showType, view, false);
                    }
                });
            } else {
                // Reached for a negative showType, for cont false, or when the retry itself fails.
                ToastUtils.show(activity, R.string.error_activity_not_found);
                Logger.error(e);
            }
        }
    }

    /**
     * Starts the system settings screen by its action string; if no activity matches or the start
     * throws, the error is only logged.
     */
    public void openSettings(Context context) {
        try {
            context.startActivity(new Intent("android.settings.SETTINGS"));
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    // On failure, tries to re-enable the target package and retries once without fallback.
    public void startIntentWithFallback(Context context, final View view, final Intent intent, boolean cont) {

        // A null context is replaced first by the context from ResourceUtils and then, if that is
        // also null, by the foreground activity, since the start below needs a non-null context.
        if (context == null) {
            context = ResourceUtils.getInstance().getContext();
        }
        if (context == null) {
            context = AppManager.getInstance().currentActivity();
        }
        // Copied into a final local because context is reassigned above, and the anonymous
        // callback can only capture an effectively final variable.
        final Context finalContext = context;

        try {
            // startActivityWithProfile may redirect the start to another profile when the intent
            // carries a "profile" extra.
            startActivityWithProfile(context, intent, makeActivityOptions(context, view).toBundle());
        } catch (Exception e) {
            // With cont true, the intent itself is passed to execute after the callback, so doSth
            // receives it as params[0].
            if (cont) {
                AsyncTaskHelper.execute(context, new AsyncTaskHelper.TaskCallback() {
                    @Override
                    public Object doSth(Object... params) {
                        Intent intent = params == null ? null : (Intent) params[0];
                        if (intent != null) {
                            try {
                                // Only intents bound to a package through setPackage get a shell
                                // enable: an intent with just a component, such as those from
                                // startComponentWithFallback or the deep-link methods below,
                                // returns null from getPackage, skips the enable, and is still
                                // retried once.
                                if (intent.getPackage() != null) {
                                    ShellUtils.execCommand("pm enable " + intent.getPackage());
                                }
                            } catch (Exception e) {
                                Logger.error(e);
                            }
                        }
                        // The returned value is not read by onComplete, which uses the captured
                        // outer intent.
                        return intent;
                    }

                    @Override
                    public void onComplete() {
                        // The retry uses the resolved finalContext and cont false, so a second
                        // failure reaches the toast branch instead of scheduling again.
                        startIntentWithFallback(finalContext, view, intent, false);
                    }
                }, intent);

            } else {
                // Shown when cont is false or the retry failed.
                ToastUtils.show(context, R.string.error_activity_not_found);
                Logger.error(e);
            }
        }
    }

    /**
     * Launches a stored app entry and then records the launch; the recording only runs after
     * startActivityWithProfile returns without throwing, so a failed launch leaves the entry's
     * time and usage count unchanged.
     */
    public void launchApp(Context context, final View view, final LaunchableInfo info, boolean cont) {

        try {

            // The intent comes from the entry; when the entry has a component it replaces the
            // intent's own, and with a null component the intent is used as given.
            Intent intent = info.getLaunchIntent();

            if (info.getComponent() != null) {
                intent.setComponent(info.getComponent());
            }

            // Any exception here, including a NullPointerException from a null launch intent, goes
            // to the outer catch and may trigger the retry.
            startActivityWithProfile(context, intent, makeActivityOptions(context, view).toBundle());

            try {
                // The entry is updated before recordLaunch so the getters below hand the new time
                // and incremented usage count to the database manager.
                info.setLastLaunchTime();
                info.addUsage();

                // An exception from recording is only logged, so it is not handled like a failed
                // launch and causes no package re-enable or second launch.
                LaunchableInfoManager.getInstance().recordLaunch(info.getIdentification(), info.getLastLaunchTime(),
                        info.getPriority(), info.getusagesQuantity());
            } catch (Exception recordError) {
                Logger.error(recordError);
            }

        } catch (Exception e) {
            // A retry needs a non-empty package name to enable; an empty name, or cont false, goes
            // straight to the toast.
            if (!StringUtils.isEmpty(info.getPackageName()) && cont) {

                // Captured so the retry in onComplete, which runs later from the callback, can
                // reuse the same context.
                final Context finalContext = context;

                // The entry is passed to execute after the callback, so doSth receives it as
                // params[0].
                AsyncTaskHelper.execute(context, new AsyncTaskHelper.TaskCallback() {
                    @Override
                    public Object doSth(Object... params) {
                        // This local shadows the method's info only inside doSth; it is used just
                        // to read the package name for the shell enable.
                        LaunchableInfo info = params == null ? null : (LaunchableInfo) params[0];
                        if (params != null) {
                            try {
                                info = (LaunchableInfo) params[0];
                                ShellUtils.execCommand("pm enable " + info.getPackageName());
                            } catch (Exception e) {
                                Logger.error(e);
                            }
                        }
                        return info;
                    }

                    @Override
                    public void onComplete() {
                        // Here info refers to the method parameter, not doSth's local, and cont
                        // false stops any further retry.
                        launchApp(finalContext, view, info, false);
                    }
                }, info);
            } else {
                ToastUtils.show(context, R.string.error_activity_not_found);
                Logger.error(e);
            }
        }
    }

    /**
     * Builds an explicit intent for activityClass inside context's package and delegates to
     * startIntentWithFallback. Context must be non-null here, because setClass reads its package
     * name before the fallback's null handling runs. Since only a component is set, a failed start
     * is retried once without any package enable.
     */
    public void startComponentWithFallback(Context context, View view, Class activityClass, boolean cont) {
        Intent mainIntent = new Intent();
        mainIntent.setClass(context, activityClass);
        startIntentWithFallback(context, view, mainIntent, cont);
    }

    /**
     * Builds an implicit intent with a custom action, limited to one package by setPackage; that
     * package is what startIntentWithFallback enables before the retry when cont is true.
     */
    public void openWechatScanShortcut(Context context, View view, boolean cont) {
        Intent intent = new Intent("com.tencent.mm.action.BIZSHORTCUT");
        intent.setPackage("com.tencent.mm");
        intent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
        // NEW_TASK starts the target in its own task, CLEAR_TOP removes activities above an
        // existing instance of it there, and EXCLUDE_FROM_RECENTS keeps the resulting task out of
        // the recents list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startIntentWithFallback(context, view, intent, cont);
    }

    /**
     * Opens the system app-details screen for the entry's package, either directly for the current
     * user or through the resolver for an entry in another user profile.
     */
    public void openAppDetails(Context context, LaunchableInfo info) {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The package: URI tells the details action which app to show, for example "package:"
        // followed by the entry's package name.
        intent.setData(Uri.parse("package:" + info.getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LaunchableInfoResolver resolver = LaunchableInfoResolver
                .getInstance(ResourceUtils.getInstance().getAppContext());
        UserHandleCompat userHandle = UserManagerCompat.getInstance(ResourceUtils.getInstance().getAppContext())
                .getUserForSerialNumber(info.getSerialNumberForUser());
        // A null handle means the serial matched no user, so the own-profile path is taken; an
        // entry without a component also has nothing to hand the resolver and takes the same path.
        if (userHandle == null
                || userHandle.equals(UserHandleCompat.myUserHandle())
                || info.getComponent() == null) {
            try {
                // A null view yields the plain custom animation, and a failed start is only
                // logged.
                context.startActivity(intent, makeActivityOptions(context, null).toBundle());
            } catch (Exception e) {
                Logger.error(e);
            }
        } else {
            // The component is set on the intent and read straight back for the resolver; the
            // intent itself is never started in this branch, so its data and flags are not used.
            intent.setComponent(info.getComponent());
            resolver.showAppDetailsForProfile(intent.getComponent(), userHandle);
        }
    }

    /**
     * Starts a fixed activity of another package with a shell "am start"; the fallback runs only
     * when execCommand throws, not when the command itself reports an error.
     */
    public void openTimAddContacts(Context context, boolean cont) {
        try {
            ShellUtils.execCommand("am start -n com.tencent.tim/com.tencent.mobileqq.activity.contact.addcontact.AddContactsActivity");
        } catch (Exception e) {
            Logger.error(e);
            // With cont true, enabling the package and the retry both run through AsyncTaskHelper;
            // no parameters are passed, as the package is fixed in the command.
            if (cont) {
                AsyncTaskHelper.execute(context, new AsyncTaskHelper.TaskCallback() {
                    @Override
                    public Object doSth(Object... params) {
                        try {
                            ShellUtils.execCommand("pm enable com.tencent.tim");
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                        // The result comes from the base callback; only the side effect of the
                        // enable matters here.
                        return super.doSth(params);
                    }

                    @Override
                    public void onComplete() {
                        // context is the method parameter, captured by the anonymous class, which
                        // Java allows since it is never reassigned.
                        openTimAddContacts(context, false);
                    }
                });
            } else {
                ToastUtils.show(context, R.string.error_activity_not_found);
                Logger.error(e);
            }
        }
    }

    // Starts the activity in another user profile when the intent carries a "profile" serial number.
    public boolean startActivityWithProfile(Context context, Intent intent, Bundle bundle) {
        // Always added, because callers may pass a non-activity context such as the application
        // context, and starting an activity from one of those requires a new task; the flag stays
        // set on the caller's intent after return.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            // Both helpers are obtained from the application context, not from the context passed
            // in, so the activity's lifecycle does not affect them.
            LaunchableInfoResolver launchableInfoResolver = LaunchableInfoResolver
                    .getInstance(ResourceUtils.getInstance().getAppContext());
            UserManagerCompat userManagerCompat = UserManagerCompat
                    .getInstance(ResourceUtils.getInstance().getAppContext());

            UserHandleCompat user = null;

            // Without a "profile" extra, user stays null and the start goes to the current user.
            if (intent.hasExtra("profile")) {
                // When the extra is present but not a long, -1 is read; a serial that matches no
                // user gives null and also leads to a plain start.
                user = userManagerCompat.getUserForSerialNumber(
                        intent.getLongExtra("profile", -1));
            }

            // A null bundle is replaced by the default animation options so both branches below
            // start with options.
            if (bundle == null) {
                bundle = makeActivityOptions(context, null).toBundle();
            }

            // A start in another profile goes through the resolver by component, so only the
            // component, source bounds and options carry over; the intent's action, data, flags
            // and extras are not passed there.
            if (user != null && !user.equals(UserHandleCompat.myUserHandle())) {
                launchableInfoResolver.startActivityForProfile(intent.getComponent(), user, intent.getSourceBounds(), bundle);
            } else {
                context.startActivity(intent, bundle);
            }
            // Returns true on every path that does not throw; failure is reported only by an
            // exception.
            return true;
        } catch (Exception e) {
            // Rethrown unchanged so the callers' catch blocks can decide between retry and toast.
            throw e;
        }
    }

    /**
     * Opens a fixed activity of a vendor security package through the shell; failures are only
     * logged, with no retry or toast.
     */
    public void openOnePlusBackgroundApps() {
        try {
            ShellUtils.execCommand("am start -n com.oneplus.security/com.oneplus.security.cleanbackground.view.ManageBackgroundAppListActivity");
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Starts a fixed component with a custom action. startActivity gets no options, so no custom
     * animation is used, and a failure is only logged.
     */
    public void openSmartisanBubble(Context context) {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.smartisanos.sara", "com.smartisanos.sara.bubble.BubbleActivity"));
            // setFlags replaces any flags already on the intent, unlike addFlags used elsewhere,
            // and combines a new task with exclusion from recents.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.setAction("android.intent.action.launchIatSpeech");
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Opens a custom-scheme deep link with a VIEW intent aimed at an explicit alias component,
     * then hands it to startIntentWithFallback; the URI is passed as given.
     */
    public void openAlipayTransfer(Context context, View view, boolean cont) {

        Intent mainIntent = new Intent("android.intent.action.VIEW");
        mainIntent.setData(Uri.parse("alipays://platformapi/startapp?appId=09999988&source=nougat_shortcut_transfer"));
        // Only a component is set, not a package, so if the first start fails the retry happens
        // without a package enable.
        mainIntent.setComponent(new ComponentName("com.eg.android.AlipayGphone"
                , "com.alipay.mobile.quinox.LauncherActivity.alias"));
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        startIntentWithFallback(context, view, mainIntent, cont);
    }

    /**
     * Opens a fixed activity of another package through the shell; on an exception with cont true
     * that package is enabled in the background and the call repeats once with cont false.
     */
    public void openTimVideoCall(Context context, boolean cont) {
        try {
            ShellUtils.execCommand("am start -n com.tencent.tim/com.tencent.av.ui.CallActivity");
        } catch (Exception e) {
            Logger.error(e);
            if (cont) {
                AsyncTaskHelper.execute(context, new AsyncTaskHelper.TaskCallback() {
                    @Override
                    public Object doSth(Object... params) {
                        try {
                            ShellUtils.execCommand("pm enable com.tencent.tim");
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                        // The base callback's result is returned unchanged; the enable is the only
                        // work done.
                        return super.doSth(params);
                    }

                    @Override
                    public void onComplete() {
                        // Repeats with cont false so a second exception ends at the toast.
                        openTimVideoCall(context, false);
                    }
                });
            } else {
                ToastUtils.show(context, R.string.error_activity_not_found);
                Logger.error(e);
            }
        }
    }

    /**
     * Opens another fixed screen of the vendor security package through the shell; an exception is
     * only logged.
     */
    public void openOnePlusChainLaunch() {
        try {
            ShellUtils.execCommand("am start -n com.oneplus.security/com.oneplus.security.chainlaunch.view.ChainLaunchAppListActivity");
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Asks the framework resolver to list home apps so the user can pick a default. If that start
     * throws, a toast points the user to system settings and a vendor resolver is tried through
     * the shell.
     */
    public void openDefaultHomeChooser(Context context) {
        try {
            Intent mainIntent = new Intent("android.intent.action.MAIN");
            // The component is the resolver activity in the "android" package; the MAIN action
            // with the DEFAULT and HOME categories added below is what it resolves against.
            mainIntent.setComponent(new ComponentName("android", "com.android.internal.app.ResolverActivity"));
            mainIntent.addCategory("android.intent.category.DEFAULT");
            mainIntent.addCategory("android.intent.category.HOME");
            context.startActivity(mainIntent);
        } catch (Exception e) {
            // The toast is shown before the shell attempt, so it appears even when that attempt
            // then succeeds.
            ToastUtils.show(context, R.string.default_home_set_error_go_to_sys_settings);
            try {
                ShellUtils.execCommand("am start -n com.huawei.android.internal.app/.HwResolverActivity -c android.intent.category.HOME,android.intent.category.DEFAULT -a android.intent.action.MAIN");
            } catch (Exception e2) {
                // Logs the first exception, e, when the shell attempt also throws.
                Logger.error(e);
            }
        }
    }

    /**
     * Same construction as the deep link above, with a different URI and the same alias component;
     * failures are retried once without a package enable.
     */
    public void openAlipayPayment(Context context, View view, boolean cont) {

        Intent mainIntent = new Intent("android.intent.action.VIEW");
        mainIntent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000123&sourceId=shortcut&source=shortcut"));
        mainIntent.setComponent(new ComponentName("com.eg.android.AlipayGphone"
                , "com.alipay.mobile.quinox.LauncherActivity.alias"));
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        startIntentWithFallback(context, view, mainIntent, cont);
    }

    /**
     * Opens another fixed activity of the same package as the other shell-based methods above,
     * with the same enable-then-retry fallback.
     */
    public void openTimTeamWork(Context context, boolean cont) {
        try {
            ShellUtils.execCommand("am start -n com.tencent.tim/com.tencent.mobileqq.teamwork.TeamWorkListActivity");
        } catch (Exception e) {
            Logger.error(e);
            if (cont) {
                AsyncTaskHelper.execute(context, new AsyncTaskHelper.TaskCallback() {
                    @Override
                    public Object doSth(Object... params) {
                        try {
                            ShellUtils.execCommand("pm enable com.tencent.tim");
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                        return super.doSth(params);
                    }

                    @Override
                    public void onComplete() {
                        // Retries with cont false, so only the first failure schedules background
                        // work.
                        openTimTeamWork(context, false);
                    }
                });
            } else {
                ToastUtils.show(context, R.string.error_activity_not_found);
                Logger.error(e);
            }
        }
    }

    /**
     * Shell shortcut to another vendor security screen; the context argument is not used and
     * errors are only logged.
     */
    public void openOnePlusAutorun(Context context) {
        try {
            ShellUtils.execCommand("am start -n com.oneplus.security/com.oneplus.security.autorun.AutorunMainActivity");
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    /**
     * Unlike the other deep-link methods, this intent targets a different activity class in the
     * same package rather than the alias component; the fallback path is otherwise the same.
     */
    public void openAlipayBarcode(Context context, View view, boolean cont) {

        Intent mainIntent = new Intent("android.intent.action.VIEW");
        mainIntent.setData(Uri.parse("alipays://platformapi/startapp?appId=20000056&source=nougat_shortcut_barcode"));
        mainIntent.setComponent(new ComponentName("com.eg.android.AlipayGphone"
                , "com.eg.android.AlipayGphone.FastStartActivity"));
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        startIntentWithFallback(context, view, mainIntent, cont);
    }

    /**
     * Shell start of a scanner activity in another package; on failure with cont true the package
     * is enabled in the background and the start is tried once more.
     */
    public void openTimScanner(Context context, boolean cont) {
        try {
            ShellUtils.execCommand("am start -n com.tencent.tim/com.tencent.biz.qrcode.activity.ScannerActivity");
        } catch (Exception e) {
            Logger.error(e);
            if (cont) {
                AsyncTaskHelper.execute(context, new AsyncTaskHelper.TaskCallback() {
                    @Override
                    public Object doSth(Object... params) {
                        try {
                            ShellUtils.execCommand("pm enable com.tencent.tim");
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                        return super.doSth(params);
                    }

                    @Override
                    public void onComplete() {
                        openTimScanner(context, false);
                    }
                });
            } else {
                ToastUtils.show(context, R.string.error_activity_not_found);
                Logger.error(e);
            }
        }
    }

    /**
     * Deep-link variant using the alias component again, with its own URI query.
     */
    public void openAlipayScan(Context context, View view, boolean cont) {

        Intent mainIntent = new Intent("android.intent.action.VIEW");
        mainIntent.setData(Uri.parse("alipays://platformapi/startapp?appId=10000007&sourceId=nougat_shortcut_scan&source=nougat_shortcut_scan"));
        mainIntent.setComponent(new ComponentName("com.eg.android.AlipayGphone"
                , "com.alipay.mobile.quinox.LauncherActivity.alias"));
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

        // startIntentWithFallback fills in a null context before starting, so callers may pass
        // null here.
        startIntentWithFallback(context, view, mainIntent, cont);
    }

    /**
     * Shell start of a mail-binding list activity; same single-retry fallback as the other shell
     * methods.
     */
    public void openTimMailBind(Context context, boolean cont) {
        try {
            ShellUtils.execCommand("am start -n com.tencent.tim/com.tencent.biz.bindqqemail.activity.MailBindListActivity");
        } catch (Exception e) {
            Logger.error(e);
            if (cont) {
                AsyncTaskHelper.execute(context, new AsyncTaskHelper.TaskCallback() {
                    @Override
                    public Object doSth(Object... params) {
                        try {
                            ShellUtils.execCommand("pm enable com.tencent.tim");
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                        return super.doSth(params);
                    }

                    @Override
                    public void onComplete() {
                        openTimMailBind(context, false);
                    }
                });
            } else {
                ToastUtils.show(context, R.string.error_activity_not_found);
                Logger.error(e);
            }
        }
    }

    /**
     * Starts a scanner activity in a mail package via the shell; a failure with cont true enables
     * that mail package, not the one used by the methods above.
     */
    public void openQqMailScanner(Context context, boolean cont) {
        try {
            ShellUtils.execCommand("am start -n com.tencent.androidqqmail/com.tencent.qqmail.ocr.ScanRegionCameraActivityEx");
        } catch (Exception e) {
            Logger.error(e);
            if (cont) {
                AsyncTaskHelper.execute(context, new AsyncTaskHelper.TaskCallback() {
                    @Override
                    public Object doSth(Object... params) {
                        try {
                            ShellUtils.execCommand("pm enable com.tencent.androidqqmail");
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                        return super.doSth(params);
                    }

                    @Override
                    public void onComplete() {
                        openQqMailScanner(context, false);
                    }
                });
            } else {
                ToastUtils.show(context, R.string.error_activity_not_found);
                Logger.error(e);
            }
        }
    }

    /**
     * Opens a note-compose activity in the same mail package, with the same enable-and-retry path
     * on an exception.
     */
    public void openQqMailNote(Context context, boolean cont) {
        try {
            ShellUtils.execCommand("am start -n com.tencent.androidqqmail/com.tencent.qqmail.activity.compose.ComposeNoteActivity");
        } catch (Exception e) {
            Logger.error(e);
            if (cont) {
                AsyncTaskHelper.execute(context, new AsyncTaskHelper.TaskCallback() {
                    @Override
                    public Object doSth(Object... params) {
                        try {
                            ShellUtils.execCommand("pm enable com.tencent.androidqqmail");
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                        return super.doSth(params);
                    }

                    @Override
                    public void onComplete() {
                        openQqMailNote(context, false);
                    }
                });
            } else {
                ToastUtils.show(context, R.string.error_activity_not_found);
                Logger.error(e);
            }
        }
    }

    /**
     * Opens the mail compose activity in the same package; the retry, like the others, runs in
     * onComplete after the background enable.
     */
    public void openQqMailCompose(Context context, boolean cont) {
        try {
            ShellUtils.execCommand("am start -n com.tencent.androidqqmail/com.tencent.qqmail.activity.compose.ComposeMailActivity");
        } catch (Exception e) {
            Logger.error(e);
            if (cont) {
                AsyncTaskHelper.execute(context, new AsyncTaskHelper.TaskCallback() {
                    @Override
                    public Object doSth(Object... params) {
                        try {
                            ShellUtils.execCommand("pm enable com.tencent.androidqqmail");
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                        return super.doSth(params);
                    }

                    @Override
                    public void onComplete() {
                        openQqMailCompose(context, false);
                    }
                });
            } else {
                ToastUtils.show(context, R.string.error_activity_not_found);
                Logger.error(e);
            }
        }
    }

    /**
     * The "am start -n" target uses the short form, where a class name starting with a dot is
     * resolved against the package before the slash.
     */
    public void openDialerCallLog(Context context, boolean cont) {
        try {
            ShellUtils.execCommand("am start -n com.android.dialer/.calllog.CallLogActivity");
        } catch (Exception e) {
            Logger.error(e);
            if (cont) {
                AsyncTaskHelper.execute(context, new AsyncTaskHelper.TaskCallback() {
                    @Override
                    public Object doSth(Object... params) {
                        try {
                            // Enables the system dialer package before the retry.
                            ShellUtils.execCommand("pm enable com.android.dialer");
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                        return super.doSth(params);
                    }

                    @Override
                    public void onComplete() {
                        openDialerCallLog(context, false);
                    }
                });
            } else {
                ToastUtils.show(context, R.string.error_activity_not_found);
                Logger.error(e);
            }
        }
    }

    /**
     * The -a and -d options add an INSERT action and a contacts content URI to the shell start, so
     * the editor opens for a new contact rather than an existing one.
     */
    public void openContactEditor(Context context, boolean cont) {
        try {
            ShellUtils.execCommand("am start -n com.android.contacts/.activities.CompactContactEditorActivity -a android.intent.action.INSERT -d content://com.android.contacts/contacts");
        } catch (Exception e) {
            Logger.error(e);
            if (cont) {
                AsyncTaskHelper.execute(context, new AsyncTaskHelper.TaskCallback() {
                    @Override
                    public Object doSth(Object... params) {
                        try {
                            ShellUtils.execCommand("pm enable com.android.contacts");
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                        return super.doSth(params);
                    }

                    @Override
                    public void onComplete() {
                        openContactEditor(context, false);
                    }
                });
            } else {
                ToastUtils.show(context, R.string.error_activity_not_found);
                Logger.error(e);
            }
        }
    }

    /**
     * Shell start of an archived-conversation list in the messaging package, with the usual single
     * retry after an enable.
     */
    public void openMessagingArchived(Context context, boolean cont) {
        try {
            ShellUtils.execCommand("am start -n com.android.messaging/.ui.conversationlist.ArchivedConversationListActivity");
        } catch (Exception e) {
            Logger.error(e);
            if (cont) {
                AsyncTaskHelper.execute(context, new AsyncTaskHelper.TaskCallback() {
                    @Override
                    public Object doSth(Object... params) {
                        try {
                            ShellUtils.execCommand("pm enable com.android.messaging");
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                        return super.doSth(params);
                    }

                    @Override
                    public void onComplete() {
                        openMessagingArchived(context, false);
                    }
                });
            } else {
                ToastUtils.show(context, R.string.error_activity_not_found);
                Logger.error(e);
            }
        }
    }

    /**
     * Opens the conversation screen of the same messaging package; the fallback enables that
     * package and retries once.
     */
    public void openMessagingConversation(Context context, boolean cont) {
        try {
            ShellUtils.execCommand("am start -n com.android.messaging/.ui.conversation.ConversationActivity");
        } catch (Exception e) {
            Logger.error(e);
            if (cont) {
                AsyncTaskHelper.execute(context, new AsyncTaskHelper.TaskCallback() {
                    @Override
                    public Object doSth(Object... params) {
                        try {
                            ShellUtils.execCommand("pm enable com.android.messaging");
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                        return super.doSth(params);
                    }

                    @Override
                    public void onComplete() {
                        openMessagingConversation(context, false);
                    }
                });
            } else {
                ToastUtils.show(context, R.string.error_activity_not_found);
                Logger.error(e);
            }
        }
    }

    /**
     * Opens a search result activity of another package; a failed start with cont true enables the
     * package and retries with cont false.
     */
    public void openWeiboSearch(Context context, boolean cont) {
        try {
            ShellUtils.execCommand("am start -n com.sina.weibo/.page.SearchResultActivity");
        } catch (Exception e) {
            Logger.error(e);
            if (cont) {
                AsyncTaskHelper.execute(context, new AsyncTaskHelper.TaskCallback() {
                    @Override
                    public Object doSth(Object... params) {
                        try {
                            ShellUtils.execCommand("pm enable com.sina.weibo");
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                        return super.doSth(params);
                    }

                    @Override
                    public void onComplete() {
                        openWeiboSearch(context, false);
                    }
                });
            } else {
                ToastUtils.show(context, R.string.error_activity_not_found);
                Logger.error(e);
            }
        }
    }

    /**
     * Opens a capture activity in the same package as the search method above, with the same
     * fallback.
     */
    public void openWeiboCapture(Context context, boolean cont) {
        try {
            ShellUtils.execCommand("am start -n com.sina.weibo/.qrcode.CaptureActivity");
        } catch (Exception e) {
            Logger.error(e);
            if (cont) {
                AsyncTaskHelper.execute(context, new AsyncTaskHelper.TaskCallback() {
                    @Override
                    public Object doSth(Object... params) {
                        try {
                            ShellUtils.execCommand("pm enable com.sina.weibo");
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                        return super.doSth(params);
                    }

                    @Override
                    public void onComplete() {
                        openWeiboCapture(context, false);
                    }
                });
            } else {
                ToastUtils.show(context, R.string.error_activity_not_found);
                Logger.error(e);
            }
        }
    }

    /**
     * Shell start of a fixed activity in another package; the fallback enables that whole package,
     * not just the one activity.
     */
    public void openQqWalletGuide(Context context, boolean cont) {
        try {
            ShellUtils.execCommand("am start -n com.tencent.mobileqq/.activity.qwallet.QrcodeHbGuiderActivity");
        } catch (Exception e) {
            Logger.error(e);
            if (cont) {
                AsyncTaskHelper.execute(context, new AsyncTaskHelper.TaskCallback() {
                    @Override
                    public Object doSth(Object... params) {
                        try {
                            ShellUtils.execCommand("pm enable com.tencent.mobileqq");
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                        return super.doSth(params);
                    }

                    @Override
                    public void onComplete() {
                        openQqWalletGuide(context, false);
                    }
                });
            } else {
                ToastUtils.show(context, R.string.error_activity_not_found);
                Logger.error(e);
            }
        }
    }

    /**
     * Opens an add-contacts activity in the same package as the method above, with the same retry
     * rule.
     */
    public void openQqAddContacts(Context context, boolean cont) {
        try {
            ShellUtils.execCommand("am start -n com.tencent.mobileqq/.activity.contact.addcontact.AddContactsActivity");
        } catch (Exception e) {
            Logger.error(e);
            if (cont) {
                AsyncTaskHelper.execute(context, new AsyncTaskHelper.TaskCallback() {
                    @Override
                    public Object doSth(Object... params) {
                        try {
                            ShellUtils.execCommand("pm enable com.tencent.mobileqq");
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                        return super.doSth(params);
                    }

                    @Override
                    public void onComplete() {
                        openQqAddContacts(context, false);
                    }
                });
            } else {
                ToastUtils.show(context, R.string.error_activity_not_found);
                Logger.error(e);
            }
        }
    }

    /**
     * The class in this command has a full package path of its own instead of the short dotted
     * form, so am start uses it as written.
     */
    public void openQqLink(Context context, boolean cont) {
        try {
            ShellUtils.execCommand("am start -n com.tencent.mobileqq/cooperation.qlink.QlinkBridgeActivity");
        } catch (Exception e) {
            Logger.error(e);
            if (cont) {
                AsyncTaskHelper.execute(context, new AsyncTaskHelper.TaskCallback() {
                    @Override
                    public Object doSth(Object... params) {
                        try {
                            ShellUtils.execCommand("pm enable com.tencent.mobileqq");
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                        return super.doSth(params);
                    }

                    @Override
                    public void onComplete() {
                        openQqLink(context, false);
                    }
                });
            } else {
                ToastUtils.show(context, R.string.error_activity_not_found);
                Logger.error(e);
            }
        }
    }

    /**
     * Opens a fixed activity through the shell; unlike the shared not-found message, the final
     * failure here shows the no_install_wechat string.
     */
    public void openWechatSns(Context context, boolean cont) {
        try {
            ShellUtils.execCommand("am start -n com.tencent.mm/.plugin.sns.ui.En_424b8e16");
        } catch (Exception e) {
            Logger.error(e);
            if (cont) {
                AsyncTaskHelper.execute(context, new AsyncTaskHelper.TaskCallback() {
                    @Override
                    public Object doSth(Object... params) {
                        try {
                            ShellUtils.execCommand("pm enable com.tencent.mm");
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                        return super.doSth(params);
                    }

                    @Override
                    public void onComplete() {
                        openWechatSns(context, false);
                    }
                });
            } else {
                ToastUtils.show(context, R.string.no_install_wechat);
                Logger.error(e);
            }
        }
    }

    /**
     * Same pattern as the method above: shell start, background enable with cont true, and the
     * no_install_wechat toast when the retry fails.
     */
    public void openWechatAppBrand(Context context, boolean cont) {
        try {
            ShellUtils.execCommand("am start -n com.tencent.mm/.plugin.appbrand.ui.AppBrandLauncherUI");
        } catch (Exception e) {
            Logger.error(e);
            if (cont) {
                AsyncTaskHelper.execute(context, new AsyncTaskHelper.TaskCallback() {
                    @Override
                    public Object doSth(Object... params) {
                        try {
                            ShellUtils.execCommand("pm enable com.tencent.mm");
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                        return super.doSth(params);
                    }

                    @Override
                    public void onComplete() {
                        openWechatAppBrand(context, false);
                    }
                });
            } else {
                ToastUtils.show(context, R.string.no_install_wechat);
                Logger.error(e);
            }
        }
    }

    /**
     * Opens another fixed activity of the same package with the same enable-and-retry fallback and
     * the same final toast.
     */
    public void openWechatCollect(Context context, boolean cont) {
        try {
            ShellUtils.execCommand("am start -n com.tencent.mm/.plugin.collect.ui.CollectMainUI");
        } catch (Exception e) {
            Logger.error(e);
            if (cont) {
                AsyncTaskHelper.execute(context, new AsyncTaskHelper.TaskCallback() {
                    @Override
                    public Object doSth(Object... params) {
                        try {
                            ShellUtils.execCommand("pm enable com.tencent.mm");
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                        return super.doSth(params);
                    }

                    @Override
                    public void onComplete() {
                        openWechatCollect(context, false);
                    }
                });
            } else {
                ToastUtils.show(context, R.string.no_install_wechat);
                Logger.error(e);
            }
        }
    }

    /**
     * Last of the shell-based shortcuts; a second failure shows the no_install_wechat toast and
     * logs the exception.
     */
    public void openWechatCoinPurse(Context context, boolean cont) {
        try {
            ShellUtils.execCommand("am start -n com.tencent.mm/.plugin.offline.ui.WalletOfflineCoinPurseUI");
        } catch (Exception e) {
            Logger.error(e);
            if (cont) {
                AsyncTaskHelper.execute(context, new AsyncTaskHelper.TaskCallback() {
                    @Override
                    public Object doSth(Object... params) {
                        try {
                            ShellUtils.execCommand("pm enable com.tencent.mm");
                        } catch (Exception e) {
                            Logger.error(e);
                        }
                        return super.doSth(params);
                    }

                    @Override
                    public void onComplete() {
                        openWechatCoinPurse(context, false);
                    }
                });
            } else {
                ToastUtils.show(context, R.string.no_install_wechat);
                Logger.error(e);
            }
        }
    }
}
