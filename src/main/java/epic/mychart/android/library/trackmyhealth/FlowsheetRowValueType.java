package epic.mychart.android.library.trackmyhealth;

/**
 * How the values of a flowsheet row are typed: a number, free text, or an option of the row's custom list.
 */
public enum FlowsheetRowValueType {
    NUMERIC,
    STRING,
    CUSTOM_LIST;

    /**
     * Reads the web service's value type: its name or its number (1 numeric, 2 string, 3 custom list); anything
     * else is numeric.
     */
    static FlowsheetRowValueType fromCode(String code) {
        for (FlowsheetRowValueType type : values()) {
            if (type.name().equalsIgnoreCase(code) || String.valueOf(type.ordinal() + 1).equals(code)) {
                return type;
            }
        }
        return NUMERIC;
    }
}
