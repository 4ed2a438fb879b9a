/*
 * Stores one measured Placeable and, when called with a placement scope, passes both to one of ten
 * placement helpers. These cover an extended floating action button, visibility, app bars, badges,
 * a clock face, a drag handle, a dropdown menu, sliders and tooltips. Kinds 0 to 8 each select one
 * helper, and any other value falls to the tooltip one.
 */
package androidx.compose.material3;

import androidx.compose.ui.layout.Placeable;

import kotlin.jvm.functions.Function1;

/** Placement block shared by several layouts; {@code a} selects which one runs. */
public final class l1 implements Function1 {
    public final int a;
    public final Placeable b;

    public l1(int kind, Placeable placeable) {
        this.a = kind;
        this.b = placeable;
    }

    @Override
    public final Object invoke(Object obj) {
        // The cast is shared by every branch, so the argument must be a PlacementScope whatever
        // the kind.
        Placeable.PlacementScope placementScope = (Placeable.PlacementScope) obj;
        switch (this.a) {
            case 0:
                return FloatingActionButtonKt$ExtendedFloatingActionButton$5.a(this.b, placementScope);
            case 1:
                return VisibleModifier.b(this.b, placementScope);
            case 2:
                return AppBarKt.y(this.b, placementScope);
            case 3:
                return BadgeKt.d(this.b, placementScope);
            case 4:
                return ClockFaceSizeModifier.a(this.b, placementScope);
            case 5:
                return DragHandleKt.c(this.b, placementScope);
            case 6:
                return ExposedDropdownMenuKt$ExposedDropdownMenuBox$scope$1$1.g(this.b, placementScope);
            // Kinds 7 and 8 both go to SliderDefaults, but to different helpers, o and p.
            case 7:
                return SliderDefaults.o(this.b, placementScope);
            case 8:
                return SliderDefaults.p(this.b, placementScope);
            // Kind 9, and every value not matched above, including negative ones, ends up here.
            default:
                return TooltipKt.d(this.b, placementScope);
        }
    }
}
