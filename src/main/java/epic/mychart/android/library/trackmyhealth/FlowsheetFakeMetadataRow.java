/*
 * Builds a stand-alone CUSTOM_LIST row whose choices describe metadata for another row, either
 * meal timing for blood glucose or the test type for VO2 max, and keeps a reference to that row.
 * The option values "1", "2" and "3" are used both by the builder methods and by getOption, which
 * turns a stored value back into an option. Both must keep the same values, or saved choices will
 * no longer match. For any other metadata type, the row gets its value type but no ID, name or
 * options.
 */
package epic.mychart.android.library.trackmyhealth;

import android.content.Context;

import epic.mychart.android.library.R;
import epic.mychart.android.library.graphics.GraphLegend.MetadataType;

import java.util.ArrayList;
import java.util.List;

/**
 * Flowsheet row that offers the metadata options of another row.
 */
public class FlowsheetFakeMetadataRow extends FlowsheetRow
{
    private final MetadataType metadataType;
    private final FlowsheetRow row;

    public FlowsheetFakeMetadataRow(Context context, MetadataType metadataType, FlowsheetRow row)
    {
        super();
        this.metadataType = metadataType;
        this.row = row;

        // Options are built once, at construction, from localized strings in the given context.
        setUpOptions(context, metadataType);
    }

    private void setUpOptions(Context context, MetadataType metadataType)
    {
        // The value type is set before the branch, so it applies to every metadata type, including
        // those with no options.
        setValueType(FlowsheetRowValueType.CUSTOM_LIST);
        if (metadataType == MetadataType.BLOOD_GLUCOSE)
        {
            // The fixed key is the row ID, under which the fake readings and the row map find the
            // row; the localized label is its name.
            setId("bloodGlucose");
            setName(context.getString(R.string.wp_trackmyhealth_glucose_meal_time));
            ArrayList<CustomListOption> options = new ArrayList<>();
            options.add(beforeMealOption(context));
            options.add(afterMealOption(context));
            setCustomListOptions(options);
        }
        else if (metadataType == MetadataType.VO2_MAX)
        {
            // This fixed key is the VO2 max row's ID, and its localized label becomes the name.
            setId("VO2MaxTestType");
            setName(context.getString(R.string.wp_trackmyhealth_vo2_max_test_type_name));
            List<CustomListOption> options = new ArrayList<>();
            options.add(maxExerciseTestOption(context));
            options.add(submaxExercisePredictionOption(context));
            options.add(nonExercisePredictionOption(context));
            setCustomListOptions(options);
        }
    }

    /**
     * This returns the row the metadata belongs to, not this fake row.
     */
    public FlowsheetRow getRow()
    {
        return row;
    }

    /**
     * Each call creates a new option object, so the options are never shared between rows or
     * calls.
     */
    private static CustomListOption beforeMealOption(Context context)
    {
        CustomListOption option = new CustomListOption();
        option.setValue("1");
        option.setPatientFriendlyName(context.getString(R.string.wp_trackmyhealth_before_meal));
        return option;
    }

    private static CustomListOption afterMealOption(Context context)
    {
        CustomListOption option = new CustomListOption();
        option.setValue("2");
        option.setPatientFriendlyName(context.getString(R.string.wp_trackmyhealth_after_meal));
        return option;
    }

    private static CustomListOption maxExerciseTestOption(Context context)
    {
        CustomListOption option = new CustomListOption();
        option.setValue("1");
        option.setPatientFriendlyName(context.getString(R.string.wp_trackmyhealth_max_exercise_test));
        return option;
    }

    private static CustomListOption submaxExercisePredictionOption(Context context)
    {
        CustomListOption option = new CustomListOption();
        option.setValue("2");
        option.setPatientFriendlyName(context.getString(R.string.wp_trackmyhealth_submax_exercise_prediction));
        return option;
    }

    private static CustomListOption nonExercisePredictionOption(Context context)
    {
        CustomListOption option = new CustomListOption();
        option.setValue("3");
        option.setPatientFriendlyName(context.getString(R.string.wp_trackmyhealth_non_exercise_prediction));
        return option;
    }

    static CustomListOption getOption(Context context, String value, MetadataType metadataType)
    {
        // The value must not be null, because equals is called on it directly.
        if (metadataType == MetadataType.BLOOD_GLUCOSE)
        {
            if (value.equals("1"))
            {
                return beforeMealOption(context);
            }
            else if (value.equals("2"))
            {
                return afterMealOption(context);
            }
        }
        else if (metadataType == MetadataType.VO2_MAX)
        {
            if (value.equals("1"))
            {
                return maxExerciseTestOption(context);
            }
            else if (value.equals("2"))
            {
                return submaxExercisePredictionOption(context);
            }
            else if (value.equals("3"))
            {
                return nonExercisePredictionOption(context);
            }
        }
        // Null means there is no match. For example, "3" with BLOOD_GLUCOSE gives null, since
        // glucose defines only "1" and "2".
        return null;
    }
}
