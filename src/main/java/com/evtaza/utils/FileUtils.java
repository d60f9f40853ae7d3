package com.evtaza.utils;

import com.evtaza.utils.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class FileUtils {

    public static boolean exists(String path) {
        return !StringUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isExists(String path) {
        return exists(path);
    }

    /**
     * Copies a file; an existing target is kept unless overwrite is true. Missing parent folders
     * are created. False when nothing was copied.
     */
    public static boolean copyFile(String srcPath, String destPath, boolean overwrite) {
        if (!exists(srcPath) || StringUtils.isEmpty(destPath)) {
            return false;
        }
        File dest = new File(destPath);
        if (dest.exists() && !overwrite) {
            return false;
        }
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            Logger.error(e);
            return false;
        }
    }

    /**
     * Copies a folder with everything in it, overwriting files of the same names.
     */
    public static void copyDirectory(String srcDir, String destDir) {
        File src = new File(srcDir);
        File[] children = src.listFiles();
        new File(destDir).mkdirs();
        if (children == null) {
            return;
        }
        for (File child : children) {
            File dest = new File(destDir, child.getName());
            if (child.isDirectory()) {
                copyDirectory(child.getPath(), dest.getPath());
            } else {
                copyFile(child.getPath(), dest.getPath(), true);
            }
        }
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    public static void deleteFile(String path) {
        if (!StringUtils.isEmpty(path)) {
            deleteFile(new File(path));
        }
    }

    public static void delete(String path) {
        deleteFile(path);
    }

    public static void deleteByPath(String path) {
        deleteFile(path);
    }

    public static void deletePath(String path) {
        deleteFile(path);
    }

    public static String getFileName(File file) {
        return file == null ? "" : file.getName();
    }

    /**
     * The last part of a path: "/a/b/c.png" gives "c.png".
     */
    public static String getFileName(String path) {
        if (StringUtils.isEmpty(path)) {
            return "";
        }
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }

    public static String getFileNameFromPath(String path) {
        return getFileName(path);
    }

    /**
     * The file name without its extension: "/a/b/c.9.png" gives "c.9".
     */
    public static String getFileNameWithoutExtension(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot <= 0 ? name : name.substring(0, dot);
    }

    public static String getFileNameNoExtension(String path) {
        return getFileNameWithoutExtension(path);
    }

    public static CharSequence getDisplayName(String path) {
        return getFileNameWithoutExtension(path);
    }

    /**
     * The extension without the dot: "/a/b.c/d.GIF" gives "GIF"; "" when there is none.
     */
    public static String getFileExtension(String path) {
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * The file's last-modified time in milliseconds, 0 when it doesn't exist.
     */
    public static long lastModified(String path) {
        return StringUtils.isEmpty(path) ? 0 : new File(path).lastModified();
    }

    /**
     * The paths of the files in the folder whose names end with the suffix, sorted by name.
     */
    public static ArrayList<String> listFilesWithSuffix(String dir, String suffix) {
        ArrayList<String> paths = new ArrayList<>();
        if (StringUtils.isEmpty(dir)) {
            return paths;
        }
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return paths;
        }
        Arrays.sort(files);
        for (File file : files) {
            if (file.isFile() && file.getName().endsWith(suffix)) {
                paths.add(file.getPath());
            }
        }
        return paths;
    }
}
