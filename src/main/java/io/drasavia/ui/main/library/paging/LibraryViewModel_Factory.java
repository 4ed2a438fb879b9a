/*
 * Builds LibraryViewModel instances for Dagger from four providers: page size, API path, sort
 * order and a content count listener. It has no item redraw listener, unlike the grid variant.
 * create() only stores the providers. get() calls each one and passes the values to newInstance(),
 * giving a new view model per call.
 */
package io.drasavia.ui.main.library.paging;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import dagger.internal.Provider;

public final class LibraryViewModel_Factory implements Provider {
    private final Provider apiPathProvider;
    private final Provider contentCountListenerProvider;
    private final Provider orderProvider;
    private final Provider pageSizeProvider;

    private LibraryViewModel_Factory(Provider pageSizeProvider, Provider apiPathProvider, Provider orderProvider, Provider contentCountListenerProvider) {
        this.pageSizeProvider = pageSizeProvider;
        this.apiPathProvider = apiPathProvider;
        this.orderProvider = orderProvider;
        this.contentCountListenerProvider = contentCountListenerProvider;
    }

    public static LibraryViewModel_Factory create(Provider pageSizeProvider, Provider apiPathProvider, Provider orderProvider, Provider contentCountListenerProvider) {
        return new LibraryViewModel_Factory(pageSizeProvider, apiPathProvider, orderProvider, contentCountListenerProvider);
    }

    /**
     * newInstance() takes plain values, so code that already holds them can build a view model
     * without any providers.
     */
    public static LibraryViewModel newInstance(int pageSize, String apiPath, String order, Function1<? super Integer, Unit> contentCountListener) {
        return new LibraryViewModel(pageSize, apiPath, order, contentCountListener);
    }

    @Override
    public LibraryViewModel get() {
        // If the page size provider returns null, intValue() throws NullPointerException. If it
        // returns a non-Integer, the cast throws ClassCastException.
        return newInstance(((Integer) this.pageSizeProvider.get()).intValue(), (String) this.apiPathProvider.get(), (String) this.orderProvider.get(), (Function1) this.contentCountListenerProvider.get());
    }
}
