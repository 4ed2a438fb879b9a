package logger;

/**
 * Level of a cloud log entry; {@link #value} is the name sent with the entry.
 */
public enum LogLevel {
    /**
     * The declaration order fixes ordinal() and compareTo, from DEBUG lowest to NONE highest.
     */
    DEBUG("DEBUG"),
    INFO("INFO"),
    WARN("WARN"),
    ERROR("ERROR"),
    FATAL("FATAL"),
    NONE("NONE");

    /** Level used when no current level is set. */
    public static LogLevel defaultLevel = INFO;

    /** Level chosen at run time, or null for {@link #defaultLevel}. */
    public static LogLevel currentLevel = null;

    public final String value;

    LogLevel(String value) {
        this.value = value;
    }
}
