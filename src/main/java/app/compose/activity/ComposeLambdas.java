/*
 * Holds nine composable lambda singletons, created once when the class loads. Each one wraps a
 * LambdaDispatcher. Their kinds run from 7 through 15, one per field in order. The int passed
 * first is the key the Compose runtime uses to identify each lambda. Every instance is created
 * with the tracked argument set to false.
 */
package app.compose.activity;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.compose.lambda.LambdaDispatcher;

public abstract class ComposeLambdas {
    /**
     * Each field pairs one fixed key with one dispatcher kind. Changing a key changes how the
     * runtime identifies that lambda.
     */
    public static final ComposableLambda contentLambda1 = ComposableLambdaKt.composableLambdaInstance(-1717878289, false, new LambdaDispatcher(7));
    public static final ComposableLambda contentLambda2 = ComposableLambdaKt.composableLambdaInstance(-1035327354, false, new LambdaDispatcher(8));
    public static final ComposableLambda contentLambda3 = ComposableLambdaKt.composableLambdaInstance(-12327498, false, new LambdaDispatcher(9));
    public static final ComposableLambda contentLambda4 = ComposableLambdaKt.composableLambdaInstance(127099784, false, new LambdaDispatcher(10));
    public static final ComposableLambda contentLambda5 = ComposableLambdaKt.composableLambdaInstance(1209097329, false, new LambdaDispatcher(11));
    public static final ComposableLambda contentLambda6 = ComposableLambdaKt.composableLambdaInstance(-1266317744, false, new LambdaDispatcher(12));
    public static final ComposableLambda contentLambda7 = ComposableLambdaKt.composableLambdaInstance(-1411355762, false, new LambdaDispatcher(13));
    public static final ComposableLambda contentLambda8 = ComposableLambdaKt.composableLambdaInstance(1330354908, false, new LambdaDispatcher(14));
    public static final ComposableLambda contentLambda9 = ComposableLambdaKt.composableLambdaInstance(-442809607, false, new LambdaDispatcher(15));
}
