/*
 * Abstract binding that exposes six views of a facility-details layout as public final fields and
 * holds a FacilityDetailsViewModel for subclasses, which must implement setViewModel.
 */
package com.melveria.findcare.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melveria.findcare.details.FacilityDetailsViewModel;

public abstract class ViewFacilityDetailsBinding extends ViewDataBinding {

    public final LinearLayout mContainer;
    public final ImageView mChevronIcon;
    public final ImageView mPhoneIcon;
    public final ImageView mEmergencyIcon;
    public final TextView mTitleText;
    public final TextView mSubtitleText;
    protected FacilityDetailsViewModel viewModel;

    /**
     * The view references are assigned once here, and object, view and n are passed unchanged to
     * ViewDataBinding.
     */
    protected ViewFacilityDetailsBinding(final Object object, final View view, final int n, final LinearLayout mContainer, final ImageView mChevronIcon, final ImageView mPhoneIcon, final ImageView mEmergencyIcon, final TextView mTitleText, final TextView mSubtitleText) {
        super(object, view, n);
        this.mContainer = mContainer;
        this.mChevronIcon = mChevronIcon;
        this.mPhoneIcon = mPhoneIcon;
        this.mEmergencyIcon = mEmergencyIcon;
        this.mTitleText = mTitleText;
        this.mSubtitleText = mSubtitleText;
    }

    /**
     * Left to the subclass, which decides how the model is stored and bound.
     */
    public abstract void setViewModel(final FacilityDetailsViewModel viewModel);
}
