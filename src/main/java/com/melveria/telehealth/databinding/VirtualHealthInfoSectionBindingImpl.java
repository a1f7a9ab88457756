package com.melveria.telehealth.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melveria.core.databinding.BindingAdapters;
import com.melveria.telehealth.BR;
import com.melveria.telehealth.generated.callback.ClickCallbacks;
import com.melveria.telehealth.virtualhealth.OverviewSection;

/**
 * Binds one overview section: button, image, title and subtitle, plus one click callback that
 * forwards to the section's own handler.
 */
public class VirtualHealthInfoSectionBindingImpl extends VirtualHealthItemBinding implements ClickCallbacks.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set so the state counts as pending until the constructor's invalidateAll() sets it
     * to 2.
     */
    private long dirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;
    // listeners
    private final View.OnClickListener clickListener;

    // ============================================================================================
    // Life Cycle
    // ============================================================================================

    public VirtualHealthInfoSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                               View root) {
        // The binding array has 5 slots, and slots 0 to 4 are read by the private constructor
        // below.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private VirtualHealthInfoSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                                View root,
                                                Object[] bindings) {
        // Slot 0 is the root layout, and slots 1 to 4 fill the superclass views in the order
        // button, image, title and subtitle.
        super(bindingComponent, root, 0
                , (Button) bindings[4]
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.actionButton.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        // The click listener must be built before invalidateAll() so that the first pass of executeBindings() can attach it.
        setRootTag(root);
        // listeners
        this.clickListener = new ClickCallbacks(this, 1);
        // Invalidate through binding.
        invalidateAll();
    }

    // ============================================================================================
    // ViewDataBinding Overrides
    // ============================================================================================

    @Override
    public void invalidateAll() {
        // Bit 2 alone asks for the listener pass. Text and image are also refreshed, because executeBindings()
        // tests the mask 0x3.
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked here, so outside change notices never mark this binding
        // dirty.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit still set means executeBindings() has not yet consumed a pending change.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    // ============================================================================================
    // Property Wiring
    // ============================================================================================

    @Override
    public void setViewModel(OverviewSection ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 1 marks the section as changed. It is ORed in so that a pending bit 2 from invalidateAll()
            // survives.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    // Callbacks
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {

        // viewModel != null
        OverviewSection viewModel = this.mViewModel;
        // A null section, or a section without a handler, makes the click a no-op instead of
        // throwing.
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            // callback != null
            boolean callbackJavaLangObjectNull = false;
            // callback
            kotlin.jvm.functions.Function1<android.view.View, kotlin.Unit> callback = viewModel.getOnButtonClicked();


            callbackJavaLangObjectNull = (callback) != (null);
            if (callbackJavaLangObjectNull) {
                // The clicked view is passed on unchanged, so the handler receives the button
                // itself.
                callback.invoke(callbackArg_0);
            }
        }
    }

    // ============================================================================================
    // Binding Methods
    // ============================================================================================

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change that arrives during binding
        // sets a fresh bit for the next pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Nullable Fields
        OverviewSection viewModel = this.mViewModel;

        // Values
        int buttonTextValue = 0;
        int titleValue = 0;
        int imageValue = 0;
        // With a null section all four values stay 0 and are still applied below.
        int bodyValue = 0;

        // Binding Dirty Flags
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                buttonTextValue = viewModel.getButtonText();
                titleValue = viewModel.getTitle();
                imageValue = viewModel.getImage();
                bodyValue = viewModel.getBody();
            }
        }

        // Binding UI Attributes
        if ((dirtyFlags & 0x3L) != 0) {
            // Each value is used as a resource id because the int overload of setText is called.
            // The button and text views get setText, and the image goes through
            // BindingAdapters.setImageRes.
            this.actionButton.setText(buttonTextValue);
            BindingAdapters.setImageRes(this.imageView, imageValue);
            this.titleView.setText(titleValue);
            this.subtitleView.setText(bodyValue);
        }

        // Binding Listeners
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener is attached only on bit 2, which is set by invalidateAll(). A new section object
            // does not reattach it.
            this.actionButton.setOnClickListener(this.clickListener);
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((OverviewSection) variable);
            return true;
        }
        return false;
    }
}
