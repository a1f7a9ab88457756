/*
 * Binds the overview screen's root to an OverviewViewModel by feeding four included section
 * layouts instead of setting views itself. The first three sections receive items 0, 1 and 2 of
 * the model's sections LiveData, and the fourth receives the model's commonAdapter. Three flag
 * bits drive executeBindings(): bit 1 when the observed sections LiveData reports a change, bit 2
 * from setViewModel and bit 4 from invalidateAll(). invalidateAll(), hasPendingBindings() and
 * setLifecycleOwner() each forward to all four children, and every pass ends by running the
 * children's own pending bindings.
 */
package com.melveria.telehealth.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.melveria.telehealth.BR;
import com.melveria.telehealth.R;
import com.melveria.telehealth.common.CommonViewModel;
import com.melveria.telehealth.virtualhealth.OverviewSection;
import com.melveria.telehealth.virtualhealth.OverviewViewModel;

import java.util.List;

public class OverviewMainBindingImpl extends OverviewMainBinding {

    /**
     * Five slots are used: slot 0 is the root and slots 1 to 4 are the included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;

    static {
        // Includes under slot 0 go to slots 1 to 4. The first three use the same info section
        // layout and the fourth uses the MyChart section layout.
        sIncludes.setIncludes(0,
                new String[]{"view_virtual_health_overview_info_section", "view_virtual_health_overview_info_section", "view_virtual_health_overview_info_section", "view_mychart_info_section"},
                new int[]{1, 2, 3, 4},
                new int[]{R.layout.view_virtual_health_overview_info_section,
                        R.layout.view_virtual_health_overview_info_section,
                        R.layout.view_virtual_health_overview_info_section,
                        R.layout.view_mychart_info_section});
        // No views are looked up by id, because every slot is either the root or an include.
        sViewsWithIds = null;
    }

    private long dirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;
    /**
     * infoSectionOne, Two and Three hold slots 1, 2 and 3 and receive sections 0, 1 and 2.
     */
    private final VirtualHealthItemBinding infoSectionOne;
    private final VirtualHealthItemBinding infoSectionThree;
    private final VirtualHealthItemBinding infoSectionTwo;
    /**
     * Slot 4 is the only child fed from commonAdapter.
     */
    private final MyChartInfoSectionBinding mychartInfoSection;

    // ============================================================================================
    // Life Cycle
    // ============================================================================================

    public OverviewMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                   View root) {
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private OverviewMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        // One local field, index 0, is the observed sections LiveData that is handled in onFieldChange().
        super(bindingComponent, root, 1
        );
        this.infoSectionOne = (VirtualHealthItemBinding) bindings[1];
        // Each included binding is passed to setContainedBinding() right after it is cast.
        setContainedBinding(this.infoSectionOne);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.infoSectionThree = (VirtualHealthItemBinding) bindings[3];
        setContainedBinding(this.infoSectionThree);
        this.infoSectionTwo = (VirtualHealthItemBinding) bindings[2];
        setContainedBinding(this.infoSectionTwo);
        this.mychartInfoSection = (MyChartInfoSectionBinding) bindings[4];
        setContainedBinding(this.mychartInfoSection);
        // setRootTag runs after every child is registered. invalidateAll() then marks this binding
        // and all four children as pending.
        setRootTag(root);
        // Invalidate through binding.
        invalidateAll();
    }


    // ============================================================================================
    // ViewDataBinding Overrides
    // ============================================================================================

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 is set on its own. It still triggers every pass in executeBindings(), because each mask
            // there includes 4.
            dirtyFlags = 4L;
        }
        // Child bindings are invalidated first, so that the whole tree is pending when this
        // binding's requestRebind() runs.
        infoSectionOne.invalidateAll();
        infoSectionTwo.invalidateAll();
        infoSectionThree.invalidateAll();
        mychartInfoSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked under the lock. The children are then asked in
        // order, and the first pending child makes the method return true.
        if (infoSectionOne.hasPendingBindings()) {
            return true;
        }
        if (infoSectionTwo.hasPendingBindings()) {
            return true;
        }
        if (infoSectionThree.hasPendingBindings()) {
            return true;
        }
        if (mychartInfoSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the sections LiveData registered through updateLiveDataRegistration(0, …) in executeBindings().
                return onChangeViewModelList((androidx.lifecycle.MutableLiveData<List<OverviewSection>>) object, fieldId);
        }
        // Any other local field id is not observed here and returns false.
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is forwarded so that all four children share this binding's lifecycle. The
        // LiveData tied to local field 0 is only observed once an owner is set.
        super.setLifecycleOwner(lifecycleOwner);
        infoSectionOne.setLifecycleOwner(lifecycleOwner);
        infoSectionTwo.setLifecycleOwner(lifecycleOwner);
        infoSectionThree.setLifecycleOwner(lifecycleOwner);
        mychartInfoSection.setLifecycleOwner(lifecycleOwner);
    }

    // ============================================================================================
    // Property Wiring
    // ============================================================================================

    private boolean onChangeViewModelList(
            androidx.lifecycle.MutableLiveData<List<OverviewSection>>
                    viewModelList, int fieldId) {
        switch (fieldId) {
            // Only changes reported as BR._all mark bit 1. Any other field id returns
            // false and is ignored.
            case BR._all: {
                synchronized (this) {
                    // Returning true reports that the change was handled and that the binding
                    // needs a pass.
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(OverviewViewModel ViewModel) {
        // The new model takes effect only in the next pass, where bit 2 makes that pass re-read
        // both sections and commonAdapter.
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.overview);
        super.requestRebind();
    }

    // ============================================================================================
    // Binding Methods
    // ============================================================================================

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and then clearing under the lock means a change that arrives mid-pass sets a
            // fresh bit for the next pass.
            this.dirtyFlags = 0L;
        }

        // Nullable Fields
        OverviewViewModel viewModel = this.viewModel;

        // Values
        CommonViewModel viewModelCommonAdapterValue = null;
        // The section values are assigned only inside the 0x7 block and pushed only under the same
        // mask, so a default null never reaches a child unread.
        OverviewSection viewModelSectionsGetValueGetValueIndex0GetValueValue = null;
        OverviewSection viewModelSectionsGetValueGetValueIndex1GetValueValue = null;
        OverviewSection viewModelSectionsGetValueGetValueIndex2GetValueValue = null;

        // Mask 0x7 covers all three causes, so sections are re-read on any of them.
        boolean hasListener_viewModel0 = (dirtyFlags & 0x7L) != 0;
        // Mask 0x6 leaves out bit 1, so a sections change alone keeps the current MyChart item.
        boolean hasListener_viewModelCommonAdapter1 = (dirtyFlags & 0x6L) != 0;

        // Binding Dirty Flags
        if (hasListener_viewModel0) {
            if (hasListener_viewModelCommonAdapter1) {
                // A null model leaves commonAdapter null, and setItem below passes that null on.
                if (viewModel != null) {
                    viewModelCommonAdapterValue = viewModel.getCommonAdapter();
                }
            }
            // bindings for viewModel.getSections()
            LiveData<List<OverviewSection>> viewModelSectionsGetValue = null;
            if (viewModel != null) {
                viewModelSectionsGetValue = viewModel.getSections();
            }
            // Ties local field 0 to the current sections LiveData, or to null when there is no
            // model. Later changes to that LiveData come back through onFieldChange with id 0.
            updateLiveDataRegistration(0, viewModelSectionsGetValue);

            // bindings for viewModel.Sections.Value
            List<OverviewSection> viewModelSectionsGetValueGetValue = null;
            OverviewSection viewModelSectionsGetValueGetValueIndex0 = null;
            OverviewSection viewModelSectionsGetValueGetValueIndex1 = null;
            OverviewSection viewModelSectionsGetValueGetValueIndex2 = null;
            if (viewModelSectionsGetValue != null) {
                // The LiveData value may be null before it is first set, and all three sections
                // then stay null.
                viewModelSectionsGetValueGetValue = viewModelSectionsGetValue.getValue();
                // A non-null list must hold at least three sections, because items 0, 1 and 2 are
                // read by index and List.get throws for a shorter list.
                if (viewModelSectionsGetValueGetValue != null) {
                    // viewModel.Sections.Value.get(1)
                    viewModelSectionsGetValueGetValueIndex1 = viewModelSectionsGetValueGetValue.get(1);
                    // viewModel.Sections.Value.get(2)
                    viewModelSectionsGetValueGetValueIndex2 = viewModelSectionsGetValueGetValue.get(2);
                    // viewModel.Sections.Value.get(0)
                    viewModelSectionsGetValueGetValueIndex0 = viewModelSectionsGetValueGetValue.get(0);
                }
            }
            // viewModel?.Sections?.Value?.get(0)::infoSectionOne
            viewModelSectionsGetValueGetValueIndex0GetValueValue = viewModelSectionsGetValueGetValueIndex0;
            // viewModel?.Sections?.Value?.get(1)::infoSectionTwo
            viewModelSectionsGetValueGetValueIndex1GetValueValue = viewModelSectionsGetValueGetValueIndex1;
            // viewModel?.Sections?.Value?.get(2)::infoSectionThree
            viewModelSectionsGetValueGetValueIndex2GetValueValue = viewModelSectionsGetValueGetValueIndex2;

        }

        // Binding Observables
        if ((dirtyFlags & 0x7L) != 0) {
            // Bind infoSectionOne::viewModel = {viewModel.Sections.Value.get(0)}
            this.infoSectionOne.setViewModel(viewModelSectionsGetValueGetValueIndex0GetValueValue);
            // Bind infoSectionTwo::viewModel = {viewModel.Sections.Value.get(1)}
            this.infoSectionTwo.setViewModel(viewModelSectionsGetValueGetValueIndex1GetValueValue);
            // Bind infoSectionThree::viewModel = {viewModel.Sections.Value.get(2)}
            this.infoSectionThree.setViewModel(viewModelSectionsGetValueGetValueIndex2GetValueValue);
        }
        // For example, after setViewModel the snapshot is 2, and 2 & 0x6 is 2, so the MyChart item
        // is set. After a sections change alone the snapshot is 1, and this block is skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            // Bind mychartInfoSection::item = {viewModel.commonAdapter}
            this.mychartInfoSection.setItem(viewModelCommonAdapterValue);
        }
        // The children are passed to executeBindingsOn() only after their values are set, once per pass.
        ViewDataBinding.executeBindingsOn(this.infoSectionOne);
        ViewDataBinding.executeBindingsOn(this.infoSectionTwo);
        ViewDataBinding.executeBindingsOn(this.infoSectionThree);
        ViewDataBinding.executeBindingsOn(this.mychartInfoSection);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The model is accepted under BR.overview only, and any other id returns false. A non-null
        // value of another type throws ClassCastException.
        if (BR.overview == variableId) {
            setViewModel((OverviewViewModel) variable);
            return true;
        }
        return false;
    }
}
