/*
 * A singleton around a PublishSubject, created on first use. postEvent pushes any object through
 * the subject that getSubject exposes.
 */
package dravidor.notificationhistory.notisaver.utils;

import io.reactivex.subjects.PublishSubject;

/**
 * The app's one event bus: each posted event reaches every current subscriber.
 */
public class RXEventBusUtils {
    private static RXEventBusUtils mInstance;
    /**
     * A PublishSubject replays nothing, so a subscriber misses any events posted before it
     * subscribed.
     */
    private final PublishSubject<Object> mSubject = PublishSubject.create();

    public static synchronized RXEventBusUtils getInstance() {
        if (mInstance == null)
            mInstance = new RXEventBusUtils();
        return mInstance;
    }

    public PublishSubject<Object> getSubject() {
        return mSubject;
    }

    public void postEvent(Object event) {
        mSubject.onNext(event);
    }
}
