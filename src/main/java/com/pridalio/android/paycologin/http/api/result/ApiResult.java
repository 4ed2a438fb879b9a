package com.pridalio.android.paycologin.http.api.result;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 네트워크 통신 결과를 나타내는 인터페이스
 */
public interface ApiResult<T> {


    /**
     * 통신 결과 데이터를 가져옵니다.
     *
     * @return 결과 데이터
     */
    @Nullable
    T getData();


    /**
     * 결과 코드를 가져옵니다.
     *
     * @return 결과 코드
     */
    int getResultCode();


    /**
     * 결과 메시지를 가져옵니다.
     *
     * @return 결과 메시지
     */
    @NonNull
    String getResultMessage();


    /**
     * 통신 성공 여부를 나타내는 플래그를 가져옵니다.
     *
     * @return 통신 성공 여부
     */
    boolean isSuccessful();

}
