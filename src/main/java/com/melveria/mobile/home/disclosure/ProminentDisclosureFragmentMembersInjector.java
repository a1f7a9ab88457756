package com.melveria.mobile.home.disclosure;

import dagger.a;

public final class ProminentDisclosureFragmentMembersInjector
        implements a<ProminentDisclosureFragment> {
    /**
     * No dependencies are passed; the call only triggers the fragment's own initViewModel.
     */
    public static void injectFields(final ProminentDisclosureFragment instance) {
        instance.initViewModel();
    }
}
