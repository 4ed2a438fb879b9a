/*
 * Represents one linear ad from a break, exposed to the public API through DACMASDKAd. It carries
 * the ad's media files, companions, click and event tracking URLs, and skip offset. Tracking
 * events are read from a working copy of the original map, so entries removed from that copy can
 * be restored by returnToInitialState. The reported width and height come from whichever
 * MediaModel a caller picks with setBestMediaModel. Ordering and ad pod grouping both rely on the
 * SortControl list of sequence ids, which compareTo and isSameAdpodGroup read.
 */
package jp.co.dorvalio.ma.sdk.internal.core.domain;

import androidx.annotation.NonNull;

import java.util.List;

import jp.co.dorvalio.ma.sdk.api.DACMASDKAd;

public class AdModel implements DACMASDKAd, Comparable<AdModel> {

    private final String title;
    private final String clickThroughUrl;
    private final double durationSecond;
    private final String adId;
    private final TrackingEventMaps origTrackingEventMaps;
    private final long skipOffsetMs;
    private final boolean isError;
    private final List<MediaModel> mediaModels;
    private final List<CompanionModel> companionModels;
    private final List<String> clickTrackingUrls;
    /**
     * Null until setBestMediaModel is called; getWidth and getHeight report 0 until then.
     */
    private MediaModel selectMediaData;
    /**
     * Working copy that initTrackingEvents builds from origTrackingEventMaps; the tracking getters
     * read this one, not the original.
     */
    private TrackingEventMaps currentTrackingEventMaps;
    private final SortControl sortControl;
    private final SequenceId sequenceId;

    public AdModel(SequenceId sequenceId,
                   String adId,
                   String title,
                   String clickThroughUrl,
                   double duration,
                   List<CompanionModel> companions,
                   List<MediaModel> mediaModels,
                   List<String> clickTrackingEvents,
                   TrackingEventMaps trackingEvents,
                   long skipOffset,
                   boolean isError,
                   @NonNull SortControl sortControl
    ) {
        this.sequenceId = sequenceId;
        this.adId = adId;
        this.title = title;
        this.clickThroughUrl = clickThroughUrl;
        this.durationSecond = duration;
        this.mediaModels = mediaModels;
        this.clickTrackingUrls = clickTrackingEvents;
        this.origTrackingEventMaps = trackingEvents;
        this.companionModels = companions;
        this.skipOffsetMs = skipOffset;
        this.isError = isError;
        this.sortControl = sortControl;
        // Runs last, so origTrackingEventMaps is already set when it is copied; a null
        // trackingEvents argument makes construction fail here.
        initTrackingEvents();
    }

    public void setBestMediaModel(MediaModel bestMediaData) {
        this.selectMediaData = bestMediaData;
    }

    public List<MediaModel> getMediaModels() {
        return mediaModels;
    }

    public TrackingEventMaps getTrackingEventMaps() {
        return currentTrackingEventMaps;
    }

    /**
     * Returns null when no URL was registered under that event name.
     */
    public List<TrackingEventModel> getTrackingEvents(String event) {
        return currentTrackingEventMaps.get(event);
    }

    public void returnToInitialState() {
        initTrackingEvents();
    }

    /**
     * The copy is a new map holding the same lists, so removing an event name from the working
     * copy leaves the original map unchanged.
     */
    private void initTrackingEvents() {
        currentTrackingEventMaps = origTrackingEventMaps.copy();
    }

    public List<String> getClickTrackingUrls() {
        return clickTrackingUrls;
    }


    @Override
    public int getSequenceId() {
        return sequenceId.getSequenceId();
    }

    @Override
    public String getAdId() {
        return adId;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getClickThrough() {
        return clickThroughUrl;
    }

    @Override
    public double getDuration() {
        return durationSecond;
    }

    @Override
    public int getWidth() {
        return selectMediaData == null ? 0 : selectMediaData.getWidth();
    }

    @Override
    public int getHeight() {
        return selectMediaData == null ? 0 : selectMediaData.getHeight();
    }

    @Override
    public boolean isLinear() {
        return true;
    }

    @Override
    public List<CompanionModel> getCompanions() {
        return companionModels;
    }

    @Override
    public long getSkipOffsetMs() {
        return skipOffsetMs;
    }

    /**
     * A skip offset of -1 marks an ad that cannot be skipped; any other value, including 0, makes
     * it skippable.
     */
    @Override
    public boolean isSkippable() {
        return skipOffsetMs != -1;
    }

    /**
     * True once playback has reached the skip offset: with skipOffsetMs 5000, a position of 4999
     * gives false and 5000 gives true.
     */
    public boolean isSkippable(long contentMillis) {
        return isSkippable() && skipOffsetMs <= contentMillis;
    }


    public List<SequenceId> getSequenceIds() {
        return sortControl.sequenceIds;
    }

    public boolean isError() {
        return isError;
    }
    /**
     * Decides whether this ad continues the pod described by ids. Every id except the last must
     * match this ad's id at the same depth, and this ad's id at the last depth must be a pod
     * member (non-null). For example, ids [3,5] with own ids [3,7] give true, because 3 matches
     * and 7 is a pod id, while own ids [4,7] give false. An own list shorter than ids gives false.
     */
    public boolean isSameAdpodGroup(List<SequenceId> ids) {
        List<SequenceId> selfIds = sortControl.sequenceIds;

        if (selfIds.size() < ids.size()) {
            return false;
        }

        for (int i = 0; i < ids.size() - 1; i++) {
            int preIds = ids.get(i).getSequenceId();
            int currentId = selfIds.get(i).getSequenceId();

            if (preIds != currentId) {
                return false;
            }
        }

        SequenceId currentId = selfIds.get(ids.size() - 1);

        return currentId.isAdpod();

    }

    @Override
    public String toString() {
        final StringBuilder builder = new StringBuilder();
        builder.append("AdModel {\n");
        builder.append("  AdId = ");
        builder.append(adId);
        builder.append("\n");
        builder.append("  clickThroughUrl = ");
        builder.append(clickThroughUrl);
        builder.append("\n");
        builder.append("  duration = ");
        builder.append(durationSecond);
        builder.append("\n");
        builder.append("  MediaModels = ");
        builder.append(mediaModels);
        builder.append("\n");
        builder.append("  ");
        builder.append(origTrackingEventMaps);
        builder.append("\n");
        builder.append("}\n");
        return builder.toString();
    }

    /**
     * Orders ads by their sequence ids depth by depth, like a path. Standalone ids report
     * Integer.MAX_VALUE, so they sort after pod ids at the same depth.
     */
    public static class SortControl implements Comparable<SortControl> {

        private final List<SequenceId> sequenceIds;

        public SortControl(@NonNull List<SequenceId> sequenceIds) {
            this.sequenceIds = sequenceIds;
        }

        @Override
        public int compareTo(@NonNull SortControl another) {
            // An empty list sorts after any non-empty one, and two empty lists also return 1 here.
            if (sequenceIds.isEmpty()){
                return 1;
            }

            if (another.sequenceIds.isEmpty()){
                return -1;
            }

            // The first differing depth decides: [1,2] against [1,3] returns -1 at depth 1.
            for (int i = 0; i < sequenceIds.size(); i++) {

                // Stops at the shorter list, so [1,2] and [1,2,9] compare equal.
                if (another.sequenceIds.size() <= i) {
                    break;
                }
                int selfSequenceId = sequenceIds.get(i).getSequenceId();
                int anotherSequenceId = another.sequenceIds.get(i).getSequenceId();
                if (selfSequenceId > anotherSequenceId) {
                    return 1;
                }

                if (selfSequenceId < anotherSequenceId) {
                    return -1;
                }
            }

            return 0;
        }
    }


    /**
     * The natural order of ads is the order of their SortControl.
     */
    @Override
    public int compareTo(@NonNull AdModel o) {
        return this.sortControl.compareTo(o.sortControl);
    }

}
