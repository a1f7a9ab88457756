/*
 * Holds one patient record the signed-in user may open, built either from an entry of the login's
 * patient list or from the authenticate response for the user's own record, and passed between
 * screens as a Parcelable. Account id, names, flags and attributes are fixed at construction,
 * while nickname, colour index, photo and now-context id change through the update and set
 * methods. getPhoto finds the picture lazily in a fixed order (device URI, then the server's
 * Base64, then drawn initials) and caches the decoded bitmap. getColor maps the colour index onto
 * the session server's branded person colours.
 */
package epic.mychart.android.library.general;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.brivitra.patientengagement.core.alerts.IPEAlert;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.core.webservice.annotation.UrlType;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import epic.mychart.android.library.R;
import epic.mychart.android.library.alerts.PatientAlertCache;
import epic.mychart.android.library.api.interfaces.IWPPatient;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.prelogin.WebServer;
import epic.mychart.android.library.utilities.Session;

/**
 * A patient whose record the signed-in user can open: the user's own record or one they have proxy
 * access to. The index is the patient's place in the session's list, -1 for the user's own record
 * read from the user.
 */
public class PatientAccess implements IWPPatient, Parcelable {

    private final int patientIndex;
    private final String accountId;
    private final String name;
    private String nickname;
    private int colorIndex;
    /**
     * Base64 image from the server; getPhoto decodes it only when no photo was read from photoUri.
     */
    private final String photoBase64;
    private final boolean admitted;
    private final boolean inED;
    /**
     * Null until setNowContextId is called; carried through the parcel.
     */
    private String nowContextId;
    /**
     * Both public constructors set this to null.
     */
    private final String webServicesUrl;
    /**
     * Security points checked by hasSecurityPoint with an exact, case-sensitive match.
     */
    private final List<String> patientAttributes;
    /**
     * Cache of the decoded photo; being transient and not parcelled, it is rebuilt by getPhoto
     * after unparcelling, and setPhotoUri clears it.
     */
    private transient Bitmap photo;
    private Uri photoUri;
    /**
     * Starts as ACTIVE; besides this default, only the parcel constructor assigns it.
     */
    private AccessStatus accessStatus = AccessStatus.ACTIVE;
    // The login's list gives no end date, refusing programs or preferred flag: none, by default.
    private Date expirationDate;
    private final List<String> programs = new ArrayList<>();
    private boolean preferred;

    /**
     * A patient of the login's list, at the given place.
     */
    public PatientAccess(com.brivitra.patientengagement.authentication.login.models.PatientAccess access, int index) {
        patientIndex = index;
        accountId = access.getAccountID();
        // A null or whitespace-only name falls back to the legal name, and a blank display name
        // then falls back to that resolved name, so both blank gives the legal name twice.
        name = StringUtils.isNullOrWhiteSpace(access.getName()) ? access.getLegalName() : access.getName();
        nickname = StringUtils.isNullOrWhiteSpace(access.getDisplayName()) ? name : access.getDisplayName();
        colorIndex = access.getColorIndex();
        photoBase64 = access.getPhotoBase64();
        admitted = access.isAdmitted();
        inED = access.isInED();
        webServicesUrl = null;
        // Either the feature information or its enabled list may be null, giving an empty list;
        // otherwise the list is copied into a new ArrayList.
        patientAttributes = access.getFeatureInformation() == null || access.getFeatureInformation().getEnabledFeatures() == null
                ? new ArrayList<String>() : new ArrayList<>(access.getFeatureInformation().getEnabledFeatures());
    }

    /**
     * The signed-in user's own record.
     */
    public PatientAccess(AuthenticateResponse user) {
        // -1 marks the user's own record rather than a place in the list.
        patientIndex = -1;
        // A null user gives empty strings and an empty attribute list; colorIndex stays 0, which
        // getColor maps to the first person colour.
        accountId = user == null ? "" : user.getAccountId();
        name = user == null ? "" : user.getName();
        nickname = user == null ? "" : user.getNickname();
        photoBase64 = null;
        admitted = false;
        inED = false;
        webServicesUrl = null;
        patientAttributes = user == null ? new ArrayList<String>() : user.getPersonAttributes();
    }

    public static final Parcelable.Creator<PatientAccess> CREATOR = new Parcelable.Creator<PatientAccess>() {
        @Override
        public PatientAccess createFromParcel(Parcel in) {
            return new PatientAccess(in);
        }

        @Override
        public PatientAccess[] newArray(int size) {
            return new PatientAccess[size];
        }
    };

    /**
     * Read back in the order writeToParcel writes; the decoded photo is not carried.
     */
    protected PatientAccess(Parcel in) {
        // Fields must be read in exactly the order writeToParcel writes them; changing one side
        // alone misaligns every later field.
        patientIndex = in.readInt();
        accountId = in.readString();
        name = in.readString();
        nickname = in.readString();
        colorIndex = in.readInt();
        photoBase64 = in.readString();
        // Booleans travel as bytes, any non-zero byte meaning true.
        admitted = in.readByte() != 0;
        inED = in.readByte() != 0;
        nowContextId = in.readString();
        webServicesUrl = in.readString();
        patientAttributes = in.createStringArrayList();
        photoUri = in.readParcelable(Uri.class.getClassLoader());
        // The status travels as its constant name, so renaming a constant changes what is written
        // and what valueOf accepts.
        accessStatus = AccessStatus.valueOf(in.readString());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(patientIndex);
        dest.writeString(accountId);
        dest.writeString(name);
        dest.writeString(nickname);
        dest.writeInt(colorIndex);
        dest.writeString(photoBase64);
        dest.writeByte((byte) (admitted ? 1 : 0));
        dest.writeByte((byte) (inED ? 1 : 0));
        dest.writeString(nowContextId);
        dest.writeString(webServicesUrl);
        dest.writeStringList(patientAttributes);
        dest.writeParcelable(photoUri, flags);
        // name() pairs with AccessStatus.valueOf in the parcel constructor.
        dest.writeString(accessStatus.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Whether the user's access to this patient's record is active, ending soon or refused.
     */
    public AccessStatus getAccessStatus() {
        return accessStatus;
    }

    public boolean isRefused() {
        return accessStatus == AccessStatus.REFUSED;
    }

    /**
     * The programs through which the access was refused; empty when none is named.
     */
    public List<String> getPrograms() {
        return programs;
    }

    /**
     * The day the user's access ends, in the device's date format; empty when it has no end.
     */
    public String getExpirationDateString(Context context) {
        // Uses the device's medium date format for its locale.
        return expirationDate == null ? "" : android.text.format.DateFormat.getMediumDateFormat(context).format(expirationDate);
    }

    /**
     * The alert that tells the user when their access to this patient's record ends.
     */
    public String getExpiringAccessMessage(Context context) {
        // Uses the nickname, not the full name; with no end date the date slot receives an empty
        // string.
        return context.getString(R.string.wp_alert_proxyaccessexpiration, getNickname(), getExpirationDateString(context));
    }

    /**
     * Whether the user chose this patient as the one to open first.
     */
    public boolean isPreferred() {
        return preferred;
    }

    public int getPatientIndex() {
        return patientIndex;
    }

    @Override
    public String getAccountId() {
        return accountId;
    }

    @Override
    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return nickname;
    }

    public List<String> getPatientAttributes() {
        return patientAttributes;
    }

    public String getWebServicesUrl() {
        return webServicesUrl;
    }

    public void setPhotoUri(Uri uri) {
        photoUri = uri;
        // Clearing the cache makes the next getPhoto decode from the new URI.
        photo = null;
    }

    // region IPEPatient

    @Override
    public String getIdentifier() {
        return accountId;
    }

    @Override
    public String getWPRID() {
        return accountId;
    }

    @Override
    public String getFullname() {
        return name;
    }

    @Override
    public String getNickname() {
        return nickname;
    }

    @Override
    public String getNickname(Context context, boolean useShortCopy) {
        // Returns the nickname whatever the context or short-copy flag.
        return nickname;
    }

    @Override
    public Bitmap getPhoto(Context context) {
        return getPhoto(context, false);
    }

    /**
     * The photo chosen on this device, else the one the server gave; else, with includeDefault,
     * the nickname's initial on the patient's colour, otherwise null.
     */
    @Override
    public Bitmap getPhoto(Context context, boolean includeDefault) {
        // Reads the URI only when nothing is cached; if opening or decoding fails, photo stays
        // null and the Base64 photo is tried next.
        if (photo == null && photoUri != null) {
            try (InputStream in = context.getContentResolver().openInputStream(photoUri)) {
                // openInputStream may return null, and decodeStream returns null for data it
                // cannot decode.
                photo = in == null ? null : BitmapFactory.decodeStream(in);
            } catch (IOException | SecurityException e) {
                // A missing file or a read permission that no longer holds both count as having no
                // device photo.
                photo = null;
            }
        }
        if (photo == null && !StringUtils.isNullOrWhiteSpace(photoBase64)) {
            byte[] bytes = Base64.decode(photoBase64, Base64.DEFAULT);
            photo = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        // The initials image is not cached, so it is drawn again at 150 dp, converted to pixels,
        // on each call.
        if (photo == null && includeDefault) {
            return UiUtil.getImageWithInitials(context, null, getColor(context), nickname, (int) UiUtil.convertDPtoPX(context, 150));
        }
        return photo;
    }

    /**
     * The organization's colour for the patient's colour index.
     */
    @Override
    public int getColor(Context context) {
        WebServer server = Session.getWebServer();
        if (server == null) {
            // With no web server in the session there is no theme, so a fixed colour is used.
            return Color.parseColor("#258cdb");
        }
        IPETheme.BrandedColor[] colors = {
                IPETheme.BrandedColor.PERSON_COLOR_1, IPETheme.BrandedColor.PERSON_COLOR_2, IPETheme.BrandedColor.PERSON_COLOR_3,
                IPETheme.BrandedColor.PERSON_COLOR_4, IPETheme.BrandedColor.PERSON_COLOR_5, IPETheme.BrandedColor.PERSON_COLOR_6,
                IPETheme.BrandedColor.PERSON_COLOR_7};
        // colorIndex is 1-based: 3 picks PERSON_COLOR_3 at array index 2, while 0, a negative
        // value or anything above 7 picks the first colour.
        int index = colorIndex >= 1 && colorIndex <= colors.length ? colorIndex - 1 : 0;
        return server.getTheme().getBrandedColor(context, colors[index]);
    }

    @Override
    public void updatePhoto(Bitmap bitmap) {
        // Sets the cache only; photoUri is left as it is, and a later setPhotoUri discards this
        // bitmap.
        photo = bitmap;
    }

    @Override
    public void updateNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public void updateColorIndex(int index) {
        colorIndex = index;
    }

    @Override
    public String getWebServiceUrl(UrlType type) {
        // Only the Interconnect URL type is answered; every other type gives null.
        return type == UrlType.Interconnect ? MyChartManager.getUrlForWebServices(this) : null;
    }

    @Override
    public String getNowContextId() {
        return nowContextId;
    }

    @Override
    public void setNowContextId(String nowContextId) {
        this.nowContextId = nowContextId;
    }

    @Override
    public boolean isInED() {
        return inED;
    }

    @Override
    public boolean isAdmitted() {
        return admitted;
    }

    @Override
    public boolean hasSecurityPoint(String securityPoint) {
        return patientAttributes.contains(securityPoint);
    }

    @Override
    public List<? extends IPEAlert> getAlerts() {
        // Alerts come from the shared cache, looked up for this patient.
        return PatientAlertCache.getInstance().getAlertsFor(this);
    }

    // endregion
}
