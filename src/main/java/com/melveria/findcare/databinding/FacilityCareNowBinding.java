/*
 * Binds a facility card to a FacilityDetailsViewModel. The analytics LiveData (a Today value)
 * drives the subtitle's text, visibility and open/closed dot, and decides whether the title may
 * show. The emergency text LiveData fills the title through the additional_info string, and the
 * emergency visibility LiveData sets the title's visibility while a Today value exists. The
 * facility's photo URL goes to the emergency icon through BindingAdapters.loadImage. Change
 * callbacks and setViewModel set bits in dirtyFlags and request a rebind. Bits from 0x20 up are
 * set only on executeBindings' local copy to steer that one pass.
 */
package com.melveria.findcare.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melveria.core.databinding.BindingAdapters;
import com.melveria.core.model.carenow.Facility;
import com.melveria.core.model.carenow.Today;
import com.melveria.findcare.FindCareConstants;
import com.melveria.findcare.R;
import com.melveria.findcare.details.FacilityDetailsViewModel;

public class FacilityCareNowBinding extends ViewFacilityDetailsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * These ids belong to views without expressions. mapBindings places them at indices 4–6 of its
     * array, after the root at 0 and the bound views at 1–3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image_view_gradient, 4);
        sViewsWithIds.put(R.id.image_view_gradient_top, 5);
        sViewsWithIds.put(R.id.frameLayout, 6);
    }
    private final ConstraintLayout rootLayout;
    // bits 0-2: observed LiveData fields, bit 3: view model, bit 4: full rebind
    private long dirtyFlags = -1L;

    public FacilityCareNowBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the size of the bindings array: the root, three bound views and three id-only
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FacilityCareNowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of LiveData slots: 0 is analytics, 1 is emergency text, 2 is emergency
        // visibility.
        super(bindingComponent, root, 3
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mEmergencyIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mTitleText.setTag(null);
        this.mSubtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is in every mask executeBindings tests (0x1d, 0x19, 0x1a, 0x18), so this
                // single bit refreshes every view property.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers follow the updateLiveDataRegistration calls in executeBindings. A true
        // result makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCareNowData((MutableLiveData<Today>) object, fieldId);
            case 1 :
                return onChangeAddressData((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeVisibilityData((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCareNowData(MutableLiveData<Today> CareNowData, int fieldId) {
        // Only a fieldId equal to FindCareConstants.ZERO marks the slot dirty. Other ids return
        // false, so no rebind follows.
        if (fieldId == FindCareConstants.ZERO) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAddressData(MutableLiveData<String> AddressData, int fieldId) {
        if (fieldId == FindCareConstants.ZERO) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibilityData(MutableLiveData<Integer> VisibilityData, int fieldId) {
        if (fieldId == FindCareConstants.ZERO) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(FacilityDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x8 is part of every mask, so a new view model re-reads all of its sources in the
            // next pass.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(FindCareConstants.MAX_INDEX);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. Bits OR'd in further down exist
            // only in this local copy and never reach the field.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FacilityDetailsViewModel viewModel = this.viewModel;
        boolean flag = false;
        boolean dataAnalyticsValueIsOpen = false;
        int dataGetEmergencyVisibilityValue = 0;
        int dataAnalyticsValueIsOpenViewVISIBLEViewGONE = 0;
        int dataAnalyticsValueIsOpenViewVISIBLEViewGONEValueIsOpen = 0;
        Drawable valueIsOpenDataAnalyticsValueIsOpenResource = null;
        String dataAnalyticsValueMessage = null;
        String stringFormatMessageTitleTextGetResourcesGetStringR0StringAdditionalInfoDataGetEmergencyText = null;
        String dataSelectedLocationGetPhotoUrl = null;

        if ((dirtyFlags & 0x1fL) != 0) {
            // 0x1d includes the emergency-visibility bit 0x4. Whether that value is used depends
            // on the analytics value, so a visibility change also re-reads analytics.
            if ((dirtyFlags & 0x1dL) != 0) {
                LiveData<Today> dataAnalytics = null;
                if (viewModel != null) {
                    dataAnalytics = viewModel.analytics();
                }
                updateLiveDataRegistration(0, dataAnalytics);
                Today dataAnalyticsValue = null;
                if (dataAnalytics != null) {
                    dataAnalyticsValue = dataAnalytics.getValue();
                }

                if ((dirtyFlags & 0x19L) != 0) {
                    if (dataAnalyticsValue != null) {
                        dirtyFlags |= 0x40L;
                    }
                    else {
                        dirtyFlags |= 0x20L;
                    }
                    if (dataAnalyticsValue != null) {
                        // Without a Today value, isOpen stays false and message stays null. The
                        // hidden subtitle then gets the red dot and null text.
                        dataAnalyticsValueIsOpen = dataAnalyticsValue.isOpen();
                        dataAnalyticsValueMessage = dataAnalyticsValue.getMessage();
                    }
                    // Example: a Today value gives VISIBLE. No view model, no LiveData or a null
                    // value gives GONE.
                    dataAnalyticsValueIsOpenViewVISIBLEViewGONEValueIsOpen = (dataAnalyticsValue != null) ? View.VISIBLE : View.GONE;
                    if (dataAnalyticsValueIsOpen) {
                        dirtyFlags |= 0x400L;
                    }
                    else {
                        dirtyFlags |= 0x200L;
                    }
                    // green dot while the facility is open, red otherwise
                    valueIsOpenDataAnalyticsValueIsOpenResource = ((dataAnalyticsValueIsOpen) ? (AppCompatResources.getDrawable(mSubtitleText.getContext(), R.drawable.ic_dot_green)) : (AppCompatResources.getDrawable(mSubtitleText.getContext(), R.drawable.ic_dot_red)));
                }

                // flag means "no Today value". It is reused below to force the title to GONE.
                flag = dataAnalyticsValue == null;

                if ((dirtyFlags & 0x1dL) != 0) {
                    // With no Today value, 0x80 stays clear. The emergency visibility LiveData is
                    // then neither read nor re-registered in this pass, and the registration in
                    // slot 2 is left as it was.
                    if (flag) {
                        dirtyFlags |= 0x100L;
                    }
                    else {
                        // the emergency visibility is only read while a care-now value is present
                        dirtyFlags |= 0x80L;
                    }
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<String> dataGetEmergencyText = null;
                if (viewModel != null) {
                    dataGetEmergencyText = viewModel.getEmergencyText();
                }
                updateLiveDataRegistration(1, dataGetEmergencyText);
                String dataGetEmergencyTextValue = (dataGetEmergencyText != null) ? dataGetEmergencyText.getValue() : null;
                // The emergency text value, which may be null, is the format argument of the
                // additional_info string.
                stringFormatMessageTitleTextGetResourcesGetStringR0StringAdditionalInfoDataGetEmergencyText = mTitleText.getResources().getString(R.string.additional_info, dataGetEmergencyTextValue);
            }
            if ((dirtyFlags & 0x18L) != 0) {
                Facility dataSelectedLocation = null;
                if (viewModel != null) {
                    // The facility is not LiveData. It is read only on a view model change or a
                    // full rebind (mask 0x18) and is never observed.
                    dataSelectedLocation = viewModel.getFacility();
                }
                if (dataSelectedLocation != null) {
                    dataSelectedLocationGetPhotoUrl = dataSelectedLocation.getPhotoUrl();
                }
            }
        }

        // 0x80 is set only by the branch above, so emergency visibility is read only in passes
        // that found a Today value.
        if ((dirtyFlags & 0x80L) != 0) {
            LiveData<Integer> dataGetEmergencyVisibility = null;
            if (viewModel != null) {
                dataGetEmergencyVisibility = viewModel.getEmergencyVisibility();
            }
            updateLiveDataRegistration(2, dataGetEmergencyVisibility);
            // safeUnbox turns null into 0, which is View.VISIBLE.
            dataGetEmergencyVisibilityValue = ViewDataBinding.safeUnbox((dataGetEmergencyVisibility != null) ? dataGetEmergencyVisibility.getValue() : null);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // Example: with a Today value present and the visibility LiveData holding
            // View.INVISIBLE, the title becomes INVISIBLE. With no Today value it is GONE whatever
            // the LiveData holds.
            dataAnalyticsValueIsOpenViewVISIBLEViewGONE = (flag) ? View.GONE : dataGetEmergencyVisibilityValue;
        }

        if ((dirtyFlags & 0x18L) != 0) {
            // The same placeholder drawable is passed for both drawable arguments. The URL is null
            // when there is no view model or no facility.
            BindingAdapters.loadImage(this.mEmergencyIcon, dataSelectedLocationGetPhotoUrl, AppCompatResources.getDrawable(mEmergencyIcon.getContext(), R.drawable.img_location_placeholder), AppCompatResources.getDrawable(mEmergencyIcon.getContext(), R.drawable.img_location_placeholder), false, Boolean.FALSE, false, false, false);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.mTitleText, stringFormatMessageTitleTextGetResourcesGetStringR0StringAdditionalInfoDataGetEmergencyText);
        }
        if ((dirtyFlags & 0x1dL) != 0) {
            // This uses the same 0x1d mask under which flag and the visibility value were
            // computed, so both inputs are current here.
            this.mTitleText.setVisibility(dataAnalyticsValueIsOpenViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.mSubtitleText.setVisibility(dataAnalyticsValueIsOpenViewVISIBLEViewGONEValueIsOpen);
            // The green or red dot drawable is set through the text view adapter method setDrawableStart.
            TextViewBindingAdapter.setDrawableStart(this.mSubtitleText, valueIsOpenDataAnalyticsValueIsOpenResource);
            TextViewBindingAdapter.setText(this.mSubtitleText, dataAnalyticsValueMessage);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only MAX_INDEX is accepted; every other id returns false.
        if (FindCareConstants.MAX_INDEX == variableId) {
            setViewModel((FacilityDetailsViewModel) variable);
            return true;
        }
        return false;
    }
}
