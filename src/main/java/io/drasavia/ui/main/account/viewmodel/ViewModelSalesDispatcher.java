/*
 * Turns a three-argument Kotlin error callback (a string, a boxed int and a string) into a static
 * call on a profile or sales coin handler. The source is stored as BaseViewModel and cast to the
 * concrete type that kind selects.
 */
package io.drasavia.ui.main.account.viewmodel;

import app.compose.activity.BaseViewModel;

import kotlin.jvm.functions.Function3;

// Forwards an error callback to the profile or sales coin handler selected by kind.
public final class ViewModelSalesDispatcher implements Function3 {
    public final int kind;
    public final BaseViewModel source;

    public ViewModelSalesDispatcher(BaseViewModel baseViewModel, int i) {
        this.kind = i;
        this.source = baseViewModel;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.kind;
        String str = (String) obj;
        int intValue = ((Integer) obj2).intValue();
        String str2 = (String) obj3;
        switch (i) {
            case 0:
                return ProfileViewModel$getProfileData$1.onProfileError((ProfileViewModel) this.source, str, intValue, str2);
            // Every kind other than 0 is handled as a sales coin callback.
            default:
                return SalesCoinViewModel.onSalesCoinError((SalesCoinViewModel) this.source, str, intValue, str2);
        }
    }
}
