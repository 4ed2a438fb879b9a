/*
 * Holds two shared composable lambda instances made once, at class initialization, with fixed keys
 * and tracking off.
 */
package io.drasavia.ui.screens.home.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import io.drasavia.ui.community.common.ComposableLambdaDispatcher;

public abstract class PlaceholderComposableLambdas {
    public static final ComposableLambda skeletonLambda =
            ComposableLambdaKt.composableLambdaInstance(393172781, false,
                    new ComposableLambdaDispatcher(29));
    /**
     * This one wraps DefaultComposableLambda from this package rather than a dispatcher class.
     */
    public static final ComposableLambda skeletonItem2Lambda =
            ComposableLambdaKt.composableLambdaInstance(-1500146485, false,
                    new DefaultComposableLambda(0));
}
