package com.brivitra.patientengagement.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.webservice.GeneratedVideoWebServiceAPI;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.google.gson.annotations.SerializedName;

/**
 * Container for video url.  Object is serialized from a JSON response from the server.
 */
public class VideoResponse implements Parcelable {

    @SerializedName("Collapsed")
    private boolean _isCollapsed;
    /**
     * A universal resource locator pointing to an online video.
     */
    @SerializedName("URL")
    private String _videoURL;
    /**
     * A representation of the user friendly description.
     */
    @SerializedName("Description")
    private String _description;
    /**
     * The database video name to be used in other endpoints.
     */
    @SerializedName("Name")
    private String _videoName;
    @SerializedName("DisplayName")
    private String _displayName;

    /**
     * Reads in the same order writeToParcel writes: name, url, display name, description, then the
     * collapsed flag.
     */
    private VideoResponse(Parcel in) {
        _videoName = in.readString();
        _videoURL = in.readString();
        _displayName = in.readString();
        _description = in.readString();
        // The flag travels as a one-element boolean array, so the array here must have length 1 to
        // match the write side.
        boolean[] isCollapsed = new boolean[1];
        in.readBooleanArray(isCollapsed);
        _isCollapsed = isCollapsed[0];
    }

    public String getDescription() {
        return _description;
    }

    public String getVideoName() {
        return _videoName;
    }

    public String getVideoURL() {
        return _videoURL;
    }

    public String getDisplayName() {
        return _displayName;
    }

    public boolean isVideoCollapsed() {
        return _isCollapsed;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Flatten this object in to a Parcel.
     *
     * @param dest  The Parcel in which the object should be written.
     * @param flags Additional flags about how the object should be written.
     *              May be 0 or {@link Parcelable#PARCELABLE_WRITE_RETURN_VALUE}.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_videoName);
        dest.writeString(_videoURL);
        dest.writeString(_displayName);
        dest.writeString(_description);
        dest.writeBooleanArray(new boolean[]{_isCollapsed});
    }

    public static final Parcelable.Creator<VideoResponse> CREATOR
            = new Parcelable.Creator<VideoResponse>() {
        public VideoResponse createFromParcel(Parcel in) {
            return new VideoResponse(in);
        }

        public VideoResponse[] newArray(int size) {
            return new VideoResponse[size];
        }
    };

    /**
     * The cast is unchecked; the response type comes from the generated API, which is asked for
     * the "Android" platform.
     */
    public static WebService<VideoResponse> getWebService(UserContext context, String videoName) {

        return (WebService) GeneratedVideoWebServiceAPI.getApi().getVideoLink(context, "Android", videoName);
    }
}
