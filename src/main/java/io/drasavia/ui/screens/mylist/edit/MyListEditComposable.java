package io.drasavia.ui.screens.mylist.edit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import io.drasavia.ui.screens.mylist.select.MyListSelectScreenKt;
import io.drasavia.ui.screens.mylist.share.MyListShareViewKt;
import io.drasavia.ui.screens.popup.swipe.firstticket.FirstTicketPopupContent;
import io.drasavia.ui.search.view.SearchViewContent;
import io.drasavia.utils.compose.EdgeToEdgeCommonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Compose/lambda type: Function2
// Compose composable lambda: MyListEditComposable
public final class MyListEditComposable implements Function2 {
    public final int caseId;
    /**
     * Cases 7 and 8 set bit 0 before passing the value through updateChangedFlags, so flags 4 is
     * sent as 5.
     */
    public final int flags;

    public MyListEditComposable(int flags, int caseId) {
        this.caseId = caseId;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        final Composer composer = (Composer) p0;
        final Integer changed = (Integer) p1;
        // Cases 0 to 6 and default hand both flags and changed to a helper. Cases 7 and 8 build
        // the call here and ignore changed.
        switch (caseId) {
            case 0:
                return MyListEditScreenKt.recomposeListContent(this.flags, composer, changed);
            case 1:
                return MyListEditScreenKt.recomposeEmptyContent(this.flags, composer, changed);
            case 2:
                return MyListSelectScreenKt.selectTopBarRecompose(this.flags, composer, changed);
            case 3:
                return MyListSelectScreenKt.selectListRecompose(this.flags, composer, changed);
            case 4:
                return MyListSelectScreenKt.selectEmptyRecompose(this.flags, composer, changed);
            case 5:
                return MyListShareViewKt.shareViewRecompose(this.flags, composer, changed);
            case 6:
                return MyListShareViewKt.shareImageRecompose(this.flags, composer, changed);
            case 7:
                // The result of this unboxing call is discarded, but it still throws
                // NullPointerException if changed is null.
                changed.intValue();
                FirstTicketPopupContent.content(composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 8:
                changed.intValue();
                SearchViewContent.content(composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            // Every caseId outside 0 to 8 ends up here.
            default:
                return EdgeToEdgeCommonKt.edgeToEdgeRecompose(this.flags, composer, changed);
        }
    }
}
