package epic.mychart.android.library.googlefit;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.trackmyhealth.FlowsheetDataType;
import epic.mychart.android.library.trackmyhealth.FlowsheetReading;
import epic.mychart.android.library.trackmyhealth.FlowsheetReadingExternalSource;
import epic.mychart.android.library.utilities.DateUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class has the ability to generate a request for saving external flowsheet data.
 * To use this class, instantiate it with the readings and settings, then call the
 * buildRequestXml() method.
 */
public final class ExternalReadingsRequest {
    /**
     * The public constructor for this class. Takes a list of FlowsheetReadings and the data type
     * that they represent for batch saving.
     * @param userId The Id of the user for whom these values should be associated.
     * @param externalLinkId Identifying info of the GoogleFit device through which the readings
     *                       are coming.
     * @param dataType The one data type that all values in this request are of.
     * @param values The values fetched from GoogleFit that we want to save to our flowsheets.
     * @param wifiOnly Whether this user has enabled the setting to ONLY allow syncing data over
     *                 wifi.
     * @param enabledRowsValue Serial value to indicate which flowsheet rows user has enabled on the
     *                         phone that are not readily available to the server
     */
    public ExternalReadingsRequest(String userId, String externalLinkId, FlowsheetDataType dataType,
                                   List<FlowsheetReading> values, Map<Integer, Integer> typeValueMap,
                                   boolean wifiOnly, String enabledRowsValue, boolean isManualSync) {
        postValue = userId;
        linkedDeviceId = externalLinkId;
        useReadingDateType = false;
        type = dataType;
        // The given list and map are copied, so later changes by the caller do not alter this
        // request.
        rawReadings.clear();
        rawReadings.addAll(values);
        this.typeValueMap.clear();
        this.typeValueMap.putAll(typeValueMap);
        useWifi = wifiOnly;
        enabledRows = enabledRowsValue;
        this.isManualSync = isManualSync;
    }

    /**
     * The public constructor for this class. Takes a list of FlowsheetReadings.
     * Each reading must independently set its DataType.
     * @param userId The Id of the user for whom these values should be associated.
     * @param externalLinkId Identifying info of the GoogleFit device through which the readings
     *                       are coming.
     * @param values The values fetched from GoogleFit that we want to save to our flowsheets.
     * @param wifiOnly Whether this user has enabled the setting to ONLY allow syncing data over
     *                 wifi.
     * @param enabledRowsValue Serial value to indicate which flowsheet rows user has enabled on the
     *                         phone.
     */
    public ExternalReadingsRequest(String userId, String externalLinkId,
                                   List<FlowsheetReading> values, Map<Integer, Integer> typeValueMap,
                                   boolean wifiOnly, String enabledRowsValue, boolean isManualSync) {
        postValue = userId;
        linkedDeviceId = externalLinkId;
        useReadingDateType = true;
        type = FlowsheetDataType.UNKNOWN;
        rawReadings.clear();
        rawReadings.addAll(values);
        this.typeValueMap.clear();
        this.typeValueMap.putAll(typeValueMap);
        useWifi = wifiOnly;
        enabledRows = enabledRowsValue;
        this.isManualSync = isManualSync;
    }

    /**
     * Builds the xml string value for representing the information necessary for adding external
     * readings based on the user and the readings set for this object.
     * @return The xml string that should represent the request. Returns an empty string instead of
     * null if it is unable to build the full request.
     */
    String buildRequestXml() throws IOException {
        // Without a user, a device id or any readings, no request is built. Callers get an empty
        // string, never null.
        if (StringUtils.isNullOrWhiteSpace(postValue) ||
                StringUtils.isNullOrWhiteSpace(linkedDeviceId) || rawReadings.isEmpty()) {
            return "";
        }
        final StringBuilder xmlBuilder = new StringBuilder();
        xmlBuilder.append("<AddExternalReadingsRequest xmlns=\"urn:Epic-com:MyChartMobile.2014.Services\"");
        xmlBuilder.append(" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\">");
        xmlBuilder.append("<ExternalLinkID>");
        xmlBuilder.append(escapeXml(linkedDeviceId));
        xmlBuilder.append("</ExternalLinkID>");
        // In the per-reading type mode the top-level row type is left empty, and each reading
        // carries its own DataType below instead.
        String rowTypeVal = useReadingDateType ? "" : Integer.toString(type.getValue());
        xmlBuilder.append("<RowDataType>");
        xmlBuilder.append(rowTypeVal);
        xmlBuilder.append("</RowDataType>");
        xmlBuilder.append("<Readings>");
        for (FlowsheetReading reading : rawReadings) {
            // Unsupported readings are dropped silently. If every reading is unsupported, the
            // request is still built, with an empty Readings element.
            if (!reading.isSupported()) {
                // Cannot send unsupported data types.
                continue;
            }
            xmlBuilder.append("<NewFlowsheetReading>");
            xmlBuilder.append("<RowID/>");
            xmlBuilder.append("<StringValue/>");
            // The value type defaults to 0 when the map has no entry. In per-reading mode the key
            // is the reading's own type; otherwise it is the request's single type.
            int valueType = 0;
            if (useReadingDateType) {
                if (typeValueMap.containsKey(reading.getDataType())) {
                    valueType = typeValueMap.get(reading.getDataType());
                }
            } else if (typeValueMap.containsKey(type.getValue())) {
                valueType = typeValueMap.get(type.getValue());
            }
            String value = reading.getFormattedValue(false, valueType);
            xmlBuilder.append("<NumericValue>");
            xmlBuilder.append(value);
            xmlBuilder.append("</NumericValue>");
            xmlBuilder.append("<CustomListValue/>");
            xmlBuilder.append("<InstantTaken>");
            xmlBuilder.append(DateUtil.formatDate(null, reading.getDate(), DateUtil.DateFormatType.SERVER));
            xmlBuilder.append("</InstantTaken>");
            xmlBuilder.append("<OriginalInstantTaken/>");
            xmlBuilder.append("<IsEdited>");
            xmlBuilder.append("false");
            xmlBuilder.append("</IsEdited>");
            xmlBuilder.append("<Line i:nil=\"true\"></Line>");
            xmlBuilder.append("<StrictMetadata>");
            xmlBuilder.append("<KeyValueOfstringstring xmlns=\"http://schemas.microsoft.com/2003/10/Serialization/Arrays\">");
            xmlBuilder.append("<Key>1</Key>");
            xmlBuilder.append("<Value>");
            // The user id is escaped because it is placed inside element text. Unescaped '&' or
            // '<' characters would make the request XML malformed.
            xmlBuilder.append(escapeXml(postValue));
            xmlBuilder.append("</Value>");
            xmlBuilder.append("</KeyValueOfstringstring>");
            xmlBuilder.append("</StrictMetadata>");

            xmlBuilder.append("<LooseMetadata>");
            xmlBuilder.append("<KeyValueOfstringstring xmlns=\"http://schemas.microsoft.com/2003/10/Serialization/Arrays\">");
            xmlBuilder.append("<Key>SourceName</Key><Value>");
            xmlBuilder.append("Google Fit");
            xmlBuilder.append("</Value>");
            xmlBuilder.append("</KeyValueOfstringstring>");
            xmlBuilder.append("<KeyValueOfstringstring xmlns=\"http://schemas.microsoft.com/2003/10/Serialization/Arrays\">");
            xmlBuilder.append("<Key>NetworkType</Key><Value>");
            xmlBuilder.append(useWifi ? "WiFi Only" : "WiFi and Cellular");
            xmlBuilder.append("</Value>");
            xmlBuilder.append("</KeyValueOfstringstring>");
            xmlBuilder.append("<KeyValueOfstringstring xmlns=\"http://schemas.microsoft.com/2003/10/Serialization/Arrays\">");
            xmlBuilder.append("<Key>EnabledRows</Key><Value>");
            xmlBuilder.append(escapeXml(enabledRows));
            xmlBuilder.append("</Value>");
            xmlBuilder.append("</KeyValueOfstringstring>");
            // OriginalSource is written only when the reading has a non-blank source, so the key
            // is absent rather than empty.
            if (!StringUtils.isNullOrWhiteSpace(reading.getOriginalSource())) {
                xmlBuilder.append("<KeyValueOfstringstring xmlns=\"http://schemas.microsoft.com/2003/10/Serialization/Arrays\">");
                xmlBuilder.append("<Key>OriginalSource</Key><Value>");
                xmlBuilder.append(escapeXml(reading.getOriginalSource()));
                xmlBuilder.append("</Value>");
                xmlBuilder.append("</KeyValueOfstringstring>");
            }
            xmlBuilder.append("</LooseMetadata>");

            xmlBuilder.append("<ExternalSource>");
            xmlBuilder.append(FlowsheetReadingExternalSource.GOOGLE_FIT.getValue());
            xmlBuilder.append("</ExternalSource>");
            // This stays empty in single-type mode, where RowDataType above already carries the
            // type.
            String readingDateType = "";
            if (useReadingDateType) {
                readingDateType = Integer.toString(reading.getDataType());
            }
            xmlBuilder.append("<DataType>");
            xmlBuilder.append(readingDateType);
            xmlBuilder.append("</DataType>");
            xmlBuilder.append("</NewFlowsheetReading>");
        }
        xmlBuilder.append("</Readings>");
        xmlBuilder.append("<DevicePlatform>");
        xmlBuilder.append(DEVICE_TYPE);
        xmlBuilder.append("</DevicePlatform>");
        xmlBuilder.append("<IsManualSync>");
        xmlBuilder.append(Boolean.toString(isManualSync));
        xmlBuilder.append("</IsManualSync>");
        xmlBuilder.append("</AddExternalReadingsRequest>");
        return xmlBuilder.toString();
    }

    /**
     * Encodes the XML special characters of a text value placed inside an element.
     * @param text The text value to encode.
     * @return The encoded text, or null if the given text is null.
     */
    private static String escapeXml(String text) {
        // Null passes through unchanged. StringBuilder.append(null) would then write the text
        // "null", for example when enabledRows is null.
        if (text == null) {
            return null;
        }
        // For example, "a&b" becomes "a&amp;b". Each of the five XML special characters is
        // replaced by its entity, and all other characters are copied as is.
        final StringBuilder escaped = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&':
                    escaped.append("&amp;");
                    break;
                case '<':
                    escaped.append("&lt;");
                    break;
                case '>':
                    escaped.append("&gt;");
                    break;
                case '"':
                    escaped.append("&quot;");
                    break;
                case '\'':
                    escaped.append("&apos;");
                    break;
                default:
                    escaped.append(c);
            }
        }
        return escaped.toString();
    }

    // Device platform value sent with the request.
    private static final String DEVICE_TYPE = "4";

    private final String postValue;
    private final String linkedDeviceId;
    private final FlowsheetDataType type;
    private final boolean useReadingDateType;
    private final List<FlowsheetReading> rawReadings = new ArrayList<>();
    private final HashMap<Integer, Integer> typeValueMap= new HashMap<>();
    private final boolean useWifi;
    private final String enabledRows;
    private final boolean isManualSync;
}
