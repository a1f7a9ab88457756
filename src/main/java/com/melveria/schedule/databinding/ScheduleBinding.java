/*
 * Binds the schedule screen: a scroll view holding six included section layouts. The
 * ScheduleViewModel is handed to five of the includes, three of its LiveData<Integer> values set
 * the visibility of three include roots, and the MammTileData is forwarded to one include.
 * Setters, LiveData callbacks and include callbacks set bits in mDirtyFlags. executeBindings takes
 * those bits, rereads and re-registers only the affected LiveData, sets the include variables, and
 * then runs each include's own pending bindings in the same pass.
 */
package com.melveria.schedule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.melveria.core.api.moh.http.remoteconfig.MammTileData;
import com.melveria.schedule.R;
import com.melveria.schedule.ScheduleBR;
import com.melveria.schedule.ScheduleViewModel;

public class ScheduleBinding extends ScheduleBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // 12 slots in total. The six includes sit inside the view at slot 1 and take slots 2 to 7,
        // in the order of the layout names listed.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1,
            new String[] {"view_schedule_mychart", "view_schedule_fad", "view_schedule_urgent_care", "view_schedule_mamm", "view_schedule_mamm_alert", "view_schedule_cost_estimator"},
            new int[] {2, 3, 4, 5, 6, 7},
            new int[] {R.layout.view_schedule_mychart, R.layout.view_schedule_fad, R.layout.view_schedule_urgent_care,
                R.layout.view_schedule_mamm, R.layout.view_schedule_mamm_alert,
                R.layout.view_schedule_cost_estimator});
        // Slots 8 to 11 are views found by resource id. Slot 0 is the root ScrollView and slot 1
        // the tagged LinearLayout that holds the includes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_schedule, 8);
        sViewsWithIds.put(R.id.image_view_schedule, 9);
        sViewsWithIds.put(R.id.schedule_header_title, 10);
        sViewsWithIds.put(R.id.schedule_header_subtitle, 11);
    }
    private final LinearLayout mboundView1;

    public ScheduleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ScheduleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 local fields give ids 0 to 8, the cases handled in onFieldChange. The three LiveData
        // values use ids 1, 4 and 5.
        super(bindingComponent, root, 9
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (ProviderItemBinding) bindings[7]
            , (CostEstimatorViewBinding) bindings[3]
            , (MammogramFooterBinding) bindings[5]
            , (FadBannerBinding) bindings[6]
            , (ItemCardBinding) bindings[2]
            , (ScheduleSectionBaseBinding) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ScrollView) bindings[0]
            );
        // Each include is attached to this binding as its container, so its rebind requests are
        // routed through this binding rather than scheduled on their own.
        setContainedBinding(includedMychart);
        setContainedBinding(includedFad);
        setContainedBinding(includedUrgentCare);
        setContainedBinding(includedMamm);
        setContainedBinding(includedMammAlert);
        setContainedBinding(includedCostEstimator);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.scrollSchedule.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with only the full-refresh bit 0x800.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 is part of every mask tested in executeBindings (0xc32, 0xc02, 0xc10,
                // 0xc20, 0xc00, 0xa00), so a full refresh rebinds every visibility and every
                // include variable.
                mDirtyFlags = 0x800L;
        }
        // The includes are invalidated too, so their own views rebind when executeBindingsOn runs
        // them.
        includedMammAlert.invalidateAll();
        includedFad.invalidateAll();
        includedCostEstimator.invalidateAll();
        includedUrgentCare.invalidateAll();
        includedMamm.invalidateAll();
        includedMychart.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any include also counts, because executeBindings drives the includes'
        // passes.
        if (includedMammAlert.hasPendingBindings()) {
            return true;
        }
        if (includedFad.hasPendingBindings()) {
            return true;
        }
        if (includedCostEstimator.hasPendingBindings()) {
            return true;
        }
        if (includedUrgentCare.hasPendingBindings()) {
            return true;
        }
        if (includedMamm.hasPendingBindings()) {
            return true;
        }
        if (includedMychart.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 1, 4 and 5 are the LiveData registrations made in executeBindings, and the
        // other ids map to the includes. Each handler sets its bit only when the whole object
        // changed (ScheduleBR._all).
        switch (localFieldId) {
            case 0 :
                return onChangeUrgentCare((MammogramFooterBinding) object, fieldId);
            case 1 :
                return onChangeLiveDataFirst((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeMychart((ProviderItemBinding) object, fieldId);
            case 3 :
                return onChangeFad((CostEstimatorViewBinding) object, fieldId);
            case 4 :
                return onChangeLiveDataSecond((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeLiveDataThird((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeMamm((FadBannerBinding) object, fieldId);
            case 7 :
                return onChangeMammAlert((ItemCardBinding) object, fieldId);
            case 8 :
                return onChangeCostEstimator((ScheduleSectionBaseBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Sets bit 0x4. This bit, like 0x8, 0x1, 0x40, 0x80 and 0x100, is tested by no branch of
     * executeBindings, so it only keeps hasPendingBindings true until the next pass.
     */
    private boolean onChangeMychart(ProviderItemBinding Mychart, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFad(CostEstimatorViewBinding Fad, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUrgentCare(MammogramFooterBinding UrgentCare, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 makes the next pass reread eligibilityVisibility and reapply it to the
     * includedUrgentCare root.
     */
    private boolean onChangeLiveDataFirst(androidx.lifecycle.MutableLiveData<java.lang.Integer> LiveDataFirst, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMamm(FadBannerBinding Mamm, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 makes the next pass reread loginPromptVisibility and reapply it to the includedMamm
     * root.
     */
    private boolean onChangeLiveDataSecond(androidx.lifecycle.MutableLiveData<java.lang.Integer> LiveDataSecond, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMammAlert(ItemCardBinding MammAlert, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCostEstimator(ScheduleSectionBaseBinding CostEstimator, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 makes the next pass reread scheduleVisibility and reapply it to the includedMychart
     * root.
     */
    private boolean onChangeLiveDataThird(androidx.lifecycle.MutableLiveData<java.lang.Integer> LiveDataThird, int fieldId) {
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed to every include, so LiveData inside them is observed under the same
        // lifecycle as this binding's own.
        super.setLifecycleOwner(lifecycleOwner);
        includedMammAlert.setLifecycleOwner(lifecycleOwner);
        includedFad.setLifecycleOwner(lifecycleOwner);
        includedCostEstimator.setLifecycleOwner(lifecycleOwner);
        includedUrgentCare.setLifecycleOwner(lifecycleOwner);
        includedMamm.setLifecycleOwner(lifecycleOwner);
        includedMychart.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setRemoteConfig(MammTileData RemoteConfig) {
        this.mRemoteConfig = RemoteConfig;
        synchronized(this) {
            // Bit 0x200 is tested only by the 0xa00 mask, so a new remote config is only forwarded
            // again to includedMamm.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(ScheduleBR.remoteConfig);
        super.requestRebind();
    }
    @Override
    public void setScheduleViewModel(ScheduleViewModel ScheduleViewModel) {
        this.mScheduleViewModel = ScheduleViewModel;
        synchronized(this) {
            // Bit 0x400 is in every LiveData mask, so a new view model rereads all three LiveData
            // objects and moves their observers to the new ones. Through 0xc00, it is also set
            // again on five includes.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(ScheduleBR.scheduleViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        MammTileData remoteConfig = mRemoteConfig;
        LiveData<java.lang.Integer> eligibilityVisibilityData = null;
        ScheduleViewModel scheduleViewModel = mScheduleViewModel;
        java.lang.Integer eligibilityVisibilityValue = null;
        java.lang.Integer scheduleVisibilityValue = null;
        LiveData<java.lang.Integer> scheduleVisibilityData = null;
        LiveData<java.lang.Integer> loginPromptVisibilityData = null;
        java.lang.Integer loginPromptVisibilityValue = null;
        int loginPromptVisibility = 0;
        int scheduleVisibility = 0;
        int eligibilityVisibility = 0;

        // The outer mask is the union of the three LiveData masks, so no LiveData work is done
        // when only the remote config bit or include bits are set.
        if ((dirtyFlags & 0xc32L) != 0) {
            if ((dirtyFlags & 0xc02L) != 0) {

                if (scheduleViewModel != null) {
                    // read scheduleViewModel.eligibilityVisibility
                    eligibilityVisibilityData = scheduleViewModel.getEligibilityVisibility();
                }
                // Re-registering id 1 with the current LiveData, or with null when there is no
                // view model, makes later value changes set bit 0x2 through onChangeLiveDataFirst.
                updateLiveDataRegistration(1, eligibilityVisibilityData);

                // A null LiveData or null value leaves the Integer null, and safeUnbox turns that
                // into 0, which is View.VISIBLE. For example, with no view model the
                // includedUrgentCare root is shown.
                if (eligibilityVisibilityData != null) {
                    // read scheduleViewModel.eligibilityVisibility.getValue()
                    eligibilityVisibilityValue = eligibilityVisibilityData.getValue();
                }

                // read ViewDataBinding.safeUnbox(scheduleViewModel.eligibilityVisibility.getValue())
                eligibilityVisibility = ViewDataBinding.safeUnbox(eligibilityVisibilityValue);
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                if (scheduleViewModel != null) {
                    // read scheduleViewModel.loginPromptVisibility
                    loginPromptVisibilityData = scheduleViewModel.getLoginPromptVisibility();
                }
                // Id 4 routes later loginPromptVisibility changes to bit 0x10 through
                // onChangeLiveDataSecond.
                updateLiveDataRegistration(4, loginPromptVisibilityData);

                if (loginPromptVisibilityData != null) {
                    // read scheduleViewModel.loginPromptVisibility.getValue()
                    loginPromptVisibilityValue = loginPromptVisibilityData.getValue();
                }

                // read ViewDataBinding.safeUnbox(scheduleViewModel.loginPromptVisibility.getValue())
                loginPromptVisibility = ViewDataBinding.safeUnbox(loginPromptVisibilityValue);
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                if (scheduleViewModel != null) {
                    // read scheduleViewModel.scheduleVisibility
                    scheduleVisibilityData = scheduleViewModel.getScheduleVisibility();
                }
                // Id 5 routes later scheduleVisibility changes to bit 0x20 through
                // onChangeLiveDataThird.
                updateLiveDataRegistration(5, scheduleVisibilityData);

                if (scheduleVisibilityData != null) {
                    // read scheduleViewModel.scheduleVisibility.getValue()
                    scheduleVisibilityValue = scheduleVisibilityData.getValue();
                }

                // read ViewDataBinding.safeUnbox(scheduleViewModel.scheduleVisibility.getValue())
                scheduleVisibility = ViewDataBinding.safeUnbox(scheduleVisibilityValue);
            }
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            // Each visibility is applied to an include's root view, not to a view inside it.
            this.includedMychart.getRoot().setVisibility(scheduleVisibility);
        }
        if ((dirtyFlags & 0xc00L) != 0) {
            // The same view model is passed under five different setter names, and
            // includedMammAlert receives no variable here.
            this.includedMychart.setProvider(scheduleViewModel);
            this.includedFad.setScheduleItem(scheduleViewModel);
            this.includedUrgentCare.setPresenter(scheduleViewModel);
            this.includedMamm.setHandler(scheduleViewModel);
            this.includedCostEstimator.setScheduleViewModel(scheduleViewModel);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            this.includedUrgentCare.getRoot().setVisibility(eligibilityVisibility);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            this.includedMamm.getRoot().setVisibility(loginPromptVisibility);
        }
        // 0xa00 covers a new remote config or a full refresh.
        if ((dirtyFlags & 0xa00L) != 0) {
            this.includedMamm.setRemoteConfig(remoteConfig);
        }
        // Runs after the include variables above are set, so each include binds the new values in
        // this same pass.
        executeBindingsOn(includedMammAlert);
        executeBindingsOn(includedFad);
        executeBindingsOn(includedCostEstimator);
        executeBindingsOn(includedUrgentCare);
        executeBindingsOn(includedMamm);
        executeBindingsOn(includedMychart);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includedUrgentCare
        flag 1 (0x2L): scheduleViewModel.eligibilityVisibility
        flag 2 (0x4L): includedMychart
        flag 3 (0x8L): includedFad
        flag 4 (0x10L): scheduleViewModel.loginPromptVisibility
        flag 5 (0x20L): scheduleViewModel.scheduleVisibility
        flag 6 (0x40L): includedMamm
        flag 7 (0x80L): includedMammAlert
        flag 8 (0x100L): includedCostEstimator
        flag 9 (0x200L): remoteConfig
        flag 10 (0x400L): scheduleViewModel
        flag 11 (0x800L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Accepts the remoteConfig and scheduleViewModel ids, and returns false for any other id.
        if (com.melveria.schedule.ScheduleBR.remoteConfig == variableId) {
            setRemoteConfig((MammTileData) variable);
        }         else if (com.melveria.schedule.ScheduleBR.scheduleViewModel == variableId) {
            setScheduleViewModel((ScheduleViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
