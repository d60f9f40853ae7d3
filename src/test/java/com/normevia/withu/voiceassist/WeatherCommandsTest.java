/*
 * Registers the test object itself on the default EventBus and checks that requestUpdate posts
 * exactly one Command, with doWhat SET_REPEATING_UPDATE_WEATHER and the given scene in what.
 */
package com.normevia.withu.voiceassist;

import com.normevia.withu.model.Command;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class WeatherCommandsTest {

    private final List<Command> commands = new ArrayList<Command>();

    @Subscribe
    public void onCommand(Command command) {
        commands.add(command);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void theUpdateRequestGoesToTheCommandServiceWithItsScene() {
        EventBus.getDefault().register(this);

        WeatherCommands.requestUpdate("weather");

        // The count is checked straight after the call. This holds because EventBus's default
        // thread mode delivers synchronously on the posting thread.
        assertEquals(1, commands.size());
        assertEquals("SET_REPEATING_UPDATE_WEATHER", commands.get(0).doWhat);
        assertEquals("weather", commands.get(0).what);
    }
}
