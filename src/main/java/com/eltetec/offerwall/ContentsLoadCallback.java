/*
 * Reacts to the result of the contents load that PremiumDetailCallback starts for the
 * "customizedcontents" key. In both outcomes it first posts a task to the main thread that hides
 * the progress indicator. A returned string opens the premium detail screen with that string as
 * the app key. The no-argument outcome opens the CPS bridge screen instead. Both use the
 * offerwall, context and price stored in the PremiumDetailCallback.
 */
package com.eltetec.offerwall;

import android.os.Handler;
import android.os.Looper;

import com.eltetec.offerwall.c.h.b.ProgressIndicator;
import com.eltetec.offerwall.utils.loader.n.ContentsLoadListener;

public class ContentsLoadCallback implements ContentsLoadListener {
    public final PremiumDetailCallback premiumDetailCallback;
    public final ProgressIndicator progressIndicator;

    public ContentsLoadCallback(PremiumDetailCallback premiumDetailCallback, ProgressIndicator progressIndicator) {
        this.premiumDetailCallback = premiumDetailCallback;
        this.progressIndicator = progressIndicator;
    }

    @Override // com.eltetec.offerwall.utils.loader.n.ContentsLoadListener
    public void a(String str) {
        // Posting with zero delay to the main looper keeps the indicator call on the UI thread
        // even if the loader reports from another thread.
        new Handler(Looper.getMainLooper()).postDelayed(new HideProgressTask(this), 0L);
        PremiumDetailCallback premiumDetailCallback = this.premiumDetailCallback;
        EltetecOfferwall.startPremiumDetailFor(premiumDetailCallback.offerwall, premiumDetailCallback.context, str, premiumDetailCallback.price);
    }

    @Override // com.eltetec.offerwall.utils.loader.n.ContentsLoadListener
    public void a() {
        new Handler(Looper.getMainLooper()).postDelayed(new HideProgressRetryTask(this), 0L);
        PremiumDetailCallback premiumDetailCallback = this.premiumDetailCallback;
        EltetecOfferwall.startCpsBridgeFor(premiumDetailCallback.offerwall, premiumDetailCallback.context, premiumDetailCallback.price);
    }
}
