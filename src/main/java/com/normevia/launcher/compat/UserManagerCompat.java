package com.normevia.launcher.compat;

import android.content.Context;
import android.os.UserHandle;
import android.os.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The user profiles of the device and their serial numbers, which is how a profile is stored in
 * launch intents ("profile" extra) and in LaunchableInfo.
 */
public class UserManagerCompat {

    private static UserManagerCompat instance;

    private final Context context;
    private final UserManager userManager;

    private UserManagerCompat(Context context) {
        this.context = context;
        userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
    }

    /**
     * One instance per application context.
     */
    public static synchronized UserManagerCompat getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new UserManagerCompat(app);
        }
        return instance;
    }

    /**
     * -1 for a null or unknown profile.
     */
    public long getSerialNumberForUser(UserHandleCompat user) {
        if (user == null) {
            return -1;
        }
        return userManager.getSerialNumberForUser(user.getUser());
    }

    /**
     * Null when no profile has that serial number.
     */
    public UserHandleCompat getUserForSerialNumber(long serialNumber) {
        return UserHandleCompat.fromUser(userManager.getUserForSerialNumber(serialNumber));
    }

    /**
     * The profiles of the current user (the user itself and, for example, a work profile).
     */
    public List<UserHandleCompat> getUserProfiles() {
        List<UserHandle> users = userManager.getUserProfiles();
        List<UserHandleCompat> res = new ArrayList<>();
        if (users == null || users.isEmpty()) {
            res.add(UserHandleCompat.myUserHandle());
            return res;
        }
        for (UserHandle user : users) {
            res.add(UserHandleCompat.fromUser(user));
        }
        return res;
    }
}
