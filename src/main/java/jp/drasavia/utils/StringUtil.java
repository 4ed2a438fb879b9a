/*
 * Formats an int with digit grouping and an epoch-millisecond time as a dotted date, with or
 * without the time. The date methods read fields from a Calendar in the default time zone and pass
 * each field except the year through DisplayUtil.pad.
 */
package jp.drasavia.utils;

import java.util.Calendar;

public class StringUtil {

	/**
	 * 数値から数値を 3,345,111のような形式で取得する
	 * @param : int
	 * @return: String
	 */
	public static String getNumberFormatString(int data){
		// The format groups digits with the default locale's separator and uses a minimum width of
		// 3. In an English locale, 3345111 gives "3,345,111" and 5 gives "  5".
		return String.format("%1$,3d",data);
	}
	
	/**
	 * long timeの時間を出力する
	 * @param : long time 
	 * @return: String
	 */
	public static String getDate(long time){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		// Calendar.MONTH is zero-based, hence the +1: January is read as 0 and printed from 1.
		return calendar.get(Calendar.YEAR)+"."+DisplayUtil.pad(calendar.get(Calendar.MONTH)+1)+"."+DisplayUtil.pad(calendar.get(Calendar.DAY_OF_MONTH));
	}
	/**
	 * long timeの時間を日付秒で出力する　など
	 * @param : long time
	 * @return: String
	 */
	public static String setDateForSecond(long time){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		// HOUR_OF_DAY runs from 0 to 23, so the time part uses the 24-hour clock.
		return calendar.get(Calendar.YEAR)+"."+DisplayUtil.pad(calendar.get(Calendar.MONTH)+1)+"."+DisplayUtil.pad(calendar.get(Calendar.DAY_OF_MONTH))+" "+DisplayUtil.pad(calendar.get(Calendar.HOUR_OF_DAY))+":"+DisplayUtil.pad(calendar.get(Calendar.MINUTE))+":"+DisplayUtil.pad(calendar.get(Calendar.SECOND));
	}
	/**
	 * long timeの時間を分まで出力する
	 * @param : long time
	 * @return: String
	 */
	public static String setDateForMinute(long time){
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(time);
		// Produces the same output as setDateForSecond without the seconds field.
		return calendar.get(Calendar.YEAR)+"."+DisplayUtil.pad(calendar.get(Calendar.MONTH)+1)+"."+DisplayUtil.pad(calendar.get(Calendar.DAY_OF_MONTH))+" "+DisplayUtil.pad(calendar.get(Calendar.HOUR_OF_DAY))+":"+DisplayUtil.pad(calendar.get(Calendar.MINUTE));
	}
}
