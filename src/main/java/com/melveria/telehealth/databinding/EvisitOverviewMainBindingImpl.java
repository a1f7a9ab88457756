/*
 * Connects an EVisitViewModel to the overview main layout. It fills the accordion from the view
 * model's instructions LiveData, wires the button to a click callback, and hands the view model's
 * common helper to an included info section binding. Setting the view model, or a change in the
 * instructions LiveData, sets a bit in mDirtyFlags and requests a rebind. executeBindings then
 * takes and clears those bits under the lock and updates only the views each bit affects. The
 * included section is invalidated, given the lifecycle owner and executed together with this
 * binding.
 */
package com.melveria.telehealth.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melveria.telehealth.BR;
import com.melveria.telehealth.R;

public class EvisitOverviewMainBindingImpl extends EvisitOverviewMainBinding implements com.melveria.telehealth.generated.callback.ClickCallbacks.ClickListener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four binding slots, 0 to 3. Under the root view at slot 0, slot 3 is filled by the
        // included info section layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0,
            new String[] {"view_mychart_info_section"},
            new int[] {3},
            new int[] {R.layout.view_mychart_info_section});
        // No views are looked up by id, so only tagged views and the include fill the bindings
        // array.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.melveria.telehealth.databinding.MyChartInfoSectionBinding mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public EvisitOverviewMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns a four-slot array that the private constructor
        // casts by index: 0 is the root LinearLayout, 1 the button, 2 the accordion and 3 the
        // included section.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private EvisitOverviewMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the instructions LiveData, registered as id 0 in executeBindings.
        super(bindingComponent, root, 1
            , (com.melveria.core.widgets.AccordionGroup) bindings[2]
            , (android.widget.Button) bindings[1]
            );
        // Clears the binding tags that mapBindings read to locate these views.
        this.accordion.setTag(null);
        this.button.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (com.melveria.telehealth.databinding.MyChartInfoSectionBinding) bindings[3];
        // Makes the included section a child of this binding, so both are handled together.
        setContainedBinding(this.mboundView3);
        setRootTag(root);
        // listeners
        mCallback1 = new com.melveria.telehealth.generated.callback.ClickCallbacks(this, 1);
        // Requests the first full bind once every field is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-bind bit. Every mask in executeBindings (0x7, 0x6, 0x4) contains
                // it, so the next pass updates all views, including the one-time click listener.
                mDirtyFlags = 0x4L;
        }
        // Resets the included section too, so it rebinds in the same pass.
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending means either this binding or the included section still has changes to
            // apply.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.melveria.telehealth.evisit.EVisitViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks a new view model. It is in the 0x7 and 0x6 masks but not in 0x4, so the
            // instructions and the helper are reread while the click listener is not set again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included section gets the same owner, so LiveData it binds follows the same
        // lifecycle.
        mboundView3.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the instructions LiveData registered in executeBindings.
                return onChangeViewModelInstructions((androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.melveria.telehealth.instructions.InstructionItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelInstructions(androidx.lifecycle.MutableLiveData<java.util.ArrayList<com.melveria.telehealth.instructions.InstructionItem>> ViewModelInstructions, int fieldId) {
        // LiveData changes arrive with BR._all. Any other field id returns false, so no rebind is
        // requested.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears the bits under the lock. A change made while binding then sets
            // fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.util.ArrayList<com.melveria.telehealth.instructions.InstructionItem>> viewModelInstructions = null;
        com.melveria.telehealth.evisit.EVisitViewModel viewModel = mViewModel;
        java.util.ArrayList<com.melveria.telehealth.instructions.InstructionItem> viewModelInstructionsGetValue = null;
        com.melveria.telehealth.common.CommonViewModel viewModelCommonHelper = null;

        // 0x7 covers all three bits in the flag mapping.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.getInstructions()
                    viewModelInstructions = viewModel.getInstructions();
                }
                // Re-registering on each pass moves the observer to whatever LiveData the current
                // view model returns. With no view model, null is registered and nothing is
                // observed.
                updateLiveDataRegistration(0, viewModelInstructions);


                if (viewModelInstructions != null) {
                    // read viewModel.getInstructions().getValue()
                    viewModelInstructionsGetValue = viewModelInstructions.getValue();
                }
            }
            // The helper depends only on the view model, so an instructions-only change (0x1)
            // skips this read.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getCommonHelper()
                        viewModelCommonHelper = viewModel.getCommonHelper();
                    }
            }
        }

        if ((dirtyFlags & 0x7L) != 0) {

            // Runs on any bit. A null view model or an unset LiveData value passes null to
            // bindAccordionStatuses.
            com.melveria.telehealth.ucvideovisit.AccordionStatusBindingKt.bindAccordionStatuses(this.accordion, viewModelInstructionsGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Set only when the full-bind bit 0x4 is present, which invalidateAll sets.
            this.button.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.mboundView3.setItem(viewModelCommonHelper);
        }
        // Executes the included section right after this binding, so the item just set on it is
        // applied in the same pass.
        executeBindingsOn(mboundView3);
    }
    // callback impls
    @Override
    public final void onClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.melveria.telehealth.evisit.EVisitViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The view model is read once into a local, so the null check and the call use the same
        // object. With no view model the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // Passes the button field, not the clicked view argument.
            viewModel.onSignUpClick(button);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.instructions
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.viewModel is accepted. Any other id returns false, telling the caller the
        // variable is not part of this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.melveria.telehealth.evisit.EVisitViewModel) variable);
            return true;
        }
        return false;
    }
}
