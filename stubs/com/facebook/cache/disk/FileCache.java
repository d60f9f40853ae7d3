// Stand-in for Fresco 1.13 (served, but its image pipeline needs its own native libraries, which cannot load on
// the JVM test host under Robolectric). Downloaded files in the folder of a DiskCacheConfig, one file per key (named by the key's SHA-1).
// After each insert the oldest other files are deleted while the folder is over its size limit (the low-disk
// limit when the free space could not hold the normal one).
package com.facebook.cache.disk;

import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.SimpleCacheKey;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Comparator;

public class FileCache {
    private final DiskCacheConfig config;
    private final File directory;

    public FileCache(DiskCacheConfig config) {
        this.config = config;
        this.directory = new File(config.getBaseDirectoryPath(), config.getBaseDirectoryName());
    }

    /** The cached file for the key, or null when nothing is cached under it. */
    public FileBinaryResource getResource(SimpleCacheKey key) {
        File file = fileFor(key.toString());
        if (!file.isFile()) {
            return null;
        }
        file.setLastModified(System.currentTimeMillis());
        return new FileBinaryResource(file);
    }

    /** Stores the stream under the key and returns the file. */
    public synchronized File insert(SimpleCacheKey key, InputStream in) throws IOException {
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create cache folder " + directory);
        }
        File target = fileFor(key.toString());
        File temp = File.createTempFile("download", ".tmp", directory);
        try (OutputStream out = new FileOutputStream(temp)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            temp.delete();
            throw e;
        }
        if (!temp.renameTo(target)) {
            temp.delete();
            throw new IOException("Cannot store " + target);
        }
        trim(target);
        return target;
    }

    public void remove(SimpleCacheKey key) {
        fileFor(key.toString()).delete();
    }

    public synchronized void clearAll() {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private void trim(File keep) {
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        long limit = directory.getUsableSpace() < config.getDefaultSizeLimit()
                ? config.getLowDiskSpaceSizeLimit() : config.getDefaultSizeLimit();
        long size = 0;
        for (File file : files) {
            size += file.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (int i = 0; i < files.length && size > limit; i++) {
            if (!files[i].equals(keep)) {
                size -= files[i].length();
                files[i].delete();
            }
        }
    }

    private File fileFor(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(key.getBytes("UTF-8"));
            StringBuilder name = new StringBuilder();
            for (byte b : digest) {
                name.append(String.format("%02x", b & 0xff));
            }
            return new File(directory, name.append(".cnt").toString());
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
