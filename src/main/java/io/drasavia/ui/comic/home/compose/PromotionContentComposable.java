/*
 * Stores five arguments for PromotionContentKt.promotionItemUpdate. When run as a two-argument
 * body, it supplies them along with the Composer and the unboxed Integer from Compose.
 */
package io.drasavia.ui.comic.home.compose;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PromotionContentComposable implements Function2 {
    public final int image;
    public final String currentTab;
    public final boolean it;
    public final int data;
    public final int onClick;

    /**
     * The parameter order differs from the call order: promotionItemUpdate receives i, str, z, i2
     * and i3, by way of image, currentTab, it, data and onClick.
     */
    public PromotionContentComposable(int i, int i2, String str, int i3, boolean z) {
        this.image = i;
        this.currentTab = str;
        this.it = z;
        this.data = i2;
        this.onClick = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        return PromotionContentKt.promotionItemUpdate(this.image, this.currentTab, this.it, this.data, this.onClick, composer, intValue);
    }
}
