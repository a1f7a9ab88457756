/*
 * Abstract binding for the doctor search screen that keeps final references to its two inputs,
 * result containers, dividers, scroll view, search button, distance spinner and the included
 * popular-searches binding. A concrete subclass fills every reference once through the protected
 * constructor and implements setViewModel to store the SearchViewModel that getViewModel reads
 * back.
 */
package com.melveria.schedule.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.melveria.core.widgets.MelveRiaRecyclerView;
import com.melveria.core.widgets.button.PrimaryButton;
import com.melveria.core.widgets.input.MelveRiaInput;
import com.melveria.schedule.doctors.find.search.SearchViewModel;

abstract public class DoctorSearchBaseBinding extends ViewDataBinding {
    public final View mResultsDivider;
    public final LinearLayout mLocationsContainer;
    public final LinearLayout mDoctorsContainer;
    public final LinearLayout mEmptyContainer;
    /**
     * Holds the included popular-searches layout.
     */
    public final PopularSearchesBinding mPopularSearches;
    public final MelveRiaInput mSearchInput;
    public final View mInputDivider;
    public final MelveRiaInput mLocationSearchInput;
    public final MelveRiaRecyclerView mLocationsRecycler;
    public final NestedScrollView mScrollView;
    public final PrimaryButton mSearchButton;
    public final AppCompatSpinner mDistanceSpinner;
    /**
     * Stays null until the subclass's setViewModel runs; DoctorSearchFragmentBinding checks it for
     * null before each view-model call.
     */
    protected SearchViewModel mViewModel;

    /**
     * No view lookup happens here: each argument is stored as given, so the caller decides which
     * mapped view fills each slot, and _localFieldCount tells ViewDataBinding how many observed
     * fields the subclass will register.
     */
    protected DoctorSearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View mResultsDivider, LinearLayout mLocationsContainer, LinearLayout mDoctorsContainer
        , LinearLayout mEmptyContainer, PopularSearchesBinding mPopularSearches
        , MelveRiaInput mSearchInput, View mInputDivider, MelveRiaInput mLocationSearchInput
        , MelveRiaRecyclerView mLocationsRecycler, NestedScrollView mScrollView
        , PrimaryButton mSearchButton, AppCompatSpinner mDistanceSpinner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mResultsDivider = mResultsDivider;
        this.mLocationsContainer = mLocationsContainer;
        this.mDoctorsContainer = mDoctorsContainer;
        this.mEmptyContainer = mEmptyContainer;
        this.mPopularSearches = mPopularSearches;
        this.mSearchInput = mSearchInput;
        this.mInputDivider = mInputDivider;
        this.mLocationSearchInput = mLocationSearchInput;
        this.mLocationsRecycler = mLocationsRecycler;
        this.mScrollView = mScrollView;
        this.mSearchButton = mSearchButton;
        this.mDistanceSpinner = mDistanceSpinner;
    }

    /**
     * DoctorSearchFragmentBinding's version also registers the model for change notifications and
     * requests a rebind.
     */
    public abstract void setViewModel(SearchViewModel viewModel);


    public SearchViewModel getViewModel() {
        return mViewModel;
    }
}
