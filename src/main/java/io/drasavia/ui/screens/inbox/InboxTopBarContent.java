/*
 * Holds three composable lambdas as static fields, each with its own key, created once when the
 * class loads and shared by every caller; firstComposable fills the title slot of InboxTopAppBar's
 * bar.
 */
package io.drasavia.ui.screens.inbox;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import io.drasavia.ui.screens.home.compose.DefaultComposableLambda;
import io.drasavia.ui.screens.home.model.HomeComposableLambda;

public abstract class InboxTopBarContent {
    public static final ComposableLambda firstComposable = ComposableLambdaKt.composableLambdaInstance(1216265862, false, new DefaultComposableLambda(4));
    public static final ComposableLambda secondComposable = ComposableLambdaKt.composableLambdaInstance(-1448390472, false, new HomeComposableLambda(6));
    public static final ComposableLambda thirdComposable = ComposableLambdaKt.composableLambdaInstance(1438504705, false, new HomeComposableLambda(7));
}
