/*
 * Represents one encounter to the core session layer through IPEEncounter; Gson deserializes it
 * from JSON, and it is passed between components as a Parcelable. Its NowContext drives the
 * display text: the start and end date strings, short description, welcome greeting and welcome
 * header all delegate to it. When the NowContext is missing, these fall back to empty text or
 * null, and the icon falls back to 0. The feature list is read through a custom list adapter that
 * drops features without an activity, so every feature read from JSON has one. Reasons and
 * features are returned as the stored lists themselves.
 */
package com.brivitra.patientengagement.mychartnow.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.alerts.IPEAlert;
import com.brivitra.patientengagement.core.alerts.IPEEncounterAlert;
import com.brivitra.patientengagement.core.session.IPEEncounter;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.annotation.UrlType;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class NowEncounter implements IPEEncounter, Parcelable {

    public static final Creator<NowEncounter> CREATOR = new Creator<NowEncounter>() {
        @Override
        public NowEncounter createFromParcel(Parcel in) {
            return new NowEncounter(in);
        }

        @Override
        public NowEncounter[] newArray(int size) {
            return new NowEncounter[size];
        }
    };

    @SerializedName("NowContextID")
    private NowContext contextType;
    @SerializedName("ContactSerialNumber")
    private String contactSerialNumber;
    @SerializedName("DepartmentName")
    private String departmentName;
    @SerializedName("LocationName")
    private String locationName;
    @SerializedName("StartInstant")
    private Date startDate;
    @SerializedName("EndInstant")
    private Date endDate;
    @SerializedName("EncounterReasons")
    private ArrayList<EncounterReason> encounterReasons;
    /**
     * Gson reads and writes this field through FeatureAdapterFactory instead of its default list
     * handling.
     */
    @SerializedName("Features")
    @JsonAdapter(FeatureAdapterFactory.class)
    private ArrayList<EncounterFeature> features;
    @SerializedName("EncounterURI")
    private String encounterUri;
    @SerializedName("UniqueContactIdentifier")
    private String uniqueContactIdentifier;

    /**
     * Reads the feature list, skipping features without a recognized activity.
     */
    class FeatureAdapterFactory implements TypeAdapterFactory
    {
        /**
         * Wraps Gson's own EncounterFeature adapter, so each element is read normally and only the
         * filtering is added; writing passes every element through unchanged.
         */
        private TypeAdapter<ArrayList<EncounterFeature>> createListAdapter(final TypeAdapter<EncounterFeature> gsonListItemAdapter) {
            return new TypeAdapter<ArrayList<EncounterFeature>>()
            {
                public ArrayList<EncounterFeature> read(JsonReader jsonReader)
                        throws IOException
                {
                    // A JSON null for the whole list is consumed and yields a null list rather
                    // than an empty one.
                    if (jsonReader.peek() == com.google.gson.stream.JsonToken.NULL)
                    {
                        jsonReader.nextNull();
                        return null;
                    }
                    ArrayList<EncounterFeature> retVal = new ArrayList<>();
                    jsonReader.beginArray();

                    while (jsonReader.hasNext())
                    {
                        EncounterFeature value = gsonListItemAdapter.read(jsonReader);
                        // Elements that read as null or whose activity is null are dropped. For
                        // example, an array of three features in which one has no activity gives a
                        // list of two.
                        if (value != null && value.getActivity() != null) {
                            retVal.add(value);
                        }
                    }
                    jsonReader.endArray();
                    return retVal;
                }

                public void write(JsonWriter jsonWriter, ArrayList<EncounterFeature> jsonWriters)
                        throws IOException
                {
                    if (jsonWriters == null)
                    {
                        jsonWriter.nullValue();
                        return;
                    }
                    jsonWriter.beginArray();
                    for (EncounterFeature jsonWriter1 : jsonWriters) {
                        gsonListItemAdapter.write(jsonWriter, jsonWriter1);

                    }
                    jsonWriter.endArray();
                }
            };
        }

        /**
         * Returns an adapter only for ArrayList<EncounterFeature>; for any other type, including a
         * raw ArrayList without type arguments, it returns null.
         */
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type)
        {
            TypeAdapter<ArrayList<EncounterFeature>> retAdapter = null;

            Type elemType = type.getType();
            if ((type.getRawType() == ArrayList.class) && (elemType instanceof ParameterizedType))
            {
                Type[] types = ((ParameterizedType)elemType).getActualTypeArguments();
                if (types[0] == TypeToken.get(EncounterFeature.class).getType()) {
                    retAdapter = createListAdapter(gson.getAdapter(EncounterFeature.class));
                }
            }
            return (TypeAdapter<T>) retAdapter;
        }
    }

    /**
     * Empty text unless the end date, the context type and the Context are all present; NowContext
     * does the formatting.
     */
    public CharSequence getEndDateText(Context context) {
        CharSequence endText;
        if(endDate == null) {
            endText = "";
        } else {
            if(contextType != null && context != null) {
                endText = contextType.getEndDateString(context, endDate);
            } else {
                endText = "";
            }
        }
        return endText;
    }

    /**
     * Follows the same rules as getEndDateText, using the start date.
     */
    public CharSequence getStartDateText(Context context) {
        CharSequence startText;
        if(startDate == null) {
            startText = "";
        } else {
            if(contextType != null && context != null) {
                startText = contextType.getStartDateString(context, startDate);
            } else {
                startText = "";
            }
        }
        return startText;

    }

    public int getIconResId() {
        return contextType != null ? contextType.getIcon() : 0;
    }

    public String getLocationName() {
        return locationName;
    }

    /**
     * Reads fields in writeToParcel's order. A value of -1 marks a null context type and
     * Long.MIN_VALUE marks a null date, so a date whose time is exactly Long.MIN_VALUE also comes
     * back as null.
     */
    private NowEncounter(Parcel in) {
        int tmpContextType = in.readInt();
        contextType = tmpContextType == -1 ? null : NowContext.values()[tmpContextType];
        contactSerialNumber = in.readString();
        departmentName = in.readString();
        locationName = in.readString();

        long tmpStartDate = in.readLong();
        startDate = tmpStartDate == Long.MIN_VALUE ? null : new Date(tmpStartDate);

        long tmpEndDate = in.readLong();
        endDate = tmpEndDate == Long.MIN_VALUE ? null : new Date(tmpEndDate);

        // writeTypedList and createTypedArrayList carry a null list as null, so null reason and
        // feature lists survive the round trip.
        encounterReasons = in.createTypedArrayList(EncounterReason.CREATOR);
        features = in.createTypedArrayList(EncounterFeature.CREATOR);
        encounterUri = in.readString();
        uniqueContactIdentifier = in.readString();
    }

    NowEncounter() {}

    @Override
    public int describeContents() {
        return 0;
    }

    public NowContext getContextType() {
        return contextType;
    }

    /**
     * Needs a non-null patient. Returns a new list holding every alert of the patient that is an
     * IPEEncounterAlert, without matching the alerts against this encounter.
     */
    @Override
    public List<IPEEncounterAlert> getAlerts(IPEPatient patient) {
        ArrayList<IPEEncounterAlert> encounterAlerts = new ArrayList<>();

        for(IPEAlert alert: patient.getAlerts()) {
            if(alert instanceof IPEEncounterAlert) {
                encounterAlerts.add(((IPEEncounterAlert)alert));
            }
        }

        return encounterAlerts;
    }

    @Override
    public String getIdentifier() {
        return contactSerialNumber;
    }

    @Override
    public String getNowContext() {
        return NowContext.getStringFromValue(contextType);
    }

    @Override
    public String getUniversalIdentifier() {
        return uniqueContactIdentifier;
    }

    /**
     * Returns the encounter URI for every urlType.
     */
    @Override
    public String getWebServiceUrl(UrlType urlType) {
        return encounterUri;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the enum's ordinal, so reading relies on NowContext keeping the same constant
        // order in the reading process.
        dest.writeInt(contextType == null ? -1 : contextType.ordinal());
        dest.writeString(contactSerialNumber);
        dest.writeString(departmentName);
        dest.writeString(locationName);
        // Null dates are written as Long.MIN_VALUE, because a long slot cannot hold null.
        dest.writeLong(startDate == null ? Long.MIN_VALUE : startDate.getTime());
        dest.writeLong(endDate == null ? Long.MIN_VALUE : endDate.getTime());
        dest.writeTypedList(encounterReasons);
        dest.writeTypedList(features);
        dest.writeString(encounterUri);
        dest.writeString(uniqueContactIdentifier);
    }

    /**
     * Unlike the welcome methods, a missing context type gives empty text rather than null; the
     * Context is passed on without a null check.
     */
    public CharSequence getShortDescription(Context context, PatientContext patientContext) {
        if(contextType != null) {
            return contextType.getShortDescription(context, patientContext);
        } else {
            return "";
        }
    }

    /**
     * The default welcome greeting for an object
     * @param context the current context of the app
     * @return The welcome greeting to display for the object
     */
    public CharSequence getWelcomeGreeting(Context context, PatientContext patientContext) {
        // Passes this encounter to NowContext along with both contexts; the result is null when
        // there is no context type.
        return contextType == null ? null : contextType.getWelcomeGreeting(context, patientContext, this);
    }

    /**
     * The default welcome header for an object
     * @param context the current context of the app
     * @return the welcome header to display
     */
    public CharSequence getWelcomeHeader(Context context, PatientContext patientContext) {
        return contextType == null ? null : contextType.getWelcomeHeader(context, patientContext, this);
    }

    public ArrayList<EncounterReason> getEncounterReasons() {
        return encounterReasons;
    }

    public ArrayList<EncounterFeature> getFeatures() {
        return features;
    }
}
