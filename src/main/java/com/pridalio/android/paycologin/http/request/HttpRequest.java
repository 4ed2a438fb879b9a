package com.pridalio.android.paycologin.http.request;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;

import org.json.JSONObject;

/**
 * HTTP 요청을 수행하기 위해 필요한 정보를 나타내는 인터페이스입니다.
 */
public interface HttpRequest {

    /**
     * These constants are shared by every HttpRequest implementation. Which content type applies
     * depends on the client that sends the request.
     */
    String CONTENT_TYPE_JSON = "application/json";

    /**
     * Form-encoded alternative to JSON. It is paired with CHARSET_UTF8 when a charset is needed.
     */
    String CONTENT_TYPE_FORM = "application/x-www-form-urlencoded";
    String CHARSET_UTF8 = "UTF-8";

    /**
     * Header names are given in their standard capitalization.
     */
    String HEADER_CONTENT_LENGTH = "Content-Length";
    String HEADER_CONTENT_TYPE = "Content-Type";


    /**
     * POST, PUT 등의 method에 포함되는 body 정보를 가져옵니다.
     *
     * @return body 정보
     */
    @Nullable
    JSONObject getBody();


    /**
     * 연결 timeout 을 ms 단위로 가져옵니다.
     *
     * @return 연결 timeout
     */
    int getConnectTimeout();


    /**
     * 요청에 포함되는 헤더의 정보를 가져옵니다.
     *
     * @return 헤더 정보
     */
    @Nullable
    Map<String, String> getHeaders();


    /**
     * HTTP method 정보를 가져옵니다.
     * <ul>
     *   <li>GET</li>
     *   <li>POST</li>
     *   <li>PUT</li>
     *   <li>DELETE</li>
     * </ul>
     *
     * @return HTTP method
     */
    @NonNull
    String getMethod();


    /**
     * 요청을 전송할 path 값을 가져옵니다. <code>null</code>일 수 있습니다.
     *
     * @return path
     */
    @Nullable
    String getPath();


    /**
     * path에 쿼리 파라미터를 붙여야 하는 경우, 포함될 정보를 가져옵니다.
     *
     * @return 쿼리 파라미터
     */
    @Nullable
    Map<String, String> getQueryParameters();


    /**
     * 읽기 timeout 을 ms 단위로 가져옵니다.
     *
     * @return 읽기 timeout
     */
    int getReadTimeout();
}
