/*
 * Abstract binding for a blog section card. It exposes four nested BlogBinding rows, the card with
 * its divider, left and right layouts and container, an icon, and four text views. It also holds a
 * HomeListItem.BlogCardItemData field that subclasses store through setSectionItem.
 */
package com.melveria.mychart.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.melveria.mobile.home.HomeListItem;

public abstract class SectionBinding extends ViewDataBinding {

    /**
     * Nested bindings rather than plain views; each row carries its own root layout, its label,
     * and setters for its BlogModel and click handler.
     */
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

    /**
     * Holds the item passed to setSectionItem; it is null until that setter runs.
     */
    protected HomeListItem.BlogCardItemData sectionItem;

    /**
     * Each nested row binding and view is stored as given; the subclass constructor picks which
     * mapped entry goes to each parameter.
     */
    protected SectionBinding(Object bindingComponent, View view, int localFieldCount, BlogBinding blogItemOne, BlogBinding blogItemTwo, BlogBinding blogItemThree, BlogBinding blogItemFour, CardView card, View divider, LinearLayout leftLayout, LinearLayout rightLayout, ConstraintLayout container, ImageView icon, TextView titleText, TextView subtitleText, TextView dateText, TextView countText) {
        super(bindingComponent, view, localFieldCount);
        this.blogItemOne = blogItemOne;
        this.blogItemTwo = blogItemTwo;
        this.blogItemThree = blogItemThree;
        this.blogItemFour = blogItemFour;
        this.card = card;
        this.divider = divider;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.container = container;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.countText = countText;
    }

    public abstract void setSectionItem(HomeListItem.BlogCardItemData blogCardItemData);
}
