/*
 * Manages voice notes stored per IdeaInfo in a directory under the configured save path: speech
 * recognition that saves its audio as a PCM file, PCM recording and playback through one lazily
 * built PcmRecorder, and merging an item's PCM files into one WAV for playback. EventBus drives
 * playback: preparePlayback and closePlayback post EventMusic INIT and CLOSE events, and the
 * singleton, registered when it is created, turns ON_COMPLETION events back into MusicEvent posts.
 * The recorder reports back through the handler, which releases it or posts a line-completion
 * event. File names are built from getIdeaDir plus a line id, the item's last date or its
 * identification.
 */
package com.normevia.launcher.voice;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.iflytek.cloud.RecognizerListener;
import com.evtaza.config.AppConfig;
import com.evtaza.iflytek.manager.IflytekManager;
import com.evtaza.utils.CollectionUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.LogHelper;
import com.evtaza.utils.media.MusicInfo;
import com.normevia.launcher.commons.pcm.PcmConfig;
import com.normevia.launcher.commons.pcm.PcmRecorder;
import com.normevia.launcher.commons.pcm.wav.PcmWavMerger;
import com.normevia.launcher.event.MusicEvent;
import com.normevia.launcher.model.idea.IdeaInfo;
import com.normevia.launcher.model.idea.LineInfo;
import com.normevia.withu.R;
import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.event.EventMusic;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 文件名：VoiceManager
 * 功能：语音操作的相关集合
 */

public class VoiceManager extends IflytekManager {

    private static VoiceManager instance;
    /**
     * 录音器
     */
    private PcmRecorder recorder;

    /**
     * Created without a Looper argument, so it runs on the thread that first builds the singleton;
     * initRecorder hands it to PcmRecorder. The code is read from msg.obj as an Integer: null or
     * non-Integer objects are ignored, 1 releases the recorder and 5 posts a MusicEvent whose what
     * is "line_on_completion".
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg == null)
                return;
            if (msg.obj == null)
                return;
            int what = -1;
            try {
                // A ClassCastException for a non-Integer obj is swallowed and leaves what at -1,
                // which the next check discards.
                what = (int) msg.obj;
            } catch (Exception e) {
            }
            if (what == -1)
                return;
            switch (what) {
                case 1:
                    recorder.release();
                    break;
                case 5:
                    // 语音播放完毕。
                    try {
                        MusicEvent musicEvent = new MusicEvent();
                        musicEvent.setWhat("line_on_completion");
                        // Exceptions from posting are caught and dropped, so none leave
                        // handleMessage.
                        EventBusHelper.post(musicEvent);
                    } catch (Exception e) {
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public static VoiceManager getInstance() {
        // Registration happens only here, when the singleton is created, so the same instance is
        // never registered twice.
        if (instance == null) {
            instance = new VoiceManager();
            // onEventMusic hears the player's ON_COMPLETION
            EventBusHelper.registerSubscriber(instance);
        }
        return instance;
    }

    /**
     * 构建pcmConfig
     *
     * @return
     */
    private PcmConfig createPcmConfig() {
        // Every recorder built by initRecorder gets this config: an 8000 Hz sample rate with the
        // given channel and format codes.
        PcmConfig newPc = new PcmConfig();
        newPc.sampleRate = 8000;
        newPc.channelConfig = 12;
        newPc.audioFormat = 2;
        return newPc;
    }

    /**
     * 获取pcm文件路径，文件不存在时返回null
     *
     * @param item
     * @param line
     * @return
     */
    public String getPcmPath(IdeaInfo item, LineInfo line) {
        // Built as the item's directory plus the line id and ".pcm".
        String path = getIdeaDir(item) + line.getLineId() + ".pcm";
        if (!FileUtils.exists(path))
            return null;
        return path;
    }

    /**
     * 开始识别
     *
     * @param ctx
     * @param item
     * @param listener
     */
    public void startRecognition(Context ctx, IdeaInfo item, RecognizerListener listener) {

        // Parameters, including the audio save path, are set again before each start, so every
        // call uses the current preferences and the item's current last date.
        configureRecognizer(item, ctx);

        int ret = speechRecognizer.startListening(listener);
        // A nonzero start code is only logged; it is neither thrown nor returned to the caller.
        if (ret != 0) {
            LogHelper.log("听写失败,错误码：" + ret);
        } else {
            LogHelper.log(ctx.getString(R.string.text_begin));
        }
    }

    /**
     * 关闭播放
     */
    public void closePlayback(IdeaInfo item) {

        // Built like the INIT event in preparePlayback, so CLOSE names the same WAV path at
        // position 0.
        String wavPath = getInstance().getWavPath(item);

        MusicInfo musicInfo = new MusicInfo();
        musicInfo.setPath(wavPath);
        musicInfo.setName(FileUtils.getFileNameFromPath(wavPath));
        ArrayList<MusicInfo> musicInfos = new ArrayList<>();
        musicInfos.add(musicInfo);

        EventMusic em = new EventMusic();
        em.setOperation("CLOSE");
        em.setPosition(0);
        em.setMusicInfos(musicInfos);

        // 发送播放事件
        EventBusHelper.post(em);
    }

    /**
     * Reads the inherited sharedPreferences for language, both endpoints and punctuation, with
     * string defaults "4000", "4000" and "1"; it clears grammar, subject and engine mode to null
     * and saves recognized audio in the item's directory under its last date, where a directory
     * listing in getPcmPaths can find it.
     */
    @SuppressLint("SdCardPath")
    public void configureRecognizer(IdeaInfo item, Context ctx) {

        String videoPath = getIdeaDir(item) + item.getLastDate() + ".pcm";

        String language = sharedPreferences.getString("iat_language_preference", "mandarin");
        // Any value other than "en_us" selects zh_cn and is passed on as the accent, "mandarin"
        // when no preference is set.
        if (language.equals("en_us")) {
            // 设置语言
            speechRecognizer.setParameter("language", "en_us");
        } else {
            // 设置语言
            speechRecognizer.setParameter("language", "zh_cn");
            // 设置语言区域
            speechRecognizer.setParameter("accent", language);
        }
        // 清空语法ID
        speechRecognizer.setParameter("cloud_grammar", null);
        // 设置领域
        speechRecognizer.setParameter("subject", null);
        // 设置引擎模式
        speechRecognizer.setParameter("engine_mode", null);

        // 设置前端点
        speechRecognizer.setParameter("vad_bos", sharedPreferences.getString(
                "iat_vadbos_preference", "4000"));

        // 设置后端点
        speechRecognizer.setParameter("vad_eos", sharedPreferences.getString(
                "iat_vadeos_preference", "4000"));

        // 设置标点符号
        speechRecognizer.setParameter("asr_ptt", sharedPreferences.getString("iat_punc_preference", "1"));

        // 设置音频保存路径
        speechRecognizer.setParameter("asr_audio_path", videoPath);

    }

    /**
     * 合并成wav文件，始终保留pcm文件
     *
     * @param pcmPathList pcm文件列表
     * @param deleteOld   未使用
     */
    public boolean mergePcmFiles(ArrayList<String> pcmPathList, String savePath, boolean deleteOld) {
        return PcmWavMerger.mergePcmFiles(pcmPathList, savePath, false);
    }

    /**
     * 播放之前对需要播放的项进行处理
     *
     * @param item 播放项
     */
    public void preparePlayback(IdeaInfo item) {
        // With no PCM files, or while the play status equals "playing" in any letter case, the
        // method returns without merging or posting.
        String ideaDir = getInstance().getIdeaDir(item);
        ArrayList<String> paths = getInstance().getPcmPaths(item);

        if (CollectionUtils.isEmpty(paths))
            return;
        // 播放中则不允许操作！
        if ("playing".equalsIgnoreCase(item.getPlayStatus()))
            return;
        // Same path that getWavPath builds, so closePlayback later targets this file.
        String wavPath = ideaDir + item.getIdentification() + ".wav";

        // 如果该文件不存在或者太旧了（不晚于最后记录时间），则重新生成
        boolean old = FileUtils.lastModified(wavPath) <= item.getLastDate();
        // An equal time counts as stale: with a last date of 1000, a WAV modified at 1000 or
        // earlier is merged again, while one modified at 1001 is reused.
        if ((old)) {
            // 不删除旧文件
            getInstance().mergePcmFiles(paths, wavPath, false);
        }

        MusicInfo musicInfo = new MusicInfo();
        musicInfo.setPath(wavPath);
        musicInfo.setName(FileUtils.getFileNameFromPath(wavPath));
        ArrayList<MusicInfo> musicInfos = new ArrayList<>();
        musicInfos.add(musicInfo);

        // Posted whether or not a merge ran, so an up-to-date WAV is initialized without being
        // rebuilt.
        EventMusic em = new EventMusic();
        em.setOperation("INIT");
        em.setPosition(0);
        em.setMusicInfos(musicInfos);
        // 发送初始化播放事件
        EventBusHelper.post(em);
    }

    /**
     * Builds the recorder on first use; the save path is set before start so the recording goes to
     * savePath.
     */
    public void startRecording(String savePath) {
        if (recorder == null) {
            initRecorder();
        }
        recorder.setSavePath(savePath);
        recorder.start();
    }

    /**
     * Playback uses the same recorder instance as recording, built here if needed.
     */
    public void startPlaying(String pcmPath) {
        if (recorder == null) {
            initRecorder();
        }
        recorder.play(pcmPath);
    }

    /**
     * 获得wav文件路径
     *
     * @param item 语音项
     * @return
     */
    public String getWavPath(IdeaInfo item) {
        return getInstance().getIdeaDir(item) + item.getIdentification() + ".wav";
    }

    /**
     * 所有的pcm文件路径
     *
     * @param item 播放项
     * @return
     */
    public ArrayList<String> getPcmPaths(IdeaInfo item) {
        ArrayList<String> paths;
        String ideaDir = getIdeaDir(item);
        // With lines present, paths follow their order and skip lines without a file, which fixes
        // the merge order; with no lines, or when none of the lines has a file, every .pcm file in
        // the directory is listed instead.
        if (CollectionUtils.isEmpty(item.getContent())) {
            paths = FileUtils.listFilesWithSuffix(ideaDir, ".pcm");
        } else {
            paths = new ArrayList<>();
            // 按照顺序合并
            for (LineInfo lineInfo : item.getContent()) {
                String s = ideaDir + lineInfo.getLineId() + ".pcm";
                if (!StringUtils.isEmpty(s) && FileUtils.exists(s)) {
                    paths.add(s);
                }
            }
        }
        if (CollectionUtils.isEmpty(paths)) {
            // 没有找到时，从文件夹中已有的文件再进行一次查找
            paths = FileUtils.listFilesWithSuffix(ideaDir, ".pcm");
        }
        return paths;
    }

    /**
     * 获得语音所在的文件夹
     *
     * @param item 语音项
     * @return
     */
    public String getIdeaDir(IdeaInfo item) {
        // If the save path is "/data/app/" and the identification is "42", the result is
        // "/data/app/ideas/42/"; the trailing slash lets callers append file names directly.
        return AppConfig.getConfig().getSavePath()
                + "ideas/"
                + item.getIdentification() + "/";
    }

    /**
     * Only the first call builds the recorder with the handler and default config; later calls
     * keep it. Returns the singleton field.
     */
    public VoiceManager initRecorder() {
        if (recorder == null) {
            recorder = new PcmRecorder(handler);
            PcmConfig defaultPc = createPcmConfig();
            recorder.setConfig(defaultPc);

        }
        return instance;
    }

    /**
     * A recorder is built even here, so stopping a manager that never recorded does not reach a
     * null recorder.
     */
    public void stopRecording() {
        if (recorder == null) {
            initRecorder();
        }
        recorder.stop();
    }

    /**
     * Delivered on the main thread. Only ON_COMPLETION with a non-null music list is forwarded, as
     * a MusicEvent whose what is the operation name; other operations are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMusic(EventMusic event) {

        ArrayList<MusicInfo> musicInfos = event.getMusicInfos();
        switch (event.getOperation()) {
            case "ON_COMPLETION":
                if (musicInfos != null) {
                    MusicEvent playEvent = new MusicEvent();
                    playEvent.setWhat(event.getOperation());
                    EventBusHelper.post(playEvent);
                }
                break;
            default:
                break;
        }
    }

}
