package epic.mychart.android.library.utilities;

/**
 * The SessionValue class represents a data item kept in a Session object.
 */
public class SessionValue {

    /**
     * Mutable and may hold null. The holder lets Session tell a stored null apart from a missing
     * key.
     */
    private Object value;

    /**
     * Constructs an instance of SessionValue.
     *
     * @param value The value to store in the session value object.
     */
    public SessionValue(Object value) {
        setValue(value);
    }

    /**
     * Sets the value for this SessionValue object.
     *
     * @param value The value to set.
     */
    public void setValue(Object value) {
        this.value = value;
    }

    /**
     * Gets the value for this SessionValue object.
     *
     * @return The value.
     */
    public Object getValue() {
        return value;
    }
}
