/*
 * Keeps one shared composable lambda whose content renders the first-ticket event popup. It is
 * built once when the class loads, so every caller reuses the same instance.
 */
package io.drasavia.ui.screens.popup.swipe.firstticket;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class FirstTicketComposables {

    public static final ComposableLambda firstTicketLambda = ComposableLambdaKt.composableLambdaInstance(
        -1969931925,
        false,
        // The popup's content is the EventPopupFirstTicket screen.
        new Function2<Composer, Integer, Unit>() {
            @Override
            public Unit invoke(Composer composer, Integer changed) {
                // The changed value is passed straight through, without the bit-0 adjustment the
                // restart lambdas apply.
                EventPopupFirstTicketKt.EventPopupFirstTicket(composer, changed);
                return Unit.INSTANCE;
            }
        }
    );

}
