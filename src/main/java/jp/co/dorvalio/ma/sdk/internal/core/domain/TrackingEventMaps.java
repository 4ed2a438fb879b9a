/*
 * Groups tracking URLs by event name, keeping the order in which each name was first added, for
 * both ads and ad breaks. Entries come from VAST Tracking and Impression elements through
 * TrackingEventTransformer, from error URLs, or from a name and URL pair. Every route ends in
 * put(TrackingEventModel). AdModel keeps a copy made by copy() as its working set, so names
 * removed from that copy stay in the original.
 */
package jp.co.dorvalio.ma.sdk.internal.core.domain;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import jp.co.dorvalio.ma.sdk.internal.core.util.TrackingEventTransformer;
import jp.co.dorvalio.ma.sdk.internal.model.ad.vast.Impression;
import jp.co.dorvalio.ma.sdk.internal.model.ad.vast.Tracking;

public class TrackingEventMaps {

    @NonNull
    private final Map<String, List<TrackingEventModel>> trackingEventMaps;

    public TrackingEventMaps() {
        this.trackingEventMaps = new LinkedHashMap<>();
    }

    public TrackingEventMaps(List<Tracking> trackings) {
        this.trackingEventMaps = new LinkedHashMap<>();
        putTrackings(trackings);
    }

    /**
     * Uses the given map itself rather than copying it, so the caller and this object share it.
     */
    public TrackingEventMaps(@NonNull Map<String, List<TrackingEventModel>> trackingEventMaps) {
        this.trackingEventMaps = trackingEventMaps;
    }

    /**
     * Creates the list for a new event name on first use and appends to it afterwards, so
     * duplicate URLs for the same event are all kept.
     */
    public synchronized void put(TrackingEventModel trackingEvent) {
        final String eventName = trackingEvent.getEventName();
        List<TrackingEventModel> currentTrackingEvents = trackingEventMaps.get(eventName);

        if(currentTrackingEvents == null) {
            currentTrackingEvents = new ArrayList<>(1);
            trackingEventMaps.put(eventName, currentTrackingEvents);
        }

        currentTrackingEvents.add(trackingEvent);
    }

    public synchronized void putTrackings(List<Tracking> trackings) {
        for (Tracking tracking : trackings) {
            put(TrackingEventTransformer.transform(tracking));
        }
    }

    public synchronized void putImpressions(List<Impression> impressions) {
        for (Impression impression : impressions) {
            put(TrackingEventTransformer.transform(impression));
        }
    }

    public synchronized void putErrors(List<String> errors) {
        for (String errorUrl : errors) {
            // Error URLs are filed under the literal event name "Error".
            put("Error", errorUrl);
        }
    }

    public synchronized void put(String eventName, String trackingUrl) {
        final TrackingEventModel trackingEvent = new TrackingEventModel(trackingUrl, eventName);
        this.put(trackingEvent);
    }

    public synchronized List<TrackingEventModel> get(String eventName) {
        return trackingEventMaps.get(eventName);
    }

    public synchronized void remove(String eventName) {
        if(trackingEventMaps.containsKey(eventName)) {
            trackingEventMaps.remove(eventName);
        }
    }

    /**
     * Builds a new map with the same entries; AdModel uses it to make its working copy.
     */
    synchronized TrackingEventMaps copy() {
        return new TrackingEventMaps(new LinkedHashMap<>(trackingEventMaps));
    }

    /**
     * Returns the backing map itself, not a copy, so changes made through it show up here.
     */
    public Map<String, List<TrackingEventModel>> getAll() {
        return trackingEventMaps;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("TrackingEventMaps {\n");
        sb.append("  ");
        for (Map.Entry<String, List<TrackingEventModel>> entry: trackingEventMaps.entrySet()) {
            for(TrackingEventModel trackingEvent: entry.getValue()) {
                sb.append(trackingEvent.getEventName()).append(",");
            }
        }
        sb.append("\n").append("}\n");
        return sb.toString();
    }
}
