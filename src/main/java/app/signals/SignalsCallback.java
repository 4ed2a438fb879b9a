/*
 * Callback with one method for the collected signals string and one for a failure message.
 */
package app.signals;

public interface SignalsCallback {
    void onSignalsCollected(String signals);

    void onSignalsCollectionFailed(String errorMessage);
}
