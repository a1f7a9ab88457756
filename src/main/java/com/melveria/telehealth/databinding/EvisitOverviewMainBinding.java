/*
 * Declares the binding base for the e-visit overview main layout. It holds the accordion and
 * button views found in the inflated layout, plus a view model slot that a subclass fills through
 * setViewModel. Both inflate methods pass the layout resource to ViewDataBinding.inflateInternal,
 * which builds the concrete binding. The one-argument form uses the default binding component.
 */
package com.melveria.telehealth.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melveria.telehealth.R;
import com.melveria.telehealth.evisit.EVisitViewModel;

public abstract class EvisitOverviewMainBinding extends ViewDataBinding {
    @NonNull
    public final com.melveria.core.widgets.AccordionGroup accordion;
    @NonNull
    public final android.widget.Button button;
    /**
     * Written by the subclass's setViewModel and read later, during binding and when the button is
     * clicked.
     */
    protected EVisitViewModel mViewModel;

    protected EvisitOverviewMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.melveria.core.widgets.AccordionGroup accordion
        , android.widget.Button button
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accordion = accordion;
        this.button = button;
    }
    public abstract void setViewModel(@Nullable EVisitViewModel ViewModel);

    @NonNull
    public static EvisitOverviewMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EvisitOverviewMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The parent is null and attachToParent is false, so the returned root is not attached and
        // the caller must add it to a view hierarchy.
        return ViewDataBinding.<EvisitOverviewMainBinding>inflateInternal(inflater, R.layout.view_evisit_overview_main, null, false, component);
    }
}
