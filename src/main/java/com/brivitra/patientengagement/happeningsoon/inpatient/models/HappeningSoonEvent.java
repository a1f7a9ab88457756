/*
 * One event in the inpatient happening-soon list, which Gson reads from JSON and which moves
 * between Android components as a Parcelable. The HappeningSoonItem methods turn it into display
 * values: an icon chosen by type, a title, day and time strings, and a creator line for user
 * events. Each time method first parses the ISO time string with DateUtil and falls back to the
 * plain Date field when that parse yields null. writeToParcel and the private Parcel constructor
 * must write and read the same eleven values in the same order.
 */
package com.brivitra.patientengagement.happeningsoon.inpatient.models;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.happeningsoon.R;
import com.brivitra.patientengagement.happeningsoon.interfaces.HappeningSoonItem;
import com.brivitra.patientengagement.happeningsoon.models.TimeSpanStyle;
import com.brivitra.patientengagement.happeningsoon.utilities.HappeningSoonTimeFormatter;
import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class HappeningSoonEvent implements HappeningSoonItem, Parcelable {

    /**
     * Reads the values in exactly the order writeToParcel writes them. Adding or moving a field in
     * one method but not the other shifts every later value.
     */
    private HappeningSoonEvent(Parcel in) {
        eventId = in.readString();
        displayName = in.readString();
        startDate = new Date(in.readLong());
        endDate = new Date(in.readLong());
        // writeToParcel writes a missing end date as 0, so 0 is read back as null; an end date at
        // the epoch itself also comes back as null.
        if (endDate.getTime() == 0) {
              endDate = null;
        }
        // Both enums are restored with valueOf, so the string that writeToParcel stores with
        // toString must equal the constant name.
        precision = TimeSpanStyle.valueOf(in.readString());
        type = EventType.valueOf(in.readString());
        startIsoTime = in.readString();
        endIsoTime = in.readString();
        creatingUser = in.readString();
        creatingUserName = in.readString();
        // The flag is stored as the string TRUE or FALSE, and any other string reads as false.
        isPtEditedEvent = "TRUE".equals(in.readString());
    }

    public static final Creator<HappeningSoonEvent> CREATOR = new Creator<HappeningSoonEvent>() {
        @Override
        public HappeningSoonEvent createFromParcel(Parcel in) {
            return new HappeningSoonEvent(in);
        }

        @Override
        public HappeningSoonEvent[] newArray(int size) {
            return new HappeningSoonEvent[size];
        }
    };

    @Override
    public Drawable getIcon(Context context) {
        // The guard below returns null when no case set a resource, instead of requesting resource
        // 0. Both appointment types share the schedule icon.
        int iconResource = 0;
        switch (type) {
            case APPOINTMENT:
            case HOV_APPOINTMENT:
                iconResource = R.drawable.event_schedule;
                break;
            case NURSING_TASK:
                iconResource = R.drawable.event_nursing;
                break;
            case SURGERY:
                iconResource = R.drawable.event_surgery;
                break;
            case MEDICATION_ADMINISTRATION:
                iconResource = R.drawable.event_medication;
                break;
            case USER_EVENT:
                iconResource = R.drawable.event_user;
                break;
        }
        if (iconResource > 0) {
            return ContextCompat.getDrawable(context, iconResource);
        }
        return null;
    }

    @Override
    public String getTitle(Context context) {
        // Medication events show a fixed medications label; every other type shows its
        // displayName.
        if (type == EventType.MEDICATION_ADMINISTRATION) {
            return context.getString(R.string.wp_happening_soon_medications);
        }
        else return getDisplayName();
    }

    @Override
    public String getSubtitle(Context context) {
        // Uses startDate when the ISO parse yields null, then formats the start at this event's
        // precision.
        Date date = DateUtil.getDateTimeWithTimeZoneFromServerDateFormat(startIsoTime);
        if (date == null) {
            date = startDate;
        }
        return HappeningSoonTimeFormatter.getTimeString(date, precision, context);
    }

    @Override
    public String getDayText(Context context) {
        Date date = DateUtil.getDateTimeWithTimeZoneFromServerDateFormat(startIsoTime);
        if (date == null) {
            date = startDate;
        }
        return HappeningSoonTimeFormatter.getRelativeDayString(date, context);
    }

    @Override
    public String getTimeText(Context context) {
        // These local names shadow the fields, so the fallbacks below need this.startDate and
        // this.endDate.
        Date startDate = DateUtil.getDateTimeWithTimeZoneFromServerDateFormat(startIsoTime);
        if (startDate == null) {
            startDate = this.startDate;
        }
        Date endDate = DateUtil.getDateTimeWithTimeZoneFromServerDateFormat(endIsoTime);
        if (endDate == null) {
            endDate = this.endDate;
        }
        // A span is shown only when an end exists and falls strictly after the start. With a null
        // end, or an end equal to or before the start, only the start time is shown; for example,
        // start 10:00 and end 10:00 give the start time alone.
        if (endDate != null && endDate.after(startDate)) {
            return HappeningSoonTimeFormatter.getTimeSpanString(startDate, endDate, precision, context);
        }
        else {
            return HappeningSoonTimeFormatter.getTimeString(startDate, precision, context);
        }
    }

    @Override
    public String getCreatorName(Context context) {
        // Only user events with a non-blank creating user get a creator line; every other event
        // returns null.
        if (type != EventType.USER_EVENT || StringUtils.isNullOrWhiteSpace(creatingUser)) {
            return null;
        }

        // Each lookup on the way to the logged-in person can yield null, and any null ends the
        // method with no creator line.
        IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (applicationComponentAPI == null) {
            return null;
        }
        UserContext userContext = applicationComponentAPI.getCurrentUserContext();
        if (userContext == null) {
            return null;
        }

        IPEPerson loggedInProxy = userContext.getUser();
        if (loggedInProxy == null) {
            return null;
        }
        else if (StringUtils.isEqual(loggedInProxy.getIdentifier(), creatingUser)) {
            // The creator is the logged-in person. isPtEditedEvent picks the last-modified string
            // over the created string, and neither string takes a name.
            return context.getString(isPtEditedEvent ? R.string.wp_happening_soon_user_event_last_modified_by_current_user : R.string.wp_happening_soon_user_event_created_by_current_user);
        }
        else if (!StringUtils.isNullOrWhiteSpace(creatingUserName)) {
            // Someone else made the event, and their name fills the string. With a blank name the
            // method falls through to null.
            return isPtEditedEvent ? context.getString(R.string.wp_happening_soon_user_event_last_modified_by_other_user, creatingUserName) : context.getString(R.string.wp_happening_soon_user_event_created_by_other_user, creatingUserName);
        }
        return null;

    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEventId() {
        return eventId;
    }
    public String getStartIsoTime(){ return startIsoTime; }
    public EventType getType() {
        return type;
    }
    public Date getStartDate() {
        return startDate;
    }
    public Date getEndDate()
    {
        return this.endDate;
    }
    public String getEndIsoTime() {
        return endIsoTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(eventId);
        dest.writeString(displayName);
        // startDate is always written. A missing end is written as 0, which the Parcel constructor
        // turns back into null.
        dest.writeLong(startDate.getTime());
        dest.writeLong(endDate != null ? endDate.getTime() : 0);
        dest.writeString(precision.toString());
        dest.writeString(type.toString());
        dest.writeString(startIsoTime);
        dest.writeString(endIsoTime);
        dest.writeString(this.creatingUser);
        dest.writeString(creatingUserName);
        dest.writeString(isPtEditedEvent ? "TRUE" : "FALSE");
    }

    @SerializedName("EventId")
    private String eventId;

    @SerializedName("DisplayName")
    private String displayName;

    @SerializedName("StartInstant")
    private Date startDate;

    @SerializedName("EndInstant")
    private Date endDate;

    @SerializedName("Precision")
    private TimeSpanStyle precision;

    @SerializedName("Type")
    private EventType type;

    /**
     * The display methods use these strings instead of startDate and endDate whenever DateUtil
     * parses them to a non-null Date.
     */
    @SerializedName("StartISOTime")
    private String startIsoTime;

    @SerializedName("EndISOTime")
    private String endIsoTime;

    @SerializedName("CreatingUser")
    private String creatingUser;

    @SerializedName("CreatingUserName")
    private String creatingUserName;

    @SerializedName("IsPtEditedEvent")
    private boolean isPtEditedEvent = false;

}
