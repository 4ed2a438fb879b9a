/*
 * Holds one lazily built client value, created by its initializer on first access.
 */
package com.moloco.sdk.acm.http;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class LazyClientHolder {
    public static final Lazy lazyClient = LazyKt.lazy(LazyClientInitializer.INSTANCE);
}
