/*
 * Binds a doctor details section to DoctorDetailsViewModel. The areas of expertise from the doctor
 * info are laid into the content layout, and the areas-of-focus layout and view-all button get
 * their visibility from LiveData. Tapping the button calls the model's openAreaOfFocus. Three
 * LiveData values are observed as local fields 0 (doctor info), 1 (focus visibility) and 2
 * (provider visibility), each setting its own dirty bit; setDoctorDetails sets 0x8 and
 * invalidateAll sets 0x10. executeBindings takes and clears the bits, then recomputes and writes
 * only the groups whose masks they touch.
 */
package com.melveria.schedule.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.melveria.core.api.moh.http.fad.DoctorDetailsResponse;
import com.melveria.schedule.ScheduleBR;
import com.melveria.schedule.R;
import com.melveria.schedule.doctors.details.DoctorDetailsBindingAdapters;
import com.melveria.schedule.doctors.details.DoctorDetailsViewModel;
import com.melveria.schedule.doctors.details.DoctorDetailsViewState;

import java.util.List;

public class ShimmerDoctorDetailsBindingImpl extends ShimmerDoctorDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.areas_of_focus_title_text_view, 4);
    }
    // listeners
    private FocusClickListener mFocusClickListener;
    /**
     * Bits: 0x1 doctor info, 0x2 focus visibility, 0x4 provider visibility, 0x8 model set, 0x10
     * invalidateAll. The constructor's invalidateAll replaces the initial -1 with 0x10.
     */
    private long mDirtyFlags = -1L;

    public ShimmerDoctorDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ShimmerDoctorDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.Button) bindings[3]
            , (com.melveria.core.widgets.shimmerframe.ShimmerFrame) bindings[0]
            );
        // Clears binding tags on the four tagged views now that they are held in fields.
        this.contentLayout.setTag(null);
        this.areasOfFocusLayout.setTag(null);
        this.viewAllButton.setTag(null);
        this.shimmerFrame.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 belongs to every mask used in executeBindings, so a full invalidation
                // rewrites every view.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the doctor info, slot 1 the focus visibility and slot 2 the provider
        // visibility, as set by the registrations in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeFocusAreas((androidx.lifecycle.MutableLiveData<DoctorDetailsResponse>) object, fieldId);
            case 1 :
                return onChangeFocusVisibility((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeFocusCount((androidx.lifecycle.MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFocusAreas(androidx.lifecycle.MutableLiveData<DoctorDetailsResponse> DoctorDetails1, int fieldId) {
        // A whole-value change of the doctor info sets 0x1, which only the 0x19 group (areas of
        // expertise) tests.
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFocusVisibility(LiveData<Integer> DoctorDetails1, int fieldId) {
        // 0x2 is tested only by 0x1a, the areas-of-focus layout visibility.
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFocusCount(androidx.lifecycle.MutableLiveData<Integer> DoctorDetails1, int fieldId) {
        // 0x4 is tested only by 0x1c, the view-all button visibility.
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setDoctorDetails(@Nullable DoctorDetailsViewModel DoctorDetails) {
        this.doctorDetails = DoctorDetails;
        synchronized(this) {
            // 0x8 is in every group mask, so a new model refreshes all views and re-registers all
            // three LiveData slots.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(ScheduleBR.doctorDetails);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DoctorDetailsViewModel doctorDetails1 = doctorDetails;
        java.util.List<java.lang.String> areasOfExpertise;
        int focusVisibility;
        int viewAllVisibility;
        FocusClickListener focusClickListenerBindDoctor;

        // Worked case: a focus visibility change alone gives dirty 0x2. That passes only 0x1f and
        // 0x1a, so just the areas-of-focus layout visibility is recomputed and written.
        if ((dirtyFlags & 0x1fL) != 0) {

            if ((dirtyFlags & 0x1aL) != 0) {
                DoctorDetailsViewState detailsViewState = null;
                LiveData<Integer> focusVisibilityData = null;
                if (doctorDetails1 != null) {
                    // read doctorDetails.getDetailsViewState()
                    detailsViewState = doctorDetails1.getDetailsViewState();
                }
                if (detailsViewState != null) {
                    // read doctorDetails.getDetailsViewState().getAreaOfFocusVisibility()
                    focusVisibilityData = detailsViewState.getAreaOfFocusVisibility();
                }
                // Passing null when the model or its view state is missing drops any previous slot
                // 1 observer.
                updateLiveDataRegistration(1, focusVisibilityData);

                // A null value unboxes to 0, which is View.VISIBLE.
                focusVisibility = ViewDataBinding.safeUnbox(focusVisibilityData != null ? focusVisibilityData.getValue() : null);
            } else {
                focusVisibility = 0;
            }
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<DoctorDetailsResponse> doctorInfo = null;
                DoctorDetailsResponse doctorInfoValue = null;
                if (doctorDetails1 != null) {
                    // read doctorDetails.getDoctorInfo()
                    doctorInfo = doctorDetails1.getDoctorInfo();
                }
                // Re-registered before the value is read, so later doctor info changes on this
                // model come back as field 0.
                updateLiveDataRegistration(0, doctorInfo);

                if (doctorInfo != null) {
                    doctorInfoValue = doctorInfo.getValue();
                }
                // Without a response, the list passed on to the adapter is null.
                if (doctorInfoValue != null) {
                    areasOfExpertise = doctorInfoValue.getAreasOfExpertise();
                } else {
                    areasOfExpertise = null;
                }
            } else {
                areasOfExpertise = null;
            }
            // Without a model no listener is built, and null is set on the button, removing its
            // handler.
            if ((dirtyFlags & 0x18L) != 0 && doctorDetails1 != null) {
                // The listener is created lazily on the first pass that has a model, then reused
                // and rebound to the current model on each such pass.
                if (mFocusClickListener == null) {
                    mFocusClickListener = new FocusClickListener();
                }
                focusClickListenerBindDoctor = mFocusClickListener.bindDoctor(doctorDetails1);
            } else {
                focusClickListenerBindDoctor = null;
            }
            // View-all visibility is registered as field 2,
            // whose handler sets bit 0x4.
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<Integer> viewAllVisibilityData = null;
                if (doctorDetails1 != null) {
                    viewAllVisibilityData = doctorDetails1.getProviderVisibility();
                }
                updateLiveDataRegistration(2, viewAllVisibilityData);

                // Null unboxes to 0, so the button stays visible until the LiveData holds another
                // value.
                viewAllVisibility = ViewDataBinding.safeUnbox(viewAllVisibilityData != null ? viewAllVisibilityData.getValue() : null);
            } else {
                viewAllVisibility = 0;
            }
        } else {
            // Reached only when no bit is set; every write below is then skipped.
            viewAllVisibility = 0;
            focusClickListenerBindDoctor = null;
            focusVisibility = 0;
            areasOfExpertise = null;
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // Runs for doctor info changes, new models and invalidation, and the list may be null
            // here.
            DoctorDetailsBindingAdapters.bindAreasOfFocus(this.contentLayout, areasOfExpertise, 5, 1);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.areasOfFocusLayout.setVisibility(focusVisibility);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // Always applied for 0x8 and 0x10, so a null listener clears the handler left by an
            // earlier model.
            this.viewAllButton.setOnClickListener(focusClickListenerBindDoctor);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.viewAllButton.setVisibility(viewAllVisibility);
        }
    }

    /**
     * A reusable tap handler that forwards the tapped view to the bound model's openAreaOfFocus.
     */
    public static class FocusClickListener implements android.view.View.OnClickListener{
                private DoctorDetailsViewModel doctor;

                public FocusClickListener bindDoctor(DoctorDetailsViewModel doctor) {
                    this.doctor = doctor;
                    // Returns null for a null model so a caller can clear the handler; the stored
                    // model is replaced either way.
                    return doctor == null ? null : this;
                }

                @Override
                public void onClick(android.view.View arg0) {
                    doctor.openAreaOfFocus(arg0);
                }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Accepts only the doctorDetails id and routes the value through setDoctorDetails; any
        // other id returns false.
        if (com.melveria.schedule.ScheduleBR.doctorDetails == variableId) {
            setDoctorDetails((DoctorDetailsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
