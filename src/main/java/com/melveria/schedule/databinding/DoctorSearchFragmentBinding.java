/*
 * Keeps the doctor search layout in step with a SearchViewModel in both directions. The model is
 * observed as local field 1, and each of its property changes sets one bit in mDirtyFlags;
 * executeBindings snapshots the flags and refreshes only the views whose masks match, re-reading
 * values from the model. Typed text returns through the two InverseBindingListeners, a
 * search-button click reaches submitSearch through handleClick, and the included popular-searches
 * binding is invalidated and executed together with this one.
 */
package com.melveria.schedule.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.melveria.core.widgets.input.InputFormKtKt;
import com.melveria.schedule.ScheduleBR;
import com.melveria.schedule.doctors.find.search.SearchViewModel;
import com.melveria.schedule.doctors.find.search.SearchViewsKt;
import com.melveria.schedule.generated.callback.CallbackClickListener;

import java.util.List;
import com.melveria.schedule.R;

public class DoctorSearchFragmentBinding extends DoctorSearchBaseBinding implements com.melveria.schedule.generated.callback.CallbackClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Fourteen slots: slot 1, the empty-state container, hosts the view_popular_searches
        // include whose binding lands in slot 9, and the ids below are views found by id in slots
        // 8 and 10 to 13.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1, new String[]{"view_popular_searches"},
            new int[]{9}, new int[]{R.layout.view_popular_searches});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.doctor_search_results_divider, 8);
        sViewsWithIds.put(R.id.search_scroll_view, 10);
        sViewsWithIds.put(R.id.spinner_distance, 11);
        sViewsWithIds.put(R.id.search_location_recycler_view, 12);
        sViewsWithIds.put(R.id.search_location_empty_view, 13);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    private final FrameLayout mSpinnerContainer;
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with the full-rebind bit
     * 0x400; bits 0x1 to 0x200 each mark one changed input, as set in the onChange methods.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private final android.view.View.OnClickListener mCallback30;
    // Inverse Binding Event Handlers
    private InverseBindingListener mSearchInputListener = new InverseBindingListener() {
        // Copies mSearchInput's current text into the model's searchText whenever the input
        // reports a change; with no model set the text stays only in the view.
        @Override
        public void onChange() {
            // Inverse of viewModel.searchText
            java.lang.String callbackArg0 = InputFormKtKt.getInputText(mSearchInput);
            // localize variables for thread safety
            // viewModel
            SearchViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setSearchText(callbackArg0);
            }
        }
    };

    /**
     * Same pattern for the location input and searchQuery; executeBindings attaches both listeners
     * on a full rebind.
     */
    private InverseBindingListener mLocationInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.searchQuery
            //         is viewModel.setSearchQuery((java.lang.String) callbackArg_0)
            java.lang.String callbackArg0 = InputFormKtKt.getInputText(mLocationSearchInput);
            // localize variables for thread safety
            // viewModel
            SearchViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setSearchQuery(callbackArg0);
            }
        }
    };

    /**
     * Maps the layout into 14 slots using sIncludes and sViewsWithIds, then hands the array to the
     * private constructor.
     */
    public DoctorSearchFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DoctorSearchFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: field 0 is the popular-searches binding and field 1 the view model,
        // matching the cases in onFieldChange; each cast takes one slot of the mapped array.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (com.melveria.schedule.databinding.PopularSearchesBinding) bindings[9]
            , (com.melveria.core.widgets.input.MelveRiaInput) bindings[2]
            , (android.view.View) bindings[13]
            , (com.melveria.core.widgets.input.MelveRiaInput) bindings[3]
            , (com.melveria.core.widgets.MelveRiaRecyclerView) bindings[12]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (com.melveria.core.widgets.button.PrimaryButton) bindings[7]
            , (androidx.appcompat.widget.AppCompatSpinner) bindings[11]
            );
        // Clears the lookup tags mapBindings relied on, now that each view is held in a field.
        this.mLocationsContainer.setTag(null);
        this.mDoctorsContainer.setTag(null);
        this.mEmptyContainer.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mSpinnerContainer = (FrameLayout) bindings[4];
        this.mSpinnerContainer.setTag(null);
        setContainedBinding(this.mPopularSearches);
        this.mSearchInput.setTag(null);
        this.mLocationSearchInput.setTag(null);
        this.mSearchButton.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new CallbackClickListener(this, 1);
        // The click listener must exist before this call, because the rebind it requests attaches
        // mCallback30 to the button along with both text listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags with 0x400, which every mask in
                // executeBindings includes, so all views refresh and the listeners are attached.
                mDirtyFlags = 0x400L;
        }
        this.mPopularSearches.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mPopularSearches.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mPopularSearches.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(SearchViewModel ViewModel) {
        // Registers the model as local field 1 so its notifications reach onFieldChange; bit 0x2
        // is in every view mask, so a new model refreshes every model-driven view.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(ScheduleBR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true makes the framework schedule a rebind; a local field id other than 0 or 1
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangePopularSearches((com.melveria.schedule.databinding.PopularSearchesBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((SearchViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePopularSearches(com.melveria.schedule.databinding.PopularSearchesBinding PopularSearches, int fieldId) {
        // Only a whole-object change is tracked; its bit 0x1 lies outside the 0x7fe mask, so no
        // model value is re-read for it.
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(SearchViewModel ViewModel, int fieldId) {
        // Bits per property: searchText 0x4, searchQuery 0x8, emptyStateVisibility 0x10,
        // progressVisibility 0x20, autocompleteVisibility 0x40, autocompleteSuggestions 0x80,
        // doctorsVisibility 0x100, doctors 0x200; _all sets 0x2, as setViewModel does. Any other
        // property returns false.
        if (fieldId == ScheduleBR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == ScheduleBR.searchText) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == ScheduleBR.searchQuery) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == ScheduleBR.emptyStateVisibility) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == ScheduleBR.progressVisibility) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == ScheduleBR.autocompleteVisibility) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == ScheduleBR.autocompleteSuggestions) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == ScheduleBR.doctorsVisibility) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == ScheduleBR.doctors) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a change notified during this pass sets bits
            // for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchViewModel viewModel = mViewModel;
        java.util.List<java.lang.String> viewModelSuggestions = null;
        int popularSearchesVisibility = 0;
        java.lang.String viewModelSearchQuery;
        int resultsDividerVisibility;
        int autocompleteVisibility;
        int doctorsVisibility;
        int spinnerVisibility;
        List viewModelDoctorResults;
        java.lang.String viewModelSearchText;

        // 0x7fe spans bits 0x2 through 0x400, every model-related bit.
        if ((dirtyFlags & 0x7feL) != 0) {
            // Each value is read only under its own bit, 0x2 or 0x400; searchQuery uses 0x40a =
            // 0x400 | 0x8 | 0x2 and is null without a model.
            viewModelSearchQuery = (dirtyFlags & 0x40aL) != 0 && viewModel != null ? viewModel.getSearchQuery() : null;
            // The divider depends on both visibilities, so 0x542 joins 0x40, 0x100, 0x2 and 0x400.
            long dividerFlags = dirtyFlags & 0x542L;
            if (dividerFlags != 0) {
                int rawAutocompleteVisibility;
                int rawDoctorsVisibility;
                if (viewModel != null) {
                    rawAutocompleteVisibility = viewModel.getAutocompleteVisibility();
                    rawDoctorsVisibility = viewModel.getDoctorsVisibility();
                } else {
                    rawAutocompleteVisibility = 0;
                    rawDoctorsVisibility = 0;
                }
                autocompleteVisibility = ViewDataBinding.safeUnbox(rawAutocompleteVisibility);
                doctorsVisibility = ViewDataBinding.safeUnbox(rawDoctorsVisibility);
                // the divider shows only while both lists are visible
                boolean bothVisible = doctorsVisibility + autocompleteVisibility == 0;
                if (dividerFlags != 0) {
                    dirtyFlags |= bothVisible ? 0x1000L : 0x800L;
                }
                // Visibility constants are non-negative, so the sum is 0 only when both are
                // VISIBLE: doctors VISIBLE (0) plus autocomplete GONE (8) gives 8 and hides the
                // divider, while no model gives 0 + 0 and shows it.
                resultsDividerVisibility = bothVisible ? View.VISIBLE : View.GONE;
            } else {
                resultsDividerVisibility = 0;
                autocompleteVisibility = 0;
                doctorsVisibility = 0;
            }
            // The spinner container follows emptyStateVisibility under 0x412; with no model the
            // value is 0, which is VISIBLE.
            spinnerVisibility = (dirtyFlags & 0x412L) != 0 ? ViewDataBinding.safeUnbox(viewModel != null ? viewModel.getEmptyStateVisibility() : 0) : 0;
            // doctors, searchText and autocompleteSuggestions follow the same pattern with bits
            // 0x200, 0x4 and 0x80.
            viewModelDoctorResults = (dirtyFlags & 0x602L) != 0 && viewModel != null ? viewModel.getDoctors() : null;
            viewModelSearchText = (dirtyFlags & 0x406L) != 0 && viewModel != null ? viewModel.getSearchText() : null;
            if ((dirtyFlags & 0x482L) != 0 && viewModel != null) {
                viewModelSuggestions = viewModel.getAutocompleteSuggestions();
            }
            if ((dirtyFlags & 0x422L) != 0) {
                if (viewModel != null) {
                    // The popular-searches root follows progressVisibility under 0x422 and stays
                    // VISIBLE with no model.
                    popularSearchesVisibility = viewModel.getProgressVisibility();
                }
                popularSearchesVisibility = ViewDataBinding.safeUnbox(popularSearchesVisibility);
            }
        } else {
            // These defaults are never applied: every setter below is guarded by a mask inside
            // 0x7fe.
            viewModelDoctorResults = null;
            viewModelSuggestions = null;
            viewModelSearchText = null;
            viewModelSearchQuery = null;
            resultsDividerVisibility = 0;
            doctorsVisibility = 0;
            autocompleteVisibility = 0;
            spinnerVisibility = 0;
            popularSearchesVisibility = 0;
        }
        if ((dirtyFlags & 0x542L) != 0) {
            this.mResultsDivider.setVisibility(resultsDividerVisibility);
        }
        if ((dirtyFlags & 0x502L) != 0) {
            // The locations container shows according to doctorsVisibility (0x100) and is refilled
            // with the doctors list by updateDoctorResults (0x200).
            this.mLocationsContainer.setVisibility(doctorsVisibility);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            SearchViewsKt.updateDoctorResults(mLocationsContainer, viewModelDoctorResults, viewModel);
        }
        if ((dirtyFlags & 0x442L) != 0) {
            // The doctors container shows according to autocompleteVisibility (0x40) and holds the
            // suggestions placed by populateSuggestions (0x80).
            this.mDoctorsContainer.setVisibility(autocompleteVisibility);
        }
        if ((dirtyFlags & 0x482L) != 0) {
            SearchViewsKt.populateSuggestions(mDoctorsContainer, viewModelSuggestions, viewModel);
        }
        if ((dirtyFlags & 0x412L) != 0) {
            this.mSpinnerContainer.setVisibility(spinnerVisibility);
        }
        if ((dirtyFlags & 0x422L) != 0) {
            this.mPopularSearches.getRoot().setVisibility(popularSearchesVisibility);
        }
        if ((dirtyFlags & 0x406L) != 0) {
            InputFormKtKt.setInputText(mSearchInput, viewModelSearchText);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // Guarded by 0x400 alone, so listeners are wired on full rebinds from invalidateAll,
            // not on model or property changes.
            InputFormKtKt.addTextListener(mSearchInput, mSearchInputListener);
            InputFormKtKt.addTextListener(mLocationSearchInput, mLocationInputListener);
            this.mSearchButton.setOnClickListener(mCallback30);
        }
        if ((dirtyFlags & 0x40aL) != 0) {
            InputFormKtKt.setInputText(mLocationSearchInput, viewModelSearchQuery);
        }
        // Runs the included binding's pending work after this binding's own views are set.
        executeBindingsOn(this.mPopularSearches);
    }
    // callback impls
    @Override
    public final void handleClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        // viewModel
        SearchViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Callback id and view are ignored, as mCallback30 is the only click callback; the click
        // calls submitSearch on the current model and does nothing when none is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.submitSearch();
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Only the viewModel id is accepted; other ids return false, and a value that is not a
        // SearchViewModel fails the cast.
        if (com.melveria.schedule.ScheduleBR.viewModel == variableId) {
            setViewModel((SearchViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
