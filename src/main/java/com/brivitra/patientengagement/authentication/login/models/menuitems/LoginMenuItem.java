/*
 * Holds one menu entry's display name, target URI and icon URL, filled either from a parsed
 * Feature for a given culture or by Gson through the serialized names below.
 */
package com.brivitra.patientengagement.authentication.login.models.menuitems;

import android.content.Context;

import com.brivitra.patientengagement.authentication.R;
import com.brivitra.patientengagement.authentication.login.models.configparser.Feature;
import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.google.gson.annotations.SerializedName;

/**
 * A class to represent a menu item on the Menu Manager screen.
 */
public class LoginMenuItem {

    @SerializedName("Name")
    private String _name;

    @SerializedName("Uri")
    private String _uri;

    @SuppressWarnings("unused")
    @SerializedName("IconUrl")
    private String _iconUrl;

    /**
     * The name stays an empty string, not null, when the feature has no name; otherwise culture
     * picks which localized string is used.
     */
    public LoginMenuItem(Feature feature, String culture) {

        _name = "";
        if (feature.getName() != null){
            _name = feature.getName().getString(culture);
        }
        _uri = feature.getUri();
        _iconUrl = feature.getIconUrl();
    }

    public LoginMenuItem() {

    }

    /**
     * Builds the icon from the stored icon URL each time it is called, passing R.color.wp_White as
     * the color argument.
     */
    public IImageDataSource getIcon(Context context){
        return UiUtil.getImageDataSourceFromImageDescriptor(context, _iconUrl, null, null, R.color.wp_White);
    }

    public String getName() {
        return _name;
    }

    public String getUri() {
        return _uri;
    }

    public void setName(String name) {
        this._name = name;
    }

    public void setUri(String uri) {
        this._uri = uri;
    }
}
