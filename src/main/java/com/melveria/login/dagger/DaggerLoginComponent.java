/*
 * Dagger component that wires the login fragments from three sources: a BiometricModule for the
 * biometric objects, a LoginApplicationComponent for the login repository, and a
 * CoreActivityComponent for activity-level services. The builder checks the two components, and
 * the constructor stores them and then runs initialize. initialize assembles a provider graph in
 * which each biometric object is memoized by DoubleCheck. The inject methods then push those
 * objects, plus values fetched from the components on each call, into a fragment's fields.
 */
package com.melveria.login.dagger;

import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.melveria.core.dagger.CoreActivityComponent;
import com.melveria.core.fragments.PageFragmentMembersInjector;
import com.melveria.core.remoteconfig.RemoteConfigRepository;
import com.melveria.core.util.PresentationUtil;
import com.melveria.login.fragment.BiometricPromoFragment;
import com.melveria.login.fragment.BiometricPromoFragmentMembersInjector;
import com.melveria.login.fragment.LoginFragment;
import com.melveria.login.fragment.LoginFragmentMembersInjector;
import com.melveria.login.repository.BiometricRepository;
import com.melveria.login.repository.LoginRepository;
import com.melveria.login.util.BiometricPromoPrefs;

import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

public final class DaggerLoginComponent implements LoginComponent {
  /**
   * Not memoized: each get() asks the core component for its current activity.
   */
  private javax.inject.Provider<AppCompatActivity> activityProvider;

  private javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;

  private javax.inject.Provider<KeyStore> keyStoreProvider;

  private javax.inject.Provider<KeyGenerator> keyGeneratorProvider;

  private javax.inject.Provider<Cipher> cipherProvider;

  private javax.inject.Provider<BiometricRepository> repositoryProvider;

  /**
   * Also unwrapped, so the core component is asked on every get().
   */
  private javax.inject.Provider<RemoteConfigRepository> remoteConfigProvider;

  private javax.inject.Provider<BiometricPromoPrefs> utilProvider;

  private final DaggerLoginComponent self = this;

  /**
   * Source of the login repository; it is read again on each request, not cached here.
   */
  private final LoginApplicationComponent fragmentDependency;

  private final CoreActivityComponent coreComponent;

  public static FragmentInjectorComponentBuilder builder() {
    return new FragmentInjectorComponentBuilder();
  }

  /**
   * Providers are built in dependency order: activity before preferences, the five repository
   * inputs before the repository, and preferences plus remote config before the prefs helper. Each
   * create call receives the provider object itself, so a field assigned only after it is passed
   * on would hand the dependent a null provider. Every DoubleCheck wrapper builds its value on
   * first get() and returns that same instance for the life of this component.
   */
  private void initialize(final BiometricModule biometricModuleParam,
      final LoginApplicationComponent fragmentDependencyParam,
      final CoreActivityComponent coreComponentParam) {
    this.activityProvider = new ActivityProvider(coreComponentParam);
    this.sharedPreferencesProvider = dagger.internal.DoubleCheck.provider(SharedPreferencesFactory.create(biometricModuleParam, activityProvider));
    this.keyStoreProvider = dagger.internal.DoubleCheck.provider(KeyStoreFactory.create(biometricModuleParam));
    this.keyGeneratorProvider = dagger.internal.DoubleCheck.provider(KeyGeneratorFactory.create(biometricModuleParam));
    this.cipherProvider = dagger.internal.DoubleCheck.provider(CipherFactory.create(biometricModuleParam));
    this.repositoryProvider = dagger.internal.DoubleCheck.provider(BiometricRepositoryFactory.create(biometricModuleParam, activityProvider, sharedPreferencesProvider, keyStoreProvider, keyGeneratorProvider, cipherProvider));
    this.remoteConfigProvider = new RemoteConfigProvider(coreComponentParam);
    this.utilProvider = dagger.internal.DoubleCheck.provider(LoginUtilFactory.create(biometricModuleParam, sharedPreferencesProvider, remoteConfigProvider));
  }

  /**
   * Fills the shared page-fragment fields first, then the promo-specific ones. Core values are
   * fetched fresh on each call, and checkNotNullFromComponent throws if the core component returns
   * null. The repository and prefs come from the memoized providers, so every injected fragment
   * shares them.
   */
  private BiometricPromoFragment injectBiometricPromoFragment2(
      BiometricPromoFragment instance) {
    PageFragmentMembersInjector.injectNavigation(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    PageFragmentMembersInjector.injectBottomNavigationModel(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    PageFragmentMembersInjector.injectActionBarModel(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    PageFragmentMembersInjector.injectHelper(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.getAppPreferences()));
    // A new PresentationUtil is made for each injection.
    PageFragmentMembersInjector.injectPresentationUtil(instance, providePresentationUtil());
    PageFragmentMembersInjector.injectAnalytics(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    BiometricPromoFragmentMembersInjector.injectBiometricRepository(instance, repositoryProvider.get());
    BiometricPromoFragmentMembersInjector.injectLoginRepository(instance, dagger.internal.Preconditions.checkNotNullFromComponent(fragmentDependency.getLoginRepository()));
    BiometricPromoFragmentMembersInjector.injectBiometricPromoPrefs(instance, utilProvider.get());
    return instance;
  }

  /**
   * Same shared page-fragment steps as the promo fragment, then the biometric objects, and last a
   * single initialize call that receives the login repository and three core services together.
   */
  private LoginFragment injectLoginFragment2(LoginFragment instance) {
    PageFragmentMembersInjector.injectNavigation(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    PageFragmentMembersInjector.injectBottomNavigationModel(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    PageFragmentMembersInjector.injectActionBarModel(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    PageFragmentMembersInjector.injectHelper(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.getAppPreferences()));
    PageFragmentMembersInjector.injectPresentationUtil(instance, providePresentationUtil());
    PageFragmentMembersInjector.injectAnalytics(instance, dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    LoginFragmentMembersInjector.injectBiometricRepository(instance, repositoryProvider.get());
    LoginFragmentMembersInjector.injectBiometricPromoPrefs(instance, utilProvider.get());
    LoginFragmentMembersInjector.initialize(instance, dagger.internal.Preconditions.checkNotNullFromComponent(fragmentDependency.getLoginRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.getDataRepository()), dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.getNetworkUtil()), dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.getMyChartLibraries()));
    return instance;
  }

  /**
   * Not memoized: each call wraps the core component's current activity in a new PresentationUtil.
   */
  private PresentationUtil providePresentationUtil() {
    return new PresentationUtil(dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.getActivity()));
  }

  @Override
  public LoginRepository getLoginRepository() {
    // Each call goes back to the application component, so this returns whatever instance it hands
    // out.
    return dagger.internal.Preconditions.checkNotNullFromComponent(fragmentDependency.getLoginRepository());
  }

  @Override
  public void injectBiometricPromoFragment(BiometricPromoFragment fragment) {
    injectBiometricPromoFragment2(fragment);
  }

  @Override
  public BiometricRepository getBiometricRepository() {
    // Returns the component-wide instance, the same one injected into both fragments.
    return repositoryProvider.get();
  }

  @Override
  public void injectLoginFragment(LoginFragment fragment) {
    injectLoginFragment2(fragment);
  }

  private DaggerLoginComponent(BiometricModule biometricModuleParam,
      LoginApplicationComponent fragmentDependencyParam,
      CoreActivityComponent coreComponentParam) {

    // Both components are stored before initialize runs; initialize reads only its parameters, but
    // the inject methods rely on these fields.
    this.fragmentDependency = fragmentDependencyParam;
    this.coreComponent = coreComponentParam;
    initialize(biometricModuleParam, fragmentDependencyParam, coreComponentParam);
  }

  /**
   * Collects the inputs for one component; each build() yields a separate component with its own
   * memoized objects.
   */
  public static final class FragmentInjectorComponentBuilder {
    private BiometricModule module;

    private LoginApplicationComponent fragmentDependency;

    private CoreActivityComponent coreComponent;

    public LoginComponent build() {
      // No setter assigns module, so build always falls back to a new BiometricModule.
      if (module == null) {
        this.module = new BiometricModule();
      }
      // Both components are mandatory; a missing one makes checkBuilderRequirement throw
      // IllegalStateException naming the class.
      dagger.internal.Preconditions.checkBuilderRequirement(fragmentDependency, LoginApplicationComponent.class);
      dagger.internal.Preconditions.checkBuilderRequirement(coreComponent, CoreActivityComponent.class);
      return new DaggerLoginComponent(module, fragmentDependency, coreComponent);
    }

    public FragmentInjectorComponentBuilder activityComponent(
        final CoreActivityComponent coreComponentParam) {
      // A null argument is rejected here with NullPointerException instead of at build time.
      this.coreComponent = dagger.internal.Preconditions.checkNotNull(coreComponentParam);
      return this;
    }

    public FragmentInjectorComponentBuilder loginApplicationComponent(
        final LoginApplicationComponent fragmentDependencyParam) {
      this.fragmentDependency = dagger.internal.Preconditions.checkNotNull(fragmentDependencyParam);
      return this;
    }

    /**
     * Private, so builder() is the only way to obtain one.
     */
    private FragmentInjectorComponentBuilder() {
    }
  }

  /**
   * Adapts the core component to a Provider, so the activity is looked up when first needed rather
   * than while initialize wires the graph.
   */
  private static final class ActivityProvider implements javax.inject.Provider<AppCompatActivity> {
    private final CoreActivityComponent coreComponent;

    ActivityProvider(CoreActivityComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public AppCompatActivity get() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.getActivity());
    }
  }

  /**
   * Same lazy adapter for the remote config repository; the prefs helper's DoubleCheck wrapper
   * leads to at most one call of it.
   */
  private static final class RemoteConfigProvider implements javax.inject.Provider<RemoteConfigRepository> {
    private final CoreActivityComponent coreComponent;

    RemoteConfigProvider(CoreActivityComponent coreComponent) {
      this.coreComponent = coreComponent;
    }

    @Override
    public RemoteConfigRepository get() {
      return dagger.internal.Preconditions.checkNotNullFromComponent(coreComponent.getRemoteConfigRepository());
    }
  }
}
