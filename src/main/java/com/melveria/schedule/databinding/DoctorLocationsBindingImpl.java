/*
 * Fills the LocationViewModel binding. The title shows a plural string built from the number of
 * locations, and the LocationLayout shows the selected location together with whether one was
 * chosen. getSelectedLocation in slot 0 and getLocationChosen in slot 1 set bits 0x1 and 0x2 on
 * change; setViewModel sets 0x4 and invalidateAll sets 0x8. executeBindings clears the bits under
 * lock and refreshes the location on any bit, but it recomputes the title only on 0x4 or 0x8,
 * because the locations array is read directly and not observed.
 */
package com.melveria.schedule.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.melveria.core.location.model.MelveRiaLocation;
import com.melveria.core.widgets.MelveRiaMapView;
import com.melveria.core.widgets.location.LocationLayout;
import com.melveria.schedule.ScheduleBR;
import com.melveria.schedule.R;

public class DoctorLocationsBindingImpl extends DoctorLocationsBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, mapped to their positions 4–6 in the
     * seven-element array from mapBindings; positions 0–3 come from tagged views.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_view, 4);
        sViewsWithIds.put(R.id.toggle_text_view, 5);
        sViewsWithIds.put(R.id.recycler_view_locations_list, 6);
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    public DoctorLocationsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DoctorLocationsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of LiveData slots. bindings[0] is the MotionLayout, 1 the title, 2 the
        // LocationLayout, 3 the container, and 4–6 the id-only views.
        super(bindingComponent, root, 2
            , (LocationLayout) bindings[2]
            , (MelveRiaMapView) bindings[4]
            , (MotionLayout) bindings[0]
            , (RecyclerView) bindings[6]
            , (TextView) bindings[1]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[3]
            );
        this.mLocationLayout.setTag(null);
        this.mMotionLayout.setTag(null);
        this.mTitleView.setTag(null);
        this.mContainer.setTag(null);
        setRootTag(root);
        // Sets 0x8 so the first pass builds both the title and the location.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings; any other
        // slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLocations((MutableLiveData<MelveRiaLocation>) object, fieldId);
            case 1 :
                return onChangeLoading((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 is registered to getSelectedLocation(); bit 0x1 re-runs the location branch but not
     * the title.
     */
    private boolean onChangeLocations(MutableLiveData<MelveRiaLocation> Locations, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 is registered to getLocationChosen(); bit 0x2 likewise refreshes only the
     * LocationLayout.
     */
    private boolean onChangeLoading(MutableLiveData<Boolean> Loading, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(com.melveria.schedule.doctors.details.location.LocationViewModel ViewModel) {
        // 0x4 falls in mask 0xc, so the locations array and title are read again from the new
        // model as well as both LiveData.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(ScheduleBR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // viewModel
        com.melveria.schedule.doctors.details.location.LocationViewModel viewModel = mViewModel;
        // viewModel != null ? viewModel.getLocations() : null
        MelveRiaLocation[] viewModelLocations = null;
        // viewModel.getLocations() != null ? viewModel.getLocations().length : 0
        int viewModelLocationsLength = 0;
        // mTitleView.getResources().getQuantityString(R.plurals.location_list_title, viewModelLocationsLength, viewModelLocationsLength)
        String mTitleViewGetResourcesGetQuantityStringR_pluralsLocation_list_titleViewModelLocationsLengthViewModelLocationsLength = null;
        // viewModel.getSelectedLocation()
        LiveData<MelveRiaLocation> viewModelSelectedLocation = null;
        // viewModel.getSelectedLocation().getValue()
        MelveRiaLocation viewModelSelectedLocationGetValue = null;
        // viewModel.getLocationChosen()
        LiveData<Boolean> viewModelLocationChosen = null;
        // viewModel.getLocationChosen().getValue(), unboxed
        boolean viewModelLocationChosenGetValue = false;

        if ((dirtyFlags & 0xfL) != 0) {

            // Runs for a new view model or a full refresh. Example: three locations give
            // getQuantityString(location_list_title, 3, 3), which picks the form for 3 and formats
            // it with 3; a null model or null array gives a count of 0.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    viewModelLocations = viewModel.getLocations();
                }
                if (viewModelLocations != null) {
                    viewModelLocationsLength = viewModelLocations.length;
                }
                Resources mTitleViewGetResources = mTitleView.getResources();
                mTitleViewGetResources.getQuantityString(R.plurals.location_list_title, viewModelLocationsLength, Integer.valueOf(viewModelLocationsLength));
                mTitleViewGetResourcesGetQuantityStringR_pluralsLocation_list_titleViewModelLocationsLengthViewModelLocationsLength = mTitleView.getResources().getQuantityString(R.plurals.location_list_title, viewModelLocationsLength, Integer.valueOf(viewModelLocationsLength));
            }
            // Runs for any of the four bits. Both LiveData are fetched and registered each time,
            // so a view model swap moves the observers, and a null model leaves both slots
            // registered to null.
            if (viewModel != null) {
                viewModelSelectedLocation = viewModel.getSelectedLocation();
                viewModelLocationChosen = viewModel.getLocationChosen();
            }
            updateLiveDataRegistration(0, viewModelSelectedLocation);
            updateLiveDataRegistration(1, viewModelLocationChosen);
            viewModelSelectedLocationGetValue = viewModelSelectedLocation != null ? viewModelSelectedLocation.getValue() : null;
            // A missing Boolean unboxes to false.
            viewModelLocationChosenGetValue = ViewDataBinding.safeUnbox(viewModelLocationChosen != null ? viewModelLocationChosen.getValue() : null);
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // bindLocation receives the selected value (possibly null), the chosen flag, and true
            // as its last argument.
            com.melveria.schedule.doctors.details.DoctorDetailsBindingAdapters.bindLocation(this.mLocationLayout, viewModelSelectedLocationGetValue, viewModelLocationChosenGetValue, true);
        }
        // The title changes only under 0xc; selection or chosen-flag updates leave it untouched.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.mTitleView, mTitleViewGetResourcesGetQuantityStringR_pluralsLocation_list_titleViewModelLocationsLengthViewModelLocationsLength);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only the viewModel id is handled; other ids return false, and a value of the wrong type
        // fails the cast.
        if (com.melveria.schedule.ScheduleBR.viewModel == variableId) {
            setViewModel((com.melveria.schedule.doctors.details.location.LocationViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
