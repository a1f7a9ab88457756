/*
 * Builds the JSON body for the mixed item feed call. It carries the caller's authentication
 * options, contexts and identifiers, a time zone snapshot, and capability flags that the
 * constructor sets to fixed values.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

public class ItemFeedRequest
{

    @SerializedName("PasscodeAvailable")
    private boolean passcodeAvailable;
    @SerializedName("FingerprintAvailable")
    private boolean fingerprintAvailable;
    @SerializedName("TouchIdAvailable")
    private boolean touchIdAvailable;
    @SerializedName("FaceIdAvailable")
    private boolean faceIdAvailable;
    @SerializedName("AvailableMyChartNowContexts")
    private String availableMyChartNowContexts;
    @SerializedName("CareCompanionCompatible")
    private boolean careCompanionCompatible;
    @SerializedName("ClientTimeZoneInfo")
    private ClientTimeZone clientTimeZone;
    @SerializedName("SupportWebOnlyVideoVisit")
    private boolean supportWebOnlyVideoVisit;
    @SerializedName("SupportMobileOnlyVideoVisit")
    private boolean supportMobileOnlyVideoVisit;
    @SerializedName("WebSiteName")
    private String webSiteName;
    @SerializedName("CanArriveWithoutLocation")
    private boolean canArriveWithoutLocation;
    @SerializedName("CurrentlyMonitoredAppointmentCsn")
    private String currentlyMonitoredAppointmentCsn;
    @SerializedName("ShouldDisplayAppleWatchCard")
    private boolean shouldDisplayAppleWatchCard;
    @SerializedName("ShortenHeaderStringsForMyChartNowContexts")
    private boolean shortenHeaderStringsForMyChartNowContexts;
    @SerializedName("ShouldDisplayAppReviewCard")
    private boolean shouldDisplayAppReviewCard;
    @SerializedName("ShouldReturnMessageFeedItem")
    private boolean shouldReturnMessageFeedItem;
    @SerializedName("AppDisplayName")
    private String appDisplayName;
    @SerializedName("SupportsEnhancedNotificationCard")
    private boolean supportsEnhancedNotificationCard;

    /**
     * Only the nine arguments vary between requests and every other flag is hard-coded, so
     * changing what the client advertises means editing this constructor rather than its callers.
     */
    public ItemFeedRequest(Context context, boolean isPasscodeAvailable,
                           boolean isFingerprintAvailable, String availableMyChartNowContexts,
                           String websiteName, String currentlyMonitoredCsn,
                           boolean shouldDisplayAppReview, boolean shouldReturnMessageFeedItem,
                           String appDisplayName)
    {
        passcodeAvailable = isPasscodeAvailable;
        fingerprintAvailable = isFingerprintAvailable;
        // Touch ID and Face ID are always sent as false; biometric availability comes only through
        // the fingerprint argument.
        touchIdAvailable = false;
        faceIdAvailable = false;
        this.availableMyChartNowContexts = availableMyChartNowContexts;
        careCompanionCompatible = true;
        // The time zone is sampled here, when the request is built, so a request held across a
        // zone change reports the old zone.
        clientTimeZone = new ClientTimeZone(context);
        // Video visits are advertised as mobile-only: web-only support is false and mobile-only
        // support is true.
        supportWebOnlyVideoVisit = false;
        supportMobileOnlyVideoVisit = true;
        webSiteName = websiteName;
        // Arrival without location, care companion support and the enhanced notification card are
        // advertised as supported; the watch card and shortened header strings are not.
        canArriveWithoutLocation = true;
        currentlyMonitoredAppointmentCsn = currentlyMonitoredCsn;
        shouldDisplayAppleWatchCard = false;
        shortenHeaderStringsForMyChartNowContexts = false;
        shouldDisplayAppReviewCard = shouldDisplayAppReview;
        this.shouldReturnMessageFeedItem = shouldReturnMessageFeedItem;
        this.appDisplayName = appDisplayName;
        this.supportsEnhancedNotificationCard = true;
    }
}
