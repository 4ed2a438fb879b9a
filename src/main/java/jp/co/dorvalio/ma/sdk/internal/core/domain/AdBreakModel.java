/*
 * Holds one ad break: its ads, the break-level tracking URLs, its id, and where it sits in the
 * content. Timing questions go to the OffsetModel it was built with. Callers use the pre-, mid-
 * and post-roll checks to decide when the break plays, and walk getAdModels for the ads inside it.
 */
package jp.co.dorvalio.ma.sdk.internal.core.domain;

import java.util.List;

public class AdBreakModel {

    private final List<AdModel> adModels;
    private final TrackingEventMaps trackings;
    private final OffsetModel offsetModel;
    private final String breakId;
    private final String breakType;

    public AdBreakModel(List<AdModel> adModels,
                        TrackingEventMaps trackings,
                        String breakId,
                        String breakType,
                        OffsetModel offsetModel
    ) {
        this.adModels = adModels;
        this.trackings = trackings;
        this.breakId = breakId;
        this.breakType = breakType;
        this.offsetModel = offsetModel;
    }

    public List<AdModel> getAdModels() {
        return adModels;
    }

    /**
     * Comes from the offset's no-argument form, so it is a real millisecond value only for a
     * mid-roll written as a time. In every other case it is OffsetModel.NOT_MID_OFFSET.
     */
    public long getStartOffsetMills() {
        return offsetModel.getStartOffsetMills();
    }

    public boolean isPreRoll() {
        return offsetModel.isPreRoll();
    }

    /**
     * Uses only the time form of the offset, so a percentage mid-roll never matches here. The
     * two-argument form below resolves percentages against the content length.
     */
    public boolean isMidRoll(long currentMills) {
        return offsetModel.isMidRoll(currentMills);
    }

    public boolean isMidRoll(long currentMills, long contentMillis) {
        return offsetModel.isMidRoll(currentMills, contentMillis);
    }

    public boolean isPostRoll() {
        return offsetModel.isPostRoll();
    }

    /**
     * A null ad list counts as zero ads.
     */
    public int size() {
        return adModels == null ? 0 : adModels.size();
    }

    public boolean isNoAd() {
        return adModels.isEmpty();
    }

    public TrackingEventMaps getTrackings() {
        return trackings;
    }

    public String getBreakId() {
        return breakId;
    }


}
