/*
 * Binds the mammogram scheduling screen to one MammogramDetailsViewModel: a location header,
 * location details, an appointments view, a no-appointments notice, a loading shimmer and two
 * included layouts. Setting the view model, a change in any of eight observed LiveData values, or
 * a change in either included binding ORs one bit into mDirtyFlags and requests a rebind.
 * executeBindings snapshots the bits, rereads and re-registers only the LiveData whose bits are
 * set, derives visibilities and phone values, writes only the affected views, and then runs the
 * included bindings' pending work. The included bindings also follow this binding's invalidation,
 * pending checks and lifecycle owner.
 */
package com.melveria.schedule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.melveria.core.databinding.AlertBinding;
import com.melveria.core.model.schedule.MammogramLocation;
import com.melveria.core.model.schedule.SchedulingDate;
import com.melveria.core.model.schedule.Time;
import com.melveria.core.util.PresentationUtil;
import com.melveria.core.widgets.location.LocationLayout;
import com.melveria.core.widgets.shimmerframe.ShimmerFrame;
import com.melveria.schedule.ScheduleBR;
import com.melveria.schedule.R;
import com.melveria.schedule.mammogram.MammogramDetailsViewModel;
import com.melveria.schedulecomponents.appointment.AppointmentViewModel;
import com.melveria.schedulecomponents.appointment.SelectedTimesRanges;
import com.melveria.schedulecomponents.databinding.WidgetBaseBinding;
import com.melveria.schedulecomponents.widgets.AvailableAppointmentsView2;
import com.melveria.schedulecomponents.widgets.NoAppointmentsClickKt;
import com.melveria.schedulecomponents.widgets.NoAppointmentsView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class MammogramScheduleBinding extends MammogramDetailsMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        // The root (slot 0) includes view_detail_alert in slot 6 and view_network_retry in slot 7,
        // giving 8 slots with the divider in slot 5.
        includedLayouts.setIncludes(0, new String[]{"view_detail_alert", "view_network_retry"}, new int[]{6, 7},
            new int[]{com.melveria.core.R.layout.view_detail_alert, com.melveria.schedulecomponents.R.layout.view_network_retry});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.divider_alert, 5);
    }
    /**
     * Created on the first rebind that has a view model and reused afterwards, rebound to the
     * current view model each time.
     */
    private MammogramActionCallback mActionCallback;
    /**
     * Bits 0x1 to 0x200 are observed local fields 0 to 9 in order, 0x400 is setViewModel and 0x800
     * is invalidateAll; starting at -1 keeps every bit set until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    private final NoAppointmentsView noAppointmentsView;
    /**
     * Maps 8 view slots from the root using the include and id tables above, then hands the array
     * to the private constructor.
     */
    public MammogramScheduleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }
    private MammogramScheduleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ten observed local fields, matching ids 0 to 9 handled in onFieldChange.
        super(bindingComponent, root, 10
            , (AvailableAppointmentsView2) bindings[4]
            , (View) bindings[5]
            , (AlertBinding) bindings[6]
            , (LocationLayout) bindings[1]
            , (ShimmerFrame) bindings[3]
            , (WidgetBaseBinding) bindings[7]
        );
        this.mAppointmentsView.setTag(null);
        // Marks the included header binding as contained in this one; its pending work is run at
        // the end of executeBindings.
        setContainedBinding(this.mHeaderBinding);
        this.mLocationLayout.setTag(null);
        // The root linear layout and the no-appointments view are held only in this class.
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.noAppointmentsView = (NoAppointmentsView) bindings[2];
        this.noAppointmentsView.setTag(null);
        this.mShimmerFrame.setTag(null);
        setContainedBinding(this.mAppointmentsBinding);
        setRootTag(root);
        // Runs last so the full-rebind bit is set only after every view field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Included bindings are invalidated too, so a full rebind also refreshes both
                // included layouts.
                mDirtyFlags = 0x800L;
        }
        mHeaderBinding.invalidateAll();
        mAppointmentsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags first under the lock, then asks each included binding.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mHeaderBinding.hasPendingBindings()) {
            return true;
        }
        if (mAppointmentsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id picks the handler that marks its bit; it must match the id passed to
        // updateLiveDataRegistration in executeBindings, e.g. id 4 is the selected times LiveData.
        switch (localFieldId) {
            case 0 :
                return onChangeRetryBinding((WidgetBaseBinding) object, fieldId);
            case 1 :
                return onChangeNoAppointments((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeAlertBinding((AlertBinding) object, fieldId);
            case 3 :
                return onChangeErrorState((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeTimes((androidx.lifecycle.MutableLiveData<List<Time>>) object, fieldId);
            case 5 :
                return onChangeLocationInfoVisibility((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
            case 6 :
                return onChangeSelectedDate((androidx.lifecycle.MutableLiveData<SchedulingDate>) object, fieldId);
            case 7 :
                return onChangeLocation((androidx.lifecycle.MutableLiveData<MammogramLocation>) object, fieldId);
            case 8 :
                return onChangeSelectedRanges((androidx.lifecycle.MutableLiveData<SelectedTimesRanges>) object, fieldId);
            case 9 :
                return onChangeInitialLoading((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        // Unknown ids leave the flags untouched and report no change.
        return false;
    }
    private boolean onChangeRetryBinding(WidgetBaseBinding retryBinding, int fieldId) {
        // Each handler reacts only to a whole-object change (_all) and ORs in one bit, here 0x1
        // for the retry binding.
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNoAppointments(androidx.lifecycle.MutableLiveData<Boolean> noAppointments, int fieldId) {
        // Bit 0x2 is read in executeBindings through the 0xc02 mask.
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAlertBinding(AlertBinding alertBinding, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorState(androidx.lifecycle.MutableLiveData<Boolean> errorState, int fieldId) {
        // Bit 0x8 feeds both the error checks (0xc08) and the shimmer mask (0xc0a).
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimes(androidx.lifecycle.MutableLiveData<List<Time>> times, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLocationInfoVisibility(androidx.lifecycle.MutableLiveData<Integer> locationInfoVisibility, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedDate(androidx.lifecycle.MutableLiveData<SchedulingDate> selectedDate, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLocation(androidx.lifecycle.MutableLiveData<MammogramLocation> location, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectedRanges(androidx.lifecycle.MutableLiveData<SelectedTimesRanges> selectedRanges, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeInitialLoading(androidx.lifecycle.MutableLiveData<Boolean> initialLoading, int fieldId) {
        // Bit 0x200 shares the 0xf00 mask with 0x100 because the time filter needs both values.
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mHeaderBinding.setLifecycleOwner(lifecycleOwner);
        this.mAppointmentsBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable MammogramDetailsViewModel viewModel) {
        // Only stored here; its LiveData are read later in executeBindings.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(ScheduleBR.viewModel);
        // Schedules executeBindings instead of updating views immediately.
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and clear under one lock, so a field change arriving during this pass sets
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MammogramDetailsViewModel viewModel = mViewModel;
        // Defaults to VISIBLE (0); only an error or empty appointments switch it to GONE.
        int shimmerFrameVisibility = 0;
        MammogramActionCallback actionCallback = null;
        androidx.lifecycle.MutableLiveData<Boolean> viewModelNoAppointments = null;
        float viewModelSelectedLocationDistance = 0.0F;
        // The locals below are assigned on every path, either from the view model or from the
        // defaults in the else branches.
        Boolean viewModelNoAppointmentsGetValue;
        boolean noAppointments;
        boolean errorState;
        List<Time> viewModelTimesGetValue;
        int viewModelLocationInfoVisibilityInt;
        SchedulingDate viewModelSelectedDateGetValue;
        String viewModelSelectedLocationMessageDetail;
        boolean viewModelSelectedLocationMessageIsUrgent;
        int noAppointmentsViewVisibility;
        SelectedTimesRanges viewModelSelectedTimesRangesGetValue;
        boolean viewModelInitialLoadingGetValue;
        MammogramLocation viewModelSelectedLocationGetValue;
        String viewModelSelectedLocationMessageHeader;
        int retryVisibility;
        boolean hasPhone;
        String formattedPhone;

        // 0xffa is every input bit except 0x1 and 0x4, the two included bindings; changes from
        // those alone skip all view-model reads and only run their pending work at the end.
        if ((dirtyFlags & 0xffaL) != 0L) {
            // Bits 0x800 (invalidate), 0x400 (view model) and 0x2 (noAppointments) each require a
            // fresh read of that LiveData.
            long noAppointmentsFlags = dirtyFlags & 0xc02L;
            if (noAppointmentsFlags != 0L) {
                if (viewModel != null) {
                    viewModelNoAppointments = viewModel.getNoAppointments();
                } else {
                    viewModelNoAppointments = null;
                }
                // Registers the LiveData under local field 1, replacing any earlier one, so later
                // values arrive in onChangeNoAppointments; a null LiveData drops the observer.
                updateLiveDataRegistration(1, viewModelNoAppointments);
                if (viewModelNoAppointments != null) {
                    viewModelNoAppointmentsGetValue = viewModelNoAppointments.getValue();
                } else {
                    viewModelNoAppointmentsGetValue = null;
                }
                // safeUnbox turns a null Boolean into false, so a missing view model or value is
                // treated as appointments being available.
                noAppointments = ViewDataBinding.safeUnbox(viewModelNoAppointmentsGetValue);
                if (noAppointmentsFlags != 0L) {
                    if (noAppointments) {
                        // Marker bits above 0x800 live only in this local copy and are never
                        // written back to mDirtyFlags.
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if (noAppointments) {
                    noAppointmentsViewVisibility = View.VISIBLE;
                } else {
                    noAppointmentsViewVisibility = View.GONE;
                }
            } else {
                noAppointmentsViewVisibility = 0;
                noAppointments = false;
                viewModelNoAppointments = null;
                viewModelNoAppointmentsGetValue = null;
            }

            // 0xc0a adds 0x8, so errorState is read whenever it or noAppointments changes, since
            // the shimmer depends on both.
            if ((dirtyFlags & 0xc0aL) != 0L) {
                LiveData<Boolean> viewModelErrorState;
                if (viewModel != null) {
                    viewModelErrorState = viewModel.getErrorState();
                } else {
                    viewModelErrorState = null;
                }
                updateLiveDataRegistration(3, viewModelErrorState);
                // A missing view model, LiveData or value reads as no error.
                errorState = ViewDataBinding.safeUnbox(viewModelErrorState != null ? viewModelErrorState.getValue() : null);
                if ((dirtyFlags & 0xc08L) != 0L) {
                    dirtyFlags |= errorState ? 0x2000L : 0x1000L;
                }
                if ((dirtyFlags & 0xc0aL) != 0L) {
                    if (errorState) {
                        // Marker 0x40000 (no error) triggers the noAppointments re-read further
                        // down.
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // && binds before ?:, so the result is GONE only when 0xc08 bits are set and there
                // is no error; e.g. errorState true gives VISIBLE, false gives GONE. The value is
                // applied only under 0xc08.
                retryVisibility = (dirtyFlags & 0xc08L) != 0L && !errorState ? View.GONE : View.VISIBLE;
            } else {
                errorState = false;
                retryVisibility = 0;
            }

            if ((dirtyFlags & 0xc10L) != 0L) {
                LiveData<List<Time>> viewModelTimes;
                if (viewModel != null) {
                    viewModelTimes = viewModel.getSelectedTimes();
                } else {
                    viewModelTimes = null;
                }
                // Local field 4 keeps onChangeTimes tied to the current times LiveData.
                updateLiveDataRegistration(4, viewModelTimes);
                if (viewModelTimes != null) {
                    viewModelTimesGetValue = viewModelTimes.getValue();
                } else {
                    viewModelTimesGetValue = null;
                }
            } else {
                viewModelTimesGetValue = null;
            }

            if ((dirtyFlags & 0xc20L) != 0L) {
                LiveData<Integer> viewModelLocationInfoVisibility;
                if (viewModel != null) {
                    viewModelLocationInfoVisibility = viewModel.getLocationInfoVisibility();
                } else {
                    viewModelLocationInfoVisibility = null;
                }
                // A null LiveData or value gives visibility 0, which is View.VISIBLE.
                updateLiveDataRegistration(5, viewModelLocationInfoVisibility);
                viewModelLocationInfoVisibilityInt = ViewDataBinding.safeUnbox(viewModelLocationInfoVisibility != null ? viewModelLocationInfoVisibility.getValue() : null);
            } else {
                viewModelLocationInfoVisibilityInt = 0;
            }

            if ((dirtyFlags & 0xc40L) != 0L) {
                LiveData<SchedulingDate> viewModelSelectedDate;
                if (viewModel != null) {
                    viewModelSelectedDate = viewModel.getSelectedDate();
                } else {
                    viewModelSelectedDate = null;
                }
                updateLiveDataRegistration(6, viewModelSelectedDate);
                if (viewModelSelectedDate != null) {
                    viewModelSelectedDateGetValue = viewModelSelectedDate.getValue();
                } else {
                    viewModelSelectedDateGetValue = null;
                }
            } else {
                viewModelSelectedDateGetValue = null;
            }

            if ((dirtyFlags & 0xc80L) != 0L) {
                LiveData<MammogramLocation> viewModelSelectedLocation;
                if (viewModel != null) {
                    viewModelSelectedLocation = viewModel.getSelectedLocation();
                } else {
                    viewModelSelectedLocation = null;
                }
                updateLiveDataRegistration(7, viewModelSelectedLocation);
                if (viewModelSelectedLocation != null) {
                    viewModelSelectedLocationGetValue = viewModelSelectedLocation.getValue();
                } else {
                    viewModelSelectedLocationGetValue = null;
                }
                String viewModelSelectedLocationPhone;
                // Without a location each derived value falls back to null or false, and distance
                // keeps 0.0.
                if (viewModelSelectedLocationGetValue != null) {
                    viewModelSelectedLocationPhone = viewModelSelectedLocationGetValue.getPhone();
                    viewModelSelectedLocationMessageDetail = viewModelSelectedLocationGetValue.getMessageDetail();
                    viewModelSelectedLocationMessageHeader = viewModelSelectedLocationGetValue.getMessageHeader();
                    viewModelSelectedLocationDistance = viewModelSelectedLocationGetValue.getDistance();
                    viewModelSelectedLocationMessageIsUrgent = viewModelSelectedLocationGetValue.getMessageIsUrgent();
                } else {
                    viewModelSelectedLocationMessageIsUrgent = false;
                    viewModelSelectedLocationPhone = null;
                    viewModelSelectedLocationMessageDetail = null;
                    viewModelSelectedLocationMessageHeader = null;
                }
                // An empty or missing phone gives length 0, so hasPhone is false and the
                // no-appointments action button is disabled; e.g. a 10-digit phone gives length 10
                // and enables it.
                int phoneLength = viewModelSelectedLocationPhone != null ? viewModelSelectedLocationPhone.length() : 0;
                formattedPhone = PresentationUtil.formatUsPhoneNumber(viewModelSelectedLocationPhone);
                hasPhone = phoneLength > 0;
            } else {
                viewModelSelectedLocationMessageIsUrgent = false;
                hasPhone = false;
                viewModelSelectedLocationGetValue = null;
                formattedPhone = null;
                viewModelSelectedLocationMessageDetail = null;
                viewModelSelectedLocationMessageHeader = null;
            }

            // Ranges and initial loading share one mask because bindTimeFilter takes both; either
            // changing rereads and re-registers both LiveData, ids 8 and 9.
            if ((dirtyFlags & 0xf00L) != 0L) {
                LiveData<SelectedTimesRanges> viewModelSelectedTimesRanges;
                LiveData<Boolean> viewModelInitialLoading;
                if (viewModel != null) {
                    viewModelSelectedTimesRanges = viewModel.getSelectedTimesRanges();
                    viewModelInitialLoading = viewModel.getInitialLoading();
                } else {
                    viewModelSelectedTimesRanges = null;
                    viewModelInitialLoading = null;
                }
                updateLiveDataRegistration(8, viewModelSelectedTimesRanges);
                updateLiveDataRegistration(9, viewModelInitialLoading);
                // Ranges may stay null; initial loading unboxes to false when absent.
                viewModelSelectedTimesRangesGetValue = viewModelSelectedTimesRanges != null ? viewModelSelectedTimesRanges.getValue() : null;
                viewModelInitialLoadingGetValue = ViewDataBinding.safeUnbox(viewModelInitialLoading != null ? viewModelInitialLoading.getValue() : null);
            } else {
                viewModelInitialLoadingGetValue = false;
                viewModelSelectedTimesRangesGetValue = null;
            }

            // Only a full rebind or a new view model rebinds the callback; with a null view model
            // actionCallback stays null and the no-appointments view gets a null listener.
            if ((dirtyFlags & 0xc00L) != 0L && viewModel != null) {
                MammogramActionCallback callback = this.mActionCallback;
                if (callback == null) {
                    callback = new MammogramActionCallback();
                    this.mActionCallback = callback;
                }
                actionCallback = callback.bindTo(viewModel);
            }
        } else {
            // Nothing the view model drives changed: these defaults keep every local definitely
            // assigned, and every view write below is skipped by its mask.
            viewModelInitialLoadingGetValue = false;
            hasPhone = false;
            viewModelLocationInfoVisibilityInt = 0;
            errorState = false;
            retryVisibility = 0;
            noAppointmentsViewVisibility = 0;
            noAppointments = false;
            viewModelSelectedLocationMessageIsUrgent = false;
            viewModelSelectedTimesRangesGetValue = null;
            actionCallback = null;
            viewModelSelectedLocationMessageHeader = null;
            viewModelTimesGetValue = null;
            formattedPhone = null;
            viewModelSelectedLocationGetValue = null;
            viewModelSelectedDateGetValue = null;
            viewModelSelectedLocationMessageDetail = null;
            viewModelNoAppointmentsGetValue = null;
        }

        // without an error state the no-appointments value decides the shimmer visibility
        if ((dirtyFlags & 0x40000L) != 0L) {
            // When 0x8 changed without 0x2, 0x400 or 0x800, the earlier noAppointments read was
            // skipped and noAppointments is false; re-reading here keeps the shimmer right. E.g.
            // an error clears while appointments stay empty: the re-read gives true and the
            // shimmer stays GONE.
            androidx.lifecycle.MutableLiveData<Boolean> noAppointmentsData = viewModel != null ? viewModel.getNoAppointments() : viewModelNoAppointments;
            updateLiveDataRegistration(1, noAppointmentsData);
            // Falls back to the earlier value only when no LiveData is available.
            noAppointments = ViewDataBinding.safeUnbox(noAppointmentsData != null ? noAppointmentsData.getValue() : viewModelNoAppointmentsGetValue);
            if ((dirtyFlags & 0xc02L) != 0L) {
                if (noAppointments) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
            }
        }
        long shimmerFlags = dirtyFlags & 0xc0aL;
        if (shimmerFlags != 0L) {
            // Example: errorState false and noAppointments true gives true, so the shimmer is
            // hidden; both false leaves it VISIBLE.
            boolean errorOrNoAppointments = noAppointments;
            if (errorState) {
                errorOrNoAppointments = true;
            }
            if (shimmerFlags != 0L) {
                dirtyFlags |= errorOrNoAppointments ? 0x8000L : 0x4000L;
            }
            if (errorOrNoAppointments) {
                shimmerFrameVisibility = View.GONE;
            }
        }

        // From here each section writes only the views whose source bits are set; this one depends
        // on the view model object itself, so it runs on a full rebind or a new view model.
        if ((dirtyFlags & 0xc00L) != 0L) {
            // Binds the appointments view to the view model itself; times, date and filter follow
            // in their own sections.
            AppointmentViewModel.bindViewModel(this.mAppointmentsView, viewModel);
            NoAppointmentsClickKt.setActionClickListener(this.noAppointmentsView, actionCallback);
            // The included widget binding receives the view model directly.
            this.mAppointmentsBinding.setWidget(viewModel);
        }
        if ((dirtyFlags & 0xc10L) != 0L) {
            AppointmentViewModel.bindCurrentTimes(this.mAppointmentsView, viewModelTimesGetValue);
        }
        if ((dirtyFlags & 0xc40L) != 0L) {
            AppointmentViewModel.bindCurrentDate(this.mAppointmentsView, viewModelSelectedDateGetValue);
        }
        if ((dirtyFlags & 0xf00L) != 0L) {
            AppointmentViewModel.bindTimeFilter(this.mAppointmentsView, viewModelSelectedTimesRangesGetValue, viewModelInitialLoadingGetValue);
        }
        if ((dirtyFlags & 0xc20L) != 0L) {
            // One integer controls both the divider and the header root, so they show and hide
            // together.
            mDivider.setVisibility(viewModelLocationInfoVisibilityInt);
            this.mHeaderBinding.getRoot().setVisibility(viewModelLocationInfoVisibilityInt);
        }
        if ((dirtyFlags & 0xc80L) != 0L) {
            this.mHeaderBinding.setTitle(viewModelSelectedLocationMessageHeader);
            this.mHeaderBinding.setSubtitle(viewModelSelectedLocationMessageDetail);
            this.mHeaderBinding.setAlert(viewModelSelectedLocationMessageIsUrgent);
            // Address and coordinates come from the same location value, which may be null.
            MammogramDetailsViewModel.bindLocationAddress(this.mLocationLayout, viewModelSelectedLocationGetValue);
            MammogramDetailsViewModel.bindLocationLatLng(this.mLocationLayout, viewModelSelectedLocationGetValue);
            // Distance is 0.0 when the location is null.
            this.mLocationLayout.setDistance(viewModelSelectedLocationDistance);
            this.mLocationLayout.setLocationPhoneNumber(formattedPhone);
            this.noAppointmentsView.setActionButtonEnabled(hasPhone);
        }
        if ((dirtyFlags & 0xc02L) != 0L) {
            this.noAppointmentsView.setVisibility(noAppointmentsViewVisibility);
        }
        if ((dirtyFlags & 0xc0aL) != 0L) {
            this.mShimmerFrame.setVisibility(shimmerFrameVisibility);
        }
        if ((dirtyFlags & 0xc08L) != 0L) {
            // Uses the retryVisibility derived above, so this root is GONE while errorState is
            // false.
            this.mAppointmentsBinding.getRoot().setVisibility(retryVisibility);
        }
        // Runs the included bindings' pending work last so the title, subtitle, alert and widget
        // set above reach their views in this same pass.
        executeBindingsOn(this.mHeaderBinding);
        executeBindingsOn(this.mAppointmentsBinding);
    }

    /**
     * Adapts the view model's link-click tracking to a Kotlin no-argument function, used as the
     * no-appointments action listener.
     */
    public static class MammogramActionCallback implements Function0<Unit> {
        private MammogramDetailsViewModel viewModel;
        @Override
        public Unit invoke() {
            // Relies on bindTo having stored a non-null view model; executeBindings only hands out
            // instances for which that holds.
            this.viewModel.trackLinkClick();
            return null;
        }
        /**
         * Returns null for a null view model, so callers get either a bound callback or none.
         */
        public MammogramActionCallback bindTo(MammogramDetailsViewModel value) {
            this.viewModel = value;
            return ((value) == null) ? null : this;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Routes the viewModel id to setViewModel, casting the value; other ids are refused with
        // false.
        if (com.melveria.schedule.ScheduleBR.viewModel == variableId) {
            setViewModel((MammogramDetailsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
