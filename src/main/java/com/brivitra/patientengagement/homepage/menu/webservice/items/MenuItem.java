/*
 * Holds one menu entry that Gson deserializes, with its color parsed by a custom adapter. The item
 * decides whether it is visible by matching its application tags against the app types a caller
 * may use. It can also be built from any other MenuFeature, which copies the id, text, launch
 * target and synonyms and sets one fixed application tag.
 */
package com.brivitra.patientengagement.homepage.menu.webservice.items;

import android.content.Context;

import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.utilities.GsonUtil;
import com.brivitra.patientengagement.homepage.ImageDataSourceFactory;
import com.brivitra.patientengagement.homepage.menu.MenuFeature;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MenuItem implements MenuFeature {

    @SerializedName("Id")
    private String _id;
    @SerializedName("Synonyms")
    private String[] _synonyms;
    @SerializedName("Name")
    private String _displayText;
    @SerializedName("IconDescriptor")
    private String _iconDescriptor;
    @SerializedName("ActivityDescriptor")
    private String _launchUri;
    @JsonAdapter(GsonUtil.ColorJsonAdapter.class)
    @SerializedName("ColorHex")
    private int _color;

    /**
     * An item without any applications is never valid.
     */
    @SerializedName("Applications")
    private String[] _applications;

    /**
     * Copies the given feature into a menu item.
     */
    public MenuItem(MenuFeature menuFeature) {
        // The icon descriptor and color are not copied, so they stay null and zero for items built
        // this way.
        _id = menuFeature.getId();
        _displayText = (menuFeature.getDisplayText() == null) ? null : menuFeature.getDisplayText().toString();
        _launchUri = menuFeature.getLaunchUri();
        _synonyms = menuFeature.getSynonyms();
        // The copied item gets a single fixed tag, so it passes filtering only when the accessible
        // list contains that tag, compared without case.
        _applications = new String[] {"MYCHART"};
    }

    /**
     * Used by Gson, which then fills the fields by reflection.
     */
    public MenuItem() {
    }

    @Override
    public IImageDataSource getIcon(Context context) {
        return ImageDataSourceFactory.getIconDataSource(context, getIconDescriptor());
    }

    @Override
    public String getId() {
        return _id;
    }

    @Override
    public String getLaunchUri() {
        return _launchUri;
    }

    @Override
    public String[] getSynonyms() {
        return _synonyms;
    }

    public boolean isValidApp(List<String> appTypes) {
        // An item with no tag array never matches. An empty array or an empty appTypes list also
        // falls through to false.
        if (_applications == null) {
            return false;
        }

        for (String validApp : _applications) {
            for (String appType : appTypes) {
                // Case is ignored, so a tag "Billing" matches an app type "BILLING".
                if (appType.equalsIgnoreCase(validApp)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String getDisplayText() {
        return _displayText;
    }

    public String getIconDescriptor() {
        return _iconDescriptor;
    }
}
