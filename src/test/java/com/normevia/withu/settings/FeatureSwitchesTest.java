/*
 * Checks that FeatureSwitches values can be read back at once and from a new instance, and that
 * voice is on before anything is saved.
 */
package com.normevia.withu.settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class FeatureSwitchesTest {

    /**
     * Each call builds a new instance on the application context. A test that calls this twice
     * therefore shows the value outlives a single object.
     */
    private static FeatureSwitches switches() {
        return new FeatureSwitches(RuntimeEnvironment.getApplication());
    }

    /**
     * The quick-toggle panel saves angel mode by its key and then asks isAngelMode which way to go.
     */
    @Test
    public void angelModeSavedByKeyIsReadAtOnce() {
        FeatureSwitches prefs = switches();

        // Saving under the "isAngelMode" key must change the same setting that isAngelMode reads.
        prefs.saveSwitch("isAngelMode", true);
        assertTrue(prefs.isAngelMode());

        prefs.saveSwitch("isAngelMode", false);
        assertFalse(prefs.isAngelMode());
    }

    @Test
    public void angelModeLeftOnIsOnForTheNextInstance() {
        switches().setAngelMode(true);

        assertTrue(switches().isAngelMode());
    }

    @Test
    public void voiceIsUsedUntilTurnedOff() {
        // Nothing has been saved in this test yet, so this reads the default.
        assertTrue(switches().isUseVoice());

        switches().setUseVoice(false);

        assertFalse(switches().isUseVoice());
    }
}
