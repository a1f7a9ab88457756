/*
 * Binds a GSAppointmentsViewModel to the appointments screen: the available-times widget, the
 * included network retry layout, the no-appointments view and the loading shimmer. Changes are
 * tracked as bits in mDirtyFlags. setViewModel, invalidateAll and the onChange handlers set bits
 * and request a rebind; executeBindings later takes and clears the bits, reads only the LiveData
 * values they cover and pushes those values into the views. Three LiveData objects of the model
 * are observed under local field ids 0, 2 and 3, and are re-registered whenever the model changes.
 * The loading state alone decides which of the retry, no-appointments and shimmer views is
 * visible.
 */
package com.melveria.guestschedule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melveria.core.model.schedule.SchedulingDate;
import com.melveria.core.model.schedule.Time;
import com.melveria.core.widgets.shimmerframe.ShimmerFrame;
import com.melveria.guestschedule.BindingIds;
import com.melveria.guestschedule.R;
import com.melveria.guestschedule.appointment.GSAppointmentsViewModel;
import com.melveria.guestschedule.appointment.ShimmerLoadingBinder;
import com.melveria.schedulecomponents.appointment.AppointmentViewModel;
import com.melveria.schedulecomponents.databinding.WidgetBaseBinding;
import com.melveria.schedulecomponents.widgets.AvailableAppointmentsView2;
import com.melveria.schedulecomponents.widgets.NoAppointmentsClickKt;
import com.melveria.schedulecomponents.widgets.NoAppointmentsView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class GuestScheduleAppointmentsBindingImpl extends GuestScheduleAppointmentsBinding {

    /**
     * Places the network retry layout inside the LinearLayout at slot 1, with its binding in slot
     * 5 of the 7-slot array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the description TextView's id to slot 6; the other views are found through their
     * binding tags.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created on the first pass that has a view model and reused afterwards, with only its model
     * swapped.
     */
    private RetryAction retryAction;
    // views
    private final ScrollView scrollView;
    private final LinearLayout linearLayout;

    public GuestScheduleAppointmentsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 7-slot array by walking the view tree; the slot order is fixed by
        // sIncludes, sViewsWithIds and the layout's tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private GuestScheduleAppointmentsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves local field ids 0 to 3 for the observed objects handled in onFieldChange.
        super(bindingComponent, root, 4
            , (AvailableAppointmentsView2) bindings[4]
            , (WidgetBaseBinding) bindings[5]
            , (NoAppointmentsView) bindings[2]
            , (ShimmerFrame) bindings[3]
            , (TextView) bindings[6]
            );
        // Tags that were needed only to find views in mapBindings are cleared now that each view
        // is held in a field.
        this.availableTimes.setTag(null);
        // Marks the included binding as contained here, so its rebind requests go through this
        // binding.
        setContainedBinding(this.networkRetryBinding);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.linearLayout = (LinearLayout) bindings[1];
        this.linearLayout.setTag(null);
        this.noAppointmentsView.setTag(null);
        this.shimmerFrame.setTag(null);
        // Attaches this binding to the root view so the runtime can find it from the view.
        setRootTag(root);
        // Runs after the field initializer, replacing its all-ones value with 0x20 so the first
        // executeBindings pass binds every view.
        invalidateAll();
    }

    /*
     * Dirty flags: 0x1 loading state, 0x2 network retry binding, 0x4 available times,
     * 0x8 selected date, 0x10 view model, 0x20 everything.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Every mask in executeBindings includes 0x20, so the next pass takes every branch.
            mDirtyFlags = 0x20L;
        }
        // The include is invalidated too, so its own views are rebound in the same cycle.
        networkRetryBinding.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either this binding or the include counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (networkRetryBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded so the include's LiveData observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.networkRetryBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids must match the registration ids used in executeBindings(): 0 loading, 2 times, 3 date; 1 is the
        // include.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((MutableLiveData<GSAppointmentsViewModel.LoadingState>)object, fieldId);
            case 1 :
                return onChangeNetworkRetry((WidgetBaseBinding)object, fieldId);
            case 2 :
                return onChangeAvailableTimes((MutableLiveData<List<Time>>)object, fieldId);
            case 3 :
                return onChangeSelectedDate((MutableLiveData<SchedulingDate>)object, fieldId);
        }
        return false;
    }

    private boolean onChangeNetworkRetry(WidgetBaseBinding object, int fieldId) {
        // Only a whole-object change, reported with id 0, marks the include dirty; any other field
        // id returns false and triggers no rebind.
        if (fieldId == BindingIds.allBindingId) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAvailableTimes(MutableLiveData<List<Time>> object, int fieldId) {
        // Sets bit 0x4, so the next pass rereads only the selected times.
        if (fieldId == BindingIds.allBindingId) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelectedDate(MutableLiveData<SchedulingDate> object, int fieldId) {
        // Sets bit 0x8, which reaches only the current-date binding.
        if (fieldId == BindingIds.allBindingId) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLoadingState(MutableLiveData<GSAppointmentsViewModel.LoadingState> object, int fieldId) {
        // Sets bit 0x1, which covers the retry, no-appointments and shimmer visibility and the
        // shimmer's loading state.
        if (fieldId == BindingIds.allBindingId) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(GSAppointmentsViewModel viewModel) {
        // The field is written before the flag, so the pass triggered by the rebind request reads
        // this model.
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Observers of this binding learn of the new variable now; the views themselves change
        // only in the later executeBindings pass.
        notifyPropertyChanged(BindingIds.viewModelBindingId);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing the flags together under the lock means a change arriving
            // during this pass sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        GSAppointmentsViewModel viewModel = this.viewModel;
        SchedulingDate viewModelSelectedDateValue = null;
        GSAppointmentsViewModel.LoadingState viewModelLoadingStateValue;
        boolean loadingFailed;
        int noAppointmentsVisibility;
        int networkRetryVisibility;
        RetryAction viewModelRetryAction;
        List<Time> viewModelAvailableTimesValue;
        boolean noAppointments;

        // 0x3d is every input bit except 0x2; changes to the include alone need no values read
        // from the model.
        if ((dirtyFlags & 0x3dL) != 0L) {
            // 0x31 means the loading state, the view model or everything changed.
            if ((dirtyFlags & 0x31L) != 0L) {
                LiveData<GSAppointmentsViewModel.LoadingState> viewModelLoadingState = null;
                if (viewModel != null) {
                    viewModelLoadingState = viewModel.getLoadingState();
                }
                // Re-registers id 0 on the current model's LiveData, replacing the previous
                // observer; with no model it only drops the old one.
                updateLiveDataRegistration(0, viewModelLoadingState);
                viewModelLoadingStateValue = null;
                if (viewModelLoadingState != null) {
                    viewModelLoadingStateValue = viewModelLoadingState.getValue();
                }
                // Example: FAILED sets loadingFailed, so retry becomes VISIBLE and no-appointments
                // GONE. FAILED_NO_APPOINTMENTS gives the reverse. Any other state, or null, hides
                // both.
                noAppointments = viewModelLoadingStateValue == GSAppointmentsViewModel.LoadingState.FAILED_NO_APPOINTMENTS;
                loadingFailed = viewModelLoadingStateValue == GSAppointmentsViewModel.LoadingState.FAILED;
                if ((dirtyFlags & 0x31L) != 0L) {
                    dirtyFlags |= noAppointments ? 0x800L : 0x400L;
                }
                if ((dirtyFlags & 0x31L) != 0L) {
                    if (loadingFailed) {
                        dirtyFlags |= 0x80L | 0x2000L;
                    } else {
                        dirtyFlags |= 0x40L | 0x1000L;
                    }
                }
                noAppointmentsVisibility = noAppointments ? View.VISIBLE : View.GONE;
                networkRetryVisibility = loadingFailed ? View.VISIBLE : View.GONE;
            } else {
                // These placeholders are never applied, because every view update that reads them
                // is also guarded by 0x31.
                viewModelLoadingStateValue = null;
                noAppointmentsVisibility = 0;
                loadingFailed = false;
                networkRetryVisibility = 0;
                noAppointments = false;
            }
            // Without a model the retry action stays null, and null is what gets passed as the
            // no-appointments click action.
            if ((dirtyFlags & 0x30L) != 0L && viewModel != null) {
                RetryAction action = retryAction;
                if (action == null) {
                    action = new RetryAction();
                    retryAction = action;
                }
                viewModelRetryAction = action.setValue(viewModel);
            } else {
                viewModelRetryAction = null;
            }
            // 0x34 means the available times, the view model or everything changed.
            if ((dirtyFlags & 0x34L) != 0L) {
                LiveData<List<Time>> viewModelAvailableTimes = null;
                if (viewModel != null) {
                    viewModelAvailableTimes = viewModel.getSelectedTimes();
                }
                updateLiveDataRegistration(2, viewModelAvailableTimes);
                viewModelAvailableTimesValue = null;
                if (viewModelAvailableTimes != null) {
                    viewModelAvailableTimesValue = viewModelAvailableTimes.getValue();
                }
            } else {
                viewModelAvailableTimesValue = null;
            }
            // 0x38 means the selected date, the view model or everything changed; the date stays
            // null when the model or its LiveData is absent.
            if ((dirtyFlags & 0x38L) != 0L) {
                LiveData<SchedulingDate> viewModelSelectedDate = null;
                if (viewModel != null) {
                    viewModelSelectedDate = viewModel.getSelectedDate();
                }
                updateLiveDataRegistration(3, viewModelSelectedDate);
                if (viewModelSelectedDate != null) {
                    viewModelSelectedDateValue = viewModelSelectedDate.getValue();
                }
            }
        } else {
            // Reached when only 0x2 is set, or no bit at all; none of the guarded updates below
            // run, and only the include is rebound.
            viewModelAvailableTimesValue = null;
            viewModelSelectedDateValue = null;
            viewModelRetryAction = null;
            viewModelLoadingStateValue = null;
            noAppointmentsVisibility = 0;
            loadingFailed = false;
            networkRetryVisibility = 0;
            noAppointments = false;
        }
        int shimmerVisibility;
        if ((dirtyFlags & 0x31L) != 0L) {
            // The shimmer shows only while neither failure state holds; for example, a null state
            // leaves it VISIBLE.
            boolean failedOrNoAppointments = noAppointments || loadingFailed;
            if ((dirtyFlags & 0x31L) != 0L) {
                dirtyFlags |= failedOrNoAppointments ? 0x200L : 0x100L;
            }
            shimmerVisibility = failedOrNoAppointments ? View.GONE : View.VISIBLE;
        } else {
            shimmerVisibility = 0;
        }
        // A new or replaced model is rebound to the times widget, the retry layout and the
        // no-appointments action together.
        if ((dirtyFlags & 0x30L) != 0L) {
            AppointmentViewModel.bindViewModel(availableTimes, viewModel);
            networkRetryBinding.setWidget(viewModel);
            NoAppointmentsClickKt.setActionClickListener(noAppointmentsView, viewModelRetryAction);
        }
        if ((dirtyFlags & 0x34L) != 0L) {
            AppointmentViewModel.bindCurrentTimes(availableTimes, viewModelAvailableTimesValue);
        }
        if ((dirtyFlags & 0x38L) != 0L) {
            AppointmentViewModel.bindCurrentDate(availableTimes, viewModelSelectedDateValue);
        }
        if ((dirtyFlags & 0x31L) != 0L) {
            networkRetryBinding.getRoot().setVisibility(networkRetryVisibility);
            this.noAppointmentsView.setVisibility(noAppointmentsVisibility);
            // The shimmer receives the raw state, which may be null, in addition to the visibility
            // set on the next line.
            ShimmerLoadingBinder.bindLoadingState(shimmerFrame, viewModelLoadingStateValue);
            this.shimmerFrame.setVisibility(shimmerVisibility);
        }
        // Runs on every pass, so pending changes in the include are applied even when none of this
        // binding's bits is set.
        ViewDataBinding.executeBindingsOn(networkRetryBinding);
    }

    /**
     * Function used as the no-appointments action; it calls openUrgentCareFragment on the model
     * last given to setValue.
     */
    public static class RetryAction implements Function0<Unit> {
        private GSAppointmentsViewModel viewModel;

        public RetryAction setValue(GSAppointmentsViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null model lets the caller set the model and obtain a possibly
            // cleared action in one expression.
            return viewModel == null ? null : this;
        }

        @Override
        public Unit invoke() {
            viewModel.openUrgentCareFragment();
            return null;
        }
    }

    static {
        // Runs once when the class loads, before any constructor passes these tables to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(
          1
            , new String[] {"view_network_retry"}
            , new int[] {5}
            , new int[] {com.melveria.schedulecomponents.R.layout.view_network_retry});
        sViewsWithIds = new SparseIntArray();
        // Slot 6 is the one the constructor casts to the description TextView.
        sViewsWithIds.put(R.id.text_view_description, 6);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // viewModel is this layout's only variable; any other id returns false and leaves the
        // binding unchanged.
        if (BindingIds.viewModelBindingId == variableId) {
            setViewModel((GSAppointmentsViewModel) variable);
            return true;
        }
        return false;
    }
}
