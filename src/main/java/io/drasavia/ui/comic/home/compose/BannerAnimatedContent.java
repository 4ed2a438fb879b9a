/*
 * Turns a three-argument call into one of two composable calls, chosen by the kind fixed at
 * construction. The four captured objects are stored untyped and cast only when invoke runs, so
 * each kind must be paired with values of matching types. Kind 0 reads them as ContentItem,
 * BannerItem, Context and MutableState. Every other kind reads them as ImageQuality, Function1,
 * ImageQuality and Function1. The invoke arguments are the scope or padding, the Composer and the
 * change flags, and they are forwarded after the captured values.
 */
package io.drasavia.ui.comic.home.compose;

import android.content.Context;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import io.drasavia.model.item.BannerItem;
import io.drasavia.model.item.ContentItem;
import io.drasavia.ui.main.account.setting.image_quality.ImageQuality;
import io.drasavia.ui.main.account.setting.image_quality.ImageQualitySettingScreenKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

// Dispatcher for several Function3 composables with different signatures
// Kinds: 0 -> ContentHomeScreenKt.bannerVisibilityContent (AnimatedVisibilityScope),
//        1 -> ImageQualitySettingScreenKt.imageQualityScreenContent (PaddingValues)
public final class BannerAnimatedContent implements Function3 {
    /**
     * Selects the branch in invoke; only 0 is tested, and every other value takes the default
     * branch.
     */
    public final int kind;
    // Captured values; their types depend on the kind
    public final Object item;
    public final Object banner;
    public final Object context;
    public final Object state;

    public BannerAnimatedContent(int kind, Object item, Object banner, Object context, Object state) {
        this.kind = kind;
        this.item = item;
        this.banner = banner;
        this.context = context;
        this.state = state;
    }

    @Override
    public Object invoke(Object arg0, Object arg1, Object arg2) {
        switch (kind) {
            case 0: {
                AnimatedVisibilityScope scope = (AnimatedVisibilityScope) arg0;
                Composer composer = (Composer) arg1;
                // Casting an Object to int unboxes an Integer; a null argument throws
                // NullPointerException and any other boxed type throws ClassCastException.
                int changedFlags = (int) arg2;
                return ContentHomeScreenKt.bannerVisibilityContent(
                        (ContentItem) item, (BannerItem) banner, (Context) context,
                        (MutableState) state, scope, composer, changedFlags);
            }
            // The same four fields are reused under different types; for example, banner is read
            // as the Function1 passed second to imageQualityScreenContent.
            default: {
                PaddingValues paddingValues = (PaddingValues) arg0;
                Composer composer = (Composer) arg1;
                int changedFlags = (int) arg2;
                return ImageQualitySettingScreenKt.imageQualityScreenContent(
                        (ImageQuality) item, (Function1) banner,
                        (ImageQuality) context, (Function1) state, paddingValues,
                        composer, changedFlags);
            }
        }
    }
}
