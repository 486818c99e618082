/*
 * Subclass of greenrobot's EventBus in which every override only delegates to the superclass, so
 * registration, posting and sticky events behave as the library defines them.
 */
package com.garvarel.library.helper.event;

public class EventBus extends org.greenrobot.eventbus.EventBus {

    @Override
    public void register(Object subscriber) {
        super.register(subscriber);
    }

    /**
     * Marked synchronized here, as is unregister, so these two calls lock on this bus instance
     * before delegating.
     */
    @Override
    public synchronized boolean isRegistered(Object subscriber) {
        return super.isRegistered(subscriber);
    }

    @Override
    public synchronized void unregister(Object subscriber) {
        super.unregister(subscriber);
    }

    @Override
    public void post(Object event) {
        super.post(event);
    }

    @Override
    public void cancelEventDelivery(Object event) {
        super.cancelEventDelivery(event);
    }

    /**
     * A sticky event stays stored after posting, so getStickyEvent can return it until a
     * removeStickyEvent method or removeAllStickyEvents clears it.
     */
    @Override
    public void postSticky(Object event) {
        super.postSticky(event);
    }

    @Override
    public <T> T getStickyEvent(Class<T> eventType) {
        return super.getStickyEvent(eventType);
    }

    @Override
    public <T> T removeStickyEvent(Class<T> eventType) {
        return super.removeStickyEvent(eventType);
    }

    @Override
    public boolean removeStickyEvent(Object event) {
        return super.removeStickyEvent(event);
    }

    @Override
    public void removeAllStickyEvents() {
        super.removeAllStickyEvents();
    }

    @Override
    public boolean hasSubscriberForEvent(Class<?> eventType) {
        return super.hasSubscriberForEvent(eventType);
    }
}
