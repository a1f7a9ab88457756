/*
 * Carries the details of a web download (URI, user agent, content disposition, MIME type and
 * length) through a Parcel and turns them into a DownloadManager request. getDownloadRequest
 * attaches the stored cookies for the URI and the user agent, names the download from the URL and
 * its headers, and shows a notification that stays after the download completes. It also adds a
 * branded description when an organization is available.
 */
package com.brivitra.patientengagement.core.mychartweb;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.webkit.CookieManager;
import android.webkit.URLUtil;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.session.OrganizationContext;

public class FileDownloadArgs implements Parcelable {
    private Uri _uri;
    private String _userAgent;
    private String _contentDisposition;
    private String _mimeType;
    private long _contentLength;

    @Override
    public int describeContents() {
        return 0;
    }

    public DownloadManager.Request getDownloadRequest(Context context, OrganizationContext organizationContext) {
        DownloadManager.Request request = new DownloadManager.Request(_uri);
        // Cookies come from the shared CookieManager for this exact URI string, so the download
        // request carries the same cookies that are stored for that URL.
        String cookies = CookieManager.getInstance().getCookie(_uri.toString());
        request.addRequestHeader("cookie", cookies);
        request.addRequestHeader("User-Agent", _userAgent);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Without an organization context, or without an organization inside it, the request gets
        // no description.
        if (organizationContext != null && organizationContext.getOrganization() != null) {
            request.setDescription(context.getString(R.string.wp_core_mychartweb_download_description,
                    organizationContext.getOrganization().getMyChartBrandName()));
        }
        // guessFileName derives a file name from the URL, the content disposition and the MIME
        // type, and that name is used as the notification title.
        request.setTitle(URLUtil.guessFileName(_uri.toString(), _contentDisposition, _mimeType));
        request.setMimeType(_mimeType);
        return request;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The fields are written in the same order that the private Parcel constructor reads them,
        // because Parcel values are read back by position.
        dest.writeParcelable(_uri, flags);
        dest.writeString(_userAgent);
        dest.writeString(_contentDisposition);
        dest.writeString(_mimeType);
        dest.writeLong(_contentLength);
    }

    public static final Parcelable.Creator<FileDownloadArgs> CREATOR =
            new Parcelable.Creator<FileDownloadArgs>() {

                @Override
                public FileDownloadArgs createFromParcel(Parcel source) {
                    return new FileDownloadArgs(source);
                }

                @Override
                public FileDownloadArgs[] newArray(int size) {
                    return new FileDownloadArgs[size];
                }
            };

    public FileDownloadArgs(Uri uri, String useragent, String contentDisposition, String mimetype, long contentLength) {
        _uri = uri;
        _userAgent = useragent;
        _contentDisposition = contentDisposition;
        _mimeType = mimetype;
        _contentLength = contentLength;
    }

    private FileDownloadArgs(Parcel in) {
        // Uri's class loader is passed so the Uri can be read back from the Parcel.
        _uri = in.readParcelable(Uri.class.getClassLoader());
        _userAgent = in.readString();
        _contentDisposition = in.readString();
        _mimeType = in.readString();
        _contentLength = in.readLong();
    }
}
