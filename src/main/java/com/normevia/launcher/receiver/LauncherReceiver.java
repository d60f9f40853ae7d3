/*
 * Turns package install, change and removal broadcasts into LauncherHelper.onPackageChanged calls.
 * Adds, changes and replacements are forwarded at once. Removals are queued in operationMap, keyed
 * by package name, and runnable drains the queue one second later on the handler. If REMOVED and
 * FULLY_REMOVED for one package both arrive before the drain, they share one entry and are
 * forwarded once. The context field keeps the last context seen by onReceive so the delayed drain
 * can use it. registerScreenBroadcastReceiver registers the receiver at runtime for the package
 * actions.
 */
package com.normevia.launcher.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.evtaza.utils.LogHelper.Logger;
import com.evtaza.utils.StringUtils;
import com.normevia.launcher.collection.LauncherHelper;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentSkipListMap;

public class LauncherReceiver extends BroadcastReceiver {
    /**
     * Holds one entry per package name; a later push for the same package overwrites the queued
     * operation, so the last one before the drain decides. The skip-list map allows removal while
     * it is being iterated.
     */
    private ConcurrentSkipListMap<String, OperationInReceiver> operationMap = new ConcurrentSkipListMap<>();
    /**
     * Delay in milliseconds before queued removals are drained.
     */
    public final static int DELAY_TIME = 1000;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this receiver, so it
     * must be built on a thread that has one.
     */
    Handler handler = new Handler();
    /**
     * Set on each onReceive and read by the delayed runnable.
     */
    Context context;

    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Set<Map.Entry<String, OperationInReceiver>> entrySet = operationMap.entrySet();
            Iterator<Map.Entry<String, OperationInReceiver>> iterator = entrySet.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, OperationInReceiver> next = iterator.next();
                String packageName = next.getKey();
                OperationInReceiver operation = next.getValue();
                // A blank key or a null value stops the whole drain rather than skipping that
                // entry. That entry and the ones after it stay queued for the next run.
                if (StringUtils.isBlank(packageName) || operation == null) {
                    break;
                }
                String operationStr = operation.operation;
                // Only "removed" and "replaced" entries lead to a call. Entries queued as "added"
                // or "changed" were already forwarded in onReceive and are just cleared here.
                if ("removed".equals(operationStr)) {
                    LauncherHelper.onPackageChanged(context, "removed", packageName);
                    Logger.debug("operationMap removed packageName:" + packageName);
                } else if ("replaced".equals(operationStr)) {
                    LauncherHelper.onPackageChanged(context, "replaced", packageName);
                    Logger.debug("operationMap replaced packageName:" + packageName);
                }
                // Every visited entry is removed, whatever its operation, so a second delayed run
                // posted for the same package finds nothing left to do.
                operationMap.remove(packageName);
            }
        }
    };

    class OperationInReceiver {
        String packageName;
        String operation;

        public OperationInReceiver(String packageName, String operation) {
            this.packageName = packageName;
            this.operation = operation;
        }
    }

    private void pushOperations(String packageName, String operation) {
        // An empty package name or operation is never queued.
        if (StringUtils.isEmpty(operation) || StringUtils.isEmpty(packageName)) return;
        OperationInReceiver in = new OperationInReceiver(packageName, operation);
        operationMap.put(packageName, in);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            this.context = context;
            if (intent != null) {
                // For a "package:com.example.app" data URI, getSchemeSpecificPart returns
                // "com.example.app". With no data, the name stays "", the push is dropped, and the
                // immediate calls below still receive "".
                String packageName = "";
                if (intent.getData() != null) {
                    packageName = intent.getData().getSchemeSpecificPart();
                }
                if (intent.getAction() != null && packageName != null) {
                    switch (intent.getAction()) {
                        case Intent.ACTION_PACKAGE_ADDED:
                            Logger.log("安装了:" + packageName + "包名的程序");
                            pushOperations(packageName,"added");
                            LauncherHelper.onPackageChanged(context, "added", packageName);
                            break;
                        case Intent.ACTION_PACKAGE_CHANGED:
                            Logger.log("改变了:" + packageName + "包名的程序");
                            pushOperations(packageName,"changed");
                            LauncherHelper.onPackageChanged(context, "changed", packageName);
                            break;
                        case Intent.ACTION_PACKAGE_REMOVED:
                            Logger.log("卸载了:" + packageName + "包名的程序");
                            pushOperations(packageName,"removed");
                            // Each removal broadcast posts its own delayed drain; the drain runs
                            // after DELAY_TIME = 1000 ms.
                            handler.postDelayed(runnable, DELAY_TIME);
                            break;
                        case Intent.ACTION_PACKAGE_REPLACED:
                            Logger.log("替换了:" + packageName + "包名的程序");
                            // Queues "changed" and at the same time forwards "replaced"
                            // immediately. The drain later clears the queued entry without making
                            // a call.
                            pushOperations(packageName,"changed");
                            LauncherHelper.onPackageChanged(context, "replaced", packageName);
                            break;
                        case "android.intent.action.PACKAGE_INSTALL":
                            Logger.log("安装了:" + packageName + "包名的程序");
                            pushOperations(packageName,"added");
                            LauncherHelper.onPackageChanged(context, "added", packageName);
                            break;
                        case "android.intent.action.PACKAGE_FULLY_REMOVED":
                            Logger.log("卸载了:" + packageName + "包名的程序");
                            pushOperations(packageName,"removed");
                            handler.postDelayed(runnable, DELAY_TIME);
                            break;
                        default:
                            break;
                    }
                }
            }
        } catch (Exception e) {
            Logger.log(e);
        }
    }

    /**
     * The "package" data scheme means only intents carrying a package URI match, at the highest
     * priority. Only six of the actions added here have a case in onReceive; the others fall to
     * the default case and are ignored.
     */
    public void registerScreenBroadcastReceiver(Context context, LauncherReceiver broadcastReceiver) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction("android.intent.action.PACKAGE_INSTALL");
        intentFilter.addAction("android.intent.action.PACKAGE_FULLY_REMOVED");
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REPLACED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_DATA_CLEARED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_FIRST_LAUNCH);
        intentFilter.addAction(Intent.ACTION_PACKAGE_NEEDS_VERIFICATION);
        intentFilter.addAction(Intent.ACTION_PACKAGE_VERIFIED);
        intentFilter.addAction("android.intent.action.PACKAGES_SUSPENDED");
        intentFilter.addAction("android.intent.action.PACKAGES_UNSUSPENDED");
        intentFilter.addAction("android.intent.action.MANAGE_PACKAGE_STORAGE");

        intentFilter.addDataScheme("package");
        intentFilter.setPriority(Integer.MAX_VALUE);
        context.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Must pair with an earlier registration on the same context; Android throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    public void unregisterScreenBroadcastReceiver(Context context, LauncherReceiver broadcastReceiver) {
        context.unregisterReceiver(broadcastReceiver);
    }

}
