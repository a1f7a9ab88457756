/*
 * Abstract base that holds the FacilityDetailsViewModel field. Subclasses assign it in
 * setViewModel and read it while binding views.
 */
package com.melveria.findcare.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.melveria.findcare.details.FacilityDetailsViewModel;

public abstract class FacilityDetailsAbstractBinding extends ViewDataBinding {
    protected FacilityDetailsViewModel viewModel;

    protected FacilityDetailsAbstractBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(FacilityDetailsViewModel viewModel);

}
