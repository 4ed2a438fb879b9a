/*
 * Terms dialog callback. When the user agrees, a() saves offerwall_terms_agree_key as true and
 * then calls openCategoryOffer, which picks the customized contents or CPS bridge screen. b(), the
 * other terms callback, does nothing.
 */
package com.eltetec.offerwall;

import android.content.Context;

import com.eltetec.offerwall.c.f.PreferenceStore;
import com.eltetec.offerwall.c.h.a.TermsCallback;

public class TermsAgreeCallback implements TermsCallback {
    public final EltetecOfferwall offerwall;
    public final Context context;
    public final int category;

    public TermsAgreeCallback(EltetecOfferwall offerwall, Context context, int category) {
        this.offerwall = offerwall;
        this.context = context;
        this.category = category;
    }

    @Override // com.eltetec.offerwall.c.h.a.TermsCallback
    public void a() {
        PreferenceStore.a().b(this.context, "offerwall_terms_agree_key", true);
        // category is passed as openCategoryOffer's price argument, so the value given to the
        // constructor ends up in the price extra of whichever screen opens.
        EltetecOfferwall.openCategoryOfferAfterTerms(this.offerwall, this.context, this.category);
    }

    @Override // com.eltetec.offerwall.c.h.a.TermsCallback
    public void b() {
    }
}
