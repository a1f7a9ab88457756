/*
 * Keeps two MultiSelectItem toggles in two-way sync with Boolean LiveData on an
 * AppointmentStateSource, and sets a FrameLayout's visibility from an Integer LiveData on the same
 * object. executeBindings observes the three LiveData as local fields 0 to 2, reads their current
 * values and pushes them to the views. Two inverse listeners, attached on a full refresh, write a
 * toggle's checked state back into its LiveData. That update marks its bit through onFieldChange,
 * and the next pass re-applies the value. Replacing the view model sets bit 0x8, which re-reads
 * and re-registers all three LiveData.
 */
package com.melveria.schedulecomponents.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melveria.core.widgets.MultiSelectItem;
import com.melveria.schedulecomponents.BR;
import com.melveria.schedulecomponents.appointment.AppointmentStateSource;

public class AppointmentFilterBinding extends AppointmentPreferencesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout containerLayout;
    /**
     * Created in the constructor and attached in executeBindings. They keep no state and read
     * preferencesViewModel each time they fire, so a swapped view model needs no new listener.
     */
    private androidx.databinding.InverseBindingListener firstCheckedListener  = null;
    private androidx.databinding.InverseBindingListener secondCheckedListener  = null;
    /**
     * Bits: 0x1 getLoading changed, 0x2 getRetryVisible changed, 0x4 getItemCount changed, 0x8
     * view model replaced, 0x10 full refresh.
     */
    private long dirtyFlags;
    public AppointmentFilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AppointmentFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 and slot 1 go to the superclass in that order. The count 3 covers the three
        // LiveData registered in executeBindings.
        super(bindingComponent, root, 3
            , (MultiSelectItem) bindings[2]
            , (MultiSelectItem) bindings[1]
            );
        // Fires when emailPreference reports a checked change and copies that state into
        // getLoading() of the current view model. It does nothing if the view model or its
        // LiveData is null. LiveData.setValue must be called on the main thread.
        this.firstCheckedListener = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.getLoading()
                boolean checked = emailPreference.getChecked();
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.melveria.schedulecomponents.appointment.AppointmentStateSource viewModel = com.melveria.schedulecomponents.databinding.AppointmentFilterBinding.this.preferencesViewModel;
                // viewModel.getLoading()
                MutableLiveData<Boolean> viewModelGetLoading = null;
                // viewModel.getLoading() != null
                boolean viewModelGetLoadingJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelGetLoading = viewModel.getLoading();

                    viewModelGetLoadingJavaLangObjectNull = (viewModelGetLoading) != (null);
                    if (viewModelGetLoadingJavaLangObjectNull) {




                        viewModelGetLoading.setValue(checked);
                    }
                }
            }
        };
        // Same as above for phonePreference, writing into getRetryVisible().
        this.secondCheckedListener = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.getRetryVisible()
                boolean checked = phonePreference.getChecked();
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.melveria.schedulecomponents.appointment.AppointmentStateSource viewModel = com.melveria.schedulecomponents.databinding.AppointmentFilterBinding.this.preferencesViewModel;
                // viewModel.getRetryVisible()
                MutableLiveData<Boolean> viewModelGetRetryVisible = null;
                // viewModel.getRetryVisible() != null
                boolean viewModelGetRetryVisibleJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModelGetRetryVisible = viewModel.getRetryVisible();

                    viewModelGetRetryVisibleJavaLangObjectNull = (viewModelGetRetryVisible) != (null);
                    if (viewModelGetRetryVisibleJavaLangObjectNull) {




                        viewModelGetRetryVisible.setValue(checked);
                    }
                }
            }
        };
        // -1 sets every bit; invalidateAll right after replaces it with 0x10, so the first pass is
        // a full refresh.
        this.dirtyFlags = -1L;

        this.emailPreference.setTag(null);
        this.phonePreference.setTag(null);
        this.containerLayout = (FrameLayout) bindings[0];
        this.containerLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * There are no included bindings, so only this binding's own bits count.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
                return dirtyFlags != 0;
        }
    }

    /**
     * 0x10 reaches every block, including the listener attachment that nothing else triggers.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Field ids follow the updateLiveDataRegistration calls: 0 getLoading, 1 getRetryVisible, 2
     * getItemCount. The casts depend on that order.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeOptionOneState((MutableLiveData<Boolean>) object, fieldId);
        case 1 :
            return onChangeOptionTwoState((MutableLiveData<Boolean>) object, fieldId);
        case 2 :
            return onChangeVisibilityState((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with fieldId BR._all, so each one marks its bit; any other id is
     * ignored.
     */
    private boolean onChangeOptionOneState(MutableLiveData<Boolean> optionOneState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOptionTwoState(MutableLiveData<Boolean> optionTwoState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibilityState(MutableLiveData<Integer> visibilityState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 is in all three read masks (0x19, 0x1a, 0x1c), so a new view model re-reads every
     * LiveData and moves the observers off the old ones.
     */
    @Override
    public void setPreferencesViewModel(@Nullable AppointmentStateSource preferencesViewModel) {
        this.preferencesViewModel = preferencesViewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.preferencesViewModel);
        super.requestRebind();
    }

    /**
     * Takes and clears the flags under the lock, so a change during the pass schedules the next
     * one.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // preferencesViewModel
        AppointmentStateSource preferencesViewModel = this.preferencesViewModel;
        // preferencesViewModel.getLoading()
        LiveData<Boolean> preferencesViewModelGetLoading = null;
        // preferencesViewModel.getItemCount()
        LiveData<Integer> preferencesViewModelGetItemCount = null;
        // preferencesViewModel.getRetryVisible()
        LiveData<Boolean> preferencesViewModelGetRetryVisible = null;
        // preferencesViewModel.getLoading().getValue(), false when missing
        boolean preferencesViewModelGetLoadingGetValue = false;
        // preferencesViewModel.getRetryVisible().getValue(), false when missing
        boolean preferencesViewModelGetRetryVisibleGetValue = false;
        // preferencesViewModel.getItemCount().getValue(), used as the container's visibility
        int preferencesViewModelGetItemCountGetValue = 0;

        // 0x1f means any input bit is set. Each inner mask joins one LiveData bit with the
        // view-model and full-refresh bits; for example, 0x19 is 0x10 | 0x8 | 0x1.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                if (preferencesViewModel != null) {
                    preferencesViewModelGetLoading = preferencesViewModel.getLoading();
                }
                // Observes the new LiveData and drops the old observer for field 0; with a null
                // view model, null is passed and only the old observer is removed. Observation
                // starts once a LifecycleOwner is set.
                updateLiveDataRegistration(0, preferencesViewModelGetLoading);
                // A null LiveData and a null value both unbox to false.
                preferencesViewModelGetLoadingGetValue = ViewDataBinding.safeUnbox(preferencesViewModelGetLoading != null ? preferencesViewModelGetLoading.getValue() : null);
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (preferencesViewModel != null) {
                    preferencesViewModelGetRetryVisible = preferencesViewModel.getRetryVisible();
                }
                updateLiveDataRegistration(1, preferencesViewModelGetRetryVisible);
                preferencesViewModelGetRetryVisibleGetValue = ViewDataBinding.safeUnbox(preferencesViewModelGetRetryVisible != null ? preferencesViewModelGetRetryVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                if (preferencesViewModel != null) {
                    preferencesViewModelGetItemCount = preferencesViewModel.getItemCount();
                }
                updateLiveDataRegistration(2, preferencesViewModelGetItemCount);
                // A missing count unboxes to 0, which equals View.VISIBLE; any other value is
                // handed to setVisibility as it is.
                preferencesViewModelGetItemCountGetValue = ViewDataBinding.safeUnbox(preferencesViewModelGetItemCount != null ? preferencesViewModelGetItemCount.getValue() : null);
            }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            // emailPreference mirrors getLoading() and phonePreference mirrors getRetryVisible(),
            // the same pairs the inverse listeners write back to.
            this.emailPreference.setChecked(preferencesViewModelGetLoadingGetValue);
        }
        // Only a full refresh attaches the listeners; a view-model swap leaves them in place.
        if ((dirtyFlags & 0x10L) != 0) {

            com.melveria.core.widgets.MultiSelectItem.bindCheckedAttrChanged(this.emailPreference, (com.melveria.schedulecomponents.databinding.AppointmentFilterBinding.this.firstCheckedListener));
            com.melveria.core.widgets.MultiSelectItem.bindCheckedAttrChanged(this.phonePreference, (com.melveria.schedulecomponents.databinding.AppointmentFilterBinding.this.secondCheckedListener));
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            this.phonePreference.setChecked(preferencesViewModelGetRetryVisibleGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.containerLayout.setVisibility(preferencesViewModelGetItemCountGetValue);
        }
    }

    /**
     * Accepts only preferencesViewModel and returns false for any other id.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (com.melveria.schedulecomponents.BR.preferencesViewModel == variableId) {
            setPreferencesViewModel((AppointmentStateSource) variable);
        } else {
            return false;
        }
        return true;
    }
}
