/*
 * Read-only view of a request: method, URL, body, headers, retry limit and timeout.
 */
package net.rentarex;

import java.net.URL;
import java.util.Map;

public interface Request2 {
    String getBody();

    Map getHeaders();

    String getMethod();

    int getMaxRetries();

    int getTimeout();

    URL getUrl();
}
