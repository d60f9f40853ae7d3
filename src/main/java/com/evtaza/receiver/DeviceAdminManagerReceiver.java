package com.evtaza.receiver;

import android.app.admin.DeviceAdminReceiver;

/**
 * The app's device-admin component: with it active, DevicePolicyManager.lockNow locks the screen.
 */
public class DeviceAdminManagerReceiver extends DeviceAdminReceiver {
}
