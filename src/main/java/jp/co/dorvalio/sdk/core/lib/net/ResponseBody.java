/*
 * Holds a response body as a byte array, an unread InputStream, or nothing. bytes drains a
 * stream-backed body once and caches the result, after which stream serves a fresh copy from the
 * cache on each call.
 */
package jp.co.dorvalio.sdk.core.lib.net;

import androidx.annotation.Nullable;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public class ResponseBody {
  private final InputStream streamBody;
  private byte[] body;

  public ResponseBody() {
    body = null;
    streamBody = null;
  }

  public ResponseBody(byte[] body) {
    this.body = body;
    streamBody = null;
  }

  public ResponseBody(InputStream body) {
    this.body = null;
    this.streamBody = body;
  }

  @Nullable
  public InputStream stream() {
    // When both are null there is no body, and callers get null rather than an empty stream.
    if (body == null && streamBody == null) return null;
    return body == null ? streamBody : new ByteArrayInputStream(body);
  }

  @Nullable
  public byte[] bytes() throws IOException {
    if (body == null && streamBody == null) return null;
    if (body == null) this.body = HttpUtil.toByteArray(streamBody);
    return body;
  }

}
