/*
 * Builds the login feature's object graph on top of the application component. The builder needs
 * an ApplicationComponent and may take a LoginModule, and the constructor wires providers through
 * initialize. The MohServiceApi and Context are fetched from the application component on each
 * get. The two repositories are created on first use and then cached, so one component always
 * hands back the same LoginRepository.
 */
package com.melveria.login.dagger;

import android.content.Context;

import com.melveria.core.api.moh.MohServiceApi;
import com.melveria.core.dagger.ApplicationComponent;
import com.melveria.login.repository.LoginRepository;
import com.melveria.login.repository.PatientDataRepository;

public final class DaggerLoginApplicationComponent implements LoginApplicationComponent {
  private javax.inject.Provider<MohServiceApi> mohApiProvider;

  private javax.inject.Provider<Context> contextProvider;

  private javax.inject.Provider<LoginRepository> loginRepositoryProvider;

  private javax.inject.Provider<PatientDataRepository> repositoryDelegateProvider;

  private final DaggerLoginApplicationComponent self = this;

  public static LoginComponentBuilder builder() {
    return new LoginComponentBuilder();
  }

  private void initialize(final LoginModule loginModuleParam,
      final ApplicationComponent coreComponentParam) {
    this.mohApiProvider = new MohApiProvider(coreComponentParam);
    this.contextProvider = new ContextProvider2(coreComponentParam);
    // DoubleCheck creates the repository lazily, once per component; it must come after the API
    // and context providers, which its factory takes.
    this.loginRepositoryProvider = dagger.internal.DoubleCheck.provider(LoginRepositoryFactory.create(loginModuleParam, mohApiProvider, contextProvider));
    // Set after loginRepositoryProvider because its factory takes that provider, so the
    // PatientDataRepository shares the component's single LoginRepository.
    this.repositoryDelegateProvider = dagger.internal.DoubleCheck.provider(RepositoryDelegateFactory.create(loginModuleParam, mohApiProvider, loginRepositoryProvider));
  }

  @Override
  public LoginRepository getLoginRepository() {
    return loginRepositoryProvider.get();
  }

  private DaggerLoginApplicationComponent(LoginModule loginModuleParam,
      ApplicationComponent coreComponentParam) {
    initialize(loginModuleParam, coreComponentParam);
  }

  public static final class LoginComponentBuilder {
    private LoginModule module;

    private ApplicationComponent coreComponent;

    public LoginApplicationComponent build() {
      // Without a module, a default LoginModule is used.
      if (module == null) {
        this.module = new LoginModule();
      }
      // Throws IllegalStateException when applicationComponent() was never called.
      dagger.internal.Preconditions.checkBuilderRequirement(coreComponent, ApplicationComponent.class);
      return new DaggerLoginApplicationComponent(module, coreComponent);
    }

    public LoginComponentBuilder applicationComponent(final ApplicationComponent coreComponentParam) {
      // A null argument fails here, at once, rather than later in build.
      this.coreComponent = dagger.internal.Preconditions.checkNotNull(coreComponentParam);
      return this;
    }

    private LoginComponentBuilder() {
    }
  }

  private static final class MohApiProvider implements javax.inject.Provider<MohServiceApi> {
    private final ApplicationComponent coreComponent;

    MohApiProvider(ApplicationComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public MohServiceApi get() {
      // Fails with a NullPointerException if the application component returns null for the API.
      return dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.getMelveRiaApi());
    }
  }

  private static final class ContextProvider2 implements javax.inject.Provider<Context> {
    private final ApplicationComponent coreComponent;

    ContextProvider2(ApplicationComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public Context get() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.getContext());
    }
  }
}
