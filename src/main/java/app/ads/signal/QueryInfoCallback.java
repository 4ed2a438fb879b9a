/*
 * Forwards the result of an ad query generation to a SignalRequest. On success it passes the
 * stored ad unit id, the query string and the QueryInfo to dispatch. On failure it writes the
 * message into the request's NativeVideoSource error and releases its TextBuffer. The creator must
 * fill adUnitId and callback before generation finishes; a null callback fails with a
 * NullPointerException inside either handler.
 */
package app.ads.signal;

import text.buffer.TextBuffer;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import request.SignalRequest;

import video.NativeVideoSource;

public final class QueryInfoCallback extends QueryInfoGenerationCallback {
    /**
     * All three switch branches in both handlers do the same work, so the value of kind does not
     * change behaviour.
     */
    public final int kind;
    public String adUnitId;
    public SignalRequest callback;

    public QueryInfoCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onFailure(String str) {
        // The failure path sets the error before releasing the buffer, so anything woken by the
        // release can already read the message.
        switch (this.kind) {
            case 0:
                SignalRequest signalRequest = this.callback;
                ((NativeVideoSource) signalRequest.source).error = str;
                ((TextBuffer) signalRequest.buffer).release();
                return;
            case 1:
                SignalRequest signalRequest2 = this.callback;
                ((NativeVideoSource) signalRequest2.source).error = str;
                ((TextBuffer) signalRequest2.buffer).release();
                return;
            default:
                SignalRequest signalRequest3 = this.callback;
                ((NativeVideoSource) signalRequest3.source).error = str;
                ((TextBuffer) signalRequest3.buffer).release();
                return;
        }
    }

    @Override
    public final void onSuccess(QueryInfo queryInfo) {
        // The query string is taken from the QueryInfo and passed beside the whole object, so
        // dispatch receives both.
        switch (this.kind) {
            case 0:
                String query = queryInfo.getQuery();
                this.callback.dispatch(this.adUnitId, query, queryInfo);
                return;
            case 1:
                String query2 = queryInfo.getQuery();
                this.callback.dispatch(this.adUnitId, query2, queryInfo);
                return;
            default:
                String query3 = queryInfo.getQuery();
                this.callback.dispatch(this.adUnitId, query3, queryInfo);
                return;
        }
    }
}
