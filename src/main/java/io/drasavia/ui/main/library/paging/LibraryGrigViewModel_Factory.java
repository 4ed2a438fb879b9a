/*
 * Supplies LibraryGrigViewModel instances to Dagger from five providers: page size, API path, sort
 * order, a content count listener and an item redraw listener. create() stores the providers, and
 * they are only read in get(). get() calls each one and hands the results to newInstance(), so
 * each get() yields a new view model. newInstance() also serves callers that already hold plain
 * values.
 */
package io.drasavia.ui.main.library.paging;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import dagger.internal.Provider;

public final class LibraryGrigViewModel_Factory implements Provider {
    private final Provider apiPathProvider;
    private final Provider contentCountListenerProvider;
    private final Provider itemRedrawListenerProvider;
    private final Provider orderProvider;
    private final Provider pageSizeProvider;

    private LibraryGrigViewModel_Factory(Provider pageSizeProvider, Provider apiPathProvider, Provider orderProvider, Provider contentCountListenerProvider, Provider itemRedrawListenerProvider) {
        this.pageSizeProvider = pageSizeProvider;
        this.apiPathProvider = apiPathProvider;
        this.orderProvider = orderProvider;
        this.contentCountListenerProvider = contentCountListenerProvider;
        this.itemRedrawListenerProvider = itemRedrawListenerProvider;
    }

    public static LibraryGrigViewModel_Factory create(Provider pageSizeProvider, Provider apiPathProvider, Provider orderProvider, Provider contentCountListenerProvider, Provider itemRedrawListenerProvider) {
        return new LibraryGrigViewModel_Factory(pageSizeProvider, apiPathProvider, orderProvider, contentCountListenerProvider, itemRedrawListenerProvider);
    }

    /**
     * pageSize is a primitive int, so get() must unbox the value its provider returns.
     */
    public static LibraryGrigViewModel newInstance(int pageSize, String apiPath, String order, Function1<? super Integer, Unit> contentCountListener, Function1<? super Integer, Unit> itemRedrawListener) {
        return new LibraryGrigViewModel(pageSize, apiPath, order, contentCountListener, itemRedrawListener);
    }

    @Override
    public LibraryGrigViewModel get() {
        // Unboxing pageSize through intValue() throws NullPointerException if its provider returns
        // null. The other arguments are only cast, so a null from their providers passes through
        // to the constructor.
        return newInstance(((Integer) this.pageSizeProvider.get()).intValue(), (String) this.apiPathProvider.get(), (String) this.orderProvider.get(), (Function1) this.contentCountListenerProvider.get(), (Function1) this.itemRedrawListenerProvider.get());
    }
}
