/*
 * Builds LibraryGridPagingSource objects for Dagger from four providers: API path, sort order, a
 * content count listener and an item redraw listener. create() only stores the providers, and
 * get() reads each one anew. As a result, every get() returns a new source built from the
 * providers' current values. newInstance() lets callers build a source directly from plain values,
 * without any providers.
 */
package io.drasavia.ui.main.library.paging;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import dagger.internal.Provider;

public final class LibraryGridPagingSource_Factory implements Provider {
    private final Provider apiPathProvider;
    private final Provider contentCountListenerProvider;
    private final Provider itemRedrawListenerProvider;
    private final Provider orderProvider;

    /**
     * The constructor parameter order (path, order, count listener, redraw listener) must match
     * create() and newInstance(). The fields are declared in a different order, which does not
     * matter.
     */
    private LibraryGridPagingSource_Factory(Provider apiPathProvider, Provider orderProvider, Provider contentCountListenerProvider, Provider itemRedrawListenerProvider) {
        this.apiPathProvider = apiPathProvider;
        this.orderProvider = orderProvider;
        this.contentCountListenerProvider = contentCountListenerProvider;
        this.itemRedrawListenerProvider = itemRedrawListenerProvider;
    }

    public static LibraryGridPagingSource_Factory create(Provider apiPathProvider, Provider orderProvider, Provider contentCountListenerProvider, Provider itemRedrawListenerProvider) {
        return new LibraryGridPagingSource_Factory(apiPathProvider, orderProvider, contentCountListenerProvider, itemRedrawListenerProvider);
    }

    public static LibraryGridPagingSource newInstance(String apiPath, String order, Function1<? super Integer, Unit> contentCountListener, Function1<? super Integer, Unit> itemRedrawListener) {
        return new LibraryGridPagingSource(apiPath, order, contentCountListener, itemRedrawListener);
    }

    @Override
    public LibraryGridPagingSource get() {
        // These casts are unchecked at compile time, so a provider that yields the wrong type
        // throws ClassCastException here rather than earlier.
        return newInstance((String) this.apiPathProvider.get(), (String) this.orderProvider.get(), (Function1) this.contentCountListenerProvider.get(), (Function1) this.itemRedrawListenerProvider.get());
    }
}
