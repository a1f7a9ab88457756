/*
 * Binds a deep-links layout to a TelehealthOverviewViewModel for clicks only: no text or image is
 * set from the model. The constructor maps the layout into slots, wraps three click sources in
 * ClickCallbacks with ids 1, 2 and 3, and calls invalidateAll(), which sets bit 2.
 * executeBindings() then attaches the three listeners. Each click lands in onClick, which reads
 * overview at that moment and forwards the bound view to the matching model method, so a new model
 * needs no rebinding.
 */
package com.melveria.telehealth.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melveria.core.widgets.DeepLinkTextView;
import com.melveria.telehealth.BR;
import com.melveria.telehealth.R;
import com.melveria.telehealth.generated.callback.ClickCallbacks;
import com.melveria.telehealth.overview.TelehealthOverviewViewModel;

public class FadDeepLinksBindingImpl extends FadDeepLinksBinding implements ClickCallbacks.ClickListener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps four view ids to slots 4 to 7 of the bindings array. Slots 0 to 3 are the root and the
     * three clickable views, and none of them is listed here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.text_view_deep_links, 4);
        sViewsWithIds.put(R.id.image_view_fad_content, 5);
        sViewsWithIds.put(R.id.image_view_fad_icon, 6);
        sViewsWithIds.put(R.id.text_view_fad_content, 7);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll() narrows it to 2.
     */
    private long dirtyFlags = -1L;
    // views
    private final LinearLayout rootLayout;
    // listeners
    private final View.OnClickListener buttonClickListener;
    private final View.OnClickListener titleClickListener;
    private final View.OnClickListener subtitleClickListener;

    // ============================================================================================
    // Life Cycle
    // ============================================================================================

    public FadDeepLinksBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                   View root) {
        // mapBindings returns an array of 8 slots, indices 0 to 7, which the private constructor
        // reads.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private FadDeepLinksBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                    Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (ImageView) bindings[5]
                , (ImageView) bindings[6]
                , (DeepLinkTextView) bindings[4]
                , (TextView) bindings[7]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        // The button, root, title and subtitle have their tags cleared after mapping. The four
        // views found by id are left as they are.
        this.button.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // The listeners must exist before invalidateAll(), so that the first executeBindings() pass attaches them.
        setRootTag(root);
        // listeners
        this.buttonClickListener = new ClickCallbacks(this, 1);
        // The ids given to ClickCallbacks match the cases in onClick: 1 is the button, 3 the title
        // and 2 the subtitle. Swapping an id here would route a click to the wrong model method.
        this.titleClickListener = new ClickCallbacks(this, 3);
        this.subtitleClickListener = new ClickCallbacks(this, 2);
        // Invalidate through binding.
        invalidateAll();
    }

    // ============================================================================================
    // ViewDataBinding Overrides
    // ============================================================================================

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit that executeBindings() reads.
            dirtyFlags = 2L;
        }
        // The flag is written under the lock before requestRebind(), so the pass that follows sees
        // bit 2.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change is
        // handled.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true while any bit is set, including bit 1 from setOverview, even though
            // that bit causes no view change.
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
    public void setOverview(TelehealthOverviewViewModel Overview) {
        this.overview = Overview;
        synchronized (this) {
            // Bit 1 is recorded, but executeBindings() never reads it. Clicks read the overview when they
            // happen, so no rebinding is needed.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.overview);
        super.requestRebind();
    }

    // Callbacks
    @Override
    public final void onClick(int sourceId, View callbackArg_0) {

        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull_1 = false;
        // viewModel != null
        boolean viewModelJavaLangObjectNull_2 = false;

        // Each case passes the bound view field to the model method, not callbackArg_0. A sourceId
        // outside 1 to 3 does nothing.
        switch (sourceId) {
            case (1): {
                // viewModel != null
                TelehealthOverviewViewModel viewModel = this.overview;


                // A null overview, for example before setOverview is called, makes the click a
                // no-op.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onFindDoctorClicked(button);
                }
                break;

            }
            case (3): {
                // viewModel != null
                TelehealthOverviewViewModel viewModel_1 = this.overview;


                viewModelJavaLangObjectNull_1 = (viewModel_1) != (null);
                if (viewModelJavaLangObjectNull_1) {
                    viewModel_1.onContactClicked(titleText);
                }
                break;

            }
            case (2): {
                // viewModel != null
                TelehealthOverviewViewModel viewModel_2 = this.overview;


                viewModelJavaLangObjectNull_2 = (viewModel_2) != (null);
                if (viewModelJavaLangObjectNull_2) {
                    viewModel_2.onUrgentCareClicked(subtitleText);
                }
                break;

            }
        }
    }

    // ============================================================================================
    // Binding Methods
    // ============================================================================================

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a bit set by another thread
            // after this point starts a new pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }


        // Binding Listeners
        if ((dirtyFlags & 0x2L) != 0) {
            // All three listeners are attached together, once per invalidateAll() call.
            this.button.setOnClickListener(this.buttonClickListener);
            // For example, after setOverview alone the snapshot is 1, and 1 & 0x2 is 0, so this
            // block is skipped and no listener is touched.
            this.titleText.setOnClickListener(this.titleClickListener);
            this.subtitleText.setOnClickListener(this.subtitleClickListener);
        }

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.overview is accepted, and any other id returns false. A non-null value that is
        // not a TelehealthOverviewViewModel throws ClassCastException at the cast.
        if (BR.overview == variableId) {
            setOverview((TelehealthOverviewViewModel) variable);
            return true;
        }
        return false;
    }
}
