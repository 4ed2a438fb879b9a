/*
 * Callbacks for an interstitial's click, close, open and failure events, where a failure carries
 * an integer code.
 */
package app.ad.bridge;

public interface InterstitialOpenedListener {
    void clicked(InterstitialAdHandler ad);

    void closed(InterstitialAdHandler ad);

    void failed(InterstitialAdHandler ad, int errorCode);

    void opened(InterstitialAdHandler ad);
}
