package com.evvatix.lightningsleep.utils.eb;

import org.greenrobot.eventbus.EventBus;

/**
 * Static shortcuts over the default EventBus. register and unregister tolerate repeated calls:
 * a pager fragment runs initView (and so register) again when its view is recreated.
 */
public class EB {

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        EventBus.getDefault().post(event);
    }
}
