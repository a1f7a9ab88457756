/*
 * Holds a category read from XML, keeping its identifier as text and, when that text parses as a
 * long, also in numeric form. Values arrive through parseXml or the setters, go back out as XML
 * through appendToXml, and move between components through the Parcel methods, whose write and
 * read orders must stay matched. Equality and hashing use only the identifier text, so two
 * categories with different names but the same ID count as equal.
 */
package epic.mychart.android.library.customobjects;

import android.os.Parcel;
import android.os.Parcelable;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.custominterfaces.NamedItem;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class Category implements IParcelable, NamedItem {

    /**
     * Set from the identifier text in setIdText; it keeps -1 from the no-argument constructor, or
     * its previous value, when the text does not parse.
     */
    private long numericId;
    private String name;
    /**
     * True once some identifier passed to setIdText has parsed as a long; it travels through the
     * Parcel as a one-element boolean array.
     */
    private boolean numericIdValid;

    public String getIdText() {
        return idText;
    }

    private String idText;

    public Category() {
        numericId = -1;
        idText = "";
        name = "";
    }

    public long getNumericId() {
        return numericId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (obj == this) {
            return true;
        }

        if (obj instanceof Category) {
            Category other = (Category) obj;

            // Only the identifier text is compared; name and numeric form are ignored, which
            // matches hashCode.
            return other.getIdText().equals(this.idText);
        }

        return false;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int hashCode() {
        return this.idText.hashCode() + 155;
    }

    @Override
    public String toString() {
        return this.name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.numericId);
        dest.writeString(this.idText);
        dest.writeString(this.name);
        // The flag is written last as a one-element array, and the Parcel constructor reads in the
        // same order: long, id text, name, flag.
        dest.writeBooleanArray(new boolean[] { numericIdValid });
    }

    public static final Parcelable.Creator<Category> CREATOR = new Parcelable.Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    public void setIdText(String value) {
        idText = value;
        try {
            // Long.parseLong accepts only an optional sign and digits, so "042" gives 42 while
            // "A1" throws and leaves numericId unchanged.
            numericId = Long.parseLong(value);

            // If parseLong throws, {@link numericIdValid} stays false.
            numericIdValid = true;
        } catch (Exception ignored) {}
    }

    public void setName(String value) {
        name = value;
    }

    public Category(Parcel in) {
        numericId = in.readLong();
        idText = in.readString();
        name = in.readString();
        boolean[] b = new boolean[1];
        in.readBooleanArray(b);
        numericIdValid = b[0];
    }

    @Override
    public void parseXml(XmlPullParser xpp, String scopeTag) throws XmlPullParserException, IOException, NumberFormatException {
        // Parse until we've reached the scope end tag.
        for (int event = xpp.next(); XmlParserUtil.isInScope(xpp, event, scopeTag); event = xpp.next())
        {
            if (event == XmlPullParser.START_TAG)
            {
                String tagName = XmlParserUtil.getTagName(xpp);
                // Any of these four tags supplies the identifier; if several appear, the last one
                // read wins because each call overwrites idText.
                if (tagName.equals("Index") || tagName.equals("Value") || tagName.equals("ID") || tagName.equals("ObjectID"))
                {
                    setIdText(xpp.nextText());
                }
                else if (tagName.equals("Name"))
                {
                    setName(xpp.nextText());
                }
            }
        }
    }

    /**
     * Appends the Category to the provided StringBuilder in the specified format.
     * @param outerTag       The tag to wrap the xml in.
     * @param idTag          The tag to name the ID value. E.g. If idTag is "Value", then
     *                       appends value as "<Value>id</Value>".
     * @param strBuilder     The StringBuilder to add the xml to.
     * @param includeName    Whether or not to include the name.
     */
    public void appendToXml(String outerTag, String idTag, StringBuilder strBuilder, boolean includeName)
    {
        // With includeName false the Name element is still written, only with empty content.
        String nameValue = includeName ? name : "";

        strBuilder.append(XmlParserUtil.startTag(outerTag));
        strBuilder.append(XmlParserUtil.element(idTag, idText));
        strBuilder.append(XmlParserUtil.element("Name", nameValue));
        strBuilder.append(XmlParserUtil.endTag(outerTag));
    }
}
