/*
 * Wraps an open HttpURLConnection so a failed response can be turned into readable text and the
 * connection released afterwards. readErrorBody checks the status and, only for non-2xx results,
 * builds a message from the URL, the status and the error stream's lines; close disconnects the
 * wrapped connection.
 */
package app.callbacks2;

import logging.ErrorLogger;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class HttpResponse implements Closeable {
    public final HttpURLConnection connection;

    public HttpResponse(HttpURLConnection connection) {
        this.connection = connection;
    }

    @Override public final void close() {
        this.connection.disconnect();
    }

    public final String readErrorBody() {
        StringBuilder sb;
        BufferedReader reader;
        StringBuilder sb2;
        HttpURLConnection httpURLConnection = this.connection;
        boolean success;
        try {
            // Integer division groups statuses by hundreds: 204 / 100 is 2, so the method returns
            // null, while 302 or 404 gives 3 or 4 and the body is read. An IOException here counts
            // as failure.
            success = httpURLConnection.getResponseCode() / 100 == 2;
        } catch (IOException ex) {
            success = false;
        }
        if (success) {
            return null;
        } else {
            try {
                sb = new StringBuilder("Unable to fetch ");
                sb.append(httpURLConnection.getURL());
                sb.append(". Failed with ");
                sb.append(httpURLConnection.getResponseCode());
                sb.append("\n");
                reader = new BufferedReader(new InputStreamReader(httpURLConnection.getErrorStream()));
                sb2 = new StringBuilder();
            } catch (IOException ex) {
                // Setup failures, such as the second getResponseCode call throwing, end the method
                // with the exception's message instead of the built text.
                ErrorLogger.warnOnceWithCause("get error failed ", ex);
                return ex.getMessage();
            }
            while (true) {
                try {
                    String readLine = reader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    sb2.append(readLine);
                    sb2.append('\n');
                } catch (IOException ex) {
                    // A read failure discards the lines already gathered and returns only the
                    // exception's message; the reader is closed first, and errors from closing are
                    // ignored.
                    try {
                        reader.close();
                    } catch (Exception ignored) {
                    }
                    ErrorLogger.warnOnceWithCause("get error failed ", ex);
                    return ex.getMessage();
                } catch (RuntimeException | Error th) {
                    // Unchecked exceptions and errors still close the reader before being rethrown
                    // unchanged.
                    try {
                        reader.close();
                    } catch (Exception ignored) {
                    }
                    throw th;
                }
            }
            try {
                reader.close();
            } catch (Exception ignored) {
            }
            sb.append(sb2.toString());
            return sb.toString();
        }
    }
}
