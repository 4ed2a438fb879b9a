/*
 * Wraps a no-argument function for thirteen click, dismiss and close entry points spread over
 * ContentInfoAreaKt, ContentInfoBottomSheetKt, EpisodeItemKt, FreeRentStatusInfoKt and
 * PromotionContentKt. The kind set at construction picks one helper, and each helper receives the
 * wrapped function unchanged.
 */
package io.drasavia.ui.comic.home.compose;

import kotlin.jvm.functions.Function0;

public final class ContentInfoAreaInvoker implements Function0 {
    public final int kind;
    public final Function0 function;

    public ContentInfoAreaInvoker(Function0 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return ContentInfoAreaKt.invokeNullableHeaderClick(function);
            case 1: return ContentInfoAreaKt.invokeBottomInfoClick(function);
            case 2: return ContentInfoAreaKt.invokeContentBadgeClick(function);
            case 3: return ContentInfoAreaKt.invokeBottomInfoItemClick(function);
            case 4: return ContentInfoAreaKt.invokeTextWithBackgroundClick(function);
            case 5: return ContentInfoAreaKt.invokeEventIconClick(function);
            case 6: return ContentInfoBottomSheetKt.invokeSheetDismiss(function);
            case 7: return ContentInfoBottomSheetKt.invokeSheetHeaderClick(function);
            case 8: return ContentInfoBottomSheetKt.invokeSheetItemClick(function);
            case 9: return EpisodeItemKt.invokeEpisodeClick(function);
            case 10: return FreeRentStatusInfoKt.invokeOnClickFreeRentInfo(function);
            case 11: return PromotionContentKt.invokeDialogClose(function);
            // Kind 12, and any kind outside 0 to 11, ends in the promotion click helper, so an
            // out-of-range kind still runs that helper instead of failing.
            default: return PromotionContentKt.invokePromotionClick(function);
        }
    }
}
