/*
 * Models one springboard item: its settings come from XML through parseFromXml or from the FDI
 * factory methods, and the object travels between components as a Parcel. isValid checks the
 * settings for the item's featureType. Launching runs in steps: launchFull asks FeatureLoader for
 * the item's link, sorts the returned URL into a package spec, a non-HTTP app URL or a web URL,
 * and records the result in resolvedType and the URL fields. It then calls createIntent, which
 * reads featureType and resolvedType, and either shows a confirmation prompt or hands the Intent
 * to ViewTextUtil. isVisibleTo gates the item on the patient's security points, and getIcon builds
 * and caches its icon.
 */
package epic.mychart.android.library.springboard;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.Toast;

import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.utilities.IntentUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.api.interfaces.IWPPatient;
import epic.mychart.android.library.appointments.Models.FeatureDetails;
import epic.mychart.android.library.customactivities.TitledWebViewActivity;
import epic.mychart.android.library.custominterfaces.IParcelable;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.general.DeepLink;
import epic.mychart.android.library.general.DeepLinkManager;
import epic.mychart.android.library.general.DeepLinkRouter;
import epic.mychart.android.library.images.ImageIdentifier;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.ViewTextUtil;
import epic.mychart.android.library.utilities.WebUrlUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A <code>CustomFeature</code> represents an item in the springboard and contains its URL and other properties.  There are several types of features that all have different expectations on how to launch.  Each feature type has its own validation.
 */
public class CustomFeature extends FragmentNavigator implements IParcelable, FeatureItem, ImageIdentifier {

    /**
     * Typed enumeration of the different types of custom feature items available.
     */
    public enum WPFeatureType {
        APP(0),
        WEB(1),
        STANDARD(2),
        INTERNAL(3),
        FDI(4),
        CONTEXTUAL_FDI(5),
        WEB_MODE_JUMP(6),
        EPIC_HTTP_JUMP(7),
        UNKNOWN(-1);

        private int mValue;

        WPFeatureType(int value) {
            mValue = value;
        }

        /**
         * Scans values() in order and returns the first constant whose number matches. For example
         * 4 gives FDI, while 9 or any other number with no constant gives UNKNOWN.
         */
        public static WPFeatureType getEnum(int value) {
            WPFeatureType ret = WPFeatureType.UNKNOWN;
            for (WPFeatureType type: WPFeatureType.values()) {
                if (type.getValue() == value) {
                    ret = type;
                    break;
                }
            }
            return ret;
        }


        public int getValue() {
            return mValue;
        }
    }

    /**
     * The configured type, from the XML "type" element, from setFeatureType or FDI from the
     * factories. It selects the checks in isValid and the branch in createIntent.
     */
    private WPFeatureType featureType;
    /**
     * What the last link lookup in launchFull resolved to: APP or WEB, otherwise UNKNOWN.
     * createIntent reads it only for FDI and CONTEXTUAL_FDI, and launchFull sets it back to
     * UNKNOWN once the Intent is built.
     */
    private WPFeatureType resolvedType;
    /**
     * Cached by getIcon on first use; later changes to image do not replace it.
     */
    private Drawable icon;

    private BaseFeatureType activityType;
    /**
     * Filled from the "imageversion" element; an empty element gives 0.
     */
    private int alertCode;

    private boolean fdiFlag;
    private String fdiId;
    private String fdiUrl;
    private String fdiParamY;
    private String fdiParamZ;
    private String fdiExtra;

    private String extraInfo;

    /**
     * Starts as an empty string rather than null, so the emptiness checks in isValid and
     * createIntentForApp fail safely.
     */
    private String packageName = "";
    /**
     * Only External and Popup send web items to the browser in buildWebIntent; Internal, the
     * default, opens the in-app web view.
     */
    private GetExtensibleLinkResponse.LaunchMode launchMode = GetExtensibleLinkResponse.LaunchMode.Internal;

    private String url;
    private String imageUrl;
    private String details;
    private String imageLabel;
    private String webMode;
    private Bitmap image = null;
    private boolean loaded = false;
    private boolean hidden;
    private String appStoreUrl;
    private String className = "";

    /**
     * Allow and deny attribute names read by isVisibleTo; any entry containing "deny" counts as a
     * deny point.
     */
    private final ArrayList<String> securityPoints;

    /**
     * Hosts the in-app web view is given through TitledWebViewActivity.createIntent; it grows
     * through XML, the link response and the parsed URL.
     */
    private ArrayList<String> allowedHosts = new ArrayList<>();
    /**
     * Key/value pairs from a package URL; createIntentForApp copies each one onto the app Intent
     * as a string extra.
     */
    private HashMap<String, String> extras = new HashMap<>();

    public boolean isFdiFlag() {
        return fdiFlag;
    }

    public String getFdiParamY() {
        return fdiParamY;
    }

    public String getFdiParamZ() {
        return fdiParamZ;
    }

    public String getFdiId() {
        return fdiId;
    }

    public String getFdiUrl() {
        return fdiUrl;
    }

    public String getFdiExtra() {
        return fdiExtra;
    }

    /**
     * Gets the type of feature this item is (internal jump, link, fdi, etc).
     *
     * @return the type of feature.
     */
    public WPFeatureType getFeatureType() {
        return featureType;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isValid() {
        boolean isUrlValid = true;

        // First make sure base properties are not null on non-standard types.
        if (getFeatureType() != WPFeatureType.STANDARD &&
                (StringUtils.isNullOrWhiteSpace(getName()) || StringUtils.isNullOrWhiteSpace(getImageId()))) {
            return false;
        }

        switch (featureType) {
            case WEB:
            case EPIC_HTTP_JUMP:
                // Make sure URL isn't missing.
                isUrlValid = !TextHelper.isNullOrEmpty((CharSequence) url);
                break;
            case APP:
                // Make sure either the url or package name is set
                if (!TextHelper.isNullOrEmpty((CharSequence) packageName) || isExternalUrl(url)) {
                    isUrlValid = true;
                } else {
                    isUrlValid = false;
                }
                break;
            case INTERNAL:
                // Both parts are needed because createIntent loads the class by reflection from
                // packageName + "." + className.
                if (!TextHelper.isNullOrEmpty((CharSequence) packageName) && !TextHelper.isNullOrEmpty((CharSequence) className)) {
                    isUrlValid = true;
                } else {
                    isUrlValid = false;
                }
                break;
            case FDI:
                // Make sure FDI ID is not missing
                isUrlValid = !TextHelper.isNullOrEmpty((CharSequence) fdiId);
                break;
            case WEB_MODE_JUMP:
                // Make sure web mode URI is not missing
                isUrlValid = !TextHelper.isNullOrEmpty((CharSequence) webMode);
                break;
            case STANDARD:
                // Make sure standard item points to a valid BaseFeatureType
                isUrlValid = activityType != null;
                break;
            default:
                // If feature type is NULL or unrecognized, then it's not valid.
                isUrlValid = false;
                break;

        }
        return isUrlValid;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor exactly,
        // because Parcel fields are read by position; the superclass data goes first on both
        // sides.
        super.writeToParcel(dest, flags);

        dest.writeString(url);
        // Enums are stored by name() and read back with valueOf. featureType and resolvedType are
        // never null in practice, because the no-argument constructor sets both to UNKNOWN.
        dest.writeString(featureType.name());
        dest.writeString(packageName);
        dest.writeString(className);
        dest.writeStringList(securityPoints);
        dest.writeStringList(allowedHosts);
        dest.writeInt(alertCode);
        dest.writeString(imageUrl);
        dest.writeString(details);
        dest.writeString(imageLabel);
        dest.writeString(webMode);

        // A missing activityType is written as "" so that the reader, which skips blank strings,
        // restores it as null.
        if (activityType != null) {
            dest.writeString(activityType.name());
        } else {
            dest.writeString("");
        }

        dest.writeByte((byte) (hidden ? 1 : 0));
        dest.writeString(fdiId);
        // Written as a one-element array; the reader pre-sizes its array to length 1 to match.
        dest.writeBooleanArray(new boolean[] {fdiFlag});
        dest.writeString(resolvedType.name());
        dest.writeString(launchMode.name());
        dest.writeSerializable(extras);
        dest.writeString(fdiUrl);
        dest.writeString(fdiParamY);
        dest.writeString(fdiParamZ);
        dest.writeString(appStoreUrl);
        dest.writeString(extraInfo);
        dest.writeString(fdiExtra);
    }

    /**
     * Creates a new instance of a CustomFeature filled in from the data from a Parcel instance.
     *
     * @param source the Parcel instance to read from.
     */
    protected CustomFeature(Parcel source) {
        // Reads fields in the same order writeToParcel writes them; moving any read out of place
        // shifts every field after it.
        super(source);
        url = source.readString();
        // valueOf throws IllegalArgumentException for a name with no constant, so the stored name
        // must come from the same enum.
        featureType = WPFeatureType.valueOf(source.readString());
        packageName = source.readString();
        className = source.readString();
        securityPoints = source.createStringArrayList();
        allowedHosts = source.createStringArrayList();
        alertCode = source.readInt();
        imageUrl = source.readString();
        details = source.readString();
        imageLabel = source.readString();
        webMode = source.readString();

        // A blank string marks a null activityType, so valueOf is skipped.
        String type = source.readString();
        if (!StringUtils.isNullOrWhiteSpace(type)) {
            activityType = BaseFeatureType.valueOf(type);
        }

        hidden = source.readByte() != 0;
        fdiId = source.readString();

        boolean[] arr = new boolean[1];
        source.readBooleanArray(arr);
        fdiFlag = arr[0];

        resolvedType = WPFeatureType.valueOf(source.readString());
        launchMode = GetExtensibleLinkResponse.LaunchMode.valueOf(source.readString());
        // The map was written with writeSerializable as a HashMap of strings, so the cast matches
        // what was stored.
        extras = (HashMap<String, String>)source.readSerializable();
        fdiUrl = source.readString();
        fdiParamY = source.readString();
        fdiParamZ =  source.readString();
        appStoreUrl = source.readString();
        extraInfo = source.readString();
        fdiExtra = source.readString();
    }

    /**
     * Required by Parcelable; it rebuilds items through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<CustomFeature> CREATOR = new Parcelable.Creator<CustomFeature>() {

        @Override
        public CustomFeature createFromParcel(Parcel source) {
            return new CustomFeature(source);
        }

        @Override
        public CustomFeature[] newArray(int size) {
            return new CustomFeature[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * create, createWithParams and createWithFourParams are a chain of shorter forms of createFdi;
     * each passes null for the values it leaves out.
     */
    public static CustomFeature create(String fdiId, boolean fdiFlag) {
        return CustomFeature.createWithParams(fdiId, fdiFlag, null, null, null);
    }

    public static CustomFeature createWithParams(String fdiId, boolean fdiFlag, String fdiUrl, String fdiParamY, String fdiParamZ) {
        return CustomFeature.createWithFourParams(fdiId, fdiFlag, fdiUrl, fdiParamY, fdiParamZ, null);
    }

    public static CustomFeature createWithFourParams(String fdiId, boolean fdiFlag, String fdiUrl, String fdiParamY, String fdiParamZ, String extraInfo) {
        return CustomFeature.createFdi(fdiId, fdiFlag, fdiUrl, fdiParamY, fdiParamZ, extraInfo, null);
    }

    /**
     * Creates an FDI link with an additional parameter
     */
    public static CustomFeature createWithExtra(String fdiId, boolean fdiFlag, String fdiExtra) {
        return CustomFeature.createFdi(fdiId, fdiFlag, null, null, null, null, fdiExtra);
    }

    /**
     * Builds an FDI item without a name or image URL, so isValid reports it invalid until setName
     * and setImageUrl are called.
     */
    private static CustomFeature createFdi(String fdiId, boolean fdiFlag, String fdiUrl, String fdiParamY, String fdiParamZ, String extraInfo, String fdiExtra) {
        CustomFeature feature = new CustomFeature();
        feature.fdiId = fdiId;
        feature.fdiFlag = fdiFlag;
        feature.featureType = WPFeatureType.FDI;
        feature.fdiUrl = fdiUrl;
        feature.fdiParamY = fdiParamY;
        feature.fdiParamZ = fdiParamZ;
        feature.extraInfo = extraInfo;
        feature.fdiExtra = fdiExtra;
        return feature;
    }

    /**
     * Unlike createFdi, this also copies the label into the name and the icon into imageUrl, which
     * covers the base checks in isValid.
     */
    public static CustomFeature createFromDetails(FeatureDetails details, boolean fdiFlag) {
        CustomFeature feature = new CustomFeature();
        feature.fdiId = details.getFeatureId();
        feature.fdiFlag = fdiFlag;
        feature.featureType = WPFeatureType.FDI;
        feature.imageUrl = details.getIcon();
        feature.setName(details.getLabel());
        return feature;
    }

    @Override
    public Intent createIntent(Context context) {
        Intent intent = null;
        switch (featureType) {
            case WEB:
                intent = buildWebIntent(context);
                break;
            case APP:
                intent = createIntentForApp(context);
                break;
            case INTERNAL:
                try {
                    // For example packageName "com.a" and className "Home" load "com.a.Home"; if
                    // that class is not found the exception is swallowed and the method returns
                    // null.
                    intent = new Intent(context, Class.forName(packageName + "." + className));
                } catch (ClassNotFoundException ignored) {
                }
                break;
            case FDI:
            case CONTEXTUAL_FDI:
                // resolvedType is filled in by launchFull before it calls this method, so FDI
                // items can only produce an Intent during a launch.
                if (resolvedType == WPFeatureType.WEB) {
                    intent = buildWebIntent(context);
                } else if (resolvedType == WPFeatureType.APP) {
                    intent = createIntentForApp(context);
                }
                break;
            case WEB_MODE_JUMP:
                intent = buildWebModeIntent(context);
                break;
            case EPIC_HTTP_JUMP:
                // Resolves the epichttp deep link down to something we can launch.
                BaseFeatureType featureType = DeepLinkRouter.getFeatureType(url);
                // Appends "&title=" plus the item name to the stored url field itself, so the deep
                // link carries the display title.
                url += "&title=" + getName();
                intent = DeepLinkManager.createFeatureIntent(context, featureType, new DeepLink(url));
            default:
                break;
        }
        return intent;
    }

    /**
     * With a package name, builds an app Intent through ViewTextUtil and adds every pair from
     * extras. Without one, it views url directly, which is the external-scheme case accepted by
     * isExternalUrl.
     */
    private Intent createIntentForApp(Context context) {
        Intent intent;
        if (!StringUtils.isNullOrWhiteSpace(packageName)) {
            intent = ViewTextUtil.createAppIntent(context, packageName, className);
            for (Map.Entry<String, String> e : extras.entrySet()) {
                intent.putExtra(e.getKey(), e.getValue());
            }
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
        return intent;
    }

    /**
     * External and Popup open url in a browser as a new task. Otherwise the Intent targets the
     * in-app titled web view with allowedHosts, clears the activities above it, is tied to this
     * app's package and carries the two WebRTC flags as extras.
     */
    private Intent buildWebIntent(Context context) {
        Intent intent;
        if (launchMode == GetExtensibleLinkResponse.LaunchMode.External || launchMode == GetExtensibleLinkResponse.LaunchMode.Popup) {
            intent = IntentUtil.getBrowserIntent(url);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = TitledWebViewActivity.createIntent(context, url, allowedHosts);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setPackage(context.getPackageName());

            intent.putExtra("is WebRTC", webRtc);
            intent.putExtra("show popup warning for embedded WebRTC", webRtcWarning);
        }
        return intent;
    }

    private Intent buildWebModeIntent(Context context) {
        return CustomWebModeJumpActivity.createIntent(context, getName(), webMode);
    }

    /**
     * Sets both type fields to UNKNOWN; parseFromXml relies on this to accept the "type" element.
     * The other defaults are an empty package and class, an Internal launch mode and empty host,
     * security-point and extras collections.
     */
    public CustomFeature() {
        super("", 0);
        icon = null;
        packageName = "";
        className = "";
        allowedHosts = new ArrayList<>();
        extras = new HashMap<>();
        launchMode = GetExtensibleLinkResponse.LaunchMode.Internal;
        resolvedType = WPFeatureType.UNKNOWN;
        securityPoints = new ArrayList<>(0);
        allowedHosts = new ArrayList<>(0);
        featureType = WPFeatureType.UNKNOWN;
    }

    public void setImageLabel(String imageLabel) {
        this.imageLabel = imageLabel;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    private void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Splits on commas, trims each piece and drops blank ones, appending to the existing list. For
     * example " a.com, ,b.com" adds "a.com" and "b.com".
     */
    private void addAllowedHosts(String allowedHostsCsv) {
        String[] allowedHosts = allowedHostsCsv.split(",");
        for (String allowedHost: allowedHosts) {
            if (!StringUtils.isNullOrWhiteSpace(allowedHost)) {
                this.allowedHosts.add(allowedHost.trim());
            }
        }
    }

    /**
     * Same comma-splitting rule as addAllowedHosts, but it fills the list that isVisibleTo reads.
     */
    private void addSecurityPoints(String securityPointsCsv) {
        String[] securityPoints = securityPointsCsv.split(",");
        for (String securityPoint: securityPoints) {
            if (!StringUtils.isNullOrWhiteSpace(securityPoint)) {
                this.securityPoints.add(securityPoint.trim());
            }
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns null for a blank name or for one that has no key in the custom feature map; callers
     * pass a lower-cased name.
     */
    private static BaseFeatureType lookupFeatureType(String featureName) {
        BaseFeatureType ret = null;
        if (!StringUtils.isNullOrWhiteSpace(featureName)) {
            ret = BaseFeatureType.getAllCustomFeatureMap().get(featureName);
        }
        return ret;
    }

    @Override
    public String getImageId() {
        // The image URL serves as the image identifier, so isValid's image check is really a check
        // on imageUrl.
        return imageUrl;
    }

    public BaseFeatureType getActivityType() {
        return activityType;
    }

    public String getImageLabel() {
        return imageLabel;
    }

    public String getDetails() {
        return details;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getExtraInfo() {
        return this.extraInfo;
    }

    private void setAlertCode(int alertCode) {
        this.alertCode = alertCode;
    }

    private boolean webRtc;

    private boolean webRtcWarning;

    private void addHostsParsed(String allowedHostsCsv) {
        WebUrlUtil.addHostToList(allowedHostsCsv, allowedHosts);
    }

    private boolean isExternalUrl(String url) {
        String lowercasedUrl = StringUtils.usLowerCase(url);
        if (StringUtils.isNullOrWhiteSpace(lowercasedUrl)) {
            return false;
        }

        return !lowercasedUrl.startsWith("http://") && !lowercasedUrl.startsWith("https://")
                && url.matches("[a-zA-Z]([a-zA-Z]|\\d|\\+|-|\\.)*://.*");
    }

    /**
     * A null list from the link response is skipped instead of added.
     */
    private void addHostList(List<String> hosts) {
        if (hosts != null) {
            allowedHosts.addAll(hosts);
        }
    }

    /**
     * Expects "package=NAME[&class=NAME][&key=value...]". For example
     * "package=com.a&class=Main&x=1&bad" sets packageName "com.a", className "Main" and extras
     * {x=1}, and ignores "bad". className and extras are cleared first so values from an earlier
     * launch do not carry over. The method throws AssertionError for a blank URL or a malformed
     * package or class segment.
     */
    private void parsePackageUrl(String url) {
        className = "";
        extras.clear();
        if (StringUtils.isNullOrWhiteSpace(url)) {
            throw new AssertionError("Invalid URL as a package.");
        }

        String[] segments = url.split("&");
        if (segments.length == 0) {
            throw new AssertionError("The Package is missing in the URL.");
        }

        String[] packageComps = segments[0].split("=");
        // The key is matched case-insensitively, and the segment must split into exactly two
        // parts, so "package=a=b" is rejected.
        if (packageComps.length != 2 || !TextHelper.toLowerCase(packageComps[0]).equals("package")) {
            throw new AssertionError("The URL for package is not in a correct format.");
        }

        packageName = packageComps[1];
        // Set here, not in launchFull, so that createIntent treats an FDI that resolves to a
        // package as an app.
        resolvedType = WPFeatureType.APP;

        if(segments.length == 1) {
            return;
        }

        int index = 1;
        // A class segment is recognised only in second place; "class=..." further along is stored
        // as an ordinary extra.
        if(TextHelper.toLowerCase(segments[1]).startsWith("class=")) {
            String[] comps = segments[1].split("=");
            if (comps.length != 2) {
                throw new AssertionError("The URL for package is not in a correct format.");
            }
            className = comps[1];
            index = 2;
        }

        // Only segments with exactly one '=' become extras; the others are skipped without error.
        for(int i = index; i < segments.length; i++) {
            String[] comps = segments[i].split("=");
            if(comps.length == 2) {
                extras.put(comps[0], comps[1]);
            }
        }
    }

    private void setAppStoreUrl(String appStoreUrl) {
        this.appStoreUrl = appStoreUrl;
    }

    private void resetResolvedType() {
        resolvedType = WPFeatureType.UNKNOWN;
    }

    private void setResolvedType(WPFeatureType type) {
        resolvedType = type;
    }

    private WPFeatureType getResolvedType() {
        return resolvedType;
    }

    /**
     * Parses an XML element to configure this CustomFeature object.
     *
     * @param parser The XML parser.
     * @param endTagName The end tag that indicates the end of this group of elements.
     * @throws XmlPullParserException
     * @throws IOException
     */
    @Override
    public void parseFromXml(XmlPullParser parser, String endTagName) throws XmlPullParserException, IOException {
        String element;

        // Moves past the current start tag. Element names are compared in lower case, and any
        // unlisted element is ignored.
        int eventType = parser.next();
        while (XmlParserUtil.isInsideElement(parser, eventType, endTagName)) {
            element = XmlParserUtil.getElementName(parser);
            switch (TextHelper.toLowerCase(element)) {
                case "uri":
                    setUrl(parser.nextText().trim());
                    break;
                case "name":
                case "featurename":
                    setName(parser.nextText().trim());
                    break;
                case "type":
                    // The type is applied only while featureType is still UNKNOWN. If "hide" with
                    // "1" comes first, the item stays STANDARD; if it comes after "type", it
                    // overrides the type. Integer.valueOf throws NumberFormatException on
                    // non-numeric text.
                    if (featureType == WPFeatureType.UNKNOWN) {
                        int type = Integer.valueOf(parser.nextText().trim());
                        setFeatureType(WPFeatureType.getEnum(type));
                    }
                    break;
                case "featureimage":
                case "imageurl":
                    setImageUrl(parser.nextText().trim());
                    break;
                case "allowedhosts":
                    addAllowedHosts(parser.nextText().trim());
                    break;
                case "alert":
                    int code = Integer.valueOf(parser.nextText().trim());
                    setAlert(code);
                    break;
                case "package":
                    setPackageName(parser.nextText().trim());
                    break;
                case "classname":
                    className = parser.nextText().trim();
                    break;
                case "hide":
                    // Only the exact text "1" hides the item; a hidden item becomes STANDARD,
                    // which createIntent never launches.
                    hidden = parser.nextText().trim().equals("1");
                    if (hidden) {
                        // Change to Standard (nothing).
                        featureType = WPFeatureType.STANDARD;
                    }
                    break;
                case "fdiid":
                    fdiId = parser.nextText().trim();
                    break;
                case "imageversion":
                    int alertType = 0;
                    String text = parser.nextText().trim();
                    // An empty element leaves the alert code at 0 instead of failing in
                    // Integer.valueOf.
                    if (!TextHelper.isNullOrEmpty((CharSequence) text)) {
                        alertType = Integer.valueOf(text);
                    }

                    setAlertCode(alertType);
                    break;
                case "activity":
                    String value = parser.nextText().trim();
                    if (!value.isEmpty()) {
                        // The name is lower-cased before lookup; an unknown name sets activityType
                        // to null, which makes a STANDARD item invalid.
                        activityType = lookupFeatureType(TextHelper.toLowerCase(value));
                    }
                    break;
                case "securitypoints":
                    addSecurityPoints(parser.nextText().trim());
                    break;
                case "imagelabel":
                    imageLabel = parser.nextText().trim();
                    break;
                case "details":
                    details = parser.nextText().trim();
                    break;
                case "webmode":
                    webMode = parser.nextText().trim();
                    break;
                case "appstoreurl":
                    appStoreUrl = parser.nextText().trim();
                    break;
            }

            // Moves to the next event so that XmlParserUtil.isInsideElement can spot endTagName
            // and end the loop.
            eventType = parser.next();
        }
    }

    /**
     * Launches without a callback; failures then appear as a toast.
     */
    public void launchWithCallback(Activity activity, List<ContextualItem> customActivities, OrganizationInfo appointmentsOrg) {
        launchWithCallback(activity, customActivities, appointmentsOrg, null);
    }

    public void launchWithCallback(Activity activity, List<ContextualItem> customActivities, OrganizationInfo appointmentsOrg, LaunchCallback callback) {
        launchFull(activity, customActivities, appointmentsOrg, callback, false);
    }

    /**
     * Runs in the background: the outcome reaches the caller only through callback, or as a toast
     * when callback is null. forceLaunch asks for the confirmation prompt before the Intent is
     * started.
     */
    public void launchFull(final Activity activity, final List<ContextualItem> customActivities, final OrganizationInfo appointmentsOrg, final LaunchCallback callback, final boolean forceLaunch) {
        final CustomFeature feature = this;
        FeatureLoader.loadExtensibleLink(activity, this, new FeatureLoader.ExtensibleLinkCallback() {
            @Override
            public void onGetExtensibleLink(GetExtensibleLinkResponse response) {
                String url = response.getUrl();
                String lowercaseUrl = TextHelper.toLowerCase(url);
                // The prefix test is case-insensitive, but parsePackageUrl gets the URL in its
                // original case, so package and class names keep their case.
                if (lowercaseUrl.startsWith("package=")) {
                    parsePackageUrl(url);
                } else if (isExternalUrl(url)) {
                    feature.setUrl(url);
                    feature.setAppStoreUrl(response.getAppStoreUrl());
                    feature.setResolvedType(WPFeatureType.APP);
                } else {
                    // The host list is built from the lower-cased URL, while the stored URL keeps
                    // its original case once a scheme is ensured.
                    String hosts = WebUrlUtil.ensureHttpScheme(lowercaseUrl);
                    feature.setResolvedType(WPFeatureType.WEB);
                    feature.applyLaunchMode(response.getLaunchMode());
                    feature.setUrl(WebUrlUtil.ensureHttpScheme(url));
                    feature.addHostList(response.getWhitelistedDomains());
                    feature.addHostsParsed(hosts);
                    feature.setWebRtc(response.isWebRtc());
                }

                // Must come before resetResolvedType, since createIntent reads resolvedType for
                // FDI items.
                Intent intent = feature.createIntent(activity);
                // The prompt appears only when forceLaunch is true and the item is not INTERNAL.
                // An FDI that resolves to a web page with Internal mode skips it. For example,
                // with forceLaunch true an FDI resolving to an app is prompted, while one opening
                // the in-app web view launches at once.
                boolean showInternalWebView = forceLaunch;

                // An FDI resolved to a web page that opens internally skips the launch prompt.
                if (showInternalWebView
                        && feature.getFeatureType() == WPFeatureType.FDI
                        && feature.getResolvedType() == WPFeatureType.WEB
                        && feature.getLaunchMode() == GetExtensibleLinkResponse.LaunchMode.Internal) {
                    showInternalWebView = false;
                }

                // Clears the resolution so the next launch of this same object starts from
                // UNKNOWN.
                feature.resetResolvedType();
                if (intent != null) {
                    if (showInternalWebView && feature.getFeatureType() != WPFeatureType.INTERNAL) {
                        promptUserToLaunch(activity, intent, feature, callback);
                    } else {
                        // answeredLaunchPrompt is true whenever a callback is present, even though
                        // no prompt was shown on this path.
                        feature.launchIntent(activity, intent, callback != null);
                        if (callback != null) {
                            callback.onLaunchSucceeded();
                        }
                    }
                } else if (callback != null) {
                    // If the intent is null launch has failed, must return result via callback
                    callback.onLaunchFinished(true);
                }
            }

            @Override
            public void onFailGetExtensibleLink(ServiceResponse serviceResponse) {
                if (callback == null) {
                    Toast.makeText(activity, R.string.wp_generic_servererror, Toast.LENGTH_SHORT).show();
                } else {
                    callback.onLaunchFinished(true);
                }
            }
        }, customActivities, appointmentsOrg);
    }

    /**
     * The launched flag records an OK click, so the dismiss listener reports
     * onLaunchFinished(false) only when the dialog closes without OK having been clicked. On OK
     * the Intent is launched with answeredLaunchPrompt set to true.
     */
    private void promptUserToLaunch(final Activity activity, final Intent intent, final CustomFeature feature, final LaunchCallback callback) {
        final AtomicBoolean launched = new AtomicBoolean(false);
        MyChartWebViewFragment.promptUserWithLaunchOutsideAlert(activity,
                new DialogInterface.OnClickListener() { // Ok clicked
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        launched.set(true);
                        feature.launchIntent(activity, intent, true);
                        if (callback != null) {
                            callback.onLaunchSucceeded();
                        }
                    }
                },
                new DialogInterface.OnClickListener() { // Cancel clicked
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Do nothing else
                    }
                },
                new DialogInterface.OnDismissListener() { // Dismiss
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Only trigger failure callback if a success wasn't triggered
                        if (callback != null && !launched.get()) {
                            callback.onLaunchFinished(false);
                        }
                    }
                });
    }

    public void setFdiIdentity(String fdiId, boolean flag) {
        this.fdiId = fdiId;
        fdiFlag = flag;
    }

    /**
     * Launches an Intent the caller has already built, with answeredLaunchPrompt false and no
     * callback.
     */
    public void launchIntentDirect(Activity activity, Intent intent) {
        launchIntent(activity, intent, false);
    }

    /**
     * A null activity makes this a no-op. The item's name, featureType and appStoreUrl go to
     * ViewTextUtil along with the Intent.
     */
    private void launchIntent(Activity activity, Intent intent, boolean answeredLaunchPrompt) {
        if (activity == null) {
            return;
        }

        ViewTextUtil.launchIntent(activity, intent, getName(), false, 423, getFeatureType(), answeredLaunchPrompt, appStoreUrl);
    }

    public void setFeatureType(WPFeatureType featureType) {
        this.featureType = featureType;
    }

    private void applyLaunchMode(GetExtensibleLinkResponse.LaunchMode launchMode) {
        this.launchMode = launchMode;
    }

    private GetExtensibleLinkResponse.LaunchMode getLaunchMode() {
        return launchMode;
    }

    public void setWebRtc(boolean webRtc) {
        this.webRtc = webRtc;
    }

    public void setWebRtcWarning(boolean webRtcWarning) {
        this.webRtcWarning = webRtcWarning;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    @Override
    public boolean isVisibleTo(IWPPatient patient) {
        if (securityPoints.isEmpty()) {
            return true;
        }

        ArrayList<String> allowPts = new ArrayList<>();
        // Create an arraylist of the deny security points.
        ArrayList<String> denyPts = new ArrayList<>();

        for (String s: securityPoints) {
            // Any entry containing "deny", in any case and at any position, counts as a deny
            // point.
            if (s.toLowerCase().contains("deny")) {
                denyPts.add(s);
            } else {
                allowPts.add(s);
            }
        }

        /** If the allow list is empty, everyone can see inside unless they are on the deny list.
         * Otherwise, the current user has to match a point on the allow list.
         */
        boolean canSee = allowPts.size() == 0;
        for (String allowPt : allowPts) {
            if (Session.hasPatientAttribute(TextHelper.toUpperCase(allowPt), patient)) {
                canSee = true;
                break;
            }
        }

        /** Anyone matching a point on the deny list cannot see inside.
         */
        for (String denyPt : denyPts) {
            if (Session.hasPatientAttribute(TextHelper.toUpperCase(denyPt), patient)) {
                canSee = false;
                break;
            }
        }

        return canSee;
    }

    @Override
    public Drawable getIcon(Context ctx) {
        if (icon == null) {
            PackageManager pm = ctx.getPackageManager();

            if (image != null) {
                icon = new BitmapDrawable(ctx.getResources(), image);
            }

            if (icon == null) {
                if (featureType == WPFeatureType.APP) {
                    try {
                        icon = pm.getApplicationIcon(packageName);
                    } catch (Exception ex) { /* Don't care. */ }
                }
            }
        }

        return icon;
    }

    /**
     * Always returns a new list. A null or empty input gives an empty list, a branded app gets a
     * full copy, and otherwise INTERNAL items are dropped.
     */
    public static List<CustomFeature> filterVisible(List<CustomFeature> features) {
        List<CustomFeature> newFeatures;
        if (features == null || features.isEmpty()) {
            newFeatures = new ArrayList <>();
        } else {
            if (MyChartManager.isBrandedApp()) {
                // We are not filtering out because we are branded app
                newFeatures = new ArrayList <>(features);
            } else {
                // Filter out the features with INTERNAL feature type
                newFeatures = new ArrayList <>();
                for (CustomFeature item: features) {
                    if (item.getFeatureType() != WPFeatureType.INTERNAL) {
                        newFeatures.add(item);
                    }
                }
            }
        }
        return newFeatures;
    }

    /**
     * onLaunchFinished(true) means the link lookup failed or no Intent could be built;
     * onLaunchFinished(false) means the prompt closed without OK; onLaunchSucceeded follows each
     * launchIntent call.
     */
    public interface LaunchCallback {
        void onLaunchFinished(boolean hadError);
        void onLaunchSucceeded();
    }
}
