package com.normevia.launcher.commons.pcm;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;

import com.evtaza.utils.log.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Records the microphone with AudioRecord into a raw PCM file. When a recording has ended and its
 * file is closed, the handler gets a message whose obj is MSG_RECORD_FINISHED. Plays such a file
 * with AudioTrack; when playback has ended, the handler gets MSG_PLAY_FINISHED.
 */
public class PcmRecorder {

    public static final int MSG_RECORD_FINISHED = 1;
    public static final int MSG_PLAY_FINISHED = 5;

    private final Handler handler;
    private PcmConfig config = new PcmConfig();
    private String savePath;
    private AudioRecord audioRecord;
    private volatile boolean recording;
    private Thread thread;
    private volatile boolean playing;
    private Thread playThread;

    public PcmRecorder(Handler handler) {
        this.handler = handler;
    }

    public void setConfig(PcmConfig config) {
        this.config = config;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    /**
     * Starts a recording into savePath, replacing that file. Does nothing while one is running.
     */
    public synchronized void start() {
        if (recording || savePath == null) {
            return;
        }
        final int bufferSize = Math.max(AudioRecord.getMinBufferSize(config.sampleRate, config.channelConfig, config.audioFormat), 2048);
        if (thread != null) {
            try {
                thread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        release();
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, config.sampleRate, config.channelConfig,
                config.audioFormat, bufferSize);
        final AudioRecord record = audioRecord;
        final String path = savePath;
        recording = true;
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                write(record, path, bufferSize);
            }
        }, "PcmRecorder");
        thread.start();
    }

    /**
     * Plays the PCM file at path. Does nothing while a playback is running.
     */
    public synchronized void play(final String path) {
        if (playing || path == null) {
            return;
        }
        if (playThread != null) {
            try {
                playThread.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        playing = true;
        playThread = new Thread(new Runnable() {
            @Override
            public void run() {
                read(path);
            }
        }, "PcmPlayer");
        playThread.start();
    }

    /**
     * Ends the recording and the playback.
     */
    public void stop() {
        recording = false;
        playing = false;
    }

    public synchronized void release() {
        recording = false;
        if (audioRecord != null) {
            try {
                audioRecord.release();
            } catch (Exception e) {
                Logger.error(e);
            }
            audioRecord = null;
        }
    }

    private void write(AudioRecord record, String path, int bufferSize) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        byte[] buffer = new byte[bufferSize];
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            record.startRecording();
            while (recording) {
                int read = record.read(buffer, 0, buffer.length);
                if (read > 0) {
                    out.write(buffer, 0, read);
                } else if (read < 0) {
                    break;
                }
            }
            record.stop();
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            recording = false;
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Logger.error(e);
                }
            }
        }
        finished(MSG_RECORD_FINISHED);
    }

    private void read(String path) {
        int channelConfig = config.getChannelCount() == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO;
        int bufferSize = Math.max(AudioTrack.getMinBufferSize(config.sampleRate, channelConfig, config.audioFormat), 2048);
        byte[] buffer = new byte[bufferSize];
        AudioTrack track = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            track = new AudioTrack(AudioManager.STREAM_MUSIC, config.sampleRate, channelConfig,
                    config.audioFormat, bufferSize, AudioTrack.MODE_STREAM);
            track.play();
            int read;
            while (playing && (read = in.read(buffer)) > 0) {
                track.write(buffer, 0, read);
            }
            track.stop();
        } catch (Exception e) {
            Logger.error(e);
        } finally {
            playing = false;
            if (track != null) {
                track.release();
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Logger.error(e);
                }
            }
        }
        finished(MSG_PLAY_FINISHED);
    }

    private void finished(int what) {
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.obj = what;
            handler.sendMessage(msg);
        }
    }
}
