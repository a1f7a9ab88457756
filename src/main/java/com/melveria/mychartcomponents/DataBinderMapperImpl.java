/*
 * Translates this module's two data binding layouts into binding objects, and maps tags back to
 * layouts. getDataBinder first turns a layout resource id into a local constant through layoutIds.
 * It then checks that the root view's tag names that layout and builds the matching binding class.
 * getLayoutId maps a tag string back to the resource id. Ids and tags that the tables do not hold
 * yield null or 0.
 */
package com.melveria.mychartcomponents;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melveria.mychartcomponents.databinding.FragmentSelectPatientBindingImpl;
import com.melveria.mychartcomponents.databinding.PatientListItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    private static final int LAYOUT_FRAGMENTSELECTPATIENT = 1;

    private static final int LAYOUT_VIEWPATIENTLISTITEM = 2;

    /**
     * Keys are layout resource ids and values are the local constants above. SparseIntArray.get
     * returns 0 for a missing key, which is why the lookups below test for a value above zero.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        layoutIds.put(com.melveria.mychartcomponents.R.layout.fragment_select_patient, LAYOUT_FRAGMENTSELECTPATIENT);
        layoutIds.put(com.melveria.mychartcomponents.R.layout.view_patient_list_item, LAYOUT_VIEWPATIENTLISTITEM);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.melveria.core.DataBinderMapperImpl());
        result.add(new com.melveria.login.DataBinderMapperImpl());
        result.add(new com.melveria.mychartlibraries.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unknown layout id maps to 0 and falls through to return null. A known layout whose
        // root has no tag throws instead.
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  LAYOUT_FRAGMENTSELECTPATIENT: {
                    // Only this exact tag string is accepted; any other tag on this layout throws
                    // IllegalArgumentException naming the received tag.
                    if("layout/fragment_select_patient_0".equals(tag)) {
                        return new FragmentSelectPatientBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_select_patient is invalid. Received: " + tag);
                }
                case  LAYOUT_VIEWPATIENTLISTITEM: {
                    if("layout/view_patient_list_item_0".equals(tag)) {
                        return new PatientListItemBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_patient_list_item is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup. For a registered layout only the
        // first view's tag is read, and with no case listed every path past the tag check returns
        // null.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Example: 0 gives "_all", 41 gives "patient", and any other id gives null.
        return localId == 0 ? "_all" : localId == BindingIds.bindingId ? "patient" : null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // Null and unknown tags both give 0; "layout/fragment_select_patient_0" gives the
        // fragment_select_patient resource id.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * As a nested class, its map is filled on first use, at the first getLayoutId call with a
     * non-null tag, not when the outer class loads.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

        static {
            sKeys.put("layout/fragment_select_patient_0", com.melveria.mychartcomponents.R.layout.fragment_select_patient);
            sKeys.put("layout/view_patient_list_item_0", com.melveria.mychartcomponents.R.layout.view_patient_list_item);
        }
    }
}
