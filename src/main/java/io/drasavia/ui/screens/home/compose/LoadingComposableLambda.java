/*
 * Keeps a single composable lambda instance, created at class initialization with a fixed key and
 * tracking off, that wraps a ComposeLambdaDispatcher built with 20.
 */
package io.drasavia.ui.screens.home.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import io.drasavia.ui.common.compose.ComposeLambdaDispatcher;

public abstract class LoadingComposableLambda {
    public static final ComposableLambda INSTANCE =
            ComposableLambdaKt.composableLambdaInstance(1075127617, false,
                    new ComposeLambdaDispatcher(20));
}
