/*
 * Models one allergy read from an XML element or a Parcel, and exposes it as a source for inline
 * education lookups. parseXml matches child tags case-insensitively and fills the fields.
 * writeToParcel and the Parcel constructor move every field except the organizations, in the same
 * fixed order. getInlineEducationSource wraps the allergy in an anonymous source whose search term
 * and availability depend on the name, the id and whether the first organization is internal.
 */
package epic.mychart.android.library.healthsummary;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.inlineeducation.IInlineEducationSource;
import com.brivitra.patientengagement.core.inlineeducation.InlineEducationContextProvider;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Describes a member's allergy.
 */
public class Allergy implements IParcelable {

    public void setOrganizations(List<OrganizationInfo> organizations) {
        this.organizations = organizations;
    }

    public void setReactions(List<String> reactions) {
        this.mReactions = reactions;
    }

    /**
     * isFirstOrganizationEnabled calls size() on this list, so setOrganizations should be given a
     * non-null list.
     */
    public List<OrganizationInfo> getOrganizations() {
        return organizations;
    }

    /**
     * Both constructors set this to an empty list. The Parcel constructor leaves it empty,
     * because organizations are not written to the parcel.
     */
    private List<OrganizationInfo> organizations;

    private String allergyId;
    private Date date;
    private String name;
    /**
     * Starts as an empty list so the Parcel constructor can read reactions into it in place;
     * setReactions replaces it.
     */
    private List<String> mReactions = new ArrayList<>();
    /**
     * Defaults to UNKNOWN, which stays when the XML type element is missing or blank.
     */
    private AllergyType type = AllergyType.UNKNOWN;
    private String updateComments;
    private int updateStatus;

    /**
     * Returns the name of the allergy.
     * @return The name of the allergy.
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the name of the allergy.
     * @param name The name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the reactions to the allergy if there are any
     * @return The reactions to the allergy
     */
    public List<String> getReactions() {
        return mReactions;
    }

    /**
     * Returns the type of allergy
     * @return type of allergy
     */
    public AllergyType getType() {
        return type;
    }

    /**
     * Sets the date of this Allergy
     * @param date The date to set
     */
    public void setDate(Date date) {
        this.date = date;
    }

    public Allergy() {
        organizations = new ArrayList<>();
    }

    public Allergy(Parcel in) {
        // Fields are read in exactly the order writeToParcel writes them, and reordering either
        // side shifts every later read. A stored -1 means no date, so date stays null.
        long date = in.readLong();
        if (date != -1) {
            this.date = new Date(date);
        }
        this.name = in.readString();
        in.readStringList(mReactions);
        this.allergyId = in.readString();
        this.type = AllergyType.getType(in.readInt());
        this.updateComments = in.readString();
        this.updateStatus = in.readInt();
        this.organizations = new ArrayList<>();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // A null date is written as -1 so the reader can detect it. The type is written as its
        // numeric value and read back through AllergyType.getType.
        dest.writeLong(this.date == null ? -1 : this.date.getTime());
        dest.writeString(this.name);
        dest.writeStringList(this.mReactions);
        dest.writeString(this.allergyId);
        dest.writeInt(this.type.getValue());
        dest.writeString(this.updateComments);
        dest.writeInt(this.updateStatus);
    }

    public static final Parcelable.Creator<Allergy> CREATOR = new Parcelable.Creator<Allergy>() {
        public Allergy createFromParcel(Parcel source) {
            return new Allergy(source);
        }

        public Allergy[] newArray(int size) {
            return new Allergy[size];
        }
    };

    public IInlineEducationSource getInlineEducationSource() {
        return new IInlineEducationSource() {

            @Override
            public InlineEducationContextProvider.InlineEducationType getInlineEducationContext() {
                return InlineEducationContextProvider.InlineEducationType.ALLERGIES;
            }

            @Override
            public String getInlineEducationContextID() {
                return Allergy.getAllergyId(Allergy.this);
            }

            @Override
            public String getInlineEducationSearchTerm() {
                // Worked cases: a blank name gives an empty term. A name with an internal first
                // organization, or a name with a blank id, gives the name. A name with an id and
                // an external or absent first organization gives an empty term.
                if(StringUtils.isNullOrWhiteSpace(getName())){
                    return "";
                }
                if(isFirstOrganizationEnabled() || StringUtils.isNullOrWhiteSpace(getAllergyId(Allergy.this))) { // search by name if the first organization is enabled or there is no ID
                    return getName();
                } else{ // otherwise use an empty search term
                    return "";
                }
            }

            @Override
            public boolean hasEducationSource() {
                // Returns false when there is nothing to search by: a blank name with an internal
                // first organization, or otherwise a blank name together with a blank id. Every
                // other case depends on whether the provider has the allergies context available.
                if(isFirstOrganizationEnabled() && StringUtils.isNullOrWhiteSpace(getName())){
                    return false;
                }
                if(!isFirstOrganizationEnabled() && StringUtils.isNullOrWhiteSpace(getAllergyId(Allergy.this)) && StringUtils.isNullOrWhiteSpace(getName())){
                    return false;
                }
                return InlineEducationContextProvider.getInlineEducationContextProviderInstance().isContextAvailable(getInlineEducationContext());
            }
        };
    }

    public boolean isFirstOrganizationEnabled() {
        // Only the first organization counts. An empty list gives false, and a first organization
        // that is not external gives true.
        if (this.getOrganizations().size() > 0) {
            return !this.getOrganizations().get(0).isExternal();
        }
        return false;
    }

    static String getAllergyId(Allergy allergy) {
        return allergy.allergyId;
    }

    @Override
    public void parseXml(XmlPullParser parser, String endTag) throws XmlPullParserException, IOException {
        String localName, startTag;
        // Reading starts from the event after the current one, and the loop runs until
        // XmlParserUtil reports that parsing should stop at endTag.
        int eventType = parser.next();

        while (XmlParserUtil.shouldContinueParsing(parser, eventType, endTag)) {
            if (eventType == XmlPullParser.START_TAG) {
                // Tag names are lowercased with a US locale, so matching ignores case and the case
                // labels below must be lowercase.
                localName = StringUtils.usLowerCase(XmlParserUtil.getLocalName(parser));

                String text = "";
                switch (localName){
                    case "id":
                        allergyId = parser.nextText();
                        break;
                    case "name":
                        setName(parser.nextText());
                        break;
                    case "reactions":
                        List<String> reactions = new ArrayList<>();
                        startTag = "Reactions";
                        // Reactions are parsed from the current start event under the "Reactions"
                        // tag name, and the result then replaces the existing list.
                        XmlParserUtil.parseStringList(parser, eventType, reactions, startTag);
                        setReactions(reactions);
                        break;
                    case "date":
                        text = parser.nextText();
                        setDate(DateUtil.parseDate(text));
                        break;
                    case "type":
                        text = parser.nextText();
                        if (!StringUtils.isNullOrWhiteSpace(text)) {
                            // Non-blank type text must be an integer, because Integer.valueOf
                            // throws NumberFormatException otherwise; a number with no matching
                            // constant maps to UNKNOWN.
                            type = AllergyType.getType(Integer.valueOf(text));
                        }
                        break;
                    case "updatestatus":
                        text = parser.nextText();
                        if (!StringUtils.isNullOrWhiteSpace(text)) {
                            updateStatus = Integer.valueOf(text);
                        }
                        break;
                    case "updatecomments":
                        updateComments = parser.nextText();
                        break;
                    case "orginfo":
                        startTag = "OrganizationInfo";
                        String wrappingTag = "orgInfo";
                        // Elements inside the orgInfo wrapper are parsed as OrganizationInfo, and
                        // the results replace the organizations list.
                        setOrganizations(XmlParserUtil.parseList(parser, startTag, wrappingTag, OrganizationInfo.class).getResults());
                        break;
                    default:
                        break;

                }
            }

            // Advances one event at a time, so unrecognised tags fall through the default case and
            // are passed over.
            eventType = parser.next();
        }
    }

}
