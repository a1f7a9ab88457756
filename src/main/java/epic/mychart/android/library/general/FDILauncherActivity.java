/*
 * Turns deep-link query parameters into a single launch: a custom feature, another installed app,
 * an app URI or an external web page, checked in that order. onCreate collects the named
 * parameters and picks the first target that has a value. It then hands off to CustomFeature,
 * ViewTextUtil or launchExternalUrl. When nothing usable is present it calls
 * onLaunchFinished(true), which shows a not-supported toast and closes the screen. The activity
 * shows only a loading view and keeps two flags: finishRequested makes closing happen once, and
 * finishOnResume, set through cancel() and kept in the saved state, makes onResume close the
 * screen instead of launching again.
 */
package epic.mychart.android.library.general;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.WebUtil;

import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.custominterfaces.Cancellable;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.springboard.CustomFeature;
import epic.mychart.android.library.springboard.ContextualItem;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.ViewTextUtil;
import epic.mychart.android.library.webapp.Parameter;

import java.util.ArrayList;
import java.util.List;

/**
 * An activity that launches a feature, app or URL from deep link parameters.
 */
public class FDILauncherActivity extends TitledMyChartActivity implements CustomFeature.LaunchCallback, Cancellable {

    /**
     * Set by cancel() and restored from the saved bundle under "finishonresume"; when true,
     * onCreate skips launching and onResume finishes the activity.
     */
    private boolean finishOnResume = false;
    /**
     * Becomes true on the first onLaunchFinished call, so later calls return without a second
     * toast or finish.
     */
    private boolean finishRequested;

    @Override
    protected int getContentLayoutId() {
        // Reuses a generic fragment container layout; the activity adds nothing to it beyond the
        // loading view made visible in onPostSetup.
        return epic.mychart.android.library.R.layout.wp_general_fragment_container;
    }

    @Override
    protected void prepareViews() {
    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected void showEmptyState() {

    }

    @Override
    protected void saveState(Bundle outState) {

}

    @Override
    protected void applyState(Bundle savedInstanceState) {

    }

    /**
     * The activity never has content of its own, so the refresh, content and retained-state hooks
     * report false or null.
     */
    @Override
    protected boolean needsRefresh() {
        return false;
    }

    @Override
    protected boolean hasContent() {
        return false;
    }

    @Override
    protected Object getRetainedState() {
        return null;
    }

    @Override
    protected boolean matchesRetainedState(final Object retainedState) {
        return false;
    }

    @Override
    protected void onPostSetup() {
        super.onPostSetup();

        // Show the loading screen.
        View loadingContainer = findViewById(epic.mychart.android.library.R.id.Loading_Container);
        // The null check covers layouts without a loading container, in which case nothing is
        // shown.
        if (loadingContainer != null) {
            loadingContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Both hooks report true for every instance of this activity.
     */
    @Override
    public boolean launchesH2GContextLocally() {
        return true;
    }

    @Override
    public boolean supportsH2GLaunchContext() {
        return true;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without an intent there is nothing to launch, so the else branch reports the launch as
        // not supported.
        if (getIntent() != null) {
            String androidId = null;
            String webId = null;
            String url = null;
            String csn = null;
            String ecsn = null;
            String packageName = null;
            String appUri = null;
            String appStoreUrl = null;
            String ltkId = null;
            String eordId = null;
            String edat = null;
            String documentId = null;
            String nowEncounterCsn = null;
            String nowEncounterUci = null;
            String isWebRtc = null;
            String orgId = null;
            // Each recognized value starts as null and is filled from this list; parameters with
            // unrecognized names are ignored.
            ArrayList<Parameter> queryParameters = getIntent().getParcelableArrayListExtra("queryparameters");

            // Names are matched case-insensitively, and when a name appears more than once the
            // last occurrence wins; for example, url=a followed by URL=b leaves url set to b.
            for (Parameter parameter : queryParameters) {
                if ("webid".equalsIgnoreCase(parameter.getName())) {
                    webId = parameter.getValue();
                }
                if ("androidid".equalsIgnoreCase(parameter.getName())) {
                    androidId = parameter.getValue();
                }
                if ("package".equalsIgnoreCase(parameter.getName())) {
                    packageName = parameter.getValue();
                }
                if ("url".equalsIgnoreCase(parameter.getName())) {
                    url = parameter.getValue();
                }
                if ("documentid".equalsIgnoreCase(parameter.getName())) {
                    documentId = parameter.getValue();
                }
                if ("csn".equalsIgnoreCase(parameter.getName())) {
                    csn = parameter.getValue();
                }
                if ("ecsn".equalsIgnoreCase(parameter.getName())) {
                    ecsn = parameter.getValue();
                }
                if ("nowencountercsn".equalsIgnoreCase(parameter.getName())) {
                    nowEncounterCsn = parameter.getValue();
                }
                if ("nowencounteruci".equalsIgnoreCase(parameter.getName())) {
                    nowEncounterUci = parameter.getValue();
                }
                if ("appuri".equalsIgnoreCase(parameter.getName())) {
                    appUri = parameter.getValue();
                }
                if ("appstoreurl".equalsIgnoreCase(parameter.getName())) {
                    appStoreUrl = parameter.getValue();
                }
                if ("ltkid".equalsIgnoreCase(parameter.getName())) {
                    ltkId = parameter.getValue();
                }
                // Because the match ignores case, this mixed-case literal also matches "eordid" in
                // any casing.
                if ("eordId".equalsIgnoreCase(parameter.getName())) {
                    eordId = parameter.getValue();
                }
                if ("edat".equalsIgnoreCase(parameter.getName())) {
                    edat = parameter.getValue();
                }
                if ("webrtccontext".equalsIgnoreCase(parameter.getName())) {
                    isWebRtc = parameter.getValue();
                }
                if ("h2g_org_id".equalsIgnoreCase(parameter.getName())) {
                    orgId = parameter.getValue();
                }
            }

            // Fall back to the web ID when no Android ID is given.
            if (StringUtils.isNullOrWhiteSpace(androidId)) {
                // Whitespace-only counts as missing here, while the later checks use
                // TextHelper.isNullOrEmpty; for example, androidid="  " with webid=X gives
                // androidId X.
                androidId = webId;
            }

            // Nothing to launch if this activity was already marked to finish.
            if (savedInstanceState != null) {
                // The key matches the one written in onSaveInstanceState; a recreated activity
                // that was cancelled returns here and lets onResume finish it rather than
                // launching a second time.
                finishOnResume = savedInstanceState.getBoolean("finishonresume");
                if (finishOnResume) {
                    return;
                }
            }

            // If we have a custom feature, launch it
            if (!TextHelper.isNullOrEmpty(androidId)) {
                // Items are added only for non-empty values. csn is added plainly, while ecsn,
                // eordId and edat pass an extra true flag. Both csn and ecsn become CSN items, so
                // both can be present together.
                List<ContextualItem> contextItems = new ArrayList<>();
                if (!TextHelper.isNullOrEmpty(csn)) {
                    contextItems.add(new ContextualItem("1", "CSN", csn));
                }
                if (!TextHelper.isNullOrEmpty(ecsn)) {
                    contextItems.add(new ContextualItem("1", "CSN", ecsn, true));
                }
                if (!TextHelper.isNullOrEmpty(eordId)) {
                    contextItems.add(new ContextualItem("1", "ORD", eordId, true));
                }
                if (!TextHelper.isNullOrEmpty(edat)) {
                    contextItems.add(new ContextualItem("1", "DAT", edat, true));
                }

                // Stays null when no h2g_org_id parameter is given.
                OrganizationInfo organization = null;
                if (!TextHelper.isNullOrEmpty(orgId)) {
                    organization = new OrganizationInfo(orgId, null, true);
                }

                CustomFeature customFeature = CustomFeature.createWithFourParams(androidId, true, documentId, nowEncounterCsn, nowEncounterUci, ltkId);
                // The warning is set only for the value "1", in any case; any other value, or no
                // value, clears it.
                customFeature.setWebRtcWarning(isWebRtc != null && isWebRtc.equalsIgnoreCase("1"));
                // The activity passes itself twice, once as the context and once as the
                // LaunchCallback whose onLaunchFinished closes the screen. Nothing here finishes
                // the activity directly.
                customFeature.launchFull(this, contextItems, organization, this, true);

            } else if (!TextHelper.isNullOrEmpty(packageName)) { // If we have an Android package name
                // A null intent is treated as not supported, which shows the toast and finishes.
                Intent newIntent = ViewTextUtil.createAppIntent(this, packageName, null);
                if (newIntent != null) {
                    ViewTextUtil.launchIntent(this, newIntent, null, false, 423, CustomFeature.WPFeatureType.APP, true, null);
                } else {
                    onLaunchFinished(true);
                }

            } else if (!TextHelper.isNullOrEmpty(appUri)) { // If we have an app URI
                // appStoreUrl, which may be null, is passed along with the view intent for the
                // launch helper to use.
                Intent newIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUri));
                ViewTextUtil.launchIntent(this, newIntent, null, false, 423, CustomFeature.WPFeatureType.APP, true, appStoreUrl);

            } else if (!TextHelper.isNullOrEmpty(url)) { // If we have a URL
                // launchExternalUrl finishes the activity itself, either right away or from the
                // dialog.
                launchExternalUrl(url);
            } else {
                // Reached when none of androidid, webid, package, appuri or url has a non-empty
                // value.
                onLaunchFinished(true);
            }
        } else {
            onLaunchFinished(true);
        }
    }

    /**
     * Opens the given URL in the browser, asking first when TalkBack is on.
     *
     * @param urlString The url of the external link
     */
    private void launchExternalUrl(final String urlString) {
        // With TalkBack on, the user confirms before leaving the app; otherwise the browser opens
        // at once and the activity finishes.
        boolean isAccessibilityMode = AccessibilityUtil.isTalkBackEnabled(this);
        if (isAccessibilityMode) {
            final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                    this);
            dialogBuilder.setTitle(R.string.wp_mychart_custom_feature_external_launch_title)
                    .setPositiveButton(R.string.wp_mychart_custom_feature_external_launch_yes,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(final DialogInterface dialog,
                                                    final int which) {
                                    WebUtil.launchBrowser(
                                            FDILauncherActivity.this, urlString);
                                    finish();
                                }
                            })
                    .setNegativeButton(R.string.wp_mychart_custom_feature_external_launch_no,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(final DialogInterface dialog,
                                                    final int which) {
                                    finish();
                                }
                            })
                    .setOnDismissListener(new DialogInterface.OnDismissListener() {

                        // Dismissal by any means, including back or touching outside, also
                        // finishes, so the loading screen is not left behind once the dialog goes
                        // away.
                        @Override
                        public void onDismiss(final DialogInterface dialog) {
                            finish();
                        }
                    });
            final AlertDialog linkDialog = dialogBuilder.create();
            linkDialog.show();
        } else {
            WebUtil.launchBrowser(this, urlString);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Remove this activity if it was marked to finish.
        if (finishOnResume) {
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Persists the cancel flag so onCreate can skip relaunching after recreation.
        outState.putBoolean("finishonresume", finishOnResume);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onLaunchSucceeded() {

    }

    @Override
    public void onLaunchFinished(final boolean notSupported) {
        // Guard against this getting executed twice.
        if (finishRequested) {
            return;
        }

        finishRequested = true;

        // Tell the user that what they were trying to open isn't supported.
        if (notSupported) {
            Toast.makeText(this, this.getString(epic.mychart.android.library.R.string.wp_deeplink_notsupported), Toast.LENGTH_SHORT).show();
        }

        finish();
    }

    @Override
    public void cancel() {
        // Marks the activity to close the next time it resumes rather than closing it right away.
        finishOnResume = true;
    }
}
