/*
 * Converts offset strings into milliseconds. It handles "hh:mm:ss" clock values and "N%"
 * percentages of a given length, and returns -1 when the input can't be read at all.
 */
package jp.co.dorvalio.ma.sdk.internal.model.ad.mapper;

import android.text.TextUtils;

public final class DateMapper {

    private DateMapper() {
    }

    /**
     * Needs at least three colon-separated fields, and null or fewer fields give -1. Extra fields
     * are ignored, and the fraction after '.' in the seconds is dropped: "01:02:03.500" gives
     * 3600000 + 120000 + 3000 = 3723000.
     */
    public static long stringToMills(String offset) {
        long offsetMills = -1;
        if (offset == null) {
            /* no op */
        }
        else {
            String[] split = offset.split(":");
            if (split.length >= 3) {
                // Set to 0 before parsing, so a non-numeric field returns the sum built so far:
                // "01:xx:05" gives 3600000 and "xx:00:05" gives 0, not -1.
                offsetMills = 0;
                try {
                    String hh = split[0];
                    if (!(hh.isEmpty() || "00".equals(hh))) {
                        offsetMills += Integer.parseInt(hh) * 60 * 60 * 1000;
                    }
                    String mm = split[1];
                    if (!(mm.isEmpty() || "00".equals(mm))) {
                        offsetMills += Integer.parseInt(mm) * 60 * 1000;
                    }
                    String ss = split[2];
                    if (!ss.isEmpty()) {
                        offsetMills += Integer.parseInt(ss.split("\\.")[0]) * 1000;
                    }
                }
                catch (NumberFormatException ignore) {
                }
            }
        }
        return offsetMills;
    }

    /**
     * Reads only strings ending in '%' with an integer before the sign: "25%" with mills 40000
     * gives 0.25 × 40000 = 10000. Null, "%", "12.5%" or "10" give -1, and the long cast truncates
     * toward zero.
     */
    public static long percentToMills(String offset, long mills) {
        long offsetMills = -1;
        if (offset == null) {
            /* no op */
        }
        else if (offset.endsWith("%")) {
            String s = offset.substring(0, offset.length() - 1);
            if (!TextUtils.isEmpty(s)) {
                try {
                    double percent = Integer.parseInt(s) / 100d;
                    offsetMills = (long) (percent * mills);
                }
                catch (NumberFormatException ignore) {
                }
            }
        }
        return offsetMills;
    }

}
