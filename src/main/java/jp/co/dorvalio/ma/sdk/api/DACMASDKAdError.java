/*
 * Defines the checked exception reported for ad loading and playback failures, pairing an
 * AdErrorType with an AdErrorCode and a detail message. The nested enum gives each code a number
 * and default text, and maps numbers back to codes. Two errors are equal when type, code and
 * message all match.
 */
package jp.co.dorvalio.ma.sdk.api;

/**
 * <p>
 * 広告再生中に発生するエラーコード、基底エラークラスです。エラーオブジェクト内にエラー概要が表示されます。
 * </p>
 */
public final class DACMASDKAdError
        extends Exception
{

    private static final long serialVersionUID = 4433612619116461748L;
    private final String detailMessage;
    private final AdErrorType errorType;
    private final AdErrorCode errorCode;

    /**
     * Creates an error with the appropriate {@link AdErrorType} type and {@link AdErrorCode}
     * error code.
     */
    public DACMASDKAdError(final AdErrorType type, final AdErrorCode errorCode) {
        // Without an explicit message, the code's default text becomes the detail message; for
        // example MEDIA_NOT_FOUND gives "No media file."
        this(type, errorCode, errorCode.getMessage());
    }

    /**
     * Creates an error with the appropriate {@link AdErrorType} type, {@link AdErrorCode}
     * error code, and detail error message.
     */
    public DACMASDKAdError(final AdErrorType type, final AdErrorCode errorCode,
            final String errorMessage) {
        super(errorMessage);
        // Kept in its own field so that getMessage returns exactly the text passed in here.
        this.detailMessage = errorMessage;
        this.errorType = type;
        this.errorCode = errorCode;
    }

    public AdErrorCode getErrorCode() {
        return errorCode;
    }

    public AdErrorType getErrorType() {
        return errorType;
    }

    /**
     * Shortcut for the numeric code, for example 403 for VAST_MALFORMED_RESPONSE.
     */
    public int getErrorCodeNumber() {
        return errorCode.getErrorNumber();
    }

    @Override
    public String getMessage() {
        return detailMessage;
    }

    @Override
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("DACMASDKAdError {\n");
        sb.append("  errorType = ").append(errorType).append("\n");
        sb.append("  errorCode = ").append(errorCode).append("\n");
        // Prints the code's default text, not detailMessage, so a custom message given to the
        // three-argument constructor shows only through getMessage.
        sb.append("  detailMessage = ").append(errorCode.getMessage()).append("\n");
        sb.append("}\n");
        return sb.toString();
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) {
            return true;
        }

        if (null == other) {
            return false;
        }

        if (!(other instanceof DACMASDKAdError)) {
            return false;
        }

        final DACMASDKAdError otherError = (DACMASDKAdError) other;

        // Enum values are compared by identity. The messages match when they are the same
        // reference, which covers both being null, or when both are non-null and equal by content.
        return otherError.errorCode == errorCode && otherError.errorType == errorType
                && (otherError.detailMessage == detailMessage || (null != otherError.detailMessage && null != detailMessage && otherError.detailMessage
                        .equals(detailMessage)));
    }

    /**
     * ErrorType (広告情報の読み込み時、広告再生中を表す)
     */
    public static enum AdErrorType {
        LOAD, PLAY;
    }

    /**
     * Error Code
     */
    public static enum AdErrorCode {

        /** Internal Error */
        INTERNAL_ERROR(-1, "An error internal to the SDK occurred."),
        /** HTTP ERROR */
        ADS_REQUEST_NETWORK_ERROR(400, "There was a problem requesting ads from the server."),
        /** Unknown ad response */
        UNKNOWN_AD_RESPONSE(401, "The ad response was not understood and cannot be parsed."),
        /** No ad assets */
        VAST_ASSET_NOT_FOUND(402, "No assets were found in the VAST ad response."),
        /** Invalid vast response */
        VAST_MALFORMED_RESPONSE(403, "The ad response was not recognized as a valid VAST ad."),
        /** Too many redirects */
        VAST_TOO_MANY_REDIRECTS(404, "The maximum number of VAST wrapper redirects has been reached."),
        /** Timeout */
        VAST_LOAD_TIMEOUT(405, "wrapper or inline ad load has timed out."),
        /** MEDIA LOAD ERROR */
        MEDIA_NOT_FOUND(406, "No media file."),
        /** Video play error */
        VIDEO_PLAY_ERROR(500, "There was an error playing the video ad."),
        /**  Unknown error */
        UNKNOWN_ERROR(900,"An unexpected error occurred and the cause is not known. ");

        /** Error number */
        private final int errorNumber;
        /** Default message */
        private final String message;

        private AdErrorCode(final int errorNumber, final String message) {
            this.errorNumber = errorNumber;
            this.message = message;
        }

        /**
         *
         * @return The error number
         */
        public int getErrorNumber() {
            return errorNumber;
        }

        public String getMessage() {
            return message;
        }

        /**
         * Returns the enum's name, such as MEDIA_NOT_FOUND, not the message text.
         */
        String defaultMessage() {
            return this.toString();
        }

        /**
         * Scans values() in order and returns the first code whose number matches. 1204, which no
         * code carries, maps to INTERNAL_ERROR, and every other unmatched number maps to
         * UNKNOWN_ERROR. For example get(402) gives VAST_ASSET_NOT_FOUND, get(1204) gives
         * INTERNAL_ERROR and get(7) gives UNKNOWN_ERROR.
         */
        static AdErrorCode get(final int errorNumber) {
            final AdErrorCode[] vec = AdErrorCode.values();
            for (int count = 0; count < vec.length; count++) {
                if (vec[count].getErrorNumber() == errorNumber) {
                    return vec[count];
                }
            }
            if (errorNumber == 1204) {
                return AdErrorCode.INTERNAL_ERROR;
            }

            return AdErrorCode.UNKNOWN_ERROR;
        }
    }
}
