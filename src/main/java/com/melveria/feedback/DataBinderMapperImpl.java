/*
 * Maps the feedback module's two layouts to their binding classes for the androidx data binding
 * runtime. A layout resource id is first turned into a small local number, and the root view's tag
 * is then checked against the expected tag string before the matching binding is built. Tags map
 * back to layout ids through a nested holder class that is set up when first used, and binding
 * variable ids map to their names. Other layouts give null, and collectDependencies lists the
 * base-adapter and core-module mappers.
 */
package com.melveria.feedback;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melveria.feedback.databinding.FragmentFaqBindingImpl;
import com.melveria.feedback.databinding.FragmentFeedbackBindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_FRAGMENTFAQ = 1;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 2;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local numbers start at 1 and callers
   * test for a value above 0.
   */
  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_faq, LAYOUT_FRAGMENTFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.melveria.core.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Example: R.layout.fragment_faq looks up 1 and needs the tag layout/fragment_faq_0, while any
    // other layout id gives 0 and falls through to the null return.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTFAQ: {
          if ("layout/fragment_faq_0".equals(tag)) {
            return new FragmentFaqBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_faq is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACK: {
          if ("layout/fragment_feedback_0".equals(tag)) {
            return new FragmentFeedbackBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] is read only when it
    // exists.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // A null tag, or a tag that is not in the map, gives 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = TagLayoutIds.tagLayoutIdMap.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  private static class TagLayoutIds {

    static final java.util.HashMap<String, Integer> tagLayoutIdMap = new java.util.HashMap<>(2);

    static {
      tagLayoutIdMap.put("layout/fragment_faq_0", R.layout.fragment_faq);
      tagLayoutIdMap.put("layout/fragment_feedback_0", R.layout.fragment_feedback);
    }
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only the three ids in DataBindingIds have names here, and any other id gives null.
    switch (localId) {
      case DataBindingIds.ALL: return "_all";
      case DataBindingIds.RETRY_CALLBACK: return "retryCallback";
      case DataBindingIds.VIEW_MODEL: return "viewModel";
      default: return null;
    }
  }
}
