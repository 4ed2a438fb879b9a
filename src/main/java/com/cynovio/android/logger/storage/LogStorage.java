package com.cynovio.android.logger.storage;

import androidx.annotation.Nullable;

import com.cynovio.android.logger.LogData;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.List;
import java.util.UUID;

import batch.LogBatch;
import util.logs.TlogFilenameFilter;

/**
 * Log storage.
 * <p>
 * Log manager encapsulates low level apis.
 */
public final class LogStorage {
	public final File directory;
	public final LogFileDeque fileQueue;

	/**
	 * Constructs a new {@code LogStorage} instance with path
	 *
	 * @param logPath path storage
	 */
	public LogStorage(final String logPath) {
		// A failed mkdirs is only printed; the file list below is then empty.
		directory = new File(logPath);
		if (!directory.exists()) {
			// log directory is not exist, try making it.
			if (!directory.mkdirs()) {
				System.out.println("Failed to create log storage directory.");
			}
		}
		fileQueue = new LogFileDeque(new LogFileList(directory, new TlogFilenameFilter()));
	}

	public final String getFilePath(final UUID taskId) {
		// The name is taskId plus ".tlog". pollNextLog parses the part before the extension back
		// into the UUID.
		return directory.getAbsolutePath() + File.separator + taskId + ".tlog";
	}

	/**
	 * Estimate log size
	 * <p>
	 * Estimates the serialized size of the logs.
	 *
	 * @param logBatch Logs
	 * @return log size
	 */
	public static long estimateSize(final LogBatch logBatch) {
		// On IOException the estimate falls back to a fixed 20480 bytes.
		long size = 0;
		ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
		ObjectOutputStream objectStream = null;
		try {
			objectStream = new ObjectOutputStream(byteStream);
			for (final LogData log : logBatch) {
				objectStream.writeObject(log);
			}
			size = byteStream.toByteArray().length;    //size of buffer
		} catch (IOException e) {
			e.printStackTrace();
			size = 20480;    //set default log size to 20kb.
		} finally {
			if (objectStream != null) {
				try {
					objectStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return size;
	}

	/**
	 * Loads next log file and remove from log file deque
	 *
	 * @return The logs batch stored in the file
	 * @throws IOException            Deserialize failed
	 * @throws ClassNotFoundException The class of a serialized object cannot be found.
	 */
	@Nullable
	public synchronized LogBatch pollNextLog() throws IOException, ClassNotFoundException {
		// Takes the head in path order. The file leaves the queue even if loading it fails, but it
		// is not deleted from disk.
		LogFile file = fileQueue.queue.pollFirst();
		if (file != null && file.exists()) {
			List<LogData> loadLogs;
			// Strips the last extension, e.g. "<uuid>.tlog" -> "<uuid>".
			String fileName = file.getName().replaceFirst("[.][^.]+$", "");
			UUID taskId;
			try {
				taskId = UUID.fromString(fileName);
				loadLogs = file.getObjects();
				return new LogBatch(taskId, loadLogs);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}

		// skip the unusable file and try the next one
		return fileQueue.isEmpty() ? null : pollNextLog();
	}
}
