package com.brivitra.patientengagement.homepage.menu.webservice;

import com.brivitra.patientengagement.homepage.menu.webservice.items.MenuGroup;
import com.brivitra.patientengagement.homepage.menu.webservice.items.MenuItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * The answer of homepage/getmenus: for each person key, the menu groups, the quick links and the
 * menu title; and the persons for whom the COVID quick access is hidden.
 */
public class GetMenusResponse {
    @SerializedName("KeyedMenus")
    private Map<String, MenuGroup[]> _keyedMenus;
    @SerializedName("KeyedQuickLinkMenus")
    private Map<String, MenuItem[]> _keyedQuickLinkMenus;
    @SerializedName("KeyedMenuTitles")
    private Map<String, String> _keyedMenuTitles;
    @SerializedName("PersonsHideCovidQuickAccess")
    private List<String> _personsHideCovidQuickAccess;

    public Map<String, MenuGroup[]> getKeyedMenus() {
        return _keyedMenus;
    }

    public Map<String, MenuItem[]> getKeyedQuickLinkMenus() {
        return _keyedQuickLinkMenus;
    }

    public Map<String, String> getKeyedMenuTitles() {
        return _keyedMenuTitles;
    }

    public List<String> getPersonsHideCovidQuickAccess() {
        return _personsHideCovidQuickAccess;
    }
}
