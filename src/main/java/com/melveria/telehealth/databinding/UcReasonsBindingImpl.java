/*
 * Binds a PreScheduleQuestionData to a reason search layout. The chip group shows only when the
 * groups list has entries, and ReasonChipBinder.toggleEmptyView receives the container and the
 * groups. ReasonChipBinder.updateChips rebuilds the chips from the groups and the current search
 * text. The groups and search LiveData are observed as local fields 0 and 1. A change in either, a
 * new data object or a full bind each set a dirty bit, and executeBindings uses those bits to
 * choose which of the two update steps to run.
 */
package com.melveria.telehealth.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.melveria.telehealth.BR;
import com.melveria.telehealth.R;

public class UcReasonsBindingImpl extends ViewUcReasonForVisitSearchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The error text view is found by id at slot 3. The root, chip group and container are
        // found by tag.
        sViewsWithIds.put(R.id.text_view_reason_for_visit_error, 3);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;

    public UcReasonsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the NestedScrollView root, 1 the chip group, 2 the container, 3 the error
        // text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private UcReasonsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields: the groups and search LiveData registered in executeBindings.
        super(bindingComponent, root, 2
            , (com.google.android.material.chip.ChipGroup) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.chipGroup.setTag(null);
        this.container.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-bind bit, contained in both update masks 0xd and 0xf.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSearchViewModel(@Nullable com.melveria.telehealth.ucvideovisit.PreScheduleQuestionData SearchViewModel) {
        this.searchViewModel = SearchViewModel;
        synchronized(this) {
            // 0x4 marks a new data object. It is in both masks, because groups and search are both
            // read from it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.searchViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSearchViewModelGroups((androidx.lifecycle.LiveData<java.util.List<com.melveria.core.model.ucvideovisit.ReasonForVisitGroup>>) object, fieldId);
            case 1 :
                return onChangeSearchViewModelSearch((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSearchViewModelGroups(androidx.lifecycle.LiveData<java.util.List<com.melveria.core.model.ucvideovisit.ReasonForVisitGroup>> SearchViewModelGroups, int fieldId) {
        // Only whole-value changes (BR._all) count. Other ids return false and request no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchViewModelSearch(androidx.lifecycle.MutableLiveData<java.lang.String> SearchViewModelSearch, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 is in the 0xf mask only. A search change reruns updateChips but
                    // leaves the chip group's visibility and the empty view alone.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshots and clears the bits under the lock, so changes made during binding set
            // fresh bits for another pass.
            mDirtyFlags = 0;
        }
        java.util.List<com.melveria.core.model.ucvideovisit.ReasonForVisitGroup> searchViewModelGroups = null;
        com.melveria.telehealth.ucvideovisit.PreScheduleQuestionData searchViewModel = this.searchViewModel;
        int searchViewModelGroupsSizeInt0BooleanFalseBooleanTrueInt0View0to8View8to0 = 0;
        androidx.lifecycle.LiveData<java.lang.String> searchViewModelSearch = null;
        androidx.lifecycle.LiveData<java.util.List<com.melveria.core.model.ucvideovisit.ReasonForVisitGroup>> searchViewModelGroups1 = null;
        int searchViewModelGroupsSizeInt0 = 0;
        boolean searchViewModelGroupsSizeInt0Boolean = false;

        java.lang.String searchViewModelSearchGetValue = null;
        // Both LiveData are reread and re-registered together on any bit, so a search change also
        // rereads the groups that updateChips needs.
        if ((dirtyFlags & 0xfL) != 0) {


                    // read searchViewModel.groups and searchViewModel.search
                    searchViewModelGroups1 = searchViewModel != null ? searchViewModel.getGroups() : null;
                    searchViewModelSearch = searchViewModel != null ? searchViewModel.getSearch() : null;
                    // Registering null when there is no data object stops observing the previous
                    // LiveData.
                    updateLiveDataRegistration(0, searchViewModelGroups1);
                    updateLiveDataRegistration(1, searchViewModelSearch);


                    if (searchViewModelGroups1 != null) {
                        // read searchViewModel.groups.getValue()
                        searchViewModelGroups = searchViewModelGroups1.getValue();
                    }
                    if (searchViewModelSearch != null) {
                        // read searchViewModel.search.getValue()
                        searchViewModelSearchGetValue = searchViewModelSearch.getValue();
                    }


            // 0xd is every mapped bit except 0x2, the search bit.
            if ((dirtyFlags & 0xdL) != 0) {
                    // read searchViewModel.groups.getValue().size()
                    searchViewModelGroupsSizeInt0 = searchViewModelGroups != null ? searchViewModelGroups.size() : 0;
                    // read searchViewModel.groups.getValue().size() > 0
                    searchViewModelGroupsSizeInt0Boolean = (searchViewModelGroupsSizeInt0) > (0);
                // 0x10 and 0x20 only record the branch in the local copy and never reach
                // mDirtyFlags.
                if((dirtyFlags & 0xdL) != 0) {
                    if(searchViewModelGroupsSizeInt0Boolean) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                    // read searchViewModel.groups.getValue().size() > 0 ? View.VISIBLE : View.GONE
                    searchViewModelGroupsSizeInt0BooleanFalseBooleanTrueInt0View0to8View8to0 = ((searchViewModelGroupsSizeInt0Boolean) ? (true) : (false)) ? View.VISIBLE : View.GONE;
            }
        }

        if ((dirtyFlags & 0xdL) != 0) {

            this.chipGroup.setVisibility(searchViewModelGroupsSizeInt0BooleanFalseBooleanTrueInt0View0to8View8to0);
            // toggleEmptyView receives the list as it is, which may be null.
            com.melveria.telehealth.ucvideovisit.ReasonChipBinder.toggleEmptyView(this.container, searchViewModelGroups);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Runs on any dirty bit, after the visibility step. Either argument may be null.
            com.melveria.telehealth.ucvideovisit.ReasonChipBinder.updateChips(this.chipGroup, searchViewModelGroups, searchViewModelSearchGetValue);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): searchViewModel.groups
        flag 1 (0x2L): searchViewModel.search
        flag 2 (0x4L): searchViewModel
        flag 3 (0x8L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only BR.searchViewModel is accepted. Other ids return false.
        if (BR.searchViewModel == variableId) {
            setSearchViewModel((com.melveria.telehealth.ucvideovisit.PreScheduleQuestionData) variable);
            return true;
        }
        return false;
    }
}
