package io.drasavia.ui.screens.popup.swipe.firstticket;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import io.drasavia.ui.screens.home.compose.DefaultComposableLambda;

public abstract class FirstTicketComposables {

    /**
     * Single shared instance built once at class load; the key identifies this lambda to the
     * composer, so it must stay stable.
     */
    public static final ComposableLambda firstTicketLambda = ComposableLambdaKt.composableLambdaInstance(
        -1969931925,
        false,
        new DefaultComposableLambda(27)
    );

}
