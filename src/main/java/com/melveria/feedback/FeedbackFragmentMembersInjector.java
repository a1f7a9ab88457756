/*
 * Implements Dagger's MembersInjector for FeedbackFragment. Each injectMembers call takes a
 * FeedbackRepository from the provider and passes it to the fragment's initViewModel method,
 * instead of assigning a field.
 */
package com.melveria.feedback;

import dagger.MembersInjector;

public final class FeedbackFragmentMembersInjector implements MembersInjector<FeedbackFragment> {
  private final javax.inject.Provider<FeedbackRepository> repositoryProvider;

  public FeedbackFragmentMembersInjector(javax.inject.Provider<FeedbackRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(FeedbackFragment instance) {
    injectViewModel(instance, repositoryProvider.get());
  }

  public static void injectViewModel(final FeedbackFragment feedbackFragment,
      final FeedbackRepository repository) {
    feedbackFragment.initViewModel(repository);
  }
}
