package logger;

/**
 * The cloud logger: never initialized in this app, so sends guarded by its class lock fail.
 */
public final class CloudLogger {
    /**
     * Private so that no instance is ever made.
     */
    private CloudLogger() {
    }
}
