/*
 * Handles the permission result that showPremiumDetail requests. On success it raises the
 * offerwall type to at least 3. It then either starts the customized contents load behind a
 * progress indicator or opens the premium detail screen for the stored app key. The a() callback
 * only shows a toast. The stored offerwall, key, context and price let ContentsLoadCallback carry
 * the flow on after the load.
 */
package com.eltetec.offerwall;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.eltetec.offerwall.c.g.PermissionCallback;
import com.eltetec.offerwall.c.h.b.ProgressIndicator;

public class PremiumDetailCallback implements PermissionCallback {
    public final EltetecOfferwall offerwall;
    public final String appKey;
    public final Context context;
    public final int price;

    public PremiumDetailCallback(EltetecOfferwall offerwall, String str, Context context, int i) {
        this.offerwall = offerwall;
        this.appKey = str;
        this.context = context;
        this.price = i;
    }

    @Override // com.eltetec.offerwall.c.g.PermissionCallback
    public void a() {
        Context context = this.context;
        Toast.makeText(context, context.getResources().getIdentifier("eltetec_user_info_null", "string", this.context.getPackageName()), Toast.LENGTH_SHORT).show();
    }

    @Override // com.eltetec.offerwall.c.g.PermissionCallback
    public void onSuccess() {
        // Types below 3 become 3 (for example 1 becomes 3), and 3 or higher stay unchanged. This
        // calls u().b directly, so the d(true) and j(false) that setOfferwallType adds for type 3
        // are not applied here.
        if (EltetecOfferwall.getUserInfoOf(this.offerwall).u() != null && EltetecOfferwall.getUserInfoOf(this.offerwall).u().e() < 3) {
            EltetecOfferwall.getUserInfoOf(this.offerwall).u().b(3);
        }
        if (this.appKey.equals("customizedcontents")) {
            ProgressIndicator progressIndicator = new ProgressIndicator(this.context);
            // context must be an Activity for this cast. The indicator is posted only while that
            // Activity is not finishing, but the load starts in either case.
            if (!((Activity) this.context).isFinishing()) {
                new Handler(Looper.getMainLooper()).postDelayed(new ShowProgressTask(this, progressIndicator), 0L);
            }
            EltetecOfferwall.loadContentsFor(this.offerwall, this.context, this.price, new ContentsLoadCallback(this, progressIndicator));
            return;
        }
        EltetecOfferwall.startPremiumDetailFor(this.offerwall, this.context, this.appKey, this.price);
    }
}
