/*
 * Turns a power-related state on or off through one of two controller classes, chosen by API
 * level. Callers get the shared instance from getInstance, set a Context with withContext, then
 * call enable or disable. Both go through applyActive, which takes the modern path on API 23 and
 * up and the legacy path on API 11 to 22, once a Context is set.
 */
package com.evtaza.utils.b.power;

import android.content.Context;
import android.os.Build;

import com.evtaza.utils.log.Logger;

public class PowerStateManager {

    /**
     * Created lazily by the first getInstance call; withContext writes its Context into this
     * shared object.
     */
    private static PowerStateManager instance;
    private Context context;

    private static final String TAG = PowerStateManager.class.getSimpleName();

    public static PowerStateManager getInstance() {
        if (instance == null) {
            instance = new PowerStateManager();
        }
        return instance;
    }

    /**
     * Exceptions from the modern path are logged and swallowed. The legacy path has no catch, so
     * its exceptions reach the caller of enable or disable.
     */
    private void applyActive(boolean active) {
        Logger.log("active:" + active);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null) {
            try {
                activateModern(context, active);
            } catch (Exception e) {
                Logger.logException(e);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB &&
                getInstance().context != null) {
            activateLegacy(context, active);
        }
    }

    /**
     * Stores the Context on the shared instance, not necessarily on this object, and returns the
     * shared instance so enable or disable can be chained.
     */
    public PowerStateManager withContext(Context context) {
        getInstance().context = context;
        return instance;
    }

    public void activateLegacy(Context context, boolean active) {
        LegacyPowerController legacyController = new LegacyPowerController();
        legacyController.init();
        legacyController.setActive(active);
    }

    public void enable() {
        applyActive(true);
    }

    public void activateModern(Context context, boolean active) {
        ModernPowerController modernController = new ModernPowerController(context);
        modernController.init();
        modernController.setActive(active);
    }

    public void disable() {
        applyActive(false);
    }
}
