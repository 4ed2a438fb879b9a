/*
 * Turns parsed VAST Tracking and Impression elements into TrackingEventModel objects. It also maps
 * a playback progress fraction to the name of the highest quartile event reached.
 */
package jp.co.dorvalio.ma.sdk.internal.core.util;

import jp.co.dorvalio.ma.sdk.internal.core.domain.TrackingEventModel;
import jp.co.dorvalio.ma.sdk.internal.model.ad.mapper.DateMapper;
import jp.co.dorvalio.ma.sdk.internal.model.ad.vast.Impression;
import jp.co.dorvalio.ma.sdk.internal.model.ad.vast.Tracking;

public final class TrackingEventTransformer {
    public static final String FIRST_QUARTILE_NAME = "firstQuartile";
    public static final String THIRD_QUARTILE_NAME = "thirdQuartile";
    public static final String MIDPOINT_NAME = "midpoint";
    private static final String PROGRESS_EVENT_NAME = "progress";
    private static final float FIRST_QUARTILE = 0.25f;
    private static final float MIDPOINT = 0.5f;
    private static final float THIRD_QUARTILE = 0.75f;

    public static TrackingEventModel transform(Tracking tracking) {
        final String eventName = tracking.getEvent();

        // Only "progress" events carry an offset. Every other event, and a progress event without
        // an offset, gets 0 ms.
        long offsetMills = 0;
        if(PROGRESS_EVENT_NAME.equals(eventName)) {
            final String offset = tracking.getOffset();
            offsetMills = offset == null ? 0 : DateMapper.stringToMills(offset);
        }

        return new TrackingEventModel(tracking.getUrl(),
                eventName,
                offsetMills);
    }

    public static TrackingEventModel transform(Impression impression) {
        // Impressions get the fixed event name "Impression" and use the constructor that takes no
        // offset.
        return new TrackingEventModel(impression.getUrl(), "Impression");
    }

    /**
     * Thresholds are tested from the highest down, so the largest quartile reached wins: 0.8 gives
     * thirdQuartile, 0.6 midpoint, 0.3 firstQuartile, and anything under 0.25 gives null.
     */
    public static String getProgressDegreeEventName(float progressDegree) {
        if (progressDegree >= THIRD_QUARTILE) {
            return THIRD_QUARTILE_NAME;
        } else if (progressDegree >= MIDPOINT) {
            return MIDPOINT_NAME;
        } else if (progressDegree >= FIRST_QUARTILE) {
            return FIRST_QUARTILE_NAME;
        }
        return null;
    }
}
