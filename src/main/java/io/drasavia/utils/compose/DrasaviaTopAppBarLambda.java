/*
 * Compose content lambda holding two strings. When Compose invokes it with a Composer and an int,
 * it renders either the whole top app bar or only its title through DrasaviaCenterTopAppBarKt.
 */
package io.drasavia.utils.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class DrasaviaTopAppBarLambda implements Function2 {
    public final /* synthetic */ int index;
    public final /* synthetic */ String firstText;
    public final /* synthetic */ String secondText;

    public /* synthetic */ DrasaviaTopAppBarLambda(String str, String str2, int i7) {
        this.index = i7;
        this.firstText = str;
        this.secondText = str2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i7;
        int i8 = this.index;
        Composer composer = (Composer) obj;
        i7 = ((Integer) obj2).intValue();
        // Index 0 calls renderTopAppBar, and every other index calls renderTopAppBarTitle, both
        // with the same two strings and flags.
        switch (i8) {
            case 0:
                return DrasaviaCenterTopAppBarKt.renderTopAppBar(this.firstText, this.secondText, composer, i7);
            default:
                return DrasaviaCenterTopAppBarKt.renderTopAppBarTitle(this.firstText, this.secondText, composer, i7);
        }
    }
}
