/*
 * Models one health issue read from XML and picks which of its codes drives inline education
 * lookups. parseXml fills the name, id, date, organization list and code list. selectPrimaryCode
 * must run after that, because it reads both the codes and the organization list, and nothing else
 * sets primaryCode. The source from getInlineEducationSource reads the issue's fields each time it
 * is asked, so it reflects the state at call time, and it branches on whether the first
 * organization is internal. Only the name and noted date pass through a Parcel.
 */
package epic.mychart.android.library.healthsummary;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.inlineeducation.IInlineEducationSource;
import com.brivitra.patientengagement.core.inlineeducation.InlineEducationContextProvider;
import com.brivitra.patientengagement.core.inlineeducation.InlineEducationContextProvider.InlineEducationType;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class HealthIssue implements IParcelable {
    private String id;
    private Date dateNoted;
    private List<HealthIssueCode> codes;
    /**
     * Starts empty so isPrimaryOrganization can check the size of an issue that had no orginfo
     * tag, including one rebuilt from a parcel.
     */
    private List<OrganizationInfo> organizationInfos = new ArrayList<>();
    /**
     * Set only by selectPrimaryCode, and stays null until that finds a valid code.
     */
    private HealthIssueCode primaryCode;
    private String name;

    /**
     * Reads the fields in the order writeToParcel writes them. A -1 time marks a null date and
     * leaves dateNoted null.
     */
    public HealthIssue(Parcel in) {
        // The parcel carries no id, codes or organization infos, so here id and codes stay null
        // and the organization list stays empty.
        name = in.readString();
        long time = in.readLong();
        if (time != -1) {
            dateNoted = new Date(time);
        }
    }

    public static final Parcelable.Creator<HealthIssue> CREATOR = new Parcelable.Creator<HealthIssue>() {
        @Override
        public HealthIssue createFromParcel(Parcel in) {
            return new HealthIssue(in);
        }

        @Override
        public HealthIssue[] newArray(int size) {
            return new HealthIssue[size];
        }
    };

    public String getId() {
        return id;
    }

    public Date getDateNoted() {
        return dateNoted;
    }

    public String getName() {
        return name;
    }

    public List<OrganizationInfo> getOrganizationInfos() {
        return organizationInfos;
    }

    /**
     * True only when the first organization entry is not external. An empty list counts as not
     * primary, so such an issue takes the external branches of the inline education source.
     */
    public boolean isPrimaryOrganization() {
        if (getOrganizationInfos().size() > 0) {
            return !getOrganizationInfos().get(0).isExternal();
        }

        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        // A null date is written as -1, which the parcel constructor reads back as null.
        dest.writeLong(dateNoted == null ? -1 : dateNoted.getTime());
    }

    public HealthIssue() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDateNoted(Date dateNoted) {
        this.dateNoted = dateNoted;
    }

    public void setCodes(List<HealthIssueCode> codes) {
        this.codes = codes;
    }

    public void setOrganizationInfos(List<OrganizationInfo> organizationInfos) {
        this.organizationInfos = organizationInfos;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void parseXml(XmlPullParser parser, String startTag) throws XmlPullParserException, IOException {
        // Reads child events until shouldContinueParsing reports the end of startTag. Tag names
        // are lowercased with Locale.US, so matching ignores case.
        int event = parser.next();
        while (XmlParserUtil.shouldContinueParsing(parser, event, startTag)) {
            if (event == XmlPullParser.START_TAG) {
                String name = XmlParserUtil.getTagName(parser);
                switch (name.toLowerCase(Locale.US)) {
                    case "name":
                        setName(parser.nextText());
                        break;
                    case "id":
                        setId(parser.nextText());
                        break;
                    case "orginfo":
                        // Each orginfo or codelist tag replaces the whole list from an earlier one
                        // rather than adding to it.
                        setOrganizationInfos(XmlParserUtil.parseList(parser, "OrganizationInfo", "orgInfo", OrganizationInfo.class).getItems());
                        break;
                    case "codelist":
                        setCodes(XmlParserUtil.parseList(parser, "Code", "CodeList", HealthIssueCode.class).getItems());
                        break;
                    // Both tag spellings set the same date, and a later one overwrites an earlier
                    // one.
                    case "datenoted":
                    case "date":
                        setDateNoted(DateUtil.parseDate(parser.nextText()));
                        break;
                }
            }
            event = parser.next();
        }
    }

    /**
     * Selects the first valid code (if any) as the primary code, only for issues where isPrimaryOrganization() is true.
     */
    public void selectPrimaryCode() {
        // None of these early returns clears a primaryCode set by an earlier call.
        if (codes == null || codes.size() == 0 || !isPrimaryOrganization()) {
            return;
        }
        // Codes are checked in list order, so when two codes are valid the first in the parsed
        // list wins.
        for (HealthIssueCode code : codes) {
            if (code.isValid()) {
                primaryCode = code;
                return;
            }
        }
    }

    static HealthIssueCode getPrimaryCode(HealthIssue healthIssue) {
        return healthIssue.primaryCode;
    }

    public IInlineEducationSource getInlineEducationSource() {
        return new IInlineEducationSource() {
            @Override
            public InlineEducationType getInlineEducationContext() {
                // DIAGNOSES needs an id for an external issue, or a primary code for an internal
                // one. For example, an internal issue whose codes are all invalid falls back to
                // KEYWORD_DIAGNOSES.
                if ((!isPrimaryOrganization() && !StringUtils.isNullOrWhiteSpace(getId())) || (isPrimaryOrganization() && getPrimaryCode(HealthIssue.this) != null)) {
                    return InlineEducationType.DIAGNOSES;
                } else {
                    return InlineEducationType.KEYWORD_DIAGNOSES;
                }
            }

            @Override
            public String getInlineEducationContextID() {
                return getId();
            }

            @Override
            public String getInlineEducationSearchTerm() {
                if (StringUtils.isNullOrWhiteSpace(getName())) {
                    return "";
                }
                if (getPrimaryCode(HealthIssue.this) != null) {
                    // The empty string adds nothing. With name "Cough", code id "A1" and code
                    // system 2, the term is "Cough^A1^2".
                    return getName() + "" + "^" + getPrimaryCode(HealthIssue.this).getId() + "^" + getPrimaryCode(HealthIssue.this).getCodeSystem();
                } else if (isPrimaryOrganization() || StringUtils.isNullOrWhiteSpace(getId())) {
                    return getName();
                }
                return "";
            }

            @Override
            public boolean hasEducationSource() {
                // Two cases have nothing to look up: an internal issue with neither a primary code
                // nor a name, and an external one with neither an id nor a name. Both return false
                // without consulting the provider.
                if (isPrimaryOrganization() && getPrimaryCode(HealthIssue.this) == null && StringUtils.isNullOrWhiteSpace(getName())) {
                    return false;
                }

                if (!isPrimaryOrganization() && StringUtils.isNullOrWhiteSpace(getId()) && StringUtils.isNullOrWhiteSpace(getName())) {
                    return false;
                }

                // Otherwise availability comes from the provider singleton, for whichever context
                // type getInlineEducationContext picks at this moment.
                return InlineEducationContextProvider.getInlineEducationContextProviderInstance().isContextAvailable(getInlineEducationContext());
            }
        };
    }

}
