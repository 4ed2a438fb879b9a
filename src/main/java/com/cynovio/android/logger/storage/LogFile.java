package com.cynovio.android.logger.storage;

import com.cynovio.android.logger.LogData;

/**
 * Log file
 */
class LogFile extends ObjectsFile<LogData> {
	private static final long serialVersionUID = 1405924571445849579L;

	/**
	 * Constructs a new instance with file path.
	 *
	 * @param path file path
	 */
	public LogFile(String path) {
		// A file of serialized LogData maps, read and written through ObjectsFile.
		super(path);
	}
}
