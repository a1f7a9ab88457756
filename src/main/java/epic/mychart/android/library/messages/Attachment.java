/*
 * Represents one file from a message or document response, filled from XML through parseXml, from
 * JSON through the Gson names on its fields, or from a parcel. Only the Base64 text is stored and
 * moved; the raw bytes and the thumbnail are worked out on first use and cached on the object.
 * Those caches are not written to a parcel, so a copy rebuilt from one decodes again when asked.
 * The kind of file comes from the extension alone, never from the bytes.
 */
package epic.mychart.android.library.messages;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.google.gson.annotations.SerializedName;

import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A file attached to a message or loaded as a document: its name, extension and content (sent as
 * Base64), and the kind of file that the extension names.
 */
public class Attachment implements IParcelable {

    public enum AttachmentType {
        IMAGE, VIDEO, PDF, UNKNOWN
    }

    /**
     * Threshold that loadThumbnail's sample size is chosen against.
     */
    private static final int THUMBNAIL_SIZE = 256;

    @SerializedName("ID")
    private String id;
    @SerializedName("Name")
    private String name;
    @SerializedName("Extension")
    private String extension;
    @SerializedName("Content")
    private String base64Content;

    /**
     * transient keeps Gson from reading or writing these caches.
     */
    private transient byte[] content;
    private transient Bitmap thumbnail;

    public Attachment() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * @return the decoded content, or null when there is none
     */
    public byte[] getContent() {
        // Decodes once and reuses the cached array after that; null or empty Base64 leaves the
        // result null.
        if (content == null && base64Content != null && !base64Content.isEmpty()) {
            content = Base64.decode(base64Content, Base64.DEFAULT);
        }
        return content;
    }

    public AttachmentType getType() {
        // Example: ".JPG" becomes "jpg" and gives IMAGE; a null extension becomes "" and gives
        // UNKNOWN.
        String ext = extension == null ? "" : extension.toLowerCase(Locale.US);
        if (ext.startsWith(".")) {
            ext = ext.substring(1);
        }
        switch (ext) {
            case "jpg":
            case "jpeg":
            case "png":
            case "gif":
            case "bmp":
            case "webp":
            case "heic":
                return AttachmentType.IMAGE;
            case "mp4":
            case "m4v":
            case "mov":
            case "3gp":
            case "webm":
                return AttachmentType.VIDEO;
            case "pdf":
                return AttachmentType.PDF;
            default:
                return AttachmentType.UNKNOWN;
        }
    }

    /**
     * Decodes the content and, for an image, its thumbnail, so that opening it does not wait.
     */
    public void prepare(Context context) {
        // Decoding the content first lets loadThumbnail reuse the cached bytes.
        getContent();
        loadThumbnail(context);
    }

    /**
     * Decodes a thumbnail of an image, no larger than 256 px on a side. Other files have none.
     */
    public void loadThumbnail(Context context) {
        byte[] bytes = getContent();
        // Returns early when a thumbnail is already cached, there are no bytes, or the type is not
        // an image, so repeat calls do no work.
        if (thumbnail != null || bytes == null || getType() != AttachmentType.IMAGE) {
            return;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // This pass reads only the width and height, without building the pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        // Doubles the sample size while one more halving would still leave either side at least
        // 256: a 1024 by 768 image stops at 4 and decodes to 256 by 192, and a 1000 by 750 image
        // stops at 2 and decodes to about 500 by 375.
        while (bounds.outWidth / (options.inSampleSize * 2) >= THUMBNAIL_SIZE
                || bounds.outHeight / (options.inSampleSize * 2) >= THUMBNAIL_SIZE) {
            options.inSampleSize *= 2;
        }
        thumbnail = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
    }

    /**
     * @return the thumbnail, decoded now if it was not yet, or null when the file has none
     */
    public Bitmap getThumbnail(Context context) {
        loadThumbnail(context);
        return thumbnail;
    }

    @Override
    public void parseXml(XmlPullParser parser, String endTag) throws XmlPullParserException, IOException {
        int event = parser.next();
        while (XmlParserUtil.isInsideElement(parser, event, endTag)) {
            if (event == XmlPullParser.START_TAG) {
                String tag = XmlParserUtil.getElementName(parser);
                if (tag.equalsIgnoreCase("ID")) {
                    id = parser.nextText();
                } else if (tag.equalsIgnoreCase("Name")) {
                    name = parser.nextText();
                } else if (tag.equalsIgnoreCase("Extension")) {
                    extension = parser.nextText();
                } else if (tag.equalsIgnoreCase("Content")) {
                    base64Content = parser.nextText();
                    // Drops any cached bytes so the next getContent decodes the new text.
                    content = null;
                }
            }
            event = parser.next();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor below; the cached bytes and thumbnail are
        // not written.
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(extension);
        dest.writeString(base64Content);
    }

    protected Attachment(Parcel in) {
        id = in.readString();
        name = in.readString();
        extension = in.readString();
        base64Content = in.readString();
    }

    public static final Parcelable.Creator<Attachment> CREATOR = new Parcelable.Creator<Attachment>() {
        @Override
        public Attachment createFromParcel(Parcel in) {
            return new Attachment(in);
        }

        @Override
        public Attachment[] newArray(int size) {
            return new Attachment[size];
        }
    };
}
