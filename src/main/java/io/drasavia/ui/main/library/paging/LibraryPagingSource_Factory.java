/*
 * Creates LibraryPagingSource objects for Dagger from three providers: API path, sort order and a
 * content count listener. Unlike the grid source factory, it takes no item redraw listener. get()
 * reads every provider on each call, so each call builds a new source.
 */
package io.drasavia.ui.main.library.paging;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import dagger.internal.Provider;

public final class LibraryPagingSource_Factory implements Provider {
    private final Provider apiPathProvider;
    private final Provider contentCountListenerProvider;
    private final Provider orderProvider;

    private LibraryPagingSource_Factory(Provider apiPathProvider, Provider orderProvider, Provider contentCountListenerProvider) {
        this.apiPathProvider = apiPathProvider;
        this.orderProvider = orderProvider;
        this.contentCountListenerProvider = contentCountListenerProvider;
    }

    public static LibraryPagingSource_Factory create(Provider apiPathProvider, Provider orderProvider, Provider contentCountListenerProvider) {
        return new LibraryPagingSource_Factory(apiPathProvider, orderProvider, contentCountListenerProvider);
    }

    public static LibraryPagingSource newInstance(String apiPath, String order, Function1<? super Integer, Unit> contentCountListener) {
        return new LibraryPagingSource(apiPath, order, contentCountListener);
    }

    @Override
    public LibraryPagingSource get() {
        // Each provider is called once per get(), in path, order, listener order, matching the
        // newInstance() parameters.
        return newInstance((String) this.apiPathProvider.get(), (String) this.orderProvider.get(), (Function1) this.contentCountListenerProvider.get());
    }
}
