/*
 * Represents a named group of menu items that Gson reads from JSON by the field names given. It
 * also builds one fixed group from two internal features. Filtering keeps only the items whose
 * application tags match a list supplied by the caller, either in place or as a new array.
 */
package com.brivitra.patientengagement.homepage.menu.webservice.items;

import com.brivitra.patientengagement.homepage.AccountMenuItems;
import com.brivitra.patientengagement.homepage.menu.views.MenuHeaderView;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MenuGroup implements MenuHeaderView.HeaderItem {

    @SerializedName("Id")
    private String _id;
    @SerializedName("Items")
    private MenuItem[] _items;
    @SerializedName("Name")
    private String _displayText;

    /**
     * Builds the menu group holding the internal tools.
     */
    public static MenuGroup getMenuForInternalBuilds() {

        // Built directly rather than through Gson, so the id, name and items are set here by hand.
        // Each item gets its application tag from the MenuItem copy constructor.
        MenuGroup menuGroup = new MenuGroup();
        menuGroup._id = "internal";
        menuGroup._displayText = "Acme Internal Tools";

        MenuItem menuItem1 = new MenuItem(AccountMenuItems.getPrimaryInternalFeature());
        MenuItem menuItem2 = new MenuItem(AccountMenuItems.getSecondaryInternalFeature());
        menuGroup._items = new MenuItem[]{menuItem1, menuItem2};

        return menuGroup;
    }

    @Override
    public CharSequence getDisplayText() {
        return _displayText;
    }

    public MenuItem[] getMenuItems() {
        return _items;
    }

    /**
     * Replaces the item array with the filtered copy, so items dropped here cannot be recovered by
     * a later call with a wider list.
     */
    public void filterMenuItems(List<String> accessableApps) {
        _items = filterMenuItems(accessableApps, _items);
    }

    /**
     * Keeps the original order and skips null entries. For example, items tagged A, a null and B,
     * filtered by a list holding "a", give a one-element array with the A item.
     */
    public static MenuItem[] filterMenuItems(List<String> accessableApps, MenuItem[] menuItems) {
        List<MenuItem> filteredList = new ArrayList<>();
        for (MenuItem menuItem : menuItems) {
            if (menuItem != null && menuItem.isValidApp(accessableApps)) {
                filteredList.add(menuItem);
            }
        }

        MenuItem[] filteredItems = new MenuItem[filteredList.size()];

        for (int i = 0; i < filteredList.size(); i++) {
            filteredItems[i] = filteredList.get(i);
        }

        return filteredItems;
    }
}
