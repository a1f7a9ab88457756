/*
 * Represents one name/value pair sent in a URL or a request, filled by a constructor, from a
 * Parcel through the superclass, or from XML by parseXml. toEncodedPair percent-encodes both
 * halves with Uri.encode. buildQueryString joins the encoded pairs with "&", which
 * GetLoginTokenResponse uses as its SSO post data.
 */
package epic.mychart.android.library.webapp;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A parameter sent in a URL.
 */
public class Parameter extends com.brivitra.patientengagement.core.mychartweb.Parameter implements IParcelable {

    public Parameter() {
        // Starts with an empty name and value, which parseXml fills in when parsing.
        super("", "");
    }

    public static final Parcelable.Creator<Parameter> CREATOR = new Parcelable.Creator<Parameter>() {
        @Override
        public Parameter createFromParcel(Parcel source) {
            return new Parameter(source);
        }

        @Override
        public Parameter[] newArray(int size) {
            return new Parameter[size];
        }
    };

    public String getEncodedValue() {
        // Uri.encode escapes reserved characters, so "a b&c" becomes "a%20b%26c".
        return Uri.encode(this.getValue());
    }

    public void setValue(String value) {
        _value = value;
    }

    public String toEncodedPair() {
        return this.getEncodedName() + "=" + this.getEncodedValue();
    }

    @Override
    public String getName() {
        return _name;
    }

    @Override
    public String getValue() {
        return _value;
    }

    public Parameter(String name, String value) {
        super(name, value);
    }

    public Parameter(Parcel in) {
        super(in);
    }

    @Override
    public void parseXml(XmlPullParser xpp, String nsName) throws XmlPullParserException, IOException {
        // Child elements "name" and "value" are matched case-insensitively, and any other child is
        // ignored. A missing element leaves the constructor's "" in place.
        int eventType = xpp.next();
        while (XmlParserUtil.shouldContinueParsing(xpp, eventType, nsName)) {
            if (eventType == XmlPullParser.START_TAG) {
                String name = XmlParserUtil.getElementName(xpp).toLowerCase(Locale.US);

                switch (name) {
                    case "name":
                        setName(xpp.nextText());
                        break;
                    case "value":
                        setValue(xpp.nextText());
                        break;
                }
            }
            eventType = xpp.next();
        }
    }

    private void setName(String name) {
        _name = name;
    }

    private String getEncodedName() {
        return Uri.encode(this.getName());
    }

    @Override
    public String toString() {
        // Unlike toEncodedPair, this leaves the name and value unencoded.
        return this.getName() + "=" + this.getValue();
    }

    // Will create a query string like "param1=value1&param2=value2..." from the given parameter list.
    public static String buildQueryString(List<Parameter> parameters) {
        // A null or empty list gives "" rather than a lone separator.
        if (parameters == null || parameters.size() <= 0) {
            return "";
        }
        else {
            List<String> queryStringParams = new ArrayList<>(parameters.size());

            for (Parameter param : parameters) {
                queryStringParams.add(param.toEncodedPair());
            }

            // For example, the pairs (mode, "a b") and (x, "1") give "mode=a%20b&x=1".
            return TextUtils.join("&", queryStringParams);
        }
    }
}
