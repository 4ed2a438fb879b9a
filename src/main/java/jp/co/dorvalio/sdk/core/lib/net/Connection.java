/*
 * Abstraction of one HTTP exchange, made per Request by a Factory: callers connect first, then
 * read the response code, message, headers and body stream, and disconnect when done.
 */
package jp.co.dorvalio.sdk.core.lib.net;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InputStream;

public interface Connection {

    interface Factory {

        Connection newConnection(@NonNull Request request);

    }

    void connect() throws IOException;

    void disconnect();

    InputStream getInputStream() throws IOException;

    String getResponseMessage() throws IOException;

    int getResponseCode() throws IOException;

    Header getResponseHeader();

}
