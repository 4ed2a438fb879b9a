/*
 * Re-exposes the lambda from ComposableLambdaHolder; initializing this class also initializes that
 * holder.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import androidx.compose.runtime.internal.ComposableLambda;

public abstract class RatingContentHolder {

    public static final ComposableLambda ratingContent = ComposableLambdaHolder.ratingContentLambda;
}
