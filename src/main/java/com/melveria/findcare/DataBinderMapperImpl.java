/*
 * Maps the findcare module's layout resources and view tags to their data-binding classes.
 * getDataBinder turns a layout id into a local code through layoutIds, checks the root view's tag
 * against the one string expected for that code, and builds the matching binding. getLayoutId runs
 * the reverse path from tag to layout id. collectDependencies lists the mappers of other modules,
 * and convertBrIdToString turns the two known binding ids into names.
 */
package com.melveria.findcare;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.melveria.findcare.databinding.FacilityActionButtonBinding;
import com.melveria.findcare.databinding.FacilityCareNowBinding;
import com.melveria.findcare.databinding.FacilityDetailsBindingImpl;
import com.melveria.findcare.databinding.FacilityHoursBinding;
import com.melveria.findcare.databinding.FragmentFindCareBindingImpl;
import com.melveria.findcare.databinding.FragmentModesOfCareBindingImpl;
import com.melveria.findcare.databinding.ShowListBinding;
import com.melveria.findcare.databinding.ViewEmptyLocationsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local codes start at 1 because SparseIntArray.get returns 0 for absent keys, so 0 has to mean
   * "not one of this module's layouts".
   */
  private static final int FRAGMENT_FINDCARE = 1;
  private static final int POTENTIAL_MODES_OF_CARE = 2;
  private static final int VIEW_EMPTY_LOCATIONS = 3;
  private static final int VIEW_FACILITY_DETAILS_CONTENT_MAIN = 4;
  private static final int VIEW_FACILITY_DETAILS_CONTENT_TOP = 5;
  private static final int VIEW_FACILITY_HOURS = 6;
  private static final int VIEW_FACILITY_WAIT_TIME = 7;
  private static final int VIEW_LIST_TOGGLE = 8;

  /**
   * Maps R.layout ids to the local codes above; it is filled once in the static block and only
   * read afterward.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(8);

  static {
    layoutIds.put(R.layout.fragment_findcare, FRAGMENT_FINDCARE);
    layoutIds.put(R.layout.potential_modes_of_care, POTENTIAL_MODES_OF_CARE);
    layoutIds.put(R.layout.view_empty_locations, VIEW_EMPTY_LOCATIONS);
    layoutIds.put(R.layout.view_facility_details_content_main, VIEW_FACILITY_DETAILS_CONTENT_MAIN);
    layoutIds.put(R.layout.view_facility_details_content_top, VIEW_FACILITY_DETAILS_CONTENT_TOP);
    layoutIds.put(R.layout.view_facility_hours, VIEW_FACILITY_HOURS);
    layoutIds.put(R.layout.view_facility_wait_time, VIEW_FACILITY_WAIT_TIME);
    layoutIds.put(R.layout.view_list_toggle, VIEW_LIST_TOGGLE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list is built anew on every call, and its capacity of 8 matches the eight mappers added
    // below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(8);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.melveria.core.DataBinderMapperImpl());
    result.add(new com.melveria.guestschedule.DataBinderMapperImpl());
    result.add(new com.melveria.login.DataBinderMapperImpl());
    result.add(new com.melveria.mychartcomponents.DataBinderMapperImpl());
    result.add(new com.melveria.mychartlibraries.DataBinderMapperImpl());
    result.add(new com.melveria.schedulecomponents.DataBinderMapperImpl());
    result.add(new com.melveria.telehealth.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A layout that is not in layoutIds yields 0 here and skips straight to the null return at the
    // end.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag fails with RuntimeException instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the "_0" tag string for its layout; any other tag, e.g.
      // "layout/view_list_toggle_1" under VIEW_LIST_TOGGLE, throws IllegalArgumentException naming
      // the tag it received.
      switch(localizedLayoutId) {
        case  FRAGMENT_FINDCARE: {
          if ("layout/fragment_findcare_0".equals(tag)) {
            return new FragmentFindCareBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_findcare is invalid. Received: " + tag);
        }
        case  POTENTIAL_MODES_OF_CARE: {
          if ("layout/potential_modes_of_care_0".equals(tag)) {
            return new FragmentModesOfCareBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for potential_modes_of_care is invalid. Received: " + tag);
        }
        case  VIEW_EMPTY_LOCATIONS: {
          if ("layout/view_empty_locations_0".equals(tag)) {
            return new ViewEmptyLocationsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_empty_locations is invalid. Received: " + tag);
        }
        case  VIEW_FACILITY_DETAILS_CONTENT_MAIN: {
          if ("layout/view_facility_details_content_main_0".equals(tag)) {
            return new FacilityDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_facility_details_content_main is invalid. Received: " + tag);
        }
        case  VIEW_FACILITY_DETAILS_CONTENT_TOP: {
          if ("layout/view_facility_details_content_top_0".equals(tag)) {
            return new FacilityCareNowBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_facility_details_content_top is invalid. Received: " + tag);
        }
        case  VIEW_FACILITY_HOURS: {
          if ("layout/view_facility_hours_0".equals(tag)) {
            return new FacilityHoursBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_facility_hours is invalid. Received: " + tag);
        }
        case  VIEW_FACILITY_WAIT_TIME: {
          if ("layout/view_facility_wait_time_0".equals(tag)) {
            // Here view_facility_wait_time is bound with FacilityActionButtonBinding and
            // view_facility_details_content_top with FacilityCareNowBinding, so the binding class
            // names do not follow the layout names.
            return new FacilityActionButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_facility_wait_time is invalid. Received: " + tag);
        }
        case  VIEW_LIST_TOGGLE: {
          if ("layout/view_list_toggle_0".equals(tag)) {
            return new ShowListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_list_toggle is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    // For this module's layouts only the first view's tag is checked; every path that does not
    // throw returns null, so this overload never builds a binding.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 serves as the not-found result for both a null tag and an unknown one.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TagLayoutIds.tagToLayoutId.get(tag);
    // A missing tag gives a null Integer, which is turned into 0 here rather than being
    // auto-unboxed into a NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class so the map is built only on the first call to getLayoutId.
   */
  private static class TagLayoutIds {
    /**
     * Holds the same eight tag strings that getDataBinder checks, each paired with its R.layout
     * id, so both lists must change together when a layout is added.
     */
    static final HashMap<String, Integer> tagToLayoutId = new HashMap<String, Integer>(8);

    static {
      tagToLayoutId.put("layout/fragment_findcare_0", R.layout.fragment_findcare);
      tagToLayoutId.put("layout/potential_modes_of_care_0", R.layout.potential_modes_of_care);
      tagToLayoutId.put("layout/view_empty_locations_0", R.layout.view_empty_locations);
      tagToLayoutId.put("layout/view_facility_details_content_main_0", R.layout.view_facility_details_content_main);
      tagToLayoutId.put("layout/view_facility_details_content_top_0", R.layout.view_facility_details_content_top);
      tagToLayoutId.put("layout/view_facility_hours_0", R.layout.view_facility_hours);
      tagToLayoutId.put("layout/view_facility_wait_time_0", R.layout.view_facility_wait_time);
      tagToLayoutId.put("layout/view_list_toggle_0", R.layout.view_list_toggle);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 and 59 have names; e.g. 59 returns "viewModel", and any other id, such as 1,
    // returns null.
    switch (localId) {
      case FindCareConstants.ZERO: return "_all";
      case FindCareConstants.MAX_INDEX: return "viewModel";
      default: return null;
    }
  }
}
