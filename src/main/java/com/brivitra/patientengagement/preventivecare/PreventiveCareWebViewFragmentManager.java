/*
 * Tailors the preventive care web view. It keeps the patient context in its arguments and marks
 * the home page feed stale each time a page finishes loading. It rebuilds the on-page list with
 * script on every resume except the first. It also turns links carrying mode=scheduling into a
 * native scheduling activity instead of a page load. The only state is hasResumed, which flips
 * once on the first onResume.
 */
package com.brivitra.patientengagement.preventivecare;

import android.content.Context;
import android.net.Uri;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager;
import com.brivitra.patientengagement.core.session.PatientContext;

import java.util.Set;

public class PreventiveCareWebViewFragmentManager extends MyChartWebViewFragmentManager {
    /**
     * Starts false, so the first onResume, which comes with the initial page load, runs no script.
     */
    private boolean hasResumed;

    public PreventiveCareWebViewFragmentManager(PatientContext context) {
        // Stored under this key so shouldOverrideAllowedPageLoad can hand the same patient to the
        // scheduling activity.
        this.getArgs().putParcelable("PreventiveCareWebViewFragmentManager.ARGS_KEY_PATIENT_CONTEXT", context);
        this.hasResumed = false;
    }

    @Override
    public void onPageFinished(MyChartWebViewFragment fragment) {
        super.onPageFinished(fragment);
        // The home page component may not be registered; when it or the context is null, the feed
        // is simply not notified.
        IHomePageComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HomePage, IHomePageComponentAPI.class);
        Context ctx = fragment.getContext();
        if (ctx != null && api != null) {
            api.notifyFeedInvalidated(ctx);
        }

    }

    @Override
    public void onResume(MyChartWebViewFragment fragment) {
        // On later resumes, such as coming back from the scheduling activity, the script recreates
        // the list controller so the page shows current data without a reload.
        if (this.hasResumed) {
            fragment.runJavascript("_ = new Epic.PatientAccess.HealthAdvisories.HealthAdvisoriesController($afe.select(\"#hm-list-activity\"), \"\", true);", null);
        } else {
            this.hasResumed = true;
        }

    }

    @Override
    public boolean shouldOverrideAllowedPageLoad(MyChartWebViewFragment fragment, Uri uri, boolean loadingMatchesRequest) {
        // The base class decision wins; only loads it lets through are checked for scheduling
        // links.
        if (super.shouldOverrideAllowedPageLoad(fragment, uri, loadingMatchesRequest)) {
            return true;
        } else {
            Set<String> queryParams = uri.getQueryParameterNames();
            // The mode value is compared case-insensitively. For example,
            // mode=Scheduling&rfvId=12&topic=Flu shot matches, and topic is passed on as
            // Flu%20shot.
            if (queryParams.contains("mode") && "scheduling".equals(uri.getQueryParameter("mode").toLowerCase())) {
                String rfvId = uri.getQueryParameter("rfvId");
                String topic = uri.getQueryParameter("topic");
                topic = Uri.encode(topic);
                IMyChartRefComponentAPI componentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
                if (componentAPI != null) {
                    fragment.startActivity(componentAPI.getHealthAdvisoryScheduleAppointmentActivityIntent((PatientContext)this.getArgs().getParcelable("PreventiveCareWebViewFragmentManager.ARGS_KEY_PATIENT_CONTEXT"), fragment.getContext(), rfvId, topic, true));
                    // Without a mobilekeep parameter, the web view is asked to close once the
                    // activity is started; with it, the page stays open under the new activity.
                    if (!queryParams.contains("mobilekeep")) {
                        super.onMyChartRequestsClose(fragment);
                    }
                }

                // A scheduling link is always consumed, even when the MyChartRef component is
                // absent and nothing is launched, so the web view never loads it.
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public boolean supportsH2GLaunchContext() {
        return false;
    }

    /**
     * Stores no patient context in the arguments, so a scheduling link handled by an instance
     * built this way passes a null patient context.
     */
    public PreventiveCareWebViewFragmentManager() {
    }
}
