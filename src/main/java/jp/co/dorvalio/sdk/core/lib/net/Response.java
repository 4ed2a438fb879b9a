/*
 * Result of one HTTP exchange: status code, message, response Header, originating Request and a
 * ResponseBody. Builder.build substitutes an empty ResponseBody when none was set, so body is
 * never null, and the body accessors return null instead of throwing. builder() copies every field
 * into a new Builder so a changed response can be derived.
 */
package jp.co.dorvalio.sdk.core.lib.net;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;
import java.io.InputStream;

public class Response {
  private final String message;
  private final int code;
  private final Header header;
  @NonNull private final ResponseBody body;
  private final Request origRequest;

  private Response(Builder builder) {
    body = builder.body;
    message = builder.message;
    code = builder.code;
    header = builder.header;
    origRequest = builder.request;
  }

  /**
   * responseBody stream. if body is null, this method return null.
   */
  @Nullable
  public InputStream stream() {
    // ResponseBody hands back the same stream each time for a stream-backed body, and a new byte
    // stream for a byte-backed one.
    return body.stream();
  }

  /**
   * responseBody bytes. if body is null, this method return null.
   */
  @Nullable
  public byte[] getBody() {
    try {
      // A failed read of a stream-backed body also yields null, so null does not tell an absent
      // body from a read failure.
      return body.bytes();
    } catch (IOException e) {
      return null;
    }
  }

  /**
   * response status code.
   */
  public int getStatusCode() {
    return code;
  }

  public Request request() {
    return origRequest;
  }

  public Header getHeader() {
    return header;
  }

  public String getMessage() {
    return message;
  }

  /**
   * return success or not.
   * status code: 200 - 399
   */
  public boolean isSuccess() {
    // Integer division maps 200-399 to 2 or 3; for example 302 gives 3 and passes, 404 gives 4 and
    // fails, and codes below 200 fail the first test.
    return code >= 200 && code / 100 <= 3;
  }

  public static class Builder {
    private String message;
    private int code;
    private Header header;
    private ResponseBody body;
    private Request request;

    public Builder body(ResponseBody body) {
      this.body = body;
      return this;
    }

    public Builder body(byte[] bytes) {
      this.body = new ResponseBody(bytes);
      return this;
    }

    public Builder body(InputStream inputStream) {
      this.body = new ResponseBody(inputStream);
      return this;
    }

    public Builder message(String message) {
      this.message = message;
      return this;
    }

    public Builder code(int code) {
      this.code = code;
      return this;
    }

    public Builder header(Header header) {
      this.header = header;
      return this;
    }

    public Builder request(Request request) {
      this.request = request;
      return this;
    }

    public Response build() {
      if (body == null) this.body = new ResponseBody();

      return new Response(this);
    }
  }

  public Builder builder() {
    // The new Builder shares this response's ResponseBody, Header and Request objects rather than
    // copying them.
    return new Builder()
        .body(body)
        .message(message)
        .code(code)
        .header(header)
        .request(origRequest);
  }
}
