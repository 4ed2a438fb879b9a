package io.drasavia.ui.screens.mylist.comment;

import io.drasavia.datastore.SettingPreferencesRepository;
import io.drasavia.datastore.proto.StampHistoryRepository;
import io.drasavia.ui.community.common.SharedRepository;

/**
 * Builds a new view model on every get() and asks each provider again, so any reuse of instances
 * is up to the providers.
 */
public final class MyListCommentViewModel_Factory implements r3.c {
    private final r3.c sharedRepositoryProvider;
    private final r3.c settingPreferencesRepositoryProvider;
    private final r3.c stampHistoryRepositoryProvider;

    private MyListCommentViewModel_Factory(r3.c dependencyProvider, r3.c dependencyProvider2, r3.c dependencyProvider3) {
        this.sharedRepositoryProvider = dependencyProvider;
        this.settingPreferencesRepositoryProvider = dependencyProvider2;
        this.stampHistoryRepositoryProvider = dependencyProvider3;
    }

    public static MyListCommentViewModel_Factory create(r3.c dependencyProvider, r3.c dependencyProvider2, r3.c dependencyProvider3) {
        return new MyListCommentViewModel_Factory(dependencyProvider, dependencyProvider2, dependencyProvider3);
    }

    public static MyListCommentViewModel newInstance(SharedRepository sharedRepository, SettingPreferencesRepository settingPreferencesRepository, StampHistoryRepository stampHistoryRepository) {
        return new MyListCommentViewModel(sharedRepository, settingPreferencesRepository, stampHistoryRepository);
    }

    @Override
    public MyListCommentViewModel get() {
        // Providers map to constructor order: shared, setting preferences, then stamp history.
        // Swapping them makes the casts fail.
        return newInstance((SharedRepository) this.sharedRepositoryProvider.get(), (SettingPreferencesRepository) this.settingPreferencesRepositoryProvider.get(), (StampHistoryRepository) this.stampHistoryRepositoryProvider.get());
    }
}
