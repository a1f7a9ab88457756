/*
 * Binds one TextView to a FacilityDetailsViewModel. Its text follows the view model's wait-time
 * LiveData, its visibility follows the fragmentCoordinator LiveData, and a tap is passed on to
 * onInfoButtonClicked through a reused ModelClickListener. setViewModel, invalidateAll and
 * LiveData change callbacks only set bits in dirtyFlags and ask for a rebind. executeBindings
 * later takes and clears those bits under the object lock and updates only the view properties
 * whose bits are set.
 */
package com.melveria.findcare.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melveria.findcare.FindCareConstants;
import com.melveria.findcare.details.FacilityDetailsViewModel;

public class FacilityActionButtonBinding extends FacilityDetailsAbstractBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final TextView textView;
    /**
     * Created on the first bind that has a non-null view model, then kept and pointed at each
     * later view model.
     */
    private FacilityActionButtonBinding.ModelClickListener clickListener;
    // bits 0-1: observed LiveData fields, bit 2: view model, bit 3: full rebind
    private long dirtyFlags = -1L;

    public FacilityActionButtonBinding(DataBindingComponent bindingComponent, View root) {
        // The count 1 means the layout has a single tagged view, which mapBindings returns as
        // bindings[0]. There are no included layouts or id-only views, so both tables are null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private FacilityActionButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData slots. It matches registration index 0 (wait-time text) and
        // index 1 (visibility), which executeBindings uses and onFieldChange dispatches.
        super(bindingComponent, root, 2
            );
        this.textView = (TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. The full-rebind bit 0x8 is part of every mask
                // executeBindings tests (0xc, 0xd, 0xe), so this bit alone refreshes every view
                // property.
                dirtyFlags = 0x8L;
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
        // localFieldId is the slot index passed to updateLiveDataRegistration. A true result makes
        // the base class schedule a rebind; false ignores the notification.
        switch (localFieldId) {
            case 0 :
                return onChangeWaitTimeText((MutableLiveData<CharSequence>) object, fieldId);
            case 1 :
                return onChangeVisibility((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWaitTimeText(MutableLiveData<CharSequence> WaitTimeText, int fieldId) {
        // Only notifications whose fieldId equals FindCareConstants.ZERO mark the text dirty. Any
        // other id returns false and no rebind follows.
        if (fieldId == FindCareConstants.ZERO) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibility(MutableLiveData<Integer> Visibility, int fieldId) {
        if (fieldId == FindCareConstants.ZERO) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(FacilityDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // Announces the change under MAX_INDEX, the same id that setVariable accepts for the view
        // model.
        notifyPropertyChanged(FindCareConstants.MAX_INDEX);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed under the lock. A change that arrives while the
            // views are being updated therefore sets fresh bits for the next pass instead of being
            // wiped unseen.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FacilityDetailsViewModel viewModel = this.viewModel;
        int viewModelFragmentCoordinatorValue = 0;
        FacilityActionButtonBinding.ModelClickListener viewModelOnInfoButtonClicked = null;
        CharSequence dataGetWaitTimeTextValue = null;

        if ((dirtyFlags & 0xfL) != 0) {
            // With a null view model the listener variable stays null, so the setOnClickListener
            // step below removes the click handler.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // the listener is created once and reused for later view models
                FacilityActionButtonBinding.ModelClickListener listener = this.clickListener;
                if (listener == null) {
                    listener = new FacilityActionButtonBinding.ModelClickListener();
                    this.clickListener = listener;
                }
                // The value is non-null, so this returns the same listener object, now pointed at
                // the current model.
                viewModelOnInfoButtonClicked = listener.setValue(viewModel);
            }
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<CharSequence> viewModelGetWaitTimeText = null;
                if (viewModel != null) {
                    viewModelGetWaitTimeText = viewModel.getWaitTimeText();
                }
                // Moves observation of slot 0 to the current view model's LiveData. A null
                // argument drops the previous observation.
                updateLiveDataRegistration(0, viewModelGetWaitTimeText);
                if (viewModelGetWaitTimeText != null) {
                    dataGetWaitTimeTextValue = viewModelGetWaitTimeText.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<Integer> viewModelFragmentCoordinator = null;
                if (viewModel != null) {
                    viewModelFragmentCoordinator = viewModel.fragmentCoordinator();
                }
                updateLiveDataRegistration(1, viewModelFragmentCoordinator);
                // safeUnbox turns a missing LiveData or null value into 0, which is View.VISIBLE.
                viewModelFragmentCoordinatorValue = ViewDataBinding.safeUnbox((viewModelFragmentCoordinator != null) ? viewModelFragmentCoordinator.getValue() : null);
            }
        }
        // Example: a wait-time change alone leaves the flags at 0x1. That matches 0xd but not 0xc
        // or 0xe, so only setText runs.
        if ((dirtyFlags & 0xcL) != 0) {
            this.textView.setOnClickListener(viewModelOnInfoButtonClicked);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.textView, dataGetWaitTimeTextValue);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            this.textView.setVisibility(viewModelFragmentCoordinatorValue);
        }
    }

    public static class ModelClickListener implements View.OnClickListener {
        private FacilityDetailsViewModel model;
        public FacilityActionButtonBinding.ModelClickListener setValue(FacilityDetailsViewModel value) {
            this.model = value;
            // Returning null for a null model lets the caller hand the result straight to
            // setOnClickListener to clear the click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.model.onInfoButtonClicked(view);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every other variable id is rejected with false.
        if (FindCareConstants.MAX_INDEX == variableId) {
            setViewModel((FacilityDetailsViewModel) variable);
            return true;
        }
        return false;
    }
}
