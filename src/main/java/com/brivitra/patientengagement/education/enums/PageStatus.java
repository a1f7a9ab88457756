package com.brivitra.patientengagement.education.enums;

import com.google.gson.annotations.SerializedName;

/**
 * Where a reader stands on one page of an education book; the server and the education web page
 * give it as the numeric code.
 */
public enum PageStatus {
    @SerializedName("0")
    Unread(0),
    @SerializedName("1")
    Read(1),
    @SerializedName("2")
    Done(2),
    @SerializedName("3")
    Hidden(3),
    @SerializedName("4")
    Question(4);

    private final int code;

    PageStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * The code as the web page takes it; a page with no status yet is unread.
     */
    public static String getStatusCode(PageStatus status) {
        return String.valueOf(status == null ? Unread.code : status.code);
    }
}
