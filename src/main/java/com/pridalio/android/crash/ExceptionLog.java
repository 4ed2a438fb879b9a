/*
 * Represents a crash report as a log entry that carries three extra string fields: crash style,
 * symbol method and dump data. It can also hold an optional session ID, and all of these are
 * stored through the inherited setField and getField under fixed keys. The nested Builder collects
 * values, checks the six required ones with Validate, then calls the full constructor. That
 * constructor builds a base LogEntry from the common values and adds the crash fields on top. The
 * getters read each field back by key, cast it to String and check it again, so a value that
 * bypassed the builder is still checked when read.
 */
package com.pridalio.android.crash;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.logger.LogEntry;
import com.pridalio.android.logger.LogLevel;
import com.pridalio.android.util.Validate;

import java.util.Map;

public class ExceptionLog extends LogEntry {
    @NonNull
    public String getCrashDumpData() {
        // The key must match the one written in the constructor; a non-String value stored under
        // this key makes the cast throw ClassCastException.
        String crashDumpData = (String)getField("dmpData");
        Validate.notNullOrEmpty(crashDumpData, "Crash dump data cannot be null or empty.");
        return crashDumpData;
    }

    @NonNull
    public String getCrashStyle() {
        String crashStyle = (String)getField("CrashStyle");
        Validate.notNullOrEmpty(crashStyle, "Crash style cannot be null or empty.");
        return crashStyle;
    }

    @NonNull
    public String getCrashSymbolMethod() {
        String crashSymbolMethod = (String)getField("SymMethod");
        Validate.notNullOrEmpty(crashSymbolMethod, "Crash symbol method cannot be null or empty.");
        return crashSymbolMethod;
    }

    public ExceptionLog(@NonNull String logType, @NonNull LogLevel logLevel, @NonNull String logMessage, @NonNull String crashStyle, @NonNull String crashSymbolMethod, @NonNull String crashDumpData, @Nullable String sessionId, @Nullable String transactionId, @Nullable Map<String, Object> userFields) {
        // The base entry is assembled first from the shared log values; the session ID is not
        // given to the base builder but stored below as a separate field.
        super(LogEntry.newBuilder().setLogType(logType).setLogLevel(logLevel).setLogMessage(logMessage).setTransactionId(transactionId).setUserFields(userFields).build());

        // Nothing is checked here, so empty crash values pass through this constructor and are
        // only caught by the getters or by Builder.build.
        this.setField("CrashStyle", crashStyle);
        this.setField("SymMethod", crashSymbolMethod);
        this.setField("dmpData", crashDumpData);
        // A null session ID leaves the SessionID key unset instead of storing null.
        if (sessionId != null)
            this.setField("SessionID", sessionId);
    }

    /**
     * Delegates wholly to the base class constructor; no crash fields are set here.
     */
    public ExceptionLog(@NonNull ExceptionLog copy) {
        super(copy);
    }

    /**
     * Each setter only stores its argument and returns this for chaining; no value is checked
     * until build.
     */
    public static final class Builder {
        @Nullable
        private String logType;
        @Nullable
        private LogLevel logLevel;
        @Nullable
        private String logMessage;
        @Nullable
        private String crashStyle;
        @Nullable
        private String crashSymbolMethod;
        @Nullable
        private String crashDumpData;
        @Nullable
        private String transactionId;
        @Nullable
        private String sessionId;
        @Nullable
        private Map<String, Object> userFields;

        @NonNull
        public Builder setLogType(@NonNull String logType) {
            this.logType = logType;
            return this;
        }

        @NonNull
        public Builder setLogLevel(@NonNull LogLevel logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        @NonNull
        public Builder setLogMessage(@NonNull String logMessage) {
            this.logMessage = logMessage;
            return this;
        }

        @NonNull
        public Builder setCrashStyle(@NonNull String crashStyle) {
            this.crashStyle = crashStyle;
            return this;
        }

        @NonNull
        public Builder setCrashSymbolMethod(@NonNull String crashSymbolMethod) {
            this.crashSymbolMethod = crashSymbolMethod;
            return this;
        }

        @NonNull
        public Builder setSessionId(@Nullable String sessionId) {
            this.sessionId = sessionId;
            return this;
        }

        @NonNull
        public Builder setCrashDumpData(@NonNull String crashDumpData) {
            this.crashDumpData = crashDumpData;
            return this;
        }

        @NonNull
        public Builder setTransactionId(@NonNull String transactionId) {
            this.transactionId = transactionId;
            return this;
        }

        @NonNull
        public Builder setUserFields(@Nullable Map<String, Object> userFields) {
            this.userFields = userFields;
            return this;
        }

        @NonNull
        public ExceptionLog build() {
            // The six required values are checked here, while transaction ID, session ID and user
            // fields may stay null and go to the constructor as they are.
            Validate.notNullOrEmpty(logType, "Log type cannot be null or empty.");
            Validate.notNull(logLevel, "Log level cannot be null.");
            Validate.notNullOrEmpty(logMessage, "Log message cannot be null or empty.");
            Validate.notNullOrEmpty(crashStyle, "Crash style cannot be null or empty.");
            Validate.notNullOrEmpty(crashSymbolMethod, "Crash symbol method cannot be null or empty.");
            Validate.notNullOrEmpty(crashDumpData, "Crash dump data cannot be null or empty.");
            return new ExceptionLog(logType, logLevel, logMessage, crashStyle, crashSymbolMethod, crashDumpData, sessionId, transactionId, userFields);
        }

        public Builder() {}
    }
}
