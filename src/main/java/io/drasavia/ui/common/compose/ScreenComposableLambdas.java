/*
 * Five static ComposableLambda singletons for screen parts. Four use ComposeLambdaSwitch cases 21
 * to 24, and the last uses ComposableSingletonDispatcher case 21.
 */
package io.drasavia.ui.common.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import io.drasavia.ui.comic.home.compose.ComposableSingletonDispatcher;
import singletons.ComposeLambdaSwitch;

public abstract class ScreenComposableLambdas {
    public static final ComposableLambda cardLambda = ComposableLambdaKt.composableLambdaInstance(-1984436544, false, new ComposeLambdaSwitch(21));

    public static final ComposableLambda listLambda = ComposableLambdaKt.composableLambdaInstance(-729586639, false, new ComposeLambdaSwitch(22));

    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(302243011, false, new ComposeLambdaSwitch(23));

    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(-2016122380, false, new ComposeLambdaSwitch(24));

    /**
     * The case number 21 also appears for cardLambda, but that one uses ComposeLambdaSwitch, so
     * the two select bodies from different dispatchers.
     */
    public static final ComposableLambda itemLambda = ComposableLambdaKt.composableLambdaInstance(-9381978, false, new ComposableSingletonDispatcher(21));
}
