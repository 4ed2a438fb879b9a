package app.signals;

/**
 * Reports signal collection, with separate methods for success and failure.
 */
public interface SignalsCallback {
    void onSignalsCollected(String str);

    void onSignalsCollectionFailed(String str);
}
