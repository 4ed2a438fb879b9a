/*
 * Bridges a Compose lambda taking a Composer and an Integer to a static function in
 * ComposableSingletons$BottomNavigationBarKt, and returns that function's result unchanged.
 */
package io.drasavia.ui.main;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class BottomNavigationBarLambda implements Function2 {
    public BottomNavigationBarLambda() {
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ComposableSingletons$BottomNavigationBarKt.invokeLambda((Composer) obj, (Integer) obj2);
    }
}
