/*
 * Keeps three ComposableLambda constants built once at class initialization, each with its own key
 * and with the tracked flag off.
 */
package io.drasavia.ui.screens.home.theme;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import io.drasavia.ui.screens.home.compose.DefaultComposableLambda;
import io.drasavia.ui.screens.home.model.HomeComposableLambda;

/**
 * Cached composable lambdas, kept as stable references.
 */
public abstract class ThemeHeaderRenderer {

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(
            -1485207833,
            false,
            new DefaultComposableLambda(2));

    /**
     * Uses HomeComposableLambda argument 5, continuing from the 0 to 4 used in HomeComposables;
     * the other two fields use DefaultComposableLambda arguments 2 and 3.
     */
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(
            1443351702,
            false,
            new HomeComposableLambda(5));

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(
            -2124169802,
            false,
            new DefaultComposableLambda(3));
}
