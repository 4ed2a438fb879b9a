// Stand-in for the app's API server: a handler's answer with extra result fields.
package io.drasavia.stub;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets a handler set fields of the envelope's "result" besides "data"
 * (message, title, accessToken, confirmMessages). A handler may also return plain data.
 */
public final class Reply {
    final Object data;
    String message = "";
    String title = "";
    String accessToken = "";
    final List<String> confirmMessages = new ArrayList<>();

    private Reply(Object data) {
        this.data = data;
    }

    public static Reply of(Object data) {
        return new Reply(data);
    }

    public Reply message(String m) {
        this.message = m == null ? "" : m;
        return this;
    }

    public Reply title(String t) {
        this.title = t == null ? "" : t;
        return this;
    }

    public Reply accessToken(String t) {
        this.accessToken = t == null ? "" : t;
        return this;
    }

    public Reply confirm(String m) {
        confirmMessages.add(m);
        return this;
    }
}
