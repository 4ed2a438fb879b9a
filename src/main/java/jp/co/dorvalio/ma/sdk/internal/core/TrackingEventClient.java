/*
 * Sends tracking hits for one event, a list of events labelled by an event name, or a list of raw
 * URLs.
 */
package jp.co.dorvalio.ma.sdk.internal.core;

import java.util.List;

import jp.co.dorvalio.ma.sdk.internal.core.domain.TrackingEventModel;

public interface TrackingEventClient {

    void send(TrackingEventModel trackingEvent, String eventName);

    void send(List<TrackingEventModel> trackingEvents, String eventName);

    void send(List<String> urls);

}
