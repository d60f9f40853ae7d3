/*
 * Grants the contact and call permissions, sets up three contacts through HostContacts, and sends
 * TelephoneHandler CALL responses with a single slot. Calls are checked through the activities
 * started on the application's shadow: a dial intent is present, or getNextStartedActivity returns
 * null.
 */
package com.normevia.withu.understand2;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.evtaza.iflytek.model.DataWarpper;
import com.evtaza.iflytek.model.Semantic;
import com.evtaza.iflytek.model.UnderstandResponse;
import com.normevia.launcher.HostContacts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Which call the telephone handler makes: a spoken number at once, one contact at once, several to pick, none not.
 */
@RunWith(RobolectricTestRunner.class)
public class TelephoneHandlerTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Both permissions are granted so that the lookup and the call are not refused.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.CALL_PHONE);
        HostContacts.install();
        // Two of the three names contain 小明 and one is 张三, so a search finds either two contacts
        // or one.
        HostContacts.addContact(1, "张三", "13800000001");
        HostContacts.addContact(2, "李小明", "13800000002");
        HostContacts.addContact(3, "王小明", "13800000003");
    }

    private static UnderstandResponse call(String slot, String value) {
        UnderstandResponse response = new UnderstandResponse();
        response.setService("telephone");
        response.setOperation("CALL");
        Semantic semantic = new Semantic();
        semantic.setSlots(slot, value);
        response.setSemanticOne(semantic);
        return TelephoneHandler.getInstance().handleResponse(response);
    }

    @Test
    public void aNumberOrTheOneContactOfTheNameIsCalled() {
        // A code slot is dialled as given, as tel:10086, with no contact lookup.
        call("code", "10086");
        assertEquals("tel:10086", shadowOf(app).getNextStartedActivity().getDataString());

        // A name matching exactly one contact is called at once with ACTION_CALL on that contact's
        // number, and the answer text names the contact.
        UnderstandResponse response = call("name", "张三");
        Intent dial = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13800000001", dial.getDataString());
        assertEquals("正在呼叫张三", response.getAnswer().getText());
    }

    @Test
    public void severalContactsAreListedToPickAndNoneIsNotCalled() {
        // 小明 matches 李小明 and 王小明. The operation stays CALL, both are listed to pick from, and no
        // call is started.
        UnderstandResponse several = call("name", "小明");
        assertEquals("CALL", several.getOperation());
        assertEquals(2, ((List<DataWarpper>) several.getData().getResult()).size());
        assertNull(shadowOf(app).getNextStartedActivity());

        // A name no contact contains turns the response into chat and dials nothing.
        UnderstandResponse none = call("name", "赵六");
        assertEquals("chat", none.getService());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
