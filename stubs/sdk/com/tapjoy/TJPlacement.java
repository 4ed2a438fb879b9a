// Stand-in for the Tapjoy offerwall SDK: a placement. The offerwall is not served, so a request
// always fails with "no content" and nothing is ever shown.
package com.tapjoy;

public class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private TJPlacementVideoListener videoListener;

    public TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    public String getName() {
        return name;
    }

    public TJPlacementVideoListener getVideoListener() {
        return videoListener;
    }

    public void setVideoListener(TJPlacementVideoListener videoListener) {
        this.videoListener = videoListener;
    }

    public boolean isContentReady() {
        return false;
    }

    public boolean isContentAvailable() {
        return false;
    }

    /**
     * Fails at once without any request, whereas Tapjoy fetches content from its servers.
     */
    public void requestContent() {
        if (listener != null) {
            listener.onRequestFailure(this, new TJError(204, "No content available"));
        }
    }

    public void showContent() {
    }
}
