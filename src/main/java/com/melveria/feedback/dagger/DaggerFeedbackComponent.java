/*
 * Builds the feedback module's object graph on top of a CoreActivityComponent and injects FAQ and
 * feedback fragments. The builder must receive the core component before build(). The constructor
 * then wires a provider chain from the core component's API through FeedbackViewModelFactory into
 * DoubleCheck, so both fragment types get the same FeedbackRepository from one component. Each
 * injection fills the shared page-fragment fields from the core component, fails on any null it
 * returns, and then hands over the repository.
 */
package com.melveria.feedback.dagger;

import com.melveria.core.api.moh.MohServiceApi;
import com.melveria.core.dagger.CoreActivityComponent;
import com.melveria.core.fragments.PageFragmentMembersInjector;
import com.melveria.core.util.PresentationUtil;
import com.melveria.feedback.FeedbackFragment;
import com.melveria.feedback.FeedbackFragmentMembersInjector;
import com.melveria.feedback.FeedbackRepository;
import com.melveria.feedback.FeedbackViewModelFactory;
import com.melveria.feedback.faq.FAQFragment;
import com.melveria.feedback.faq.FAQFragmentInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

public final class DaggerFeedbackComponent implements FeedbackComponent {

  private final CoreActivityComponent coreComponent;

  private final DaggerFeedbackComponent self = this;

  private javax.inject.Provider<MohServiceApi> mohApiProvider;

  /**
   * Holds the DoubleCheck-wrapped factory, so the first get() creates the repository and later
   * calls return that same object.
   */
  private javax.inject.Provider<FeedbackRepository> feedbackViewModelProvider;

  private DaggerFeedbackComponent(CoreActivityComponent coreComponentParam) {
    this.coreComponent = coreComponentParam;

    initialize(coreComponentParam);

  }

  public static FeedbackComponentBuilder builder() {
    return new FeedbackComponentBuilder();
  }

  /**
   * mohApiProvider must be assigned before the factory is created, because
   * FeedbackViewModelFactory.create captures that provider.
   */
  private void initialize(final CoreActivityComponent coreComponentParam) {
    this.mohApiProvider = new CoreMohApiProvider(coreComponentParam);
    this.feedbackViewModelProvider = DoubleCheck.provider(FeedbackViewModelFactory.create(mohApiProvider));
  }

  /**
   * The common fields go in before FAQFragmentInjector.inject, so the fragment already has its
   * navigation, analytics and helpers when it receives its repository. A null from any core getter
   * stops injection with a NullPointerException.
   */
  private FAQFragment injectFaqFragment2(FAQFragment instance) {
    PageFragmentMembersInjector.injectNavigation(
        instance, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    PageFragmentMembersInjector.injectBottomNavigationModel(
        instance, Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    PageFragmentMembersInjector.injectActionBarModel(
        instance, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    PageFragmentMembersInjector.injectHelper(
        instance, Preconditions.checkNotNullFromComponent(coreComponent.getAppPreferences()));
    PageFragmentMembersInjector.injectPresentationUtil(
        instance, providePresentationUtil());
    PageFragmentMembersInjector.injectAnalytics(
        instance, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    FAQFragmentInjector.inject(instance, feedbackViewModelProvider.get());
    return instance;
  }

  /**
   * Matches injectFaqFragment2 except for the last step, which sends the repository through
   * FeedbackFragmentMembersInjector.injectViewModel and so into the fragment's initViewModel.
   */
  private FeedbackFragment injectFeedbackFragment2(FeedbackFragment instance) {
    PageFragmentMembersInjector.injectNavigation(
        instance, Preconditions.checkNotNullFromComponent(coreComponent.getNavigator()));
    PageFragmentMembersInjector.injectBottomNavigationModel(
        instance, Preconditions.checkNotNullFromComponent(coreComponent.getBottomNavigationState()));
    PageFragmentMembersInjector.injectActionBarModel(
        instance, Preconditions.checkNotNullFromComponent(coreComponent.getActionBarState()));
    PageFragmentMembersInjector.injectHelper(
        instance, Preconditions.checkNotNullFromComponent(coreComponent.getAppPreferences()));
    PageFragmentMembersInjector.injectPresentationUtil(
        instance, providePresentationUtil());
    PageFragmentMembersInjector.injectAnalytics(
        instance, Preconditions.checkNotNullFromComponent(coreComponent.getAnalytics()));
    FeedbackFragmentMembersInjector.injectViewModel(instance, feedbackViewModelProvider.get());
    return instance;
  }

  /**
   * Not scoped, so each injected fragment gets its own PresentationUtil built around the core
   * component's activity.
   */
  private PresentationUtil providePresentationUtil() {
    return new PresentationUtil(Preconditions.checkNotNullFromComponent(coreComponent.getActivity()));
  }

  @Override
  public void injectFeedbackFragment(final FeedbackFragment fragment) {
    injectFeedbackFragment2(fragment);
  }

  @Override
  public void injectFaqFragment(final FAQFragment fragment) {
    injectFaqFragment2(fragment);
  }

  /**
   * Reads the API from the core component on every get() and rejects null, but behind DoubleCheck
   * it is asked only when the repository is first built.
   */
  private static final class CoreMohApiProvider implements javax.inject.Provider<MohServiceApi> {

    private final CoreActivityComponent coreComponent;

    CoreMohApiProvider(CoreActivityComponent coreComponentParam) {
      this.coreComponent = coreComponentParam;
    }

    @Override
    public MohServiceApi get() {
      return Preconditions.checkNotNullFromComponent(coreComponent.getMelveRiaApi());
    }
  }

  public static final class FeedbackComponentBuilder {

    private CoreActivityComponent coreComponent;

    private FeedbackComponentBuilder() {
    }

    /**
     * A null argument is rejected here, right away, rather than later at build().
     */
    public FeedbackComponentBuilder coreComponent(CoreActivityComponent builderParam) {
      this.coreComponent = Preconditions.checkNotNull(builderParam);
      return this;
    }

    /**
     * Fails if coreComponent() was never called.
     */
    public FeedbackComponent build() {
      Preconditions.checkBuilderRequirement(coreComponent, CoreActivityComponent.class);
      return new DaggerFeedbackComponent(coreComponent);
    }
  }
}
