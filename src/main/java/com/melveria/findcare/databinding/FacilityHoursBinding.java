/*
 * Binds an hours section to a FacilityDetailsViewModel through four observed LiveData values. The
 * hour list is drawn into the first two rows and the week hours into the third and fourth, each
 * through FacilityDetailsViews.showOpenHours and showCloseHours. Two visibility values show or
 * hide those row pairs, and the first pair's visibility also governs the title. LiveData callbacks
 * and setViewModel set bits in dirtyFlags and request a rebind. executeBindings copies and clears
 * the bits and refreshes only what changed; each mask is one data bit plus the view-model bit 0x10
 * and the full-rebind bit 0x20.
 */
package com.melveria.findcare.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.melveria.core.model.carenow.HourData;
import com.melveria.findcare.FindCareConstants;
import com.melveria.findcare.R;
import com.melveria.findcare.details.FacilityDetailsViewModel;
import com.melveria.findcare.details.FacilityDetailsViews;

import java.util.List;

public class FacilityHoursBinding extends FacilityDetailsBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The barrier has an id but no expression. mapBindings puts it at index 6, after the root
        // (0) and the five tagged views (1–5).
        sViewsWithIds.put(R.id.barrier, 6);
    }
    private final ConstraintLayout rootLayout;
    // bits 0-3: observed LiveData fields, bit 4: view model, bit 5: full rebind
    private long dirtyFlags = -1L;

    public FacilityHoursBinding(DataBindingComponent bindingComponent, View root) {
        // 7 is the total view count: the root, five bound views and the barrier.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FacilityHoursBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of LiveData slots. The arguments map array indices onto the base fields
        // in order: 4 becomes layoutFirst, 5 layoutSecond, 1 layoutThird, 2 layoutFourth and 3
        // titleText.
        super(bindingComponent, root, 4
            , (Barrier) bindings[6]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[3]
            );
        this.layoutFirst.setTag(null);
        this.layoutSecond.setTag(null);
        this.layoutThird.setTag(null);
        this.layoutFourth.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 belongs to every mask (0x31, 0x32, 0x34, 0x38), so all four sources are
                // re-read and re-registered.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatch follows the slot index given in executeBindings. Slot 0 is week-hours
        // visibility, 1 is the hour list, 2 is the week hours and 3 is the hour visibility.
        switch (localFieldId) {
            case 0 :
                return onChangeMondayVisibility((MutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeMondayHours((MutableLiveData<List<HourData>>) object, fieldId);
            case 2 :
                return onChangeTuesdayHours((MutableLiveData<List<HourData>>) object, fieldId);
            case 3 :
                return onChangeSundayVisibility((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMondayVisibility(MutableLiveData<Integer> MondayVisibility, int fieldId) {
        // Only a fieldId equal to FindCareConstants.ZERO sets the bit. Other ids return false, so
        // no rebind is scheduled.
        if (fieldId == FindCareConstants.ZERO) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMondayHours(MutableLiveData<List<HourData>> MondayHours, int fieldId) {
        if (fieldId == FindCareConstants.ZERO) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTuesdayHours(MutableLiveData<List<HourData>> TuesdayHours, int fieldId) {
        if (fieldId == FindCareConstants.ZERO) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSundayVisibility(MutableLiveData<Integer> SundayVisibility, int fieldId) {
        if (fieldId == FindCareConstants.ZERO) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(FacilityDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x10 is part of every mask, so a new view model refreshes all four sources.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(FindCareConstants.MAX_INDEX);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change arriving while the rows
            // are being filled sets bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FacilityDetailsViewModel viewModel = this.viewModel;
        int dataGetWeekHoursVisibilityValue = 0;
        int dataGetHourVisibilityValue = 0;
        List<HourData> dataGetHourListValue = null;
        List<HourData> dataGetWeekHoursValue = null;

        if ((dirtyFlags & 0x3fL) != 0) {
            // Example: if only the week-hours visibility changed, the flags are 0x1. 0x31 matches
            // and 0x32, 0x34 and 0x38 do not, so only layoutThird and layoutFourth get a new
            // visibility.
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<Integer> dataGetWeekHoursVisibility = null;
                if (viewModel != null) {
                    dataGetWeekHoursVisibility = viewModel.getWeekHoursVisibility();
                }
                // Points slot 0 at the current view model's LiveData. A null argument drops the
                // old observation, so without a view model this slot stops delivering updates.
                updateLiveDataRegistration(0, dataGetWeekHoursVisibility);
                // safeUnbox turns a missing value into 0, which is View.VISIBLE.
                dataGetWeekHoursVisibilityValue = ViewDataBinding.safeUnbox((dataGetWeekHoursVisibility != null) ? dataGetWeekHoursVisibility.getValue() : null);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<List<HourData>> dataGetHourList = null;
                if (viewModel != null) {
                    dataGetHourList = viewModel.getHourList();
                }
                updateLiveDataRegistration(1, dataGetHourList);
                if (dataGetHourList != null) {
                    // The list stays null when there is no view model, no LiveData or no value,
                    // and it is passed to FacilityDetailsViews as is.
                    dataGetHourListValue = dataGetHourList.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData<List<HourData>> dataGetWeekHours = null;
                if (viewModel != null) {
                    dataGetWeekHours = viewModel.getWeekHours();
                }
                updateLiveDataRegistration(2, dataGetWeekHours);
                if (dataGetWeekHours != null) {
                    dataGetWeekHoursValue = dataGetWeekHours.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<Integer> dataGetHourVisibility = null;
                if (viewModel != null) {
                    dataGetHourVisibility = viewModel.getHourVisibility();
                }
                updateLiveDataRegistration(3, dataGetHourVisibility);
                dataGetHourVisibilityValue = ViewDataBinding.safeUnbox((dataGetHourVisibility != null) ? dataGetHourVisibility.getValue() : null);
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {
            // One visibility value drives the title and the first two rows, so they show or hide
            // together.
            this.layoutFirst.setVisibility(dataGetHourVisibilityValue);
            this.layoutSecond.setVisibility(dataGetHourVisibilityValue);
            this.titleText.setVisibility(dataGetHourVisibilityValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            // The same list feeds both helpers: showOpenHours renders into layoutFirst and
            // showCloseHours into layoutSecond.
            FacilityDetailsViews.showOpenHours(this.layoutFirst, dataGetHourListValue);
            FacilityDetailsViews.showCloseHours(this.layoutSecond, dataGetHourListValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.layoutThird.setVisibility(dataGetWeekHoursVisibilityValue);
            this.layoutFourth.setVisibility(dataGetWeekHoursVisibilityValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The week hours fill the third and fourth rows the same way.
            FacilityDetailsViews.showOpenHours(this.layoutThird, dataGetWeekHoursValue);
            FacilityDetailsViews.showCloseHours(this.layoutFourth, dataGetWeekHoursValue);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only MAX_INDEX is accepted; every other id returns false.
        if (FindCareConstants.MAX_INDEX == variableId) {
            setViewModel((FacilityDetailsViewModel) variable);
            return true;
        }
        return false;
    }
}
