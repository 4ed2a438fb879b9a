/*
 * Sends the tracking events due for one playback progress sample. run first checks each time-based
 * "progress" event against the current position, sending the events that fire and removing them
 * from their list. It then looks up a single event name for the progress percentage and sends and
 * removes that whole group at once. Removing sent events from trackingEventMaps keeps later
 * samples that read the same maps from sending them again.
 */
package jp.co.dorvalio.ma.sdk.internal.core;

import java.util.Iterator;
import java.util.List;

import jp.co.dorvalio.ma.sdk.api.player.DACMASDKVideoProgressUpdate;
import jp.co.dorvalio.ma.sdk.internal.core.domain.TrackingEventMaps;
import jp.co.dorvalio.ma.sdk.internal.core.domain.TrackingEventModel;
import jp.co.dorvalio.ma.sdk.internal.core.util.TrackingEventTransformer;

/**
 * 再生の進捗に応じてトラッキングイベントを送信するタスク。
 */
class TrackingEventTask implements Runnable {
    private static final String TAG = TrackingEventTask.class.getSimpleName();
    private final TrackingEventMaps trackingEventMaps;
    private final DACMASDKVideoProgressUpdate progressUpdate;
    private final TrackingEventClient trackingEventClient;

    public TrackingEventTask(TrackingEventMaps trackingEventMaps, DACMASDKVideoProgressUpdate progressUpdate, TrackingEventClient trackingEventClient) {
        this.trackingEventMaps = trackingEventMaps;
        this.progressUpdate = progressUpdate;
        this.trackingEventClient = trackingEventClient;
    }

    @Override
    public void run() {
        // The time-based check runs before the percentage check, so at a given sample the
        // "progress" events are sent first.
        sendProgressSecondEvent();
        sendProgressDegreeEvent();
    }

    /** Progressパーセンテージのイベントを送信する */
    void sendProgressDegreeEvent() {
        float degree = progressUpdate.degreeOfProgress();
        Logger.d(TAG, degree);
        // A degree that maps to no name is harmless, because sendEvent returns at once on a null
        // name.
        String eventName = TrackingEventTransformer.getProgressDegreeEventName(degree);
        sendEvent(eventName);
    }

    /** Progress秒数に達したときのイベント送信する */
    void sendProgressSecondEvent() {
        // The cast drops any fractional part before isEmit compares the value against each event.
        int currentTimeMs = (int) progressUpdate.getCurrentTime();
        sendEvent("progress", currentTimeMs);
    }

    /**
     * - 送信済みのイベントを現在の保持イベントから削除する
     * - イベントを呼び出し、送信する
     */
    private void sendEvent(String eventName) {
        if (eventName == null) return;

        List<TrackingEventModel> events = trackingEventMaps.get(eventName);
        if (events == null) return;

        // The whole group is removed from the map before it is sent, so any later lookup of this
        // name finds nothing and the group goes out only once.
        trackingEventMaps.remove(eventName);
        trackingEventClient.send(events, eventName);
    }

    /**
     * - 送信済みのイベントを現在の保持イベントから削除する
     * - イベントを呼び出し、送信する
     */
    private void sendEvent(String eventName, int currentMills) {
        if (eventName == null) return;

        List<TrackingEventModel> candidates = trackingEventMaps.get(eventName);
        // Events whose isEmit check fails stay in the list, so a later progress sample can still
        // send them.
        if (candidates == null || candidates.isEmpty()) return;

        // An explicit Iterator is used because iterator.remove is the only way to drop sent events
        // during the loop without a ConcurrentModificationException.
        for (Iterator<TrackingEventModel> iterator = candidates.iterator(); iterator.hasNext(); ) {
            TrackingEventModel event = iterator.next();
            if (event.isEmit(currentMills)) {
                trackingEventClient.send(event, eventName);
                iterator.remove();
            }
        }
    }
}
