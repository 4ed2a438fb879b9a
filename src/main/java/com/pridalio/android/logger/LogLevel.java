package com.pridalio.android.logger;

import androidx.annotation.NonNull;

import com.pridalio.android.util.Validate;

import java.util.Collection;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * LogLevel 클래스.
 *
 * Toast 로거에서 이용하는 로깅 레벨 정의를 저장한다.
 *
 */
public class LogLevel {

    /** 로그 레벨을 저장하는 슬롯 테이블 */
    private static final ConcurrentMap<String, LogLevel> LEVELS = new ConcurrentHashMap<String, LogLevel>();

    /** 디버깅 관련 메시지 용 {@link LogLevel} */
    public static final LogLevel DEBUG = new LogLevel("DEBUG", 0);

    /** 정보 메시지 용 {@link LogLevel} */
    public static final LogLevel INFO = new LogLevel("INFO", 1);

    /** 경고 메시지 용 {@link LogLevel} */
    public static final LogLevel WARN = new LogLevel("WARN", 2);

    /** 오류 메시지 용 {@link LogLevel} */
    public static final LogLevel ERROR = new LogLevel("ERROR", 3);

    /** 심각한 오류 메시지 용 {@link LogLevel} */
    public static final LogLevel FATAL = new LogLevel("FATAL", 4);

    /** 로깅할 로그 데이터가 없음을 나타내는 {@link LogLevel} */
    public static final LogLevel NONE = new LogLevel("NONE", 5);

    /** 로그 레벨 이름 */
    private final String levelName;

    /** 로그 레벨 우선 순위 */
    private final int priorityValue;

    private LogLevel(@NonNull String name, int priority) {
        super();

        // Levels need a unique, non-empty name and a priority of zero or more.
        Validate.notNullOrEmpty(name, "Name cannot be null or empty.");

        if (priority < 0) {
            throw new IllegalArgumentException("Priority must not be less than zero.");
        }

        this.levelName = name;
        this.priorityValue = priority;

        // Names must be unique; redefining one fails during class initialisation.
        if (LEVELS.putIfAbsent(levelName, this) != null) {
            throw new IllegalStateException("Level " + name + " has already benn defined.");
        }
    }

    /**
     * 로그 레벨 {@code levelName} 해당 하는 {@link LogLevel}을 반환한다.
     * {@code levelName}가 정의된 로그 레벨 문자열이 아니면 {@code defaultLevel}을 반환한다.
     *
     * @param levelName 로그 레벨에 대한 문자열
     * @param defaultLevel 입력 레벨 문자열이 정의된 로그 레벨 문자열이 아닌 경우 반환할 기본 로그 레벨
     * @return 입력 레벨 문자열에 해당하는 로그 레벨
     *
     * @see #valueOf(String)
     */
    @NonNull
    public static LogLevel toLevel(@NonNull String levelName, @NonNull LogLevel defaultLevel) {
        // Lookup uppercases the input, so "warn" finds WARN; names must be registered in
        // uppercase.
        LogLevel level = LEVELS.get(levelName.toUpperCase(Locale.ROOT));
        return (level != null) ? level : defaultLevel;
    }

    /**
     * 입력받은 {@code levelName}에 해당하는 {@link LogLevel}을 반환한다.
     *
     * @param levelName 로그 레벨에 대한 문자열.
     * @return 입력받은 레벨 문자열에 해당하는 로그 레벨
     * @throws IllegalArgumentException {@code levelName} 이 정의되지 않은 경우 발생
     *
     * @see #toLevel(String, LogLevel)
     */
    @NonNull
    public static LogLevel valueOf(@NonNull String levelName) {
        LogLevel level = LEVELS.get(levelName.toUpperCase(Locale.ROOT));

        if (level == null) {
            throw new IllegalArgumentException("Unknown level constant [" + levelName + "].");
        }

        return level;
    }

    /**
     * 정의된 모든 로그 레벨의 배열을 반환한다.
     *
     * @return 정의된 모든 로그 레벨의 배열
     */
    public static LogLevel[] values() {
        Collection<LogLevel> values = LEVELS.values();
        LogLevel[] levels = new LogLevel[values.size()];

        // The order comes from the concurrent map and is not guaranteed to follow priority.
        return values.toArray(levels);
    }

    /**
     * 이 객체가 입력받은 개체와 동일한지 판단한다.
     * <p>
     * 이 객체가 {@link LogLevel}이고 우선 순위와 로그 레벨 이름이 각각 입력받은 객체에 저장된 것과 일치하면
     * 동일한 것으로 판단한다.
     * </p>
     *
     * @param object {@link LogLevel} 객체와 비교할 객체
     * @return {@code object}가 이 객체와 동일하면 <code>true</code>,
     * 그렇지 않은 경우 <code>false</code>
     */
    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }

        Class<?> oClass = object.getClass();

        if (getClass() != oClass) {
            return false;
        }

        if (this == object) {
            return true;
        }

        LogLevel level = (LogLevel)object;

        // Names are unique in the table, so comparing priority as well never changes the result
        // for registered levels.
        return (this.levelName.equals(level.levelName) && (this.priorityValue == level.priorityValue));
    }

    @Override
    public int hashCode() {
        // Hashing the name alone is consistent with equals, which requires an equal name.
        return levelName.hashCode();
    }

    /**
     * 이 로그가 {@code anotherLevel}보다 낮은 우선 순위를 저장하면 <code>true</code>,
     * 그렇지 않으면 <code>false</code>를 반환한다.
     *
     * @param anotherLevel 비교를 위한 다른 로그
     * @return 이 로그가 {@code anotherLevel}보다 낮은 우선 순위를 저장하면 <code>true</code>,
     * 그렇지 않으면 <code>false</code>
     */
    public boolean isLessPriorityThan(@NonNull LogLevel anotherLevel) {
        // A higher priority value means more severe: DEBUG 0 is less than ERROR 3.
        return this.priorityValue < anotherLevel.priorityValue;
    }

    /**
     * 이 로그가 {@code anotherLevel}보다 높은 우선 순위를 저장하면 <code>true</code>,
     * 그렇지 않으면 <code>false</code>를 반환한다.
     *
     * @param anotherLevel 비교를 위한 다른 로그
     * @return 이 로그가 {@code anotherLevel}보다 높은 우선 순위를 저장하면 <code>true</code>,
     * 그렇지 않으면 <code>false</code>
     */
    public boolean isMorePriorityThan(@NonNull LogLevel anotherLevel) {
        return this.priorityValue > anotherLevel.priorityValue;
    }

    /**
     * 정의된 로그 레벨의 이름을 반환한다.
     *
     * @return 로그 레벨의 이름
     *
     * @see #toString()
     * @see #valueOf(String)
     */
    public String name() {
        return levelName;
    }

    /**
     * 로그 레벨의 우선 순위를 반환한다.
     *
     * <p>이 값이 높을수록 우선 순위는 더 높다.
     * </p>
     *
     * @return 로그 레벨의 우선 순위
     */
    public int priority() {
        return priorityValue;
    }

    /**
     * 정의된 로그 레벨의 이름을 반환한다.
     *
     * @return 로그 레벨의 이름
     *
     * @see #name()
     */
    @Override
    public String toString() {
        return levelName;
    }
}
