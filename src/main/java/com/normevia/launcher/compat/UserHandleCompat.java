package com.normevia.launcher.compat;

import android.os.Process;
import android.os.UserHandle;

/**
 * A user profile (android.os.UserHandle). Two of them are equal when they name the same user.
 */
public class UserHandleCompat {

    private final UserHandle user;

    private UserHandleCompat(UserHandle user) {
        this.user = user;
    }

    /**
     * The profile this process runs in.
     */
    public static UserHandleCompat myUserHandle() {
        return new UserHandleCompat(Process.myUserHandle());
    }

    /**
     * The current user, the one shortcuts and this launcher belong to.
     */
    public static UserHandleCompat current() {
        return myUserHandle();
    }

    /**
     * Null for a null user.
     */
    public static UserHandleCompat fromUser(UserHandle user) {
        return user == null ? null : new UserHandleCompat(user);
    }

    public UserHandle getUser() {
        return user;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof UserHandleCompat)) {
            return false;
        }
        return user.equals(((UserHandleCompat) other).user);
    }

    @Override
    public int hashCode() {
        return user.hashCode();
    }

    @Override
    public String toString() {
        return user.toString();
    }
}
