/*
 * Checks ThemeRepository's icon lookup against a pack installed through HostIconPack for three
 * apps. Mail is matched by an appfilter item, clock by a drawable named after its component, and
 * notes by neither.
 */
package com.normevia.launcher.app;

import com.normevia.launcher.HostApps;
import com.normevia.launcher.HostIconPack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** An icon pack's appfilter: an app's launch component picks the pack's drawable, else a drawable named after it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppfilterRulesTest {
    /**
     * Opaque ARGB colours, so the colour read back from a pixel compares exactly with these
     * values.
     */
    private static final int BLUE = 0xFF1565C0;
    private static final int RED = 0xFFC62828;

    @Test
    public void theAppfilterAndTheComponentsNameChooseThePacksIcon() {
        HostApps.install("com.example.mail", "Mail");
        HostApps.install("com.example.clock", "Clock");
        HostApps.install("com.example.notes", "Notes");
        Map<String, Integer> drawables = new LinkedHashMap<>();
        drawables.put("mail_blue", BLUE);
        // Named after the launch component: package and class with dots turned to underscores,
        // lower-cased and joined by an underscore.
        drawables.put("com_example_clock_com_example_clock_mainactivity", RED);
        // Both items name the mail component. The test expects the first one, mail_blue, to win,
        // and the second names a drawable the pack doesn't have.
        HostIconPack.install("com.example.iconpack", "Blue Pack", "<resources>"
                + "<item component=\"ComponentInfo{com.example.mail/com.example.mail.MainActivity}\" drawable=\"mail_blue\"/>"
                + "<item component=\"ComponentInfo{com.example.mail/com.example.mail.MainActivity}\" drawable=\"other\"/>"
                + "</resources>", drawables);

        ThemeRepository.ThemePackage pack = ThemeRepository.getInstance().getThemes(true).get("com.example.iconpack");
        assertEquals("Blue Pack", pack.label);
        // Any pixel would do, because the pack's drawables are a single solid colour.
        assertEquals(BLUE, pack.getIconBitmap("com.example.mail", null).getPixel(1, 1));
        assertEquals(RED, pack.getIconBitmap("com.example.clock", null).getPixel(1, 1));
        // Notes has no appfilter item and no drawable named after it, so both the bitmap and the
        // drawable are expected to be null.
        assertNull(pack.getIconBitmap("com.example.notes", null));
        assertNull(pack.getIconDrawable("com.example.notes", null));
    }
}
