package com.brivitra.patientengagement.core.utilities;

import android.graphics.Color;

import com.brivitra.patientengagement.core.model.AdjustedLocalDate;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Create a standard Gson object that can be used across all WebServices.
 */
public class GsonUtil {
    /**
     * A new Gson is built on every call, and ListToMapAdapter calls this once per key and once per
     * value.
     */
    public static Gson getGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // The Date deserializer and serializer are registered separately so Dates are read in
        // either accepted format and always written in the /Date(ms)/ form.
        gsonBuilder.registerTypeAdapter(Date.class, new DateDeserializer());
        gsonBuilder.registerTypeAdapter(Date.class, new DateSerializer());
        gsonBuilder.registerTypeAdapter(AdjustedLocalDate.class, new AdjustedLocalDateDeserializer());
        gsonBuilder.disableHtmlEscaping();
        return gsonBuilder.create();
    }

    /**
     * Convert a String JsonElement into a Java Date object.  JsonElement can be in two formats (/Date(<ms>)/
     * or ISO 8601.
     *
     * @param dateValue The Json date element
     * @return The parsed Java Date
     */
    static Date getDateFromJson(JsonElement dateValue) {
        return getDateFromJsonElement(dateValue);
    }
    /**
     * Convert a String JsonElement into a Java Date object.  JsonElement can be in two formats (/Date(<ms>)/
     * or ISO 8601.
     *
     * @param dateValue The Json date element
     * @param appendOffset A flag for determining if the .Net Offset value is added to the date.
     * @return The parsed Java Date
     */
    static Date getDateFromJsonWithOffset(JsonElement dateValue, boolean appendOffset) {
        return getDateFromJsonElement(dateValue, appendOffset);
    }

    private static Date getDateFromJsonElement(JsonElement dateValue) {
        return getDateFromJsonElement(dateValue, false);
    }

    private static Date getDateFromJsonElement(JsonElement dateValue, boolean appendOffset) {
        // Accepts an optional backslash before each slash and an optional ±HHMM offset; for
        // example "/Date(1500000000000-0500)/" gives group1=1500000000000, group4=-05 and
        // group5=00.
        Matcher matcher = Pattern.compile("\\\\?/Date\\((([+-])?\\d+)(([+-]\\d{2})(\\d{2}))?\\)\\\\?/").matcher(dateValue.getAsJsonPrimitive().getAsString());
        if (matcher.matches()) {
            // replaceAll on the whole-string match returns just group 1, the signed milliseconds.
            long timeInMilliseconds = Long.valueOf(matcher.replaceAll("$1"));

            if (appendOffset) {
                String offsetHours = matcher.replaceAll("$4");
                String offsetMinutes = matcher.replaceAll("$5");
                // An absent offset group is replaced by an empty string
                if (!StringUtils.isNullOrWhiteSpace(offsetHours) && !StringUtils.isNullOrWhiteSpace(offsetMinutes)) {
                    int hours = Integer.parseInt(offsetHours);
                    int minutes = Integer.parseInt(offsetMinutes);
                    //If hours is negative, multiply minutes by -1 so it doesn't cancel the offset
                    int offsetSeconds = hours * 60 * 60 + (hours < 0 ? -1 : 1) * minutes * 60;
                    // The device offset is looked up at the parsed instant, so daylight saving
                    // time at that date is taken into account.
                    int deviceTimeZoneOffsetMilliseconds = Calendar.getInstance().getTimeZone().getOffset(
                            timeInMilliseconds);
                    // Adding the server offset and removing the device offset moves the value so
                    // the server's wall-clock time shows the same on the device.
                    timeInMilliseconds = timeInMilliseconds + offsetSeconds * 1000 - deviceTimeZoneOffsetMilliseconds;
                }
            }

            return new Date(timeInMilliseconds);
        } else {
            // Fallback ISO form with an offset like +0000; a value with a colon in the offset or
            // with fractional seconds fails to parse and ends up as a JsonParseException.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.ENGLISH);
            try {
                return simpleDateFormat.parse(dateValue.getAsString());
            }
            catch (ParseException e) {
                throw new JsonParseException(e);
            }
        }
    }

    private static class DateDeserializer implements JsonDeserializer<Date>
    {
        @Override
        public Date deserialize(JsonElement jsonElement, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return GsonUtil.getDateFromJson(jsonElement);
        }
    }

    private static class DateSerializer implements JsonSerializer<Date>
    {
        @Override
        public JsonElement serialize(Date dateValue, Type typeOfT, JsonSerializationContext context)
        {
            return new JsonPrimitive(String.format("/Date(%s)/", dateValue.getTime()));
        }
    }

    /**
     * JsonDeserializer for converting a Java Date to an AdjustedLocalDate object.  This takes into account any .Net offset for the serialized value.
     */
    private static class AdjustedLocalDateDeserializer implements JsonDeserializer<AdjustedLocalDate>
    {
        @Override
        public AdjustedLocalDate deserialize(JsonElement jsonElement, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
        {
            return new AdjustedLocalDate(GsonUtil.getDateFromJsonWithOffset(jsonElement, true));
        }
    }

    public static class ColorJsonAdapter implements JsonDeserializer<Integer> {
        /**
         * Accepts only "#RRGGBB" or "#AARRGGBB"; anything else throws IllegalArgumentException,
         * and an empty string throws at charAt(0).
         */
        private static int copyOfColor_parseColor(String hex) {
            if (hex.charAt(0) == '#') {
                long color = Long.parseLong(hex.substring(1), 16);
                // Six hex digits carry no alpha, so full opacity is ORed in; for example "#FF0000"
                // becomes 0xFFFF0000.
                if (hex.length() == 7) {
                    // Set the Alpha to 255
                    color |= 0x00000000ff000000;
                } else if (hex.length() != 9) {
                    throw new IllegalArgumentException("Unknown color");
                }
                // The cast keeps the low 32 bits, so colors with alpha of 0x80 or more come out
                // negative ints.
                return (int)color;
            }
            throw new IllegalArgumentException("Unknown color");
        }

        /**
         * Null or blank input returns 0, which is transparent black, rather than throwing.
         */
        public static int parseColorForUnitTest(String colorStr) {
            if(StringUtils.isNullOrWhiteSpace(colorStr))
                return 0;
            int color;
            try{
                color = Color.parseColor(colorStr);
            }
            catch(Exception ex){
                // If it is a runtime exception, try again with our own parser (as it is likely a MOCK issue that caused it),
                // If it is not a runtime exception, re-throw it
                if(ex instanceof RuntimeException){
                    color = copyOfColor_parseColor(colorStr);
                }
                else {
                    throw ex;
                }
            }
            return color;
        }

        @Override
        public Integer deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            
                return parseColorForUnitTest(json.getAsString());
            
        }
    }

    /**
     * Custom converter for transforming a Map<K,V> to and from a JSON array of key-value pair objects
     * @param <K> The key class
     * @param <V> The value class
     */
    public static class ListToMapAdapter<K,V> implements JsonDeserializer<Map<K,V>>, JsonSerializer<Map<K,V>>
    {
        /**
         * Get the property name for the Key object - defaults to "Key", but can be overwritten
         * @return The Key property name
         */
        public String getKeyName()
        {
            return "Key";
        }

        /**
         * Get the property name for the Value object - defaults to "Value", but can be overwritten
         * @return The Value property name
         */
        public String getValueName()
        {
            return "Value";
        }

        @Override
        public Map<K, V> deserialize(JsonElement jsonElement, Type typeOfT, JsonDeserializationContext context) throws JsonParseException
        {
            // Any non-array JSON gives null instead of an empty map.
            if (jsonElement instanceof JsonArray)
            {
                Map<K,V> map = new HashMap<>();
                JsonArray jArray = (JsonArray)jsonElement;
                for (JsonElement element : jArray)
                {
                    if (element instanceof JsonObject)
                    {
                        JsonObject object = (JsonObject)element;
                        JsonElement mapKey = object.get(this.getKeyName());
                        JsonElement mapValue = object.get(this.getValueName());
                        // Elements without both the key property and the value property are
                        // skipped silently; a duplicate key overwrites the earlier value.
                        if (mapKey != null && mapValue != null)
                        {
                            // This needs typeOfT to be a ParameterizedType; a raw Map type throws
                            // ClassCastException here.
                            Type[] typeArguments = ((ParameterizedType)typeOfT).getActualTypeArguments();
                            K key = getGson().fromJson(mapKey, typeArguments[0]);
                            V value = getGson().fromJson(mapValue, typeArguments[1]);
                            map.put(key, value);
                        }
                    }
                }

                return map;
            }

            return null;
        }

        @Override
        public JsonElement serialize(Map<K, V> src, Type typeOfSrc, JsonSerializationContext context)
        {
            JsonArray jsonArray = new JsonArray();

            // A null map is written as an empty array, which reads back as an empty map, not null.
            if (src != null)
            {
                for (K key : src.keySet())
                {
                    V value = src.get(key);
                    JsonObject jsonObject = new JsonObject();
                    jsonObject.add(this.getKeyName(), getGson().toJsonTree(key));
                    jsonObject.add(this.getValueName(), getGson().toJsonTree(value));
                    jsonArray.add(jsonObject);
                }
            }

            return jsonArray;
        }
    }
}
