package com.normevia.launcher.commons.pcm;

import android.media.AudioFormat;

/**
 * AudioRecord parameters of a recording. The defaults are the ones the idea recordings use and
 * the ones PcmWavMerger writes into the WAV header.
 */
public class PcmConfig {

    public int sampleRate = 8000;

    public int channelConfig = AudioFormat.CHANNEL_IN_STEREO;

    public int audioFormat = AudioFormat.ENCODING_PCM_16BIT;

    public int getChannelCount() {
        return channelConfig == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
    }

    public int getBitsPerSample() {
        return audioFormat == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
    }
}
