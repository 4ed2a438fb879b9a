package com.pridalio.android.logger.storage;

import androidx.annotation.NonNull;

import com.pridalio.android.io.AppendableObjectOutputStream;
import com.pridalio.android.logger.LogData;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A File object that has the Log data.
 */
public class LogFile extends File {
    private static final long serialVersionUID = -7494523098902618793L;

    /**
     * Null until the file is first read or overwritten; afterwards it mirrors the file contents in
     * memory.
     */
    private List<LogData> mCachedLogs;

    /**
     * Constructs LogFile object.
     *
     * @param filePath file path
     */
    public LogFile(@NonNull final String filePath) {
        super(filePath);
    }

    /**
     * Read all logs in this file.
     *
     * @return all logs saved in this file
     */
    @NonNull
    private List<LogData> readLogs() throws IOException, ClassNotFoundException {
        final List<LogData> logs = new ArrayList<>();
        FileInputStream fis = null;
        BufferedInputStream bis = null;
        ObjectInputStream ois = null;

        try {
            fis = new FileInputStream(this);
            bis = new BufferedInputStream(fis);
            ois = new ObjectInputStream(bis);

            try {
                // The file holds a sequence of serialized LogData objects with no count, so
                // reading stops only at end of stream.
                while (true) {
                    logs.add((LogData) ois.readObject());
                }
            } catch (EOFException e) {
                // End of stream reached: all logs have been read.
            }
        } finally {
            // Streams are closed outermost first; a failed close is only printed so it cannot hide
            // an exception from the read.
            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return logs;
    }

    /**
     * Get all stored logs.
     *
     * @return stored logs
     */
    @NonNull
    public List<LogData> getLogs() throws IOException, ClassNotFoundException {
        // Only the first call reads the file; later calls return the cached list, including any
        // logs added by saveLogs.
        if (mCachedLogs != null) {
            return mCachedLogs;
        }

        mCachedLogs = readLogs();
        return mCachedLogs;
    }

    /**
     * Constructs LogFile object.
     *
     * @param file file
     */
    public LogFile(@NonNull final File file) {
        super(file.getAbsolutePath());
    }

    /**
     * Save the new logs in this file.
     *
     * @param logs logs to save
     * @param append whether append or override.
     */
    public void saveLogs(@NonNull final List<LogData> logs, final boolean append)
        throws IOException {

        writeLogs(logs, append);

        // An overwrite replaces the cache with the logs just written. If the file was never read
        // before an append, the cache stays null so the next getLogs reads the whole file.
        if (!append) {
            mCachedLogs = new ArrayList<>(logs);
        } else if (mCachedLogs != null) {
            // The cache already mirrors the earlier file contents, so the new logs are added.
            mCachedLogs.addAll(logs);
        }
    }

    /**
     * Save the new logs in this file.
     *
     * @param logs logs to save
     * @param append whether append or override.
     */
    private void writeLogs(@NonNull final List<LogData> logs, final boolean append)
        throws IOException {

        FileOutputStream fos = null;
        BufferedOutputStream bos = null;
        ObjectOutputStream oos = null;

        try {
            // Appending needs a stream that does not write a second stream header, or reading
            // would fail partway through; a new or overwritten file gets a normal header.
            if (exists() && append) {
                fos = new FileOutputStream(this, true);
                bos = new BufferedOutputStream(fos);
                oos = new AppendableObjectOutputStream(bos);
            } else {
                fos = new FileOutputStream(this, false);
                bos = new BufferedOutputStream(fos);
                oos = new ObjectOutputStream(bos);
            }

            // An empty list still creates or truncates the file with only a stream header, which
            // reads back as no logs.
            for (LogData l : logs) {
                oos.writeObject(l);
            }
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
