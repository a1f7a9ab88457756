/*
 * Injects no values; injectFields only tells the fragment to set up its view model.
 */
package com.melveria.mobile.home.disclosure;

public final class ProminentDisclosureFragmentMembersInjector {
    public static void injectFields(final ProminentDisclosureFragment instance) {
        instance.initViewModel();
    }
}
