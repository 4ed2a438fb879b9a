package jp.drasavia.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Debug log. Nothing is written unless isDebugMode is set (the application sets it from
 * R.bool.debug). The logged lines are also kept in memory, the newest MAX_LINES, so that
 * saveLogFile can write them out.
 */
public class DebugLog {
	public static final String TAG = "drasavia";
	private static final int MAX_LINES = 1000;

	public static boolean isDebugMode = false;

	private static final ArrayList<String> lines = new ArrayList<String>();

	public static void v(Object... values) {
		log(Log.VERBOSE, values);
	}

	public static void d(Object... values) {
		log(Log.DEBUG, values);
	}

	public static void i(Object... values) {
		log(Log.INFO, values);
	}

	public static void w(Object... values) {
		log(Log.WARN, values);
	}

	public static void e(Object... values) {
		log(Log.ERROR, values);
	}

	protected static void log(int priority, Object... values) {
		if (!isDebugMode) return;
		StringBuilder sb = new StringBuilder();
		if (values != null) {
			for (Object value : values) {
				if (sb.length() > 0) sb.append(" ");
				// Values are joined with single spaces, and null prints as "null": d("id", 3,
				// null) logs "id 3 null".
				sb.append(value);
			}
		}
		String message = sb.toString();
		Log.println(priority, TAG, message);
		synchronized (lines) {
			// A new formatter on every call, because SimpleDateFormat is not thread-safe and log
			// can be called from any thread.
			lines.add(new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()) + " " + message);
			// Only one line is added at a time, so dropping the oldest keeps at most MAX_LINES
			// lines.
			if (lines.size() > MAX_LINES) lines.remove(0);
		}
	}

	/**
	 * Writes the user information and the kept log lines to a new file "type_yyyyMMddHHmmss.txt"
	 * in dirPath and returns its path, or null when it cannot be written.
	 */
	public static String saveLogFile(Context context, String type, String userInfo, String dirPath) {
		if (dirPath == null) return null;
		File dir = new File(dirPath);
		if (!dir.exists() && !dir.mkdirs()) return null;
		File file = new File(dir, type + "_" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + ".txt");
		StringBuilder sb = new StringBuilder();
		sb.append(type).append("\n");
		if (context != null) sb.append(context.getPackageName()).append("\n");
		if (userInfo != null) sb.append(userInfo).append("\n");
		// The lines are copied under the lock, so logging from other threads cannot change the
		// list while it is being read.
		synchronized (lines) {
			for (String line : lines) sb.append(line).append("\n");
		}
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			out.write(sb.toString().getBytes("UTF-8"));
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (out != null) {
				try { out.close(); } catch (IOException e) { }
			}
		}
	}

	/**
	 * Marks a place that is not finished yet: logs the calling method.
	 */
	public static void todo() {
		StackTraceElement[] trace = new Throwable().getStackTrace();
		d("TODO", trace.length > 1 ? trace[1].toString() : "");
	}
}
