/*
 * Holds one composable lambda that is built once at class initialization, with tracking off and
 * ComposableLambdaDispatcher(7) as its body, for callers to share.
 */
package io.drasavia.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import io.drasavia.ui.community.common.ComposableLambdaDispatcher;

public abstract class ComposeLambdaHolder {

    public static final ComposableLambda lambda = ComposableLambdaKt.composableLambdaInstance(-1133992156, false, new ComposableLambdaDispatcher(7));
}
