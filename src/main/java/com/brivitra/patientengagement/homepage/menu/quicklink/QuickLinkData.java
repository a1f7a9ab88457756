package com.brivitra.patientengagement.homepage.menu.quicklink;

import com.brivitra.patientengagement.homepage.menu.MenuFeature;

/**
 * QuickLinkData stores the MenuFeature item being represented, as well as the colors
 * to be used for the CoreButton that represents it.
 */

public class QuickLinkData {
    /**
     * For the View All Menus button this is the person colour. For other links it is -1.
     */
    private int primaryColor;
    /**
     * For other links this is the person colour, applied to the icon. For View All Menus it is -1.
     */
    private int secondaryColor;
    private MenuFeature item;

    /**
     * @param item Our quick link item that is being represented in our QuickLinkItemView.
     * @param primary The tone color of the View All Menus button.
     * @param secondary The color of the icon.
     */
    public QuickLinkData(MenuFeature item, int primary, int secondary){
        this.item = item;
        this.primaryColor = primary;
        this.secondaryColor = secondary;
    }

    /**
     * Gets the tone color of the View All Menus button.
     * @return primary color
     */
    public int getPrimaryColor(){
        return this.primaryColor;
    }

    /**
     * Gets the MenuFeature object data that is being represented by our quicklink
     * @return MenuFeature that is used to represent the data for this quicklinks object.
     */
    public MenuFeature getItem(){
        return this.item;
    }

    /**
     * Gets the color of the icon.
     * @return secondary color
     */
    public int getSecondaryColor(){
        return this.secondaryColor;
    }

}
