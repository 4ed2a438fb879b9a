/*
 * Pairs a body already converted to type T with the status code, message, header and request of
 * the Response it came from. create copies those fields, and isSuccess applies the same 200-399
 * rule as Response.
 */
package jp.co.dorvalio.sdk.core.lib.net;

import androidx.annotation.NonNull;

public class TypeResponse<T> {
  private final T body;
  private final String message;
  private final int code;
  private final Header header;
  private final Request origRequest;

  private TypeResponse(T body,
                       String message,
                       int code,
                       Header header,
                       Request request) {

    this.body = body;
    this.message = message;
    this.code = code;
    this.header = header;
    this.origRequest = request;
  }

  public T getBody() {
    return body;
  }

  public String getMessage() {
    return message;
  }

  public int getCode() {
    return code;
  }

  public Header getHeader() {
    return header;
  }

  public Request getOrigRequest() {
    return origRequest;
  }

  public boolean isSuccess() {
    return code >= 200 && code / 100 <= 3;
  }

  @NonNull
  public static <T> TypeResponse<T> create(Response response, T body) {
    // The Response's own ResponseBody is not carried over; only the given typed body is kept.
    return new TypeResponse<>(body,
        response.getMessage(),
        response.getStatusCode(),
        response.getHeader(),
        response.request());
  }
}
