/*
 * Binds a reschedule screen to two variables. An AppointmentInfo fills the doctor photo and name,
 * the location block and the date/time title. A RescheduleAppointmentsViewModel drives the
 * appointments view, its times and date, the retry and no-appointments states, and the call
 * action. Setters and four observed LiveData (retry, times, date, empty) only set bits in
 * mDirtyFlags. executeBindings takes and clears those bits, then updates each group of views only
 * when its mask overlaps them. An included view_network_retry layout is kept in step through
 * invalidateAll, setLifecycleOwner, hasPendingBindings and executeBindingsOn.
 */
package com.melveria.schedule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.melveria.core.databinding.BindingAdapters;
import com.melveria.core.model.schedule.SchedulingDate;
import com.melveria.core.model.schedule.Time;
import com.melveria.core.model.schedule.reschedule.AppointmentInfo;
import com.melveria.core.model.schedule.reschedule.LocationData;
import com.melveria.core.model.schedule.reschedule.ProviderData;
import com.melveria.core.util.PresentationUtil;
import com.melveria.schedule.ScheduleBR;
import com.melveria.schedule.R;
import com.melveria.schedule.generated.callback.CallbackClickListener;
import com.melveria.schedule.reschedule.AppointmentDateTimeViewKt;
import com.melveria.schedule.reschedule.RescheduleAppointmentsViewModel;
import com.melveria.schedulecomponents.appointment.AppointmentViewModel;
import com.melveria.schedulecomponents.databinding.WidgetBaseBinding;
import com.melveria.schedulecomponents.widgets.NoAppointmentsClickKt;

import java.util.List;

public class RescheduleAppointmentBinding extends RescheduleAppointmentsBinding  implements CallbackClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twenty-three binding slots. Slot 1, the content ConstraintLayout, holds the
        // view_network_retry include at slot 15. The ids below place views without expressions in
        // slots 10 to 14 and 16 to 22.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(1, new String[] {"view_network_retry"}, new int[] {15}, new int[] {com.melveria.schedulecomponents.R.layout.view_network_retry});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.divider_1, 11);
        sViewsWithIds.put(R.id.divider_retry, 12);
        sViewsWithIds.put(R.id.divider_2, 13);
        sViewsWithIds.put(R.id.divider_3, 14);
        sViewsWithIds.put(R.id.layout_background, 16);
        sViewsWithIds.put(R.id.group_doctor_info, 17);
        sViewsWithIds.put(R.id.image_schedule, 18);
        sViewsWithIds.put(R.id.group_current_appointment, 19);
        sViewsWithIds.put(R.id.text_view_current_appointment, 20);
        sViewsWithIds.put(R.id.group_call_reschedule, 21);
        sViewsWithIds.put(R.id.text_view_call_title, 22);
    }
    /**
     * Created lazily on the first pass that has a view model and reused afterwards. Each pass only
     * swaps the view model it holds.
     */
    private CallRescheduleAction callRescheduleAction;
    /**
     * Bit layout: 0x1 included binding, 0x2 retry LiveData, 0x4 times, 0x8 date, 0x10 empty
     * LiveData, 0x20 appointmentInfo, 0x40 viewModel, 0x80 full invalidation. Starts as all ones
     * so hasPendingBindings is true before the first pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mContentLayout;
    @NonNull
    private final View.OnClickListener mCallbackClickListener;

    public RescheduleAppointmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    /**
     * LiveData changes arrive with the catch-all field id. Each of these handlers sets only its
     * own bit, so one LiveData change rebinds only the views whose masks include that bit.
     */
    private boolean onChangeViewModelAvailableTimes(androidx.lifecycle.MutableLiveData<List<Time>> ViewModelAvailableTimes, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedDate(androidx.lifecycle.MutableLiveData<SchedulingDate> ViewModelSelectedDate, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyVisible(androidx.lifecycle.MutableLiveData<Boolean> ViewModelEmptyVisible, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRetryVisible(androidx.lifecycle.MutableLiveData<Boolean> ViewModelRetryVisible, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyStateBinding(WidgetBaseBinding EmptyStateBinding, int fieldId) {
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
                // 0x80 is in every mask of executeBindings, so it alone rebinds every view. The
                // included binding is invalidated too, so it redraws in the same pass.
                mDirtyFlags = 0x80L;
        }
        emptyStateBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyStateBinding((WidgetBaseBinding) object, fieldId);
            case 1 :
                return onChangeViewModelRetryVisible((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelAvailableTimes((androidx.lifecycle.MutableLiveData<List<Time>>) object, fieldId);
            case 3 :
                return onChangeViewModelSelectedDate((androidx.lifecycle.MutableLiveData<SchedulingDate>) object, fieldId);
            case 4 :
                return onChangeViewModelEmptyVisible((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so the included layout observes its LiveData with the same lifecycle owner as
        // this binding.
        emptyStateBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setAppointmentInfo(@Nullable AppointmentInfo AppointmentInfo) {
        this.appointmentInfo = AppointmentInfo;
        synchronized(this) {
            // 0x20 reaches only the 0xa0 blocks: photo, location, title and affiliation text.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(ScheduleBR.appointmentInfo);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable RescheduleAppointmentsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x40 reaches every block that reads the view model (masks 0xc0, 0xc2, 0xc4, 0xc8,
            // 0xd0, 0xd2) but not the appointmentInfo views.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(ScheduleBR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        RescheduleAppointmentsViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;

        // Clicks on dateText reach here through callback id 1. With no view model the click is
        // dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onPhoneNumberClicked(callbackArg_0);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that lands mid-pass sets new bits
            // and triggers another pass. Later steps add result bits only to this local copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AppointmentInfo appointmentInfo = this.appointmentInfo;
        RescheduleAppointmentsViewModel viewModel = this.viewModel;
        String appointmentInfoLocationName1 = null;
        String appointmentInfoLocationAddress1 = null;
        String appointmentInfoLocationPhoneNumber = null;
        String appointmentInfoProviderName = null;
        String appointmentInfoProviderPhotoUrl = null;
        boolean appointmentInfoLocationNameIsNull = false;
        boolean appointmentInfoLocationAddressIsNull = false;

        // 0xa0 means appointmentInfo was set or everything was invalidated. A null
        // AppointmentInfo, Location or Provider leaves the matching strings null.
        if ((dirtyFlags & 0xa0L) != 0) {
            LocationData appointmentInfoLocation = null;
            ProviderData appointmentInfoProvider = null;
            String appointmentInfoLocationPhoneNumber1 = null;

            if (appointmentInfo != null) {
                // read appointmentInfo.Location
                appointmentInfoLocation = appointmentInfo.getLocationData();
                // read appointmentInfo.Provider
                appointmentInfoProvider = appointmentInfo.getProviderData();
            }

            if (appointmentInfoLocation != null) {
                // read appointmentInfo.Location.PhoneNumber
                appointmentInfoLocationPhoneNumber1 = appointmentInfoLocation.getPhoneNumber();
                // read appointmentInfo.Location.Name
                appointmentInfoLocationName1 = appointmentInfoLocation.getName();
                // read appointmentInfo.Location.Address
                appointmentInfoLocationAddress1 = appointmentInfoLocation.getAddress();
            }

            if (appointmentInfoProvider != null) {
                // read appointmentInfo.Provider.Name
                appointmentInfoProviderName = appointmentInfoProvider.getName();
                // read appointmentInfo.Provider.PhotoUrl
                appointmentInfoProviderPhotoUrl = appointmentInfoProvider.getImageUrl();
            }

            // read PresentationUtil.formatPhoneNumber(appointmentInfo.Location.PhoneNumber)
            appointmentInfoLocationPhoneNumber = PresentationUtil.formatUsPhoneNumber(appointmentInfoLocationPhoneNumber1);
            // read appointmentInfo.Location.Name == null
            appointmentInfoLocationNameIsNull = (appointmentInfoLocationName1) == (null);
            // read appointmentInfo.Location.Address == null
            appointmentInfoLocationAddressIsNull = (appointmentInfoLocationAddress1) == (null);
            // These branch bits go only into the local copy, so they last just for this pass.
            if(appointmentInfoLocationNameIsNull) {
                    dirtyFlags |= 0x800L;
            }
            else {
                    dirtyFlags |= 0x400L;
            }
            if((dirtyFlags & 0xa0L) != 0) {
                if(appointmentInfoLocationAddressIsNull) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
        }

        Boolean viewModelRetryVisibleValue = null;
        LiveData<Boolean> viewModelRetryVisible = null;
        boolean viewModelRetryVisibleBoolean = false;
        int viewModelRetryVisibleViewVisible = 0;
        List<Time> viewModelAvailableTimesValue = null;
        SchedulingDate viewModelSelectedDateValue = null;
        boolean viewModelHasPhoneNumberValue = false;
        CallRescheduleAction viewModelCallRescheduleAction = null;
        boolean viewModelEmptyVisibleBoolean = false;
        int viewModelEmptyVisibleViewGone = 0;

        // 0xde covers every bit that touches a view-model value. For example, a change to the
        // selected date alone (0x8) runs only the 0xc8 block inside.
        if ((dirtyFlags & 0xdeL) != 0) {

                if((dirtyFlags & 0xc2L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getRetryVisible()
                        viewModelRetryVisible = viewModel.getRetryVisible();
                    }
                    // Slot 1 is re-registered each time this block runs, so a replaced view model
                    // moves the observer to its own LiveData. A null view model registers null.
                    updateLiveDataRegistration(1, viewModelRetryVisible);

                    if (viewModelRetryVisible != null) {
                        // read viewModel.getRetryVisible().getValue()
                        viewModelRetryVisibleValue = viewModelRetryVisible.getValue();
                    }
                    // read safeUnbox(viewModel.getRetryVisible().getValue())
                    viewModelRetryVisibleBoolean = ViewDataBinding.safeUnbox(viewModelRetryVisibleValue);
                    // safeUnbox maps a null Boolean to false. A false value later makes the retry
                    // include GONE, and true makes it VISIBLE.
                    if(viewModelRetryVisibleBoolean) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }

                    // read safeUnbox(viewModel.getRetryVisible().getValue()) ? View.VISIBLE : View.GONE
                    viewModelRetryVisibleViewVisible = ((viewModelRetryVisibleBoolean) ? (View.VISIBLE) : (View.GONE));
                }

                if((dirtyFlags & 0xc4L) != 0) {
                    LiveData<List<Time>> viewModelAvailableTimes = null;
                    // Times come from getSelectedTimes and are observed in slot 2. The date below
                    // uses slot 3.
                    if (viewModel != null) {
                        // read viewModel.getSelectedTimes()
                        viewModelAvailableTimes = viewModel.getSelectedTimes();
                    }
                    updateLiveDataRegistration(2, viewModelAvailableTimes);

                    if (viewModelAvailableTimes != null) {
                        // read viewModel.getSelectedTimes().getValue()
                        viewModelAvailableTimesValue = viewModelAvailableTimes.getValue();
                    }
                }

                if((dirtyFlags & 0xc8L) != 0) {
                    LiveData<SchedulingDate> viewModelSelectedDate = null;
                    if (viewModel != null) {
                        // read viewModel.getSelectedDate()
                        viewModelSelectedDate = viewModel.getSelectedDate();
                    }
                    updateLiveDataRegistration(3, viewModelSelectedDate);

                    if (viewModelSelectedDate != null) {
                        // read viewModel.getSelectedDate().getValue()
                        viewModelSelectedDateValue = viewModelSelectedDate.getValue();
                    }
                }

                // Runs only on a new view model or invalidation, and only with a view model.
                // Otherwise hasPhoneNumber stays false and the action stays null, so the
                // no-appointments button is disabled and gets a null listener.
                if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
                    // read viewModel.hasPhoneNumber()
                    viewModelHasPhoneNumberValue = viewModel.hasPhoneNumber();

                    // withViewModel returns the same instance for a non-null view model, so one
                    // action object serves every pass.
                    viewModelCallRescheduleAction = (((this.callRescheduleAction == null) ? (this.callRescheduleAction = new CallRescheduleAction()) : this.callRescheduleAction)).withViewModel(viewModel);
                }

                if((dirtyFlags & 0xd2L) != 0) {
                    LiveData<Boolean> viewModelEmptyVisible = null;
                    if (viewModel != null) {
                        // read viewModel.getEmptyVisible()
                        viewModelEmptyVisible = viewModel.getEmptyVisible();
                    }
                    updateLiveDataRegistration(4, viewModelEmptyVisible);

                    // read safeUnbox(viewModel.getEmptyVisible().getValue())
                    viewModelEmptyVisibleBoolean = ViewDataBinding.safeUnbox(viewModelEmptyVisible != null ? viewModelEmptyVisible.getValue() : null);
                    // Bits 0x4000/0x8000 and 0x10000/0x20000 record the empty value for this pass.
                    // 0x10000 (empty false within 0xd2) is tested below to decide whether the
                    // retry value must be read again.
                    if ((dirtyFlags & 0xd0L) != 0) {
                        if(viewModelEmptyVisibleBoolean) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                    if((dirtyFlags & 0xd2L) != 0) {
                        if(viewModelEmptyVisibleBoolean) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }

                    // read safeUnbox(viewModel.getEmptyVisible().getValue()) ? View.VISIBLE : View.GONE
                    if ((dirtyFlags & 0xd0L) != 0 && !viewModelEmptyVisibleBoolean) {
                        // GONE only when an empty-related bit (0xd0) is set and the value is
                        // false. In a pass started by the retry bit alone, the VISIBLE fallback is
                        // computed but not applied, since noAppointmentsView is only updated under
                        // 0xd0.
                        viewModelEmptyVisibleViewGone = View.GONE;
                    }
                    else {
                        viewModelEmptyVisibleViewGone = View.VISIBLE;
                    }
                }
        }

        // the retry state is only read again when the empty state is not shown
        if ((dirtyFlags & 0x10000L) != 0) {
            // When only the empty LiveData changed (0x10), the 0xc2 block was skipped and the
            // retry value is still false by default, so it is fetched here. With a null view model
            // it falls back to the earlier LiveData or value.
            LiveData<Boolean> viewModelRetryVisible1 = viewModel != null ? viewModel.getRetryVisible() : viewModelRetryVisible;
            updateLiveDataRegistration(1, viewModelRetryVisible1);
            viewModelRetryVisibleBoolean = ViewDataBinding.safeUnbox(viewModelRetryVisible1 != null ? viewModelRetryVisible1.getValue() : viewModelRetryVisibleValue);
            // Same bookkeeping as the 0xc2 block, applied only when that block's mask is dirty.
            if((dirtyFlags & 0xc2L) != 0) {
                if(viewModelRetryVisibleBoolean) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }

        String appointmentInfoLocationAddress = null;
        String appointmentInfoLocationName = null;
        // A null location name or address becomes an empty string before reaching locationLayout.
        // The formatted phone number and the provider name pass on as computed.
        if ((dirtyFlags & 0xa0L) != 0) {
            // read appointmentInfo.Location.Address == null ? "" : appointmentInfo.Location.Address
            appointmentInfoLocationAddress = ((appointmentInfoLocationAddressIsNull) ? ("") : (appointmentInfoLocationAddress1));
            // read appointmentInfo.Location.Name == null ? "" : appointmentInfo.Location.Name
            appointmentInfoLocationName = ((appointmentInfoLocationNameIsNull) ? ("") : (appointmentInfoLocationName1));
        }

        int viewModelRetryOrEmptyVisibleViewGone = 0;
        // Empty true forces the combined flag true, so the header divider and shimmer go GONE
        // whatever retry says. Empty false with retry false leaves them VISIBLE, and empty false
        // with retry true hides them.
        if((dirtyFlags & 0xd2L) != 0) {
            if(viewModelEmptyVisibleBoolean) {
                    viewModelRetryVisibleBoolean = true;
            }
            if(viewModelRetryVisibleBoolean) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }

            // hidden while either the retry or the empty state is shown
            viewModelRetryOrEmptyVisibleViewGone = ((viewModelRetryVisibleBoolean) ? (View.GONE) : (View.VISIBLE));
        }

        if ((dirtyFlags & 0xc0L) != 0) {
            // These four calls depend only on the view model reference, so they run on 0xc0 (new
            // view model or invalidation). The included layout receives the view model as its
            // widget.
            AppointmentViewModel.bindViewModel(this.appointmentsView, viewModel);
            this.emptyStateBinding.setWidget(viewModel);
            NoAppointmentsClickKt.setActionClickListener(this.noAppointmentsView, viewModelCallRescheduleAction);
            this.noAppointmentsView.setActionButtonEnabled(viewModelHasPhoneNumberValue);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            AppointmentViewModel.bindCurrentTimes(this.appointmentsView, viewModelAvailableTimesValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            AppointmentViewModel.bindCurrentDate(this.appointmentsView, viewModelSelectedDateValue);
        }
        if ((dirtyFlags & 0xd2L) != 0) {
            this.headerDivider.setVisibility(viewModelRetryOrEmptyVisibleViewGone);
            this.shimmerFrame.setVisibility(viewModelRetryOrEmptyVisibleViewGone);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            // The doctor placeholder drawable, loaded from the image view's own context, is passed
            // for both drawable arguments. The photo URL is passed through even when null.
            BindingAdapters.loadImage(this.doctorImage, appointmentInfoProviderPhotoUrl, AppCompatResources.getDrawable(this.doctorImage.getContext(), R.drawable.img_doctor_placeholder), AppCompatResources.getDrawable(this.doctorImage.getContext(), R.drawable.img_doctor_placeholder), false, null, false, false, false);
            this.locationLayout.setLocationAddress(appointmentInfoLocationAddress);
            this.locationLayout.setLocationName(appointmentInfoLocationName);
            this.locationLayout.setLocationPhoneNumber(appointmentInfoLocationPhoneNumber);
            // setDateTimeText receives the whole AppointmentInfo, which may be null.
            AppointmentDateTimeViewKt.setDateTimeText(this.titleText, appointmentInfo);
            TextViewBindingAdapter.setText(this.affiliationText, appointmentInfoProviderName);
        }
        if ((dirtyFlags & 0x80L) != 0) {
            // Attached only on invalidation. handleClick reads viewModel at click time, so a new
            // view model needs no new listener.
            this.dateText.setOnClickListener(mCallbackClickListener);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            // The root of the view_network_retry include is VISIBLE when retryVisible is true,
            // otherwise GONE.
            this.emptyStateBinding.getRoot().setVisibility(viewModelRetryVisibleViewVisible);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            this.noAppointmentsView.setVisibility(viewModelEmptyVisibleViewGone);
        }
        // Runs after setWidget above, so the included layout binds the new view model in this same
        // pass.
        executeBindingsOn(emptyStateBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here too.
        if (emptyStateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    private RescheduleAppointmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five observable slots, 0 to 4, matching the cases of onFieldChange.
        super(bindingComponent, root, 5
            , (com.melveria.schedulecomponents.widgets.AvailableAppointmentsView2) bindings[8]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[12]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[21]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[19]
            , (androidx.constraintlayout.helper.widget.Flow) bindings[17]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.FrameLayout) bindings[16]
            , (com.melveria.core.widgets.location.LocationLayout) bindings[5]
            , (com.melveria.core.widgets.shimmerframe.ShimmerFrame) bindings[7]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.view.View) bindings[10]
            , (WidgetBaseBinding) bindings[15]
            , (com.melveria.schedulecomponents.widgets.NoAppointmentsView) bindings[6]
            );
        this.appointmentsView.setTag(null);
        this.doctorImage.setTag(null);
        this.locationLayout.setTag(null);
        // bindings[0] and bindings[1], the root LinearLayout and the content ConstraintLayout, are
        // kept as private fields rather than passed to the superclass.
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mContentLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mContentLayout.setTag(null);
        this.shimmerFrame.setTag(null);
        this.titleText.setTag(null);
        this.dateText.setTag(null);
        this.affiliationText.setTag(null);
        // Links the included retry binding to this binding as its container.
        setContainedBinding(this.emptyStateBinding);
        this.noAppointmentsView.setTag(null);
        setRootTag(root);
        // The single callback, id 1, serves dateText. invalidateAll runs last, so the first pass
        // covers everything.
        mCallbackClickListener = new CallbackClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Handed to setActionClickListener as a Kotlin no-argument function. invoke forwards to the
     * held view model's dialPhoneNumber.
     */
    public static class CallRescheduleAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
        private RescheduleAppointmentsViewModel viewModel;
        @java.lang.Override
        public kotlin.Unit invoke() {
            viewModel.dialPhoneNumber();
            return null;
        }

        /**
         * Stores the view model even when null but returns null in that case, so callers get a
         * usable action only with a view model.
         */
        public CallRescheduleAction withViewModel(RescheduleAppointmentsViewModel ViewModel) {
            viewModel = ViewModel;
            return ((ViewModel == null) ? null : this);
        }

    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Accepts the appointmentInfo and viewModel ids. Any other id returns false without
        // changing state.
        if (com.melveria.schedule.ScheduleBR.appointmentInfo == variableId) {
            setAppointmentInfo((AppointmentInfo) variable);
        }         else if (com.melveria.schedule.ScheduleBR.viewModel == variableId) {
            setViewModel((RescheduleAppointmentsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
