/*
 * Reports whether an interstitial load succeeded, or failed with an integer code.
 */
package app.ad.bridge;

public interface LoadListener {
    void failed(InterstitialAdHandler ad, int errorCode);

    void loaded(InterstitialAdHandler ad);
}
