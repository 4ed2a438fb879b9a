package com.pridalio.android;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pridalio.android.util.Validate;

import java.util.List;

/**
 * TOAST SDK에 대한 정보 및 설정을 담당하는 클래스입니다.
 */
public class ToastSdk {
    private static final String TAG = "ToastSdk";

    private static boolean initialized = false;
    private static boolean debugMode = false;

    private ToastSdk() {
    }

    /**
     * TOAST SDK가 사용하는 {@code ApplicationContext} 값을 반환합니다.
     *
     * @return TOAST SDK가 사용하는 {@code ApplicationContext} (NonNull)
     */
    @NonNull
    public static Context getApplicationContext() {
        return ToastCore.getInstance().getApplicationContext();
    }

    /**
     * SDK 버전을 반환합니다.
     *
     * @return SDK 버전
     */
    @NonNull
    public static String getSdkVersion() {
        return "0.25.0";
    }

    /**
     * 사용자 ID를 반환합니다.
     *
     * @return 사용자 ID 또는 설정된 사용자 ID가 없을 경우엔 {@code null}
     */
    @Nullable
    public static String getUserId() {
        return ToastCore.getInstance().getUserId();
    }

    /**
     * TOAST SDK를 초기화합니다.
     *
     * 이미 초기화된 경우에는 경고 로그만 출력합니다.
     *
     * @param applicationContext 
     *            애플리케이션의 {@code ApplicationContext} 또는 이와 대등한 {@link Context}
     */
    @Deprecated
    public static synchronized void initialize(@NonNull Context applicationContext) {
        // Only the first successful call initializes. Later calls just warn, even when they pass a
        // different or null context, since the null check comes after this guard. Being
        // synchronized with isInitialized, two threads cannot both pass it.
        if (initialized) {
            ToastLog.w(TAG, "It has already been initialized.");
            return;
        }

        Validate.notNull(applicationContext, "context cannot be null.");

        // initialized is set only after this returns, so if it throws, a later call tries again.
        ToastCore.getInstance().initialize(applicationContext);

        initialized = true;
    }

    /**
     * 디버그 모드를 설정합니다. 디버그 모드이면 로그 레벨을 {@code DEBUG}로,
     * 아니면 {@code WARN}으로 설정합니다.
     *
     * 기본 값은 {@code false}입니다.
     *
     * @param debugMode     디버그 모드
     */
    public static void setDebugMode(boolean debugMode) {
        // Overwrites any level set through ToastLog.setLogLevel. Passing false resets the level to
        // WARN rather than restoring an earlier level.
        ToastLog.setLogLevel(debugMode ? ToastLog.DEBUG : ToastLog.WARN);

        ToastSdk.debugMode = debugMode;
    }

    /**
     * 클라이언트가 제공하는 사용자 ID를 지정합니다.
     *
     * @param userId    클라이언트가 제공하는 사용자 ID
     */
    public static void setUserId(String userId) {
        ToastCore.getInstance().setUserId(userId);
    }

    /**
     * 세션 관련 정보 관리 정책을 설정합니다.
     *
     * @param optionalPolicies 활성화할 정책 리스트
     */
    public static void setOptionalPolicies(List<String> optionalPolicies) {
        ToastCore.getInstance().setOptionalPolicies(optionalPolicies);
    }

    /**
     * {@code ToastSdk} 초기화 여부를 반환합니다.
     *
     * @return 초기화 되었으면 {@code true}, 그렇지 않으면 {@code false}
     */
    public static synchronized boolean isInitialized() {
        return initialized;
    }

    /**
     * 디버그 모드가 설정되었으면 {@code true}를 반환합니다.
     *
     * @return 디버그 모드
     */
    public static boolean isDebugMode() {
        // Reflects only the last setDebugMode call. ToastLog.setLogLevel does not change it.
        return debugMode;
    }
}
