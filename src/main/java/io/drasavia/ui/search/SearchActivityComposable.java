/*
 * Compose content function for SearchActivity, invoked with a Composer and an integer of changed
 * flags. Each branch decides whether to run or skip, opens a trace section only while tracing is
 * active, calls MainContent with zero flags and closes the trace. The branches differ only in
 * trace key and label, so a trace shows which entry point built the content.
 */
package io.drasavia.ui.search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Content for SearchActivity. Variant 0 is used when the compose view is reset and any other value
 * on onCreate; both draw MainContent.
 */
public final class SearchActivityComposable implements Function2 {
    public final int variant;
    public final SearchActivity activity;

    public SearchActivityComposable(SearchActivity searchActivity, int i5) {
        this.variant = i5;
        this.activity = searchActivity;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        SearchActivity searchActivity = this.activity;
        int i5 = this.variant;
        Composer composer = (Composer) obj;
        int intValue = (Integer) obj2;
        switch (i5) {
            case 0:
                // The first argument is false only when the low two bits equal 2, letting the
                // composer skip: with flags 2 the else branch calls skipToGroupEnd if skipping is
                // allowed, while 0, 1 or 3 pass true; bit 0 goes in as the second argument.
                if (composer.shouldExecute((intValue & 3) != 2, 1 & intValue)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(419892416, intValue, -1,
                                "io.drasavia.ui.search.SearchActivity.resetComposeView.<anonymous>.<anonymous> (SearchActivity.kt:90)");
                    }
                    searchActivity.MainContent(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // Skipping still advances the composer past this group so its position stays
                    // consistent.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                if (composer.shouldExecute((intValue & 3) != 2, 1 & intValue)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-332281455, intValue, -1,
                                "io.drasavia.ui.search.SearchActivity.onCreate.<anonymous>.<anonymous> (SearchActivity.kt:59)");
                    }
                    searchActivity.MainContent(composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
