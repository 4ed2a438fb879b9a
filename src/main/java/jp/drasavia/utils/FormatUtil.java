/*
 * Turns time values into display text. rentalPeriod and getTimeFormat split a count of seconds
 * into days, hours, minutes and seconds, where each part is the remainder left after the next
 * larger unit is taken out. getDateFormat renders epoch milliseconds as dotted date and time
 * fields, padded by DisplayUtil.pad.
 */
package jp.drasavia.utils;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public class FormatUtil {
    /**
     * Returns the caller's day text for any duration of one day or more, HH:mm:ss for shorter
     * positive durations, and "" for zero or negative input. Example: 3725 gives 1 hour, 62−60=2
     * minutes and 3725−3720=5 seconds, so "01:02:05".
     */
    public static String rentalPeriod(long seconds , String day){
        long days = TimeUnit.SECONDS.toDays(seconds);
        // Subtracting whole days in hours leaves 0 to 23 for the hour part.
        long hours = TimeUnit.SECONDS.toHours(seconds)
                - TimeUnit.DAYS.toHours(TimeUnit.SECONDS.toDays(seconds));
        long minute = TimeUnit.SECONDS.toMinutes(seconds)
                - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(seconds));
        long second = TimeUnit.SECONDS.toSeconds(seconds)
                - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(seconds));

        StringBuilder builder = new StringBuilder();
        if (days > 0) {
            builder.append(day);
        } else if (hours > 0 || minute > 0 || second > 0) {
            builder.append(String.format("%02d", hours) + ":");
            builder.append(String.format("%02d", minute) + ":");
            builder.append(String.format("%02d", second));
        }
        return builder.toString();
    }

    public static String getDateFormat(long time){
        Calendar c = Calendar.getInstance();
        int i = 0;

        c.setTimeInMillis(time);
        // MONTH is zero-based. HOUR_OF_DAY below is the 0 to 23 field. Fields come from the default time
        // zone.
        i = c.get(java.util.Calendar.MONTH) + 1;
        // Fields are joined in the order year, month, day, hour, minute, second, each separated by
        // a dot.
        return c.get(java.util.Calendar.YEAR)
                + "."
                + DisplayUtil.pad(i)
                + "."
                + DisplayUtil.pad(c.get(java.util.Calendar.DATE))
                + "."
                + DisplayUtil.pad(c.get(java.util.Calendar.HOUR_OF_DAY))
                + "."
                + DisplayUtil.pad(c.get(java.util.Calendar.MINUTE))
                + "."
                + DisplayUtil.pad(c.get(java.util.Calendar.SECOND));
    }

    /**
     * Each nonzero part is followed by its unit letter and two spaces, and zero parts are left
     * out. Example: 90061 gives "1D  1H  1M  1S  ", 3600 gives "1H  ", and 0 gives "".
     */
    public static String getTimeFormat(long totalSeconds){
        long days = TimeUnit.SECONDS.toDays(totalSeconds);
        long hours = TimeUnit.SECONDS.toHours(totalSeconds)
                - TimeUnit.DAYS.toHours(TimeUnit.SECONDS.toDays(totalSeconds));
        long minute = TimeUnit.SECONDS.toMinutes(totalSeconds)
                - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(totalSeconds));
        long second = TimeUnit.SECONDS.toSeconds(totalSeconds)
                - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(totalSeconds));

        StringBuilder builder = new StringBuilder();
        if(days>0){
            builder.append(days+"D  ");
        }
        if(hours>0){
            builder.append(hours+"H  ");
        }
        if(minute>0){
            builder.append(minute+"M  ");
        }
        if(second>0 ){
            builder.append(second+"S  ");
        }
        return builder.toString();
    }
}
