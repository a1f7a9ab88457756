/*
 * Holds a share code and its expiration, read by Gson from the JSON fields ShareEverywhereToken
 * and Expiration, and exposes them through getters only.
 */
package com.brivitra.patientengagement.shareeverywhere;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class ShareToken {
    @SerializedName("ShareEverywhereToken") private String token;
    @SerializedName("Expiration") private Date expiration;

    public Date getExpiration() { return expiration; }
    public String getToken() { return token; }
}
