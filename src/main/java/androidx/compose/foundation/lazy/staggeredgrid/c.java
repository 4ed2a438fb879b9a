/*
 * Holds one full set of staggered-grid arguments and forwards them, together with a Composer and
 * an int of flags, to one of two calls when invoked. Each constructor fixes kind. The overload
 * taking an Arrangement.Vertical sets 0 and routes invoke to LazyStaggeredGridDslKt.e. The
 * overload taking an Arrangement.Horizontal sets 1 and routes to LazyStaggeredGridDslKt.a. All
 * fields are final and set once, so every invocation passes the same captured arguments; only the
 * Composer and flags change between calls.
 */
package androidx.compose.foundation.lazy.staggeredgrid;

import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class c implements Function2 {
    /**
     * Set only by the constructor: 0 for the vertical-arrangement overload and 1 for the
     * horizontal one. It must agree with the runtime type stored in arrangement, or the cast in
     * invoke throws ClassCastException.
     */
    public final int kind;
    public final StaggeredGridCells cells;
    public final Modifier modifier;
    public final LazyStaggeredGridState state;
    public final PaddingValues contentPadding;
    public final boolean reverseLayout;
    public final float spacing;
    // Arrangement.Vertical for kind 0, Arrangement.Horizontal otherwise
    public final Object arrangement;
    public final FlingBehavior flingBehavior;
    public final boolean userScrollEnabled;
    public final Function1 content;
    /**
     * Passed unchanged to the target call alongside defaults; neither value is read or altered in
     * this class.
     */
    public final int changed;
    public final int defaults;

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        Composer composer = (Composer) composerObject;
        switch (kind) {
            case 0:
                {
                    // The flags arrive boxed, so a null second argument throws
                    // NullPointerException when unboxed.
                    int updateFlags = (Integer) flagsObject;
                    return LazyStaggeredGridDslKt.e(cells, modifier, state, contentPadding, reverseLayout, (Arrangement.Vertical) arrangement, spacing, flingBehavior, userScrollEnabled, content, changed, defaults, composer, updateFlags);
                }
            default:
                {
                    int updateFlags = (Integer) flagsObject;
                    // The argument order differs from the vertical call: spacing comes before the
                    // arrangement here, matching the horizontal constructor's parameter order.
                    return LazyStaggeredGridDslKt.a(cells, modifier, state, contentPadding, reverseLayout, spacing, (Arrangement.Horizontal) arrangement, flingBehavior, userScrollEnabled, content, changed, defaults, composer, updateFlags);
                }
        }
    }

    public c(StaggeredGridCells cells, Modifier modifier, LazyStaggeredGridState state, PaddingValues paddingValues, boolean reverseLayout, float spacing, Arrangement.Horizontal horizontal, FlingBehavior flingBehavior, boolean userScrollEnabled, Function1 content, int changed, int defaults) {
        this.kind = 1;
        this.cells = cells;
        this.modifier = modifier;
        this.state = state;
        this.contentPadding = paddingValues;
        this.reverseLayout = reverseLayout;
        this.spacing = spacing;
        this.arrangement = horizontal;
        this.flingBehavior = flingBehavior;
        this.userScrollEnabled = userScrollEnabled;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    public c(StaggeredGridCells cells, Modifier modifier, LazyStaggeredGridState state, PaddingValues paddingValues, boolean reverseLayout, Arrangement.Vertical vertical, float spacing, FlingBehavior flingBehavior, boolean userScrollEnabled, Function1 content, int changed, int defaults) {
        this.kind = 0;
        this.cells = cells;
        this.modifier = modifier;
        this.state = state;
        this.contentPadding = paddingValues;
        this.reverseLayout = reverseLayout;
        this.arrangement = vertical;
        this.spacing = spacing;
        this.flingBehavior = flingBehavior;
        this.userScrollEnabled = userScrollEnabled;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }
}
