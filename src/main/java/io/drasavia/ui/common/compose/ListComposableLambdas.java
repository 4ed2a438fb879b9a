/*
 * Three static ComposableLambda singletons for list states: loading, error and empty. Each is
 * created once when the class loads.
 */
package io.drasavia.ui.common.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import io.drasavia.ui.comic.home.compose.ComposableSingletonDispatcher;

public abstract class ListComposableLambdas {
    /**
     * Unlike the other two, this one uses ComposeLambdaDispatcher case 0; error and empty use
     * ComposableSingletonDispatcher cases 22 and 23.
     */
    public static final ComposableLambda loadingLambda = ComposableLambdaKt.composableLambdaInstance(-958232628, false, new ComposeLambdaDispatcher(0));

    public static final ComposableLambda errorLambda = ComposableLambdaKt.composableLambdaInstance(1841514529, false, new ComposableSingletonDispatcher(22));

    public static final ComposableLambda emptyLambda = ComposableLambdaKt.composableLambdaInstance(401052562, false, new ComposableSingletonDispatcher(23));
}
