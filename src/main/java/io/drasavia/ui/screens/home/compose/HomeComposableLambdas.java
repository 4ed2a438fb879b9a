/*
 * Holds three composable lambda instances that are created once, when the class is initialized,
 * and shared by every caller, each with its own fixed key and tracking turned off.
 */
package io.drasavia.ui.screens.home.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import io.drasavia.ui.common.compose.ComposeLambdaDispatcher;
import io.drasavia.ui.community.common.ComposableLambdaDispatcher;

public abstract class HomeComposableLambdas {
    public static final ComposableLambda headerLambda =
            ComposableLambdaKt.composableLambdaInstance(-926656478, false,
                    new ComposeLambdaDispatcher(18));
    public static final ComposableLambda footerLambda =
            ComposableLambdaKt.composableLambdaInstance(1071828574, false,
                    new ComposeLambdaDispatcher(19));
    /**
     * Unlike the two above, this one wraps the ComposableLambdaDispatcher from the community
     * package rather than ComposeLambdaDispatcher.
     */
    public static final ComposableLambda emptyLambda =
            ComposableLambdaKt.composableLambdaInstance(-1706093365, false,
                    new ComposableLambdaDispatcher(28));
}
