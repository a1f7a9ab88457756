/*
 * Concrete binding that connects an AppointmentUiState to a container layout and a login button.
 * setViewModel and the LiveData change callback set bits in mDirtyFlags and request a rebind.
 * executeBindings then takes and clears those bits under the lock and does only the work they call
 * for: it re-reads and re-observes selectedPosition, sets the container's visibility from that
 * value, and wires the button's click listener. Clicks come back through ClickCallback into
 * _internalCallbackOnClick, which runs the view model's back action when both the model and the
 * action are present.
 */
package com.melveria.schedulecomponents.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melveria.schedulecomponents.R;

public class UcMainBindingImpl extends PatientInfoLoginBinding implements com.melveria.schedulecomponents.generated.callback.ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * mapBindings uses this map to find the title view by its id and place it in slot 2 of the
     * bindings array, which becomes infoText.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_view_title_2, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout layoutContainer;
    /**
     * Created once in the constructor with source id 1, and attached to loginButton only on a pass
     * where bit 0x4 is dirty.
     */
    @Nullable
    private final android.view.View.OnClickListener clickListener;
    /**
     * All bits set initially so everything counts as dirty until invalidateAll() runs.
     */
    private long mDirtyFlags = -1L;

    public UcMainBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The 3 is the number of slots mapBindings fills: 0 the container, 1 the button, 2 the
        // title text view.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private UcMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the number of observed fields; only slot 0, the selectedPosition LiveData, uses
        // it.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.loginButton.setTag(null);
        this.layoutContainer = (android.widget.LinearLayout) bindings[0];
        this.layoutContainer.setTag(null);
        setRootTag(root);
        // The listener must exist before invalidateAll runs, because the first executeBindings
        // pass installs it on the button.
        this.clickListener = new com.melveria.schedulecomponents.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit that wires the click listener; the mask 0x7 in executeBindings()
                // also covers it.
                mDirtyFlags = 0x4L;
        }
        // Schedules executeBindings instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only BR.viewModel is accepted. A variable of another type under that id fails the cast
        // with ClassCastException, and any other id returns false.
        boolean variableSet = true;
        if (com.melveria.schedulecomponents.BR.viewModel == variableId) {
            setViewModel((com.melveria.schedulecomponents.appointment.AppointmentUiState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The read is done under the same lock that the setters and executeBindings use for
            // mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any slot other than 0 returns false, so nothing is marked dirty for it.
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the selectedPosition LiveData registered in executeBindings() via updateLiveDataRegistration(0, ...).
                return onChangeLiveData((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveData(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSelectedPosition, int fieldId) {
        // Only the all-fields id counts as a change; other field ids are ignored and return
        // false.
        if (fieldId == com.melveria.schedulecomponents.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.melveria.schedulecomponents.appointment.AppointmentUiState ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 forces executeBindings() to re-read selectedPosition from the new view model and
            // re-register the observer.
            mDirtyFlags |= 0x2L;
        }
        // Tells property observers that viewModel changed; requestRebind then schedules the pass
        // that acts on bit 0x2.
        notifyPropertyChanged(com.melveria.schedulecomponents.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    
        // The field is read once, so the null checks and the call all see the same object.
        // sourceId is not checked, because this class creates only one ClickCallback, with id 1.
        com.melveria.schedulecomponents.appointment.AppointmentUiState viewModel = this.viewModel;
        // localize variables for thread safety
        // viewModel.getOnBackAction() != null
        boolean viewModelGetOnBackActionJavaLangObjectNull = false;
        // viewModel.getOnBackAction()
        kotlin.jvm.functions.Function0<kotlin.Unit> viewModelGetOnBackAction = null;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // viewModel.getOnBackAction()
            viewModelGetOnBackAction = viewModel.getOnBackAction();

            viewModelGetOnBackActionJavaLangObjectNull = (viewModelGetOnBackAction) != (null);
            if (viewModelGetOnBackActionJavaLangObjectNull) {




                // The action takes no arguments, and its Unit result is discarded.
                viewModelGetOnBackAction.invoke();
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags together under the lock means a change during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.melveria.schedulecomponents.appointment.AppointmentUiState viewModel = this.viewModel;
        int containerVisibility = 0;
        // Any of the three bits enters this block. For example, after only setViewModel the flags
        // are 0x2, so the position is re-read and visibility reapplied, while the 0x4 listener
        // step below is skipped.
        if ((dirtyFlags & 0x7L) != 0) {



                    // read viewModel.selectedPosition
                    androidx.lifecycle.LiveData<java.lang.Integer> viewModelSelectedPosition = null;
                    // read viewModel.selectedPosition.getValue()
                    java.lang.Integer viewModelSelectedPositionValue = null;
                    if ((viewModel) != (null)) {
                        // read viewModel.selectedPosition
                        viewModelSelectedPosition = viewModel.getSelectedPosition();
                    }

                    // Called even with null, so the observer on a previous model's LiveData is
                    // dropped when the model or its LiveData becomes null.
                    updateLiveDataRegistration(0, viewModelSelectedPosition);


                    if (viewModelSelectedPosition != null) {
                        // read viewModel.selectedPosition.getValue()
                        viewModelSelectedPositionValue = viewModelSelectedPosition.getValue();
                    }


                    // safeUnbox turns a null Integer into 0, so a missing model, a null LiveData
                    // or an empty value all give 0, which setVisibility treats as View.VISIBLE.
                    int viewModelSelectedPositionValueInt1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectedPositionValue);

                containerVisibility = viewModelSelectedPositionValueInt1;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs on the pass after invalidateAll; later model or LiveData changes leave the
            // listener as it is.
            this.loginButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Uses the same mask as the read above, so containerVisibility always holds a freshly
            // computed value here.
            this.layoutContainer.setVisibility(containerVisibility);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.selectedPosition
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
