/*
 * Builds MyListCommentViewModel instances from three providers, one each for SharedRepository,
 * SettingPreferencesRepository and StampHistoryRepository. The constructor is private, so create
 * is the way to get a factory. get asks every provider for a value on each call and passes the
 * values to newInstance in constructor order, so each call builds a new view model. newInstance
 * can also be called directly with ready dependencies.
 */
package io.drasavia.ui.screens.mylist.comment;

import io.drasavia.datastore.SettingPreferencesRepository;
import io.drasavia.datastore.proto.StampHistoryRepository;
import io.drasavia.ui.community.common.SharedRepository;

import dagger.internal.Provider;

public final class MyListCommentViewModel_Factory implements Provider {
    private final Provider sharedRepositoryProvider;
    private final Provider settingPreferencesRepositoryProvider;
    private final Provider stampHistoryRepositoryProvider;

    private MyListCommentViewModel_Factory(Provider dependencyProvider, Provider dependencyProvider2, Provider dependencyProvider3) {
        this.sharedRepositoryProvider = dependencyProvider;
        this.settingPreferencesRepositoryProvider = dependencyProvider2;
        this.stampHistoryRepositoryProvider = dependencyProvider3;
    }

    public static MyListCommentViewModel_Factory create(Provider dependencyProvider, Provider dependencyProvider2, Provider dependencyProvider3) {
        return new MyListCommentViewModel_Factory(dependencyProvider, dependencyProvider2, dependencyProvider3);
    }

    public static MyListCommentViewModel newInstance(SharedRepository sharedRepository, SettingPreferencesRepository settingPreferencesRepository, StampHistoryRepository stampHistoryRepository) {
        return new MyListCommentViewModel(sharedRepository, settingPreferencesRepository, stampHistoryRepository);
    }

    @Override
    public MyListCommentViewModel get() {
        // The casts depend on the providers being handed to create in this order; swapping them
        // makes this line throw ClassCastException.
        return newInstance((SharedRepository) this.sharedRepositoryProvider.get(), (SettingPreferencesRepository) this.settingPreferencesRepositoryProvider.get(), (StampHistoryRepository) this.stampHistoryRepositoryProvider.get());
    }
}
