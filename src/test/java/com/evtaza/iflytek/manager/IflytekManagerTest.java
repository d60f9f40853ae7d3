/*
 * Drives text understanding through IflytekManager's TextUnderstander under Robolectric.
 * SpeechUtility.setNextUnderstanderResult queues the JSON for the next understandText call, and
 * the result arrives on the main looper. The listener parses each result with
 * UnderstandResultParser into a shared list. A queued result answers one request only; later text
 * comes back with rc 4 and its own text.
 */
package com.evtaza.iflytek.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evtaza.iflytek.UnderstandResultParser;
import com.evtaza.iflytek.UnderstandResultParserTest;
import com.evtaza.iflytek.model.UnderstandResponse;
import com.evtaza.utils.ResourceUtils;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.TextUnderstanderListener;
import com.iflytek.cloud.TextUnderstander;
import com.iflytek.cloud.UnderstanderResult;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Text understanding through IflytekManager, with the speech SDK's stand-in below it: a result handed
 * to the stand-in answers the next request, any other text is not understood.
 */
@RunWith(RobolectricTestRunner.class)
public class IflytekManagerTest {

    /**
     * Parsed responses in delivery order, so index 0 belongs to the first request.
     */
    private final List<UnderstandResponse> responses = new ArrayList<>();

    private final TextUnderstanderListener listener = new TextUnderstanderListener() {
        @Override
        public void onResult(UnderstanderResult result) {
            responses.add(UnderstandResultParser.parse(result));
        }

        @Override
        public void onError(SpeechError error) {
            // Any SDK error fails the test at once, with the SDK's plain description as the
            // message.
            throw new AssertionError(error.getPlainDescription(true));
        }
    };

    @Test
    public void understandsTextWithTheServiceAnswerHandedOver() {
        // ResourceUtils and the SDK utility are set up with the test application before the
        // manager is asked for its understander.
        ResourceUtils.getInstance().init(RuntimeEnvironment.getApplication());
        SpeechUtility.createUtility(RuntimeEnvironment.getApplication(), "appid=test");
        TextUnderstander understander = IflytekManager.getInstance().getTextUnderstander();

        SpeechUtility.setNextUnderstanderResult(UnderstandResultParserTest.WEATHER_JSON);
        // 0 is the SDK's code for a request that started; the answer is not delivered yet, so
        // isUnderstanding is still true.
        assertEquals(0, understander.understandText("北京今天天气怎么样", listener));
        assertTrue(understander.isUnderstanding());
        // Running the main looper's queued work delivers onResult, after which the understander is
        // idle again.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(understander.isUnderstanding());

        // The handed-over answer is used once; the next text is not understood.
        understander.understandText("嗯嗯", listener);
        // The second request also needs the looper run before its response is in the list.
        shadowOf(Looper.getMainLooper()).idle();

        // Two requests give two responses: the queued weather result, then rc "4" echoing the
        // unmatched text.
        assertEquals(2, responses.size());
        assertEquals("weather", responses.get(0).getService());
        assertEquals("北京今天晴，-1℃~12℃，北风3-4级", responses.get(0).getAnswer().getText());
        assertEquals("4", responses.get(1).getRc());
        assertEquals("嗯嗯", responses.get(1).getText());
    }
}
