/*
 * Makes a card view clickable for a search item. The constructor maps the card and its container,
 * full invalidation attaches one click listener, and a click calls the item's onClick function,
 * read at click time. No item value is drawn into any view, so setCardAction only stores the item
 * and marks the binding pending.
 */
package com.melveria.mychart.databinding;

import android.view.View;

public class CardBinding extends CardBaseBinding implements com.melveria.mychart.generated.callback.ClickListenerCallback.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The container is found by id into slot 1; slot 0 is the root CardView.
        sViewsWithIds.put(com.melveria.mychart.R.id.layout_card_container, 1);
    }
    // listeners
    private final android.view.View.OnClickListener mClickListener;
    /**
     * Bits: 0x1 item, 0x2 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public CardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private CardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.LinearLayout) bindings[1]);
        // Only the card's tag is cleared, because the container was located by id.
        this.mCardView.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new com.melveria.mychart.generated.callback.ClickListenerCallback(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit executeBindings tests, and it attaches the listener.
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
        // Variable id 27 goes to setCardAction; any other id returns false.
        if (27 == variableId) {
            setCardAction((com.melveria.mobile.home.HomeListItem.SearchItemData) variable);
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
    public void setCardAction(com.melveria.mobile.home.HomeListItem.SearchItemData CardAction) {
        // Stored in mItem. Bit 0x1 only marks the binding pending, because the item is read in
        // onClickAt, not in executeBindings.
        this.mItem = CardAction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Runs at construction or after invalidateAll; the listener object never changes.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mCardView.setOnClickListener(mClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onClickAt(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // mItem
                com.melveria.mobile.home.HomeListItem.SearchItemData mItem = this.mItem;
                // mItem != null
                boolean javaLangObjectNull = false;
                // mItem.click
                kotlin.jvm.functions.Function0<kotlin.Unit> callbackLocalizable = null;
                // mItem.click != null
                boolean callbackLocalizableJavaLangObjectNull = false;



                // A null item or a null onClick drops the click. Otherwise onClick is invoked with
                // no arguments.
                javaLangObjectNull = (mItem) != (null);
                if (javaLangObjectNull) {


                    // mItem.click
                    callbackLocalizable = mItem.getOnClick();
                    callbackLocalizableJavaLangObjectNull = (callbackLocalizable) != (null);
                    if (callbackLocalizableJavaLangObjectNull) {

                        callbackLocalizable.invoke();
                    }
                }
            }
            break;
        }
    }
}
