/*
 * Maps this module's data-binding layout to its binding class and chains to the mappers of the
 * modules it depends on. Only fragment_gs_appointments is known here. layoutIds turns its resource
 * id into local id 1, getDataBinder checks the root view's tag and builds
 * GuestScheduleAppointmentsBindingImpl, and getLayoutId does the reverse lookup from tag to
 * resource id. Unknown layouts or tags give null or 0, so another mapper in the chain can answer.
 * convertBrIdToString names the two variable ids from BindingIds.
 */
package com.melveria.guestschedule;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.melveria.guestschedule.databinding.GuestScheduleAppointmentsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and 0 is what
     * marks a layout as not belonging to this module.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(1);

    static  {
        layoutIds.put(R.layout.fragment_gs_appointments, 1);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 7 matches the seven mappers added below; each one covers another module's
        // layouts and variables.
        ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(7);
        mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        mappers.add(new com.melveria.core.DataBinderMapperImpl());
        mappers.add(new com.melveria.login.DataBinderMapperImpl());
        mappers.add(new com.melveria.mychartcomponents.DataBinderMapperImpl());
        mappers.add(new com.melveria.mychartlibraries.DataBinderMapperImpl());
        mappers.add(new com.melveria.schedulecomponents.DataBinderMapperImpl());
        mappers.add(new com.melveria.telehealth.DataBinderMapperImpl());
        return mappers;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // A layout id from another module yields 0 here and falls through to return null.
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1: {
                    // Any other tag on a view of this layout throws rather than returning null.
                    if("layout/fragment_gs_appointments_0".equals(tag)) {
                        return new GuestScheduleAppointmentsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_gs_appointments is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The switch below has no cases, so this overload returns null for every input unless a
        // known layout's first view lacks a tag, which throws.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag maps to 0, the same result as an unknown tag.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Because the map lives in a nested holder class, it is built on the first getLayoutId call
     * rather than when the mapper loads.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

        static {
            sKeys.put("layout/fragment_gs_appointments_0", R.layout.fragment_gs_appointments);
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Example: 59 gives "viewModel", 0 gives "_all", and any other id gives null.
        switch (localId) {
            case BindingIds.allBindingId: return "_all";
            case BindingIds.viewModelBindingId: return "viewModel";
            default: return null;
        }
    }
}
