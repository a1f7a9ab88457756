/*
 * Holds the server's Gson-decoded reply to a fast-pass feed call; status and request-type codes
 * stay raw integers and become enums only when read through the getters.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice;

import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.FastPassFeedItem;
import com.google.gson.annotations.SerializedName;

public class FastPassResponse
{
    public enum ResponseStatus
    {
        UNKNOWN(-1),
        FAILURE(0),
        SUCCESS(1);

        private final int _value;

        ResponseStatus(int value)
        {
            this._value = value;
        }

        /**
         * Scans the three constants in turn; any code other than -1, 0 or 1 yields UNKNOWN rather
         * than null, e.g. 2 gives UNKNOWN.
         */
        public static ResponseStatus getEnumForValue(int value)
        {
            for (ResponseStatus enumValue : ResponseStatus.values())
            {
                if (enumValue._value == value)
                {
                    return enumValue;
                }
            }

            return UNKNOWN;
        }
    }

    /**
     * A reply without this field leaves it at 0, which getResponseStatus reads as FAILURE.
     */
    @SerializedName("ResponseStatus")
    private int responseStatus;
    @SerializedName("StatusDisplayText")
    private String statusDisplayText;
    @SerializedName("RequestType")
    private int requestType;
    @SerializedName("AppointmentCSN")
    private String appointmentCsn;
    @SerializedName("FastPassFeedItem")
    private FastPassFeedItem fastPassFeedItem;


    public FastPassFeedItem getFastPassFeedItem()
    {
        return fastPassFeedItem;
    }

    public FastPassFeedItem.RequestType getRequestType()
    {
        return FastPassFeedItem.RequestType.getEnumForValue(requestType);
    }

    public ResponseStatus getResponseStatus()
    {
        return ResponseStatus.getEnumForValue(responseStatus);
    }

    public String getStatusDisplayText()
    {
        return statusDisplayText;
    }
}
