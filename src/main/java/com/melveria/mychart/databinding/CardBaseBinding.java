/*
 * Abstract binding base for a clickable card: it holds the card view, its inner container, and one
 * search-item variable set through setCardAction.
 */
package com.melveria.mychart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class CardBaseBinding extends ViewDataBinding {
    public final android.widget.LinearLayout mContainer;
    public final androidx.cardview.widget.CardView mCardView;
    // variables
    protected com.melveria.mobile.home.HomeListItem.SearchItemData mItem;

    /**
     * The parameters put the card first, which differs from the field order; the subclass passes
     * each view by its slot index.
     */
    protected CardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView MCardView
        , android.widget.LinearLayout MContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mContainer = MContainer;
        this.mCardView = MCardView;
    }
    public abstract void setCardAction(com.melveria.mobile.home.HomeListItem.SearchItemData CardAction);

}
