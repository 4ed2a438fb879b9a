/*
 * Immutable pair of a downloaded byte count and a total byte count, compared field by field;
 * neither value is range-checked.
 */
package com.moloco.sdk.welvavik.sdkdevkit.android.adrenderer.internal.media.stream;

import common.util.CommonUtilsKt;

public final class Progress {

    public final long bytesDownloaded;

    public final long totalBytes;

    public Progress(long bytesDownloaded, long totalBytes) {
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytes = totalBytes;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Progress(bytesDownloaded=");
        sb.append(this.bytesDownloaded);
        sb.append(", totalBytes=");
        // The builder, totalBytes and the closing parenthesis go to the helper, and its result is
        // returned.
        return CommonUtilsKt.appendLongChar(sb, this.totalBytes, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Progress)) {
            return false;
        }
        Progress progress = (Progress) obj;
        // Both counts must match; equal totals with different downloaded counts are different
        // values.
        if (this.bytesDownloaded != progress.bytesDownloaded) {
            return false;
        }
        return this.totalBytes == progress.totalBytes;
    }

    @Override
    public final int hashCode() {
        // For 10 of 100 bytes, Long.hashCode returns the small values themselves, so the hash is
        // 100 + 10 × 31 = 410.
        return Long.hashCode(this.totalBytes) + Long.hashCode(this.bytesDownloaded) * 31;
    }
}
