/*
 * Checked exception whose single constructor wraps an underlying throwable as its cause.
 */
package com.cynovio.android.logger.storage;

public class LogStorageException extends Exception {
	private static final long serialVersionUID = 1025979229626794627L;

	public LogStorageException(final Throwable e) {
		super(e);
	}
}
