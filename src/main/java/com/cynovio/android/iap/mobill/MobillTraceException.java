package com.cynovio.android.iap.mobill;

/**
 * 모빌 서버 요청 중 예상치 못한 에러가 발생하였을 경우 발생하는 예외.
 */
@SuppressWarnings("WeakerAccess")
public class MobillTraceException extends Exception {
    private static final long serialVersionUID = -844212758034114198L;

    /**
     * 모빌 추적 예외 생성자
     *
     * @param code 결과 코드
     * @param message 결과 메시지
     */
    public MobillTraceException(int code, String message) {
        // The message is code, colon, message, e.g. 7 and "fail" give "7:fail"; there is no cause.
        super(code + ":" + message, null);
    }
}
