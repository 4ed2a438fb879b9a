/*
 * Holds fourteen ComposableLambda instances, all created once when the class is first initialized
 * and then shared as static constants. The class is abstract and has no instance members. Each
 * instance wraps a dispatcher object whose integer argument selects its content, is registered
 * under its own integer key, and has the tracked flag off. Because the same objects are returned
 * on every access, callers get stable references rather than fresh lambdas.
 */
package io.drasavia.ui.screens.home.model;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import io.drasavia.ui.common.compose.ComposeLambdaDispatcher;

/** Cached composable lambdas. */
public abstract class HomeComposables {

    /**
     * The first argument is the lambda's key, and all fourteen keys in this class differ.
     * Dispatcher arguments 21 through 29 go, in order, to lambda1 and then lambda7 through
     * lambda14.
     */
    public static final ComposableLambda lambda1 = ComposableLambdaKt.composableLambdaInstance(
            -1646054236,
            false,
            new ComposeLambdaDispatcher(21));

    /**
     * lambda2 through lambda6 use HomeComposableLambda with arguments 0 to 4; argument 5 is used
     * by a field in ThemeHeaderRenderer.
     */
    public static final ComposableLambda lambda2 = ComposableLambdaKt.composableLambdaInstance(
            -802303152,
            false,
            new HomeComposableLambda(0));

    public static final ComposableLambda lambda3 = ComposableLambdaKt.composableLambdaInstance(
            993629357,
            false,
            new HomeComposableLambda(1));

    public static final ComposableLambda lambda4 = ComposableLambdaKt.composableLambdaInstance(
            -882669917,
            false,
            new HomeComposableLambda(2));

    public static final ComposableLambda lambda5 = ComposableLambdaKt.composableLambdaInstance(
            534709299,
            false,
            new HomeComposableLambda(3));

    public static final ComposableLambda lambda6 = ComposableLambdaKt.composableLambdaInstance(
            673026003,
            false,
            new HomeComposableLambda(4));

    public static final ComposableLambda lambda7 = ComposableLambdaKt.composableLambdaInstance(
            -977895515,
            false,
            new ComposeLambdaDispatcher(22));

    public static final ComposableLambda lambda8 = ComposableLambdaKt.composableLambdaInstance(
            -945177348,
            false,
            new ComposeLambdaDispatcher(23));

    public static final ComposableLambda lambda9 = ComposableLambdaKt.composableLambdaInstance(
            853068471,
            false,
            new ComposeLambdaDispatcher(24));

    public static final ComposableLambda lambda10 = ComposableLambdaKt.composableLambdaInstance(
            -2073134742,
            false,
            new ComposeLambdaDispatcher(25));

    public static final ComposableLambda lambda11 = ComposableLambdaKt.composableLambdaInstance(
            -1953014869,
            false,
            new ComposeLambdaDispatcher(26));

    public static final ComposableLambda lambda12 = ComposableLambdaKt.composableLambdaInstance(
            -444590153,
            false,
            new ComposeLambdaDispatcher(27));

    public static final ComposableLambda lambda13 = ComposableLambdaKt.composableLambdaInstance(
            -1619885257,
            false,
            new ComposeLambdaDispatcher(28));

    /**
     * Last of the dispatcher-backed fields, with argument 29.
     */
    public static final ComposableLambda lambda14 = ComposableLambdaKt.composableLambdaInstance(
            1045687740,
            false,
            new ComposeLambdaDispatcher(29));
}
