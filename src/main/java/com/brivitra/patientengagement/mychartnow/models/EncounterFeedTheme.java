/*
 * Supplies item-feed colors, icons and background images for one encounter context. The
 * constructor resolves a context identifier string to a NowContext once, and every theme getter
 * delegates to that value.
 */
package com.brivitra.patientengagement.mychartnow.models;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI;

public class EncounterFeedTheme implements IMyChartNowComponentAPI.IMyChartNowItemFeedTheme {

    private final NowContext contextType;

    public EncounterFeedTheme(String contextIdentifier) {
        NowContext tmpContext = NowContext.getValueFromString(contextIdentifier);
        // An identifier that resolves to nothing falls back to NowContext.None, so contextType is
        // never null and the getters can call it without checks.
        if (tmpContext == null) {
            tmpContext = NowContext.None;
        }
        contextType = tmpContext;
    }


    @Override
    public int getEndBackgroundImage() {
        return contextType.getItemFeedEndBackgroundImage();
    }

    @Override
    public int getEndDateIcon() {
        return contextType.getEndDateIcon();
    }

    /**
     * Colors and the header image need a Context to resolve, while the icon and background getters
     * return resource IDs directly.
     */
    @Override
    public int getHeaderBackgroundColor(Context context) {
        return contextType.getHeaderBackgroundColor(context);
    }

    @Override
    public Drawable getHeaderBackgroundImage(Context context) {
        return contextType.getItemFeedHeaderBackgroundImage(context);
    }

    @Override
    public int getHeaderTextColor(Context context) {
        return contextType.getItemFeedHeaderTextColor(context);
    }

    @Override
    public int getLocationIcon() {
        return contextType.getItemFeedLocationIcon();
    }

    @Override
    public int getStartBackgroundImage() {
        return contextType.getItemFeedStartBackgroundImage();
    }

    @Override
    public int getStartDateIcon() {
        return contextType.getStartDateIcon();
    }
}
