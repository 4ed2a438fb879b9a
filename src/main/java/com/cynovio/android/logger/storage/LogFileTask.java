/*
 * Runs one log-file operation as a Callable: with mode 0 it writes the entry into the storage's
 * file queue, and otherwise it deletes the file for the entry's key. Both paths get the LogStorage
 * from MultiRoleHolder.getLogger and lock on it, so writes, queue changes and deletes on the same
 * storage don't interleave. A write returns null and a delete returns the Boolean delete result.
 */
package com.cynovio.android.logger.storage;

import android.content.Context;

import java.io.IOException;
import java.util.Collections;
import java.util.concurrent.Callable;

import app.network.MultiRoleHolder;
import logdata.ContentActivityFunction;

public final class LogFileTask implements Callable {
    public final MultiRoleHolder storage;
    public final Context context;
    public final String logName;
    public final ContentActivityFunction entry;
    public final int mode; // 0: 로그 저장, 그 외: 로그 삭제


    public LogFileTask(MultiRoleHolder storage, Context context, String logName, ContentActivityFunction entry, int mode) {
        this.mode = mode;
        this.storage = storage;
        this.context = context;
        this.logName = logName;
        this.entry = entry;
    }

    @Override
    public final Object call() throws IOException, ClassNotFoundException {
        if (mode == 0) {
            // 로그를 저장하는 모드
            LogStorage logFileHandler = MultiRoleHolder.getLogger(storage, context, logName);
            ContentActivityFunction localLogEntry = entry;

            synchronized (logFileHandler) {
                String fileName = logFileHandler.getFilePath(localLogEntry.key);
                LogFile lastFile = new LogFile(fileName);

                // When the entry has no file yet, it is appended to the newest queued file if both
                // that file and the entry are under 20 * 1024 = 20480 bytes. The early return
                // skips queuing a new file; otherwise a new file is written.
                if (!lastFile.exists()) {
                    LogFile latestFile = (LogFile) logFileHandler.fileQueue.queue.peekLast();
                    if (latestFile != null && latestFile.exists() && latestFile.length() < 20 * 1024
                            && LogStorage.getSize(localLogEntry) < 20 * 1024) {
                        // 마지막 파일이 작으면 그 파일에 이어서 기록
                        latestFile.write(localLogEntry, true);
                        return null;
                    }
                    lastFile.write(localLogEntry, false);
                }

                LogFileDeque logFileList = logFileHandler.fileQueue;
                // After adding, the queue is sorted by LogFile's ordering, so removeFirst below
                // takes the file that sorts first.
                logFileList.queue.addLast(lastFile);
                Collections.sort(logFileList.queue);
                LogFile file;
                // At most one file is trimmed per call, once the queue holds more than 100. It
                // leaves the queue even if the delete fails.
                if (logFileHandler.fileQueue.queue.size() > 100 &&
                        (file = (LogFile) logFileHandler.fileQueue.queue.removeFirst()).exists() &&
                        !file.delete()) {
                    System.out.println("Failed to delete file.");
                }
            }
            return null;
        } else {
            // 로그를 지우는 모드
            LogStorage logFileHandler2 = MultiRoleHolder.getLogger(storage, context, logName);
            ContentActivityFunction localLogEntry2 = entry;

            synchronized (logFileHandler2) {
                String fileName = logFileHandler2.getFilePath(localLogEntry2.key);
                LogFile logFile = new LogFile(fileName);
                return logFile.delete();
            }
        }
    }

}
