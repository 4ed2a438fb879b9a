/*
 * Holds one ad break parsed from a VMAP document and defines its playback order: pre-roll first,
 * then mid-rolls, then post-roll. The offset string decides the kind. "start" is a pre-roll and
 * "end" is a post-roll. Anything else, including null or a percentage, counts as a mid-roll.
 */
package jp.co.dorvalio.ma.sdk.internal.model.ad;

import androidx.annotation.NonNull;

import java.util.List;

import jp.co.dorvalio.ma.sdk.internal.model.ad.mapper.DateMapper;
import jp.co.dorvalio.ma.sdk.internal.model.ad.vast.Tracking;

public class AdBreakEntity implements Comparable<AdBreakEntity> {
    public static final String POSTROLL_OFFSET = "end";
    public static final String PREROLL_OFFSET = "start";
    /**
     * Root of the ad tree resolved for this break.
     */
    private final AdEntity root;
    private final String offset;
    private final String breakType;
    private final String tagUrl;
    private final String breakId;
    private final String allowMultipleAds;
    private final String followRedirects;
    private final List<Tracking> trackings;

    public AdBreakEntity(AdEntity root, String offset, String breakId, String breakType,
                         String tagUrl, String allowMultipleAds, String followRedirects,
                         List<Tracking> trackings) {
        this.root = root;
        this.offset = offset;
        this.breakId = breakId;
        this.breakType = breakType;
        this.tagUrl = tagUrl;
        this.allowMultipleAds = allowMultipleAds;
        this.followRedirects = followRedirects;
        this.trackings = trackings;
    }

    public AdEntity getRoot() {
        return root;
    }

    public String getOffset() {
        return offset;
    }

    public String getBreakType() {
        return breakType;
    }

    public String getTagUrl() {
        return tagUrl;
    }

    public String getBreakId() {
        return breakId;
    }

    /**
     * Null means allowed. Otherwise only the exact lowercase string "true" enables it, so "TRUE"
     * or "1" gives false.
     */
    public boolean isAllowMultipleAds() {
        return allowMultipleAds == null ? true : allowMultipleAds.equals("true");
    }

    /**
     * Same rule as isAllowMultipleAds: null defaults to true, and only the exact string "true"
     * enables it.
     */
    public boolean isFollowRedirects() {
        return followRedirects == null ? true : followRedirects.equals("true");
    }

    public boolean isPreRoll() {
        return PREROLL_OFFSET.equals(offset);
    }

    public boolean isPostRoll() {
        return POSTROLL_OFFSET.equals(offset);
    }

    public boolean isMidRoll() {
        return !isPreRoll() && !isPostRoll();
    }

    public List<Tracking> getTrackings() {
        return trackings;
    }

    private long getTimeOffset() {
        return DateMapper.stringToMills(offset);
    }

    /**
     * A mid-roll whose offset has no percent sign, so its offset is read as a time in
     * milliseconds.
     */
    private boolean isTimeMidRoll() {
        return isMidRoll() && !isPercentOffset();
    }

    private boolean isPercentOffset() {
        return offset != null && offset.contains("%");
    }

    /**
     * Two pre-rolls, or two post-rolls, tie. Two time-based mid-rolls compare by their millisecond
     * offsets, e.g. offsets of 30000 and 60000 give -1. A percentage mid-roll ties with any other
     * mid-roll.
     */
    @Override
    public int compareTo(@NonNull AdBreakEntity another) {
        if (isPreRoll() && another.isPreRoll() ||
                isPostRoll() && another.isPostRoll()) {
            return 0;
        }
        if (isTimeMidRoll() && another.isTimeMidRoll()) {
            if (getTimeOffset() > another.getTimeOffset()) {
                return 1;
            }
            if (getTimeOffset() < another.getTimeOffset()) {
                return -1;
            }
            return 0; // equal
        }
        // From here the pair is not both pre-roll, both post-roll or both time mid-rolls, so a
        // pre-roll on either side sorts first.
        if (isPreRoll()) {
            return -1;
        }
        if (another.isPreRoll()) {
            return 1;
        }
        // A mid-roll ties with another mid-roll (one of them is then percent-based) and sorts
        // before a post-roll.
        if (isMidRoll()) {
            return another.isMidRoll() ? 0 : -1;
        }
        if (another.isMidRoll()) {
            return 1;
        }
        return 0;
    }
}
