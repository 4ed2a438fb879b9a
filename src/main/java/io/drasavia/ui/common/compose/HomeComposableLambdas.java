/*
 * Two static ComposableLambda singletons for home content. One uses ComposeLambdaSwitch case 20
 * and the other uses ComposableSingletonDispatcher case 20.
 */
package io.drasavia.ui.common.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import io.drasavia.ui.comic.home.compose.ComposableSingletonDispatcher;
import singletons.ComposeLambdaSwitch;

public abstract class HomeComposableLambdas {
    public static final ComposableLambda emptyStateLambda = ComposableLambdaKt.composableLambdaInstance(-2054236500, false, new ComposeLambdaSwitch(20));

    /**
     * The two case numbers are both 20 but belong to different dispatcher classes, so they do not
     * select the same body.
     */
    public static final ComposableLambda bannerLambda = ComposableLambdaKt.composableLambdaInstance(2011165510, false, new ComposableSingletonDispatcher(20));
}
