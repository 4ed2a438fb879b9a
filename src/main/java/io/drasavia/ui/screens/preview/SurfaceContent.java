/*
 * Holds nine composable lambdas, each created once when the class loads and shared by every use.
 * Each wraps a PreviewLambda, HomeComposableLambda or DefaultComposableLambda chosen by an integer
 * variant, registered through composableLambdaInstance with a fixed key and the tracked flag
 * false.
 */
package io.drasavia.ui.screens.preview;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import io.drasavia.ui.screens.home.compose.DefaultComposableLambda;
import io.drasavia.ui.screens.home.model.HomeComposableLambda;

public abstract class SurfaceContent {

    /**
     * Variants do not follow field order: lambda1 uses PreviewLambda 2, while lambda8 and lambda9
     * use 0 and 1.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(370404355, false, new PreviewLambda(2));

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(-483154779, false, new HomeComposableLambda(18));

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(1462849588, false, new HomeComposableLambda(19));

    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1895377760, false, new PreviewLambda(3));

    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-1500851969, false, new PreviewLambda(4));

    /**
     * lambda6 and lambda7 take DefaultComposableLambda variants 28 and 29, imported from the home
     * screen package.
     */
    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(86062086, false, new DefaultComposableLambda(28));

    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(823071580, false, new DefaultComposableLambda(29));

    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(-446696535, false, new PreviewLambda(0));

    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(-854353350, false, new PreviewLambda(1));
}
