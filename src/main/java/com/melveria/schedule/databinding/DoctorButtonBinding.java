/*
 * Binds a footer layout to a DoctorDetailsViewModel. The divider's visibility follows the view
 * model's schedule visibility LiveData, and the continue button forwards clicks to
 * openPreScheduleQuestions. Setters and LiveData callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the same lock and
 * updates just the views they touch. Bit 0x1 means the LiveData changed, 0x2 a new view model and
 * 0x4 a full invalidation.
 */
package com.melveria.schedule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.melveria.schedule.ScheduleBR;
import com.melveria.schedule.R;
import com.melveria.schedule.doctors.details.DoctorDetailsViewModel;
import com.melveria.schedule.generated.callback.CallbackClickListener;

public class DoctorButtonBinding extends DoctorDetailsFooterBinding  implements CallbackClickListener.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the divider's id at slot 2 of the three-slot array that mapBindings builds.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.affiliations_divider, 2);
    }
    /**
     * Starts as all ones, so hasPendingBindings reports work before the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final View.OnClickListener mCallbackClickListener;

    public DoctorButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Only the catch-all field id marks the LiveData as changed. Any other id returns false, so no
     * rebind is scheduled.
     */
    private boolean onChangeViewModelVisibility(androidx.lifecycle.MutableLiveData<Integer> ViewModelVisibility, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Every check in executeBindings masks 0x7 or 0x4, so 0x4
                // alone refreshes both the divider and the click listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisibility((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setDoctorDetails(@Nullable DoctorDetailsViewModel ViewModel) {
        // Stored in doctorDetails and announced as ScheduleBR.doctorDetails, not viewModel; 0x2 marks it.
        this.doctorDetails = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ScheduleBR.doctorDetails);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        DoctorDetailsViewModel viewModel = this.doctorDetails;
        boolean viewModelJavaLangObjectNull = false;

        // sourceId is not checked because this binding creates only callback id 1. A click before
        // a view model is set, or after null is set, is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.openPreScheduleQuestions(callbackArg_0);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing together means a change that arrives mid-pass sets fresh bits and
        // causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelVisibility = 0;
        LiveData<Integer> viewModelVisibility1 = null;
        Integer viewModelVisibilityValue = null;
        DoctorDetailsViewModel viewModel = this.doctorDetails;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getScheduleVisibility()
                    viewModelVisibility1 = viewModel.getScheduleVisibility();
                }

                // Slot 0 is re-registered on every pass, so a new view model's LiveData replaces
                // the old one as the observed source, and a null view model registers null.
                updateLiveDataRegistration(0, viewModelVisibility1);

                if (viewModelVisibility1 != null) {
                    // read viewModel.getScheduleVisibility().getValue()
                    viewModelVisibilityValue = viewModelVisibility1.getValue();
                }

                // read safeUnbox(viewModel.getScheduleVisibility().getValue())
                viewModelVisibility = ViewDataBinding.safeUnbox(viewModelVisibilityValue);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.footerDivider.setVisibility(viewModelVisibility);
        }
        // Attached only on invalidation. The listener reads doctorDetails at click time, so a
        // later setDoctorDetails needs no new listener.
        if ((dirtyFlags & 0x4L) != 0) {
            this.continueButton.setOnClickListener(mCallbackClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    private DoctorButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.view.View) bindings[2]
            , (com.melveria.core.widgets.button.PrimaryButton) bindings[1]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.continueButton.setTag(null);
        this.footerContainer.setTag(null);
        setRootTag(root);
        mCallbackClickListener = new CallbackClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (com.melveria.schedule.ScheduleBR.doctorDetails == variableId) {
            setDoctorDetails((DoctorDetailsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
