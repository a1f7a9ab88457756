/*
 * Drives the doctor details screen from one DoctorDetailsViewModel. setDetails and invalidateAll
 * set high bits, while observer callbacks each set one low bit through onFieldChange. The
 * framework runs executeBindings after requestRebind; it reads only the LiveData values whose
 * masks match, applies them as visibilities, error text, times and dates, hands the model to every
 * included section and then runs those sections' own bindings. The six included bindings share
 * this binding's lifecycle owner, invalidation and pending-work checks, and a reusable RetryAction
 * wires the no-appointments action to the model.
 */
package com.melveria.schedule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melveria.core.model.schedule.SchedulingDate;
import com.melveria.core.model.schedule.Time;
import com.melveria.core.widgets.shimmerframe.ShimmerFrame;
import com.melveria.schedule.R;
import com.melveria.schedule.ScheduleBR;
import com.melveria.schedule.doctors.details.DoctorDetailsBindingAdapters;
import com.melveria.schedule.doctors.details.DoctorDetailsViewModel;
import com.melveria.schedule.doctors.details.DoctorDetailsViewState;
import com.melveria.schedulecomponents.appointment.AppointmentViewModel;
import com.melveria.schedulecomponents.databinding.WidgetBaseBinding;
import com.melveria.schedulecomponents.widgets.AvailableAppointmentsView2;
import com.melveria.schedulecomponents.widgets.NoAppointmentsClickKt;
import com.melveria.schedulecomponents.widgets.NoAppointmentsView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Binds the doctor details screen, including its six included sections, to a
 * DoctorDetailsViewModel. Each observed LiveData or included binding owns one bit of dirtyFlags.
 * 0x4000 means the details model changed and 0x8000 means a full invalidate, so every mask below
 * includes 0xC000 and a new model or invalidateAll refreshes everything.
 */
public class DoctorDetailsScheduleBinding extends DetailsBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEW_ID_MAP;

    static {
        // There are fifteen slots. The LinearLayout in slot 1 includes six section layouts, whose
        // bindings fill slots 8 to 13 in list order. The four divider IDs fill slots 4 to 7, the
        // shimmer frame fills slot 14, and slot 0 is the root FrameLayout. Slots 2 and 3 hold the
        // no-appointments and available-appointments views.
        INCLUDES = new ViewDataBinding.IncludedLayouts(15);
        INCLUDES.setIncludes(1, new String[]{"view_network_retry",  "view_location_section_fad", "view_doctor_details_schedule_button", "view_doctor_area_of_focus", "view_doctor_details_education", "view_ratings_reviews"},
                new int[]{8, 9, 10, 11, 12, 13},
                new int[]{com.melveria.schedulecomponents.R.layout.view_network_retry, com.melveria.schedule.R.layout.view_location_section_fad, com.melveria.schedule.R.layout.view_doctor_details_schedule_button, com.melveria.schedule.R.layout.view_doctor_area_of_focus, com.melveria.schedule.R.layout.view_doctor_details_education, com.melveria.schedule.R.layout.view_ratings_reviews
                });

        VIEW_ID_MAP = new SparseIntArray();

        VIEW_ID_MAP.put (R.id.retry_divider,4);

        VIEW_ID_MAP.put (R.id.location_item_divider,5);
        VIEW_ID_MAP.put (R.id.area_of_focus_divider,6);
        VIEW_ID_MAP.put (R.id.ratings_reviews_divider,7);

        VIEW_ID_MAP.put (R.id.shimmer_frame_appointments,14);
    }
        /**
         * Starts with every bit set, so hasPendingBindings reports work until the constructor's
         * invalidateAll replaces the value.
         */
        private long dirtyFlags = -1L;

    /**
     * Binding for slot 10. Unlike most sections it is not passed to the parent constructor, so
     * this class tracks it itself and must include it in every invalidate, lifecycle, execute and
     * pending check.
     */
    private final DoctorDetailsFooterBinding locationSection;

    private final LinearLayout doctorLayout;
    /**
     * Binding for slot 12, handled the same way as locationSection.
     */
    private final DoctorDetailsBinding focusSection;

    // Reused listener instance handed to the no-appointments view
    private RetryAction retryAction;

    public DoctorDetailsScheduleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, INCLUDES, VIEW_ID_MAP));
    }

    private DoctorDetailsScheduleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 14 observed fields, one per case in onFieldChange. The arguments must follow the
        // parent constructor's parameter order, because several share a type.
        super(bindingComponent, root, 14
                , (View) bindings[6]
                , (NoAppointmentsView) bindings[2]
                , (AvailableAppointmentsView2) bindings[3]
                , (ShimmerDoctorDetailsBinding) bindings[11]
                , (FrameLayout) bindings[0]
                , (DoctorRatingsBinding2) bindings[13]
                , (View) bindings[5]
                , (View) bindings[7]
                , (View) bindings[4]
                , (ShimmerFrame) bindings[14]
                , (DoctorLocationsBinding) bindings[9],
                (WidgetBaseBinding) bindings[8]);
        this.noAppointments.setTag(null);
        this.availableAppointments.setTag(null);
        this.setContainedBinding(this.header);
        this.container.setTag(null);
        this.setContainedBinding(this.loadingState);
        this.doctorLayout = (LinearLayout)bindings[1];
        this.doctorLayout.setTag(null);
        this.locationSection = (DoctorDetailsFooterBinding)bindings[10];
        this.setContainedBinding(this.locationSection);
        this.focusSection = (DoctorDetailsBinding)bindings[12];
        this.setContainedBinding(this.focusSection);
        this.setContainedBinding(this.footer);
        this.setContainedBinding(this.banner);
        this.setRootTag(root);
        // Must run last, after locationSection and focusSection are assigned, because
        // invalidateAll calls invalidateAll on each section and would fail on a null field.
        this.invalidateAll();
    }

    /**
     * Local field 12, registered in executeBindings to the model's error-count LiveData. Bit
     * 0x1000 reruns the 0xD000 mask that sets the no-appointments visibility.
     */
    private boolean onChangeVisibleCount (MutableLiveData<Integer> visibleCount, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1000;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 0, the error-message list. Bit 0x1 feeds the 0xC001 mask that recomputes the
     * alert text.
     */
    private boolean onChangeAlertStrings (MutableLiveData<ArrayList<String>> alertStrings, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 13, the progress-visibility LiveData. Bit 0x2000 drives the 0xE000 mask for the
     * appointments view and its divider.
     */
    private boolean onChangeLoadingState (MutableLiveData<Integer> loadingState, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2000;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 3, the selected times. Bit 0x8 reruns the 0xC008 times binding.
     */
    private boolean onChangeTimes (MutableLiveData<List<Time>> times, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 11, the selected date. Bit 0x800 reruns the 0xC800 date binding.
     */
    private boolean onChangeDate (MutableLiveData<SchedulingDate> date, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized (this) {
                dirtyFlags |= 0x800;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 5, the schedule-visibility LiveData, which is applied to locationSection's root
     * under mask 0xC020.
     */
    private boolean onChangeCount (MutableLiveData<Integer> alertsCount, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 9, the area-of-focus divider visibility, applied under mask 0xC200.
     */
    private boolean onChangeTotalCount(LiveData<Integer> totalCount, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized (this) {
                dirtyFlags |= 0x200;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 7, the education visibility, applied to focusSection's root under mask 0xC080.
     */
    private boolean onChangeErrorCount (LiveData<Integer> errorCount, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 4, the ratings divider visibility, applied under mask 0xC010.
     */
    private boolean onChangeLoadingFlag (LiveData<Integer> loadingFlag, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 10, the retry visibility, shared by divider1 and the banner under mask 0xC400.
     */
    private boolean onChangeLocationFlag (LiveData<Integer> locationFlag, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized (this) {
                dirtyFlags |= 0x400;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 8. Like fields 1, 2 and 6, it receives an included binding rather than a
     * LiveData, and returning true asks the framework to schedule a rebind.
     */
    private boolean onChangeDoctorModel (ShimmerDoctorDetailsBinding doctorModel, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeScheduleModel (DoctorRatingsBinding2 scheduleModel, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFocusModel (DoctorLocationsBinding focusModel, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDividerModel (WidgetBaseBinding dividerModel, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40;
            }
            return true;
        }
        return false;
    }

    /**
     * Assigns 0x8000 and drops any other bits, since every mask includes that bit. Each section is
     * invalidated as well, so the whole tree refreshes in one pass.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8000;
        }
        banner.invalidateAll();
        footer.invalidateAll();
        locationSection.invalidateAll();
        header.invalidateAll();
        focusSection.invalidateAll();
        loadingState.invalidateAll();
        requestRebind();
    }

    /**
     * Each case number is a local field id and must match the index passed to
     * updateLiveDataRegistration for the same LiveData. For example, registration 4 reaches case 4
     * and sets 0x10, and only the 0xC010 mask then updates divider2. Renumbering one side without
     * the other routes a change to the wrong bit and leaves its view stale.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeAlertStrings((MutableLiveData) object, fieldId);
            case 1:
                return onChangeScheduleModel((DoctorRatingsBinding2) object, fieldId);
            case 2:
                return onChangeFocusModel((DoctorLocationsBinding) object, fieldId);
            case 3:
                return onChangeTimes((MutableLiveData) object, fieldId);
            case 4:
                return onChangeLoadingFlag((LiveData) object, fieldId);
            case 5:
                return onChangeCount((MutableLiveData) object, fieldId);
            case 6:
                return onChangeDividerModel((WidgetBaseBinding) object, fieldId);
            case 7:
                return onChangeErrorCount((LiveData) object, fieldId);
            case 8:
                return onChangeDoctorModel((ShimmerDoctorDetailsBinding) object, fieldId);
            case 9:
                return onChangeTotalCount((LiveData) object, fieldId);
            case 10:
                return onChangeLocationFlag((LiveData) object, fieldId);
            case 11:
                return onChangeDate((MutableLiveData) object, fieldId);
            case 12:
                return onChangeVisibleCount((MutableLiveData) object, fieldId);
            case 13:
                return onChangeLoadingState((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * The sections bind LiveData of their own, so they need the same owner; without one, their
     * LiveData updates would not be observed.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.banner.setLifecycleOwner(lifecycleOwner);
        this.footer.setLifecycleOwner(lifecycleOwner);
        this.locationSection.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
        this.focusSection.setLifecycleOwner(lifecycleOwner);
        this.loadingState.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Bit 0x4000 is in every mask, so a new model rereads every LiveData, re-registers observers
     * against it and rebinds every section.
     */
    @Override
    public void setDetails (DoctorDetailsViewModel details) {
        this.mDetails = details;
        synchronized (this) {
            dirtyFlags |= 0x4000;
        }
        notifyPropertyChanged (ScheduleBR.details);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long pending;
        boolean hasAlerts;
        int alertsVisible;
        ArrayList<String> alerts;
        synchronized(this) {
            // Snapshots and clears the flags under the lock, so changes that arrive during the
            // pass set new bits for the next one.
            pending = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        DoctorDetailsViewModel doctorDetails = this.mDetails;
        List<Time> times = null;
        int educationVisibility = 0;
        int ratingsDividerVisibility = 0;
        int areaOfFocusDividerVisibility = 0;
        String alertText = null;
        int errorCount = 0;
        int progressVisibility = 0;
        int scheduleVisibility = 0;
        int retryVisibility = 0;
        SchedulingDate date = null;
        RetryAction retryAction1 = null;
        // 0xFEB9 is the union of every LiveData bit with 0xC000. If none of these bits is set,
        // every later block is skipped too, and only the sections' own bindings run.
        if ((pending & 65209L) != 0L) {
            if ((pending & 49153L) != 0L) {
                LiveData<ArrayList<String>> alertStrings = doctorDetails != null ? doctorDetails.getErrorMessages() : null;
                updateLiveDataRegistration(0, alertStrings);
                if (alertStrings != null) {
                    alerts = alertStrings.getValue();
                } else {
                    alerts = null;
                }

                // A null LiveData or a null list counts as zero alerts.
                alertsVisible = (alerts != null ? alerts.size() : 0);

                hasAlerts = alertsVisible > 0;

                if ((pending & 49153L) != 0L) {
                    // Records the outcome in bits 0x20000 and 0x10000, above the field bits, so
                    // the text step below knows whether a first message exists.
                    if (hasAlerts) {
                        pending |= 131072L;
                    } else {
                        pending |= 65536L;
                    }
                }
            } else {
                hasAlerts = false;
                alerts = null;
                alertsVisible = 0;
            }

            if ((pending & 50832L) != 0L) {
                // The view state is read once and shared by the four visibility lookups that
                // follow, each guarded by its own bit.
                DoctorDetailsViewState detailsViewState = doctorDetails != null ? doctorDetails.getDetailsViewState() : null;
                if ((pending & 49168L) != 0L) {
                    LiveData<Integer> ratingsDividerVisibilityData = detailsViewState != null ? detailsViewState.getRatingsDividerVisibility() : null;
                    updateLiveDataRegistration(4, ratingsDividerVisibilityData);
                    // safeUnbox gives 0 for a missing value, and 0 is View.VISIBLE, so a null
                    // model or an empty LiveData leaves the matching view shown.
                    ratingsDividerVisibility = ViewDataBinding.safeUnbox(ratingsDividerVisibilityData != null ? ratingsDividerVisibilityData.getValue() : null);
                }

                if ((pending & 49280L) != 0L) {
                    LiveData<Integer> educationVisibilityData = detailsViewState != null ? detailsViewState.getEducationVisibility() : null;
                    updateLiveDataRegistration(7, educationVisibilityData);
                    educationVisibility = ViewDataBinding.safeUnbox(educationVisibilityData != null ? educationVisibilityData.getValue() : null);
                }

                if ((pending & 49664L) != 0L) {
                    LiveData<Integer> areaOfFocusDividerVisibilityData = detailsViewState != null ? detailsViewState.getAreaOfFocusDividerVisibility() : null;
                    updateLiveDataRegistration(9, areaOfFocusDividerVisibilityData);
                    areaOfFocusDividerVisibility = ViewDataBinding.safeUnbox(areaOfFocusDividerVisibilityData != null ? areaOfFocusDividerVisibilityData.getValue() : null);
                }

                if ((pending & 50176L) != 0L) {
                    LiveData<Integer> retryVisibilityData = detailsViewState != null ? detailsViewState.getRetryVisibility() : null;
                    updateLiveDataRegistration(10, retryVisibilityData);
                    retryVisibility = ViewDataBinding.safeUnbox(retryVisibilityData != null ? retryVisibilityData.getValue() : null);
                }
            }

            if ((pending & 49152L) != 0L) {
                if (doctorDetails != null) {
                    // The same RetryAction is reused across passes, and bind swaps in the current
                    // model, so the listener given to the view calls the model bound in this pass.
                    if (this.retryAction == null) {
                        retryAction1 = new RetryAction();
                        this.retryAction = retryAction1;
                    } else {
                        retryAction1 = this.retryAction;
                    }
                    retryAction1 = retryAction1.bind(doctorDetails);
                }
            }

            if ((pending & 49160L) != 0L) {
                // Times and date are passed on as read, including null, to the appointment view
                // helpers below.
                LiveData<List<Time>> timeSlots = doctorDetails != null ? doctorDetails.getSelectedTimes() : null;
                updateLiveDataRegistration(3, timeSlots);
                if (timeSlots != null) {
                    times = timeSlots.getValue();
                }
            }

            if ((pending & 49184L) != 0L) {
                LiveData<Integer> scheduleVisibilityData = doctorDetails != null ? doctorDetails.getScheduleVisibility() : null;
                updateLiveDataRegistration(5, scheduleVisibilityData);
                if (scheduleVisibilityData != null) {
                    scheduleVisibility = ViewDataBinding.safeUnbox(scheduleVisibilityData.getValue());
                }
            }

            if ((pending & 51200L) != 0L) {
                LiveData<SchedulingDate> appointmentDate = doctorDetails != null ? doctorDetails.getSelectedDate() : null;
                updateLiveDataRegistration(11, appointmentDate);
                if (appointmentDate != null) {
                    date = appointmentDate.getValue();
                }
            }

            if ((pending & 53248L) != 0L) {
                LiveData<Integer> errorCountData = doctorDetails != null ? doctorDetails.getErrorCount() : null;
                updateLiveDataRegistration(12, errorCountData);
                if (errorCountData != null) {
                    errorCount = ViewDataBinding.safeUnbox(errorCountData.getValue());
                }
            }

            if ((pending & 57344L) != 0L) {
                LiveData<Integer> progressVisibilityData = doctorDetails != null ? doctorDetails.getProgressVisibility() : null;
                updateLiveDataRegistration(13, progressVisibilityData);
                if (progressVisibilityData != null) {
                    progressVisibility = ViewDataBinding.safeUnbox(progressVisibilityData.getValue());
                }
            }
        } else {
            hasAlerts = false;
            alerts = null;
            alertsVisible = 0;
            errorCount = 0;
            progressVisibility = 0;
            retryVisibility = 0;
            ratingsDividerVisibility = 0;
            educationVisibility = 0;
            areaOfFocusDividerVisibility = 0;
            scheduleVisibility = 0;
            times = null;
            date = null;
        }

        // Only the first message is used; with two messages in the list, the second is never
        // shown.
        if ((pending & 131072L) != 0L && alerts != null) {
            alertText = alerts.get(0);
        }

        // When the list is null or empty, an empty string replaces any message left from an
        // earlier pass.
        if ((pending & 49153L) != 0L) {
            if (!hasAlerts) {
                alertText = "";
            }
        } else {
            alertText = null;
        }

        if ((pending & 49664L) != 0L) {
            root.setVisibility(areaOfFocusDividerVisibility);
        }

        // Only a new model or a full invalidate reaches this block. The no-appointments action,
        // the available-appointments view and all six sections receive the model, and a null model
        // passes a null listener.
        if ((pending & 49152L) != 0L) {
            DoctorDetailsBindingAdapters.setNoAppointmentsActionEnabled(noAppointments, doctorDetails);
            NoAppointmentsClickKt.setActionClickListener(noAppointments, retryAction1);

            AppointmentViewModel.bindViewModel(availableAppointments, doctorDetails);
            header.setDoctorDetails(doctorDetails);

            loadingState.setDoctorDetails(doctorDetails);

            locationSection.setDoctorDetails(doctorDetails);

            focusSection.setViewModel(doctorDetails);

            footer.setViewModel(doctorDetails);

            banner.setWidget(doctorDetails);
        }

        if ((pending & 53248L) != 0L) {
            // The error-count integer is applied directly as a visibility, so the model has to
            // supply View constants such as View.GONE (8).
            this.noAppointments.setVisibility(errorCount);
        }

        if ((pending & 49153L) != 0L) {
            this.noAppointments.setErrorText(alertText);
        }

        if ((pending & 57344L) != 0L) {
            // One progress value controls both the appointment list and divider3.
            this.availableAppointments.setVisibility(progressVisibility);
            this.divider3.setVisibility(progressVisibility);
        }

        if ((pending & 49160L) != 0L) {
            AppointmentViewModel.bindCurrentTimes(this.availableAppointments, times);
        }

        if ((pending & 51200L) != 0L) {
            AppointmentViewModel.bindCurrentDate(this.availableAppointments, date);
        }

        if ((pending & 49184L) != 0L) {
            this.locationSection.getRoot().setVisibility(scheduleVisibility);
        }

        if ((pending & 49280L) != 0L) {
            this.focusSection.getRoot().setVisibility(educationVisibility);
        }

        if ((pending & 49168L) != 0L) {
            this.divider2.setVisibility(ratingsDividerVisibility);
        }

        if ((pending & 50176L) != 0L) {
            this.divider1.setVisibility(retryVisibility);
            // divider1 and the banner's root share the retry visibility.
            this.banner.getRoot().setVisibility(retryVisibility);
        }

        // The sections run after the steps above, so the models and visibilities just set are
        // applied in this same pass rather than waiting for each section's own rebind.
        ViewDataBinding.executeBindingsOn(this.banner);
        ViewDataBinding.executeBindingsOn(this.footer);
        ViewDataBinding.executeBindingsOn(this.locationSection);
        ViewDataBinding.executeBindingsOn(this.header);
        ViewDataBinding.executeBindingsOn(this.focusSection);
        ViewDataBinding.executeBindingsOn(this.loadingState);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }

        // Checks each of the six sections in turn and stops at the first one with pending work.
        if (this.banner.hasPendingBindings()) {
            return true;
        } else if (this.footer.hasPendingBindings()) {
            return true;
        } else if (this.locationSection.hasPendingBindings()) {
            return true;
        } else if (this.header.hasPendingBindings()) {
            return true;
        } else if (this.focusSection.hasPendingBindings()) {
            return true;
        } else if (this.loadingState.hasPendingBindings()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Adapts the model to a Kotlin no-argument function for the no-appointments action; invoking
     * it calls callDoctorPhone on the bound model.
     */
    public static class RetryAction implements Function0<Unit> {

        private DoctorDetailsViewModel detailsModel;

        public RetryAction bind(DoctorDetailsViewModel value) {
            this.detailsModel = value;
            // Returning null for a null model lets the caller give the view no listener at all.
            return value == null ? null : this;
        }

        @Override
        public Unit invoke () {
            detailsModel.callDoctorPhone();
            return null;
        }
    }

    /**
     * Only ScheduleBR.details is accepted, and other ids return false. The value is cast to
     * DoctorDetailsViewModel, so a value of another type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        if (com.melveria.schedule.ScheduleBR.details == variableId) {
            setDetails((DoctorDetailsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
