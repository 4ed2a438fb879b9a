/*
 * Reads a stream to its end in 1024-byte chunks and returns all the bytes; it does not close the
 * stream, so closing stays with the caller.
 */
package jp.co.dorvalio.sdk.core.lib.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

class HttpUtil {
  static byte[] toByteArray(InputStream input) throws IOException {
    ByteArrayOutputStream output = new ByteArrayOutputStream();
    try {
      byte[] buf = new byte[1024];
      for (int n; 0 <= (n = input.read(buf, 0, buf.length)); ) {
        output.write(buf, 0, n);
      }
      output.flush();
    } catch (IOException e) {
      throw e;
    }
    return output.toByteArray();
  }

}
