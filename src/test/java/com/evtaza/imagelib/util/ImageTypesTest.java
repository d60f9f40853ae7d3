package com.evtaza.imagelib.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * GIF is told by the path's extension, in any case, whatever query or fragment follows.
 */
public class ImageTypesTest {

    @Test
    public void extensionOfThePathDecides() {
        assertTrue(ImageTypes.isGif("http://example.org/a/b.GIF?w=100#top"));
        assertTrue(ImageTypes.isGif("/sdcard/icons/x.gif"));
        assertFalse(ImageTypes.isGif("http://example.org/show.php?file=a.gif"));
        assertFalse(ImageTypes.isGif(null));
    }
}
