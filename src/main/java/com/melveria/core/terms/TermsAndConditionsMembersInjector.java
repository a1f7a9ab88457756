/*
 * Gives a TermsAndConditionsActivity its analytics object and its terms repository, each by a
 * direct field assignment, with the repository going into the mTermsRepo field.
 */
package com.melveria.core.terms;

import com.melveria.core.MelveRiaAnalytics;

public final class TermsAndConditionsMembersInjector {
  public static void injectAnalytics(final TermsAndConditionsActivity termsAndConditionsActivity,
      final MelveRiaAnalytics analytics) {
    termsAndConditionsActivity.analytics = analytics;
  }

  public static void injectTermsManager(final TermsAndConditionsActivity termsAndConditionsActivity,
      final TermsAndConditionsRepo termsRepo) {
    termsAndConditionsActivity.mTermsRepo = termsRepo;
  }
}
