/*
 * Dagger factory that builds a LoginRepository by passing a MohServiceApi and a Context, read from
 * their providers in that order, to LoginModule.provideLoginRepository. The static create and
 * provide methods let callers either keep a factory or call the module directly with ready values.
 */
package com.melveria.login.dagger;

import android.content.Context;

import com.melveria.core.api.moh.MohServiceApi;
import com.melveria.login.repository.LoginRepository;

public final class LoginRepositoryFactory implements dagger.internal.Factory<LoginRepository> {
  private final LoginModule module;

  private final javax.inject.Provider<MohServiceApi> mohApiProvider;

  private final javax.inject.Provider<Context> contextProvider;

  /**
   * Only stores the module and providers; nothing is fetched until get().
   */
  public LoginRepositoryFactory(LoginModule module,
      javax.inject.Provider<MohServiceApi> mohApiProvider,
      javax.inject.Provider<Context> contextProvider) {
    this.module = module;
    this.mohApiProvider = mohApiProvider;
    this.contextProvider = contextProvider;
  }

  public static LoginRepositoryFactory create(LoginModule module,
      javax.inject.Provider<MohServiceApi> mohApiProvider,
      javax.inject.Provider<Context> contextProvider) {
    return new LoginRepositoryFactory(module, mohApiProvider, contextProvider);
  }

  /**
   * Throws NullPointerException if the module returns null, so callers never receive a null
   * repository.
   */
  public static LoginRepository provideLoginRepository(LoginModule instance,
      MohServiceApi mohApi, Context context) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideLoginRepository(mohApi, context));
  }

  @Override
  public LoginRepository get() {
    // Both providers are queried on every call; any caching is up to the wrapper that
    // DaggerLoginApplicationComponent puts around this factory.
    return provideLoginRepository(module, mohApiProvider.get(), contextProvider.get());
  }
}
