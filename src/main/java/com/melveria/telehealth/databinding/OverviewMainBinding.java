/*
 * Exposes an OverviewViewModel slot for the overview screen and two static factories. inflate uses
 * the default binding component and delegates to inflateWithComponent, which inflates
 * view_virtual_health_overview_main without a parent and casts the result.
 */
package com.melveria.telehealth.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melveria.telehealth.R;
import com.melveria.telehealth.virtualhealth.OverviewViewModel;

public abstract class OverviewMainBinding extends ViewDataBinding {

    // methods
    public OverviewViewModel getViewModel() {
        // Null until setViewModel is called.
        return viewModel;
    }

    public abstract void setViewModel(OverviewViewModel viewModel);
    // variables
    protected OverviewViewModel viewModel;

    protected OverviewMainBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Uses the default binding component returned by androidx.databinding.DataBindingUtil.getDefaultComponent().
     */
    public static OverviewMainBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OverviewMainBinding inflateWithComponent(
            LayoutInflater inflater, Object component) {
        // With null as the parent and false for attach, the caller must add the returned root to a
        // container itself.
        return (OverviewMainBinding) ViewDataBinding.inflateInternal(inflater
                , R.layout.view_virtual_health_overview_main, null, false, component);
    }
}
