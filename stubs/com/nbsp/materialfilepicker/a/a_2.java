// Stand-in for MaterialFilePicker (com.nbsp.materialfilepicker), which no registry serves here; the
// class keeps the obfuscated name the callers use. The picker's file filter: hides hidden files
// unless they are asked for.
package com.nbsp.materialfilepicker.a;

import java.io.File;
import java.io.FileFilter;
import java.io.Serializable;

public class a_2 implements FileFilter, Serializable {
    private static final long serialVersionUID = 1L;

    private final boolean showHidden;

    public a_2(boolean showHidden) {
        this.showHidden = showHidden;
    }

    @Override
    public boolean accept(File file) {
        return showHidden || !file.isHidden();
    }
}
