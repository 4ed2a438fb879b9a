package io.drasavia.ui.main.library.paging;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import r3.c;

public final class LibraryViewModel_Factory implements c {
    private final c apiPathProvider;
    private final c contentCountListenerProvider;
    private final c orderProvider;
    private final c pageSizeProvider;

    /**
     * Private; obtain instances through create(). It takes pageSize first, then apiPath, order and
     * the count listener.
     */
    private LibraryViewModel_Factory(c pageSizeProvider, c apiPathProvider, c orderProvider, c contentCountListenerProvider) {
        this.pageSizeProvider = pageSizeProvider;
        this.apiPathProvider = apiPathProvider;
        this.orderProvider = orderProvider;
        this.contentCountListenerProvider = contentCountListenerProvider;
    }

    public static LibraryViewModel_Factory create(c pageSizeProvider, c apiPathProvider, c orderProvider, c contentCountListenerProvider) {
        return new LibraryViewModel_Factory(pageSizeProvider, apiPathProvider, orderProvider, contentCountListenerProvider);
    }

    public static LibraryViewModel newInstance(int pageSize, String apiPath, String order, Function1<? super Integer, Unit> contentCountListener) {
        return new LibraryViewModel(pageSize, apiPath, order, contentCountListener);
    }

    @Override
    public LibraryViewModel get() {
        // pageSize is unboxed, so a null value throws NullPointerException. Every call constructs
        // a new LibraryViewModel.
        return newInstance(((Integer) this.pageSizeProvider.get()).intValue(), (String) this.apiPathProvider.get(), (String) this.orderProvider.get(), (Function1) this.contentCountListenerProvider.get());
    }
}
