/*
 * Checks that BundleData put into an Intent with IntentUtils survives a round trip through a
 * Parcel. It also checks that startActivityWithData from an Application context adds
 * FLAG_ACTIVITY_NEW_TASK and keeps the data retrievable by its tag as well.
 */
package com.evtaza.utils.intentutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntentUtilsTest {

    @Test
    public void bundleDataComesBackFromAParcelledIntent() {
        BundleData data = new BundleData("GroupEditActivity");
        data.put("position", 3);
        data.put("names", new ArrayList<>(Arrays.asList("a", "b")));
        // A null value must still count as a present key after the trip.
        data.put("none", null);
        Intent intent = new Intent();
        IntentUtils.putBundleData(intent, data);

        // Writing the intent to a Parcel and reading it back through Intent.CREATOR copies it, so
        // the data must be parcelable rather than held by reference.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // The parcel must be rewound to its start before reading, or createFromParcel would read
        // past the written data.
        parcel.setDataPosition(0);
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        BundleData back = IntentUtils.getBundleData(received);

        // A different object comes back, showing the values were copied through the parcel.
        assertNotSame(data, back);
        assertEquals("GroupEditActivity", back.getTag());
        // get is generic; the type witness picks Integer for the unboxing cast.
        assertEquals(3, (int) back.<Integer>get("position"));
        assertEquals(Arrays.asList("a", "b"), back.getList("names"));
        assertTrue(back.containsKey("none"));
    }

    @Test
    public void startFromANonActivityContextUsesANewTaskAndKeepsTheDataByName() {
        Application app = RuntimeEnvironment.getApplication();
        BundleData data = new BundleData("command");
        data.put("command", "SET_WEIBO_AT");

        IntentUtils.startActivityWithData(app, Activity.class, data, true);

        Intent started = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Activity.class.getName(), started.getComponent().getClassName());
        // The start comes from an application rather than an activity, and the flag must be set on
        // the intent that was sent.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertEquals("SET_WEIBO_AT", IntentUtils.getBundleData(started).get("command"));
        // Looking up by the tag "command" returns the very instance passed in, not a copy.
        assertSame(data, IntentUtils.getBundleData("command"));
    }
}
