package com.brivitra.patientengagement.homepage.itemfeed.webservice.items;

import com.google.gson.annotations.SerializedName;

/**
 * Object to store information for an action, can be used to determine information about an action, to redirect to a link, etc
 */
public class Action {

    /**
     * Enum for the type of action
     */
    public enum ActionUriType {
        /**
         * Each constant carries the int the server sends as "UriType"; the numbers must stay in
         * step with the server.
         */
        UNKNOWN(-1),
        REDIRECT(0),
        INVISIBLE_POST(1),
        SOFT_POST(2),
        HARD_POST(3),
        FDI(4),
        /**
         * RELOAD's 999 is used by error items for their retry action.
         */
        RELOAD(999);


        private final int _value;

        /**
         * Constructor so that we can cast to and from int
         */
        private ActionUriType(int value) {
            _value = value;
        }

        /**
         * Converts the enum to an int
         */
        static int getValue(ActionUriType uriType) {
            // Package-private so only classes in this package convert to the raw int.
            return uriType._value;
        }

        /**
         * Returns the ActionUriType which matches the provided int
         *
         * @param value the int which describes the type to be returned
         */
        public static ActionUriType getTypeForInt(int value) {
            // Linear scan over the values; any int with no match, including a new server code,
            // maps to UNKNOWN rather than throwing.
            for (ActionUriType type : ActionUriType.values()) {
                if (type._value == value) {
                    return type;
                }
            }
            return UNKNOWN;
        }

    }

    @SerializedName("Uri")
    private String _uri;

    /**
     * The URI of the action
     */
    public String getUri() {
        return _uri;
    }

    @SerializedName("UriDisplayText")
    private String _displayText;

    /**
     * The display text to be shown to the patient
     */
    public String getDisplayText() {
        return _displayText;
    }

    /**
     * Stored as an int so Gson can bind the numeric JSON value; getType converts it on each read.
     */
    @SerializedName("UriType")
    private int _uriType;


    /**
     * The type associated with the action
     */
    public ActionUriType getType() {
        // An absent "UriType" leaves 0, which maps to REDIRECT.
        return ActionUriType.getTypeForInt(_uriType);
    }

    @SerializedName("UriIconKey")
    private String _uriIconKey;

    /**
     * The icon string key associated with the action
     */
    public String getIconKey() {
        return _uriIconKey;
    }

    @SerializedName("UriId")
    private String _id;

    /**
     * The id string associated with the action
     */
    public String getId() {
        return _id;
    }

    /**
     * Leaves the icon key and id null; the four-argument form sets id to "".
     */
    public Action(String uri, String displayText, ActionUriType type) {
        _uri = uri;
        _displayText = displayText;
        _uriType = ActionUriType.getValue(type);
    }

    /**
     * The only constructor that sets an id, and always to "".
     */
    public Action(String uri, String displayText, ActionUriType type, String iconKey) {
        _uri = uri;
        _displayText = displayText;
        _uriType = ActionUriType.getValue(type);
        _uriIconKey = iconKey;
        _id = "";
    }
}
