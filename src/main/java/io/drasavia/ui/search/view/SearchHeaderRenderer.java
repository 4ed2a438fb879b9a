/*
 * Four composable lambdas, created once when the class loads and shared by every use:
 * PreviewLambda variant 8, HomeComposableLambda variants 24 and 25, and ComposableLambdaHolder
 * variant 2, each under a fixed key with the tracked flag false.
 */
package io.drasavia.ui.search.view;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.compose.ComposableLambdaHolder;
import io.drasavia.ui.screens.home.model.HomeComposableLambda;
import io.drasavia.ui.screens.preview.PreviewLambda;

/**
 * Abstract with only static fields, so it serves purely as a holder.
 */
public abstract class SearchHeaderRenderer {

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-1775458670, false, new PreviewLambda(8));

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1150165501, false, new HomeComposableLambda(24));

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(-1962857103, false, new ComposableLambdaHolder(2));

    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-47777731, false, new HomeComposableLambda(25));
}
