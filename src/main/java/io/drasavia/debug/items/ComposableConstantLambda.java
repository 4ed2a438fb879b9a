/*
 * Holds ten shared composable lambdas, each built once when the class loads, with a fixed key and
 * tracking turned off. Every reader of a field gets the same instance.
 */
package io.drasavia.debug.items;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import androidx.compose.ui.text.d;

import app.ui.gift.ComposeLambdaSwitch;

public abstract class ComposableConstantLambda {

    /**
     * Built from d variants 22, 23 and 24 here and 25 to 27 below, with ComposeLambdaSwitch
     * variants 4 to 7 in between.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(1741060523, false, new d(22));

    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(1351220706, false, new d(23));

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(2091239732, false, new d(24));

    /**
     * The integer key passed to composableLambdaInstance is what identifies each lambda's group,
     * so each field keeps its own distinct key.
     */
    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(-1140801264, false, new ComposeLambdaSwitch(4));

    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(-777334766, false, new ComposeLambdaSwitch(5));

    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(8657558, false, new d(25));

    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(-242925401, false, new d(26));

    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(1495857182, false, new d(27));

    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(-253310753, false, new ComposeLambdaSwitch(6));

    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(-838082403, false, new ComposeLambdaSwitch(7));
}
