/*
 * Hands a ScheduleRepositoryBase to a BlogDetailFragment by passing it to initViewModel; nothing
 * is stored in this class.
 */
package com.melveria.mobile.home.blog;

import com.melveria.core.repositories.ScheduleRepositoryBase;

public final class BlogDetailFragmentMembersInjector {
    public static void injectFields(final BlogDetailFragment instance, final ScheduleRepositoryBase viewModel) {
        instance.initViewModel(viewModel);
    }
}
