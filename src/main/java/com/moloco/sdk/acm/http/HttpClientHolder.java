/*
 * Static slots for a shared HTTP client and user-agent string, which stay null until assigned,
 * plus defaults computed once on first access.
 */
package com.moloco.sdk.acm.http;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class HttpClientHolder {
    public static io.ktor.client.a_2 httpClient;
    public static String userAgent;
    public static final Lazy lazyDefaults = LazyKt.lazy(LazyDefaultsInitializer.INSTANCE);
}
