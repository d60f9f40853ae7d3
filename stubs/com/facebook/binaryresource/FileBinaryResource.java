// Stand-in for Fresco 1.13 (served, but its image pipeline needs its own native libraries, which cannot load on
// the JVM test host under Robolectric). A file held in a disk cache.
package com.facebook.binaryresource;

import java.io.File;

public class FileBinaryResource {
    private final File file;

    public FileBinaryResource(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
