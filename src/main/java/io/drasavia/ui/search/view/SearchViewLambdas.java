/*
 * Three composable lambdas from HomeComposableLambda variants 20, 21 and 22, each created once
 * when the class loads under its own fixed key, with the tracked flag false, and shared by every
 * use.
 */
package io.drasavia.ui.search.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import io.drasavia.ui.screens.home.model.HomeComposableLambda;

public abstract class SearchViewLambdas {

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(809608528, false, new HomeComposableLambda(20));

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-1070544569, false, new HomeComposableLambda(21));

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-1464948408, false, new HomeComposableLambda(22));
}
