/*
 * Dagger provider for ComicListDetailViewModel. It keeps a provider for the SharedRepository
 * dependency and builds a new view model on each get call.
 */
package io.drasavia.ui.community.comicListDetail;

import io.drasavia.ui.community.common.SharedRepository;

import dagger.internal.Provider;

public final class ComicListDetailViewModel_Factory implements Provider {
  private final Provider repoProvider;

  private ComicListDetailViewModel_Factory(Provider repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public ComicListDetailViewModel get() {
    // Asks the wrapped provider for a repository on every call, so each view model receives
    // whatever instance that provider returns; the cast throws if it yields another type.
    return newInstance((SharedRepository) repoProvider.get());
  }

  public static ComicListDetailViewModel_Factory create(Provider repoProvider) {
    return new ComicListDetailViewModel_Factory(repoProvider);
  }

  public static ComicListDetailViewModel newInstance(SharedRepository repo) {
    return new ComicListDetailViewModel(repo);
  }
}
