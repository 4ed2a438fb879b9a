/*
 * Five ComposableLambda singletons that are created once, when the class is initialised. Each one
 * pairs a fixed key with a ComposeLambdaSwitch built with case numbers 25 to 29, and each is
 * marked not tracked.
 */
package io.drasavia.ui.common.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import singletons.ComposeLambdaSwitch;

public abstract class DialogComposableLambdas {
    /**
     * These keys identify the lambdas' groups in composition, so they must stay distinct and
     * unchanged for the slots to match between recompositions.
     */
    public static final ComposableLambda bottomBarLambda = ComposableLambdaKt.composableLambdaInstance(1003079944, false, new ComposeLambdaSwitch(25));

    public static final ComposableLambda fabLambda = ComposableLambdaKt.composableLambdaInstance(1981762758, false, new ComposeLambdaSwitch(26));

    public static final ComposableLambda drawerLambda = ComposableLambdaKt.composableLambdaInstance(1613870461, false, new ComposeLambdaSwitch(27));

    public static final ComposableLambda snackbarLambda = ComposableLambdaKt.composableLambdaInstance(-1423609544, false, new ComposeLambdaSwitch(28));

    public static final ComposableLambda topBarLambda = ComposableLambdaKt.composableLambdaInstance(635059951, false, new ComposeLambdaSwitch(29));
}
