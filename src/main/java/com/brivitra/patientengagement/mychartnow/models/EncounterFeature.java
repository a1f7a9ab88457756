/*
 * Holds one feature tile of an encounter; Gson fills it from JSON through the serialized names,
 * and it is passed between Android components as a Parcelable. Display code asks it for a name, an
 * icon drawable, a badge count and an enabled state. Each of these falls back on the activity enum
 * when the JSON left a value out, and on a missing-icon resource when the activity itself is null.
 * The badge count is the value from JSON or from setBadgeCount when one was set; otherwise it is
 * counted from the alerts of the encounter in the given EncounterContext.
 */
package com.brivitra.patientengagement.mychartnow.models;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.alerts.IPEAlert;
import com.brivitra.patientengagement.core.images.ICacheableImageDataSource;
import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.mychartnow.R;
import com.google.gson.annotations.SerializedName;

public class EncounterFeature implements Parcelable, ICacheableImageDataSource, IImageDataSource {

    /**
     * JSON carries the type as the strings "2" and "3", which Gson maps to these constants through
     * the serialized names.
     */
    public enum FeatureType {
        @SerializedName("2")
        EPIC_RELEASED,
        @SerializedName("3")
        CUSTOM
    }

    public static final Creator<EncounterFeature> CREATOR = new Creator<EncounterFeature>() {
        @Override
        public EncounterFeature createFromParcel(Parcel in) {
            return new EncounterFeature(in);
        }

        @Override
        public EncounterFeature[] newArray(int size) {
            return new EncounterFeature[size];
        }
    };

    @SerializedName("Name")
    private String featureName;
    @SerializedName("Type")
    private FeatureType type;
    @SerializedName("Activity")
    private MyChartNowFeature activity;
    @SerializedName("ImageURL")
    private String imageUrl;
    @SerializedName("LaunchURI")
    private String launchUri;
    @SerializedName("BadgeCount")
    private Integer badgeCount;

    /**
     * Transient, so Gson skips it, and writeToParcel leaves it out; when it is non-null, both
     * drawable getters return it instead of loading a resource.
     */
    private transient BitmapDrawable cachedDrawable;

    private int getActivityIconResId() {
        return activity != null ? activity.getClassicIcon() : R.drawable.wp_now_icon_missing;
    }

    /**
     * True only when launchUri parses to a URI with a non-blank webid or androidid query
     * parameter. For example, a launchUri ending in ?webid=7 gives true, while a blank launchUri
     * gives false without being parsed.
     */
    private boolean hasWebOrAndroidId() {
        boolean hasId = false;
        if(!StringUtils.isNullOrWhiteSpace(launchUri)) {
            Uri uri = Uri.parse(launchUri);
            hasId = !StringUtils.isNullOrWhiteSpace(uri.getQueryParameter("webid"))
                    || !StringUtils.isNullOrWhiteSpace(uri.getQueryParameter("androidid"));
        }
        return hasId;
    }

    /**
     * Without an explicit count, the activity, the encounter context and its encounter must all be
     * present for alerts to be counted; otherwise the result is 0. The alerts come from the
     * encounter's getAlerts for the context's patient and are matched against the activity's
     * encounter-specific alert types.
     */
    public int getBadgeCount(EncounterContext encounterContext) {
        int retBadgeCount = 0;

        // An explicit badge count takes precedence over the count derived from alerts.
        if(badgeCount != null) {
            retBadgeCount = badgeCount;
        } else {
            if(activity != null && encounterContext != null && encounterContext.getEncounter() != null) {
                retBadgeCount = IPEAlert.PEAlertType.getEncounterBadgeCountForAlertTypes(
                        encounterContext.getEncounter().getAlerts(encounterContext.getPatient()),
                        activity.getEncounterSpecificAlertTypes()
                );
            }
        }

        return retBadgeCount;
    }

    public int getIconResId() {
        return activity != null ? activity.getIcon() : R.drawable.wp_now_icon_missing;
    }

    public String getLaunchUri() {
        return launchUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean hasBadgeCount() {
        return badgeCount != null;
    }

    public boolean isEnabled() {
        // Disabled only when the type is CUSTOM, the activity is Custom and the launch URI has no
        // webid or androidid; a null type or a null activity leaves the feature enabled.
        return type != FeatureType.CUSTOM || activity != MyChartNowFeature.Custom || hasWebOrAndroidId();
    }

    @Override
    public String getImageURL() {
        return imageUrl;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; -1 stands for a null enum and
     * any other int is taken as an ordinal.
     */
    private EncounterFeature(Parcel in) {
        featureName = in.readString();
        int tmpType = in.readInt();
        type = tmpType == -1 ? null : FeatureType.values()[tmpType];
        int tmpActivity = in.readInt();
        activity = tmpActivity == -1 ? null : MyChartNowFeature.values()[tmpActivity];
        imageUrl = in.readString();
        launchUri = in.readString();
        badgeCount = (Integer) in.readSerializable();
    }

    EncounterFeature() {}

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(featureName);
        dest.writeInt(type == null ? -1 : type.ordinal());
        dest.writeInt(activity != null ? activity.ordinal() : -1);
        dest.writeString(imageUrl);
        dest.writeString(launchUri);
        dest.writeSerializable(badgeCount);
    }

    /**
     * Uses the activity's classic icon, unlike getDrawable, which uses its regular icon; a null
     * Context yields null unless a cached drawable is present.
     */
    public Drawable getClassicDrawable(Context context) {
        Drawable retDrawable;
        if(cachedDrawable != null)
        {
            retDrawable = cachedDrawable;
        }
        else
        {
            retDrawable = context != null ? context.getDrawable(getActivityIconResId()) : null;
        }
        return retDrawable;
    }

    public Drawable getDrawable(Context context) {
        Drawable retDrawable;
        if(cachedDrawable != null)
        {
            retDrawable = cachedDrawable;
        }
        else
        {
            retDrawable = context != null ? context.getDrawable(getIconResId()) : null;
        }
        return retDrawable;
    }

    public MyChartNowFeature getActivity() {
        return activity;
    }

    public String getDisplayName(Context context, PatientContext patientContext) {
        String displayName;
        // Falls back to the activity's default name only when a Context and an activity are given
        // and the name is blank.
        if(context != null && activity != null && StringUtils.isNullOrWhiteSpace(featureName)) {
            displayName = activity.getDefaultName(context, patientContext);
        } else {
            displayName = this.featureName;
        }
        return displayName;
    }

    /**
     * After this call hasBadgeCount is true, and getBadgeCount returns this value without looking
     * at alerts.
     */
    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }
}
