/*
 * Keeps the fingerprint sensor listening for the launcher. startListening arms an authentication
 * with a shared CancellationSignal, and each callback posts a "fingerPrintExecute"
 * LauncherAccessibilityEvent and then arms the sensor again, except on the disable path. Errors
 * are timestamped, and when 11 errors arrive within one second the "fingerPrint" preference is set
 * to 0, listening stops and the app exits. stopListening cancels and drops the signal, which keeps
 * the error callback from re-arming, and a later startListening creates a fresh signal.
 */
package com.normevia.launcher.app;

import android.os.Build;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.support.v4.os.CancellationSignal;

import com.evtaza.utils.AppContextHolder;
import com.evtaza.utils.DateUtils;
import com.evtaza.utils.PackageUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.utils.log.Logger;
import com.normevia.launcher.event.LauncherAccessibilityEvent;
import com.normevia.launcher.service.LauncherAccessibilityService;
import com.normevia.withu.R;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.launcher.app.cache.LauncherSettings;

import java.util.ArrayList;

/**
 * Description: Unlock your phone by fingerprint
 */
public class FingerprintUnlocker {
    /**
     * Stays null below Lollipop, because getInstance only constructs on that level or later.
     */
    private static FingerprintUnlocker instance;   // Singleton
    /**
     * Times of authentication errors. The list keeps only the latest 11 errors and empties in the
     * disable branch.
     */
    private ArrayList<Long> timestamps = new ArrayList<>();
    /**
     * Shared by startListening, stopListening and the error callback; null means listening was
     * stopped.
     */
    private CancellationSignal cancellationSignal = new CancellationSignal();
    /**
     * Bound to Launcher.getInstance() when the singleton is constructed, so the launcher must
     * already exist at that point.
     */
    private FingerprintManagerCompat fingerprintManager = FingerprintManagerCompat.from(Launcher.getInstance());
    private FingerprintManagerCompat.AuthenticationCallback authCallback = new FingerprintManagerCompat.AuthenticationCallback() {
        @Override
        public void onAuthenticationError(int errMsgId, CharSequence errString) {
            // The oldest entry is trimmed below, so the list holds the last 11 error times in
            // arrival order.
            timestamps.add(DateUtils.getCurrentTimeMillis());
            while (timestamps.size() > 11)
                timestamps.remove(0);
            // The loop sums consecutive gaps, so the total equals newest minus oldest. For
            // example, errors at 0, 90, …, 900 ms sum to 900, which is under 1000, so 10 gaps
            // inside one second trigger the disable branch.
            boolean is10timesIn1second = false;
            // Under 11 entries there are fewer than 10 gaps, so disabling cannot trigger yet.
            if (timestamps.size() > 10) {
                long last = timestamps.get(0);
                long diff = 0l;
                for (int i = 0; i < timestamps.size(); i++) {
                    if (i == 0) {
                        last = timestamps.get(0);
                    } else {
                        diff += timestamps.get(i) - last;
                        last = timestamps.get(i);
                    }
                }
                if (diff < 1000l)
                    is10timesIn1second = true;
            }

            // 禁用指纹
            if (is10timesIn1second) {
                Logger.warn("############################disableFingerPrint");
                // 禁用指纹识别
                LauncherSettings.getInstance().setPreference("fingerPrint", 0);
                // Stopping first nulls the signal, so no later callback of this attempt re-arms
                // through the error path.
                FingerprintUnlocker.this.stopListening();
                PackageUtils.exitApp();

                // Cleared after exitApp, so a new burst has to reach 11 errors again.
                timestamps.clear();
            } else {
                Logger.debug(errString == null ? "onAuthenticationError" : errString.toString());
                EventBusHelper.post(new LauncherAccessibilityEvent("fingerPrintExecute", null));
                // Every callback re-arms authentication while listening, so the launcher keeps
                // listening after each attempt.
                if (cancellationSignal != null)
                    FingerprintUnlocker.this.startListening();
            }
        }

        @Override
        public void onAuthenticationFailed() {
            Logger.debug("指纹识别失败");
            EventBusHelper.post(new LauncherAccessibilityEvent("fingerPrintExecute", null));
            FingerprintUnlocker.this.startListening();
        }

        @Override
        public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            Logger.debug(helpString == null ? "onAuthenticationHelp" : helpString.toString());
            EventBusHelper.post(new LauncherAccessibilityEvent("fingerPrintExecute", null));
            FingerprintUnlocker.this.startListening();
        }

        @Override
        public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
            Logger.debug("指纹识别成功");
            // With no subscriber for the event, the post below would reach nobody, so the user is
            // sent to the accessibility settings to enable the service.
            if (!EventBusHelper.hasSubscriber(LauncherAccessibilityEvent.class)) {
                ToastUtils.show(R.string.error_service_accessibility);
                LauncherAccessibilityService.gotoAccessibilityServiceSettings(AppContextHolder.getInstance().getContext());
            }
            EventBusHelper.post(new LauncherAccessibilityEvent("fingerPrintExecute", null));
            FingerprintUnlocker.this.startListening();
        }
    };

    /**
     * Returns null on devices below Lollipop, so callers must check the result.
     */
    public static FingerprintUnlocker getInstance() {
        if (instance != null) return instance;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) instance = new FingerprintUnlocker();
        return instance;
    }

    public void startListening() {
        // After stopListening the signal is null, so a new one is needed; a cancelled signal is
        // not reused.
        if (cancellationSignal == null)
            cancellationSignal = new CancellationSignal();
        // Authenticates with no crypto object, flags 0 and no handler; results arrive through
        // authCallback.
        this.fingerprintManager.authenticate(null, 0, cancellationSignal, authCallback, null);
    }

    public void stopListening() {
        if (cancellationSignal != null)
            cancellationSignal.cancel();
        // Dropping the reference is what the error callback checks before re-arming.
        cancellationSignal = null;
    }
}
