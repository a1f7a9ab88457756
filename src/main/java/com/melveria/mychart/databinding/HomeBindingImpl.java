/*
 * Keeps one home-screen view, imageThree, in step with a HomeViewModel. It is visible only when
 * getLoggedIn holds true and getNotificationCount holds a value above zero, and GONE otherwise.
 * executeBindings reads both LiveData values and registers them with updateLiveDataRegistration,
 * so a later value change arrives at onFieldChange, sets a dirty bit and leads to a new pass.
 * setViewModel and invalidateAll also set bits, and every bit is read and cleared under the
 * instance lock. The other views are only mapped and exposed through the base class.
 */
package com.melveria.mychart.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.melveria.core.widgets.MelveRiaViewFlipper;
import com.melveria.mobile.home.HomeViewModel;

public class HomeBindingImpl extends FragmentHomeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to indices in the mapped view array; indices 0 and 1, the root FrameLayout
     * and imageThree, have no entry here.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 marks a count change, bit 2 a logged-in value change, bit 8 a new view model and bit
     * 16 a full refresh; mask 27 is the sum of all four.
     */
    private long dirtyFlags;

    private final FrameLayout rootLayout;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.melveria.mychart.R.id.layout_footer, 2);
        sparseIntArray.put(com.melveria.mychart.R.id.layout_mychart_bottom, 3);
        sparseIntArray.put(com.melveria.mychart.R.id.image_view_notification, 4);
        sparseIntArray.put(com.melveria.mychart.R.id.home_mychart_banner_view_flipper, 5);
        sparseIntArray.put(com.melveria.mychart.R.id.home_banner_content_layout, 6);
        sparseIntArray.put(com.melveria.mychart.R.id.text_view_label_one, 7);
        sparseIntArray.put(com.melveria.mychart.R.id.text_view_label_two, 8);
        sparseIntArray.put(com.melveria.mychart.R.id.home_banner_title_text, 9);
        sparseIntArray.put(com.melveria.mychart.R.id.image_view_mychart, 10);
        sparseIntArray.put(com.melveria.mychart.R.id.image_view_arrow, 11);
        sparseIntArray.put(com.melveria.mychart.R.id.home_recycler_view, 12);
    }

    public HomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private boolean onChangeViewModelLoading(MutableLiveData<Boolean> observable, int fieldId) {
        // Only field id 0 marks the binding dirty; returning true tells the base class a rebind is
        // needed, and false causes none.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelCount(MutableLiveData<Integer> observable, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 59 is accepted; anything else returns false.
        if (59 == variableId) {
            setViewModel((HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the count LiveData and 1 the logged-in LiveData, matching the slots
        // passed to updateLiveDataRegistration in executeBindings.
        if (localFieldId == 0) {
            return onChangeViewModelCount((MutableLiveData) object, fieldId);
        }
        if (localFieldId != 1) {
            return false;
        }
        return onChangeViewModelLoading((MutableLiveData) object, fieldId);
    }

    @Override // FragmentHomeBinding
    public void setViewModel(HomeViewModel homeViewModel) {
        this.viewModel = homeViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long flags;
        boolean loading;
        boolean hasCount;
        int count;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        HomeViewModel homeViewModel = this.viewModel;
        long loadingFlags = flags & 27;
        boolean showImage = false;
        int visibility = 0;
        if (loadingFlags != 0) {
            LiveData<Boolean> loadingObservable = homeViewModel != null ? homeViewModel.getLoggedIn() : null;
            // Slot 1 now observes this LiveData; with no view model it is given null.
            updateLiveDataRegistration(1, loadingObservable);
            // A null view model, a null LiveData and a null value all unbox to false.
            loading = ViewDataBinding.safeUnbox(loadingObservable != null ? loadingObservable.getValue() : null);
            if (loadingFlags != 0) {
                if (loading) {
                    flags |= 256;
                } else {
                    flags |= 128;
                }
            }
        } else {
            loading = false;
        }
        // The count is only read while loading is true
        if ((flags & 256) != 0) {
            LiveData<Integer> countObservable = homeViewModel != null ? homeViewModel.getNotificationCount() : null;
            // Slot 0 is registered only on this branch, so a pass where the logged-in value is
            // false makes no registration call for it.
            updateLiveDataRegistration(0, countObservable);
            count = ViewDataBinding.safeUnbox(countObservable != null ? countObservable.getValue() : null);
            // A null count unboxes to 0, which counts as no notifications.
            if (count > 0) {
                hasCount = true;
            } else {
                hasCount = false;
            }
        } else {
            hasCount = false;
        }
        long visibilityFlags = flags & 27;
        if (visibilityFlags != 0) {
            // For example, logged in with count 3 shows the image, while logged in with count 0,
            // or not logged in at all, hides it with GONE.
            if (loading && hasCount) {
                showImage = true;
            }
            if (visibilityFlags != 0) {
                if (showImage) {
                    flags |= 64;
                } else {
                    flags |= 32;
                }
            }
            if (!showImage) {
                visibility = View.GONE;
            }
        }
        if ((flags & 27) != 0) {
            this.imageThree.setVisibility(visibility);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    private HomeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        // The image fields take indices 11, 10, 1 and 4 in that order, so imageThree is the view
        // at index 1 and the only image bound here. The 2 passed to super is the number of
        // LiveData slots.
        super(bindingComponent, view, 2, (MelveRiaViewFlipper) boundViews[5], (ConstraintLayout) boundViews[6], (TextView) boundViews[9], (RecyclerView) boundViews[12], (ImageView) boundViews[11], (ImageView) boundViews[10], (ImageView) boundViews[1], (ImageView) boundViews[4], (LinearLayout) boundViews[2], (ConstraintLayout) boundViews[3], (TextView) boundViews[7], (TextView) boundViews[8]);
        // All bits are set until invalidateAll narrows them to bit 16, which falls within mask 27,
        // so the first pass reads the view model.
        this.dirtyFlags = -1L;
        this.imageThree.setTag(null);
        FrameLayout frameLayout = (FrameLayout) boundViews[0];
        this.rootLayout = frameLayout;
        frameLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
