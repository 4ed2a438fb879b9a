package com.pridalio.android.logger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.util.Json;
import com.pridalio.android.util.Validate;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * LogEntry 클래스.
 *
 * 로거가 전송하는 로그 데이터에 대한 세부 정보를 저장한다.
 *
 */
public class LogEntry {

    /**
     * Core log fields keyed by their wire names; getters cast the stored values, so setField must
     * keep the types the constructor stored (createTime as Long, logLevel as a level name String).
     */
    @NonNull
    private final Map<String, Object> fields;

    /** 사용자가 정의한 로그 필드 */
    @Nullable
    private Map<String, Object> userFields;

    public static Builder newBuilder() {
        return new Builder();
    }

    public LogEntry(@NonNull String logType, @NonNull LogLevel logLevel, @NonNull String logMessage,
            @NonNull String transactionId, @Nullable Map<String, Object> userFields) {
        super();

        this.fields = new HashMap<>();
        this.fields.put("logType", logType);
        this.fields.put("logLevel", logLevel.name());
        this.fields.put("body", logMessage);
        // Creation time is taken when the entry is built, not when it is sent.
        this.fields.put("createTime", System.currentTimeMillis());
        this.fields.put("transactionID", transactionId);

        this.userFields = userFields;
    }

    /**
     * 로그가 생성된 시간을 반환한다.
     *
     * @return 로그가 생성된 시간
     */
    public long getCreateTime() {
        // Unboxing cast; throws if createTime was removed or replaced with a non-Long through
        // setField.
        return (long)fields.get("createTime");
    }

    /**
     * 이 객체에 저장된 로그 레벨을 반환한다.
     *
     * @return 저장된 로그 레벨
     */
    @NonNull
    public LogLevel getLogLevel() {
        // Stored as the level name and resolved back, so an unknown name put through setField
        // makes this throw IllegalArgumentException.
        return LogLevel.valueOf((String)fields.get("logLevel"));
    }

    /**
     * 이 객체에 저장된 로그 메시지를 반환한다.
     *
     * @return 저장된 로그 메시지
     */
    @Nullable
    public String getLogMessage() {
        return (String)fields.get("body");
    }

    /**
     * 로그 타입을 반환한다.
     *
     * @return 로그 타입
     */
    @Nullable
    public String getLogType() {
        return (String)fields.get("logType");
    }

    /**
     * 이 객체에 저장된 로그에 정의된 트랜잭션 ID를 반환한다.
     *
     * @return 로그에 정의된 트랜잭션 ID
     */
    @Nullable
    public String getTransactionId() {
        return (String)this.fields.get("transactionID");
    }

    /***
     * 사용자가 정의한 로그 필드에서 {@code fieldName}에 해당하는 데이터를 가져온다.
     *
     * @param fieldName 데이터를 가져올 필드 이름
     * @return {@code fieldName}에 해당하는 데이터. 데이터가 없으면 {@code null} 반환. 예를 들어,
     * 로그에 정의된 데이터가 없거나 {@code fieldName}이 {@code null}인 경우 {@code null}을 반환한다.
     *
     * @see #setUserField(String, Object)
     */
    @Nullable
    public Object getUserField(String fieldName) {
        if ((userFields == null) || (fieldName == null)) {
            return null;
        }

        return userFields.get(fieldName);
    }

    /**
     * 사용자가 정의한 로그 필드에 저장된 데이터를 반환한다.
     *
     * <p>사용자가 정의한 로그 필드가 존재하는 않는 경우 {@code null}을 반환한다.</p>
     *
     * @return 로그에 정의한 데이터. 데이터가 없으면 {@code null} 반환
     *
     * @see #setUserFields(Map)
     */
    @Nullable
    public Map<String, Object> getUserFields() {
        return this.userFields;
    }

    /**
     * {@code fieldName} 이름으로 이 로그에 데이터 {@code value}를 설정한다.
     * {@code fieldName} 또는 {@code value} 중 하나라도 {@code null}이면 저장하지 않는다.
     * {@code fieldName}이 이 객체에 이미 존재하면 이전 값을 제거하고 새 값을 저장한다.
     *
     * @param fieldName 로그 필드 이름
     * @param value {@code fieldName}에 연결할 데이터
     *
     * @see #getUserField(String)
     */
    public void setUserField(String fieldName, Object value) {
        if ((fieldName == null) || (value == null)) {
            return;
        }

        if (userFields == null) {
            // The user field map is created lazily, so getUserFields returns null until a field is
            // first set.
            userFields = new HashMap<String, Object>();
        }

        userFields.put(fieldName, value);
    }

    /**
     * 이 로그에 사용자가 정의한 데이터를 설정한다.
     * {@code value}가 {@code null}이거나 비어 있으면 저장하지 않는다.
     * 이 객체가 이미 데이터를 저장한 경우 이전 데이터에 {@code value}를 추가한다.
     * {@code value}의 키가 이전 데이터와 일치하면 이전 데이터를 제거하고 새 데이터를 저장한다.
     *
     * @param value 이 객체에 설정할 데이터
     *
     * @see #getUserFields()
     */
    public void setUserFields(Map<String, Object> value) {
        if ((value == null) || value.isEmpty()) {
            return;
        }

        if (userFields == null) {
            userFields = new HashMap<String, Object>();
        }

        // Merges into existing user fields; keys in value overwrite earlier entries with the same
        // key.
        userFields.putAll(value);
    }

    @Override
    public String toString() {
        try {
            JSONObject userFieldsJson = null;

            if (userFields != null) {
                Json json = new Json(userFields);

                userFieldsJson = json.toJsonObject();
            }

            // putOpt skips a null userFieldsJson, so entries without user fields omit the key
            // entirely.
            return new JSONObject(fields).putOpt("userFields", userFieldsJson).toString(2);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Falls back to the default object string when JSON conversion fails.
        return super.toString();
    }

    /**
     * {@code fieldName} 이름으로 이 로그에 데이터 {@code value}를 설정한다. {@code fieldName}이 이 객체에
     * 이미 존재하면 이전 값을 제거하고 새 값을 저장한다.
     *
     * @param fieldName 로그 필드 이름
     * @param value {@code fieldName}에 연결할 데이터
     *
     * @see #getField(String)
     */
    public void setField(@NonNull String fieldName, @Nullable Object value) {
        fields.put(fieldName, value);
    }
    public Object getField(@NonNull String fieldName) {
        return fields.get(fieldName);
    }
    public Map<String, Object> getFields() {
        return this.fields;
    }
    /**
     * Copy constructor: both maps are shallow-copied, so later puts on the copy do not affect the
     * source, but the stored values themselves are shared.
     */
    public LogEntry(@NonNull LogEntry source) {
        super();
        this.fields = new HashMap<>(source.fields);
        if(source.userFields != null) {
            this.userFields =  new HashMap<>(source.userFields);
        }
    }

    /**
     * LogEntry 클래스의 빌더 패턴 구현을 위한 Builder 클래스.
     *
     */
    public static final class Builder {

        /** 로그 메시지의 타입. 기본 값 {@code "NORMAL"} */
        private String logType = "NORMAL";

        /** 로그 메시지의 레벨. 기본 값 {@code LogLevel.NONE} */
        private LogLevel logLevel = LogLevel.NONE;

        /** 출력 될 로그 메시지. 기본 값은 문자열 비어 있음 */
        private String logMessage = "";

        /** 사용자가 정의 한 로그 필드 데이터 */
        private Map<String, Object> userFields = null;

        /** 각 로그 엔트리에 대한 트랜잭션 ID. 초기화 시 새로운 임의의 UUID로 초기화 됨 */
        private String transactionId;

        private Builder() {
            // Each builder gets its own random transaction ID unless one is set explicitly.
            transactionId = UUID.randomUUID().toString();
        }

        public LogEntry build() {
            // The setters already ignore null and empty input, so these checks guard the defaults
            // rather than caller values.
            Validate.notNullOrEmpty(logType, "Log type cannot be null or empty.");
            Validate.notNull(logLevel, "Log level cannot be null.");
            Validate.notNull(logMessage, "Log message cannot be null.");
            Validate.notNullOrEmpty(transactionId, "Log transaction id cannot be null or empty.");

            return new LogEntry(logType, logLevel, logMessage, transactionId, userFields);
        }

        /**
         * 로그 메시지의 레벨을 설정한다. {@code logLevel}이 {@code null}이면 설정은 무시되고, 로그 레벨은
         * 기존 설정으로 유지된다. 기본 값은 {@code LogLevel.NONE}이다.
         *
         * @param logLevel 로그 레벨을 나타내는 {@link LogLevel}
         * @return 체인화를 위한 이 객체의 참조
         */
        public Builder setLogLevel(LogLevel logLevel) {
            if (logLevel != null) {
                this.logLevel = logLevel;
            }

            return this;
        }

        /**
         * 출력 될 로그 메시지를 설정한다.
         * {@code logMessage}가 {@code null} 인 경우 설정은 무시되고 로그 메시지 값은 기존 설정으로 유지된다.
         * 기본 값은 빈 문자열 (<code>""</code>) 이다.
         *
         * @param logMessage 출력 메시지
         * @return 체인화를 위한 이 객체의 참조.
         */
        public Builder setLogMessage(String logMessage) {
            if (logMessage != null) {
                this.logMessage = logMessage;
            }

            return this;
        }

        /**
         * 이 로그의 타입을 설정한다. {@code logType}이 {@code null}이거나 비어 있으면 설정은 무시되고, 로그 타입 값은 기존
         * 설정으로 유지된다. 기본 값은 "NORMAL"이다.
         *
         * @param logType 로그 타입에 대한 문자열
         * @return 체인화를 위한 이 객체의 참조
         */
        public Builder setLogType(String logType) {
            if ((logType != null) && (logType.isEmpty() == false)) {
                this.logType = logType;
            }

            return this;
        }

        /**
         * 로그의 트랜잭션 ID를 설정한다. {@code tid}가 {@code null}이거나 비어 있으면 설정은 무시되고, 트랜잭션 ID는
         * 기존 설정으로 유지된다. 기본 값은 임의의 UUID 문자열이다.
         *
         * @param tid 트랜잭션 ID으로 할당할 문자열
         * @return 체인화를 위한 이 객체의 참조
         */
        public Builder setTransactionId(String tid) {
            if ((tid != null) && (tid.isEmpty() == false)) {
                this.transactionId = tid;
            }

            return this;
        }

        /**
         * 사용자가 정의한 데이터를 로그에 설정한다.
         *
         * <p>{@code fieldName} 또는 {@code value} 중 하나라도 {@code null}이면 저장하지 않는다.
         * {@code fieldName}이 이 객체에 이미 존재하면 이전 값을 제거하고 새 값을 저장한다.</p>
         *
         * @param fieldName 로그 필드 이름
         * @param value {@code fieldName}에 연결할 데이터
         * @return 체인화를 위한 이 객체의 참조
         *
         * @see #setUserFields(Map)
         */
        public Builder setUserField(String fieldName, Object value) {
            if ((fieldName == null) || (value == null)) {
                return this;
            }

            if (userFields == null) {
                userFields = new HashMap<String, Object>();
            }

            userFields.put(fieldName, value);

            return this;
        }

        /**
         * 로그에 사용자가 정의한 데이터를 설정한다.
         *
         * <p>{@code value}가 {@code null}이거나 비어 있으면 저장하지 않는다.
         * 이 객체가 이미 데이터를 저장한 경우 이전 데이터에 {@code value}를 추가한다.
         * {@code value}의 키가 이전 데이터와 일치하면 이전 데이터를 제거하고 새 데이터를 저장한다.</p>
         *
         * @param value 설정할 데이터
         * @return 체인화를 위한 이 객체의 참조
         *
         * @see #setUserField(String, Object)
         */
        public Builder setUserFields(Map<String, Object> value) {
            if ((value == null) || value.isEmpty()) {
                return this;
            }

            if (userFields == null) {
                userFields = new HashMap<String, Object>();
            }

            userFields.putAll(value);

            return this;
        }
    }
}
