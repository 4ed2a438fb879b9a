package com.pridalio.android.logger;

import androidx.annotation.NonNull;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * ApiVersion 클래스.
 * <p>
 * 로거 API에서 이용하는 API 버전 정보를 저장한다.
 * </p>
 *
 */
public final class ApiVersion {

    /** API 버전을 저장하는 슬롯 테이블 */
    private static final ConcurrentMap<String, ApiVersion> VERSIONS = new ConcurrentHashMap<>();

    /** API V1 {@link ApiVersion} */
    public static final ApiVersion V1 = new ApiVersion("v1");

    /** API V2 {@link ApiVersion} */
    public static final ApiVersion V2 = new ApiVersion("v2");

    /** API V3 {@link ApiVersion} */
    public static final ApiVersion V3 = new ApiVersion("v3");

    /** API 버전 값 */
    private final String value;

    private ApiVersion(@NonNull String value) {
        super();

        this.value = value;

        // Each version string may be registered once; a second constant with the same value fails
        // during class initialisation.
        if (VERSIONS.putIfAbsent(value, this) != null) {
            throw new IllegalStateException("API version " + value + " has already benn defined.");
        }
    }

    /**
     * 입력 문자열이 가리키는 {@link ApiVersion}을 반환한다.
     *
     * @param value API 버전에 대한 문자열
     * @return 입력 문자열로 정의된 열거형 상수
     * @throws IllegalArgumentException {@code value} 가 정의된 상수가 아닌 경우 발생
     *
     * @see #name()
     */
    @NonNull
    public static ApiVersion valueOf(@NonNull String value) {
        // Lookup lowercases the input, so "V2" finds "v2"; constants must therefore be registered
        // in lowercase to be reachable.
        ApiVersion version = VERSIONS.get(value.toLowerCase());

        if (version == null) {
            throw new IllegalArgumentException("Unknown version constant [" + value + "].");
        }

        return version;
    }

    /**
     * 이 객체가 입력받은 객체와 동일한지 판단한다.
     * <p>
     * 이 객체가 {@link ApiVersion}이고 저장된 API 버전이 입력받은 객체에 저장된 API 버전과 일치하면
     * 동일한 것으로 판단한다.
     * </p>
     *
     * @param object {@link ApiVersion} 객체와 비교할 객체
     * @return {@code object} 가 이 객체와 같은 경우 <code>true</code>,
     * 그렇지 않은 경우 <code>false</code>
     */
    @Override
    public boolean equals(Object object) {
        if (object == null) {
            return false;
        }

        Class<?> oClass = object.getClass();

        // Exact class match rather than instanceof; the class is final so both give the same
        // result here.
        if (ApiVersion.class != oClass) {
            return false;
        }

        if (this == object) {
            return true;
        }

        ApiVersion version = (ApiVersion)object;

        return this.value.equals(version.value);
    }

    @Override
    public int hashCode() {
        // Hashes on the same field equals compares, keeping equal versions in the same hash
        // bucket.
        return value.hashCode();
    }

    /**
     * 저장된 API 버전 값을 반환한다.
     *
     * @return 저장된 API 버전의 값
     *
     * @see #toString()
     * @see #valueOf(String)
     */
    public String name() {
        return value;
    }

    /**
     * 저장된 API 버전 값을 반환한다.
     *
     * @return 저장된 API 버전의 값
     *
     * @see #name()
     */
    @Override
    public String toString() {
        return value;
    }
}
