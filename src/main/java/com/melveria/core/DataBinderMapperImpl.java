/*
 * Maps the core module's layout resources to their binding classes, using three tables in turn.
 * LayoutTagMap turns a view's layout tag into a resource id. layoutIds turns that resource id into
 * a local constant from 1 to 7. The switch in getDataBinder turns the constant into a binding
 * after checking the view's tag. BR_NAMES lets convertBrIdToString name variable ids, and
 * collectDependencies lists two further mappers.
 */
package com.melveria.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melveria.core.databinding.AlertBindingImpl;
import com.melveria.core.databinding.BadgeBindingImpl;
import com.melveria.core.databinding.CountBindingImpl;
import com.melveria.core.databinding.ExpandableHeaderBindingImpl;
import com.melveria.core.databinding.ListItemBindingImpl;
import com.melveria.core.databinding.ToolbarScrollBindingImpl;
import com.melveria.core.databinding.TwoLineBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {


    @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.melveria.mychartlibraries.DataBinderMapperImpl());
    return result;
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Resource ids missing from layoutIds come back as 0 from SparseIntArray, so unknown layouts
    // skip every check and return null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      } else {
        // Each case accepts only the exact tag for its layout with the _0 suffix. A wrong tag on a
        // known layout throws IllegalArgumentException rather than returning null.
        switch(localizedLayoutId) {
          case  LAYOUT_FRAGMENTCOLLAPSABLETOOLBAR: {
            if ("layout/fragment_collapsable_toolbar_0".equals(tag)) {
              return new ToolbarScrollBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for fragment_collapsable_toolbar is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWDETAILALERT: {
            if ("layout/view_detail_alert_0".equals(tag)) {
              return new AlertBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_detail_alert is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWFILTERINFO: {
            // For example, R.layout.view_filter_info maps to LAYOUT_VIEWFILTERINFO (3), and a view
            // tagged layout/view_filter_info_0 gets a CountBindingImpl.
            if ("layout/view_filter_info_0".equals(tag)) {
              return new CountBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_filter_info is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWFINDCAREBANNER: {
            if ("layout/view_findcare_banner_0".equals(tag)) {
              return new BadgeBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_findcare_banner is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWMAINALERT: {
            if ("layout/view_main_alert_0".equals(tag)) {
              return new ListItemBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_main_alert is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWTELEHEALTHACCORDION: {
            if ("layout/view_telehealth_accordion_0".equals(tag)) {
              return new ExpandableHeaderBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_telehealth_accordion is invalid. Received: " + tag);
          }
          case  LAYOUT_VIEWTITLEDTEXT: {
            if ("layout/view_titled_text_0".equals(tag)) {
              return new TwoLineBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_titled_text is invalid. Received: " + tag);
          }
        }
      }
    }
    // Reached only for ids missing from layoutIds, because every registered case either returns or
    // throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Unlike the single-view version there is no switch here. After the tag check on the first
    // view, this returns null for every layout.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // The bounds check keeps negative or too-large ids from indexing the array. With 13 names, id
    // 5 gives count and id 13 gives null.
    return localId >= 0 && localId < BR_NAMES.length ? BR_NAMES[localId] : null;
  }

  /**
   * The names of the BR ids, indexed by id.
   */
  private static final String[] BR_NAMES = {"_all", "alert", "analytics", "badgeCount", "config", "count",
      "firstLine", "highlighted", "item", "secondLine", "subtitle", "text", "title"};

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null tag and an unknown tag both yield 0, so 0 stands for no match in either case.
    Integer tmpVal = LayoutTagMap.tagToLayoutId.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class LayoutTagMap {

    static final HashMap<String, Integer> tagToLayoutId;

    static {
      // Seven entries, one per layout. Each key is the tag that getDataBinder checks for the same
      // layout, so a tag added here needs a matching case in the switch.
      tagToLayoutId = new HashMap<String, Integer>(7);

      tagToLayoutId.put("layout/fragment_collapsable_toolbar_0", R.layout.fragment_collapsable_toolbar);

      tagToLayoutId.put("layout/view_detail_alert_0", R.layout.view_detail_alert);

      tagToLayoutId.put("layout/view_filter_info_0", R.layout.view_filter_info);

      tagToLayoutId.put("layout/view_findcare_banner_0", R.layout.view_findcare_banner);

      tagToLayoutId.put("layout/view_main_alert_0", R.layout.view_main_alert);

      tagToLayoutId.put("layout/view_telehealth_accordion_0", R.layout.view_telehealth_accordion);

      tagToLayoutId.put("layout/view_titled_text_0", R.layout.view_titled_text);

    }

  }
  /**
   * Local ids start at 1 because 0 is what layoutIds returns for a missing key, and 0 therefore
   * marks an unknown layout.
   */
  private static final int LAYOUT_FRAGMENTCOLLAPSABLETOOLBAR = 1;

  private static final int LAYOUT_VIEWDETAILALERT = 2;

  private static final int LAYOUT_VIEWFILTERINFO = 3;

  private static final int LAYOUT_VIEWFINDCAREBANNER = 4;

  private static final int LAYOUT_VIEWMAINALERT = 5;

  private static final int LAYOUT_VIEWTELEHEALTHACCORDION = 6;

  private static final int LAYOUT_VIEWTITLEDTEXT = 7;

  private static final SparseIntArray layoutIds;

  static {
    // Filled once when the class loads. The capacity of 7 matches the entries below, one per
    // LAYOUT_ constant.
    layoutIds = new SparseIntArray(7);
    layoutIds.put(R.layout.fragment_collapsable_toolbar, LAYOUT_FRAGMENTCOLLAPSABLETOOLBAR);
    layoutIds.put(R.layout.view_detail_alert, LAYOUT_VIEWDETAILALERT);
    layoutIds.put(R.layout.view_filter_info, LAYOUT_VIEWFILTERINFO);
    layoutIds.put(R.layout.view_findcare_banner, LAYOUT_VIEWFINDCAREBANNER);
    layoutIds.put(R.layout.view_main_alert, LAYOUT_VIEWMAINALERT);
    layoutIds.put(R.layout.view_telehealth_accordion, LAYOUT_VIEWTELEHEALTHACCORDION);
    layoutIds.put(R.layout.view_titled_text, LAYOUT_VIEWTITLEDTEXT);
  }
}
