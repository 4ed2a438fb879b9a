/*
 * One composable lambda from PreviewLambda variant 5, created once when the class loads and shared
 * by every use, with the tracked flag false.
 */
package io.drasavia.ui.search.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import io.drasavia.ui.screens.preview.PreviewLambda;

public abstract class SearchViewLambdaSingle {

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1158290139, false, new PreviewLambda(5));
}
