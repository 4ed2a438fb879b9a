/*
 * Gives positioned, read-only access to a file through a FileChannel and watches the file for
 * modifications while it is open. The constructor opens the channel and starts the watcher. close
 * stops both and nulls them, after which length and read throw ClosedChannelException. All three
 * methods lock on the stream instance, so close cannot run while a size or read call is in
 * progress.
 */
package io.drasavia.epub.download;

import android.os.FileObserver;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.ClosedChannelException;
import java.nio.channels.FileChannel;

public class BookContentStream {

    public FileChannel fileChannel;
    private FileObserver fileObserver;

    public class BookContentFileObserver extends FileObserver {

        public BookContentFileObserver(String path) {
            // Registers for MODIFY events only, so other kinds of change to the path never reach
            // onEvent.
            super(path, FileObserver.MODIFY);
        }

        @Override
        public final void onEvent(int event, String path) {
            synchronized (this) {
            }
        }
    }

    public BookContentStream(File file) throws FileNotFoundException {
        // Mode "r" opens the file read-only; a missing file throws FileNotFoundException before
        // any watcher is created.
        fileChannel = new RandomAccessFile(file, "r").getChannel();

        fileObserver = new BookContentFileObserver(file.getAbsolutePath());
        fileObserver.startWatching();
    }

    public final void close() {

        synchronized (this) {
            if (fileObserver != null) {
                fileObserver.stopWatching();
                // Nulling the watcher makes a second close skip this block.
                fileObserver = null;
            }

            if (fileChannel != null) {
                try {
                    fileChannel.close();
                } catch (IOException e) {
                } finally {
                    // The channel is nulled even when closing it throws, and the IOException is
                    // dropped, so later calls still see the stream as closed.
                    fileChannel = null;
                }
            }
        }
    }

    public final long length() throws IOException {

        synchronized (this) {
            if (fileChannel == null) throw new ClosedChannelException();

            return fileChannel.size();
        }
    }

    public final int read(ByteBuffer buffer, long position) throws IOException {

        synchronized (this) {
            if (fileChannel == null) throw new ClosedChannelException();

            // Reads from the given file offset without moving the channel's own position, and
            // returns the number of bytes read, or -1 when position is at or past the end of the
            // file.
            return fileChannel.read(buffer, position);
        }
    }
}
