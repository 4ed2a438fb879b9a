package jp.drasavia.utils;

/**
 * One-line log of SystemUtil's network checks, through DebugLog (shown in debug mode only).
 */
public class Logger {

	public static void d(String message) {
		// This goes through DebugLog, so nothing is logged or kept unless isDebugMode is set.
		DebugLog.d(message);
	}

	public static void e(String message) {
		DebugLog.e(message);
	}
}
