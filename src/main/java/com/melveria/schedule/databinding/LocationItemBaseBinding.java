/*
 * Base binding for a location list item: it holds the item's views as final public fields, plus
 * four variables, a location and three nullable Boolean flags, for a concrete binding to fill and
 * bind.
 */
package com.melveria.schedule.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.melveria.core.location.model.MelveRiaLocation;

public abstract class LocationItemBaseBinding extends ViewDataBinding {
    public final ImageView imageViewLogo;
    public final LinearLayout layoutTop;
    public final TextView textViewName;
    public final LinearLayout layoutAddress;
    public final TextView textViewAddress;
    public final LinearLayout layoutPhone;
    public final LinearLayout layoutHours;
    public final TextView textViewPhone;
    public final TextView textViewHours;
    public final TextView textViewDistance;
    public final View dividerView;

    /**
     * Stores each view passed in by the concrete binding. _localFieldCount tells ViewDataBinding
     * how many observable slots the subclass will register.
     */
    protected LocationItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView imageViewLogo
        , LinearLayout layoutTop
        , TextView textViewName
        , LinearLayout layoutAddress
        , TextView textViewAddress
        , LinearLayout layoutPhone
        , LinearLayout layoutHours
        , TextView textViewPhone
        , TextView textViewHours
        , TextView textViewDistance
        , View dividerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageViewLogo = imageViewLogo;
        this.layoutTop = layoutTop;
        this.textViewName = textViewName;
        this.layoutAddress = layoutAddress;
        this.textViewAddress = textViewAddress;
        this.layoutPhone = layoutPhone;
        this.layoutHours = layoutHours;
        this.textViewPhone = textViewPhone;
        this.textViewHours = textViewHours;
        this.textViewDistance = textViewDistance;
        this.dividerView = dividerView;
    }

    /**
     * The flags are boxed Booleans, so each stays null until a concrete binding assigns it.
     */
    protected MelveRiaLocation mLocation;
    protected Boolean mIsFavorite;
    protected Boolean mIsOpen;
    protected Boolean mIsSelected;

}
