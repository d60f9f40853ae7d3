/*
 * Runs the ideas page of LauncherFragmentsActivity as a user would: typing, recording by holding
 * the record button, playing the merged audio, sharing, deleting and reopening. HostLoop's settle
 * runs around a stretch of main looper time. Its started list and its service lookup give the
 * tests the intents and the music service the page produced. Each test checks both the rows on
 * screen, found by their text, and what IdeaInfoManager and VoiceManager left in the database and
 * on disk. FreshProcess.begin runs before every test.
 */
package com.normevia.launcher.ui.idea;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtaza.utils.intentutils.BundleData;
import com.evtaza.utils.intentutils.IntentUtils;
import com.iflytek.cloud.SpeechUtility;
import com.normevia.launcher.HostLoop;
import com.normevia.launcher.app.AppRepository;
import com.normevia.launcher.db.IdeaInfoManager;
import com.normevia.launcher.model.idea.IdeaInfo;
import com.normevia.launcher.ui.launcher.LauncherFragmentsActivity;
import com.normevia.launcher.voice.VoiceManager;
import com.normevia.withu.R;
import com.normevia.withu.jobs.FreshProcess;
import com.normevia.withu.service.MusicService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Ideas as their user keeps them: the ideas page of the launcher (showType 5), a typed idea, a recorded one (the
 * host's microphone gives the samples, the dictation stand-in its text), play, share, delete, and the list after a
 * restart of the app.
 */
@RunWith(RobolectricTestRunner.class)
public class IdeaJobTest {
    /**
     * started collects intents for the whole test, so its last entry is the most recent start.
     */
    private final HostLoop host = new HostLoop();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void freshProcess() {
        FreshProcess.begin(app);
    }

    /**
     * Builds the ideas page (showType 5) and settles it, so the list is measured and laid out
     * before rows are looked up.
     */
    private ActivityController<LauncherFragmentsActivity> open() throws Exception {
        Intent intent = new Intent(app, LauncherFragmentsActivity.class);
        BundleData data = new BundleData("LauncherFragmentsActivity");
        data.put("showType", 5);
        IntentUtils.putBundleData(intent, data);
        ActivityController<LauncherFragmentsActivity> controller = Robolectric.buildActivity(LauncherFragmentsActivity.class, intent).setup();
        settle(controller);
        return controller;
    }

    /**
     * Runs HostLoop's turn, two seconds of main looper time, then HostLoop again for whatever that
     * time posted. The RecyclerView is then measured and laid out at 1080 by 1920 by hand, because
     * row searches read its attached children, and those exist only after a layout.
     */
    private void settle(ActivityController<LauncherFragmentsActivity> controller) throws Exception {
        host.settle(controller.get());
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        host.settle(controller.get());
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /**
     * Searches only the rows attached to the RecyclerView and compares the whole tvContent text.
     * If none matches, the test fails with the text named.
     */
    private static View row(ActivityController<LauncherFragmentsActivity> controller, String text) {
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tvContent)).getText().toString().equals(text)) {
                return row;
            }
        }
        throw new AssertionError("no idea listed with " + text);
    }

    /**
     * Looks in AppRepository's in-memory list, not the database, so the play status it returns is
     * the one the page changed. Returns null if no idea matches.
     */
    private static IdeaInfo recorded(ActivityController<LauncherFragmentsActivity> page) {
        for (IdeaInfo idea : AppRepository.getInstance().getIdeas()) {
            if (idea.getDisplayContentStr().equals("明天开会")) {
                return idea;
            }
        }
        return null;
    }

    /**
     * Puts text in the chat field, taps the shortcut button to send it, then settles.
     */
    private void type(ActivityController<LauncherFragmentsActivity> page, String text) throws Exception {
        View root = page.get().findViewById(R.id.fragmentReplace);
        ((EditText) root.findViewById(R.id.etChat)).setText(text);
        root.findViewById(R.id.ivShortcut).performClick();
        settle(page);
    }

    /**
     * Reads the ideas from the database and calls init on each before its display text is
     * compared. Returns null if none matches.
     */
    private static IdeaInfo stored(String text) {
        for (IdeaInfo idea : IdeaInfoManager.getInstance().getIdeas()) {
            idea.init();
            if (idea.getDisplayContentStr().equals(text)) {
                return idea;
            }
        }
        return null;
    }

    @Test
    public void ideasAreTypedRecordedPlayedSharedDeletedAndKept() throws Exception {
        ActivityController<LauncherFragmentsActivity> page = open();
        View root = page.get().findViewById(R.id.fragmentReplace);

        type(page, "买牛奶");
        assertTrue(stored("买牛奶") != null);
        View typed = row(page, "买牛奶");
        // The row's date label must be filled once the idea is stored.
        assertFalse(((TextView) typed.findViewById(R.id.tvDate)).getText().toString().isEmpty());
        typed.performClick(); // closes the idea being written
        settle(page);

        // recorded: the first press asks for the microphone (the host answers "allow")
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                Arrays.fill(audioData, offsetInBytes, offsetInBytes + sizeInBytes, (byte) 7);
                return sizeInBytes;
            }
        });
        // The next dictation result, in the recognizer's JSON form, gives the recorded idea its
        // text.
        SpeechUtility.setNextRecognizerResult("{\"sn\":1,\"ls\":true,\"ws\":[{\"cw\":[{\"w\":\"明天开会\"}]}]}");
        View record = root.findViewById(R.id.btnRcd);
        // Down and up are separate events with a settle between them, as a held press.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        settle(page);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        settle(page);
        // Looks through every started intent for a permission request that names RECORD_AUDIO.
        boolean asked = false;
        for (Intent started : host.started) {
            asked |= PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.getAction())
                    && Arrays.asList(started.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)).contains(Manifest.permission.RECORD_AUDIO);
        }
        assertTrue(asked);
        IdeaInfo recorded = stored("明天开会");
        // One recording gives one PCM part.
        List<String> pcm = VoiceManager.getInstance().getPcmPaths(recorded);
        assertEquals(1, pcm.size());
        // The length in bytes, used below as the size of the WAV data.
        long samples = new File(pcm.get(0)).length();
        assertTrue(samples > 0);

        // play: the parts are merged into a WAV whose header tells its data, and the player gets it
        String wav = VoiceManager.getInstance().getWavPath(recorded);
        // Registers the WAV path with the shadow player, so preparing it succeeds. The numbers are
        // its duration and its preparation delay in ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(wav), new ShadowMediaPlayer.MediaInfo(600000, 0));
        View recordedRow = row(page, "明天开会");
        recordedRow.findViewById(R.id.ibPlayRight).performClick();
        settle(page);
        byte[] bytes = Files.readAllBytes(new File(wav).toPath());
        // A canonical WAV header is 44 bytes with the data after it unchanged. So the file is 44
        // plus the PCM length, the little-endian int at offset 40 is the data size, and byte 44 is
        // the first sample, 7.
        assertEquals(44 + samples, bytes.length);
        assertEquals(samples, ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).getInt(40));
        assertEquals(7, bytes[44]);
        // mPlayer is private to MusicService, so reflection reads it from the running service.
        MediaPlayer player = ReflectionHelpers.getField(host.service(MusicService.class), "mPlayer");
        assertEquals(DataSource.toDataSource(wav), shadowOf(player).getDataSource());
        // Completion must set the play status of the in-memory idea back.
        shadowOf(player).invokeCompletionListener();
        settle(page);
        assertEquals("stoped", recorded(page).getPlayStatus());

        // share and delete, from the opened idea
        row(page, "明天开会").performClick();
        settle(page);
        row(page, "明天开会").findViewById(R.id.ibShare).performClick();
        settle(page);
        // The last start is the chooser, and the ACTION_SEND it wraps sits in its EXTRA_INTENT.
        Intent share = host.started.get(host.started.size() - 1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("明天开会"));
        row(page, "明天开会").findViewById(R.id.ibDelete).performClick();
        settle(page);
        // Delete removes both the stored idea and its whole audio folder.
        assertEquals(null, stored("明天开会"));
        assertFalse(new File(VoiceManager.getInstance().getIdeaDir(recorded)).exists());

        // the app starts again: the typed idea is listed from the database
        page.pause().stop().destroy();
        // Clearing the repository's list makes the reopened page load from the database, where
        // only the typed idea remains.
        AppRepository.getInstance().setIdeas(null);
        page = open();
        assertEquals(1, AppRepository.getInstance().getIdeas().size());
        row(page, "买牛奶");
    }

    @Test
    public void aLinesPlayButtonPlaysItsSavedAudio() throws Exception {
        ActivityController<LauncherFragmentsActivity> page = open();
        View root = page.get().findViewById(R.id.fragmentReplace);
        type(page, "买牛奶");
        IdeaInfo idea = stored("买牛奶");
        // The path is the idea's folder joined directly to the first line's id plus .pcm.
        File pcm = new File(VoiceManager.getInstance().getIdeaDir(idea) + idea.getContent().get(0).getLineId() + ".pcm");
        pcm.getParentFile().mkdirs();
        // Written before the line is opened, so its play button has audio to read.
        byte[] saved = new byte[4000];
        Arrays.fill(saved, (byte) 7);
        Files.write(pcm.toPath(), saved);

        // the opened idea's detail, its line tapped twice opens the line's edit panel
        row(page, "买牛奶").findViewById(R.id.ibAddTo).performClick();
        settle(page);
        root.findViewById(100000).performClick();
        root.findViewById(100000).performClick();
        View play = root.findViewById(R.id.ibLinePlay);
        play.performClick(); // a fresh button: the first tap shows "play"
        play.performClick(); // play
        play.performClick(); // stop
        settle(page);
        // Playing and stopping must leave the saved file byte for byte as written.
        assertTrue(Arrays.equals(saved, Files.readAllBytes(pcm.toPath())));

        // played to its end, the button shows "play" again
        play.performClick();
        // The tag changes on the tap itself, before any looper time passes. After the settle,
        // playback has reached its end.
        assertEquals("playing", play.getTag());
        settle(page);
        assertEquals("stoped", play.getTag());
    }
}
