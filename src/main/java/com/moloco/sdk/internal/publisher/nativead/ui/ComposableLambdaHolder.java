/*
 * Holds one untracked composable lambda, created once when the class loads from a fixed key, with
 * the PlaybackControlLambda singleton as its body.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposableLambdaHolder {

    public static final ComposableLambda ratingContentLambda =
            ComposableLambdaKt.composableLambdaInstance(1019496058, false, PlaybackControlLambda.INSTANCE);

}
