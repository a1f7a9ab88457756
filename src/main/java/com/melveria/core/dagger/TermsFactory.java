/*
 * Builds the terms-and-conditions repository through CoreModule, passing it a service API, a
 * context and a retry helper taken from three providers.
 */
package com.melveria.core.dagger;

import android.content.Context;

import com.melveria.core.api.moh.MohServiceApi;
import com.melveria.core.terms.TermsAndConditionsRepo;
import com.melveria.core.util.NetworkRetryUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TermsFactory implements Factory<TermsAndConditionsRepo> {
  private final CoreModule module;

  private final Provider<MohServiceApi> mohApiProvider;

  private final Provider<Context> contextProvider;

  private final Provider<NetworkRetryUtil> networkRetryUtilProvider;

  /**
   * Providers are only stored here; none is read until get.
   */
  public TermsFactory(CoreModule module, Provider<MohServiceApi> mohApiProvider,
      Provider<Context> contextProvider, Provider<NetworkRetryUtil> networkRetryUtilProvider) {
    this.module = module;
    this.mohApiProvider = mohApiProvider;
    this.contextProvider = contextProvider;
    this.networkRetryUtilProvider = networkRetryUtilProvider;
  }

  public static TermsFactory create(CoreModule module, Provider<MohServiceApi> mohApiProvider,
      Provider<Context> contextProvider, Provider<NetworkRetryUtil> networkRetryUtilProvider) {
    return new TermsFactory(module, mohApiProvider, contextProvider, networkRetryUtilProvider);
  }

  public static TermsAndConditionsRepo provideTerms(CoreModule module, MohServiceApi mohApi,
      Context context, NetworkRetryUtil networkRetryUtil) {
    // A null repository from provideTermsManager throws NullPointerException instead of reaching
    // callers.
    return Preconditions.checkNotNullFromProvides(module.provideTermsManager(mohApi, context, networkRetryUtil));
  }

  @Override
  public TermsAndConditionsRepo get() {
    // No caching in this class: each get reads all three providers and asks the module again.
    // Repeated calls therefore share a repository only if the module or a wrapper returns the same
    // one.
    return provideTerms(module, mohApiProvider.get(), contextProvider.get(), networkRetryUtilProvider.get());
  }
}
