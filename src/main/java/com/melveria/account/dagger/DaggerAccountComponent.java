/*
 * Fills in a SettingsDialog using objects from two parent components, a CoreActivityComponent and
 * a LoginComponent, both supplied through the Builder. inject delegates to injectSettingsDialog.
 * That method first sets the shared page-fragment fields, then passes seven dependencies to the
 * dialog's initialize step. Nothing is cached here: each injection asks the parent components
 * again and creates new PresentationUtil objects.
 */
package com.melveria.account.dagger;

import com.melveria.account.settings.SettingsDialog;
import com.melveria.account.settings.SettingsDialogMembersInjector;
import com.melveria.core.dagger.CoreActivityComponent;
import com.melveria.core.fragments.PageFragmentMembersInjector;
import com.melveria.core.util.PresentationUtil;
import com.melveria.login.dagger.LoginComponent;

import dagger.internal.Preconditions;

public final class DaggerAccountComponent implements AccountComponent {
  private final CoreActivityComponent coreComponent;

  private final DaggerAccountComponent component = this;

  private final LoginComponent loginModule;

  private DaggerAccountComponent(CoreActivityComponent coreComponentParam,
      LoginComponent loginModuleParam) {

    this.coreComponent = coreComponentParam;
    this.loginModule = loginModuleParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  private SettingsDialog injectSettingsDialog(SettingsDialog instance) {
    // Every value taken from a parent component goes through checkNotNullFromComponent. A parent
    // that returns null therefore stops injection with a NullPointerException instead of storing
    // null in the dialog.
    PageFragmentMembersInjector.injectNavigation(instance, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    PageFragmentMembersInjector.injectBottomNavigationModel(instance, Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    PageFragmentMembersInjector.injectActionBarModel(instance, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    PageFragmentMembersInjector.injectHelper(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAppPreferences()));
    PageFragmentMembersInjector.injectPresentationUtil(instance, providePresentationUtil());
    PageFragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    // Runs after the page-fragment fields are set. providePresentationUtil is called a second time
    // here, so this argument is a separate instance from the one injected above.
    SettingsDialogMembersInjector.injectMembers(instance, Preconditions.checkNotNullFromComponent(coreComponent.getMyChartLibraries()), Preconditions.checkNotNullFromComponent(coreComponent.getTermsManager()), Preconditions.checkNotNullFromComponent(coreComponent.getDataRepository()), Preconditions.checkNotNullFromComponent(loginModule.getBiometricRepository()), Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()), Preconditions.checkNotNullFromComponent(loginModule.getLoginRepository()), providePresentationUtil());
    return instance;
  }

  private PresentationUtil providePresentationUtil() {
    // Creates a new PresentationUtil on every call, wrapping the core component's activity.
    return new PresentationUtil(Preconditions.checkNotNullFromComponent(coreComponent.getActivity()));
  }

  @Override
  public void inject(SettingsDialog settingsDialog) {
    injectSettingsDialog(settingsDialog);
  }

  public static final class Builder {
    private CoreActivityComponent coreComponent;

    private LoginComponent loginModule;

    private Builder() {
    }

    public AccountComponent build() {
      // Both parent components are required, and build throws IllegalStateException if either
      // setter was never called. Each setter also rejects null at once.
      Preconditions.checkBuilderRequirement(coreComponent, CoreActivityComponent.class);
      Preconditions.checkBuilderRequirement(loginModule, LoginComponent.class);
      return new DaggerAccountComponent(coreComponent, loginModule);
    }

    public Builder coreComponent(CoreActivityComponent coreComponent) {
      this.coreComponent = Preconditions.checkNotNull(coreComponent);
      return this;
    }

    public Builder loginComponent(LoginComponent loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }
  }
}
