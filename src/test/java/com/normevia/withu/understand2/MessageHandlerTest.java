/*
 * Sends MessageHandler SEND responses with code and content slots. A number turns the response
 * into SENDING_CHECK, carrying a map of number and content. Without a code, the response falls
 * back to the chat service with no data.
 */
package com.normevia.withu.understand2;

import com.evtaza.iflytek.model.Semantic;
import com.evtaza.iflytek.model.UnderstandResponse;
import com.evtaza.utils.ResourceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class MessageHandlerTest {

    @Before
    public void setUp() {
        ResourceUtils.getInstance().init(RuntimeEnvironment.getApplication());
    }

    private static UnderstandResponse send(String code, String content) {
        UnderstandResponse response = new UnderstandResponse();
        response.setService("message");
        response.setOperation("SEND");
        Semantic semantic = new Semantic();
        // A null code leaves the slot out entirely rather than setting it to an empty value.
        if (code != null) {
            semantic.setSlots("code", code);
        }
        semantic.setSlots("content", content);
        response.setSemanticOne(semantic);
        return MessageHandler.getInstance().handleResponse(response);
    }

    @Test
    public void theMessageIsComposedForTheNumberWithTheSpokenText() {
        UnderstandResponse response = send("10086", "查询话费");

        // The map takes its keys "number" and "content", and both values are copied unchanged from
        // the slots.
        assertEquals("SENDING_CHECK", response.getOperation());
        Map<String, String> message = (Map<String, String>) response.getData().getResult();
        assertEquals("10086", message.get("number"));
        assertEquals("查询话费", message.get("content"));
    }

    @Test
    public void withoutRecipientNothingIsComposed() {
        // With no recipient the service changes to chat and nothing is composed.
        UnderstandResponse response = send(null, "晚上见");

        assertEquals("chat", response.getService());
        assertNull(response.getData());
    }
}
