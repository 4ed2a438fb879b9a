/*
 * Holds ten singleton ComposableLambda instances, created once when the class loads. Each has its
 * own fixed key, the tracking flag set to false, and a body built from d or ComposeLambdaSwitch
 * with a fixed integer argument. Other debug classes pass some of them in as ready-made content:
 * topAppBarContent as the TopAppBar title, and firstButtonLabel and secondButtonLabel as
 * TextButton labels.
 */
package io.drasavia.debug;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.text.d;
import app.ui.gift.ComposeLambdaSwitch;

public abstract class DebugComposables {

    /**
     * Each key is distinct, giving each piece of content its own group identity in the composer.
     */
    public static final ComposableLambda topAppBarContent = ComposableLambdaKt.composableLambdaInstance(
            1633643103,
            false,
            new d(14)
    );

    public static final ComposableLambda bodyContent = ComposableLambdaKt.composableLambdaInstance(
            -879928464,
            false,
            new d(15)
    );

    public static final ComposableLambda titleContent = ComposableLambdaKt.composableLambdaInstance(
            -1989129753,
            false,
            new d(16)
    );

    /**
     * The label of the button whose click action is DebugResetAction kind 2; firstButtonLabel
     * labels the one with kind 1.
     */
    public static final ComposableLambda secondButtonLabel = ComposableLambdaKt.composableLambdaInstance(
            -1879010268,
            false,
            new ComposeLambdaSwitch(2)
    );

    public static final ComposableLambda listItemContent = ComposableLambdaKt.composableLambdaInstance(
            -310772054,
            false,
            new d(17)
    );

    public static final ComposableLambda sectionContent = ComposableLambdaKt.composableLambdaInstance(
            1624150955,
            false,
            new d(18)
    );

    public static final ComposableLambda firstButtonLabel = ComposableLambdaKt.composableLambdaInstance(
            -1702646099,
            false,
            new ComposeLambdaSwitch(3)
    );

    public static final ComposableLambda footerContent = ComposableLambdaKt.composableLambdaInstance(
            967238503,
            false,
            new d(19)
    );

    public static final ComposableLambda rowContent = ComposableLambdaKt.composableLambdaInstance(
            1380144710,
            false,
            new d(20)
    );

    public static final ComposableLambda cardContent = ComposableLambdaKt.composableLambdaInstance(
            -212177324,
            false,
            new d(21)
    );

}
