/*
 * Picks one media file for playback. It maps the current connection to a target bitrate, then
 * chooses the valid file whose bitrate matches the target exactly. Failing that, it takes the
 * nearest file at or below the target, or else the lowest file above it. Entries failing
 * isValidMediaData are ignored at every step.
 */
package jp.co.dorvalio.ma.sdk.internal.core.util;

import android.content.Context;

import java.util.List;

import jp.co.dorvalio.ma.sdk.internal.core.Logger;
import jp.co.dorvalio.ma.sdk.internal.core.domain.MediaModel;

public final class MediaModelSelector {
    private static final String TAG = MediaModelSelector.class.getSimpleName();

    private MediaModelSelector() {
    }

    public static MediaModel getBestMediaFile(Context context, List<MediaModel> mediaFiles) {
        if (mediaFiles == null || mediaFiles.isEmpty()) {
            Logger.d(TAG, "mediaFiles is null");
            return null;
        }
        // A null state (no connectivity service) and OFFLINE both give a target of 0. That target
        // makes the search return the lowest-bitrate valid file, e.g. [500, 300] yields 300.
        final NetworkStatus state = NetworkStatus.getConnectedState(context);
        final int desiredBitrate = (state == null) ? 0 : state.getBitrate();
        return getBestMediaFileImpl(desiredBitrate, mediaFiles);
    }

    static MediaModel getBestMediaFileImpl(int desiredBitrate, List<MediaModel> mediaFiles) {
        MediaModel best = null;

        if (mediaFiles == null || mediaFiles.isEmpty()) {
            return best;
        }

        // First pass: an exact bitrate match returns at once, and the earliest such entry in list
        // order wins.
        for (MediaModel mediaModel : mediaFiles) {
            if (!mediaModel.isValidMediaData()) continue;

            if (mediaModel.getBitrate() == desiredBitrate) {
                return mediaModel;
            }
        }

        // Null here only when no entry is valid, in which case the loop below finds nothing either
        // and null is returned.
        best = selectClosestBitrate(desiredBitrate, mediaFiles);
        if (best == null) {
            for (MediaModel mediaModel : mediaFiles) {
                if (!mediaModel.isValidMediaData()) continue;

                return mediaModel;
            }
        }

        return best;
    }

    /**
     * Keeps the highest bitrate not above the target, and while the current pick is above the
     * target any lower file replaces it. Example, target 400 over [1000, 300, 350, 500]: 1000 is
     * seeded, 300 replaces it (1000 is above and 300 is lower), 350 replaces 300 (at or below
     * target and not lower), and 500 is skipped, giving 350.
     */
    private static MediaModel selectClosestBitrate(int desiredBitrate,
                                                   List<MediaModel> mediaFiles) {
        MediaModel selected = null;

        // This is basically doing a greatest lower bound search.
        for (MediaModel mediaModel : mediaFiles) {
            if (!mediaModel.isValidMediaData()) continue;
            if (selected == null) {
                selected = mediaModel;
                continue;
            }

            // Is this media file at or below desired
            boolean newBelowDesired = mediaModel.getBitrate() <= desiredBitrate;
            // So, is this one better?
            boolean newAtOrAboveBest = selected.getBitrate() <= mediaModel.getBitrate();
            // Because the comparison is <=, an entry below the target with the same bitrate as the
            // current pick replaces it, so the later of equal entries wins.
            if (newBelowDesired && newAtOrAboveBest) {
                selected = mediaModel;
                continue;
            }

            // Is the current best above desired
            boolean bestAboveDesired = selected.getBitrate() > desiredBitrate;
            // If so, is mediaModel lower than that?
            boolean bestLowerThanCurrent = mediaModel.getBitrate() < selected.getBitrate();
            if (bestAboveDesired && bestLowerThanCurrent) {
                selected = mediaModel;
            }
        }
        return selected;
    }
}
