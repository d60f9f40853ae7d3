/*
 * Hands intents straight to a new CommandReceiver under Robolectric and checks what it posts on
 * the event bus. A Heard subscriber is registered before each test and unregistered after it, and
 * it collects every Command and EventMusic in the order they arrive, so the tests read events by
 * index and an empty list means nothing was posted.
 */
package com.normevia.withu.receiver;

import android.content.Intent;

import com.normevia.withu.core.common.EventBusHelper;
import com.normevia.withu.event.EventMusic;
import com.normevia.withu.model.Command;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * How a broadcast to CommandReceiver becomes the command or music event that the services run.
 */
@RunWith(RobolectricTestRunner.class)
public class CommandReceiverTest {

    /**
     * EventBus only calls subscriber methods that are public, so the collector and its handlers
     * are public.
     */
    public static class Heard {
        final List<Object> events = new ArrayList<>();

        @Subscribe
        public void onCommand(Command command) {
            events.add(command);
        }

        @Subscribe
        public void onMusic(EventMusic music) {
            events.add(music);
        }
    }

    /**
     * JUnit builds a new test object for each test, so each test starts with an empty list.
     */
    private final Heard heard = new Heard();

    @Before
    public void listen() {
        EventBusHelper.registerSubscriber(heard);
    }

    @After
    public void stop() {
        EventBusHelper.unregisterSubscriber(heard);
    }

    private void receive(Intent intent) {
        // Each delivery uses a fresh receiver, with the Robolectric application as its context.
        new CommandReceiver().onReceive(RuntimeEnvironment.getApplication(), intent);
    }

    @Test
    public void theActionNamesTheCommandUnlessOneIsCarried() {
        // With no command extra, the receiver builds the Command from the action: the part after
        // the prefix becomes doWhat, and the full action is kept.
        receive(new Intent(CommandReceiver.WITHU_ACTION_COMMAND + ".SLICENCE_APPS").putExtra("from", "alarm"));
        Command named = (Command) heard.events.get(0);
        assertEquals("SLICENCE_APPS", named.doWhat);
        assertEquals(CommandReceiver.WITHU_ACTION_COMMAND + ".SLICENCE_APPS", named.action);
        assertTrue(named.isCommond);

        // A command carried in the extra wins over the action, so the START_FLASHLIGHT broadcast
        // yields FINISH_WITHU.
        Command carried = new Command(true, "FINISH_WITHU", "", "", "");
        receive(new Intent(CommandReceiver.WITHU_ACTION_COMMAND + ".START_FLASHLIGHT").putExtra("command", (java.io.Serializable) carried));
        assertEquals("FINISH_WITHU", ((Command) heard.events.get(1)).doWhat);
    }

    @Test
    public void musicControlsBecomeMusicEvents() {
        receive(new Intent("com.normevia.withu.music.control.NEXT").putExtra("operation", "NEXT"));
        assertEquals("NEXT", ((EventMusic) heard.events.get(0)).getOperation());
    }

    @Test
    public void aBroadcastWithoutExtrasOrActionIsIgnored() {
        // None of these three posts anything: the command action with no extras, a carried command
        // with no action, and an unrelated action.
        receive(new Intent(CommandReceiver.WITHU_ACTION_COMMAND + ".START_FLASHLIGHT"));
        receive(new Intent().putExtra("command", (java.io.Serializable) new Command(true, "FINISH_WITHU", "", "", "")));
        receive(new Intent("android.intent.action.VIEW").putExtra("from", "other"));
        assertTrue(heard.events.isEmpty());
    }
}
