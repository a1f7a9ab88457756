/*
 * Builds a component that fills the fields of three onboarding fragment types from two parent
 * components. A caller gets a builder, sets the core, mobile and login components, and calls
 * build, which refuses to construct until all three are set. Each inject overload hands its
 * fragment to a matching populate method. That method fetches every dependency from coreModule or
 * mobileModule at that moment, rejects a null result, and writes the value into the fragment
 * through that fragment's static members injector. The component keeps no state beyond the two
 * parent references, so every injection asks the parents again.
 */
package com.melveria.mobile.dagger;

import com.melveria.mobile.onboarding.AppUpdateFragmentMembersInjector;
import com.melveria.mobile.onboarding.OnboardingFragmentMembersInjector;
import com.melveria.mobile.onboarding.OnboardingPageFragmentMembersInjector;

import dagger.internal.Preconditions;

public final class MobileAppComponent2 implements OnboardingComponent {
  /**
   * Parent that supplies the navigator, analytics, terms manager, update repository, remote config
   * loader and remote config repository to the populate methods.
   */
  private final com.melveria.core.dagger.CoreActivityComponent coreModule;

  /**
   * Parent that supplies only the app updater and the onboarding flow, which the update fragment
   * receives as its main activity launcher.
   */
  private final AppComponent mobileModule;

  private final MobileAppComponent2 self = this;

  /**
   * Private, so the only way to create an instance is through build, after its three requirement
   * checks have passed.
   */
  private MobileAppComponent2(com.melveria.core.dagger.CoreActivityComponent coreModuleParam, AppComponent mobileModuleParam, com.melveria.login.dagger.LoginComponent loginModuleParam) {
    this.coreModule = coreModuleParam;
    this.mobileModule = mobileModuleParam;

  }

  /**
   * Entry point for callers; the returned builder starts with all three parent references null.
   */
  public static MobileAppComponentBuilder builder() {
    return new MobileAppComponentBuilder();
  }

  /**
   * checkNotNullFromComponent throws if a parent getter returns null, so this method never writes
   * a null navigator or analytics value into the fragment.
   */
  private com.melveria.mobile.onboarding.OnboardingFragment populateOnboardingFragment(com.melveria.mobile.onboarding.OnboardingFragment instance) {
    OnboardingFragmentMembersInjector.setNavigator(instance, Preconditions.checkNotNullFromComponent(coreModule.getNavigator()));
    OnboardingFragmentMembersInjector.setAnalytics(instance, Preconditions.checkNotNullFromComponent(coreModule.getAnalytics()));
    return instance;
  }

  /**
   * Despite its name, this method fills a TermsFragment, setting its terms repository, navigator
   * and analytics in that order.
   */
  private com.melveria.mobile.onboarding.TermsFragment populateOnboardingPage(com.melveria.mobile.onboarding.TermsFragment instance) {
    OnboardingPageFragmentMembersInjector.setTermsHelper(instance, Preconditions.checkNotNullFromComponent(coreModule.getTermsManager()));
    OnboardingPageFragmentMembersInjector.setNavigator(instance, Preconditions.checkNotNullFromComponent(coreModule.getNavigator()));
    OnboardingPageFragmentMembersInjector.setAnalytics(instance, Preconditions.checkNotNullFromComponent(coreModule.getAnalytics()));
    return instance;
  }

  /**
   * The five setters run before injectFields, so those fields are already assigned when the
   * fragment's initViewModel receives the update repository, remote config loader and remote
   * config repository.
   */
  private com.melveria.mobile.onboarding.UpdateCheckFragment populateAppUpdateFragment(com.melveria.mobile.onboarding.UpdateCheckFragment instance) {
    AppUpdateFragmentMembersInjector.setAnalytics(instance, Preconditions.checkNotNullFromComponent(coreModule.getAnalytics()));
    AppUpdateFragmentMembersInjector.setAppUpdater(instance, Preconditions.checkNotNullFromComponent(mobileModule.getAppUpdater()));
    AppUpdateFragmentMembersInjector.setTermsHelper(instance, Preconditions.checkNotNullFromComponent(coreModule.getTermsManager()));
    AppUpdateFragmentMembersInjector.setNavigator(instance, Preconditions.checkNotNullFromComponent(coreModule.getNavigator()));
    // The mobile component's onboarding flow is the object the fragment receives as its
    // MainActivityLauncher.
    AppUpdateFragmentMembersInjector.setMainActivityLauncher(instance, Preconditions.checkNotNullFromComponent(mobileModule.getOnboardingFlow()));
    AppUpdateFragmentMembersInjector.injectFields(instance, Preconditions.checkNotNullFromComponent(coreModule.getAppUpdateRepository()), Preconditions.checkNotNullFromComponent(coreModule.getFirebaseService()), Preconditions.checkNotNullFromComponent(coreModule.getRemoteConfigRepository()));
    return instance;
  }

  /**
   * The instance returned by the populate helper is discarded, because injection works by mutating
   * the fragment that was passed in.
   */
  @Override
  public void inject(com.melveria.mobile.onboarding.UpdateCheckFragment fragment) {
    populateAppUpdateFragment(fragment);
  }

  @Override
  public void inject(com.melveria.mobile.onboarding.OnboardingFragment fragment) {
    populateOnboardingFragment(fragment);
  }

  @Override
  public void inject(com.melveria.mobile.onboarding.TermsFragment fragment) {
    populateOnboardingPage(fragment);
  }

  /**
   * Collects the parent components one setter at a time; each setter returns the builder so that
   * calls can be chained before build.
   */
  public static final class MobileAppComponentBuilder {
    private com.melveria.core.dagger.CoreActivityComponent coreModule;

    private AppComponent mobileModule;

    private com.melveria.login.dagger.LoginComponent loginModule;

    private MobileAppComponentBuilder() {
    }

    public MobileAppComponentBuilder setCoreModule(
        com.melveria.core.dagger.CoreActivityComponent coreModule) {
      // Each setter stores its argument only after Preconditions.checkNotNull has checked it.
      this.coreModule = Preconditions.checkNotNull(coreModule);
      return this;
    }

    public MobileAppComponentBuilder setMobileModule(AppComponent mobileModule) {
      this.mobileModule = Preconditions.checkNotNull(mobileModule);
      return this;
    }

    public MobileAppComponentBuilder setLoginModule(
        com.melveria.login.dagger.LoginComponent loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    /**
     * Each checkBuilderRequirement throws an IllegalStateException naming the class whose setter
     * was never called, so an incomplete builder fails here rather than during a later injection.
     */
    public OnboardingComponent build() {
      Preconditions.checkBuilderRequirement(coreModule, com.melveria.core.dagger.CoreActivityComponent.class);
      Preconditions.checkBuilderRequirement(mobileModule, AppComponent.class);
      Preconditions.checkBuilderRequirement(loginModule, com.melveria.login.dagger.LoginComponent.class);
      return new MobileAppComponent2(coreModule, mobileModule, loginModule);
    }
  }
}
