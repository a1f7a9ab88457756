/*
 * Static helpers for the community feature. They map integer codes back to the consent and link
 * status enums, and they send local broadcasts that tell listening screens to refresh data or show
 * update progress. They also decide whether external accounts may be managed and which activity
 * handles that. Pending update dates are kept in a SharedPreferences file whose name comes from
 * the current session's org id and account id, so getStoredKeys and saveOrRemovePref act on
 * whichever organization and account is active when they are called.
 */
package epic.mychart.android.library.utilities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.component.IH2GManageMyAccountComponentAPI;
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;
import com.brivitra.patientengagement.core.ui.CommunityDataSourceRefreshView;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.ToastUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.alerts.PatientAlertCache;
import epic.mychart.android.library.community.CommunityUpdateStatusResponse;
import epic.mychart.android.library.community.WebCommunityManageMyAccountsActivity;
import epic.mychart.android.library.community.WebCommunityUpdateMyAccountsActivity;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.general.DeepLinkManager;
import epic.mychart.android.library.images.ImageIdentifier;
import epic.mychart.android.library.images.ImageLoadListener;
import epic.mychart.android.library.images.ProviderImageLoader;
import epic.mychart.android.library.customobjects.BitmapOverlayDrawable;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.webapp.WebSessionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CommunityUtil {

    /**
     * Consent state of the community feature; each constant carries the integer that getEnum
     * matches against.
     */
    public enum CommunityConsentStatus {
        NoStatus(0),
        CommunityInactive(1),
        Prompt(2),
        CommunityActive(3);


        private int _value;

        CommunityConsentStatus(int value){ this._value = value; }

        /**
         * Linear search over the constants; an integer with no match, such as 7 or -1, falls back
         * to NoStatus instead of throwing.
         */
        public static CommunityConsentStatus getEnum(int value) {
            for (CommunityConsentStatus status : CommunityConsentStatus.values()) {
                if (status.getValue() == value) {
                    return status;
                }
            }
            return NoStatus;
        }

        public int getValue() { return _value; }
    }

    /**
     * Link status of one organization connection; codes run 0 to 7, with a separate code of 1000
     * for data missing because of an inactive account.
     */
    public enum CommunityLinkStatus {
        Blank(0),
        Success(1),
        SessionTokenRequested(2),
        SessionTokenObtained(3),
        SessionTokenFailed(4),
        TicketObtained(5),
        TicketFailed(6),
        DataRequestFailed(7),
        MissingDataDueToInactiveAccount(1000);


        private int _value;

        CommunityLinkStatus(int value) {
            this._value = value;
        }

        /**
         * Unknown codes fall back to Blank, so 8 or 999 both give Blank rather than an exception.
         */
        public static CommunityLinkStatus getEnum(int value) {
            for (CommunityLinkStatus status : CommunityLinkStatus.values()) {
                if (status.getValue() == value) {
                    return status;
                }
            }
            return Blank;
        }

        public int getValue() {
            return _value;
        }
    }

    /**
     * LocalBroadcastManager delivers only inside this app process, so receivers must register
     * through LocalBroadcastManager with this exact action string.
     */
    public static void sendConnectionUpdateBroadcast(Context context)
    {
        LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(context);
        Intent notifyIntent = new Intent("epic.mychart.android.library.utilities.COMMUNITY_CONNECTION_UPDATE");
        localBroadcastManager.sendBroadcast(notifyIntent);
    }

    /**
     * The session's consent status is set before the alert refresh starts, so that refresh runs
     * with the community already marked active; it refreshes the patient at access index 0.
     */
    public static void activateCommunity(Context context) {
        Session.setCommunityConsentStatus(CommunityConsentStatus.CommunityActive);
        PatientAlertCache.getInstance().refreshPatient(context, Session.getPatientAccess(0));
    }

    public static String getUpdatingPrefsName() {
        // The org id and account id are appended straight onto the fixed prefix, so org "A" with
        // account "7" gives the prefix plus "A7". Switching either value opens a different prefs
        // file, which keeps stored keys separate per account.
        return "epic.mychart.android.library.utilities.COMMUNITY_DATA_ISUPDATING_PREFS_PREFIX" + Session.getWebServer().getOrgId() + Session.getCurrentAccountId();
    }

    public static void broadcastRefreshH2GData(Context context) {
        LocalBroadcastManager lbManager = LocalBroadcastManager.getInstance(context);
        Intent i = new Intent("epic.mychart.android.library.utilities.SHOULD_REFRESH_H2G_DATA");
        lbManager.sendBroadcast(i);
    }

    public static void broadcastRefreshR2D2Page(Context context) {
        LocalBroadcastManager lbManager = LocalBroadcastManager.getInstance(context);
        Intent i = new Intent("epic.mychart.android.library.utilities.SHOULD_REFRESH_R2D2_PAGE");
        lbManager.sendBroadcast(i);
    }

    /**
     * Sends a broadcast informing the app that it should update or is not updating the community data.
     */
    public static void broadcastUpdatingStatus(Context context, CommunityUpdateStatusResponse asyncUpdatingResponse, boolean value) {
        LocalBroadcastManager lbManager = LocalBroadcastManager.getInstance(context);
        Intent i = new Intent("epic.mychart.android.library.utilities.COMMUNITY_DATA_UPDATING");
        Bundle bundle = new Bundle();
        if(asyncUpdatingResponse != null) {
            bundle.putSerializable("epic.mychart.android.library.utilities.ARG_KEY_COMMUNITY_ASYNC_UPDATING_RESPONSE", asyncUpdatingResponse);
        }
        bundle.putBoolean("epic.mychart.android.library.utilities.COMMUNITY_UPDATING_STATUS", value);
        i.putExtra("epic.mychart.android.library.utilities.COMMUNITY_UPDATING_RESPONSE", bundle);
        lbManager.sendBroadcast(i);
    }

    public static boolean canManageExternalAccounts() {
        // All three checks must pass; && short-circuits, so the later session lookups are skipped
        // once an earlier one fails.
        return Session.hasFeature2018(AuthenticateResponse.Available2018Features.COMMUNITY_MANAGE_EXTERNAL_ACCOUNTS) &&
                Session.hasPersonAttribute("MANAGEEXTERNALACCOUNTS", Session.getUserAsPatient()) &&
                WebSessionUtil.isMobileOptimizedJumpEnabled(Session.isSelfLoggedIn());
    }

    public static boolean isH2gWorkflowUpdateAvailable() {
        return Session.hasFeature2022(AuthenticateResponse.Available2022Features.H2GPP_WORKFLOW_UPDATE);
    }

    public static List<String> getStoredKeys(Context context) {
        // Collects the keys (the wprIds written by saveOrRemovePref) of the current account's
        // prefs file. The result is an empty list when nothing is stored, and key order follows
        // the Map and is not guaranteed.
        ArrayList<String> keys = new ArrayList<>();
        SharedPreferences prefs = context.getSharedPreferences(getUpdatingPrefsName(), Context.MODE_PRIVATE);
        Map<String, ?> prefsMap = prefs.getAll();
        for(String key : prefsMap.keySet()) {
            keys.add(key);
        }
        return keys;
    }

    public static void broadcastRefreshBannerUpdate(
            Context context,
            CommunityDataSourceRefreshView.CommunityDataRefreshInfo refreshInfo) {
        LocalBroadcastManager lbManager = LocalBroadcastManager.getInstance(context);
        Intent i = new Intent("epic.mychart.android.library.utilities.COMMUNITY_REFRESH_BANNER_NEED_UPDATE");
        i.putExtra("epic.mychart.android.library.utilities.COMMUNITY_NOTIFICATION_REFRESH_BANNER_UPDATE_KEY", refreshInfo);
        lbManager.sendBroadcast(i);
    }

    public static Intent getManageAccountsIntent(Context context, IH2GManageMyAccountComponentAPI.CommunityUpdateContext updateContext) {
        // Returns null when managing external accounts is not allowed, so callers must null-check
        // before starting the intent.
        if (!canManageExternalAccounts()) {
            return null;
        }

        // With the H2GPPR2D2 feature the update activity is used; otherwise the link activity is
        // used, and both receive the same updateContext.
        if (Session.hasFeature2019(AuthenticateResponse.Available2019Features.H2GPPR2D2)) {
            return WebCommunityUpdateMyAccountsActivity.newUpdateIntent(context, updateContext);
        }

        return WebCommunityManageMyAccountsActivity.newLinkIntent(context, updateContext);
    }

    public static boolean isValidCommunityUrl(String url) {
        // Examples: a path ending in err.asp gives false, inside.asp?mode=ERROR,2 gives false,
        // inside.asp?mode=view gives true, and a URL with no path segment gives true.
        Uri parsedUrl = Uri.parse(url);
        String lastSegment = parsedUrl.getLastPathSegment();

        // Bad urls end in err.asp
        if (!TextHelper.isNullOrEmpty(lastSegment) && lastSegment.equalsIgnoreCase("err.asp")) {
            return false;
        }

        // Bad urls end in inside.asp?mode=ERROR
        if (!TextHelper.isNullOrEmpty(lastSegment) && lastSegment.equalsIgnoreCase("inside.asp")) {
            String mode = parsedUrl.getQueryParameter("mode");
            if (mode != null) {
                // The length check matters because String.split drops trailing empty strings, so a
                // mode of "," splits to an empty array.
                String[] splittedMode = mode.split(",");
                if (splittedMode.length > 0 && splittedMode[0].equalsIgnoreCase("error")) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * The image loads asynchronously through the listener. On success the bitmap is wrapped in an
     * overlay drawable that uses the grey color for both color arguments. On failure only external
     * organizations get a fallback icon, and for other organizations the view keeps whatever it
     * showed before.
     */
    public static void loadOrganizationImage(final Context context, final OrganizationInfo organization, final ImageView imageView) {

        // The color is resolved once, before the load starts, and the listener captures it.
        final int greyColor = UiUtil2.getContextColor(context, R.color.wp_LightGrey);

        ProviderImageLoader.loadDescriptorImage(context, organization, new ImageLoadListener() {
            @Override
            public void onImageLoaded(BitmapDrawable image, ImageIdentifier identifier) {
                BitmapOverlayDrawable grayDrawable = new BitmapOverlayDrawable(context, greyColor, greyColor);
                grayDrawable.setBitmap(image.getBitmap());
                imageView.setImageDrawable(grayDrawable);
            }

            @Override
            public void onImageLoadFailed(ImageIdentifier identifier) {
                if (organization.isExternal()) {
                    imageView.setImageResource(R.drawable.wp_external_h2g_organization);
                }
            }
        });
    }

    public static String buildDeepLink(DeepLinkFeatureIdentifier deepLinkFeatureIdentifier, String wprID, String orgID) {
        // The two ids go in as query parameters under fixed keys, joined to the fixed custom
        // scheme by DeepLinkManager; a null id is put into the map unchanged.
        HashMap<String, String> params = new HashMap<>();
        params.put("wprid", wprID);
        params.put("orgid", orgID);
        return DeepLinkManager.buildUrl("epichttp://", deepLinkFeatureIdentifier, params);
    }

    public static void saveOrRemovePref(Context context, Boolean save, String wprId, String lastDate) {
        SharedPreferences prefs = context.getSharedPreferences(getUpdatingPrefsName(), Context.MODE_PRIVATE);
        // A null lastDate means "act on whatever is already stored". When nothing is stored under
        // wprId, no edit is made. When a value is stored, save rewrites that same value and !save
        // removes it.
        if (lastDate == null) {
            lastDate = prefs.getString(wprId, null);
            //If there's no lastDate value in the prefs for that key there is nothing to do.
            if (lastDate == null) return;
        }
        if (save) {
            // apply() queues the write asynchronously, so a later read in the same process already
            // sees the new value before it reaches disk.
            prefs.edit().putString(wprId, lastDate).apply();
        } else {
            prefs.edit().remove(wprId).apply();
        }
    }

    public static void showUpdateCompleteNotification(Context context, String successName, String failedName) {
        // Names that are null, empty or whitespace-only count as absent, so both flags false means
        // nothing is shown.
        boolean hasSuccess = !StringUtils.isNullOrWhiteSpace(successName);
        boolean hasError = !StringUtils.isNullOrWhiteSpace(failedName);

        if (!hasSuccess && !hasError) {
            return;
        }

        String toastText = "";
        String brandName = Session.getBrandName();
        String nickname = Session.getUser().getNickname();

        // Three outcomes. Success only gives a plain toast. Failure only gives an error-styled
        // toast and returns early. Both give a plain toast whose text names both the successful
        // and the failed name.
        if (hasSuccess && !hasError) {
            toastText = context.getString(R.string.wp_community_update_complete_notification_title, brandName, successName, nickname, "");
        } else if (!hasSuccess && hasError) {
            ToastUtil.makeErrorText(context, context.getString(R.string.wp_community_update_complete_with_error_notification_title, brandName, failedName, nickname, ""), Toast.LENGTH_LONG).show();
            return;
        } else if (hasSuccess && hasError) {
            toastText = context.getString(R.string.wp_community_update_complete_with_success_and_error_notification_title, brandName, successName, failedName, nickname, "");
        }

        // Reached only in the success-only and success-plus-error cases, each of which has
        // replaced the empty initial text.
        Toast.makeText(context, toastText, Toast.LENGTH_LONG).show();
    }

    public static boolean isAsyncLoadingEnabled() {
        return Session.hasFeature2019(AuthenticateResponse.Available2019Features.H2GPP_ASYN_LOADING);
    }
}
