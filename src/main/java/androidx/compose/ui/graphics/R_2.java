/*
 * Exposes a single integer id constant through a nested id class.
 */
package androidx.compose.ui.graphics;

public final class R_2 {

    public static final class id {
        public static int hide_graphics_layer_in_inspector_tag = 2131362326;

        private id() {
        }
    }

    private R_2() {
    }
}
