/*
 * Checks that PcmWavMerger concatenates raw PCM files in list order behind a 44-byte WAV header.
 * It also checks that the sources are deleted only on request, and that a missing source or an
 * empty list yields false with no WAV written. Each case writes its inputs into a JUnit
 * TemporaryFolder through the pcm helper.
 */
package com.normevia.launcher.commons.pcm.wav;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PcmWavMergerTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes the given bytes to a fresh file in the temporary folder and returns its path for the
     * merger's path list.
     */
    private String pcm(String name, byte... data) throws Exception {
        File f = tmp.newFile(name);
        Files.write(f.toPath(), data);
        return f.getPath();
    }

    @Test
    public void mergesInOrderUnderAWavHeader() throws Exception {
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(
                pcm("1.pcm", (byte) 1, (byte) 2, (byte) 3, (byte) 4),
                pcm("2.pcm", (byte) 5, (byte) 6, (byte) 7, (byte) 8, (byte) 9, (byte) 10)));
        // The out directory does not exist beforehand, so a passing run shows that the merger
        // creates the parent directory.
        File wav = new File(tmp.getRoot(), "out/idea.wav");

        assertTrue(PcmWavMerger.mergePcmFiles(paths, wav.getPath(), false));

        byte[] bytes = Files.readAllBytes(wav.toPath());
        // 4 bytes from the first file plus 6 from the second give 10 data bytes after the 44-byte
        // header, 54 in all.
        assertEquals(44 + 10, bytes.length);
        // WAV header fields are little-endian, so the buffer is read in that order.
        ByteBuffer h = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals("RIFF", new String(bytes, 0, 4, "US-ASCII"));
        // The RIFF size counts everything after its own 8 bytes: 36 header bytes plus 10 data
        // bytes, 46.
        assertEquals(36 + 10, h.getInt(4));
        assertEquals("WAVEfmt ", new String(bytes, 8, 8, "US-ASCII"));
        assertEquals(16, h.getInt(16));
        assertEquals(1, h.getShort(20));        // PCM
        assertEquals(2, h.getShort(22));        // stereo, as recorded
        assertEquals(8000, h.getInt(24));       // sample rate
        // 8000 samples/s × 2 channels × 2 bytes = 32000 bytes per second.
        assertEquals(8000 * 2 * 2, h.getInt(28)); // byte rate
        assertEquals(4, h.getShort(32));        // block align
        assertEquals(16, h.getShort(34));       // bits per sample
        assertEquals("data", new String(bytes, 36, 4, "US-ASCII"));
        assertEquals(10, h.getInt(40));
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10}, Arrays.copyOfRange(bytes, 44, 54));
        // With the delete flag false, the sources stay.
        assertTrue(new File(paths.get(0)).exists());
    }

    @Test
    public void deletesSourcesOnlyWhenAsked() throws Exception {
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(pcm("a.pcm", (byte) 1, (byte) 2)));
        assertTrue(PcmWavMerger.mergePcmFiles(paths, new File(tmp.getRoot(), "a.wav").getPath(), true));
        assertFalse(new File(paths.get(0)).exists());
    }

    @Test
    public void missingSourceOrEmptyListGivesNoWav() throws Exception {
        File wav = new File(tmp.getRoot(), "b.wav");
        // The second path is never created, so the merge must fail.
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(
                pcm("b.pcm", (byte) 1), new File(tmp.getRoot(), "none.pcm").getPath()));
        // Even with the delete flag true, a failed merge leaves no WAV and keeps the existing
        // source.
        assertFalse(PcmWavMerger.mergePcmFiles(paths, wav.getPath(), true));
        assertFalse(wav.exists());
        assertTrue(new File(paths.get(0)).exists());
        // An empty list is a failure too, not an empty WAV.
        assertFalse(PcmWavMerger.mergePcmFiles(new ArrayList<String>(), wav.getPath(), false));
    }
}
