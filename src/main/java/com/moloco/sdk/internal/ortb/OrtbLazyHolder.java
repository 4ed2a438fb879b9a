/*
 * Holds one value that its factory builds lazily on first access.
 */
package com.moloco.sdk.internal.ortb;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class OrtbLazyHolder {

    public static final Lazy lazyOrtb =
            LazyKt.lazy(OrtbSerializationContextFactory.INSTANCE);

}
