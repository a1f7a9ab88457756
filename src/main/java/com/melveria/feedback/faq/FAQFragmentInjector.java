package com.melveria.feedback.faq;

import com.melveria.feedback.FeedbackRepository;

import dagger.a;

public final class FAQFragmentInjector implements a<com.melveria.feedback.faq.FAQFragment> {

  /**
   * Hands the repository to the fragment through its setter; nothing is checked for null here.
   */
  public static void inject(com.melveria.feedback.faq.FAQFragment instance,
      FeedbackRepository repository) {
    instance.setFeedbackRepository(repository);
  }
}
