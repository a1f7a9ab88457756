/*
 * Holds a URL from JSON or a Parcel, with its launch mode and the hosts allowed for it.
 * hasValidUrl accepts the URL only if Android's URLUtil treats it as valid and every percent sign
 * starts a full hex escape. writeToParcel and the private Parcel constructor share one field
 * order.
 */
package com.brivitra.patientengagement.core.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.webkit.URLUtil;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WebUrl implements Parcelable {
    /**
     * The Creator is raw-typed, so createFromParcel returns a WebUrl without a generic check.
     */
    public static final Creator CREATOR = new Creator() {
        public WebUrl createFromParcel(Parcel in) {
            return new WebUrl(in);
        }

        public WebUrl[] newArray(int size) {
            return new WebUrl[size];
        }
    };
    @SerializedName("Url")
    private String _url;
    @SerializedName("LaunchMode")
    private String _launchMode;
    /**
     * Gson accepts either JSON key, and the alternate fills the same list.
     */
    @SerializedName(value = "allowedHosts", alternate = {"whitelistedDomains"})
    private List<String> _allowedHosts;

    private WebUrl(Parcel in) {
        _url = in.readString();
        _launchMode = in.readString();
        _allowedHosts = in.createStringArrayList();
    }

    public String getUrl() {
        return _url;
    }

    public Uri getUri() {
        return Uri.parse(_url);
    }

    public List<String> getAllowedHosts() {
        return _allowedHosts;
    }

    /**
     * The && stops before verifyURLEncoding whenever URLUtil rejects the URL.
     */
    public boolean hasValidUrl() {
        return URLUtil.isValidUrl(_url) && verifyURLEncoding(_url);
    }

    private static boolean verifyURLEncoding(String url) {
        int length = url.length();
        if (length == 0) {
            return false;
        }

        // Every '%' must be followed by two hex digits.
        int idx = url.indexOf('%');
        while (idx >= 0 && idx < length) {
            // A percent sign needs two characters after it: in "ab%4", of length 4, idx 2 is at
            // least 2, so it fails.
            if (idx >= length - 2) {
                return false;
            }
            // Characters above 0x7F are rejected before the byte cast, which would otherwise wrap
            // them into the ASCII range.
            if (url.charAt(idx+1) > 0x7F || !validEncodedBtye((byte) url.charAt(idx+1))) {
                return false;
            }
            if (url.charAt(idx+2) > 0x7F || !validEncodedBtye((byte) url.charAt(idx+2))) {
                return false;
            }
            // The search resumes one past the current percent sign, so "%%41" fails because the
            // second character is '%'.
            idx = url.indexOf('%', idx+1);
        }

        return true;
    }

    private static boolean validEncodedBtye(byte c) {
        // Accepts only 0-9, A-F and a-f.
        return c >= '0' && c <= '9' || c >= 'A' && c <= 'F' || c >= 'a' && c <= 'f';
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Must match the read order in the Parcel constructor: URL, launch mode, then hosts.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_url);
        dest.writeString(_launchMode);
        dest.writeStringList(_allowedHosts);
    }
}
