/*
 * Binds one location item into a row. executeBindings picks an emergency-care or urgent-care icon,
 * formats the distance through a string resource, and shows the name and wait time, hiding the
 * detail line when there is no wait time. Each setter stores its variable, raises a dirty bit and
 * requests a rebind; executeBindings then takes and clears the bits under the lock and writes the
 * views. A row click reaches onClickAt, which hands the item current at click time to the callback
 * current at click time.
 */
package com.melveria.mychart.databinding;

import android.view.View;

public class BlogItemBinding extends BlogItemBaseBinding implements com.melveria.mychart.generated.callback.ClickListenerCallback.ClickCallback {

    /**
     * Null because this layout includes no other layouts.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the end image is found by its id, into slot 5; mapBindings fills slots 0 to 4 from
        // the layout itself.
        sViewsWithIds.put(com.melveria.mychart.R.id.location_item_image_end, 5);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    // listeners
    private final android.view.View.OnClickListener mClickListener;
    /**
     * Bits: 0x1 click callback, 0x2 item, 0x4 full invalidation. The starting value of -1 marks
     * everything dirty until the constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public BlogItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a six-slot array from the root, one slot per bound view, and the
        // private constructor casts those slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private BlogItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing the tags that mapBindings used to find these views.
        this.mImageStart.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mTitleText.setTag(null);
        this.mSubtitleText.setTag(null);
        this.mDetailText.setTag(null);
        // Links this binding to its root view.
        setRootTag(root);
        // listeners
        mClickListener = new com.melveria.mychart.generated.callback.ClickListenerCallback(this, 1);
        // Makes the first executeBindings write every view and attach the click listener.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x4 on its own is enough because both masks tested in
                // executeBindings, 0x6 and 0x4, include it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits are checked; it has no child bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Routes variable id 12 to setOnClickAction and id 21 to setItem. Any other id returns
        // false so the caller knows the variable was not taken. A value of the wrong type for a
        // known id fails the cast.
        if (12 == variableId) {
            setOnClickAction((kotlin.jvm.functions.Function1<com.melveria.mobile.home.HomeViewModel.FacilityLocationInfo, kotlin.Unit>) variable);
        }
        else if (21 == variableId) {
            setItem((com.melveria.mobile.home.HomeViewModel.FacilityLocationInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no field change is ever reported.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setOnClickAction(kotlin.jvm.functions.Function1<com.melveria.mobile.home.HomeViewModel.FacilityLocationInfo, kotlin.Unit> OnClickAction) {
        this.mOnClickAction = OnClickAction;
        synchronized(this) {
            // No view depends on the callback, because onClickAt reads the field at click time, so
            // a new callback takes effect without rewriting views. The bit still makes
            // hasPendingBindings report true until the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that variable 12 changed.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setItem(com.melveria.mobile.home.HomeViewModel.FacilityLocationInfo Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x2 lies inside the 0x6 mask, so the next pass rewrites the icon and all three
            // texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemSubtitle = null;
        boolean itemIsEmergencyCare = false;
        java.lang.String itemDistance = null;
        java.lang.String itemTitle = null;
        java.lang.String mTitleTextResourceOutAvailabilityDistanceMi = null;
        android.graphics.drawable.Drawable mImageStartAndroidDrawableAppcompatResourcesGetDrawableMImageStartContextIsEmergencyCareR = null;
        // The item is read once, so the whole pass uses one item even if setItem runs meanwhile.
        com.melveria.mobile.home.HomeViewModel.FacilityLocationInfo item = this.mItem;

        // Runs for a new item (0x2) or a full invalidation (0x4). With a null item,
        // isEmergencyCare stays false, which selects the urgent-care icon, and name, wait time and
        // distance stay null. The distance is passed as the format argument of
        // R.string.location_miles.
        if ((dirtyFlags & 0x6L) != 0) {



                if (item != null) {
                    // read item.isEmergencyCare
                    itemIsEmergencyCare = item.isEmergencyCare();
                    // read item.title
                    itemTitle = item.getName();
                    // read item.availability
                    itemSubtitle = item.getWaitTime();
                    // read item.distance
                    itemDistance = item.getDistanceFromUser();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(itemIsEmergencyCare) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // icon depends on whether the location offers emergency care
                mImageStartAndroidDrawableAppcompatResourcesGetDrawableMImageStartContextIsEmergencyCareR = androidx.appcompat.content.res.AppCompatResources.getDrawable(mImageStart.getContext(), ((itemIsEmergencyCare) ? (com.melveria.mychart.R.drawable.ic_emergency_care) : (com.melveria.mychart.R.drawable.ic_urgent_care)));
                // distance text formatted from a string resource
                mTitleTextResourceOutAvailabilityDistanceMi = mTitleText.getResources().getString(com.melveria.mychart.R.string.location_miles, itemDistance);

            if((dirtyFlags & 0x6L) != 0) {
                if(itemSubtitle != null) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // The formatted distance goes to mTitleText and the item's name goes to mSubtitleText.
            // For example, an emergency-care item with a null wait time shows ic_emergency_care,
            // its name, its distance string, and no detail line.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mImageStart, mImageStartAndroidDrawableAppcompatResourcesGetDrawableMImageStartContextIsEmergencyCareR);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleText, mTitleTextResourceOutAvailabilityDistanceMi);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mSubtitleText, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mDetailText, itemSubtitle);
            // Only null hides the detail view; an empty wait-time string keeps it VISIBLE.
            this.mDetailText.setVisibility(((itemSubtitle != null) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on full invalidation, at construction or after invalidateAll. The listener
            // object never changes, so item updates skip this step.
            this.mRoot.setOnClickListener(mClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClickAt(int sourceId , android.view.View callbackArg_0) {
        // Only source id 1 is handled; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // mOnClickAction
                kotlin.jvm.functions.Function1<com.melveria.mobile.home.HomeViewModel.FacilityLocationInfo, kotlin.Unit> mOnClickAction = this.mOnClickAction;
                // mOnClickAction != null
                boolean javaLangObjectNull = false;
                // mItem
                com.melveria.mobile.home.HomeViewModel.FacilityLocationInfo mItem = this.mItem;



                // With no callback set, the click is dropped. With a callback set, it is invoked
                // even when the item is null.
                javaLangObjectNull = (mOnClickAction) != (null);
                if (javaLangObjectNull) {




                    mOnClickAction.invoke(mItem);
                }
            }
            break;
        }
    }
}
