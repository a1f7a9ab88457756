/*
 * Binds a UCAppointmentsViewModel to the appointments layout. It passes the view model and its
 * selected times and date to the available-appointments view. It shows the included retry widget,
 * the no-appointments view and the shimmer according to the loading state, and gives the
 * no-appointments view a retry action that calls navigateToTelehealth. Each of four observed
 * sources (loading state, the included binding, selected times, selected date), the view model and
 * a full-bind flag owns one dirty bit. executeBindings snapshots those bits and updates only the
 * views whose inputs changed. The included binding is invalidated, given the lifecycle owner and
 * executed with this one.
 */
package com.melveria.telehealth.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melveria.telehealth.BR;
import com.melveria.telehealth.R;

public class UcAppointmentsBindingImpl extends FragmentUcAppointmentsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots. Under the LinearLayout at slot 1, slot 5 is the included network retry
        // layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1,
            new String[] {"view_network_retry"},
            new int[] {5},
            new int[] {com.melveria.schedulecomponents.R.layout.view_network_retry});
        // Only the description text view is found by id, at slot 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_view_description, 6);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // variables
    private UcAppointmentsBindingImpl.RetryAction mViewModelNavigateToTelehealthAndroidxLifecycleViewModelUCAppointmentsViewModel;

    public UcAppointmentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 the scroll view root, 1 the linear layout, 2 the no-appointments view, 3 the
        // shimmer frame, 4 the available appointments view, 5 the included widget, 6 the
        // description text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private UcAppointmentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four local fields, matching the ids in onFieldChange: 0 loading state, 1 the included
        // binding, 2 selected times, 3 selected date.
        super(bindingComponent, root, 4
            , (com.melveria.schedulecomponents.widgets.AvailableAppointmentsView2) bindings[4]
            , (com.melveria.schedulecomponents.databinding.WidgetBaseBinding) bindings[5]
            , (com.melveria.schedulecomponents.widgets.NoAppointmentsView) bindings[2]
            , (com.melveria.core.widgets.shimmerframe.ShimmerFrame) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        this.availableAppointments.setTag(null);
        // Attaches the included widget as a child of this binding.
        setContainedBinding(this.appointmentsBinding);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.noAppointments.setTag(null);
        this.shimmerFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-bind bit. Every branch mask in executeBindings (0x31, 0x30,
                // 0x34, 0x38) contains it, so the next pass updates every view.
                mDirtyFlags = 0x20L;
        }
        // Resets the included widget too, so it rebinds in the same pass.
        appointmentsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appointmentsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.melveria.telehealth.ucvideovisit.UCAppointmentsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x10 marks a new view model. Like 0x20 it appears in every branch mask, because each
            // input is read from the view model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included widget gets the same owner, so LiveData it binds follows the same
        // lifecycle.
        appointmentsBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoadingState((androidx.lifecycle.MutableLiveData<com.melveria.telehealth.ucvideovisit.UCAppointmentsViewModel.LoadingState>) object, fieldId);
            case 1 :
                return onChangeAppointmentsBinding((com.melveria.schedulecomponents.databinding.WidgetBaseBinding) object, fieldId);
            case 2 :
                return onChangeViewModelSelectedTimes((androidx.lifecycle.MutableLiveData<java.util.List<com.melveria.core.model.schedule.Time>>) object, fieldId);
            case 3 :
                return onChangeViewModelSelectedDate((androidx.lifecycle.MutableLiveData<com.melveria.core.model.schedule.SchedulingDate>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoadingState(androidx.lifecycle.MutableLiveData<com.melveria.telehealth.ucvideovisit.UCAppointmentsViewModel.LoadingState> ViewModelLoadingState, int fieldId) {
        // Only whole-value changes (BR._all) from the LiveData set bit 0x1. Other ids return false
        // and request no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppointmentsBinding(com.melveria.schedulecomponents.databinding.WidgetBaseBinding AppointmentsBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 is in the outer 0x3f mask but in none of the inner branch masks, so
                    // it drives none of the view updates below. The included widget rebinds
                    // through executeBindingsOn.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedTimes(androidx.lifecycle.MutableLiveData<java.util.List<com.melveria.core.model.schedule.Time>> ViewModelSelectedTimes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedDate(androidx.lifecycle.MutableLiveData<com.melveria.core.model.schedule.SchedulingDate> ViewModelSelectedDate, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the bits under the lock, so changes made during binding set
            // fresh bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelLoadingStateNoAppointmentsViewVisibleViewGONEViewVISIBLE = 0;
        com.melveria.telehealth.ucvideovisit.UCAppointmentsViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.util.List<com.melveria.core.model.schedule.Time>> viewModelSelectedTimes = null;
        java.util.List<com.melveria.core.model.schedule.Time> viewModelSelectedTimesGetValue = null;
        androidx.lifecycle.LiveData<com.melveria.core.model.schedule.SchedulingDate> viewModelSelectedDate = null;
        com.melveria.core.model.schedule.SchedulingDate viewModelSelectedDateGetValue = null;
        com.melveria.telehealth.ucvideovisit.UCAppointmentsViewModel.LoadingState viewModelLoadingStateGetValue = null;
        boolean viewModelLoadingStateFailedNoAppointments = false;
        boolean viewModelLoadingState3 = false;
        androidx.lifecycle.LiveData<com.melveria.telehealth.ucvideovisit.UCAppointmentsViewModel.LoadingState> viewModelLoadingState = null;
        int viewModelNoAppointmentsViewVisibleJavaLangObjectNullViewVISIBLEViewGONE = 0;
        boolean viewModelLoadingState1 = false;
        UcAppointmentsBindingImpl.RetryAction viewModelNavigateToTelehealthAndroidxLifecycleViewModelUCAppointmentsViewModel = null;
        int viewModelLoadingStateNoAppointmentsViewVisibleViewVISIBLEViewGONE = 0;

        // 0x3f covers the six bits in the flag mapping.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Loading state is reread when it changed (0x1), when the view model changed (0x10) or
            // on a full bind (0x20).
            if ((dirtyFlags & 0x31L) != 0) {
                    // read viewModel.loadingState
                    viewModelLoadingState = viewModel != null ? viewModel.getLoadingState() : null;
                    // Re-registering moves the observer to the current view model's LiveData. With
                    // no view model, null is registered.
                    updateLiveDataRegistration(0, viewModelLoadingState);


                    if (viewModelLoadingState != null) {
                        // read viewModel.loadingState.getValue()
                        viewModelLoadingStateGetValue = viewModelLoadingState.getValue();
                    }


                    // read viewModel.loadingState.getValue() == com.melveria.telehealth.ucvideovisit.UCAppointmentsViewModel.LoadingState.FAILED_NO_APPOINTMENTS
                    viewModelLoadingStateFailedNoAppointments = (viewModelLoadingStateGetValue) == (com.melveria.telehealth.ucvideovisit.UCAppointmentsViewModel.LoadingState.FAILED_NO_APPOINTMENTS);
                    // read viewModel.loadingState.getValue() == com.melveria.telehealth.ucvideovisit.UCAppointmentsViewModel.LoadingState.FAILED
                    viewModelLoadingState3 = (viewModelLoadingStateGetValue) == (com.melveria.telehealth.ucvideovisit.UCAppointmentsViewModel.LoadingState.FAILED);
                // Bits 0x40 through 0x2000 lie above the mapping. They are set only in the local
                // copy to record which side of each test was taken, and never reach mDirtyFlags.
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelLoadingStateFailedNoAppointments) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelLoadingState3) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read viewModel.loadingState.getValue() == com.melveria.telehealth.ucvideovisit.UCAppointmentsViewModel.LoadingState.FAILED_NO_APPOINTMENTS ? View.VISIBLE : View.GONE
                    viewModelLoadingStateNoAppointmentsViewVisibleViewGONEViewVISIBLE = ((viewModelLoadingStateGetValue) == (com.melveria.telehealth.ucvideovisit.UCAppointmentsViewModel.LoadingState.FAILED_NO_APPOINTMENTS)) ? (View.VISIBLE) : (View.GONE);
                    // read viewModel.loadingState.getValue() == com.melveria.telehealth.ucvideovisit.UCAppointmentsViewModel.LoadingState.FAILED ? View.VISIBLE : View.GONE
                    viewModelNoAppointmentsViewVisibleJavaLangObjectNullViewVISIBLEViewGONE = ((viewModelLoadingStateGetValue) == (com.melveria.telehealth.ucvideovisit.UCAppointmentsViewModel.LoadingState.FAILED)) ? (View.VISIBLE) : (View.GONE);
            }
                // Runs only for a new view model or a full bind, and only when the view model is
                // non-null. Otherwise the listener local stays null, and setActionClickListener
                // below receives null.
                if ((dirtyFlags & 0x30L) != 0 && viewModel != null) {
                    // read viewModel::navigateToTelehealth
                    if (viewModelNavigateToTelehealthAndroidxLifecycleViewModelUCAppointmentsViewModel == null) {
                        viewModelNavigateToTelehealthAndroidxLifecycleViewModelUCAppointmentsViewModel = new UcAppointmentsBindingImpl.RetryAction();
                    }

                    if ((this.mViewModelNavigateToTelehealthAndroidxLifecycleViewModelUCAppointmentsViewModel) == (null)) {
                            this.mViewModelNavigateToTelehealthAndroidxLifecycleViewModelUCAppointmentsViewModel = viewModelNavigateToTelehealthAndroidxLifecycleViewModelUCAppointmentsViewModel;
                    }

                    viewModelNavigateToTelehealthAndroidxLifecycleViewModelUCAppointmentsViewModel = this.mViewModelNavigateToTelehealthAndroidxLifecycleViewModelUCAppointmentsViewModel;

                    if (viewModelNavigateToTelehealthAndroidxLifecycleViewModelUCAppointmentsViewModel != null) {
                        // bind returns null only for a null view model, which cannot happen here
                        // because this branch requires viewModel to be non-null.
                        viewModelNavigateToTelehealthAndroidxLifecycleViewModelUCAppointmentsViewModel = viewModelNavigateToTelehealthAndroidxLifecycleViewModelUCAppointmentsViewModel.bind(viewModel);
                    }
                }
                // Selected times are reread on their own bit 0x4 or on 0x10/0x20. A change only in
                // loading state (0x1) skips this.
                if ((dirtyFlags & 0x34L) != 0) {
                        // read viewModel.selectedTimes
                        viewModelSelectedTimes = viewModel != null ? viewModel.getSelectedTimes() : null;
                        updateLiveDataRegistration(2, viewModelSelectedTimes);


                        if (viewModelSelectedTimes != null) {
                            // read viewModel.selectedTimes.getValue()
                            viewModelSelectedTimesGetValue = viewModelSelectedTimes.getValue();
                        }
            }
                // Selected date follows the same rule with its own bit 0x8.
                if ((dirtyFlags & 0x38L) != 0) {
                        // read viewModel.selectedDate
                        viewModelSelectedDate = viewModel != null ? viewModel.getSelectedDate() : null;
                        updateLiveDataRegistration(3, viewModelSelectedDate);


                        if (viewModelSelectedDate != null) {
                            // read viewModel.selectedDate.getValue()
                            viewModelSelectedDateGetValue = viewModelSelectedDate.getValue();
                        }
            }
        }

        // Worked cases. FAILED gives retry widget VISIBLE, no-appointments GONE and shimmer GONE.
        // FAILED_NO_APPOINTMENTS gives retry widget GONE, no-appointments VISIBLE and shimmer
        // GONE. Any other value, including null, gives both GONE and shimmer VISIBLE.
        if ((dirtyFlags & 0x31L) != 0) {

                // loading failed, with or without appointments
                viewModelLoadingState1 = (viewModelLoadingStateFailedNoAppointments) || (viewModelLoadingState3);
            if((dirtyFlags & 0x31L) != 0) {
                if(viewModelLoadingState1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // the shimmer is hidden once loading has failed
                viewModelLoadingStateNoAppointmentsViewVisibleViewVISIBLEViewGONE = (viewModelLoadingState1) ? (View.GONE) : (View.VISIBLE);
        }

        // Runs only for a new view model or a full bind. A change in one LiveData does not push
        // the whole view model to these views again.
        if ((dirtyFlags & 0x30L) != 0) {

            com.melveria.schedulecomponents.appointment.AppointmentViewModel.bindViewModel(this.availableAppointments, viewModel);
            this.appointmentsBinding.setWidget(viewModel);
            com.melveria.schedulecomponents.widgets.NoAppointmentsClickKt.setActionClickListener(this.noAppointments, viewModelNavigateToTelehealthAndroidxLifecycleViewModelUCAppointmentsViewModel);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Receives null when the view model or the LiveData value is missing. The date binding
            // below behaves the same way.
            com.melveria.schedulecomponents.appointment.AppointmentViewModel.bindCurrentTimes(this.availableAppointments, viewModelSelectedTimesGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            com.melveria.schedulecomponents.appointment.AppointmentViewModel.bindCurrentDate(this.availableAppointments, viewModelSelectedDateGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            this.appointmentsBinding.getRoot().setVisibility(viewModelNoAppointmentsViewVisibleJavaLangObjectNullViewVISIBLEViewGONE);
            this.noAppointments.setVisibility(viewModelLoadingStateNoAppointmentsViewVisibleViewGONEViewVISIBLE);
            // applyLoadingState receives the raw state, which may be null.
            com.melveria.telehealth.ucvideovisit.LoadingStateBinder.applyLoadingState(this.shimmerFrame, viewModelLoadingStateGetValue);
            this.shimmerFrame.setVisibility(viewModelLoadingStateNoAppointmentsViewVisibleViewVISIBLEViewGONE);
        }
        // Executes the included widget after this binding's own updates.
        executeBindingsOn(appointmentsBinding);
    }
    // Listener Stub Implementations
    public static class RetryAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        /**
         * Set by bind. invoke calls navigateToTelehealth on it, so invoke must follow a bind with
         * a non-null view model.
         */
        private com.melveria.telehealth.ucvideovisit.UCAppointmentsViewModel value;
        @Override
        public kotlin.Unit invoke() {
            this.value.navigateToTelehealth();
            return null;
        }

        public UcAppointmentsBindingImpl.RetryAction bind(com.melveria.telehealth.ucvideovisit.UCAppointmentsViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller treat a missing view model as
            // no listener at all.
            return value == null ? null : this;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loadingState
        flag 1 (0x2L): appointmentsBinding
        flag 2 (0x4L): viewModel.selectedTimes
        flag 3 (0x8L): viewModel.selectedDate
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted. Other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((com.melveria.telehealth.ucvideovisit.UCAppointmentsViewModel) variable);
            return true;
        }
        return false;
    }
}
