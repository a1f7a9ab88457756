package com.brivitra.patientengagement.homepage.menu;

import android.content.Context;

import com.brivitra.patientengagement.core.images.IImageDataSource;

/**
 * Something the home page offers to open: a menu entry, a quick link or a feed action. It has an
 * id, a display text, an icon, search synonyms and the URI that opens it.
 */
public interface MenuFeature {
    String getId();

    CharSequence getDisplayText();

    IImageDataSource getIcon(Context context);

    String[] getSynonyms();

    String getLaunchUri();
}
