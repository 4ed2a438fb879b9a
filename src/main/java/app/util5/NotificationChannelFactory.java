/*
 * Builds notification channels with fixed IDs at default importance, deletes one channel by ID,
 * and walks a directory one level deep. Checked errors from the walk escape undeclared through
 * sneakyThrow.
 */
package app.util5;

import android.app.NotificationChannel;
import android.app.NotificationManager;

import java.nio.file.FileSystemException;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Set;

public abstract class NotificationChannelFactory {
    /**
     * Once a channel ID is created, changing it makes a new channel and leaves the user's settings
     * on the old one.
     */
    public static NotificationChannel createRentalRecoveryChannel() {
        return new NotificationChannel("Rental_Recovery_Push", "Rental Recovery", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createDefaultChannel(String name) {
        // The ID is fixed and only the visible name varies, so calls with different names refer to
        // the same channel ID.
        return new NotificationChannel("default_channel", name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createDebugChannel() {
        return new NotificationChannel("drasaviaDebug", "exampleDebug", NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static NotificationChannel createMainChannel(String name) {
        return new NotificationChannel("main_notification_channel", name, NotificationManager.IMPORTANCE_DEFAULT);
    }

    public static FileSystemException createFileSystemException(String message) {
        return new FileSystemException(message);
    }

    public static void doNothing() {
    }

    public static void deleteLibraryUpdateChannel(NotificationManager manager) {
        manager.deleteNotificationChannel("library_update_push");
    }

    public static void walkFileTree(Path path, Set options, FileVisitor visitor) {
        try {
            // A depth of 1 visits the start and its direct entries only. Subdirectories reach
            // visitFile, not preVisitDirectory.
            Files.walkFileTree(path, options, 1, visitor);
        } catch (Throwable e) {
            // sneakyThrow never returns, and this throw only satisfies the compiler.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call and the cast is erased, so the original
        // throwable, such as an IOException, propagates unchanged.
        throw (T) thrown;
    }
}
