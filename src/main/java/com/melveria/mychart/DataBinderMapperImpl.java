/*
 * Maps this module's data-binding layouts to their binding classes and lists the binding mappers
 * of other modules for the data binding library. getLayoutId turns a view tag into a layout
 * resource id through the tag map. getDataBinder turns a layout id into an index from 1 to 8
 * through layoutIdMap, checks the view's tag against the one expected string for that layout, and
 * builds the matching binding. For example, getLayoutId on the tag "layout/view_home_blog_0"
 * returns R.layout.view_home_blog, which getDataBinder maps to index 5 and, given a view with that
 * same tag, turns into a BlogListBinding.
 */
package com.melveria.mychart;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melveria.mychart.databinding.BlogBindingImpl;
import com.melveria.mychart.databinding.BlogListBinding;
import com.melveria.mychart.databinding.CardBinding;
import com.melveria.mychart.databinding.ConfigCardBindingImpl;
import com.melveria.mychart.databinding.DetailRowBinding;
import com.melveria.mychart.databinding.BlogItemBinding;
import com.melveria.mychart.databinding.HomeBindingImpl;
import com.melveria.mychart.databinding.OnboardingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to the binding index used in getDataBinder
    private static final SparseIntArray layoutIdMap = new SparseIntArray(8);

    static {
        // Indexes start at 1 because SparseIntArray.get returns 0 for a missing key, and
        // getDataBinder treats 0 as a layout this mapper does not handle.
        layoutIdMap.put(R.layout.fragment_home, 1);
        layoutIdMap.put(R.layout.fragment_whats_new, 2);
        layoutIdMap.put(R.layout.view_blog_item, 3);
        layoutIdMap.put(R.layout.view_home_alert_card, 4);
        layoutIdMap.put(R.layout.view_home_blog, 5);
        layoutIdMap.put(R.layout.view_home_location_item, 6);
        layoutIdMap.put(R.layout.view_home_search, 7);
        layoutIdMap.put(R.layout.view_telehealth_card, 8);
    }

    public DataBinderMapperImpl() {
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Each mapper added here covers another module's layouts; the list is sized for the twelve
        // entries added below.
        ArrayList<DataBinderMapper> result = new ArrayList<>(12);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.melveria.account.DataBinderMapperImpl());
        result.add(new com.melveria.core.DataBinderMapperImpl());
        result.add(new com.melveria.feedback.DataBinderMapperImpl());
        result.add(new com.melveria.findcare.DataBinderMapperImpl());
        result.add(new com.melveria.login.DataBinderMapperImpl());
        result.add(new com.melveria.mychartcomponents.DataBinderMapperImpl());
        result.add(new com.melveria.mychartlibraries.DataBinderMapperImpl());
        result.add(new com.melveria.schedule.DataBinderMapperImpl());
        result.add(new com.melveria.schedulecomponents.DataBinderMapperImpl());
        result.add(new com.melveria.telehealth.DataBinderMapperImpl());
        result.add(new com.melveria.zoomlibraries.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout id from another module is absent from the map, so it yields 0 and the method
        // returns null.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag identifies which layout variant was inflated, so a known layout whose view
            // has no tag is an error and not a null result.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                // Each case accepts only the tag that ends in _0; any other tag for a known layout
                // throws. The binding class built for each layout is fixed by this switch, not by
                // the layout's name.
                switch (localizedLayoutId) {
                    case 1:
                        if ("layout/fragment_home_0".equals(tag)) {
                            return new HomeBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                    case 2:
                        if ("layout/fragment_whats_new_0".equals(tag)) {
                            return new OnboardingBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for fragment_whats_new is invalid. Received: " + tag);
                    case 3:
                        if ("layout/view_blog_item_0".equals(tag)) {
                            return new BlogBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for view_blog_item is invalid. Received: " + tag);
                    case 4:
                        if ("layout/view_home_alert_card_0".equals(tag)) {
                            return new ConfigCardBindingImpl(component, view);
                        }

                        throw new IllegalArgumentException("The tag for view_home_alert_card is invalid. Received: " + tag);
                    case 5:
                        if ("layout/view_home_blog_0".equals(tag)) {
                            return new BlogListBinding(component, view);
                        }

                        throw new IllegalArgumentException("The tag for view_home_blog is invalid. Received: " + tag);
                    case 6:
                        if ("layout/view_home_location_item_0".equals(tag)) {
                            return new BlogItemBinding(component, view);
                        }

                        throw new IllegalArgumentException("The tag for view_home_location_item is invalid. Received: " + tag);
                    case 7:
                        if ("layout/view_home_search_0".equals(tag)) {
                            return new CardBinding(component, view);
                        }

                        throw new IllegalArgumentException("The tag for view_home_search is invalid. Received: " + tag);
                    case 8:
                        if ("layout/view_telehealth_card_0".equals(tag)) {
                            return new DetailRowBinding(component, view);
                        }

                        throw new IllegalArgumentException("The tag for view_telehealth_card is invalid. Received: " + tag);
                    // Unreachable with the current map, whose values are only 1 to 8.
                    default:
                        return null;
                }
            }
        } else {
            return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views != null && views.length != 0) {
            int localizedLayoutId = layoutIdMap.get(layoutId);
            if (localizedLayoutId > 0 && views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 maps to a name, "_all"; any other id returns null.
        return localId == 0 ? "_all" : null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag, like a tag missing from the map, gives 0, which means no layout.
        if (tag == null) {
            return 0;
        } else {
            // The Integer is checked for null before it is unboxed, because unboxing a null would
            // throw a NullPointerException.
            Integer tmpVal = LayoutTagMap.layoutTagIds.get(tag);
            return tmpVal == null ? 0 : tmpVal;
        }
    }

    /**
     * Nested holder class: Java initialises it, and so fills the map, the first time getLayoutId
     * reads layoutTagIds.
     */
    private static class LayoutTagMap {
        static final HashMap<String, Integer> layoutTagIds = new HashMap<>(8);

        static {
            layoutTagIds.put("layout/fragment_home_0", R.layout.fragment_home);
            layoutTagIds.put("layout/fragment_whats_new_0", R.layout.fragment_whats_new);
            layoutTagIds.put("layout/view_blog_item_0", R.layout.view_blog_item);
            layoutTagIds.put("layout/view_home_alert_card_0", R.layout.view_home_alert_card);
            layoutTagIds.put("layout/view_home_blog_0", R.layout.view_home_blog);
            layoutTagIds.put("layout/view_home_location_item_0", R.layout.view_home_location_item);
            layoutTagIds.put("layout/view_home_search_0", R.layout.view_home_search);
            layoutTagIds.put("layout/view_telehealth_card_0", R.layout.view_telehealth_card);
        }
    }
}
