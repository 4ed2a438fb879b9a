package jp.drasavia.utils;

/**
 * One-line log of SystemUtil's network checks, through du (shown in debug mode only).
 */
public class Logger {

	public static void d(String message) {
		du.d(message);
	}

	public static void e(String message) {
		du.e(message);
	}
}
