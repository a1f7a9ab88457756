/*
 * Binds a DoctorDetailsViewModel to a location section made of a title TextView, a LocationLayout
 * and a LinearLayout whose visibility comes from LiveData. Four LiveData sources are observed in
 * local field slots 0–3. A change in any of them, or a new view model, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings takes and clears those bits under the lock and refreshes
 * only the views whose mask overlaps them. A click on the title goes through handleClick to the
 * view model's openSelectLocation. Bits: 0x1 title, 0x2 visibility, 0x4 selected location, 0x8
 * fallback location, 0x10 view model, 0x20 full refresh.
 */
package com.melveria.schedule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melveria.core.location.model.MelveRiaLocation;
import com.melveria.core.widgets.location.LocationLayout;
import com.melveria.core.widgets.shimmerframe.ShimmerFrame;
import com.melveria.schedule.ScheduleBR;

public class DoctorDetailsLocationBindingImpl extends DoctorLocationsBinding implements com.melveria.schedule.generated.callback.CallbackClickListener.ClickHandler {

    /**
     * Both are null, so there are no included layouts and no id-only views, and mapBindings fills
     * its four slots from tagged views alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;
    /**
     * One listener, created in the constructor and reused; it calls back into handleClick with
     * callback id 1.
     */
    private final android.view.View.OnClickListener mClickCallback;
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * mapBindings gathers the layout's four bound views into an array indexed by binding slot, and
     * the private constructor unpacks it.
     */
    public DoctorDetailsLocationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DoctorDetailsLocationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the title TextView, 2 the LocationLayout, 0 the ShimmerFrame and 1 the
        // LinearLayout kept as mboundView0; 4 is the local field count, one per LiveData slot
        // handled in onFieldChange.
        super(bindingComponent, root, 4
            , (TextView) bindings[3]
            , (LocationLayout) bindings[2]
            , (ShimmerFrame) bindings[0]
            );
        this.mTitle.setTag(null);
        this.mLocationLayout.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.mShimmerFrame.setTag(null);
        setRootTag(root);
        // listeners
        mClickCallback = new com.melveria.schedule.generated.callback.CallbackClickListener(this, 1);
        // This must come after mClickCallback is created, because the 0x20 bit it sets is the only
        // path that attaches that listener in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 lies inside every mask used by executeBindings (0x31, 0x32, 0x3c) and alone
                // guards the click listener, so assigning it rather than OR-ing still refreshes
                // everything.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings; each
        // case maps a slot to its dirty bit, and an unknown slot returns false so nothing is
        // rebound.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((MutableLiveData<String>) object, fieldId);
            case 1 :
                // Id 1 is registered to the location section's visibility LiveData.
                return onChangeLocationSectionVisibility((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeSelectedLocation((MutableLiveData<MelveRiaLocation>) object, fieldId);
            case 3 :
                return onChangeLocation((MutableLiveData<MelveRiaLocation>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 3 is registered to getLastSelectedLocation(); only the whole-object id ScheduleBR._all
     * marks it dirty, and bit 0x8 falls in mask 0x3c so the displayed location is recomputed,
     * while other field ids return false.
     */
    private boolean onChangeLocation(MutableLiveData<MelveRiaLocation> Location, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 is registered to getSelectedLocation(); bit 0x4 falls in mask 0x3c, which re-reads
     * the selection and picks the displayed location again.
     */
    private boolean onChangeSelectedLocation(MutableLiveData<MelveRiaLocation> SelectedLocation, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 0 is registered to getLocationButtonText(); bit 0x1 falls in mask 0x31, which re-reads
     * the text and sets it on the title.
     */
    private boolean onChangeTitle(MutableLiveData<String> Title, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 falls in mask 0x32, which re-reads and unboxes the visibility and applies it to
     * mboundView0.
     */
    private boolean onChangeLocationSectionVisibility(LiveData<Integer> locationSectionVisibility, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 lies in masks 0x31, 0x32 and 0x3c, so every LiveData is fetched again from the new
     * model and the registrations move to it; 0x20 is not set, so the click listener is left as it
     * is.
     */
    @Override
    public void setViewModel(com.melveria.schedule.doctors.details.DoctorDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(ScheduleBR.viewModel);
        super.requestRebind();
    }

    /**
     * Reads mViewModel at click time, so the single listener reaches whichever view model is
     * current; callbackId is ignored, and a click with no view model does nothing.
     */
    @Override
    public final void handleClick(int callbackId, android.view.View callbackArg_0) {
        // ViewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // ViewModel
        com.melveria.schedule.doctors.details.DoctorDetailsViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.openSelectLocation(callbackArg_0);
        }
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a change that arrives while views are updated sets
        // fresh bits for another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        com.melveria.schedule.doctors.details.DoctorDetailsViewModel viewModel = mViewModel;
        // viewModel.getDetailsViewState()
        com.melveria.schedule.doctors.details.DoctorDetailsViewState viewModelLocationSection = null;
        // viewModel.getDetailsViewState().getVisibility()
        LiveData<Integer> viewModelLocationSectionVisibility = null;
        // viewModel.getDetailsViewState().getVisibility().getValue(), unboxed
        int viewModelLocationSectionVisibilityValue = 0;
        // viewModel.getLocationButtonText()
        LiveData<String> viewModelTitle = null;
        // viewModel.getLocationButtonText().getValue()
        String viewModelTitleGetValue = null;
        // viewModel.getSelectedLocation()
        LiveData<MelveRiaLocation> viewModelSelectedLocation = null;
        // viewModel.getSelectedLocation().getValue()
        MelveRiaLocation viewModelSelectedLocationGetValue = null;
        // viewModel.getLastSelectedLocation()
        LiveData<MelveRiaLocation> viewModelLocation = null;
        // viewModel.getLastSelectedLocation().getValue()
        MelveRiaLocation viewModelLocationGetValue = null;
        // viewModel.getSelectedLocation().getValue() == null
        boolean selectedLocationJavaLangObjectNull = false;
        // viewModel.getSelectedLocation().getValue() != null
        boolean selectedLocationJavaLangObjectNotNull = false;
        // the selected location, or the view model's location when nothing is selected
        MelveRiaLocation displayedLocation = null;

        // 0x3f is the union of the six bits that the onChange methods, setViewModel and
        // invalidateAll can set.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x32L) != 0) {
                // A null view model or details view state leaves the visibility LiveData null, and
                // registering null for slot 1 drops any earlier observer there.
                if (viewModel != null) {
                    viewModelLocationSection = viewModel.getDetailsViewState();
                }
                if (viewModelLocationSection != null) {
                    viewModelLocationSectionVisibility = viewModelLocationSection.getLocationVisibility();
                }
                updateLiveDataRegistration(1, viewModelLocationSectionVisibility);
                // safeUnbox turns a missing Integer into 0, which equals View.VISIBLE, so the
                // section is shown when no value is set.
                viewModelLocationSectionVisibilityValue = ViewDataBinding.safeUnbox(viewModelLocationSectionVisibility != null ? viewModelLocationSectionVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.getLocationButtonText();
                }
                // Registering before reading the value lets later title changes reach
                // onChangeTitle.
                updateLiveDataRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0x3cL) != 0) {
                if (viewModel != null) {
                    viewModelSelectedLocation = viewModel.getSelectedLocation();
                }
                updateLiveDataRegistration(2, viewModelSelectedLocation);
                if (viewModelSelectedLocation != null) {
                    viewModelSelectedLocationGetValue = viewModelSelectedLocation.getValue();
                }
                // Example: if the selected value is null, the flag is true and 0x200 makes the
                // last-selected location be read and shown; if it is non-null, the selection is
                // shown and true is passed to bindLocation.
                selectedLocationJavaLangObjectNull = (viewModelSelectedLocationGetValue) == (null);
                // 0x200 makes the fallback location be read below
                if (selectedLocationJavaLangObjectNull) {
                    dirtyFlags |= 0x80L | 0x200L;
                } else {
                    dirtyFlags |= 0x40L | 0x100L;
                }
                selectedLocationJavaLangObjectNotNull = !selectedLocationJavaLangObjectNull;
            }
        }
        // Runs only when this pass found no selected value, so slot 3 is registered and read only
        // then.
        if ((dirtyFlags & 0x200L) != 0) {
            if (viewModel != null) {
                viewModelLocation = viewModel.getLastSelectedLocation();
            }
            updateLiveDataRegistration(3, viewModelLocation);
            if (viewModelLocation != null) {
                viewModelLocationGetValue = viewModelLocation.getValue();
            }
        }
        if ((dirtyFlags & 0x3cL) != 0) {
            displayedLocation = selectedLocationJavaLangObjectNull ? viewModelLocationGetValue : viewModelSelectedLocationGetValue;
        }
        // Only a full refresh attaches the listener; a view model swap keeps the existing one.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mTitle.setOnClickListener(mClickCallback);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.mTitle, viewModelTitleGetValue);
        }
        if ((dirtyFlags & 0x3cL) != 0) {
            // bindLocation receives the chosen location (possibly null), whether a selection
            // exists, and false as its last argument.
            com.melveria.schedule.doctors.details.DoctorDetailsBindingAdapters.bindLocation(this.mLocationLayout, displayedLocation, selectedLocationJavaLangObjectNotNull, false);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The unboxed int is passed straight to setVisibility on the LinearLayout.
            this.mboundView0.setVisibility(viewModelLocationSectionVisibilityValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true while any bit is set, including right after invalidateAll and before
            // the rebind runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only the viewModel variable is accepted; any other id returns false and changes nothing,
        // and a value of the wrong type fails the cast with ClassCastException.
        if (com.melveria.schedule.ScheduleBR.viewModel == variableId) {
            setViewModel((com.melveria.schedule.doctors.details.DoctorDetailsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
