/*
 * Runnable that ContentsLoadCallback posts when the load returns a result; it hides that
 * callback's progress indicator on the main thread.
 */
package com.eltetec.offerwall;

public class HideProgressTask implements Runnable {
    public final ContentsLoadCallback contentsLoadCallback;

    public HideProgressTask(ContentsLoadCallback contentsLoadCallback) {
        this.contentsLoadCallback = contentsLoadCallback;
    }

    public void run() {
        contentsLoadCallback.progressIndicator.a();
    }
}
