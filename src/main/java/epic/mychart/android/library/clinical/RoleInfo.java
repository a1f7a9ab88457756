package epic.mychart.android.library.clinical;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.customobjects.Category;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A model class representing information for a single provider's role in context of the current patient.
 */
public class RoleInfo implements IParcelable
{
    /**
     * The provider's relationship with the current patient.
     */
    @SerializedName("Relationship")
    private Category relationship;

    /**
     * The provider's given PCP type.
     */
    @SerializedName("PCPType")
    private PcpType pcpType;

    /**
     * The provider's specialty.
     */
    @SerializedName("Specialty")
    private Category specialty;

    /**
     * Create an empty RoleInfo object.
     */
    public RoleInfo()
    {

    }

    /**
     * Create a RoleInfo object with information about a provider's role
     * @param relationship The value of the {@link RoleInfo#relationship} field
     * @param specialty The value of the {@link RoleInfo#specialty} field
     */
    public RoleInfo(Category relationship, Category specialty)
    {
        // The PCP type is left null with this constructor.
        this.relationship = relationship;
        this.specialty = specialty;
    }

    /**
     * Each child element is parsed by its own model up to its closing tag, then assigned; a
     * repeated element replaces the earlier value.
     */
    @Override
    public void parseXml(XmlPullParser xmlParser, String endName) throws XmlPullParserException, IOException
    {
        int event = xmlParser.next();
        while (XmlParserUtil.shouldContinueParsing(xmlParser, event, endName))
        {
            if (event == XmlPullParser.START_TAG)
            {
                String currentName = XmlParserUtil.getElementName(xmlParser);
                String currentNameLower = TextHelper.toLowerCase(currentName);

                if(currentNameLower.equals("relationship"))
                {
                    Category relationship = new Category();
                    relationship.parseXml(xmlParser, "Relationship");
                    this.relationship = relationship;
                }
                else if(currentNameLower.equals("pcptype"))
                {
                    PcpType type = new PcpType();
                    type.parseXml(xmlParser, "PCPType");
                    this.pcpType = type;
                }
                else if(currentNameLower.equals("specialty"))
                {
                    Category specially = new Category();
                    specially.parseXml(xmlParser, "Specialty");
                    this.specialty = specially;
                }
            }



            event = xmlParser.next();
        }
    }

    /**
     * @return the relationship of the provider to the current patient
     */
    public Category getRelationship()
    {
        return relationship;
    }

    public PcpType getPcpType()
    {
        return pcpType;
    }

    /**
     * @return the specialty of the provider
     */
    public Category getSpecialty()
    {
        return specialty;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Write order must match the RoleInfo(Parcel) constructor; null values are allowed and read
     * back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeParcelable(relationship, flags);
        dest.writeParcelable(pcpType, flags);
        dest.writeParcelable(specialty, flags);
    }

    public RoleInfo(Parcel source) {
        relationship = source.readParcelable(Category.class.getClassLoader());
        // Uses Category's class loader to read a PcpType; this relies on both classes sharing one
        // loader.
        pcpType = source.readParcelable(Category.class.getClassLoader());
        specialty = source.readParcelable(Category.class.getClassLoader());
    }

    public static final Parcelable.Creator<RoleInfo> CREATOR = new Parcelable.Creator<RoleInfo>()
    {
        @Override
        public RoleInfo createFromParcel(Parcel source)
        {
            return new RoleInfo(source);
        }

        @Override
        public RoleInfo[] newArray(int size)
        {
            return new RoleInfo[size];
        }
    };

}
