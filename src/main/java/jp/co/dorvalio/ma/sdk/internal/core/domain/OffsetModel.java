/*
 * Describes where an ad break sits in the content. It holds a type code for pre-, mid- or
 * post-roll plus, for mid-rolls, the raw offset text. That text is either a time containing ':' or
 * a percentage ending in '%'. DateMapper converts it to milliseconds only on request, and the
 * mid-roll checks compare that value with the current playback position.
 */
package jp.co.dorvalio.ma.sdk.internal.core.domain;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import jp.co.dorvalio.ma.sdk.internal.core.Logger;
import jp.co.dorvalio.ma.sdk.internal.model.ad.mapper.DateMapper;

public class OffsetModel {

    /**
     * Returned when no start time applies; as a long it exceeds any position below
     * Integer.MAX_VALUE milliseconds, so checks against it stay false.
     */
    public static final int NOT_MID_OFFSET = Integer.MAX_VALUE;

    public static final int PRE_ROLL_OFFSET = 0;
    public static final int MID_ROLL_OFFSET = 1;
    public static final int POST_ROLL_OFFSET = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface OffsetType {
    }
    private final String percentOrTime;
    private final int offsetType;

    public OffsetModel(String percentOrTime, int offsetType) {
        this.percentOrTime = percentOrTime;
        this.offsetType = offsetType;
    }


    /**
     * Handles time offsets only: a percentage or null offset yields NOT_MID_OFFSET even for a
     * mid-roll, because converting a percentage needs the content length taken by the overload
     * below.
     */
    public long getStartOffsetMills() {
        return isMidRoll() && isTimeOffset() ? DateMapper.stringToMills(percentOrTime) : NOT_MID_OFFSET;
    }

    public long getStartOffsetMills(long contentMills) {
        if(!isMidRoll()) return NOT_MID_OFFSET;
        return isPercentOffset() ? DateMapper.percentToMills(percentOrTime, contentMills) : DateMapper.stringToMills(percentOrTime);
    }

    public boolean isPreRoll() {
        return offsetType == PRE_ROLL_OFFSET;
    }

    public boolean isMidRoll() {
        return offsetType == MID_ROLL_OFFSET;
    }

    public boolean isMidRoll(long contentMillis) {
        return isMidRoll() && getStartOffsetMills() <= contentMillis;
    }

    /**
     * Returns false until the total length is known (greater than 0), then resolves either offset
     * form against it and compares with the current position.
     */
    public boolean isMidRoll(long contentMillis, long contentTotalMillis) {
        if(isMidRoll() && contentTotalMillis > 0) {
            Logger.d("idMidRoll", getStartOffsetMills( contentTotalMillis));
            return getStartOffsetMills( contentTotalMillis) <= contentMillis;
        }
        return false;
    }

    public boolean isPostRoll() {
        return offsetType == POST_ROLL_OFFSET;
    }


    private boolean isPercentOffset() {
        return percentOrTime != null && percentOrTime.endsWith("%");
    }

    private boolean isTimeOffset() {
        return percentOrTime != null && percentOrTime.contains(":");
    }
}
