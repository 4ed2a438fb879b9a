/*
 * Holds one shared ComposableLambda, created once at class load with a fixed key and tracking off,
 * whose body is a ComposableLambdaDispatcher built with argument 27.
 */
package io.drasavia.ui.screens.home;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import io.drasavia.ui.community.common.ComposableLambdaDispatcher;

public abstract class HomeComposables {
   public static final ComposableLambda homeLambda = ComposableLambdaKt.composableLambdaInstance(-891144058, false, new ComposableLambdaDispatcher(27));
}
