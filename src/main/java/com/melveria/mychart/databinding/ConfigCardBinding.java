/*
 * Abstract binding for an alert card built from a HomeListItem.AlertCardItemData. It exposes the
 * card, title, subtitle, footer text and icon views, and leaves storing the item to the subclass
 * through setConfigItem.
 */
package com.melveria.mychart.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.melveria.mobile.home.HomeListItem;

public abstract class ConfigCardBinding extends ViewDataBinding {

    public final CardView card;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ImageView iconView;

    public final TextView footerText;

    /**
     * The item whose card data and click function the subclass reads during binding and on footer
     * clicks; it is null until setConfigItem is called.
     */
    protected HomeListItem.AlertCardItemData configItem;

    protected ConfigCardBinding(Object bindingComponent, View view, int localFieldCount, CardView card, TextView titleText, TextView subtitleText, ImageView iconView, TextView footerText) {
        super(bindingComponent, view, localFieldCount);
        this.card = card;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconView = iconView;
        this.footerText = footerText;
    }

    public abstract void setConfigItem(HomeListItem.AlertCardItemData cardItemData);
}
