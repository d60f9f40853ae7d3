/*
 * Locks the screen through DevicePolicyManager and can also serve as the target of a launcher
 * shortcut. onCreate first lets onIntent answer an ACTION_CREATE_SHORTCUT request with a name,
 * icon and launch intent, then returns. Otherwise it asks for device-admin rights when
 * DeviceAdminManagerReceiver is not active, calls lockNow when it is, and finishes right away.
 */
package com.normevia.withu.ui;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.evtaza.receiver.DeviceAdminManagerReceiver;
import com.evtaza.utils.ResourceUtils;
import com.normevia.withu.ResourceIds;

/**
 * 桌面上锁的Activity
 */
public class LockScreenActivity extends Activity {

    private DevicePolicyManager policyManager;
    private ComponentName componentName;

    /**
     * Runs once per launch. It answers a shortcut-creation request and finishes; otherwise it
     * attempts to lock, then finishes.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        onIntent(getIntent());
        // onIntent calls finish() for shortcut requests, so isFinishing() is how onCreate tells
        // that case apart and skips locking.
        if (isFinishing()) return;

        // 获取设备管理服务
        policyManager = (DevicePolicyManager) getSystemService(Context.DEVICE_POLICY_SERVICE);
        componentName = new ComponentName(this, DeviceAdminManagerReceiver.class);
        mylock();
        finish();
    }


    private void mylock() {

        // 判断该组件是否有系统管理员的权限
        boolean isAdminActive = policyManager.isAdminActive(componentName);
        // startActivityForResult returns immediately, so the recheck after activeManage reads the
        // admin state from before the user has answered the system screen.
        if (!isAdminActive) {
            activeManage();
            isAdminActive = policyManager.isAdminActive(componentName);
            if (isAdminActive) {
                policyManager.lockNow();
            }
        }
        if (isAdminActive) {
            // 锁屏
            policyManager.lockNow();
        }
    }

    /**
     * 激活设备管理器用来授权
     */
    private void activeManage() {
        // 使用隐式意图调用系统方法来激活指定的设备管理器
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        // EXTRA_DEVICE_ADMIN names the receiver component that the system screen asks the user to
        // activate.
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, componentName);
        startActivityForResult(intent, 0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent delivered to a running instance goes through the same shortcut handling but
        // does not lock.
        onIntent(intent);
    }

    private void onIntent(Intent intent) {

        // Intents with no action, such as the shortcut's own launch intent built below, fall
        // through so that onCreate goes on to lock.
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals(Intent.ACTION_CREATE_SHORTCUT)) {

                Intent newIntent = new Intent();
                // 快捷方式名称
                newIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, ResourceUtils.getInstance().getText(ResourceIds.StringIds.lock_screen));
                Parcelable iconResource =
                        Intent.ShortcutIconResource.fromContext(this, ResourceIds.Drawable2.ic_launcher_lock);
                newIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconResource);

                Intent i = new Intent();
                // The shortcut's launch intent names only this class and sets no action, which is
                // why a later tap on the shortcut locks instead of answering again.
                i.setClass(ResourceUtils.getInstance().getContext(), LockScreenActivity.class);
                newIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, i);

                // RESULT_OK with the name, icon and intent extras returns the shortcut description
                // to the launcher that asked for it.
                setResult(RESULT_OK, newIntent);
                finish();
            }
        }
    }

}
