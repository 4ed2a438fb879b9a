/*
 * Stores every argument of an account-info call so the call can be repeated later. invoke takes
 * two arguments, a Composer and a boxed Integer. It forwards them, together with the fourteen
 * stored values, to AccountInfoKt.recomposeAccountInfo and returns that method's result.
 */
package io.drasavia.ui.community.common;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AccountInfoComposable implements Function2 {
    public final float imageSize;
    public final TextStyle textStyle;
    public final float spacing;
    public final String title;
    public final String imageUrl;
    public final int iconRes;
    public final Modifier modifier;
    public final float iconSize;
    public final long duration;
    public final String subtitle;
    public final Function0 onClick;
    public final int maxLines;
    /**
     * changed and defaults are forwarded exactly as stored. This class never inspects them or
     * combines them with the int passed to invoke.
     */
    public final int changed;
    public final int defaults;

    public AccountInfoComposable(float imageSize, TextStyle textStyle, float spacing, String title, String imageUrl, int iconRes, Modifier modifier, float iconSize, long duration, String subtitle, Function0 onClick, int maxLines, int changed, int defaults) {
        this.imageSize = imageSize;
        this.textStyle = textStyle;
        this.spacing = spacing;
        this.title = title;
        this.imageUrl = imageUrl;
        this.iconRes = iconRes;
        this.modifier = modifier;
        this.iconSize = iconSize;
        this.duration = duration;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.maxLines = maxLines;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The casts throw ClassCastException if the first argument is not a Composer or the second
        // is not an Integer. Unboxing a null second argument throws NullPointerException.
        return AccountInfoKt.recomposeAccountInfo(this.imageSize, this.textStyle, this.spacing, this.title, this.imageUrl, this.iconRes, this.modifier, this.iconSize, this.duration, this.subtitle, this.onClick, this.maxLines, this.changed, this.defaults, (Composer) obj, ((Integer) obj2).intValue());
    }
}
