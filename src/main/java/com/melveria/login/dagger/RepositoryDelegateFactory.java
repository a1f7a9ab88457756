/*
 * Dagger factory that builds a PatientDataRepository from
 * LoginModule.provideLoginSessionRepository, feeding it a MohServiceApi and an already built
 * LoginRepository. Because it takes the login repository through a provider, that provider's
 * caching decides whether repeated calls share one LoginRepository.
 */
package com.melveria.login.dagger;

import com.melveria.core.api.moh.MohServiceApi;
import com.melveria.login.repository.LoginRepository;
import com.melveria.login.repository.PatientDataRepository;

public final class RepositoryDelegateFactory implements dagger.internal.Factory<PatientDataRepository> {
  private final LoginModule module;

  private final javax.inject.Provider<MohServiceApi> mohApiProvider;

  private final javax.inject.Provider<LoginRepository> repositoryProvider;

  public RepositoryDelegateFactory(LoginModule module,
      javax.inject.Provider<MohServiceApi> mohApiProvider,
      javax.inject.Provider<LoginRepository> repositoryProvider) {
    this.module = module;
    this.mohApiProvider = mohApiProvider;
    this.repositoryProvider = repositoryProvider;
  }

  public static RepositoryDelegateFactory create(LoginModule module,
      javax.inject.Provider<MohServiceApi> mohApiProvider,
      javax.inject.Provider<LoginRepository> repositoryProvider) {
    return new RepositoryDelegateFactory(module, mohApiProvider, repositoryProvider);
  }

  /**
   * Static path taking ready values; a null from the module raises NullPointerException.
   */
  public static PatientDataRepository provideRepositoryDelegate(LoginModule instance,
      MohServiceApi mohApi, LoginRepository repository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideLoginSessionRepository(mohApi, repository));
  }

  @Override
  public PatientDataRepository get() {
    // The API is fetched before the login repository, and a fresh module call is made every time.
    return provideRepositoryDelegate(module, mohApiProvider.get(), repositoryProvider.get());
  }
}
