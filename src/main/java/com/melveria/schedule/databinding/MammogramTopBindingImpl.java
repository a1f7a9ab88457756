/*
 * Binds the selected location's landscape photo into the top image view. Setting a view model, or
 * a change of its selected-location LiveData, marks dirty bits and requests a rebind.
 * executeBindings then reads the current location, registers the LiveData as local field 0 so
 * later changes come back through onFieldChange, and calls loadImage with the photo URL and a
 * placeholder drawable. A null view model, LiveData or location leaves the URL null, and loadImage
 * is still called with it.
 */
package com.melveria.schedule.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.melveria.core.databinding.BindingAdapters;
import com.melveria.core.model.schedule.MammogramLocation;
import com.melveria.schedule.ScheduleBR;
import com.melveria.schedule.R;
import com.melveria.schedule.mammogram.MammogramDetailsViewModel;

public class MammogramTopBindingImpl extends MammogramTopBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // Slots 2 to 5 are views found by id; slot 1 is the location image, a bound view, and slot
        // 0 the root constraint layout.
        viewsWithIds.put(R.id.image_view_gradient, 2);
        viewsWithIds.put(R.id.image_view_gradient_top, 3);
        viewsWithIds.put(R.id.frameLayout, 4);
        viewsWithIds.put(R.id.text_view_additional_info, 5);
    }
    /**
     * Bits: 0x1 location LiveData changed, 0x2 view model set, 0x4 invalidateAll; all bits start
     * set until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout rootConstraintLayout;
    public MammogramTopBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }
    private MammogramTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the selected-location LiveData.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[4]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[5]
        );
        // Clears the tags that mapBindings used to find the bound views.
        this.imageViewLocation.setTag(null);
        this.rootConstraintLayout = (ConstraintLayout) bindings[0];
        this.rootConstraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits collapse into the single
                // full-rebind bit.
                mDirtyFlags = 0x4L;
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
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLocation((androidx.lifecycle.MutableLiveData<MammogramLocation>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLocation(androidx.lifecycle.MutableLiveData<MammogramLocation> location, int fieldId) {
        // Only a whole-object change (_all) counts; other field ids are reported as unhandled.
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MammogramDetailsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ScheduleBR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and clears the flags under one lock so a change signalled mid-pass is kept for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MammogramDetailsViewModel viewModel = this.viewModel;
        // 0x7 covers all three bits, so any dirty reason reloads the photo; e.g. flags 0x2 after
        // setViewModel gives 0x2 & 0x7 = 2, non-zero.
        long locationFlags = dirtyFlags & 0x7L;
        String viewModelSelectedLocationLandscapePhotoUrl = null;

        if (locationFlags != 0) {
                LiveData<MammogramLocation> viewModelSelectedLocation;
                if (viewModel != null) {
                    viewModelSelectedLocation = viewModel.getSelectedLocation();
                } else {
                    viewModelSelectedLocation = null;
                }
                // Swaps the observer held for local field 0 to this LiveData, or drops it when
                // null, so the next value change sets bit 0x1.
                updateLiveDataRegistration(0, viewModelSelectedLocation);

                MammogramLocation viewModelSelectedLocationGetValue;
                if (viewModelSelectedLocation != null) {
                    viewModelSelectedLocationGetValue = viewModelSelectedLocation.getValue();
                } else {
                    viewModelSelectedLocationGetValue = null;
                }

                if (viewModelSelectedLocationGetValue != null) {
                    viewModelSelectedLocationLandscapePhotoUrl = viewModelSelectedLocationGetValue.getLandscapePhotoUrl();
                }
        }
        if (locationFlags != 0) {
            ImageView imageView = this.imageViewLocation;
            Context context = imageView.getContext();
            int placeholder = R.drawable.img_location_placeholder;
            // Resolves the same placeholder resource twice and passes it for both drawable
            // arguments; the remaining flag arguments are fixed.
            BindingAdapters.loadImage(imageView, viewModelSelectedLocationLandscapePhotoUrl,
                    AppCompatResources.getDrawable(context, placeholder),
                    AppCompatResources.getDrawable(this.imageViewLocation.getContext(), placeholder), false, Boolean.FALSE,
                    false, false, false);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only the viewModel id is accepted; any other id returns false and changes nothing.
        if (com.melveria.schedule.ScheduleBR.viewModel == variableId) {
            setViewModel((MammogramDetailsViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
