package com.melveria.feedback;

import dagger.MembersInjector;

/**
 * Injection here goes through initViewModel with the repository, not a direct field write.
 */
public final class FeedbackFragmentMembersInjector implements MembersInjector<FeedbackFragment> {
  public static void injectViewModel(final FeedbackFragment feedbackFragment,
      final FeedbackRepository repository) {
    feedbackFragment.initViewModel(repository);
  }
}
