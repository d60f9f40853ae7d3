/*
 * Round-trips a theme folder through ZipUtils. The test writes template.bene and a PNG-headed icon
 * under icons/, compresses the folder, extracts it into a new folder and compares the file count
 * and bytes. A second test feeds a file that starts with PK but is not an archive and expects a
 * ZipException with the app's message. TemporaryFolder gives each test its own directory.
 */
package com.normevia.withu.archive;

import net.lingala.zip4j.exception.ZipException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

/** The theme zip: what export packs, import unpacks unchanged; a corrupt zip is refused. */
public class ThemeZipTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void anExportedThemeUnpacksToTheSameSettingsAndIcons() throws Exception {
        File theme = tmp.newFolder("export_temp");
        byte[] config = "com.example.notes|com.example.notes.Main#Notes,com_example_notes.png\n".getBytes("UTF-8");
        byte[] icon = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(new File(theme, "template.bene").toPath(), config);
        new File(theme, "icons").mkdir();
        Files.write(new File(theme, "icons/com_example_notes.png").toPath(), icon);

        String zip = ZipUtils.compressDirectory(theme.getPath(), new File(tmp.getRoot(), "Default.zip").getPath());
        File target = tmp.newFolder("Default");
        // Exactly two files must come back, the config and the icon, so the icons directory itself
        // is not in the returned array.
        File[] files = ZipUtils.extractArchive(new File(zip), target.getPath(), null);

        assertEquals(2, files.length);
        assertArrayEquals(config, Files.readAllBytes(new File(target, "template.bene").toPath()));
        assertArrayEquals(icon, Files.readAllBytes(new File(target, "icons/com_example_notes.png").toPath()));
    }

    @Test
    public void aCorruptZipIsRefused() throws Exception {
        File zip = tmp.newFile("Broken.zip");
        try (FileOutputStream out = new FileOutputStream(zip)) {
            // The bytes begin with the zip signature letters PK, so rejecting the file needs more
            // than a check of the first two bytes.
            out.write("PK not a zip at all".getBytes("UTF-8"));
        }
        try {
            ZipUtils.extractArchive(zip, tmp.newFolder("out").getPath(), null);
            fail("a corrupt zip was unpacked");
        } catch (ZipException e) {
            // The exact message is compared, so any change to the wording of the refusal breaks
            // this test.
            assertEquals("压缩文件不合法,可能被损坏.", e.getMessage());
        }
    }
}
