/*
 * Callback contract for ad events, together with the error codes reported through it.
 */
package com.elvovia.oemad;

public interface OemFiveAdListener {
    public enum ErrorCode {
        NETWORK_ERROR,
        NO_CACHED_AD,
        NO_FILL,
        BAD_APP_ID,
        STORAGE_ERROR,
        INTERNAL_ERROR,
        UNSUPPORTED_OS_VERSION,
        INVALID_STATE,
        BAD_SLOT_ID,
        SUPPRESSED;

        /**
         * Codes 1 to 9 follow declaration order; SUPPRESSED has no code of its own and maps to 0.
         */
        public final int toInt() {
            switch (this) {
            case NETWORK_ERROR: return 1;
            case NO_CACHED_AD: return 2;
            case NO_FILL: return 3;
            case BAD_APP_ID: return 4;
            case STORAGE_ERROR: return 5;
            case INTERNAL_ERROR: return 6;
            case UNSUPPORTED_OS_VERSION: return 7;
            case INVALID_STATE: return 8;
            case BAD_SLOT_ID: return 9;
            default: return 0;
            }
        }

        /**
         * An instance method, so it is called on any constant; unknown numbers, 0 included, map to
         * INTERNAL_ERROR, so SUPPRESSED does not survive toInt followed by get.
         */
        public final ErrorCode get(int code) {
            switch (code) {
            case 1: return NETWORK_ERROR;
            case 2: return NO_CACHED_AD;
            case 3: return NO_FILL;
            case 4: return BAD_APP_ID;
            case 5: return STORAGE_ERROR;
            case 6: return INTERNAL_ERROR;
            case 7: return UNSUPPORTED_OS_VERSION;
            case 8: return INVALID_STATE;
            case 9: return BAD_SLOT_ID;
            default: return INTERNAL_ERROR;
            }
        }
    }

    /**
     * Each event passes the ad it concerns; the interstitial wrapper passes itself rather than its
     * inner ad.
     */
    public void onOemFiveAdLoad(OemFiveAdInterface ad);

    public void onOemFiveAdError(OemFiveAdInterface ad, ErrorCode errorCode);

    public void onOemFiveAdClick(OemFiveAdInterface ad);

    public void onOemFiveAdClose(OemFiveAdInterface ad);

    public void onOemFiveAdStart(OemFiveAdInterface ad);

    public void onOemFiveAdPause(OemFiveAdInterface ad);

    public void onOemFiveAdResume(OemFiveAdInterface ad);

    public void onOemFiveAdViewThrough(OemFiveAdInterface ad);

    public void onOemFiveAdReplay(OemFiveAdInterface ad);
}
