/*
 * Implements the find-care screen binding by mapping the inflated layout into typed fields,
 * recording which view-model values changed in a bitmask and copying current LiveData values into
 * the views on rebind. setViewModel or a LiveData change sets a bit in mDirtyFlags and asks for a
 * rebind. executeBindings then takes and clears the mask under the object lock, reads only the
 * LiveData whose bits are set, re-registers their observers and pushes the values into the toggle,
 * the included views and the results container. The four included bindings are invalidated, given
 * the lifecycle owner and executed together with this one.
 */
package com.melveria.findcare.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.maps.MapView;
import com.melveria.core.databinding.BadgeBinding;
import com.melveria.core.databinding.CountBinding;
import com.melveria.core.widgets.MelveRiaRecyclerView;
import com.melveria.core.widgets.TwoWayToggle;
import com.melveria.core.widgets.location.LocationLayout;
import com.melveria.findcare.FindCareConstants;
import com.melveria.findcare.FindCareViewModel;
import com.melveria.findcare.R;

public class FragmentFindCareBindingImpl extends FragmentFindCareBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray viewsWithIds;
  static {
    // There are eleven slots, matching the size passed to mapBindings: 0 is the root frame, 1 the
    // motion layout, 2 the results container, 3 the mode toggle, 4 to 7 the included layouts and 8
    // to 10 the views found by id.
    includedLayouts = new ViewDataBinding.IncludedLayouts(11);
    // The four included layouts are declared as children of slot 1, the motion layout, and their
    // bindings land in slots 4 to 7 in the order listed.
    includedLayouts.setIncludes(1, 
        new String[] {"view_filter_info", "view_findcare_banner", "view_list_toggle", "view_empty_locations"},
        new int[] {4, 5, 6, 7},
        new int[] {com.melveria.core.R.layout.view_filter_info, com.melveria.core.R.layout.view_findcare_banner, R.layout.view_list_toggle, R.layout.view_empty_locations});
    // Views with an id but no binding expression are still collected, keyed by resource id to
    // their slot.
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(R.id.map_view, 8);
    viewsWithIds.put(R.id.location_item, 9);
    viewsWithIds.put(R.id.recycler_view_locations_list, 10);
  }

  // One bit per observed field (0x1-0x100), 0x200 for the view model, 0x400 for a full invalidation
  private long mDirtyFlags = -1L;

  private final FrameLayout rootFrame;

  public FragmentFindCareBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings fills the 11-slot array from root using the two tables above, and the private
    // constructor then casts each slot to its field type.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includedLayouts, viewsWithIds));
  }
  private FragmentFindCareBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The value 9 is the number of local observable slots, matching ids 0 to 8 in onFieldChange.
    // Each cast must match the view actually in that slot, or construction throws
    // ClassCastException.
    super(bindingComponent, root, 9
        , (ViewEmptyLocationsBinding) bindings[7]
        , (BadgeBinding) bindings[5]
        , (CountBinding) bindings[4]
        , (ShowListBaseBinding) bindings[6]
        , (LocationLayout) bindings[9]
        , (MapView) bindings[8]
        , (MotionLayout) bindings[1]
        , (MelveRiaRecyclerView) bindings[10]
        , (TwoWayToggle) bindings[3]
        , (RelativeLayout) bindings[2]
        );
    // Marking each included binding as contained makes its rebind requests go through this binding
    // instead of being scheduled on their own.
    this.setContainedBinding(emptyLocationsView);
    this.setContainedBinding(filterInfoView);
    this.setContainedBinding(listToggleView);
    this.setContainedBinding(findCareBannerView);
    this.rootFrame = (FrameLayout) bindings[0];
    // The tags were only needed to find these views during mapping, so they are cleared
    // afterwards.
    this.rootFrame.setTag(null);
    this.motionLayout.setTag(null);
    this.modeToggle.setTag(null);
    this.resultsContainer.setTag(null);
    // Stores this binding on the root view so it can be looked up again from that view.
    setRootTag(root);
    // Marks everything dirty so the first executeBindings pass fills every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The flags are assigned rather than OR-ed, which drops single bits. Because 0x400 is part
        // of every mask executeBindings tests (0x6e6, 0x602, 0x604, 0x620, 0x640, 0x680), every
        // read and write branch runs.
        mDirtyFlags = 0x400L;
    }
    // Included bindings keep their own dirty state, so each one has to be invalidated separately.
    listToggleView.invalidateAll();
    filterInfoView.invalidateAll();
    findCareBannerView.invalidateAll();
    emptyLocationsView.invalidateAll();
    // Schedules executeBindings instead of running it right away.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Any set bit means a rebind is owed. Otherwise the included bindings are checked in turn,
        // and the check stops at the first one that reports pending work.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (listToggleView.hasPendingBindings()) {
        return true;
    }
    if (filterInfoView.hasPendingBindings()) {
        return true;
    }
    if (findCareBannerView.hasPendingBindings()) {
        return true;
    }
    if (emptyLocationsView.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Passing the owner down ties the LiveData observers registered inside the included layouts to
    // the same lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    listToggleView.setLifecycleOwner(lifecycleOwner);
    filterInfoView.setLifecycleOwner(lifecycleOwner);
    findCareBannerView.setLifecycleOwner(lifecycleOwner);
    emptyLocationsView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration or to a contained binding, and
    // each case sets one dirty bit. For example, a change in slot 5 reaches case 5, sets 0x20 and
    // is later matched by mask 0x620. An unknown slot returns false, so no rebind follows.
    switch (localFieldId) {
      case 0 :
        return onChangeFilterInfo((BadgeBinding) object, fieldId);
      case 1 :
        return onChangeResultCount((MutableLiveData<Integer>) object, fieldId);
      case 2 :
        return onChangeTitleText((MutableLiveData<String>) object, fieldId);
      case 3 :
        return onChangeEmptyLocations((ViewEmptyLocationsBinding) object, fieldId);
      case 4 :
        return onChangeListToggle((CountBinding) object, fieldId);
      case 5 :
        return onChangeFilterCount((MutableLiveData<Integer>) object, fieldId);
      case 6 :
        return onChangeVisibility((MutableLiveData<Integer>) object, fieldId);
      case 7 :
        return onChangeToggleSelection((MutableLiveData<TwoWayToggle.Toggle>) object, fieldId);
      case 8 :
        return onChangeFindCareBanner((ShowListBaseBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeFilterInfo(BadgeBinding FilterInfo, int fieldId) {
    // Only a field id equal to FindCareConstants.ZERO counts. Any other id leaves the flags alone
    // and reports no change. Each handler below follows the same pattern with its own bit.
    if (fieldId == FindCareConstants.ZERO) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeResultCount(MutableLiveData<Integer> ResultCount, int fieldId) {
    if (fieldId == FindCareConstants.ZERO) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeTitleText(MutableLiveData<String> TitleText, int fieldId) {
    if (fieldId == FindCareConstants.ZERO) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeEmptyLocations(ViewEmptyLocationsBinding EmptyLocations, int fieldId) {
    if (fieldId == FindCareConstants.ZERO) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeListToggle(CountBinding ListToggle, int fieldId) {
    if (fieldId == FindCareConstants.ZERO) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFilterCount(MutableLiveData<Integer> FilterCount, int fieldId) {
    if (fieldId == FindCareConstants.ZERO) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeVisibility(MutableLiveData<Integer> Visibility, int fieldId) {
    if (fieldId == FindCareConstants.ZERO) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeToggleSelection(MutableLiveData<TwoWayToggle.Toggle> ToggleSelection, int fieldId) {
    if (fieldId == FindCareConstants.ZERO) {
      synchronized(this) {
        mDirtyFlags |= 0x80L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFindCareBanner(ShowListBaseBinding FindCareBanner, int fieldId) {
    if (fieldId == FindCareConstants.ZERO) {
      synchronized(this) {
        mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setViewModel(FindCareViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Bit 0x200 is part of every mask in executeBindings, so a new view model, even a null
        // one, rereads all five LiveData values and re-registers their observers.
        mDirtyFlags |= 0x200L;
    }
    // Announces the change under FindCareConstants.MAX_INDEX, the same id that setVariable
    // accepts.
    notifyPropertyChanged(FindCareConstants.MAX_INDEX);
    // requestRebind defers the view update, so several setter calls in a row end in one pass.
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The mask is copied and zeroed under the lock, so a change that arrives during the pass sets
    // fresh bits and causes another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelFilterInfoVisibilityGetValue = 0;
    java.lang.String viewModelFilterInfoTextGetValue = null;
    TwoWayToggle.Toggle viewModelToggleSelectionGetValue = null;
    LiveData<java.lang.Integer> viewModelFilterInfoVisibility = null;
    LiveData<java.lang.String> viewModelFilterInfoText = null;
    LiveData<java.lang.Integer> viewModelUrgentToggleVisibility = null;
    LiveData<java.lang.Integer> viewModelMapFilterVisibility = null;
    java.lang.Integer viewModelUrgentToggleVisibilityGetValue = null;
    java.lang.Integer viewModelMapFilterVisibilityGetValue = null;
    FindCareViewModel viewModel = mViewModel;
    LiveData<TwoWayToggle.Toggle> viewModelToggleSelection = null;
    java.lang.Integer viewModelFilterInfoVisibilityGetValueJavaLangObjectNull = null;

    // 0x6e6 is the union of the five masks below, so the whole read phase is skipped when only
    // 0x1, 0x8, 0x10 or 0x100 are set. Those bits come from the handlers for the included
    // bindings, which are executed at the end in any case.
    if ((dirtyFlags & 0x6e6L) != 0) {


      // For example, a change in slot 1 sets 0x2, and 0x2 & 0x602 is non-zero, so only this block
      // and its matching write below run.
      if ((dirtyFlags & 0x602L) != 0) {
        if (viewModel != null) {
          // read viewModel.getFilterInfoVisibility
          viewModelFilterInfoVisibility = viewModel.getFilterInfoVisibility();
        }
        // This runs even when the LiveData is null, so the earlier observer in slot 1 is dropped
        // when the view model is cleared or returns a different instance.
        updateLiveDataRegistration(1, viewModelFilterInfoVisibility);


        // With no view model or no LiveData, the value stays null and safeUnbox turns it into 0.
        if (viewModelFilterInfoVisibility != null) {
          // read viewModel.getFilterInfoVisibility().getValue()
          viewModelFilterInfoVisibilityGetValueJavaLangObjectNull = viewModelFilterInfoVisibility.getValue();
        }

        // read ViewDataBinding.safeUnbox(viewModel.getFilterInfoVisibility().getValue())
        viewModelFilterInfoVisibilityGetValue = ViewDataBinding.safeUnbox(viewModelFilterInfoVisibilityGetValueJavaLangObjectNull);
      }
      // This is the same read-and-register step for slot 2, keyed on 0x4 plus the view-model and
      // full-invalidation bits.
      if ((dirtyFlags & 0x604L) != 0) {
        if (viewModel != null) {
          // read viewModel.getFilterInfoText
          viewModelFilterInfoText = viewModel.getFilterInfoText();
        }
        updateLiveDataRegistration(2, viewModelFilterInfoText);


        if (viewModelFilterInfoText != null) {
          // read viewModel.getFilterInfoText().getValue()
          viewModelFilterInfoTextGetValue = viewModelFilterInfoText.getValue();
        }
      }
      // Slots 5 and 6 keep the boxed Integer here, and unboxing waits for the write below, where
      // safeUnbox maps null to 0.
      if ((dirtyFlags & 0x620L) != 0) {
        if (viewModel != null) {
          // read viewModel.getUrgentToggleVisibility
          viewModelUrgentToggleVisibility = viewModel.getUrgentToggleVisibility();
        }
        updateLiveDataRegistration(5, viewModelUrgentToggleVisibility);


        if (viewModelUrgentToggleVisibility != null) {
          // read viewModel.getUrgentToggleVisibility().getValue()
          viewModelUrgentToggleVisibilityGetValue = viewModelUrgentToggleVisibility.getValue();
        }
      }
      if ((dirtyFlags & 0x640L) != 0) {
        if (viewModel != null) {
          // read viewModel.getMapFilterVisibility
          viewModelMapFilterVisibility = viewModel.getMapFilterVisibility();
        }
        updateLiveDataRegistration(6, viewModelMapFilterVisibility);


        if (viewModelMapFilterVisibility != null) {
          // read viewModel.getMapFilterVisibility().getValue()
          viewModelMapFilterVisibilityGetValue = viewModelMapFilterVisibility.getValue();
        }
      }
      // A missing toggle LiveData leaves the selection null, and that null is passed to the toggle
      // unchanged.
      if ((dirtyFlags & 0x680L) != 0) {
        if (viewModel != null) {
          // read viewModel.getToggleSelection
          viewModelToggleSelection = viewModel.getToggleSelection();
        }
        updateLiveDataRegistration(7, viewModelToggleSelection);


        if (viewModelToggleSelection != null) {
          // read viewModel.getToggleSelection().getValue()
          viewModelToggleSelectionGetValue = viewModelToggleSelection.getValue();
        }
      }
    }
    // Each write uses the same mask as its read, so a view is touched only when its source may
    // have changed, and the local value was always filled in that same pass.
    if ((dirtyFlags & 0x620L) != 0) {

      this.filterInfoView.setCount(ViewDataBinding.safeUnbox(viewModelUrgentToggleVisibilityGetValue));
    }
    if ((dirtyFlags & 0x604L) != 0) {

      this.listToggleView.setText(viewModelFilterInfoTextGetValue);
    }
    if ((dirtyFlags & 0x602L) != 0) {

      this.listToggleView.setCount(viewModelFilterInfoVisibilityGetValue);
    }
    if ((dirtyFlags & 0x680L) != 0) {

      this.modeToggle.setToggleSelectedItem(viewModelToggleSelectionGetValue);
    }
    if ((dirtyFlags & 0x640L) != 0) {

      // The unboxed number goes straight to setVisibility, so null becomes 0, which is
      // View.VISIBLE.
      this.resultsContainer.setVisibility(ViewDataBinding.safeUnbox(viewModelMapFilterVisibilityGetValue));
    }
    // The included bindings run their pending work after this binding has pushed its values into
    // them.
    ViewDataBinding.executeBindingsOn(listToggleView);
    ViewDataBinding.executeBindingsOn(filterInfoView);
    ViewDataBinding.executeBindingsOn(findCareBannerView);
    ViewDataBinding.executeBindingsOn(emptyLocationsView);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Only FindCareConstants.MAX_INDEX is accepted. Any other id returns false, telling the caller
    // the variable is not part of this layout, and a value of the wrong type fails at the cast.
    if (FindCareConstants.MAX_INDEX == variableId) {
      setViewModel((FindCareViewModel) variable);
      return true;
    }
    return false;
  }
}
