/*
 * Holds a provider photo parsed from XML, either as bytes decoded from the ProviderPhoto element
 * or as a Base64 string from ProviderPhotoBase64, and converts it to a BitmapDrawable. The object
 * can be written to and rebuilt from a Parcel. writeToParcel writes the byte count, then the
 * bytes, then the string. The Parcel constructor reads them back in that same order, so the two
 * must change together. When the string is non-empty, toDrawable uses it instead of the bytes.
 */
package epic.mychart.android.library.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.ViewTextUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Contains encoded bytes for a provider photo from Blob storage.
 */
public class ProviderBlobImageResponse implements IParcelable {
    /**
     * Filled by parseXml or the Parcel constructor. It stays null when the XML has no
     * ProviderPhoto element.
     */
    private byte[] imageBytes;
    private String base64Photo;

    /**
     * Creates a new {@code ProviderBlobImageResponse} by parsing a {@link Parcel}.
     * @param in A pre-populated {@link Parcel}.
     */
    public ProviderBlobImageResponse(Parcel in) {
        // The length is read first to size the array, because readByteArray fills an array of
        // exactly the written length.
        imageBytes = new byte[in.readInt()];
        in.readByteArray(imageBytes);
        base64Photo = in.readString();
    }

    public ProviderBlobImageResponse() {

    }

    @Override
    public void parseXml(XmlPullParser parser, String finalTag) throws XmlPullParserException, IOException {
        // The parser is advanced once before the loop, so the event it sits on when called is
        // never examined as a tag.
        int eventType = parser.next();

        while (XmlParserUtil.isWithinElement(parser, eventType, finalTag)) {
            if (eventType == XmlPullParser.START_TAG) {
                String tagName = XmlParserUtil.getTagName(parser);
                // Tags other than these two are skipped. If an element appears twice, the later
                // value overwrites the earlier one.
                switch (tagName) {
                    case "ProviderPhoto":
                        String encodedString = parser.nextText();
                        imageBytes = ViewTextUtil.decodeBytes(encodedString);
                        break;
                    case "ProviderPhotoBase64":
                        base64Photo = parser.nextText();
                        break;
                }
            }
            eventType = parser.next();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(imageBytes.length);
        dest.writeByteArray(imageBytes);
        dest.writeString(base64Photo);
    }

    /**
     * Converts the response into a {@link BitmapDrawable} object.
     * @param context Context from which resources are retrieved.
     * @return A {@link BitmapDrawable} object.
     */
    public BitmapDrawable toDrawable(Context context) {
        byte[] imageBytes = this.imageBytes;
        // The Base64 string takes precedence: a response with both fields set decodes only the
        // string and ignores the bytes.
        if (!TextHelper.isNullOrEmpty(base64Photo)) {
            imageBytes = Base64.decode(base64Photo, Base64.DEFAULT);
        }

        // Missing or undecodable bytes give a null bitmap.
        if (imageBytes == null) {
            imageBytes = new byte[0];
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
        // The drawable is returned even when the bitmap is null, so callers must check getBitmap
        // themselves.
        return new BitmapDrawable(context.getResources(), bitmap);
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel; it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<ProviderBlobImageResponse> CREATOR =
            new Parcelable.Creator<ProviderBlobImageResponse>() {
                @Override
                public ProviderBlobImageResponse createFromParcel(Parcel source) {
                    return new ProviderBlobImageResponse(source);
                }

                @Override
                public ProviderBlobImageResponse[] newArray(int size) {
                    return new ProviderBlobImageResponse[size];
                }
            };
}
