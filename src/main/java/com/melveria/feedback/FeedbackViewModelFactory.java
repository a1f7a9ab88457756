/*
 * Dagger Factory that builds a new FeedbackRepository around the MohServiceApi its provider
 * returns on each get(). Nothing is cached here, and DaggerFeedbackComponent wraps it in
 * DoubleCheck so that one repository is shared per component.
 */
package com.melveria.feedback;

import com.melveria.core.api.moh.MohServiceApi;

import dagger.internal.Factory;

public final class FeedbackViewModelFactory implements Factory<FeedbackRepository> {

    private final javax.inject.Provider<MohServiceApi> mohApiProvider;

    public FeedbackViewModelFactory(javax.inject.Provider<MohServiceApi> mohApiProvider) {
        this.mohApiProvider = mohApiProvider;
    }

    @Override
    public FeedbackRepository get() {
        return newInstance(mohApiProvider.get());
    }

    public static FeedbackViewModelFactory create(
            javax.inject.Provider<MohServiceApi> mohApiProvider) {
        return new FeedbackViewModelFactory(mohApiProvider);
    }

    public static FeedbackRepository newInstance(MohServiceApi mohApiProvider) {
        return new FeedbackRepository(mohApiProvider);
    }
}
