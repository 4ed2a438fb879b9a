package io.drasavia.ui.screens.mylist.edit;

import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.unit.Density;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function3;

// Compose/lambda type: Function3
// Compose composable lambda: MyListEditLayoutContent
public final class MyListEditLayoutContent implements Function3 {
    public final Density density;
    public final List items;
    public final MyListLayoutPattern layoutPattern;
    public final float padding;
    /**
     * Kept as a single long and forwarded packed, because this class never unpacks it.
     */
    public final long constraints;
    public final ArrayList works;

    public MyListEditLayoutContent(Density density, List items,
            MyListLayoutPattern layoutPattern, float padding, long constraints, ArrayList works) {
        this.density = density;
        this.items = items;
        this.layoutPattern = layoutPattern;
        this.padding = padding;
        this.constraints = constraints;
        this.works = works;
    }

    @Override
    public final Object invoke(Object $this$null, Object p1, Object p2) {
        // A receiver that is not a BoxWithConstraintsScope throws ClassCastException here.
        final BoxWithConstraintsScope maxWidth = (BoxWithConstraintsScope) $this$null;
        final Composer composer = (Composer) p1;
        // Unboxing throws NullPointerException if the third argument is null.
        final int n = (Integer) p2;
        return MyListEditLayoutKt.invokeMyListEditLayoutBoxContent(this.density,
                this.items,
                this.layoutPattern,
                this.padding,
                this.constraints,
                this.works,
                maxWidth,
                composer,
                n);
    }
}
