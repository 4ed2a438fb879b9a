/*
 * Wraps an optional ad pod sequence number. A null value marks a standalone ad, and getSequenceId
 * reports it as Integer.MAX_VALUE so it orders after numbered pod ads.
 */
package jp.co.dorvalio.ma.sdk.internal.core.domain;

public class SequenceId {
    private static final int NO_SEQUENCE_ID = Integer.MAX_VALUE;
    private final Integer sequenceId;

    public static SequenceId empty() {
        return new SequenceId(null);
    }

    public SequenceId(Integer sequenceId) {
        this.sequenceId = sequenceId;
    }

    public boolean isAdpod() {
        return sequenceId != null;
    }

    public boolean isStandalone() {
        return sequenceId == null;
    }

    public int getSequenceId() {
        return sequenceId == null ? NO_SEQUENCE_ID : sequenceId;
    }
}
