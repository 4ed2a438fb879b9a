/*
 * Restart lambda that re-invokes one of six composables with captured arguments when Compose
 * recomposes a scope. It stores a target object, a boolean, an int of flags and a kind. invoke
 * receives the composer and a boxed changed int. Kinds 0, 4 and the default call their composable
 * with updateChangedFlags of flags with bit 0 set. Kinds 1 to 3 pass the captured flags and the
 * incoming changed value straight through and return that call's result.
 */
package app.theme;

import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.material3.ExposedDropdownMenuDefaults;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.drasavia.ui.community.common.ComicListAddButtonKt;
import io.drasavia.ui.screens.preview.ComicPage;
import io.drasavia.ui.screens.preview.ComicPreviewScreenKt;
import io.drasavia.ui.search.SearchBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {
    public final int kind;
    /**
     * Its runtime type must match the kind, for example a String for the default branch, or the
     * cast in invoke throws ClassCastException.
     */
    public final Object target;
    public final boolean flag;
    public final int flags;

    /**
     * Both constructors set the same four fields and differ only in parameter order, so either
     * order of captured values can build an instance.
     */
    public ComposeContentLambda(Object target, boolean flag, int flags, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        // kind selects which composable is restarted with the captured arguments
        switch (i) {
            case 0:
                ((Number) num).intValue();
                // The incoming changed value is unboxed and dropped. Only the captured flags, with
                // bit 0 forced on, reach the composable.
                DrasaviaThemeLocals.themedContent(this.flag, (Function2) this.target, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                return CoreTextFieldKt.a((TextFieldSelectionManager) this.target, this.flag, this.flags, composer, ((Number) num).intValue());
            case 2:
                return ExposedDropdownMenuDefaults.a((ExposedDropdownMenuDefaults) this.target, this.flag, this.flags, composer, ((Number) num).intValue());
            case 3:
                return ComicListAddButtonKt.recomposeAddButton(this.flag, (Function0) this.target, this.flags, composer, ((Number) num).intValue());
            case 4:
                ((Number) num).intValue();
                ComicPreviewScreenKt.comicPageView((ComicPage) this.target, this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            // Covers kind 5 and any other kind not listed above.
            default:
                ((Number) num).intValue();
                SearchBar.search((String) this.target, this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Same fields as the first constructor, with flag and target taking the first two parameters
     * in swapped order.
     */
    public ComposeContentLambda(boolean flag, Object target, int flags, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.target = target;
        this.flags = flags;
    }
}
