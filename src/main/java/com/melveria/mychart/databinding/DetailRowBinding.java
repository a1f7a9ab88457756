/*
 * Shows a telehealth card's two string resources in the row's text views and makes the title text
 * act as a button. mTitleText gets the item's button-text resource, mValueText gets its title-text
 * resource, and tapping mTitleText runs the item's onButtonClicked. Setting the item raises bit
 * 0x1 and requests a rebind. executeBindings consumes the bits under the lock, attaches the
 * listener only on full invalidation, and rewrites both texts for either bit.
 */
package com.melveria.mychart.databinding;

import android.view.View;

public class DetailRowBinding extends DetailRowBaseBinding implements com.melveria.mychart.generated.callback.ClickListenerCallback.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The divider goes to slot 4 and the content layout to slot 5. Slot 0 is the card, 1 the
        // row container, 2 the value text and 3 the title text.
        sViewsWithIds.put(com.melveria.mychart.R.id.divider, 4);
        sViewsWithIds.put(com.melveria.mychart.R.id.content_card, 5);
    }
    // listeners
    private final android.view.View.OnClickListener mClickListener;
    /**
     * Bits: 0x1 item, 0x2 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public DetailRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DetailRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 feeds mValueText and slot 3 feeds mTitleText.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mCardView.setTag(null);
        this.mRowContainer.setTag(null);
        this.mTitleText.setTag(null);
        this.mValueText.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new com.melveria.mychart.generated.callback.ClickListenerCallback(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 10 goes to setDetailItem; any other id returns false.
        if (10 == variableId) {
            setDetailItem((com.melveria.mobile.home.HomeListItem.TelehealthCardData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setDetailItem(com.melveria.mobile.home.HomeListItem.TelehealthCardData DetailItem) {
        this.mItem = DetailItem;
        synchronized(this) {
            // 0x1 lies inside the 0x3 mask, so the next pass rewrites both texts but leaves the
            // listener alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These hold string resource ids, not strings; they are filled only when an item is set.
        int itemTitleRes = 0;
        int itemValueRes = 0;
        com.melveria.mobile.home.HomeListItem.TelehealthCardData item = this.mItem;

        // Runs for a new item (0x1) or a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.titleRes: the words of the click target, which runs the card's button
                    itemTitleRes = item.getButtonText();
                    // read item.valueRes: the card's title
                    itemValueRes = item.getTitleText();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The listener sits on the title text, not on the card, so only taps on that text
            // reach onClickAt.
            this.mTitleText.setOnClickListener(mClickListener);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The int overload of setText looks up each string resource by id when the texts are
            // bound.
            this.mTitleText.setText(itemTitleRes);
            this.mValueText.setText(itemValueRes);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClickAt(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // mItem.onButtonClicked
                kotlin.jvm.functions.Function0<kotlin.Unit> mItemOnButtonClicked = null;
                // mItem
                com.melveria.mobile.home.HomeListItem.TelehealthCardData mItem = this.mItem;
                // mItem != null
                boolean mItemJavaLangObjectNull = false;
                // mItem.onButtonClicked != null
                boolean mItemOnButtonClickedJavaLangObjectNull = false;



                // A null item or a null onButtonClicked drops the tap. The item and its callback
                // are read at tap time, so a newly set item applies at once.
                mItemJavaLangObjectNull = (mItem) != (null);
                if (mItemJavaLangObjectNull) {


                    // mItem.onButtonClicked
                    mItemOnButtonClicked = mItem.getOnButtonClicked();
                    mItemOnButtonClickedJavaLangObjectNull = (mItemOnButtonClicked) != (null);
                    if (mItemOnButtonClickedJavaLangObjectNull) {

                        mItemOnButtonClicked.invoke();
                    }
                }
            }
            break;
        }
    }
}
