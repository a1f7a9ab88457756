/*
 * Binds a mammogram filter form to a MammogramFilterViewModel in both directions. The model itself
 * is observed as an Observable at slot 8, with a separate dirty bit for each notified property,
 * and eight of its LiveData values are observed at slots 0 to 7. Model-to-view updates go through
 * executeBindings, which snapshots dirtyFlags and rewrites only the views whose bits are set.
 * View-to-model updates go through five InverseBindingListeners, each reading a checked state and
 * calling the matching setter; they are attached only on an invalidate-all pass, which the
 * constructor triggers.
 */
package com.melveria.schedule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melveria.core.widgets.MultiSelectItem;
import com.melveria.core.widgets.button.MelveRiaLoadingButton;
import com.melveria.schedule.R;
import com.melveria.schedule.ScheduleBR;
import com.melveria.schedule.mammogram.MammogramFilterViewModel;

public class MammogramFilterBinding extends AppointmentFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps four view ids to indices 13 to 16. Indices 0 to 12 are found by their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final ConstraintLayout constraintLayout;
    @NonNull
    private final FrameLayout frameLayout;
    @NonNull
    private final LinearLayout linearLayout;
    /**
     * Runs when morningItem's checked state changes and writes it through setAnytimeFilter, the
     * same property executeBindings copies back into morningItem. It reads this.viewModel at event
     * time, so a model swapped in later is still the one updated. With no model, the change is
     * dropped.
     */
    private InverseBindingListener firstCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checkedValue = MammogramFilterBinding.this.morningItem.getChecked();
            MammogramFilterViewModel localViewModelFilterAnytime = MammogramFilterBinding.this.viewModel;
            if ((localViewModelFilterAnytime != null ? 1 : 0) != 0) {
                localViewModelFilterAnytime.setAnytimeFilter(checkedValue);
            }
        }
    };
    /**
     * afternoonItem feeds setSixToNine, matching the sixToNine read that sets afternoonItem in
     * executeBindings.
     */
    private InverseBindingListener secondCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checkedValue = MammogramFilterBinding.this.afternoonItem.getChecked();
            MammogramFilterViewModel localViewModelFilterAnytime = MammogramFilterBinding.this.viewModel;
            if ((localViewModelFilterAnytime != null ? 1 : 0) != 0) {
                localViewModelFilterAnytime.setSixToNine(checkedValue);
            }
        }
    };
    /**
     * eveningItem feeds setThreeToSix, matching its threeToSix read.
     */
    private InverseBindingListener thirdCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checkedValue = MammogramFilterBinding.this.eveningItem.getChecked();
            MammogramFilterViewModel localViewModelFilterAnytime = MammogramFilterBinding.this.viewModel;
            if ((localViewModelFilterAnytime != null ? 1 : 0) != 0) {
                localViewModelFilterAnytime.setThreeToSix(checkedValue);
            }
        }
    };
    /**
     * anyTimeItem feeds setTwelveToThree, matching its twelveToThree read.
     */
    private InverseBindingListener fourthCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checkedValue = MammogramFilterBinding.this.anyTimeItem.getChecked();
            MammogramFilterViewModel localViewModelFilterAnytime = MammogramFilterBinding.this.viewModel;
            if ((localViewModelFilterAnytime != null ? 1 : 0) != 0) {
                localViewModelFilterAnytime.setTwelveToThree(checkedValue);
            }
        }
    };
    /**
     * The switch's state goes to setDateFilterEnabled, the same property that
     * CompoundButtonBindingAdapter.setChecked pushes back in executeBindings.
     */
    private InverseBindingListener switchCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checkedValue = MammogramFilterBinding.this.notifySwitch.isChecked();
            MammogramFilterViewModel localViewModelFilterAnytime = MammogramFilterBinding.this.viewModel;
            if ((localViewModelFilterAnytime != null ? 1 : 0) != 0) {
                localViewModelFilterAnytime.setDateFilterEnabled(checkedValue);
            }
        }
    };

    /**
     * Pending-change bits, guarded by synchronized(this) and listed in the flag mapping below. -1
     * sets every bit until the constructor's invalidateAll replaces it with 0x4000.
     */
    private long dirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.scroll_view, 14);
        sViewsWithIds.put(R.id.text_input_layout_day, 15);
        sViewsWithIds.put(R.id.button_apply_container, 16);
    }

    public MammogramFilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17,
                sIncludes, sViewsWithIds));
    }

    /** Once the flags are up change the bind flag accordingly */
    private boolean onChangeViewModel(MammogramFilterViewModel ViewModel,
                                      int fieldId) {
        // _all, reported when the whole model notifies, sets 0x100. Every read mask in
        // executeBindings includes 0x100, so all values are re-read.
        if (fieldId == ScheduleBR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }

        // Each specific property id sets its own bit, so a change to one filter re-reads and
        // rewrites only its view. Example: ScheduleBR.dateFilterEnabled sets 0x200, which matches
        // only the 0x4300 mask, and only notifySwitch is touched.
        if (fieldId == ScheduleBR.dateFilterEnabled) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }

        if (fieldId == ScheduleBR.sixToNine) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }

        if (fieldId == ScheduleBR.anytimeFilter) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }

        if (fieldId == ScheduleBR.twelveToThree) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }

        if (fieldId == ScheduleBR.threeToSix) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        // Any other property id is ignored and no rebind is requested.
        return false;
    }

    /**
     * Like the other LiveData handlers below, this reacts only to _all, the id a LiveData change
     * is reported with, and sets the bit of its slot from the flag mapping. This one sets 0x40,
     * the clearIcon bit.
     */
    private boolean onChangeViewModelEndIcon(MutableLiveData<Integer> ViewModelClearIconVisibility,
                                             int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLoading(MutableLiveData<Boolean> ViewModelIsLoading,
                                             int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelButtonText(MutableLiveData<String> ViewModelDateButtonText,
                                                int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x10, the selectedDateText bit. onFieldChange routes slot 4 here.
     */
    private boolean onChangeViewModelTitle(MutableLiveData<String> ViewModelFirstName,
                                           int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x8, the locationHint bit, for slot 3.
     */
    private boolean onChangeViewModelHint(MutableLiveData<String> ViewModelLastName,
                                          int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelHintColor(MutableLiveData<Integer> ViewModelPhoneHintColor,
                                               int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDayHint(MutableLiveData<String> ViewModelPhoneHint,
                                             int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisibility(MutableLiveData<Integer> ViewModelResultsVisibility,
                                                int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4000 is included in every mask in executeBindings and is the only bit that
            // attaches the inverse listeners. Invalidating therefore rewrites every view and
            // rewires every listener.
            dirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 7 are the LiveData registrations made in executeBindings, and slot 8 is the
        // model registered in setViewModel. Each cast matches what was registered at that slot.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLoading((MutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelDayHint((MutableLiveData<String>) object, fieldId);
            case 2:
                return onChangeViewModelButtonText((MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModelHint((MutableLiveData<String>) object, fieldId);
            case 4:
                return onChangeViewModelTitle((MutableLiveData<String>) object, fieldId);
            case 5:
                return onChangeViewModelVisibility((MutableLiveData<Integer>) object, fieldId);
            case 6:
                return onChangeViewModelEndIcon((MutableLiveData<Integer>) object, fieldId);
            case 7:
                return onChangeViewModelHintColor((MutableLiveData<Integer>) object, fieldId);
            case 8:
                return onChangeViewModel((MammogramFilterViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MammogramFilterViewModel Viewmodel) {
        // Moves the slot 8 observation from any previous model to this one, or to none for null,
        // before storing it. Notifications from the old model then stop setting bits.
        updateRegistration(8, Viewmodel);
        this.viewModel = Viewmodel;
        synchronized (this) {
            // 0x100 is in every read mask, so the next pass re-reads every property and
            // re-registers all eight LiveData slots against the new model.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(ScheduleBR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        // Flags are copied and cleared under the lock before any read. Changes that arrive during
        // binding queue another pass instead of being lost.
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0L;
        }
        MammogramFilterViewModel viewModel = this.viewModel;
        boolean twelveToThree = false;
        String resultsText = null;
        String locationHint = null;
        String selectedDateText = null;
        int resultsVisibility = 0;
        boolean dateFilterEnabled = false;
        boolean threeToSix = false;
        int locationColor = 0;
        boolean anytimeFilter = false;
        boolean sixToNine = false;
        String locationText = null;
        boolean loading = false;
        int clearIcon = 0;
        // 0x7fff covers flags 0 to 14. Each block tests its own bit plus 0x100 and 0x4000; for
        // example, 0x4101 runs when filterActive emits, when the model changes, or when everything
        // is invalidated.
        if ((dirtyFlagsLocal & 0x7fffL) != 0) {

            if ((dirtyFlagsLocal & 0x4101L) != 0) {
                LiveData viewModelFilterActive = null;
                if (viewModel != null) {
                    // read viewModel.filterActive
                    viewModelFilterActive = viewModel.getFilterActive();
                }
                // Passing null drops the observer left on slot 0 by an earlier model.
                updateLiveDataRegistration(0, viewModelFilterActive);
                // safeUnbox yields false for a missing Boolean, so loading is false when there is
                // no model or no value.
                loading = ViewDataBinding.safeUnbox(
                        viewModelFilterActive != null ? (Boolean) viewModelFilterActive.getValue() : null);
            }
            if ((dirtyFlagsLocal & 0x4102L) != 0) {
                LiveData viewModelLocationText = null;
                if (viewModel != null) {
                    // read viewModel.locationText
                    viewModelLocationText = viewModel.getLocationText();
                }
                updateLiveDataRegistration(1, viewModelLocationText);
                // getValue is read only when the LiveData exists. Otherwise locationText keeps its
                // null default.
                if (viewModelLocationText != null) {
                    locationText = (String) viewModelLocationText.getValue();
                }
            }
            // A plain getter, not LiveData: twelveToThree is refreshed only by the model's own
            // notifications (bit 0x1000), by 0x100 or by 0x4000.
            if ((dirtyFlagsLocal & 0x5100L) != 0) {
                if (viewModel != null) {
                    // read viewModel.twelveToThree
                    twelveToThree = viewModel.getTwelveToThree();
                }
            }
            if ((dirtyFlagsLocal & 0x4900L) != 0) {
                if (viewModel != null) {
                    // read viewModel.anytimeFilter
                    anytimeFilter = viewModel.getAnytimeFilter();
                }
            }
            if ((dirtyFlagsLocal & 0x4104L) != 0) {
                LiveData viewModelResultsText = null;
                if (viewModel != null) {
                    // read viewModel.resultsText
                    viewModelResultsText = viewModel.getResultsText();
                }
                updateLiveDataRegistration(2, viewModelResultsText);
                if (viewModelResultsText != null) {
                    resultsText = (String) viewModelResultsText.getValue();
                }
            }
            if ((dirtyFlagsLocal & 0x4108L) != 0) {
                LiveData viewModelLocationHint = null;
                if (viewModel != null) {
                    // read viewModel.locationHint
                    viewModelLocationHint = viewModel.getLocationHint();
                }
                updateLiveDataRegistration(3, viewModelLocationHint);
                if (viewModelLocationHint != null) {
                    locationHint = (String) viewModelLocationHint.getValue();
                }
            }
            if ((dirtyFlagsLocal & 0x4110L) != 0) {
                LiveData viewModelSelectedDateText = null;
                if (viewModel != null) {
                    // read viewModel.selectedDateText
                    viewModelSelectedDateText = viewModel.getSelectedDateText();
                }
                updateLiveDataRegistration(4, viewModelSelectedDateText);
                if (viewModelSelectedDateText != null) {
                    selectedDateText = (String) viewModelSelectedDateText.getValue();
                }
            }
            if ((dirtyFlagsLocal & 0x4120L) != 0) {
                LiveData viewModelResultsVisibility = null;
                if (viewModel != null) {
                    // read viewModel.resultsVisibility
                    viewModelResultsVisibility = viewModel.getResultsVisibility();
                }
                updateLiveDataRegistration(5, viewModelResultsVisibility);
                // A missing Integer becomes 0, which equals View.VISIBLE, so contentLayout is
                // shown when no value is present.
                resultsVisibility = ViewDataBinding.safeUnbox(
                        viewModelResultsVisibility != null ? (Integer) viewModelResultsVisibility.getValue() : null);
            }
            if ((dirtyFlagsLocal & 0x4140L) != 0) {
                LiveData viewModelClearIcon = null;
                if (viewModel != null) {
                    // read viewModel.clearIcon
                    viewModelClearIcon = viewModel.getClearIcon();
                }
                updateLiveDataRegistration(6, viewModelClearIcon);
                clearIcon = ViewDataBinding.safeUnbox(
                        viewModelClearIcon != null ? (Integer) viewModelClearIcon.getValue() : null);
            }
            if ((dirtyFlagsLocal & 0x4300L) != 0) {
                if (viewModel != null) {
                    // read viewModel.dateFilterEnabled
                    dateFilterEnabled = viewModel.getDateFilterEnabled();
                }
            }
            if ((dirtyFlagsLocal & 0x6100L) != 0) {
                if (viewModel != null) {
                    // read viewModel.threeToSix
                    threeToSix = viewModel.getThreeToSix();
                }
            }
            if ((dirtyFlagsLocal & 0x4180L) != 0) {
                LiveData viewModelLocationColor = null;
                if (viewModel != null) {
                    // read viewModel.locationColor
                    viewModelLocationColor = viewModel.getLocationColor();
                }
                updateLiveDataRegistration(7, viewModelLocationColor);
                // A missing value becomes 0, which as an ARGB color is fully transparent.
                locationColor = ViewDataBinding.safeUnbox(
                        viewModelLocationColor != null ? (Integer) viewModelLocationColor.getValue() : null);
            }
            if ((dirtyFlagsLocal & 0x4500L) != 0) {
                if (viewModel != null) {
                    // read viewModel.sixToNine
                    sixToNine = viewModel.getSixToNine();
                }
            }
        }

        // Writes follow all reads and reuse the same masks, so views whose bits are clear keep
        // their current state.
        if ((dirtyFlagsLocal & 0x4101L) != 0) {
            this.submitButton.setLoading(loading);
        }
        if ((dirtyFlagsLocal & 0x4104L) != 0) {
            this.submitButton.setText(resultsText);
        }
        if ((dirtyFlagsLocal & 0x4110L) != 0) {
            TextViewBindingAdapter.setText(this.nameInput, selectedDateText);
        }
        if ((dirtyFlagsLocal & 0x4108L) != 0) {
            this.phoneInput.setHint(locationHint);
        }
        if ((dirtyFlagsLocal & 0x4102L) != 0) {
            TextViewBindingAdapter.setText(this.phoneInput, locationText);
        }
        if ((dirtyFlagsLocal & 0x4180L) != 0) {
            this.phoneInput.setHintTextColor(locationColor);
        }
        if ((dirtyFlagsLocal & 0x4120L) != 0) {
            this.contentLayout.setVisibility(resultsVisibility);
        }
        // morningItem shows anytimeFilter, the same property firstCheckedListener writes, so the
        // item and that property are bound both ways.
        if ((dirtyFlagsLocal & 0x4900L) != 0) {
            this.morningItem.setChecked(anytimeFilter);
        }
        // Listeners are attached only on the invalidate-all bit. They read this.viewModel when
        // they fire, so swapping the model does not require reattaching them.
        if ((dirtyFlagsLocal & 0x4000L) != 0) {
            MultiSelectItem.bindCheckedAttrChanged(this.morningItem, this.firstCheckedListener);
            MultiSelectItem.bindCheckedAttrChanged(this.afternoonItem, this.secondCheckedListener);
            MultiSelectItem.bindCheckedAttrChanged(this.eveningItem, this.thirdCheckedListener);
            MultiSelectItem.bindCheckedAttrChanged(this.anyTimeItem, this.fourthCheckedListener);
            // No plain checked-change listener is supplied (null), only the inverse listener that
            // writes back to the model.
            CompoundButtonBindingAdapter.setListeners(this.notifySwitch, null, this.switchCheckedListener);
        }
        // Each time item is written only when its own property bit, 0x100 or 0x4000 is set. For
        // example, a sixToNine notification sets 0x400, and only afternoonItem is touched.
        if ((dirtyFlagsLocal & 0x4500L) != 0) {
            this.afternoonItem.setChecked(sixToNine);
        }
        if ((dirtyFlagsLocal & 0x6100L) != 0) {
            this.eveningItem.setChecked(threeToSix);
        }
        if ((dirtyFlagsLocal & 0x5100L) != 0) {
            this.anyTimeItem.setChecked(twelveToThree);
        }
        if ((dirtyFlagsLocal & 0x4300L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.notifySwitch, dateFilterEnabled);
        }
        // clearIcon goes to the int overload of setEndIconDrawable, and a missing value arrives as
        // 0.
        if ((dirtyFlagsLocal & 0x4140L) != 0) {
            this.secondInputLayout.setEndIconDrawable(clearIcon);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit, including an unprocessed 0x4000, is still set.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.filterActive
        flag 1 (0x2L): viewModel.locationText
        flag 2 (0x4L): viewModel.resultsText
        flag 3 (0x8L): viewModel.locationHint
        flag 4 (0x10L): viewModel.selectedDateText
        flag 5 (0x20L): viewModel.resultsVisibility
        flag 6 (0x40L): viewModel.clearIcon
        flag 7 (0x80L): viewModel.locationColor
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): viewModel.dateFilterEnabled
        flag 10 (0x400L): viewModel.sixToNine
        flag 11 (0x800L): viewModel.anytimeFilter
        flag 12 (0x1000L): viewModel.twelveToThree
        flag 13 (0x2000L): viewModel.threeToSix
        flag 14 (0x4000L): null
    flag mapping end*/
    private MammogramFilterBinding(DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // 9 observable slots, 0 to 8. Indices 12, 16, 6, 4, 7, 9, 8, 11, 10, 14, 5, 15, 3 and 13
        // are cast in the superclass's parameter order, and indices 0 to 2 are the three layouts
        // this class keeps.
        super(bindingComponent, root, 9
                , (MelveRiaLoadingButton) bindings[12]
                , (FrameLayout) bindings[16]
                , (TextInputEditText) bindings[6]
                , (TextInputEditText) bindings[4]
                , (LinearLayout) bindings[7]
                , (MultiSelectItem) bindings[9]
                , (MultiSelectItem) bindings[8]
                , (MultiSelectItem) bindings[11]
                , (MultiSelectItem) bindings[10]
                , (NestedScrollView) bindings[14]
                , (androidx.appcompat.widget.SwitchCompat) bindings[5]
                , (TextInputLayout) bindings[15]
                , (TextInputLayout) bindings[3]
                , (View) bindings[13]
        );

        // Clearing each tag removes the marker mapBindings used to find that view.
        this.submitButton.setTag(null);
        this.nameInput.setTag(null);
        this.phoneInput.setTag(null);
        this.contentLayout.setTag(null);
        this.frameLayout = (FrameLayout) bindings[0];
        this.frameLayout.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        this.linearLayout = (LinearLayout) bindings[2];
        this.linearLayout.setTag(null);
        this.morningItem.setTag(null);
        this.afternoonItem.setTag(null);
        this.eveningItem.setTag(null);
        this.anyTimeItem.setTag(null);
        this.notifySwitch.setTag(null);
        this.secondInputLayout.setTag(null);

        // setRootTag ties the root to this binding. invalidateAll then queues the first full pass,
        // which also attaches the listeners.
        setRootTag(root);

        /** Invalidates layout and forces it to bind */
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only viewModel is recognised; other ids return false.
        if (com.melveria.schedule.ScheduleBR.viewModel == variableId) {
            setViewModel((MammogramFilterViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
