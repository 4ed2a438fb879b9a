/*
 * Routes three inquiry-screen results into static InquiryFragment handlers through a single
 * Function1 class: a loaded category, submitted text and the response to a sent inquiry.
 */
package io.drasavia.ui.main.account.setting.inquiry;

import io.drasavia.model.CategoryModel;
import io.drasavia.model.DefaultModel;

import kotlin.jvm.functions.Function1;

public final class InquiryLambda implements Function1 {
    // Selects which lambda body this instance runs.
    public final int kind;
    public final InquiryFragment target;

    public InquiryLambda(InquiryFragment inquiryFragment, int kind) {
        this.kind = kind;
        this.target = inquiryFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Kind 0 expects a CategoryModel, 1 a String and any other value a DefaultModel; the
        // argument is cast, so a wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                CategoryModel it = (CategoryModel) obj;
                return InquiryFragment.onCategoryLoaded(this.target, it);
            case 1:
                String it2 = (String) obj;
                return InquiryFragment.onSubmitClicked(this.target, it2);
            default:
                DefaultModel it3 = (DefaultModel) obj;
                return InquiryFragment.onInquirySent(this.target, it3);
        }
    }
}
