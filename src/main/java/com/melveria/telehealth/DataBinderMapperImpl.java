/*
 * Maps this module's layout resource ids to their binding classes, and layout tags back to layout
 * ids. getDataBinder turns a layout id into a local case number through layoutIds, checks the root
 * view's tag against the tag expected for that layout, and builds the matching binding.
 * getLayoutId does the reverse lookup from tag to layout id through a map built the first time it
 * is needed. collectDependencies lists the mappers of the binding library and the other modules,
 * and convertBrIdToString names the binding variable ids this module declares.
 */
package com.melveria.telehealth;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import com.melveria.telehealth.databinding.FadDeepLinksBindingImpl;
import com.melveria.telehealth.databinding.EvisitOverviewMainBindingImpl;
import com.melveria.telehealth.databinding.EvisitOverviewTopBindingImpl;
import com.melveria.telehealth.databinding.ImageGradientBinding;
import com.melveria.telehealth.databinding.ImageGradientLinearBinding;
import com.melveria.telehealth.databinding.MyChartInfoSectionBindingImpl;
import com.melveria.telehealth.databinding.OverviewImageBindingImpl;
import com.melveria.telehealth.databinding.OverviewMainBindingImpl;
import com.melveria.telehealth.databinding.OverviewTopBindingImpl;
import com.melveria.telehealth.databinding.PreviewImageGroupBinding;
import com.melveria.telehealth.databinding.ReasonForVisitBotBinding;
import com.melveria.telehealth.databinding.TelehealthFragmentBindingImpl;
import com.melveria.telehealth.databinding.UcAppointmentsBindingImpl;
import com.melveria.telehealth.databinding.UcMainBindingImpl;
import com.melveria.telehealth.databinding.UcReasonForVisitTopBindingImpl;
import com.melveria.telehealth.databinding.UcReasonsBindingImpl;
import com.melveria.telehealth.databinding.VideoAccordionsBindingImpl;
import com.melveria.telehealth.databinding.VirtualHealthInfoSectionBindingImpl;
import com.melveria.telehealth.databinding.ViewUcReasonForVisitConditionsSelectionBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The initial capacity of 19 matches the layouts registered below; SparseIntArray grows if more
   * are added.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(19);

  static {
    // Values are local case numbers 1 to 19 used by the switch in getDataBinder(); a missing key returns 0,
    // which means the layout is not handled here.
    layoutIds.put(R.layout.fragment_telehealth_instructions, 1);
    layoutIds.put(R.layout.fragment_uc_appointments, 2);
    layoutIds.put(R.layout.view_evisit_overview_main, 3);
    layoutIds.put(R.layout.view_evisit_overview_top, 4);
    layoutIds.put(R.layout.view_mychart_info_section, 5);
    layoutIds.put(R.layout.view_telehealth_instructions_main, 6);
    layoutIds.put(R.layout.view_telehealth_instructions_top, 7);
    layoutIds.put(R.layout.view_telehealth_overview_main, 8);
    layoutIds.put(R.layout.view_telehealth_overview_top, 9);
    layoutIds.put(R.layout.view_telehealth_uc_main, 10);
    layoutIds.put(R.layout.view_telehealth_uc_top, 11);
    layoutIds.put(R.layout.view_telehealth_verify_info, 12);
    layoutIds.put(R.layout.view_uc_reason_for_visit_bot, 13);
    layoutIds.put(R.layout.view_uc_reason_for_visit_conditions_selection, 14);
    layoutIds.put(R.layout.view_uc_reason_for_visit_search, 15);
    layoutIds.put(R.layout.view_uc_reason_for_visit_top, 16);
    layoutIds.put(R.layout.view_virtual_health_overview_info_section, 17);
    layoutIds.put(R.layout.view_virtual_health_overview_main, 18);
    layoutIds.put(R.layout.view_virtual_health_overview_top, 19);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 6 matches the six mappers added below, and they are returned in this order.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.melveria.core.DataBinderMapperImpl());
    result.add(new com.melveria.login.DataBinderMapperImpl());
    result.add(new com.melveria.mychartcomponents.DataBinderMapperImpl());
    result.add(new com.melveria.mychartlibraries.DataBinderMapperImpl());
    result.add(new com.melveria.schedulecomponents.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a layout id that was never registered, so an unknown layout
    // skips to the final null return without touching the view.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout whose root has no tag throws instead of returning null, so a root inflated
      // without its layout tag fails loudly.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the exact tag ending in _0 for its layout; any other tag throws an
      // IllegalArgumentException that quotes the tag it received. For example,
      // R.layout.view_telehealth_uc_main maps to 10, and a root tagged
      // layout/view_telehealth_uc_main_0 gets the UcMainBindingImpl imported from this module's
      // databinding package.
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/fragment_telehealth_instructions_0".equals(tag)) {
            return new TelehealthFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_telehealth_instructions is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/fragment_uc_appointments_0".equals(tag)) {
            return new UcAppointmentsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_uc_appointments is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/view_evisit_overview_main_0".equals(tag)) {
            return new EvisitOverviewMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_evisit_overview_main is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/view_evisit_overview_top_0".equals(tag)) {
            return new EvisitOverviewTopBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_evisit_overview_top is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/view_mychart_info_section_0".equals(tag)) {
            return new MyChartInfoSectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_mychart_info_section is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/view_telehealth_instructions_main_0".equals(tag)) {
            return new VideoAccordionsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_telehealth_instructions_main is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/view_telehealth_instructions_top_0".equals(tag)) {
            return new OverviewImageBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_telehealth_instructions_top is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/view_telehealth_overview_main_0".equals(tag)) {
            return new FadDeepLinksBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_telehealth_overview_main is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/view_telehealth_overview_top_0".equals(tag)) {
            // Cases 9, 11, 12 and 13 construct classes without the Impl suffix directly, so each
            // must be concrete and have a (DataBindingComponent, View) constructor.
            return new ImageGradientBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_telehealth_overview_top is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/view_telehealth_uc_main_0".equals(tag)) {
            return new UcMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_telehealth_uc_main is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/view_telehealth_uc_top_0".equals(tag)) {
            return new ImageGradientLinearBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_telehealth_uc_top is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/view_telehealth_verify_info_0".equals(tag)) {
            return new PreviewImageGroupBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_telehealth_verify_info is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/view_uc_reason_for_visit_bot_0".equals(tag)) {
            return new ReasonForVisitBotBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_uc_reason_for_visit_bot is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/view_uc_reason_for_visit_conditions_selection_0".equals(tag)) {
            return new ViewUcReasonForVisitConditionsSelectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_uc_reason_for_visit_conditions_selection is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/view_uc_reason_for_visit_search_0".equals(tag)) {
            return new UcReasonsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_uc_reason_for_visit_search is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/view_uc_reason_for_visit_top_0".equals(tag)) {
            return new UcReasonForVisitTopBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_uc_reason_for_visit_top is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/view_virtual_health_overview_info_section_0".equals(tag)) {
            return new VirtualHealthInfoSectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_virtual_health_overview_info_section is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/view_virtual_health_overview_main_0".equals(tag)) {
            return new OverviewMainBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_virtual_health_overview_main is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/view_virtual_health_overview_top_0".equals(tag)) {
            return new OverviewTopBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for view_virtual_health_overview_top is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutIds has no entry for layoutId; known layouts either return a binding
    // or throw above.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and only for a registered layout id.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so this mapper never builds a binding from an
    // array of root views.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as a tag that isn't in the map.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer and fills sKeys;
    // getDataBinder never triggers it.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the stored layout id; a missing tag gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class, so the tag map is built only the first time getLayoutId() is called.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys must match the tag strings checked in getDataBinder(), or lookups by tag and binding creation will
     * disagree.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(19);

    static {
      // Each entry mirrors a case in getDataBinder. For example, layout/view_telehealth_uc_main_0
      // maps to R.layout.view_telehealth_uc_main, which layoutIds turns back into case 10.
      sKeys.put("layout/fragment_telehealth_instructions_0", R.layout.fragment_telehealth_instructions);
      sKeys.put("layout/fragment_uc_appointments_0", R.layout.fragment_uc_appointments);
      sKeys.put("layout/view_evisit_overview_main_0", R.layout.view_evisit_overview_main);
      sKeys.put("layout/view_evisit_overview_top_0", R.layout.view_evisit_overview_top);
      sKeys.put("layout/view_mychart_info_section_0", R.layout.view_mychart_info_section);
      sKeys.put("layout/view_telehealth_instructions_main_0", R.layout.view_telehealth_instructions_main);
      sKeys.put("layout/view_telehealth_instructions_top_0", R.layout.view_telehealth_instructions_top);
      sKeys.put("layout/view_telehealth_overview_main_0", R.layout.view_telehealth_overview_main);
      sKeys.put("layout/view_telehealth_overview_top_0", R.layout.view_telehealth_overview_top);
      sKeys.put("layout/view_telehealth_uc_main_0", R.layout.view_telehealth_uc_main);
      sKeys.put("layout/view_telehealth_uc_top_0", R.layout.view_telehealth_uc_top);
      sKeys.put("layout/view_telehealth_verify_info_0", R.layout.view_telehealth_verify_info);
      sKeys.put("layout/view_uc_reason_for_visit_bot_0", R.layout.view_uc_reason_for_visit_bot);
      sKeys.put("layout/view_uc_reason_for_visit_conditions_selection_0", R.layout.view_uc_reason_for_visit_conditions_selection);
      sKeys.put("layout/view_uc_reason_for_visit_search_0", R.layout.view_uc_reason_for_visit_search);
      sKeys.put("layout/view_uc_reason_for_visit_top_0", R.layout.view_uc_reason_for_visit_top);
      sKeys.put("layout/view_virtual_health_overview_info_section_0", R.layout.view_virtual_health_overview_info_section);
      sKeys.put("layout/view_virtual_health_overview_main_0", R.layout.view_virtual_health_overview_main);
      sKeys.put("layout/view_virtual_health_overview_top_0", R.layout.view_virtual_health_overview_top);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Names the seven BR ids of this module, including _all; any other id returns null. The BR
    // values must be distinct compile-time constants for these case labels to compile.
    switch (localId) {
      case BR._all: return "_all";
      case BR.item: return "item";
      case BR.overview: return "overview";
      case BR.reasons: return "reasons";
      case BR.searchViewModel: return "searchViewModel";
      case BR.viewModel: return "viewModel";
      case BR.viewModelList: return "viewModelList";
      default: return null;
    }
  }
}
