package com.brivitra.patientengagement.happeningsoon.interfaces;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;

/**
 * One row on the timeline and in the details header; Parcelable so it can be written into a
 * HappeningSoonEvent's parcel.
 */
public interface HappeningSoonItem extends Parcelable {
    // Header info. Offered as a default method in case the implementer doesn't use a header
    default String getCreatorName(Context context) {
        // A null or whitespace name makes the details header hide the creator label.
        return null;
    }

    // Used to parse the right column
    String getTimeText(Context context);

    // Used to parse the header and the right column
    String getDayText(Context context);
    /**
     * Shown as the timeline row name and as the details header title.
     */
    String getTitle(Context context);

    // Returns icon used for the left column
    Drawable getIcon(Context context);

    // Returns 2nd row text used for the left column
    String getSubtitle(Context context);
}
