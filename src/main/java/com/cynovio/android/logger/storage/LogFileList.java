package com.cynovio.android.logger.storage;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;

import util.logs.TlogFilenameFilter;
import sorting.LogFileComparator;

/**
 * List of log files.
 * <p>
 * Set of log files. Immutable.
 *
 */
public final class LogFileList extends AbstractList<LogFile> {
	public final ArrayList<LogFile> files = new ArrayList<>();

	/**
	 * Instantiates a new {@code LogFileList}.
	 *
	 * @param dir      The target directory extracting log files
	 * @param filename extracting right target logger files
	 */
	public LogFileList(final File dir, final TlogFilenameFilter filename) {
		// A missing, non-directory or unreadable dir gives an empty list, not an exception.
		if (dir.exists() && dir.isDirectory()) {
			if (dir.canRead()) {
				for (final File file : dir.listFiles(filename)) {
					files.add(new LogFile(file.getAbsolutePath()));
				}
			}
		}
		if (!this.isEmpty()) {
			// The order comes from LogFileComparator, not from listFiles, whose order is
			// unspecified.
			Collections.sort(files, new LogFileComparator(16));
		}
	}

	@Override
	@NonNull
	public final LogFile get(final int index) {
		return files.get(index);
	}

	@Override
	public final int size() {
		return files.size();
	}
}
