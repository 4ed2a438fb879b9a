/*
 * One composable lambda from HomeComposableLambda variant 23, created once when the class loads
 * and shared by every use.
 */
package io.drasavia.ui.search.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import io.drasavia.ui.screens.home.model.HomeComposableLambda;

public abstract class SearchViewLambdaTriple {

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(407867017, false, new HomeComposableLambda(23));
}
