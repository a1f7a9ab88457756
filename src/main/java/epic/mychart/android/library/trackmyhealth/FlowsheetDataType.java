package epic.mychart.android.library.trackmyhealth;

import android.net.Uri;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.googlefit.GoogleFitValueType;
import epic.mychart.android.library.utilities.TemperatureUtil;
import epic.mychart.android.library.utilities.TextHelper;

import java.util.Date;

/**
 * A helper enum class for flowsheet row data types.
 */
public enum FlowsheetDataType
{
    /**
     * Flowsheet Value ID: 32000
     */
    HEIGHT(32000)
    {
        /**
         * @see epic.mychart.android.library.trackmyhealth.FlowsheetDataType#getGoogleFitValueType()
         */
        @Override
        public GoogleFitValueType getGoogleFitValueType()
        {
            return GoogleFitValueType.FLOAT_POINT_VALUE;
        }

        /**
         * @see epic.mychart.android.library.trackmyhealth.FlowsheetDataType#getGoogleFitRestRequestContent()
         */
        @Override
        public String getGoogleFitRestRequestContent()
        {
            return "derived:com.google.height:com.google.android.gms:merge_height";
        }

        /**
         * @see epic.mychart.android.library.trackmyhealth.FlowsheetDataType#getImageResourceId()
         */
        @Override
        public int getImageResourceId()
        {
            return R.drawable.wp_gft_metric_body;
        }

        /**
         * @see epic.mychart.android.library.trackmyhealth.FlowsheetDataType#googleFitToCache(double, String)
         */
        @Override
        public double googleFitToCache(double value, String units)
        {
            // Units are matched case-insensitively; meters are the cache unit here, so they pass
            // through unchanged.
            switch (TextHelper.toLowerCase(units))
            {
                case "m":
                case "meter":
                case "meters":
                {
                    break;
                }
                case "cm":
                case "centimeter":
                case "centimeters":
                {
                    // Centimeters fall through to the shared return below after conversion, unlike
                    // the other branches which return directly.
                    value = TemperatureUtil.fromCentimeters(value);
                    break;
                }
                case "ft":
                case "foot":
                case "feet":
                {
                    return TemperatureUtil.fromFeet(value);
                }
                case "in":
                case "inch":
                case "inches":
                // Any unrecognised or missing unit string is treated as inches, so a new Google
                // Fit unit must be added here or it will be silently converted as inches.
                default:
                {
                    return TemperatureUtil.fromInches(value);
                }
            }
            return value;
        }
    },

    /**
     * Flowsheet Value ID: 32004
     */
    BODY_FAT_PERCENTAGE(32004),

    /**
     * Flowsheet Value ID: 32006
     */
    BODY_TEMPERATURE(32006)
    {
        /**
         * @see epic.mychart.android.library.trackmyhealth.FlowsheetDataType#getGoogleFitValueType()
         */
        @Override
        public GoogleFitValueType getGoogleFitValueType()
        {
            return GoogleFitValueType.FLOAT_POINT_VALUE;
        }

        /**
         * @see epic.mychart.android.library.trackmyhealth.FlowsheetDataType#getGoogleFitRestRequestContent()
         */
        @Override
        public String getGoogleFitRestRequestContent()
        {
            // An empty content string makes isGoogleFitRow false and getGoogleFitRestRequestUrl
            // return an empty string, so this type is never fetched from Google Fit despite having
            // a value type and image.
            return "";
        }

        /**
         * @see epic.mychart.android.library.trackmyhealth.FlowsheetDataType#getImageResourceId()
         */
        @Override
        public int getImageResourceId()
        {
            //uses the height image
            return HEIGHT.getImageResourceId();
        }
    },

    /**
     * Flowsheet Value ID: 32001
     */
    WEIGHT(32001)
    {
        /**
         * @see epic.mychart.android.library.trackmyhealth.FlowsheetDataType#getGoogleFitValueType()
         */
        @Override
        public GoogleFitValueType getGoogleFitValueType()
        {
            return GoogleFitValueType.FLOAT_POINT_VALUE;
        }

        /**
         * @see epic.mychart.android.library.trackmyhealth.FlowsheetDataType#getGoogleFitRestRequestContent()
         */
        @Override
        public String getGoogleFitRestRequestContent()
        {
            return "derived:com.google.weight:com.google.android.gms:merge_weight";
        }

        /**
         * @see epic.mychart.android.library.trackmyhealth.FlowsheetDataType#getImageResourceId()
         */
        @Override
        public int getImageResourceId()
        {
            return R.drawable.wp_gft_metric_weight;
        }

        /**
         * @see epic.mychart.android.library.trackmyhealth.FlowsheetDataType#googleFitToCache(double, String)
         */
        @Override
        public double googleFitToCache(double value, String units)
        {
            // Kilograms are the cache unit and pass through unchanged.
            switch (TextHelper.toLowerCase(units))
            {
                case "kg":
                case "kilogram":
                case "kilograms":
                {
                    return value;
                }
                case "lb":
                case "lbs":
                case "pound":
                case "pounds":
                // Any unrecognised unit string is treated as pounds.
                default:
                {
                    return TemperatureUtil.fromPounds(value);
                }
            }
        }
    },

    /**
     * Flowsheet Value ID: 32002
     */
    LEAN_BODY_MASS(32002),

    /**
     * Flowsheet Value ID: 32003
     */
    BODY_MASS_INDEX(32003),

    /**
     * Flowsheet Value ID: 32005
     */
    HEART_RATE(32005)
    {
        /**
         * @see epic.mychart.android.library.trackmyhealth.FlowsheetDataType#getGoogleFitValueType()
         */
        @Override
        public GoogleFitValueType getGoogleFitValueType()
        {
            return GoogleFitValueType.FLOAT_POINT_VALUE;
        }

        /**
         * @see epic.mychart.android.library.trackmyhealth.FlowsheetDataType#getGoogleFitRestRequestContent()
         */
        @Override
        public String getGoogleFitRestRequestContent()
        {
            return "derived:com.google.heart_rate.bpm:com.google.android.gms:merge_heart_rate_bpm";
        }

        /**
         * @see epic.mychart.android.library.trackmyhealth.FlowsheetDataType#getImageResourceId()
         */
        @Override
        public int getImageResourceId()
        {
            return R.drawable.wp_gft_metric_pulse;
        }
    },

    /**
     * Flowsheet Value ID: 32007
     */
    SYSTOLIC(32007)
    {
        /**
         * @see epic.mychart.android.library.trackmyhealth.FlowsheetDataType#getGoogleFitValueType()
         */
        @Override
        public GoogleFitValueType getGoogleFitValueType()
        {
            return GoogleFitValueType.FLOAT_POINT_VALUE;
        }

        /**
         * @see epic.mychart.android.library.trackmyhealth.FlowsheetDataType#getGoogleFitRestRequestContent()
         */
        @Override
        public String getGoogleFitRestRequestContent()
        {
            return "derived:com.google.blood_pressure:com.google.android.gms:merged";
        }

        /**
         * @see epic.mychart.android.library.trackmyhealth.FlowsheetDataType#getImageResourceId()
         */
        @Override
        public int getImageResourceId()
        {
            return R.drawable.wp_gft_metric_bloodpressure;
        }
    },

    /**
     * Flowsheet Value ID: 32008
     */
    DIASTOLIC(32008)
    {
        /**
         * @see epic.mychart.android.library.trackmyhealth.FlowsheetDataType#getGoogleFitValueType()
         */
        @Override
        public GoogleFitValueType getGoogleFitValueType()
        {
            // Systolic and diastolic share one Google Fit data source, value type and image;
            // changing SYSTOLIC changes both.
            return SYSTOLIC.getGoogleFitValueType();
        }

        /**
         * @see epic.mychart.android.library.trackmyhealth.FlowsheetDataType#getGoogleFitRestRequestContent()
         */
        @Override
        public String getGoogleFitRestRequestContent()
        {
            return SYSTOLIC.getGoogleFitRestRequestContent();
        }

        /**
         * @see epic.mychart.android.library.trackmyhealth.FlowsheetDataType#getImageResourceId()
         */
        @Override
        public int getImageResourceId()
        {
            return SYSTOLIC.getImageResourceId();
        }
    },

    /**
     * Flowsheet Value ID: 32009
     */
    RESPIRATORY_RATE(32009),

    /**
     * Flowsheet Value ID: 32015
     */
    FORCED_VITAL_CAPACITY(32015),

    /**
     * Flowsheet Value ID: 32016
     */
    FORCED_EXPIRATORY_VOLUME(32016),

    /**
     * Flowsheet Value ID: 32017
     */
    PEAK_EXPIRATORY_FLOW_RATE(32017),

    /**
     * Flowsheet Value ID: 32025
     */
    INHALER_USAGE(32025),

    /**
     * Flowsheet Value ID: 32010
     */
    OXYGEN_SATURATION(32010)
    {
        /**
         * @see epic.mychart.android.library.trackmyhealth.FlowsheetDataType#getGoogleFitValueType()
         */
        @Override
        public GoogleFitValueType getGoogleFitValueType()
        {
            return GoogleFitValueType.FLOAT_POINT_VALUE;
        }

        /**
         * @see epic.mychart.android.library.trackmyhealth.FlowsheetDataType#getGoogleFitRestRequestContent()
         */
        @Override
        public String getGoogleFitRestRequestContent()
        {
            // Empty content keeps this type out of Google Fit requests even though it has a value
            // type and image.
            return "";
        }

        /**
         * @see epic.mychart.android.library.trackmyhealth.FlowsheetDataType#getImageResourceId()
         */
        @Override
        public int getImageResourceId()
        {
            return R.drawable.wp_gft_metric_blood_drop;
        }
    },

    /**
     * Flowsheet Value ID: 32011
     */
    PERIPHERAL_PERFUSION(32011),

    /**
     * Flowsheet Value ID: 32014
     */
    BLOOD_ALCOHOL_CONTENT(32014),

    /**
     * Flowsheet Value ID: 32012
     */
    BLOOD_GLUCOSE(32012)
    {
        /**
         * @see epic.mychart.android.library.trackmyhealth.FlowsheetDataType#getGoogleFitValueType()
         */
        @Override
        public GoogleFitValueType getGoogleFitValueType()
        {
            return GoogleFitValueType.FLOAT_POINT_VALUE;
        }

        /**
         * @see epic.mychart.android.library.trackmyhealth.FlowsheetDataType#getGoogleFitRestRequestContent()
         */
        @Override
        public String getGoogleFitRestRequestContent()
        {
            return "derived:com.google.blood_glucose:com.google.android.gms:merged";
        }

        /**
         * @see epic.mychart.android.library.trackmyhealth.FlowsheetDataType#getImageResourceId()
         */
        @Override
        public int getImageResourceId()
        {
            return R.drawable.wp_gft_metric_glucose;
        }

        /**
         * @see epic.mychart.android.library.trackmyhealth.FlowsheetDataType#googleFitToCache(double, String)
         */
        @Override
        public double googleFitToCache(double value, String units)
        {
            // Millimoles per litre are the cache unit and pass through unchanged.
            switch (TextHelper.toLowerCase(units))
            {
                case "mmol":
                case "mmoll":
                case "mmol/l":
                {
                    return value;
                }
                case "mg/dl":
                case "mgdl":
                // Any unrecognised unit string is treated as mg/dL.
                default:
                {
                    return TemperatureUtil.fromMgPerDl(value);
                }
            }
        }
    },

    /**
     * Flowsheet Value ID: 32013
     */
    ELECTRODERMAL_ACTIVITY(32013),

    /**
     * Flowsheet Value ID: 32018
     */
    STEP_COUNT(32018)
    {
        /**
         * @see epic.mychart.android.library.trackmyhealth.FlowsheetDataType#getGoogleFitValueType()
         */
        @Override
        public GoogleFitValueType getGoogleFitValueType()
        {
            // Step count is the only type read from Google Fit as an integer; all others shown use
            // floating point values.
            return GoogleFitValueType.INTEGER_VALUE;
        }

        /**
         * @see epic.mychart.android.library.trackmyhealth.FlowsheetDataType#getGoogleFitRestRequestContent()
         */
        @Override
        public String getGoogleFitRestRequestContent()
        {
            return "derived:com.google.step_count.delta:com.google.android.gms:estimated_steps";
        }

        /**
         * @see epic.mychart.android.library.trackmyhealth.FlowsheetDataType#getImageResourceId()
         */
        @Override
        public int getImageResourceId()
        {
            return R.drawable.wp_gft_metric_steps;
        }
    },

    /**
     * Flowsheet Value ID: 32019
     */
    DISTANCE_WALKING_RUNNING(32019)
    {
        /**
         * @see epic.mychart.android.library.trackmyhealth.FlowsheetDataType#getGoogleFitValueType()
         */
        @Override
        public GoogleFitValueType getGoogleFitValueType()
        {
            return GoogleFitValueType.FLOAT_POINT_VALUE;
        }

        /**
         * @see epic.mychart.android.library.trackmyhealth.FlowsheetDataType#getGoogleFitRestRequestContent()
         */
        @Override
        public String getGoogleFitRestRequestContent()
        {
            return "derived:com.google.distance.delta:com.google.android.gms:merge_distance_delta";
        }

        /**
         * @see epic.mychart.android.library.trackmyhealth.FlowsheetDataType#getImageResourceId()
         */
        @Override
        public int getImageResourceId()
        {
            return R.drawable.wp_gft_metric_running;
        }

        /**
         * @see epic.mychart.android.library.trackmyhealth.FlowsheetDataType#googleFitToCache(double, String)
         */
        @Override
        public double googleFitToCache(double value, String units)
        {
            // Meters are the cache unit for distance and pass through unchanged.
            switch (TextHelper.toLowerCase(units))
            {
                case "m":
                case "meter":
                case "meters":
                {
                    return value;
                }
                case "km":
                case "kilometer":
                case "kilometers":
                {
                    return TemperatureUtil.fromKilometers(value);
                }
                case "ft":
                case "foot":
                case "feet":
                {
                    return TemperatureUtil.fromFeet(value);
                }
                case "mi":
                case "mile":
                case "miles":
                // Any unrecognised unit string is treated as miles.
                default:
                {
                    return TemperatureUtil.fromMiles(value);
                }
            }
        }
    },

    /**
     * Flowsheet Value ID: 32020
     */
    DISTANCE_CYCLING(32020),

    /**
     * Flowsheet Value ID: 32021
     */
    BASAL_ENERGY_BURNED(32021)
    {
        /**
         * @see epic.mychart.android.library.trackmyhealth.FlowsheetDataType#getGoogleFitValueType()
         */
        @Override
        public GoogleFitValueType getGoogleFitValueType()
        {
            return GoogleFitValueType.FLOAT_POINT_VALUE;
        }

        /**
         * @see epic.mychart.android.library.trackmyhealth.FlowsheetDataType#getGoogleFitRestRequestContent()
         */
        @Override
        public String getGoogleFitRestRequestContent()
        {
            // Empty content keeps this type out of Google Fit requests even though it has a value
            // type and image.
            return "";
        }

        /**
         * @see epic.mychart.android.library.trackmyhealth.FlowsheetDataType#getImageResourceId()
         */
        @Override
        public int getImageResourceId()
        {
            return R.drawable.wp_gft_metric_flame;
        }
    },

    /**
     * Flowsheet Value ID: 32022
     */
    ACTIVE_ENERGY_BURNED(32022),

    /**
     * Flowsheet Value ID: 32023
     */
    FLOORS_CLIMBED(32023),

    /**
     * Flowsheet Value ID: 32024
     */
    NUMBER_OF_TIMES_FALLEN(32024),

    /**
     * Flowsheet Value ID: 32026
     */
    DIETARY_FAT_TOTAL(32026),

    /**
     * Flowsheet Value ID: 32027
     */
    DIETARY_FAT_POLYUNSATURATED(32027),

    /**
     * Flowsheet Value ID: 32028
     */
    DIETARY_FAT_MONOUNSATURATED(32028),

    /**
     * Flowsheet Value ID: 32029
     */
    DIETARY_FAT_SATURATED(32029),

    /**
     * Flowsheet Value ID: 32030
     */
    DIETARY_CHOLESTEROL(32030),

    /**
     * Flowsheet Value ID: 32031
     */
    DIETARY_SODIUM(32031),

    /**
     * Flowsheet Value ID: 32032
     */
    DIETARY_CARBOHYDRATES(32032),

    /**
     * Flowsheet Value ID: 32033
     */
    DIETARY_FIBER(32033),

    /**
     * Flowsheet Value ID: 32034
     */
    DIETARY_SUGAR(32034),

    /**
     * Flowsheet Value ID: 32035
     */
    DIETARY_ENERGY_CONSUMED(32035),

    /**
     * Flowsheet Value ID: 32036
     */
    DIETARY_PROTEIN(32036),

    /**
     * Flowsheet Value ID: 32037
     */
    DIETARY_VITAMIN_A(32037),

    /**
     * Flowsheet Value ID: 32038
     */
    DIETARY_THIAMIN(32038),

    /**
     * Flowsheet Value ID: 32039
     */
    DIETARY_RIBOFLAVIN(32039),

    /**
     * Flowsheet Value ID: 32040
     */
    DIETARY_NIACIN(32040),

    /**
     * Flowsheet Value ID: 32041
     */
    DIETARY_PANTOTHENIC_ACID(32041),

    /**
     * Flowsheet Value ID: 32042
     */
    DIETARY_VITAMIN_B6(32042),

    /**
     * Flowsheet Value ID: 32043
     */
    DIETARY_BIOTIN(32043),

    /**
     * Flowsheet Value ID: 32044
     */
    DIETARY_FOLIC_ACID(32044),

    /**
     * Flowsheet Value ID: 32045
     */
    DIETARY_VITAMIN_B12(32045),

    /**
     * Flowsheet Value ID: 32046
     */
    DIETARY_VITAMIN_C(32046),

    /**
     * Flowsheet Value ID: 32047
     */
    DIETARY_VITAMIN_D(32047),

    /**
     * Flowsheet Value ID: 32048
     */
    DIETARY_VITAMIN_E(32048),

    /**
     * Flowsheet Value ID: 32049
     */
    DIETARY_VITAMIN_K(32049),

    /**
     * Flowsheet Value ID: 32050
     */
    DIETARY_CALCIUM(32050),

    /**
     * Flowsheet Value ID: 32051
     */
    DIETARY_IRON(32051),

    /**
     * Flowsheet Value ID: 32052
     */
    DIETARY_PHOSPHORUS(32052),

    /**
     * Flowsheet Value ID: 32053
     */
    DIETARY_IODINE(32053),

    /**
     * Flowsheet Value ID: 32054
     */
    DIETARY_MAGNESIUM(32054),

    /**
     * Flowsheet Value ID: 32055
     */
    DIETARY_ZINC(32055),

    /**
     * Flowsheet Value ID: 32056
     */
    DIETARY_SELENIUM(32056),

    /**
     * Flowsheet Value ID: 32057
     */
    DIETARY_COPPER(32057),

    /**
     * Flowsheet Value ID: 32058
     */
    DIETARY_MANGANESE(32058),

    /**
     * Flowsheet Value ID: 32059
     */
    DIETARY_CHROMIUM(32059),

    /**
     * Flowsheet Value ID: 32060
     */
    DIETARY_MOLYBDENUM(32060),

    /**
     * Flowsheet Value ID: 32061
     */
    DIETARY_CHLORIDE(32061),

    /**
     * Flowsheet Value ID: 32062
     */
    DIETARY_POTASSIUM(32062),

    /**
     * Flowsheet Value ID: 32063
     */
    DIETARY_CAFFEINE(32063),

    /**
     * Flowsheet Value ID: 32064
     */
    INSULIN_DELIVERY_BASAL(32064),

    /**
     * Flowsheet Value ID: 32065
     */
    INSULIN_DELIVERY_BOLUS(32065),

    /**
     * Flowsheet Value ID: 32066
     */
    WAIST_CIRCUMFERENCE(32066),

    /**
     * Flowsheet Value ID: 32067
     */
    RESTING_HEART_RATE(32067),

    /**
     * Flowsheet Value ID: 32068
     */
    HEART_RATE_VARIABILITY(32068),

    /**
     * Flowsheet Value ID: 32069
     */
    VO2_MAX(32069),

    /**
     * Flowsheet Value ID: 32070
     */
    PUSH_COUNT(32070),

    /**
     * Flowsheet Value ID: 32071
     */
    DISTANCE_WHEELCHAIR(32071),

    /**
     * Flowsheet Value ID: 32072
     */
    SWIMMING_STROKE_COUNT(32072),

    /**
     * Flowsheet Value ID: 32073
     */
    DISTANCE_SWIMMING(32073),

    /**
     * Flowsheet Value ID: 32074
     */
    DISTANCE_DOWNHILL_SNOW_SPORTS(32074),

    /**
     * Flowsheet Value ID: 32075
     */
    BASAL_BODY_TEMPERATURE(32075),

    /**
     * Flowsheet Value ID: 32076
     */
    UV_EXPOSURE(32076),

    /**
     * Flowsheet Value ID: 32077
     */
    HEADPHONE_AUDIO_EXPOSURE(32077),

    /**
     * Flowsheet Value ID: 32078
     */
    ENVIRONMENTAL_AUDIO_EXPOSURE(32078),

    /**
     * Flowsheet Value ID: 32079
     */
    DIETARY_WATER(32079),

    /**
     * Flowsheet Value ID: 32080
     */
    MINDFUL_SESSION(32080),

    /**
     * Flowsheet Value ID: 32087
     */
    TOOTHBRUSHING_EVENT(32087),

    /**
     * Flowsheet Value ID: 32088
     */
    EXERCISE_TIME(32088),

    /**
     * Flowsheet Value ID: 32089
     */
    STAND_TIME(32089),

    /**
     * Flowsheet Value ID: 32091
     */
    WALKING_HEART_RATE_AVERAGE(32091),

    /**
     * Flowsheet Value ID: 32092
     */
    IRREGULAR_HEART_RHYTHM_EVENT(32092),

    /**
     * Flowsheet Value ID: 32093
     */
    LOW_HEART_RATE_EVENT(32093),

    /**
     * Flowsheet Value ID: 32094
     */
    HIGH_HEART_RATE_EVENT(32094),

    /**
     * An unknown data type.
     */
    UNKNOWN(-1);

    /**
     * The value ID.
     */
    private int _value;

    /**
     * Constructor.
     * @param value The value ID.
     */
    FlowsheetDataType(int value)
    {
        _value = value;
    }

    /**
     * Gets the value.
     * @return The value.
     */
    public int getValue()
    {
        return _value;
    }

    /**
     * Gets the sign for the value type.
     * @return The sign.
     */
    public FlowsheetDataSign getSign()
    {
        // Every data type currently reports positive-only values; no constant overrides this.
        return FlowsheetDataSign.POSITIVE_ONLY;
    }

    /**
     * Helper method that converts an int value to a data type.
     * @param value The value to convert.
     * @return The data type.
     */
    public static FlowsheetDataType toDataType(int value)
    {
        // Linear scan over all constants; IDs are assumed unique, and the first match in
        // declaration order wins.
        for (FlowsheetDataType dataType : values())
        {
            if (dataType.getValue() == value)
            {
                return dataType;
            }
        }
        // IDs with no matching constant map to UNKNOWN rather than null, so callers never receive
        // null.
        return UNKNOWN;
    }

    /**
     * Returns a value indicating whether this data type is a Google Fit type.
     * @return True if from Google Fit, otherwise false.
     */
    boolean isGoogleFitRow()
    {
        // A type counts as a Google Fit row only when it overrides the request content with a
        // non-blank string.
        return !(StringUtils.isNullOrWhiteSpace(getGoogleFitRestRequestContent()));
    }

    /**
     * Gets the content string to use in the REST request URL to get Google Fit data for this type.
     * @return The content string.
     */
    public String getGoogleFitRestRequestContent()
    {
        // Default for types with no Google Fit source; blank content disables URL building and
        // Google Fit row handling.
        return "";
    }

    /**
     * Gets the request URL to use to get Google Fit data for this type.
     * @return The request URL as a string.
     */
    public String getGoogleFitRestRequestUrl(Date startDate, Date endDate, String pageToken)
    {
        String content = getGoogleFitRestRequestContent();
        // Types without a data source yield an empty URL rather than a partial one; callers must
        // check for empty.
        if (StringUtils.isNullOrWhiteSpace(content))
        {
            return "";
        }

        //The extra zeros turn the milliseconds into nanoseconds
        if (StringUtils.isNullOrWhiteSpace(pageToken))
        {
            // Example: a start of 1000 ms becomes "1000000000" ns, giving a dataset ID like
            // "1000000000-2000000000".
            return "https://www.googleapis.com/fitness/v1/users/me/dataSources/" + content + "/datasets/" + startDate.getTime() + "000000" + "-" + endDate.getTime() + "000000";
        }

        // With a page token the request switches to the change feed; the date range is ignored and
        // the token is URL-encoded.
        return "https://www.googleapis.com/fitness/v1/users/me/dataSources/" + content + "/dataPointChanges?"
                + "pageToken=" + Uri.encode(pageToken);
    }

    /**
     * Gets the value type used by Google Fit.
     * @return The value type.
     */
    public GoogleFitValueType getGoogleFitValueType()
    {
        // Null for types that are not read from Google Fit; only constants with Google Fit support
        // override this.
        return null;
    }

    /**
     * Gets the resource ID for the image used to represent this value type.
     * @return The resource ID.
     */
    public int getImageResourceId()
    {
        // Zero means no image; only types with Google Fit support override this.
        return 0;
    }

    /**
     * Converts the given Google Fit data value to the data type used by the Track My Health cache service.
     * @param value The Google Fit value.
     * @param units The units of the value from Google Fit.
     * @return The same value after converting it to the format used by the Track My Health cache service.
     */
    public double googleFitToCache(double value, String units)
    {
        // Default is no conversion; only types whose Google Fit units can differ from the cache
        // units override this.
        return value;
    }
};
