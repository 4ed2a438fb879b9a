/*
 * Runnable that PremiumDetailCallback posts before the customized contents load; it shows the
 * progress indicator on the main thread, and ContentsLoadCallback hides it later.
 */
package com.eltetec.offerwall;

import com.eltetec.offerwall.c.h.b.ProgressIndicator;

public class ShowProgressTask implements Runnable {
    public final PremiumDetailCallback premiumDetailCallback;
    public final ProgressIndicator progressIndicator;

    public ShowProgressTask(PremiumDetailCallback premiumDetailCallback, ProgressIndicator progressIndicator) {
        this.premiumDetailCallback = premiumDetailCallback;
        this.progressIndicator = progressIndicator;
    }

    public void run() {
        progressIndicator.b();
    }
}
