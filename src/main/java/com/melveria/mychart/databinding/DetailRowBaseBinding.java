/*
 * Abstract binding base for a card with one title row. It holds six views (the card, its content
 * layout, a divider, the row container and two text views) plus a telehealth card item set through
 * setDetailItem.
 */
package com.melveria.mychart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class DetailRowBaseBinding extends ViewDataBinding {
    public final android.widget.LinearLayout mCardContent;
    public final android.view.View mDivider;
    public final androidx.cardview.widget.CardView mCardView;
    public final android.widget.LinearLayout mRowContainer;
    public final android.widget.TextView mTitleText;
    public final android.widget.TextView mValueText;
    // variables
    protected com.melveria.mobile.home.HomeListItem.TelehealthCardData mItem;

    /**
     * The card comes first among the parameters, which differs from the field order; the subclass
     * passes each view by its slot index.
     */
    protected DetailRowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView MCardView
        , android.widget.LinearLayout MCardContent
        , android.view.View MDivider
        , android.widget.LinearLayout MRowContainer
        , android.widget.TextView MTitleText
        , android.widget.TextView MValueText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mCardContent = MCardContent;
        this.mDivider = MDivider;
        this.mCardView = MCardView;
        this.mRowContainer = MRowContainer;
        this.mTitleText = MTitleText;
        this.mValueText = MValueText;
    }
    public abstract void setDetailItem(com.melveria.mobile.home.HomeListItem.TelehealthCardData DetailItem);

}
