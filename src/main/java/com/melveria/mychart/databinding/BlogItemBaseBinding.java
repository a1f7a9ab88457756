/*
 * Abstract data-binding base for a list row that shows one location. It holds five views taken
 * from the inflated layout and two bound variables: a location item and a click callback that
 * receives that item. A subclass supplies both setters and decides how the item's values reach the
 * views.
 */
package com.melveria.mychart.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

abstract public class BlogItemBaseBinding extends ViewDataBinding {
    public final android.widget.ImageView mImageStart;
    public final android.widget.ImageView mImageEnd;
    public final android.widget.TextView mTitleText;
    public final android.widget.TextView mSubtitleText;
    public final android.widget.TextView mDetailText;
    // variables
    protected com.melveria.mobile.home.HomeViewModel.FacilityLocationInfo mItem;
    /**
     * Callback that is passed the bound item; BlogItemBinding reads this field when a click
     * arrives, not when views are bound.
     */
    protected kotlin.jvm.functions.Function1<com.melveria.mobile.home.HomeViewModel.FacilityLocationInfo, kotlin.Unit> mOnClickAction;

    /**
     * The views arrive already cast by the subclass from its mapped-binding array, and
     * _localFieldCount is passed straight to ViewDataBinding.
     */
    protected BlogItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView MImageStart
        , android.widget.ImageView MImageEnd
        , android.widget.TextView MTitleText
        , android.widget.TextView MSubtitleText
        , android.widget.TextView MDetailText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mImageStart = MImageStart;
        this.mImageEnd = MImageEnd;
        this.mTitleText = MTitleText;
        this.mSubtitleText = MSubtitleText;
        this.mDetailText = MDetailText;
    }
    public abstract void setOnClickAction(kotlin.jvm.functions.Function1<com.melveria.mobile.home.HomeViewModel.FacilityLocationInfo, kotlin.Unit> OnClickAction);

    public abstract void setItem(com.melveria.mobile.home.HomeViewModel.FacilityLocationInfo Item);

}
