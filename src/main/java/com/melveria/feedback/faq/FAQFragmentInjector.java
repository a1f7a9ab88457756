/*
 * Lets Dagger fill an FAQFragment from a Provider: injectMembers pulls a FeedbackRepository and
 * passes it to the static inject, which calls the fragment's initViewModel.
 */
package com.melveria.feedback.faq;

import com.melveria.feedback.FeedbackRepository;

import dagger.MembersInjector;

public final class FAQFragmentInjector implements MembersInjector<com.melveria.feedback.faq.FAQFragment> {
  private final javax.inject.Provider<FeedbackRepository> repositoryProvider;

  public FAQFragmentInjector(javax.inject.Provider<FeedbackRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(com.melveria.feedback.faq.FAQFragment instance) {
    // get() runs on every injection, so each fragment receives whatever the provider yields at
    // that moment.
    inject(instance, repositoryProvider.get());
  }


  /**
   * Hands the repository to the fragment through initViewModel; nothing is checked for null here.
   */
  public static void inject(com.melveria.feedback.faq.FAQFragment instance,
      FeedbackRepository repository) {
    instance.initViewModel(repository);
  }
}
