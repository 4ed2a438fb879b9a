/*
 * Holds one composable lambda built once, when the class loads, from ComposeLambdaSwitch variant
 * 8, untracked, under a fixed key.
 */
package io.drasavia.debug.items;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.gift.ComposeLambdaSwitch;

public abstract class ButtonContentHolder {

    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(-655140215, false, new ComposeLambdaSwitch(8));
}
