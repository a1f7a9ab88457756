/*
 * Dagger factory that builds a BlogRepository from a MohServiceApi. Each call to get asks the
 * stored provider for an API and constructs a new repository, so repeated calls return separate
 * instances.
 */
package com.melveria.mobile.home.blog;

import com.melveria.core.api.moh.MohServiceApi;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class BlogFactory implements Factory<BlogRepository> {
    private final Provider<MohServiceApi> apiProvider;

    public BlogFactory(final Provider<MohServiceApi> api) {
        super();
        apiProvider = api;
    }

    public static BlogFactory create(final Provider<MohServiceApi> api) {
        return new BlogFactory(api);
    }

    /**
     * Builds the repository directly from an API the caller already has, without going through a
     * provider.
     */
    public static BlogRepository newInstance(final MohServiceApi api) {
        return new BlogRepository(api);
    }

    @Override
    public BlogRepository get() {
        return newInstance(apiProvider.get());
    }
}
