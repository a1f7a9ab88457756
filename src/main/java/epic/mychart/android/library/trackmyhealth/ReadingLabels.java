/*
 * Turns a reading's category and type codes into a localized label string from resources. It
 * returns null when either code is null or when the pair has no label.
 */
package epic.mychart.android.library.trackmyhealth;

import android.content.Context;

import epic.mychart.android.library.R;

/**
 * Provides localized labels for readings.
 */


public class ReadingLabels {

    /**
     * Gets the label for a reading given its category and type
     */
    public static String getReadingLabel(Context context, String category, String type) {
        // This check comes first because switching on a null String throws a NullPointerException.
        if (category == null || type == null) {
            return null;
        }

        // Only categories "2", "3" and "5" have labels. Any other category, or a type with no
        // match inside these cases, falls through to the final null.
        switch (category) {
            case "2":
                if (type.equals("1")) {
                    return context.getString(R.string.wp_trackmyhealth_before_meal);
                } else if (type.equals("2")) {
                    return context.getString(R.string.wp_trackmyhealth_after_meal);
                }
                break;
            case "3":
                if (type.equals("1")) {
                    return context.getString(R.string.wp_trackmyhealth_basal);
                } else if (type.equals("2")) {
                    return context.getString(R.string.wp_trackmyhealth_bolus);
                }
                break;
            case "5":
                if (type.equals("1")) {
                    return context.getString(R.string.wp_trackmyhealth_max_exercise_test);
                } else if (type.equals("2")) {
                    return context.getString(R.string.wp_trackmyhealth_submax_exercise_prediction);
                } else if (type.equals("3")) {
                    return context.getString(R.string.wp_trackmyhealth_non_exercise_prediction);
                }
                break;
            default:
                break;
        }

        return null;
    }
}
