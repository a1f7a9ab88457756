/*
 * Enum of encounter kinds, each tied to a server context id by its @SerializedName, so Gson and
 * getValueFromString use the same ids. The base methods give the None look: zero resource ids,
 * empty labels, null headers and the morning colours. Inpatient overrides most of them with its
 * own drawables, strings and time-of-day theme. Themed values are picked from three-entry arrays
 * indexed by getTimeOfDay, so each such array must list morning, afternoon and evening in that
 * order. Texts that name the patient fall back to a no-name string when the nickname is missing or
 * blank.
 */
package com.brivitra.patientengagement.mychartnow.models;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.format.DateUtils;

import androidx.core.content.ContextCompat;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.mychartnow.R;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;

/**
 * The kind of encounter the Now views show, named by the server's NowContextID. Each context
 * gives the texts, icons, colours and animations of the Now header, feed card and tabs.
 */
public enum NowContext {
    /**
     * None overrides only getShortDescription, which is abstract, so every other value it gives is
     * the base default.
     */
    @SerializedName("0")
    None {
        @Override
        public CharSequence getShortDescription(Context context, PatientContext patientContext) {
            return "";
        }
    },
    /**
     * Overrides every base look method except the date formatting, the welcome texts and
     * uniqueIdentifier.
     */
    @SerializedName("1")
    Inpatient {
        @Override
        public int getIcon() {
            return R.drawable.wp_now_inpatient_icon;
        }

        @Override
        public int getHeaderIcon() {
            return R.drawable.wp_now_inpatient_icon;
        }

        @Override
        public int getStartDateIcon() {
            return R.drawable.calendar_with_shadow;
        }

        @Override
        public int getEndDateIcon() {
            return R.drawable.calendarwithcheckmark;
        }

        @Override
        public int getItemFeedLocationIcon() {
            return R.drawable.ic_location_blue;
        }

        // The start and end edges use the same drawable, as do the two footers below.
        @Override
        public int getItemFeedStartBackgroundImage() {
            return R.drawable.wp_now_inpatient_header_edge;
        }

        @Override
        public int getItemFeedEndBackgroundImage() {
            return R.drawable.wp_now_inpatient_header_edge;
        }

        @Override
        public int getFooterImageLeft() {
            return R.drawable.wp_now_inpatient_footer;
        }

        @Override
        public int getFooterImageRight() {
            return R.drawable.wp_now_inpatient_footer;
        }

        @Override
        public int getGenericErrorMessage() {
            return R.string.wp_now_context_inpatient_generic_error;
        }

        @Override
        public CharSequence getStartDateLabel(Context context, boolean accessibility) {
            return context.getString(R.string.wp_now_admitted);
        }

        // The accessibility flag picks a label meant for screen readers; the start label uses one
        // text for both cases.
        @Override
        public CharSequence getEndDateLabel(Context context, boolean accessibility) {
            return context.getString(accessibility ? R.string.wp_now_est_discharge_acc_label : R.string.wp_now_est_discharge);
        }

        @Override
        public CharSequence getShortDescription(Context context, PatientContext patientContext) {
            // Chooses among the self, named-proxy and unnamed-proxy descriptions through
            // getProxyText.
            return getProxyText(context, patientContext, R.string.wp_now_encounter_short_description_inpatient,
                    R.string.wp_now_encounter_short_description_inpatient_proxy, R.string.wp_now_encounter_short_description_inpatient_proxy_no_name);
        }

        @Override
        public CharSequence getActivityHeader(Context context, PatientContext patientContext) {
            return getProxyText(context, patientContext, R.string.wp_now_inpatient_activities_header,
                    R.string.wp_now_inpatient_activities_header_proxy, R.string.wp_now_inpatient_activities_header_proxy_no_name);
        }

        @Override
        public CharSequence getOtherActivityListTitle(Context context) {
            return context.getString(R.string.wp_now_inpatient_other_activities_header);
        }

        // At 14:00 getTimeOfDay gives 1, so the afternoon dark colour is returned.
        @Override
        public int getHeaderBackgroundColor(Context context) {
            int[] colors = {R.color.wp_inpatient_header_background_morning_dark, R.color.wp_inpatient_header_background_afternoon_dark, R.color.wp_inpatient_header_background_evening_dark};
            return ContextCompat.getColor(context, colors[getTimeOfDay()]);
        }

        @Override
        public int getItemFeedHeaderTextColor(Context context) {
            int[] colors = {R.color.wp_inpatient_header_text_morning, R.color.wp_inpatient_header_text_afternoon, R.color.wp_inpatient_header_text_evening};
            return ContextCompat.getColor(context, colors[getTimeOfDay()]);
        }

        @Override
        public Drawable getItemFeedHeaderBackgroundImage(Context context) {
            int[] colors = {R.color.wp_inpatient_header_background_morning_light, R.color.wp_inpatient_header_background_afternoon_light, R.color.wp_inpatient_header_background_evening_light};
            // A top-to-bottom gradient from this part of the day's dark header colour to its light
            // colour, so the feed card header carries on the main header's colour.
            return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[] {getHeaderBackgroundColor(context), ContextCompat.getColor(context, colors[getTimeOfDay()])});
        }

        @Override
        public int getHeaderBackgroundAnimation() {
            // Follows the same three parts of the day as the colours.
            int[] animations = {R.raw.inpatient_header_animation_morning, R.raw.inpatient_header_animation_afternoon, R.raw.inpatient_header_animation_evening};
            return animations[getTimeOfDay()];
        }

        @Override
        public int getWelcomeHeaderAnimation() {
            return R.raw.inpatient_welcome_header_reveal_animation;
        }

        @Override
        public int getTabName(MyChartNowFeature feature) {
            return getTabNameResource(feature, R.string.wp_now_tab_label_care_team_inpatient, R.string.wp_now_tab_label_medications_inpatient,
                    R.string.wp_now_tab_label_problems_list_inpatient, R.string.wp_now_tab_label_test_results_inpatient, R.string.wp_now_tab_label_default_inpatient);
        }

        // Every feature gets the inpatient icon, whereas the base asks the feature for its own.
        @Override
        public int getTabIcon(MyChartNowFeature feature) {
            return R.drawable.wp_now_inpatient_icon;
        }
    };

    /**
     * Maps a NowContextID such as "1" to its context; a null, blank or unknown id gives null.
     */
    public static NowContext getValueFromString(String contextId) {
        // Null, empty or whitespace ids return here, so the trim below never sees null.
        if (StringUtils.isNullOrWhiteSpace(contextId)) {
            return null;
        }
        // Compares the trimmed id, ignoring case, with each constant's serialized name; e.g. " 1 "
        // matches Inpatient, while "2" matches nothing and gives null.
        for (NowContext context : values()) {
            if (contextId.trim().equalsIgnoreCase(getStringFromValue(context))) {
                return context;
            }
        }
        return null;
    }

    /**
     * The NowContextID of the context: the serialized name that Gson also reads, or null for null.
     */
    public static String getStringFromValue(NowContext context) {
        if (context == null) {
            return null;
        }
        // Reads the annotation by reflection from the enum constant's public field, found by
        // name(); a constant without @SerializedName gives null.
        try {
            Field f = NowContext.class.getField(context.name());
            SerializedName serializedName = f.getAnnotation(SerializedName.class);
            return serializedName != null ? serializedName.value() : null;
        } catch (NoSuchFieldException ex) {
            return null;
        }
    }

    /**
     * The part of the day the themed header shows: 0 morning (before noon), 1 afternoon (before
     * 6 PM), 2 evening.
     */
    static int getTimeOfDay() {
        // Uses the default time zone and a 24-hour clock; e.g. 11:59 gives 0, 12:00 gives 1 and
        // 18:00 gives 2.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hour < 12 ? 0 : (hour < 18 ? 1 : 2);
    }

    /**
     * There are three cases. With no context, or a user who is not a proxy, it uses selfText. A
     * proxy with a nickname gets proxyText formatted with that name. A proxy whose patient or
     * nickname is missing or blank gets proxyNoNameText.
     */
    static CharSequence getProxyText(Context context, PatientContext patientContext, int selfText, int proxyText, int proxyNoNameText) {
        if (patientContext == null || !patientContext.isPatientProxy()) {
            return context.getString(selfText);
        }
        String name = patientContext.getPatient() != null ? patientContext.getPatient().getNickname() : null;
        return StringUtils.isNullOrWhiteSpace(name) ? context.getString(proxyNoNameText) : context.getString(proxyText, name);
    }

    /**
     * Maps the four named features to their strings; any other feature, null included, gets other.
     */
    static int getTabNameResource(MyChartNowFeature feature, int careTeam, int medications, int problems, int results, int other) {
        if (feature == MyChartNowFeature.CareTeam) {
            return careTeam;
        } else if (feature == MyChartNowFeature.Medications) {
            return medications;
        } else if (feature == MyChartNowFeature.Problems) {
            return problems;
        } else if (feature == MyChartNowFeature.Results) {
            return results;
        }
        return other;
    }

    /**
     * A key for this context that stays the same across releases, used in stored preferences.
     */
    public String uniqueIdentifier() {
        // Built from the serialized id, not the constant name; e.g. Inpatient gives
        // "NowContext_1", so renaming the constant keeps the key.
        return "NowContext_" + getStringFromValue(this);
    }

    /**
     * Unlike the other base icons, which are 0, this gives a real drawable.
     */
    public int getIcon() {
        return R.drawable.wp_now_icon_missing;
    }

    /**
     * Android never assigns 0 as a resource id, so 0 here and in the base getters below means
     * there is no resource.
     */
    public int getHeaderIcon() {
        return 0;
    }

    public int getStartDateIcon() {
        return 0;
    }

    public int getEndDateIcon() {
        return 0;
    }

    public int getItemFeedLocationIcon() {
        return 0;
    }

    public int getItemFeedStartBackgroundImage() {
        return 0;
    }

    public int getItemFeedEndBackgroundImage() {
        return 0;
    }

    public int getFooterImageLeft() {
        return 0;
    }

    public int getFooterImageRight() {
        return 0;
    }

    /**
     * 0 means no message of its own.
     */
    public int getGenericErrorMessage() {
        return 0;
    }

    public CharSequence getStartDateLabel(Context context, boolean accessibility) {
        return "";
    }

    public CharSequence getEndDateLabel(Context context, boolean accessibility) {
        return "";
    }

    public CharSequence getStartDateString(Context context, Date date) {
        // Shows the date with an abbreviated month in the device's locale; a null date throws on
        // getTime.
        return DateUtils.formatDateTime(context, date.getTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
    }

    public CharSequence getEndDateString(Context context, Date date) {
        return DateUtils.formatDateTime(context, date.getTime(), DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_MONTH);
    }

    /**
     * Abstract, so each constant must give its own short description; None gives an empty one.
     */
    public abstract CharSequence getShortDescription(Context context, PatientContext patientContext);

    public CharSequence getActivityHeader(Context context, PatientContext patientContext) {
        return null;
    }

    public CharSequence getOtherActivityListTitle(Context context) {
        return null;
    }

    /**
     * The base colours are the inpatient morning ones, whatever the hour.
     */
    public int getHeaderBackgroundColor(Context context) {
        return ContextCompat.getColor(context, R.color.wp_inpatient_header_background_morning_dark);
    }

    public int getItemFeedHeaderTextColor(Context context) {
        return ContextCompat.getColor(context, R.color.wp_inpatient_header_text_morning);
    }

    /**
     * Null, so contexts that don't override this get no gradient.
     */
    public Drawable getItemFeedHeaderBackgroundImage(Context context) {
        return null;
    }

    public int getHeaderBackgroundAnimation() {
        return 0;
    }

    public int getWelcomeHeaderAnimation() {
        return 0;
    }

    /**
     * The string resource of the switcher tab's label for the feature.
     */
    public int getTabName(MyChartNowFeature feature) {
        return getTabNameResource(feature, R.string.wp_now_tab_label_care_team_no_context, R.string.wp_now_tab_label_medications_no_context,
                R.string.wp_now_tab_label_problems_list_no_context, R.string.wp_now_tab_label_test_results_no_context, R.string.wp_now_tab_label_default_no_context);
    }

    public int getTabIcon(MyChartNowFeature feature) {
        // A null feature gets the same drawable as the base getIcon.
        return feature != null ? feature.getIcon() : R.drawable.wp_now_icon_missing;
    }

    /**
     * The greeting of the welcome popup, with the patient's name where there is one.
     */
    public CharSequence getWelcomeGreeting(Context context, PatientContext patientContext, NowEncounter encounter) {
        // Unlike getProxyText, this ignores proxy status and uses the nickname whenever it is
        // present and not blank.
        String name = patientContext != null && patientContext.getPatient() != null ? patientContext.getPatient().getNickname() : null;
        return StringUtils.isNullOrWhiteSpace(name) ? context.getString(R.string.wp_now_welcome_greeting_no_patient) : context.getString(R.string.wp_now_welcome_greeting, name);
    }

    /**
     * The header of the welcome popup, naming the encounter's location where there is one.
     */
    public CharSequence getWelcomeHeader(Context context, PatientContext patientContext, NowEncounter encounter) {
        // Reads only the encounter's location name; a null encounter or a blank name picks the
        // no-location text.
        String location = encounter != null ? encounter.getLocationName() : null;
        return StringUtils.isNullOrWhiteSpace(location) ? context.getString(R.string.wp_now_welcome_header_no_location) : context.getString(R.string.wp_now_welcome_header, location);
    }
}
