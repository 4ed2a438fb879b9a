/*
 * Lets Compose rerun one of two parts of the viewer for a ComingSoonViewerModel. invoke passes the
 * model, the stored index, the Composer and the changed int to recomposeComingSoonViewerBar for
 * kind 0, or to recomposeMainContentView for any other kind.
 */
package io.drasavia.ui.chapter.comingsoon.compose;

import androidx.compose.runtime.Composer;

import io.drasavia.model.ComingSoonViewerModel;

import kotlin.jvm.functions.Function2;

public final class ComingSoonViewerComposable implements Function2 {
    public final int index;
    // Selects which composable invoke() restarts.
    public final int kind;
    public final ComingSoonViewerModel model;

    /**
     * kind is the last argument and index comes before it, so (model, 3, 0) reruns the bar with
     * index 3.
     */
    public ComingSoonViewerComposable(ComingSoonViewerModel comingSoonViewerModel, int i, int i2) {
        this.kind = i2;
        this.model = comingSoonViewerModel;
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return ComingViewerAppKt.recomposeComingSoonViewerBar(this.model, this.index, composer, intValue);
            default:
                return ComingViewerAppKt.recomposeMainContentView(this.model, this.index, composer, intValue);
        }
    }
}
