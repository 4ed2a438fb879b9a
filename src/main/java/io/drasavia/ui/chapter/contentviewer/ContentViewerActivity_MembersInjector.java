/*
 * Fills ContentViewerActivity's repo field from a provider: create wraps the provider, and each
 * injectMembers call asks it for a SharedRepository and writes it through injectRepo.
 */
package io.drasavia.ui.chapter.contentviewer;

import dagger.MembersInjector;

import io.drasavia.ui.community.common.SharedRepository;

import javax.inject.Provider;

public final class ContentViewerActivity_MembersInjector implements MembersInjector<ContentViewerActivity> {
    private final Provider repoProvider;

    private ContentViewerActivity_MembersInjector(Provider provider) {
        this.repoProvider = provider;
    }

    public static MembersInjector<ContentViewerActivity> create(Provider provider) {
        return new ContentViewerActivity_MembersInjector(provider);
    }

    /**
     * Being static, this can set the field without an injector instance; it overwrites any repo
     * already present.
     */
    public static void injectRepo(ContentViewerActivity contentViewerActivity, SharedRepository sharedRepository) {
        contentViewerActivity.repo = sharedRepository;
    }

    @Override
    public void injectMembers(ContentViewerActivity contentViewerActivity) {
        // The provider is asked on every call, so whether two activities share one repository
        // depends on what the provider returns.
        injectRepo(contentViewerActivity, (SharedRepository) this.repoProvider.get());
    }
}
