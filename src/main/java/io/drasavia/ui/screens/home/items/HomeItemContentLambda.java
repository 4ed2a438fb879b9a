/*
 * Re-invokes HomeDailyFloatingButton with eleven values captured when the object is built, taking
 * the composer from invoke's first argument. Only the changed mask is altered: its lowest bit is
 * set before updateChangedFlags, while defaults passes through as given. The constructor
 * parameters follow the same order as the call's leading arguments, so a new parameter must be
 * added to both together.
 */
package io.drasavia.ui.screens.home.items;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HomeItemContentLambda implements Function2 {
    public final Function0 onClick;
    public final long backgroundColor;
    public final long contentColor;
    public final Integer iconRes;

    public final int textSize;
    public final String text;
    public final boolean visible;
    public final int changed;
    public final int defaults;
    public final int offsetX;
    public final int offsetY;

    public HomeItemContentLambda(final Integer iconRes, final int offsetX, final int offsetY, final long backgroundColor, final long contentColor, final int textSize, final String text, final boolean visible, final Function0 onClick, final int changed, final int defaults) {
        this.iconRes = iconRes;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.backgroundColor = backgroundColor;
        this.contentColor = contentColor;
        this.textSize = textSize;
        this.text = text;
        this.visible = visible;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        ((Integer) o2).intValue();
        HomeItemsKt.HomeDailyFloatingButton(this.iconRes, this.offsetX, this.offsetY, this.backgroundColor, this.contentColor, this.textSize, this.text, this.visible, this.onClick, (Composer)o, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1), this.defaults);
        return Unit.INSTANCE;
    }
}
