/*
 * Formats time values for the channel screens. Durations given in seconds become text built from
 * string resources, and millisecond timestamps become "year.month.day hour:minute" text. The
 * duration methods split seconds with TimeUnit into remainders: hours minus the hours in whole
 * days, and minutes minus the minutes in whole hours. Each method needs the Context only to read
 * string resources.
 */
package jp.drasavia.ui.vodchannel.core;

import android.content.Context;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import jp.drasavia.R;
import jp.drasavia.utils.DisplayUtil;

public class ChannelUtil {
    /**
     * Appends only the non-zero units. For example, 3725 gives day 0, hour 1, minute 2 and second
     * 5, so the hour, minute and second strings are joined. Zero seconds gives "-" inside
     * ch_runtime.
     */
    public static String getRuntimeState(Context context, long second){
        long day = TimeUnit.SECONDS.toDays(second);
        long hour   = TimeUnit.SECONDS.toHours(second) - TimeUnit.DAYS.toHours(TimeUnit.SECONDS.toDays(second));
        long min    = TimeUnit.SECONDS.toMinutes(second)  - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(second));
        long sec    = TimeUnit.SECONDS.toSeconds(second) % 60;

        StringBuilder sb = new StringBuilder();

        if( day > 0) sb.append("" + context.getResources().getString(R.string.ch_time_day, day));
        if( hour > 0) sb.append("" + context.getResources().getString(R.string.ch_time_hour, hour));
        if( min > 0) sb.append("" + context.getResources().getString(R.string.ch_time_min, min));
        if( sec > 0) sb.append("" + context.getResources().getString(R.string.ch_time_sec, sec));

        if(sb.toString().isEmpty()) sb.append("-");
        return context.getResources().getString(R.string.ch_runtime, sb.toString());
    }

    /**
     * Gives a clock style with minutes and seconds always two digits and the hour shown only when
     * non-zero. For example, 125 gives "02:05" and 3725 gives "1:02:05". With a day count, the day
     * string comes first, so 90061 gives the day text followed by "1:01:01".
     */
    public static String getRuntimeContent(Context context, long second){
        long day = TimeUnit.SECONDS.toDays(second);
        long hour   = TimeUnit.SECONDS.toHours(second) - TimeUnit.DAYS.toHours(TimeUnit.SECONDS.toDays(second));
        long min    = TimeUnit.SECONDS.toMinutes(second)  - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(second));
        long sec    = TimeUnit.SECONDS.toSeconds(second) % 60;

        StringBuilder sb = new StringBuilder();

        if( day > 0) sb.append("" + context.getResources().getString(R.string.ch_time_day, day));
        if( hour > 0) sb.append(hour + ":");
        sb.append(String.format("%02d",min) + ":");
        sb.append(String.format("%02d",sec));

        return sb.toString();
    }

    /**
     * Shows only the largest unit present. For example, 5400 seconds shows only the hour string
     * for 1. Under an hour it shows minutes, and a remainder of 0 is raised to 1, so 30 seconds
     * reads as one minute.
     */
    public static String getEventDate(Context context, long sec){
        long day = TimeUnit.SECONDS.toDays(sec);
        long hour   = TimeUnit.SECONDS.toHours(sec) - TimeUnit.DAYS.toHours(TimeUnit.SECONDS.toDays(sec));
        long min    = TimeUnit.SECONDS.toMinutes(sec)  - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(sec));

        StringBuilder sb = new StringBuilder();


        if( day > 0) {
            sb.append(context.getResources().getString(R.string.ch_time_day, day));
        }
        else if( hour > 0) {
            sb.append(context.getResources().getString(R.string.ch_time_hour, hour));
        }
        else{
            min = min == 0 ? 1 : min;
            sb.append(context.getResources().getString(R.string.ch_time_min, min));
        }


        return sb.toString();
    }

    /**
     * endDt is in milliseconds and is read in the device's default time zone. Calendar months
     * start at 0, hence the +1. Each part goes through DisplayUtil.pad.
     */
    public static String getDateText(Context context, long endDt){

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(endDt);

        String y = DisplayUtil.pad(calendar.get(calendar.YEAR));
        String m = DisplayUtil.pad(calendar.get(calendar.MONTH) + 1);
        String d = DisplayUtil.pad(calendar.get(calendar.DATE)) + " ";
        String h = DisplayUtil.pad(calendar.get(calendar.HOUR_OF_DAY)) + ":";
        String i = DisplayUtil.pad(calendar.get(calendar.MINUTE));

        return y + "." + m + "." + d + h + i;
    }

    /**
     * Same layout as getDateText, and timeleft is likewise read as milliseconds since the epoch.
     */
    public static String setRentalDate(Context context, long timeleft){
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeleft);

        String y = DisplayUtil.pad(calendar.get(calendar.YEAR));
        String m = DisplayUtil.pad(calendar.get(calendar.MONTH) + 1);
        String d = DisplayUtil.pad(calendar.get(calendar.DATE)) + " ";
        String h = DisplayUtil.pad(calendar.get(calendar.HOUR_OF_DAY)) + ":";
        String i = DisplayUtil.pad(calendar.get(calendar.MINUTE));

        return y + "." + m + "." + d + h + i;
    }

    /**
     * Shows only the day string from one day up. Below that, it shows hours, minutes and seconds
     * as two digits each when any of them is non-zero or isRechargeTime is true. Otherwise the
     * resource prefix is returned with nothing after it.
     */
    private String getTimeFormat(Context context, long second, boolean isRechargeTime){

        long day = TimeUnit.SECONDS.toDays(second);
        long hour   = TimeUnit.SECONDS.toHours(second) - TimeUnit.DAYS.toHours(TimeUnit.SECONDS.toDays(second));
        long min    = TimeUnit.SECONDS.toMinutes(second)  - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(second));
        long sec    = TimeUnit.SECONDS.toSeconds(second) - TimeUnit.MINUTES.toSeconds(TimeUnit.SECONDS.toMinutes(second));

        StringBuilder sb = new StringBuilder();

        if(day > 0) sb.append("" + context.getResources().getString(R.string.ch_time_day, day));
        else if(hour > 0||min > 0||sec > 0||isRechargeTime) {
            sb.append(String.format("%02d", hour) + ":");
            sb.append(String.format("%02d", min) + ":");
            sb.append(String.format("%02d", sec));
        }

        return context.getResources().getString(R.string.ch_detail_recharge_bar_text) + sb.toString();
    }

    /**
     * Same unit choice as getEventDate, including raising 0 minutes to 1, but the
     * ch_anime_header_gauge_prefix text comes first.
     */
    public static String getFromDate(Context context, long timeleft){

        long day = TimeUnit.SECONDS.toDays(timeleft);
        long hour   = TimeUnit.SECONDS.toHours(timeleft) - TimeUnit.DAYS.toHours(TimeUnit.SECONDS.toDays(timeleft));
        long min    = TimeUnit.SECONDS.toMinutes(timeleft)  - TimeUnit.HOURS.toMinutes(TimeUnit.SECONDS.toHours(timeleft));

        StringBuilder sb = new StringBuilder();
        sb.append(context.getResources().getString(R.string.ch_anime_header_gauge_prefix));
        if(day > 0){
            sb.append(context.getResources().getString(R.string.ch_time_day, day));
        }
        else if(hour > 0){
            sb.append(context.getResources().getString(R.string.ch_time_hour, hour));
        }
        else{
            min = min == 0 ? 1 : min;
            sb.append(context.getResources().getString(R.string.ch_time_min, min));
        }

        return sb.toString();
    }
}
