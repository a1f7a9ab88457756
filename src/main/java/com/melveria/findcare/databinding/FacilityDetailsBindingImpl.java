/*
 * Binds a facility-details screen to a FacilityDetailsViewModel through one bit set, mDirtyFlags.
 * The view model and observed LiveData values set bits in it, and executeBindings later reads and
 * clears those bits to update only the affected views and the three included bindings. Each
 * LiveData the view model exposes is registered under a local field id, and a change to it comes
 * back through onFieldChange, which maps that id to one bit. Clicks reach the view model in two
 * ways: four ClickCallback instances route to handleClick by id, and two reusable listener classes
 * carry the current view model. The constructor ends with invalidateAll, so the first pass binds
 * everything, and later passes touch only the groups whose bits were set.
 */
package com.melveria.findcare.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melveria.core.databinding.AlertBinding;
import com.melveria.core.databinding.BindingAdapters;
import com.melveria.core.model.carenow.Facility;
import com.melveria.core.model.carenow.FacilityService;
import com.melveria.core.widgets.location.LocationLayout;
import com.melveria.findcare.FindCareConstants;
import com.melveria.findcare.R;
import com.melveria.findcare.details.FacilityDetailsViewModel;
import com.melveria.findcare.details.FacilityDetailsViews;
import com.melveria.findcare.generated.callback.ClickCallback;

import java.util.List;

public class FacilityDetailsBindingImpl extends FragmentFacilityDetailsBinding implements ClickCallback.ClickHandler {

    /**
     * Describes the three layouts included inside view slot 1, the LinearLayout kept as
     * mRootContainer, with their bindings placed in slots 18, 19 and 20 of the 37-slot view array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the same array for views located by id rather than by tag,
     * covering slots 15 to 17 and 21 to 36.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Guarded by synchronizing on this. Bits 0x1 to 0x200 stand for local fields 0 to 9, 0x400 for
     * a new view model and 0x800 for a full rebind. The constructor sets it to -1, so every bit
     * reads dirty until invalidateAll narrows it to 0x800.
     */
    private long mDirtyFlags;
    private final LinearLayout mRootContainer;
    /**
     * Callbacks with ids 1 to 4, each created once in the constructor and attached in the 0x800
     * pass; the id selects the case in handleClick.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback3;
    /**
     * Created lazily on the first view-model pass and then reused, with withViewModel swapping the
     * model it forwards to.
     */
    private DirectionsClickListener mDirectionsClickListener;
    private PhoneClickListener mPhoneClickListener;

    static {
        // 37 is the total slot count that mapBindings fills, and it matches the size passed in the
        // public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(37);
        sIncludes.setIncludes(1, new String[]{"view_detail_alert", "view_facility_wait_time", "view_facility_hours"}, new int[]{18, 19, 20}, new int[]{com.melveria.core.R.layout.view_detail_alert, R.layout.view_facility_wait_time, R.layout.view_facility_hours});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_alert, 15);
        sViewsWithIds.put(R.id.bottom_divider, 16);
        sViewsWithIds.put(R.id.bottom_divider2, 17);
        sViewsWithIds.put(R.id.phone_icon_image_view, 21);
        sViewsWithIds.put(R.id.phone_text, 22);
        sViewsWithIds.put(R.id.directions_icon_image_view, 23);
        sViewsWithIds.put(R.id.directions_text, 24);
        sViewsWithIds.put(R.id.uber_icon_image_view, 25);
        sViewsWithIds.put(R.id.uber_text, 26);
        sViewsWithIds.put(R.id.emergency_icon_image_view, 27);
        sViewsWithIds.put(R.id.emergency_text, 28);
        sViewsWithIds.put(R.id.facility_details_location_layout, 29);
        sViewsWithIds.put(R.id.same_day_reserve_your_spot, 30);
        sViewsWithIds.put(R.id.same_day_urgent_care_title, 31);
        sViewsWithIds.put(R.id.reserve_your_spot_description, 32);
        sViewsWithIds.put(R.id.reserve_your_spot, 33);
        sViewsWithIds.put(R.id.horizontal_divider1, 34);
        sViewsWithIds.put(R.id.accepted_insurance_text_view, 35);
        sViewsWithIds.put(R.id.when_to_visit_text_view, 36);
    }

    public FacilityDetailsBindingImpl(final DataBindingComponent bindingComponent, final View contentView) {
        // mapBindings walks contentView and returns the 37-slot array, indexed as in sIncludes and
        // sViewsWithIds, which the private constructor casts into named fields.
        this(bindingComponent, contentView, ViewDataBinding.mapBindings(bindingComponent, contentView, 37, sIncludes, sViewsWithIds));
    }

    private FacilityDetailsBindingImpl(final DataBindingComponent bindingComponent, final View contentView, final Object[] otherBindingComponents) {
        // 10 matches the count of local field ids, 0 to 9, that onFieldChange dispatches.
        super(bindingComponent, contentView, 10, (TextView) otherBindingComponents[35], (ImageView) otherBindingComponents[7], (View) otherBindingComponents[16], (View) otherBindingComponents[17], (LinearLayout) otherBindingComponents[3], (ImageView) otherBindingComponents[23], (TextView) otherBindingComponents[24], (View) otherBindingComponents[15], (LinearLayout) otherBindingComponents[5], (ImageView) otherBindingComponents[27], (TextView) otherBindingComponents[28], (LocationLayout) otherBindingComponents[29], (View) otherBindingComponents[34], (View) otherBindingComponents[8], (View) otherBindingComponents[10], (View) otherBindingComponents[13], (LinearLayout) otherBindingComponents[9], (FrameLayout) otherBindingComponents[6], (LinearLayout) otherBindingComponents[0], (AlertBinding) otherBindingComponents[18], (FacilityDetailsBaseBinding) otherBindingComponents[20], (FacilityDetailsAbstractBinding) otherBindingComponents[19], (LinearLayout) otherBindingComponents[14], (FrameLayout) otherBindingComponents[11], (LinearLayout) otherBindingComponents[2], (ImageView) otherBindingComponents[21], (TextView) otherBindingComponents[22], (Button) otherBindingComponents[33], (TextView) otherBindingComponents[32], (LinearLayout) otherBindingComponents[30], (TextView) otherBindingComponents[31], (LinearLayout) otherBindingComponents[4], (ImageView) otherBindingComponents[25], (TextView) otherBindingComponents[26], (TextView) otherBindingComponents[36], (ImageView) otherBindingComponents[12]);
        this.mDirtyFlags = -1L;
        // Clears the tags on bound views now that the slot array has been built from them.
        this.headerIcon.setTag(null);
        this.hoursContainer.setTag(null);
        this.phoneContainer.setTag(null);
        this.bottomDivider.setTag(null);
        this.hoursText.setTag(null);
        this.mapContainer.setTag(null);
        this.servicesContainer.setTag(null);
        this.servicesDivider.setTag(null);
        this.typesDivider.setTag(null);
        // Attaching the included bindings as children lets this binding forward invalidation,
        // pending checks, the lifecycle owner and executeBindings to them.
        setContainedBinding(this.listHeader);
        setContainedBinding(this.hoursInfo);
        setContainedBinding(this.contactInfo);
        this.extrasFrame.setTag(null);
        this.extrasContainer.setTag(null);
        // Slot 1 has no public field; it is held here so its tag can be cleared.
        this.mRootContainer = (LinearLayout) otherBindingComponents[1];
        this.mRootContainer.setTag(null);
        this.faxContainer.setTag(null);
        this.extrasList.setTag(null);
        this.shareIcon.setTag(null);
        setRootTag(contentView);
        // Each ClickCallback carries its id back to handleClick on this binding.
        this.mCallback2 = new ClickCallback(this, 2);
        this.mCallback1 = new ClickCallback(this, 1);
        this.mCallback4 = new ClickCallback(this, 4);
        this.mCallback3 = new ClickCallback(this, 3);
        // Schedules the first full bind; without it no view would be populated until a variable
        // changed.
        invalidateAll();
    }

    /**
     * Invalidates the three included bindings as well as this one, then schedules a rebind.
     * Setting 0x800 alone is enough because every mask checked in executeBindings contains it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x800 marks a full rebind, including the static click listeners
            this.mDirtyFlags = 2048L;
        }
        this.listHeader.invalidateAll();
        this.contactInfo.invalidateAll();
        this.hoursInfo.invalidateAll();
        requestRebind();
    }

    /**
     * True if this binding has any dirty bit or any included binding still has pending work. The
     * flag is read under the same lock its writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return this.listHeader.hasPendingBindings()
                || this.contactInfo.hasPendingBindings()
                || this.hoursInfo.hasPendingBindings();
    }

    /**
     * Receives the local id under which an observable was registered. Ids 0, 2, 3, 4, 6, 7 and 9
     * are the LiveData slots registered in executeBindings, while ids 1, 5 and 8 take the included
     * binding types. The boolean result tells the caller whether the change should lead to a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelStatus((MutableLiveData<Integer>) object, fieldId);
            }
            case 1: {
                return onChangeHoursBinding((FacilityDetailsBaseBinding) object, fieldId);
            }
            case 2: {
                return onChangeViewModelUrgentStatus((MutableLiveData<Integer>) object, fieldId);
            }
            case 3: {
                return onChangeViewModelNoticeStatus((MutableLiveData<Integer>) object, fieldId);
            }
            case 4: {
                return onChangeViewModelAlertStatus((MutableLiveData<Integer>) object, fieldId);
            }
            case 5: {
                return onChangeAlertBinding((AlertBinding) object, fieldId);
            }
            case 6: {
                return onChangeViewModelWaitLabel((MutableLiveData<Integer>) object, fieldId);
            }
            case 7: {
                return onChangeViewModelHoursLabel((MutableLiveData<Integer>) object, fieldId);
            }
            case 8: {
                return onChangeWaitTimeBinding((FacilityDetailsAbstractBinding) object, fieldId);
            }
            case 9: {
                return onChangeViewModelWaitStatus((MutableLiveData<Integer>) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    /**
     * The owner is forwarded to each included binding so the LiveData they observe follows the
     * same lifecycle as this binding.
     */
    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.listHeader.setLifecycleOwner(lifecycleOwner);
        this.contactInfo.setLifecycleOwner(lifecycleOwner);
        this.hoursInfo.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Stores the model, marks 0x400 so every view-model-dependent group recomputes, notifies the
     * MAX_INDEX property and schedules a rebind. With null, the next pass falls back to defaults,
     * clears both listeners and registers null in every LiveData slot.
     */
    @Override
    public void setViewModel(FacilityDetailsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        this.notifyPropertyChanged(FindCareConstants.MAX_INDEX);
        super.requestRebind();
    }

    /**
     * Dispatches by ClickCallback id: 1 is attached to faxContainer, 2 to phoneContainer, 3 to
     * servicesDivider and 4 to extrasContainer. Each case reads mViewModel at click time and does
     * nothing when it is null, and an unknown id matches no case.
     */
    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                final FacilityDetailsViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    // Case 1 also needs a loaded facility; without one the click is ignored.
                    final Facility facility = viewModel.getFacility();
                    if (facility != null) {
                        viewModel.onPhoneClicked(callbackArg_0, facility.getPhone(), true);
                    }
                    break;
                }
                break;
            }
            case 2: {
                final FacilityDetailsViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    // The number comes from a string resource resolved through phoneContainer's
                    // resources, not from the facility.
                    viewModel.onPhoneClicked(callbackArg_0, this.phoneContainer.getResources().getString(R.string.emergency_phone_number_link), true);
                    break;
                }
                break;
            }
            case 3: {
                final FacilityDetailsViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.layoutVisibility(true);
                    break;
                }
                break;
            }
            case 4: {
                final FacilityDetailsViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.updateDetailsVisibility(true);
                    break;
                }
                break;
            }
        }
    }

    /**
     * Only the field id FindCareConstants.ZERO counts; any other id returns false and sets no bit.
     * Bit 0x1 drives the 0xC01 group in executeBindings, which writes extrasFrame visibility and
     * the shareIcon chevron.
     */
    private boolean onChangeViewModelStatus(final MutableLiveData<Integer> liveData, final int n) {
        if (n == FindCareConstants.ZERO) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 lies outside the 0xEDD mask, so executeBindings computes nothing for it alone. The
     * pass still runs the included bindings at its end.
     */
    private boolean onChangeHoursBinding(final FacilityDetailsBaseBinding hoursBinding, final int n) {
        if (n == FindCareConstants.ZERO) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 drives the 0xC04 group, which writes servicesDivider visibility.
     */
    private boolean onChangeViewModelUrgentStatus(final MutableLiveData<Integer> liveData, final int n) {
        if (n == FindCareConstants.ZERO) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 drives the 0xC08 group, which sets mapContainer's height and visibility.
     */
    private boolean onChangeViewModelNoticeStatus(final MutableLiveData<Integer> liveData, final int n) {
        if (n == FindCareConstants.ZERO) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 drives the 0xC10 group, which sets visibility on listHeader's root and on
     * emailContainer.
     */
    private boolean onChangeViewModelAlertStatus(final MutableLiveData<Integer> liveData, final int n) {
        if (n == FindCareConstants.ZERO) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 is outside 0xEDD, like 0x2, so it triggers no local view updates.
     */
    private boolean onChangeAlertBinding(final AlertBinding alertBinding, final int n) {
        if (n == FindCareConstants.ZERO) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 drives the 0xC40 group: the headerIcon chevron and the visibility of hoursText and
     * servicesContainer.
     */
    private boolean onChangeViewModelWaitLabel(final MutableLiveData<Integer> liveData, final int n) {
        if (n == FindCareConstants.ZERO) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 drives the 0xC80 group, which sets bottomDivider's height and visibility.
     */
    private boolean onChangeViewModelHoursLabel(final MutableLiveData<Integer> liveData, final int n) {
        if (n == FindCareConstants.ZERO) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 is outside 0xEDD, so it only leaves the final included-binding calls to do work.
     */
    private boolean onChangeWaitTimeBinding(final FacilityDetailsAbstractBinding facilityDetailsAbstractBinding, final int n) {
        if (n == FindCareConstants.ZERO) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 drives the 0xE00 group, which sets extrasContainer visibility.
     */
    private boolean onChangeViewModelWaitStatus(final MutableLiveData<Integer> liveData, final int n) {
        if (n == FindCareConstants.ZERO) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears mDirtyFlags under the lock, so changes that arrive during the pass set
     * fresh bits and cause another pass. Values are computed in one phase and written to views in
     * a second. Each group is gated by a mask that joins its own bit with 0x400 and 0x800.
     * Example: a value posted to the slot-6 LiveData sets 0x40, and 0x40 & 0xC40 is nonzero, so
     * only the details chevron, hoursText and servicesContainer are rewritten.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final FacilityDetailsViewModel viewModel = this.mViewModel;
        // These defaults are what views receive when the view model or facility is null: null text
        // and lists, false urgency, and 0 for visibility, which is View.VISIBLE.
        String messageDetail = null;
        int detailsVisibilityValue = 0;
        float dimension = 0.0f;
        Drawable topChevron = null;
        Facility facility = null;
        int topVisibilityValue = 0;
        float layoutDimension = 0.0f;
        List<String> insurance = null;
        int servicesVisibilityValue = 0;
        int layoutVisibilityValue = 0;
        PhoneClickListener phoneClickListener = null;
        String messageHeader = null;
        boolean messageIsUrgent = false;
        int reserveVisibilityValue = 0;
        int statusVisibilityValue = 0;
        DirectionsClickListener directionsClickListener = null;
        int emptyStateVisibilityValue = 0;
        int alertDividerVisibility = 0;
        Drawable detailsChevron = null;
        List<FacilityService> facilityServices = null;
        // 0xEDD is the union of every group mask, so a pass with only 0x2, 0x20 or 0x100 set skips
        // the compute phase.
        if ((dirtyFlags & 0xEDDL) != 0x0L) {
            if ((dirtyFlags & 0xC00L) != 0x0L) {
                if (viewModel != null) {
                    facility = viewModel.getFacility();
                    // Reusing the listener instances across passes means withViewModel only has to
                    // point them at the current model.
                    if (this.mDirectionsClickListener == null) {
                        this.mDirectionsClickListener = new DirectionsClickListener();
                    }
                    directionsClickListener = this.mDirectionsClickListener.withViewModel(viewModel);
                    if (this.mPhoneClickListener == null) {
                        this.mPhoneClickListener = new PhoneClickListener();
                    }
                    phoneClickListener = this.mPhoneClickListener.withViewModel(viewModel);
                }
                if (facility != null) {
                    insurance = facility.getInsurance();
                    messageDetail = facility.getMessageDetail();
                    messageHeader = facility.getMessageHeader();
                    messageIsUrgent = facility.getMessageIsUrgent();
                    facilityServices = facility.getFacilityServices();
                }
                if ((dirtyFlags & 0xC00L) != 0x0L) {
                    if (messageIsUrgent) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // An urgent message hides hoursDivider; otherwise the default 0 keeps it visible.
                if (messageIsUrgent) {
                    alertDividerVisibility = View.GONE;
                }
            }
            if ((dirtyFlags & 0xC01L) != 0x0L) {
                LiveData<Integer> topVisibility = null;
                if (viewModel != null) {
                    topVisibility = viewModel.getTopVisibility();
                }
                // Registering slot 0 makes later posts to this LiveData come back as local field
                // 0; registering null drops any earlier observation.
                this.updateLiveDataRegistration(0, topVisibility);
                // safeUnbox turns a missing value into 0, so an unset LiveData leaves extrasFrame
                // visible.
                final int unboxedTop = ViewDataBinding.safeUnbox((topVisibility != null) ? topVisibility.getValue() : null);
                // 8 is View.GONE: hidden shows a down chevron on shareIcon, and any other value
                // shows an up chevron.
                final boolean topHidden = unboxedTop == 8;
                if ((dirtyFlags & 0xC01L) != 0x0L) {
                    if (topHidden) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if (topHidden) {
                    topChevron = AppCompatResources.getDrawable(this.shareIcon.getContext(), R.drawable.ic_chevron_down_light);
                } else {
                    topChevron = AppCompatResources.getDrawable(this.shareIcon.getContext(), R.drawable.ic_chevron_up_light);
                }
                topVisibilityValue = unboxedTop;
            }
            if ((dirtyFlags & 0xC04L) != 0x0L) {
                LiveData<Integer> emptyStateVisibility = null;
                if (viewModel != null) {
                    emptyStateVisibility = viewModel.getEmptyStateVisibility();
                }
                // Slot 2 comes back through onChangeViewModelUrgentStatus and bit 0x4.
                this.updateLiveDataRegistration(2, emptyStateVisibility);
                emptyStateVisibilityValue = ViewDataBinding.safeUnbox((emptyStateVisibility != null) ? emptyStateVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0xC08L) != 0x0L) {
                LiveData<Integer> layoutVisibility = null;
                if (viewModel != null) {
                    layoutVisibility = viewModel.getLayoutVisibility();
                }
                // Slot 3 comes back through onChangeViewModelNoticeStatus and bit 0x8.
                this.updateLiveDataRegistration(3, layoutVisibility);
                layoutVisibilityValue = ViewDataBinding.safeUnbox((layoutVisibility != null) ? layoutVisibility.getValue() : null);
                // Only View.INVISIBLE collapses mapContainer to R.dimen.none, so a value of 4
                // gives the none height; GONE and VISIBLE both get divider_height.
                final boolean layoutInvisible = layoutVisibilityValue == View.INVISIBLE;
                if ((dirtyFlags & 0xC08L) != 0x0L) {
                    if (layoutInvisible) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                float layoutHeight;
                if (layoutInvisible) {
                    layoutHeight = this.mapContainer.getResources().getDimension(R.dimen.none);
                } else {
                    layoutHeight = this.mapContainer.getResources().getDimension(R.dimen.divider_height);
                }
                layoutDimension = layoutHeight;
            }
            if ((dirtyFlags & 0xC10L) != 0x0L) {
                LiveData<Integer> reserveVisibility = null;
                if (viewModel != null) {
                    reserveVisibility = viewModel.getReserveVisibility();
                }
                // Slot 4 comes back through onChangeViewModelAlertStatus and bit 0x10.
                this.updateLiveDataRegistration(4, reserveVisibility);
                reserveVisibilityValue = ViewDataBinding.safeUnbox((reserveVisibility != null) ? reserveVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0xC40L) != 0x0L) {
                LiveData<Integer> detailsVisibility = null;
                if (viewModel != null) {
                    detailsVisibility = viewModel.getDetailsVisibility();
                }
                // Slot 6 comes back through onChangeViewModelWaitLabel and bit 0x40; as with slot
                // 0, a value of 8 selects the down chevron.
                this.updateLiveDataRegistration(6, detailsVisibility);
                final int unboxedDetails = ViewDataBinding.safeUnbox((detailsVisibility != null) ? detailsVisibility.getValue() : null);
                final boolean detailsHidden = unboxedDetails == 8;
                if ((dirtyFlags & 0xC40L) != 0x0L) {
                    if (detailsHidden) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if (detailsHidden) {
                    detailsChevron = AppCompatResources.getDrawable(this.headerIcon.getContext(), R.drawable.ic_chevron_down_light);
                } else {
                    detailsChevron = AppCompatResources.getDrawable(this.headerIcon.getContext(), R.drawable.ic_chevron_up_light);
                }
                detailsVisibilityValue = unboxedDetails;
            }
            if ((dirtyFlags & 0xC80L) != 0x0L) {
                LiveData<Integer> statusVisibility = null;
                if (viewModel != null) {
                    statusVisibility = viewModel.getStatusVisibility();
                }
                // Slot 7 comes back through onChangeViewModelHoursLabel and bit 0x80.
                this.updateLiveDataRegistration(7, statusVisibility);
                final int unboxedStatus = ViewDataBinding.safeUnbox((statusVisibility != null) ? statusVisibility.getValue() : null);
                // Same rule as the map: only View.INVISIBLE gives bottomDivider the none height.
                final boolean statusInvisible = unboxedStatus == View.INVISIBLE;
                if ((dirtyFlags & 0xC80L) != 0x0L) {
                    if (statusInvisible) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                float statusHeight;
                if (statusInvisible) {
                    statusHeight = this.bottomDivider.getResources().getDimension(R.dimen.none);
                } else {
                    statusHeight = this.bottomDivider.getResources().getDimension(R.dimen.divider_height);
                }
                statusVisibilityValue = unboxedStatus;
                dimension = statusHeight;
            }
            if ((dirtyFlags & 0xE00L) != 0x0L) {
                LiveData<Integer> servicesVisibility = null;
                if (viewModel != null) {
                    servicesVisibility = viewModel.getServicesVisibility();
                }
                // Slot 9 comes back through onChangeViewModelWaitStatus and bit 0x200, which is
                // why this group uses 0xE00.
                this.updateLiveDataRegistration(9, servicesVisibility);
                servicesVisibilityValue = ViewDataBinding.safeUnbox((servicesVisibility != null) ? servicesVisibility.getValue() : null);
            }
        }
        // The write phase repeats each compute mask, so views outside the dirty groups keep their
        // last values.
        if ((dirtyFlags & 0xC40L) != 0x0L) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.headerIcon, detailsChevron);
            this.hoursText.setVisibility(detailsVisibilityValue);
            this.servicesContainer.setVisibility(detailsVisibilityValue);
        }
        if ((dirtyFlags & 0xC00L) != 0x0L) {
            // The DirectionsClickListener forwards to logTag; it is null when there is no view
            // model, which clears the listener.
            this.hoursContainer.setOnClickListener(directionsClickListener);
            this.hoursDivider.setVisibility(alertDividerVisibility);
            // The insurance and service lists are passed on unchanged, possibly null, to the
            // FacilityDetailsViews helpers.
            FacilityDetailsViews.showInsurances(this.servicesContainer, insurance);
            this.listHeader.setTitle(messageHeader);
            this.listHeader.setSubtitle(messageDetail);
            this.listHeader.setAlert(messageIsUrgent);
            // The included bindings get the model here and bind it in the executeBindingsOn calls
            // at the end of this pass.
            this.hoursInfo.setViewModel(viewModel);
            this.contactInfo.setViewModel(viewModel);
            FacilityDetailsViews.showServices(this.extrasFrame, facilityServices);
            this.extrasList.setOnClickListener(phoneClickListener);
        }
        // The four ClickCallback listeners are attached only on a full rebind. A new view model
        // alone does not reattach them, because handleClick reads mViewModel when a click arrives.
        if ((dirtyFlags & 0x800L) != 0x0L) {
            this.phoneContainer.setOnClickListener(this.mCallback2);
            this.servicesDivider.setOnClickListener(this.mCallback3);
            this.extrasContainer.setOnClickListener(this.mCallback4);
            this.faxContainer.setOnClickListener(this.mCallback1);
        }
        if ((dirtyFlags & 0xC80L) != 0x0L) {
            BindingAdapters.setViewHeight(this.bottomDivider, dimension);
            this.bottomDivider.setVisibility(statusVisibilityValue);
        }
        if ((dirtyFlags & 0xC08L) != 0x0L) {
            BindingAdapters.setViewHeight(this.mapContainer, layoutDimension);
            this.mapContainer.setVisibility(layoutVisibilityValue);
        }
        if ((dirtyFlags & 0xC04L) != 0x0L) {
            this.servicesDivider.setVisibility(emptyStateVisibilityValue);
        }
        if ((dirtyFlags & 0xC10L) != 0x0L) {
            // listHeader's root and emailContainer share one visibility value taken from the
            // slot-4 LiveData.
            this.listHeader.getRoot().setVisibility(reserveVisibilityValue);
            this.emailContainer.setVisibility(reserveVisibilityValue); // same_day_reserve_your_spot
        }
        if ((dirtyFlags & 0xC01L) != 0x0L) {
            this.extrasFrame.setVisibility(topVisibilityValue);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.shareIcon, topChevron);
        }
        if ((dirtyFlags & 0xE00L) != 0x0L) {
            this.extrasContainer.setVisibility(servicesVisibilityValue);
        }
        // The included bindings run last, after this pass has given them their title, subtitle,
        // alert flag and view model, so they bind those values in the same pass.
        ViewDataBinding.executeBindingsOn(this.listHeader);
        ViewDataBinding.executeBindingsOn(this.contactInfo);
        ViewDataBinding.executeBindingsOn(this.hoursInfo);
    }

    /**
     * Forwards clicks to the view model's logTag. There is one instance per binding; withViewModel
     * replaces its model and returns null for a null model, so no listener is attached then.
     */
    public static class DirectionsClickListener implements View.OnClickListener {
        private FacilityDetailsViewModel viewModel;

        @Override
        public void onClick(final View view) {
            this.viewModel.logTag(view);
        }

        public DirectionsClickListener withViewModel(final FacilityDetailsViewModel viewModel) {
            this.viewModel = viewModel;
            if (viewModel == null) {
                return null;
            }
            return this;
        }
    }

    /**
     * Forwards clicks to the view model's emptyStateVisibility with the clicked view;
     * executeBindings attaches it to extrasList.
     */
    public static class PhoneClickListener implements View.OnClickListener {
        private FacilityDetailsViewModel viewModel;

        @Override
        public void onClick(final View view) {
            this.viewModel.emptyStateVisibility(view);
        }

        public PhoneClickListener withViewModel(final FacilityDetailsViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null removes the listener from the phone tab when there is no view model.
            if (viewModel == null) {
                return null;
            }
            return this;
        }
    }

    /**
     * Accepts only the variable id FindCareConstants.MAX_INDEX and routes it to setViewModel; any
     * other id returns false. A non-null value of another type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (FindCareConstants.MAX_INDEX == variableId) {
            setViewModel((FacilityDetailsViewModel) variable);
            return true;
        }
        return false;
    }
}
