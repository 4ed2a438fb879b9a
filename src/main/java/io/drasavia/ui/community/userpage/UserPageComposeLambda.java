/*
 * Holds the arguments for one of two composable calls and replays them when invoked with a
 * Composer and an Integer. The constructor used fixes kind. The title and Function0 constructor
 * sets 0, which calls userPageTopBarUpdate. The ImageQuality and Function1 constructor sets 1,
 * which calls recomposeImageQualitySettingItem. Every field is final and set once, so each
 * invocation reuses the same captured values.
 */
package io.drasavia.ui.community.userpage;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import io.drasavia.ui.main.account.setting.image_quality.ImageQuality;
import io.drasavia.ui.main.account.setting.image_quality.ImageQualitySettingScreenKt;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposition callback shared by the user page top bar and the image quality setting item. */
public final class UserPageComposeLambda implements Function2 {
    public final int kind;
    public final int $resId;
    public final Modifier $modifier;
    /**
     * Holds a String for kind 0 and an ImageQuality for kind 1. $callback likewise holds a
     * Function0 or a Function1, so the casts in invoke work only while kind matches the
     * constructor that was used.
     */
    public final Object $value;
    public final Function $callback;
    public final int $updatedMask;
    public final int $forceRecomposeMask;

    public UserPageComposeLambda(int resId, Modifier modifier, String title, Function0 onBack, int updatedMask, int forceRecomposeMask) {
        this.kind = 0;
        this.$resId = resId;
        this.$modifier = modifier;
        this.$value = title;
        this.$callback = onBack;
        this.$updatedMask = updatedMask;
        this.$forceRecomposeMask = forceRecomposeMask;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer it = (Composer) obj;
                // The second argument is an Integer, and a null here throws NullPointerException
                // on unboxing.
                int $composer = (Integer) obj2;
                return UserPageScreenKt.userPageTopBarUpdate(this.$resId, this.$modifier, (String) this.$value, (Function0) this.$callback, this.$updatedMask, this.$forceRecomposeMask, it, $composer);
            }
            // Any kind other than 0 takes this branch. The argument order differs from kind 0,
            // because the value comes before the modifier.
            default: {
                Composer it = (Composer) obj;
                int $composer = (Integer) obj2;
                return ImageQualitySettingScreenKt.recomposeImageQualitySettingItem(this.$resId, (ImageQuality) this.$value, this.$modifier, (Function1) this.$callback, this.$updatedMask, this.$forceRecomposeMask, it, $composer);
            }
        }
    }

    public UserPageComposeLambda(int resId, ImageQuality quality, Modifier modifier, Function1 onSelect, int updatedMask, int forceRecomposeMask) {
        this.kind = 1;
        this.$resId = resId;
        this.$value = quality;
        this.$modifier = modifier;
        this.$callback = onSelect;
        this.$updatedMask = updatedMask;
        this.$forceRecomposeMask = forceRecomposeMask;
    }
}
