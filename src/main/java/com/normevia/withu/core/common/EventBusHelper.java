/*
 * Wraps the default greenrobot EventBus behind static calls. Subscribers are registered at most
 * once each, and events go to the bus either as they are or inside a DefaultEvent keyed by the
 * payload's simple class name. getEventData reads such a payload back under the same key. The bus
 * reference is fetched lazily and fetched again after each unregister.
 */
package com.normevia.withu.core.common;

import com.normevia.withu.event.DefaultEvent;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {

    private static EventBus bus;

    /**
     * Pairs with postWrapped: a payload of class Foo is stored and read under "Foo", so classes
     * with the same simple name in different packages share one key.
     */
    public static <T> T getEventData(DefaultEvent defaultEvent, Class<T> defType) {
        return defaultEvent.getData(defType.getSimpleName(), defType);
    }

    private static EventBus getBus() {
        if (null == bus) {
            bus = EventBus.getDefault();
        }
        return bus;
    }

    public static EventBus registerSubscriber(Object subscriber) {
        try {
            // The isRegistered check makes registering the same subscriber again a no-op.
            if (!getBus().isRegistered(subscriber)) getBus().register(subscriber);
        } catch (Exception e) {

        }
        return bus;
    }

    public static boolean hasSubscriber(Class<?> cls) {
        boolean hasSub = false;
        try {
            hasSub = getBus().hasSubscriberForEvent(cls);
        } catch (Exception e) {
        }
        return hasSub;
    }

    public static void unregisterSubscriber(Object subscriber) {
        if (getBus().isRegistered(subscriber)) getBus().unregister(subscriber);
        bus = null;
    }

    public static void post(Object event) {
        // Goes straight to the bus; subscribers receive the object itself, not a DefaultEvent.
        getBus().post(event);
    }

    public static void postWrapped(Object o) {
        DefaultEvent event = new DefaultEvent();
        event.putData(o.getClass().getSimpleName(), o);
        getBus().post(event);
    }
}
