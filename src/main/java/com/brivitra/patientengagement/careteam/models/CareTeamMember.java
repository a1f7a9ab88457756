/*
 * A care team member model that Gson fills from JSON and that Android passes between components as
 * a Parcelable, on top of the provider fields in ProviderBase. Its parcel layout adds this class's
 * fields after the base fields. A null time frame is written as -1 and a null date as
 * Long.MIN_VALUE, and the reading constructor must take the fields back in exactly the order
 * writeToParcel writes them. The time frame decides whether the member counts as current, which
 * drives the display color and the membership sentence. The text methods switch to proxy wording
 * when the session patient has a nickname that is not blank.
 */
package com.brivitra.patientengagement.careteam.models;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.brivitra.patientengagement.careteam.R;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Date;

public class CareTeamMember extends ProviderBase{

    /**
     * Hex color without the leading '#', which getDisplayColor adds before parsing.
     */
    @SerializedName("BackgroundColor")
    private final String backgroundColor;

    /**
     * Role names that getRolesText joins after the attending label.
     */
    @SerializedName("Roles")
    private final String[] roles;

    @SerializedName("IsAdmitting")
    private final boolean isAdmitting;

    @SerializedName("IsAttending")
    private final boolean isAttending;

    /**
     * A null value counts as current in isCurrent.
     */
    @SerializedName("TimeFrame")
    private TimeFrame timeFrame;

    /**
     * When the membership started; used for the "member since" text and, in subclasses, for the
     * recency sort.
     */
    @SerializedName("StartInstant")
    private final Date startInstant;

    /**
     * Last time the member was recorded in the room; null means getLastInRoomDescription returns
     * null.
     */
    @SerializedName("LastInRoom")
    private final Date lastInRoom;

    /**
     * Rebuilds a member from the layout written by writeToParcel.
     */
    public static final Creator<CareTeamMember> CREATOR = new Creator<CareTeamMember>() {
        @Override
        public CareTeamMember createFromParcel(Parcel in) {
            return new CareTeamMember(in);
        }

        @Override
        public CareTeamMember[] newArray(int size) {
            return new CareTeamMember[size];
        }
    };


    /**
     * Reads the base fields first, then these in write order; reading out of order would shift
     * every later field.
     */
    CareTeamMember(Parcel in) {
        super(in);
        backgroundColor = in.readString();
        roles = in.createStringArray();
        isAdmitting = in.readByte() != 0;
        isAttending = in.readByte() != 0;
        int timeFrameOrdinal = in.readInt();
        // Maps the ordinal back through TimeFrame.values(), so reordering the enum constants would
        // change what an already written parcel decodes to.
        timeFrame = timeFrameOrdinal == -1 ? null : TimeFrame.values()[timeFrameOrdinal];
        long scheduledInstantMillis = in.readLong();
        startInstant = scheduledInstantMillis == Long.MIN_VALUE ? null : new Date(scheduledInstantMillis);
        long lastInRoomMillis = in.readLong();
        lastInRoom = lastInRoomMillis != Long.MIN_VALUE ? new Date(lastInRoomMillis) : null;
    }

    /**
     * Returns null when there is no last-in-room time. Otherwise it picks today, yesterday or
     * dated wording, each with the short hours-minutes time, and uses the proxy variant with the
     * nickname when one applies.
     */
    public String getLastInRoomDescription(Context context, PatientContext patientContext) {
        if (lastInRoom == null) {
            return null;
        }

        boolean usesNickName = false;
        String nickName = null;
        // Proxy wording needs a patient whose nickname is not blank; otherwise the generic strings
        // are used.
        if (patientContext.isPatientProxy() && patientContext.getPatient() != null) {
            nickName = patientContext.getPatient().getNickname();
            usesNickName = !StringUtils.isNullOrWhiteSpace(nickName);
        }

        String timeString = DateUtil.getDateString(lastInRoom, DateUtil.DateFormatStyle.SHORT_HOURS_MINUTES);
        // Checked against the device's current day.
        if (DateUtils.isToday(lastInRoom.getTime())) {
            if (usesNickName) {
                return context.getString(R.string.wp_care_team_bio_last_in_room_today_proxy, nickName, timeString);
            }
            return context.getString(R.string.wp_care_team_bio_last_in_room_today, timeString);
        } else if (DateUtil.isDateYesterday(lastInRoom)) {
            if (usesNickName) {
                return context.getString(R.string.wp_care_team_bio_last_in_room_yesterday_proxy, nickName, timeString);
            }
            return context.getString(R.string.wp_care_team_bio_last_in_room_yesterday, timeString);
        }
        // Reached for any time that is neither today nor yesterday, including later dates;
        // formatDate leaves out the year for dates in the current year.
        String dateString = formatDate(lastInRoom);
        if (usesNickName) {
            return context.getString(R.string.wp_care_team_bio_last_in_room_date_proxy, nickName, dateString, timeString);
        }
        return context.getString(R.string.wp_care_team_bio_last_in_room_date, dateString, timeString);
    }

    /**
     * Builds the roles line from the attending label if the member is attending, then the roles
     * joined by the organization's primary list separator. For example, an attending member with
     * roles Nurse and Resident and no organization separator gives the attending label followed by
     * ", Nurse, Resident". The admitting label is used only when nothing else was produced, and
     * the result is "" when nothing applies.
     */
    public String getRolesText(Context context){
        String rolesText = "";

        if(isAttending){
            rolesText += context.getResources().getString(R.string.wp_care_team_roles_attending);
        }

        if(roles != null && roles.length > 0){
            String separator = null;
            if (ContextProvider.get().getContext() != null && ContextProvider.get().getContext().getOrganization() != null) {
                separator = ContextProvider.get().getContext().getOrganization().getCustomString(context, IPEOrganization.OrganizationCustomString.LIST_SEPARATOR_PRIMARY);
            }
            // A missing separator, or one made only of whitespace, is replaced by ", ".
            if (StringUtils.isNullOrWhiteSpace(separator)){
                separator = ", ";
            }
            // The separator goes in only when the attending label already put text in front.
            if (!StringUtils.isNullOrWhiteSpace(rolesText)) {
                rolesText += separator;
            }
            rolesText += TextUtils.join(separator, roles);
        }

        if (StringUtils.isNullOrWhiteSpace(rolesText) && isAdmitting) {
            rolesText = context.getResources().getString(R.string.wp_care_team_roles_admitting);
        }
        return rolesText;
    }

    /**
     * Members who are not current and were never in the room get the subtle text color. Everyone
     * else gets their background color, or black when none is set. For example, "1A2B3C" is parsed
     * as "#1A2B3C"; a value Color.parseColor cannot read makes it throw IllegalArgumentException.
     */
    public int getDisplayColor(Context context){
        if(!isCurrent() && getLastInRoom() == null){
            return context.getResources().getColor(R.color.wp_SlightlySubtleTextColor);
        }

        if(!StringUtils.isNullOrWhiteSpace(backgroundColor)){
            return Color.parseColor("#" + backgroundColor);
        }else{
            return context.getResources().getColor(R.color.wp_Black);
        }
    }

    public Date getLastInRoom(){
        return lastInRoom;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    Date getStartInstant(){return startInstant;}

    /**
     * A null time frame counts as current, so members without one display like current members.
     */
    public boolean isCurrent(){
        return timeFrame == null || timeFrame == TimeFrame.Current;
    }

    /**
     * Care team member provider IDs are never encrypted.
     * @return Whether the provider ID is encrypted.
     */
    @Override
    public boolean isProviderIdEncrypted() {
        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(backgroundColor);
        dest.writeStringArray(roles);
        dest.writeByte(isAdmitting ? (byte) 1 : 0);
        dest.writeByte(isAttending ? (byte) 1 : 0);
        dest.writeInt(timeFrame == null ? -1 : timeFrame.ordinal());
        dest.writeLong(startInstant == null ? Long.MIN_VALUE : startInstant.getTime());
        dest.writeLong(lastInRoom != null ? lastInRoom.getTime() : Long.MIN_VALUE);
    }

    /**
     * Copies field references, so the roles array and the dates are shared with the source, not
     * duplicated.
     */
    CareTeamMember(CareTeamMember other){
        super(other);

        this.backgroundColor = other.backgroundColor;
        this.roles = other.roles;
        this.isAdmitting = other.isAdmitting;
        this.isAttending = other.isAttending;
        this.timeFrame = other.timeFrame;
        this.startInstant = other.startInstant;
        this.lastInRoom = other.lastInRoom;
    }

    /**
     * Compares calendar years in the device's default time zone.
     */
    private boolean isSameYear(Date date) {
        Calendar now = Calendar.getInstance();
        Calendar dateCal = Calendar.getInstance();
        dateCal.setTime(date);
        return dateCal.get(Calendar.YEAR) == now.get(Calendar.YEAR);
    }

    private String formatDate(Date date) {
        // Dates in the current year leave out the year.
        DateUtil.DateFormatStyle style = isSameYear(date) ? DateUtil.DateFormatStyle.LONG_MONTH_DATE : DateUtil.DateFormatStyle.LONG_MONTH_DATE_YEAR;
        return DateUtil.getDateString(date, style);
    }

    /**
     * Any time frame other than current, including future, gives the past-member sentence before
     * the start date is checked. A current member with no start time gives null.
     */
    public String getMembershipText(Context context, PatientContext patientContext) {

        boolean usesNickName = false;
        String nickName = null;
        if (patientContext.isPatientProxy() && patientContext.getPatient() != null) {
            nickName = patientContext.getPatient().getNickname();
            usesNickName = !StringUtils.isNullOrWhiteSpace(nickName);
        }

        if (!isCurrent()) {
            if (usesNickName) {
                return context.getResources().getString(R.string.wp_care_team_bio_member_past_proxy, nickName);
            }
            return context.getResources().getString(R.string.wp_care_team_bio_member_past);
        }
        if (startInstant == null) {
            return null;
        }
        if (DateUtils.isToday(startInstant.getTime())) {
            if (usesNickName) {
                return context.getResources().getString(R.string.wp_care_team_bio_member_today_proxy, nickName);
            }
            return context.getResources().getString(R.string.wp_care_team_bio_member_today);
        }
        String dateString = formatDate(startInstant);
        if (usesNickName) {
            // Here the date comes before the nickname in the format arguments; the order must
            // match the placeholders in the string resource.
            return context.getResources().getString(R.string.wp_care_team_bio_member_since_proxy, dateString, nickName);
        }
        return context.getResources().getString(R.string.wp_care_team_bio_member_since, dateString);
    }

    /**
     * Serialized as the strings "0", "1" and "2", but the parcel stores the ordinal, so the
     * declaration order must not change.
     */
    private enum TimeFrame{
        @SerializedName("0")
        Past,

        @SerializedName("1")
        Current,

        @SerializedName("2")
        Future

    }

}
