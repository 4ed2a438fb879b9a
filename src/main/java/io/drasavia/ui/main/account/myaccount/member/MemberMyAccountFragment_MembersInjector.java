/*
 * Dagger members injector for MemberMyAccountFragment. It sets the fragment's repo and
 * commentUiStateRepository fields from two providers, and the static setters let generated code
 * assign each field directly.
 */
package io.drasavia.ui.main.account.myaccount.member;

import app.comment.report.CommentUiStateRepository;

import dagger.MembersInjector;

import io.drasavia.ui.community.common.SharedRepository;

import javax.inject.Provider;

public final class MemberMyAccountFragment_MembersInjector implements MembersInjector<MemberMyAccountFragment> {
  /**
   * Raw Provider, so the value it returns is cast to the field type at injection time.
   */
  private final Provider repoProvider;

  private final Provider commentUiStateRepositoryProvider;

  private MemberMyAccountFragment_MembersInjector(Provider repoProvider,
      Provider commentUiStateRepositoryProvider) {
    this.repoProvider = repoProvider;
    this.commentUiStateRepositoryProvider = commentUiStateRepositoryProvider;
  }

  public static MembersInjector<MemberMyAccountFragment> create(
      Provider repoProvider,
      Provider commentUiStateRepositoryProvider) {
    return new MemberMyAccountFragment_MembersInjector(repoProvider, commentUiStateRepositoryProvider);
  }

  @Override
  public void injectMembers(MemberMyAccountFragment instance) {
    // Each injectMembers call asks both providers again. repo is assigned first, then
    // commentUiStateRepository.
    injectRepo(instance, (SharedRepository) repoProvider.get());
    injectCommentUiStateRepository(instance, (CommentUiStateRepository) commentUiStateRepositoryProvider.get());
  }

  /**
   * Writes straight to the field, so the field must be visible from this package.
   */
  public static void injectRepo(MemberMyAccountFragment instance, SharedRepository repo) {
    instance.repo = repo;
  }

  public static void injectCommentUiStateRepository(MemberMyAccountFragment instance,
      CommentUiStateRepository commentUiStateRepository) {
    instance.commentUiStateRepository = commentUiStateRepository;
  }
}
