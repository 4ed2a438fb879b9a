package net.nend.android.mopub.customevent;

import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.CUSTOM;
import static com.mopub.common.logging.MoPubLog.AdapterLogEvent.LOAD_FAILED;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;

import net.nend.android.internal.utilities.video.NendVideoAdClientError;

/**
 * Shared extras keys and validation and error-mapping helpers for the nend custom events.
 */
class NendCustomEventUtils {

    /**
     * A constant of mediation name.
     */
    static final String EXTRA_VALUE_MEDIATION_NAME = "MoPub_CustomEvent";

    /**
     * A JSON Key of Custom Event Class Data to set nend's spotId.
     */
    static final String KEY_EXTRA_SPOT_ID = "spotId";

    /**
     * A JSON Key of Custom Event Class Data to set nend's APIKey.
     */
    static final String KEY_EXTRA_API_KEY = "apiKey";

    /**
     * A JSON Key of Custom Event Class Data to set a type of displaying interstitial.
     */
    static final String KEY_EXTRA_INTERSTITIAL_VIDEO_FLAG = "video";

    /**
     * A output method of internal_error's log.
     *
     * @param adapterName adapter name used in MoPub's log
     */
    static void outputInternalError(@NonNull String adapterName) {
        // Only logs. Callers report their own error code to MoPub.
        MoPubLog.log(LOAD_FAILED,
                adapterName,
                MoPubErrorCode.INTERNAL_ERROR.getIntCode(),
                MoPubErrorCode.INTERNAL_ERROR);
        MoPubLog.log(CUSTOM, adapterName, "Failed to initialize! It may nend's spotId or apiKey is invalid.");
    }

    /**
     * A judgement process of values set in Custom Event Data.
     *
     * @param serverExtras is Map extracted from Custom Event Class Data
     * @param adapterName adapter name used in MoPub's log
     * @return true if spotId is a positive number and apiKey is not empty
     */
    static boolean validateExtras(@NonNull Map<String, String> serverExtras,
                                         @NonNull String adapterName) {
        try {
            String apiKey = serverExtras.get(KEY_EXTRA_API_KEY);
            String spotIdStr = serverExtras.get(KEY_EXTRA_SPOT_ID);
            // A null or empty spotId counts as 0 and fails. A non-numeric one throws and fails
            // below. For example, "0", "-5", or "123" with an empty apiKey all return false.
            int spotId = !TextUtils.isEmpty(spotIdStr) ? Integer.parseInt(spotIdStr) : 0;
            boolean valid = (spotId > 0 && !TextUtils.isEmpty(apiKey));
            if (!valid) {
                NendCustomEventUtils.outputInternalError(adapterName);
            }
            return valid;
        } catch (Exception e) {
            NendCustomEventUtils.outputInternalError(adapterName);
            return false;
        }
    }

    /**
     * A convert method of NendVideoAdClientError code to MoPubErrorCode.
     *
     * @param errorCode is nend video error code
     * @param adapterName adapter name used in MoPub's log
     * @return converted MoPubErrorCode
     */
    public static MoPubErrorCode convertLoadErrorCodeAndOutputLog(int errorCode,
                                                                  @NonNull String adapterName) {
        // Only NETWORK_IS_NOT_ACTIVE maps to NO_CONNECTION. 204, 400 and other codes change only
        // the log text and return INTERNAL_ERROR.
        MoPubErrorCode resultErrorCode = MoPubErrorCode.INTERNAL_ERROR;
        if (errorCode == NendVideoAdClientError.NETWORK_IS_NOT_ACTIVE.getCode()) {
            resultErrorCode = MoPubErrorCode.NO_CONNECTION;
            MoPubLog.log(
                    LOAD_FAILED,
                    adapterName,
                    resultErrorCode,
                    MoPubErrorCode.NO_CONNECTION);
            MoPubLog.log(
                    CUSTOM,
                    adapterName,
                    NendVideoAdClientError.NETWORK_IS_NOT_ACTIVE.getMessage() + " ErrorCode:" + errorCode
            );
        } else if (errorCode == 204) {
            MoPubLog.log(
                    CUSTOM,
                    adapterName,
                    "No delivery ads. ErrorCode:" + errorCode
            );
        } else if (errorCode == 400) {
            MoPubLog.log(
                    CUSTOM,
                    adapterName,
                    "BAD request. ErrorCode:" + errorCode
            );
        } else {
            MoPubLog.log(
                    CUSTOM,
                    adapterName,
                    "Internal error. ErrorCode:" + errorCode
            );
        }
        return resultErrorCode;
    }
}
