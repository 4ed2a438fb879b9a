/*
 * Runnable that ContentsLoadCallback posts on its fallback path; it hides that callback's progress
 * indicator on the main thread.
 */
package com.eltetec.offerwall;

public class HideProgressRetryTask implements Runnable {
    public final ContentsLoadCallback contentsLoadCallback;

    public HideProgressRetryTask(ContentsLoadCallback contentsLoadCallback) {
        this.contentsLoadCallback = contentsLoadCallback;
    }

    public void run() {
        contentsLoadCallback.progressIndicator.a();
    }
}
