/*
 * Describes a health screening read through Gson field names such as DisplayName and Status.
 * Numeric status and type codes map to enums. The getters turn a missing status or type into
 * Unknown, and isActionNeeded reports whether the screening is not started or still needs
 * documentation.
 */
package epic.mychart.android.library.healthsummary;

import com.google.gson.annotations.SerializedName;

public class Screening extends HealthSummaryItem {

    @SerializedName("DisplayName")
    private String displayName;

    @SerializedName("Instructions")
    private String instructions;

    @SerializedName("Status")
    private ScreeningStatus status;

    @SerializedName("TemplateID")
    private String templateId;

    @SerializedName("Type")
    private ScreeningType type;

    /**
     * Each SerializedName ties a JSON code to a constant, and the int passed to each constructor
     * lets getEnum map an int code the same way.
     */
    public enum ScreeningStatus {

        @SerializedName("0")
        Unknown(0),

        @SerializedName("1")
        NotStarted(1),

        @SerializedName("2")
        DocumentationRequired(2),

        @SerializedName("3")
        DocumentationSubmitted(3),

        @SerializedName("4")
        FollowUpNeeded(4),

        @SerializedName("5")
        Completed(5);

        private final int _value;

        ScreeningStatus(int value) {
            _value = value;
        }

        /**
         * Searches the constants in order; any code with no match, such as 9, gives Unknown
         * instead of null.
         */
        public static ScreeningStatus getEnum(int value) {
            for (ScreeningStatus status : ScreeningStatus.values()) {
                if (status.getValue() == value) {
                    return status;
                }
            }

            return Unknown;
        }

        public int getValue() {
            return _value;
        }
    }

    public enum ScreeningType {

        @SerializedName("0")
        Unknown(0),

        @SerializedName("1")
        TB(1),

        @SerializedName("2")
        Immunizations(2);

        private final int _value;

        ScreeningType(int value) {
            _value = value;
        }

        /**
         * Works the same way for types: 2 gives Immunizations, and any value not listed gives
         * Unknown.
         */
        public static ScreeningType getEnum(int value) {
            for (ScreeningType type : ScreeningType.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }

            return Unknown;
        }

        public int getValue() {
            return _value;
        }
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getInstructions() {
        return instructions;
    }

    public ScreeningStatus getStatus() {
        // A status missing from the JSON leaves the field null, and Unknown is returned in its
        // place.
        return status == null ? ScreeningStatus.Unknown : status;
    }

    public String getTemplateId() {
        return templateId;
    }

    public ScreeningType getType() {
        return type == null ? ScreeningType.Unknown : type;
    }

    public boolean isActionNeeded() {
        // Only NotStarted and DocumentationRequired count as needing action; a null status reads
        // as Unknown and so needs none.
        return getStatus() == ScreeningStatus.NotStarted || getStatus() == ScreeningStatus.DocumentationRequired;
    }
}
