/*
 * Typed handle on six TextViews of an inflated layout. A subclass passes them to the constructor,
 * which stores each in a final field, so they are set once and are non-null by contract.
 */
package com.melveria.schedule.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for view_popular_searches: a title and five search texts, no variables.
 */
public abstract class PopularSearchesBinding extends ViewDataBinding {

    @NonNull
    public final TextView textViewPopularSearches;
    @NonNull
    public final TextView textViewSearch1;
    @NonNull
    public final TextView textViewSearch2;
    @NonNull
    public final TextView textViewSearch3;
    @NonNull
    public final TextView textViewSearch4;
    @NonNull
    public final TextView textViewSearch5;

    protected PopularSearchesBinding(Object bindingComponent, View root, int localFieldCount
        , TextView textViewPopularSearches
        , TextView textViewSearch1
        , TextView textViewSearch2
        , TextView textViewSearch3
        , TextView textViewSearch4
        , TextView textViewSearch5
        ) {
        // The base gets the binding component, the root view and the count of observed fields
        // before the view fields are assigned.
        super(bindingComponent, root, localFieldCount);
        this.textViewPopularSearches = textViewPopularSearches;
        this.textViewSearch1 = textViewSearch1;
        this.textViewSearch2 = textViewSearch2;
        this.textViewSearch3 = textViewSearch3;
        this.textViewSearch4 = textViewSearch4;
        this.textViewSearch5 = textViewSearch5;
    }
}
