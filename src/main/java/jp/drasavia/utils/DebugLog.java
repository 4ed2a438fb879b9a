package jp.drasavia.utils;

/**
 * The debug log under the name the newer screens use: the same switch (isDebugMode) and the same
 * output as du.
 */
public class DebugLog extends du {

	/**
	 * Marks a place that is not finished yet: logs the calling method.
	 */
	public static void todo() {
		StackTraceElement[] trace = new Throwable().getStackTrace();
		d("TODO", trace.length > 1 ? trace[1].toString() : "");
	}
}
