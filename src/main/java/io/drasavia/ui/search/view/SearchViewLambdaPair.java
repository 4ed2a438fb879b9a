/*
 * Two composable lambdas, created once when the class loads and shared by every use, built from
 * PreviewLambda variants 6 and 7 under fixed keys with the tracked flag false.
 */
package io.drasavia.ui.search.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import io.drasavia.ui.screens.preview.PreviewLambda;

public abstract class SearchViewLambdaPair {

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(694580511, false, new PreviewLambda(6));

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(948969918, false, new PreviewLambda(7));
}
