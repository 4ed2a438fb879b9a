/*
 * Shares one Function3 type among three unrelated callbacks, each reading the three arguments as
 * different types. Kind 0 treats them as a String, an int and a String for
 * ComingViewModel.showError. Kind 1 treats them as row content over a MutableState. Any other kind
 * treats them as a lazy list item built from a ComingSoonViewerModel.
 */
package io.drasavia.ui.chapter.comingsoon.compose;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import io.drasavia.model.ComingSoonViewerModel;

import kotlin.jvm.functions.Function3;

public final class ComingSlotContent implements Function3 {
    // Selects which callback invoke() runs.
    public final int kind;
    public final Object target;

    /**
     * The stored object's type must match kind: ComingViewModel for 0, MutableState for 1 and
     * ComingSoonViewerModel otherwise, because invoke casts without checking.
     */
    public ComingSlotContent(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                return ComingViewModel$getDetailDatas$1.showError((ComingViewModel) this.target, (String) obj, ((Integer) obj2).intValue(), (String) obj3);
            case 1:
                return ComingViewerAppKt.pushButtonContent((MutableState) this.target, (RowScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
            default:
                return ComingViewerAppKt.addMainContentItem((ComingSoonViewerModel) this.target, (LazyItemScope) obj, (Composer) obj2, ((Integer) obj3).intValue());
        }
    }
}
