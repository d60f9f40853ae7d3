package com.normevia.launcher.commons.pcm.wav;

import com.evtaza.utils.log.Logger;
import com.normevia.launcher.commons.pcm.PcmConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Joins PCM files, in list order, into one WAV file in the format of PcmConfig's defaults.
 */
public class PcmWavMerger {

    private static final int HEADER_SIZE = 44;

    /**
     * Returns false when the list is empty, a file is missing or writing fails (no WAV file is
     * left then). With deleteSources the PCM files are deleted after a successful merge.
     */
    public static boolean mergePcmFiles(ArrayList<String> pcmPaths, String wavPath, boolean deleteSources) {
        if (pcmPaths == null || pcmPaths.isEmpty() || wavPath == null) {
            return false;
        }
        long dataLength = 0;
        for (String path : pcmPaths) {
            File file = new File(path);
            if (!file.isFile()) {
                return false;
            }
            dataLength += file.length();
        }
        File wav = new File(wavPath);
        if (wav.getParentFile() != null) {
            wav.getParentFile().mkdirs();
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(wav);
            out.write(createHeader(new PcmConfig(), dataLength));
            byte[] buffer = new byte[8192];
            for (String path : pcmPaths) {
                InputStream in = new FileInputStream(path);
                try {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    in.close();
                }
            }
        } catch (IOException e) {
            Logger.error(e);
            close(out);
            wav.delete();
            return false;
        }
        close(out);
        if (deleteSources) {
            for (String path : pcmPaths) {
                new File(path).delete();
            }
        }
        return true;
    }

    /**
     * The 44-byte RIFF/WAVE header of a PCM stream of dataLength bytes.
     */
    static byte[] createHeader(PcmConfig config, long dataLength) {
        int channels = config.getChannelCount();
        int bits = config.getBitsPerSample();
        long byteRate = (long) config.sampleRate * channels * bits / 8;
        byte[] h = new byte[HEADER_SIZE];
        putAscii(h, 0, "RIFF");
        putInt(h, 4, dataLength + HEADER_SIZE - 8);
        putAscii(h, 8, "WAVE");
        putAscii(h, 12, "fmt ");
        putInt(h, 16, 16);
        putShort(h, 20, 1);
        putShort(h, 22, channels);
        putInt(h, 24, config.sampleRate);
        putInt(h, 28, byteRate);
        putShort(h, 32, channels * bits / 8);
        putShort(h, 34, bits);
        putAscii(h, 36, "data");
        putInt(h, 40, dataLength);
        return h;
    }

    private static void putAscii(byte[] b, int off, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[off + i] = (byte) s.charAt(i);
        }
    }

    private static void putInt(byte[] b, int off, long v) {
        b[off] = (byte) (v & 0xff);
        b[off + 1] = (byte) ((v >> 8) & 0xff);
        b[off + 2] = (byte) ((v >> 16) & 0xff);
        b[off + 3] = (byte) ((v >> 24) & 0xff);
    }

    private static void putShort(byte[] b, int off, int v) {
        b[off] = (byte) (v & 0xff);
        b[off + 1] = (byte) ((v >> 8) & 0xff);
    }

    private static void close(OutputStream out) {
        if (out != null) {
            try {
                out.close();
            } catch (IOException e) {
                Logger.error(e);
            }
        }
    }
}
