package com.melveria.mychart.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melveria.mobile.home.HomeListItem;

/**
 * Base binding for a home blog section that holds four included blog row bindings and the card
 * chrome around them.
 */
public abstract class SectionBinding extends ViewDataBinding {

    public final BlogBinding blogItemOne;

    public final BlogBinding blogItemTwo;

    public final BlogBinding blogItemThree;

    public final BlogBinding blogItemFour;

    public final CardView card;

    public final View divider;

    public final LinearLayout leftLayout;

    public final LinearLayout rightLayout;

    public final ConstraintLayout container;

    public final ImageView icon;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView dateText;

    public final TextView countText;

    protected HomeListItem.BlogCardItemData sectionItem;

    /**
     * The four BlogBinding arguments are the row bindings nested inside this layout; each is
     * stored in argument order.
     */
    protected SectionBinding(Object bindingComponent, View view, int localFieldCount, BlogBinding blogBinding, BlogBinding blogBinding2, BlogBinding blogBinding3, BlogBinding blogBinding4, CardView cardView, View view2, LinearLayout linearLayout, LinearLayout linearLayout2, ConstraintLayout constraintLayout, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        super(bindingComponent, view, localFieldCount);
        this.blogItemOne = blogBinding;
        this.blogItemTwo = blogBinding2;
        this.blogItemThree = blogBinding3;
        this.blogItemFour = blogBinding4;
        this.card = cardView;
        this.divider = view2;
        this.leftLayout = linearLayout;
        this.rightLayout = linearLayout2;
        this.container = constraintLayout;
        this.icon = imageView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.dateText = textView3;
        this.countText = textView4;
    }

    /**
     * The section item drives this card and is presumably spread over the nested rows by the
     * implementation.
     */
    public abstract void setSectionItem(HomeListItem.BlogCardItemData blogCardItemData);
}
