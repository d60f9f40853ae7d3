package com.evtaza.ui.swipebacklayout.lib;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A release finishes the activity past 30% of the width, or on a fling to the right; a fling back
 * to the left keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class SwipeBackLayoutTest {
    private static final float MIN_FLING = 100f;

    @Test
    public void releasePastThresholdFinishes() {
        assertTrue(SwipeBackLayout.isFinishRelease(301, 1000, 0f, MIN_FLING));
        assertFalse(SwipeBackLayout.isFinishRelease(299, 1000, 0f, MIN_FLING));
    }

    @Test
    public void flingDecidesOverPosition() {
        assertTrue(SwipeBackLayout.isFinishRelease(50, 1000, 500f, MIN_FLING));
        assertFalse(SwipeBackLayout.isFinishRelease(800, 1000, -500f, MIN_FLING));
    }
}
