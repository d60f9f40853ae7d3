/*
 * Checks that UserManagerCompat maps users to serial numbers and back, for the own user and for a
 * work profile added to the shadow UserManager. It also covers the null and unknown inputs: an
 * unknown serial gives null, a null user gives -1, and fromUser(null) gives null.
 */
package com.normevia.launcher.compat;

import android.app.Application;
import android.content.Context;
import android.os.UserHandle;
import android.os.UserManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserManagerCompatTest {

    @Test
    public void serialNumbersRoundTripPerProfile() {
        Application app = RuntimeEnvironment.getApplication();
        UserHandle work = UserHandle.of(10);
        // The shadow registers the profile and returns the serial number it assigned, which the
        // compat layer must then report.
        long workSerial = shadowOf((UserManager) app.getSystemService(Context.USER_SERVICE)).addUserProfile(work);
        UserManagerCompat users = UserManagerCompat.getInstance(app);

        UserHandleCompat me = UserHandleCompat.myUserHandle();
        UserHandleCompat workCompat = UserHandleCompat.fromUser(work);
        // The own user's serial, whatever its value, must map back to an equal handle.
        assertEquals(me, users.getUserForSerialNumber(users.getSerialNumberForUser(me)));
        assertEquals(workSerial, users.getSerialNumberForUser(workCompat));
        assertEquals(workCompat, users.getUserForSerialNumber(workSerial));
        assertNotEquals(me, workCompat);
        assertTrue(users.getUserProfiles().contains(workCompat));

        // 12345 matches no registered profile.
        assertNull(users.getUserForSerialNumber(12345));
        assertEquals(-1, users.getSerialNumberForUser(null));
        assertNull(UserHandleCompat.fromUser(null));
    }
}
