/*
 * One tracking URL tied to an event name, plus an offset in milliseconds that only "progress"
 * events use to decide when they fire.
 */
package jp.co.dorvalio.ma.sdk.internal.core.domain;

public class TrackingEventModel {

    private static final String TAG = TrackingEventModel.class.getSimpleName();

    private final String eventName;
    private final String trackingUrl;
    private final long progressMills;

    public TrackingEventModel(String trackingUrl, String eventName) {
        this(trackingUrl, eventName, 0);
    }

    public TrackingEventModel(String url, String eventName, long progressMills) {
        this.trackingUrl = url;
        this.eventName = eventName;
        this.progressMills = progressMills;
    }
    public String getTrackingUrl() {
        return trackingUrl;
    }

    public String getEventName() {
        return eventName;
    }

    public long getProgressMills() {
        return progressMills;
    }

    /**
     * True only for "progress" events whose offset has been reached. One built with the
     * two-argument constructor has offset 0 and fires at any position of 0 or more.
     */
    public boolean isEmit(int currentMills) {
        return "progress".equals(eventName) &&  progressMills <= currentMills;
    }

    @Override
    public String toString() {
        return TAG +" : " + eventName;
    }
}
