/*
 * Adapts the shared web view manager for task pages. The constructors store the patient context
 * and an optional task position in the manager's arguments, and onCreateView copies the position
 * into a field. shouldOverrideAllowedPageLoad then routes each page load, letting the base class
 * decide first. Medical advice links become a deep link, and pages on other hosts open in a new
 * closeable web view pushed onto the component host. Pages on an allowed host that carry a result
 * query value broadcast task completion or skipping with that position, plus a refresh.
 */
package com.brivitra.patientengagement.todo.component;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam;
import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.mychartweb.DirectUrlArgs;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.todo.models.ProviderInfo;
import com.google.gson.Gson;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * MyChartWebViewFragmentManager specific to the ToDo component.
 */
public class ToDoWebViewFragmentManager extends MyChartWebViewFragmentManager {
    private static final String ARGS_KEY_PATIENT_CONTEXT = "ToDoWebViewFragmentManager.ARGS_KEY_PATIENT_CONTEXT";
    private static final String KEY_TASK_POSITION = "ToDoWebViewFragmentManager.KEY_TASK_POSITION";
    /**
     * Position of the task the page belongs to, echoed in the position extra of the task
     * broadcasts. It stays 0 until onCreateView reads a stored position; for example, a manager
     * built with taskPosition 3 sends 3.
     */
    private int _taskPosition = 0;

    public ToDoWebViewFragmentManager(final PatientContext context) {
        getArgs().putParcelable(ARGS_KEY_PATIENT_CONTEXT, context);
    }

    public ToDoWebViewFragmentManager(final PatientContext context, final int taskPosition) {
        getArgs().putParcelable(ARGS_KEY_PATIENT_CONTEXT, context);
        getArgs().putInt(KEY_TASK_POSITION, taskPosition);
    }

    /**
     * Stores no arguments, so no task position is read and any broadcasts carry position 0.
     */
    public ToDoWebViewFragmentManager() {}

    /**
     * Returns {@link IComponentHost} from the MyChartWebViewFragment.
     */
    private IComponentHost getComponentHost(MyChartWebViewFragment wvf) {
        IComponentHost componentHost;
        // The parent fragment is preferred over the activity; a null result means neither can
        // launch fragments, and the caller then skips the launch.
        if (wvf.getParentFragment() instanceof IComponentHost) {
            componentHost = (IComponentHost) wvf.getParentFragment();
        } else if (wvf.getActivity() instanceof IComponentHost) {
            componentHost = (IComponentHost) wvf.getActivity();
        } else {
            return null;
        }
        return componentHost;
    }
    /**
     * Reads the task position when the view of the webview fragment is created.
     */
    @Override
    public void onCreateView(MyChartWebViewFragment wvf) {
        super.onCreateView(wvf);
        // The default is overwritten only when the constructor that takes a position stored the
        // key.
        if (getArgs().containsKey(KEY_TASK_POSITION)) {
            _taskPosition = getArgs().getInt(KEY_TASK_POSITION);
        }
    }

    @Override
    public boolean supportsH2GLaunchContext() {
        return false;
    }

    /**
     * Defines the action to take when the web view page is loaded.
     */
    @Override
    public boolean shouldOverrideAllowedPageLoad(
            final MyChartWebViewFragment wvf,
            final Uri featureUrl,
            final boolean isMatchedHost) {
        // The base class gets the first chance, and if it handles the load none of the
        // task-specific routing runs.
        if (super.shouldOverrideAllowedPageLoad(wvf, featureUrl, isMatchedHost)) {
            return true;
        }
        // Matched by substring anywhere in the URL, and checked before the host test, so it
        // applies on any host.
        if (featureUrl.toString().contains("communication-center/medical-advice")) {
            // provRecip may be absent, in which case openMedicalAdvice sends no provider
            // parameter.
            String initialText = featureUrl.getQueryParameter("provRecip");
            return openMedicalAdvice(wvf.getContext(), initialText, wvf.getOrganization());
        } else if (!isMatchedHost) {
            // open the url in a new web view fragment if the host does not match.
            DirectUrlArgs args = null;
            // Without allowed hosts, args stays null and the new fragment is created with null
            // args.
            if (wvf.getAllowedHosts() != null) {
                ArrayList<String> allowedHosts = new ArrayList<>(wvf.getAllowedHosts());
                UserContext userContext = wvf.getArgs() == null ? null : wvf.getArgs().getUserContext();
                args = new DirectUrlArgs(featureUrl.toString(), allowedHosts, null, userContext);
            }

            String title = null;
            if (wvf.getArguments() != null) {
                // Reuses the current page's title for the new fragment, or null if the fragment
                // has no arguments.
                title = wvf.getArguments().getString("MyChartWebViewFragment.KEY_TITLE");
            }

            IComponentHost componentHost = getComponentHost(wvf);
            if (componentHost != null) {
                MyChartWebViewFragment newFragment =
                        MyChartWebViewFragment.newInstance(
                                args,
                                null,
                                title,
                                MyChartWebViewFragment.ButtonStyle.CLOSE);

                componentHost.launchComponentFragment(newFragment, NavigationType.DRILLDOWN);
            }

            // Returns true even when no component host was found, so the foreign page never loads
            // in the current view.
            return true;
        } else if (isMatchedHost) {
            // base domain matches - stay within the allowed host pages
            String result = featureUrl.getQueryParameter("result");
            // Broadcasts go out only for a non-blank result with a live context; otherwise the
            // page just loads.
            if (!StringUtils.isNullOrWhiteSpace(result) && wvf.getContext() != null) {
                LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(wvf.getContext());
                // Matching ignores case, so done, DONE and Done all report completion.
                if (result.equalsIgnoreCase("done")) {
                    Intent intent = new Intent("LINK_TASK_COMPLETED");
                    intent.putExtra("position", _taskPosition);
                    localBroadcastManager.sendBroadcast(intent);
                } else if (result.equalsIgnoreCase("skip")) {
                    Intent intent = new Intent("LINK_TASK_SKIPPED");
                    intent.putExtra("position", _taskPosition);
                    localBroadcastManager.sendBroadcast(intent);
                }
                // The refresh is sent for any non-blank result, including values other than done
                // or skip.
                localBroadcastManager.sendBroadcast(new Intent("MyChartWebViewFragmentManager.ACTION_REFRESH"));
            }
        }
        // Returning false lets the web view load the allowed page itself.
        return false;
    }

    private boolean openMedicalAdvice(Context context, String initialText, PEOrganizationInfo organization) {
        IDeepLinkComponentAPI deepLinkAPI = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI.class);

        // Returning false here makes shouldOverrideAllowedPageLoad let the medical advice page
        // load normally.
        if (deepLinkAPI == null) {
            return false;
        }

        HashMap<String, String> parameters = new HashMap<>();
        String encodedText;
        if (!StringUtils.isNullOrWhiteSpace(initialText)){
            // The recipient text is wrapped in a ProviderInfo, serialized with Gson and
            // URL-encoded before being sent as the provider parameter.
            ProviderInfo provider = new ProviderInfo(initialText, organization, true);
            Gson gson = new Gson();
            String jsonText = gson.toJson(provider);
            try {
                encodedText = URLEncoder.encode(jsonText, "UTF-8");
                parameters.put("provider", encodedText);
            } catch (Exception e) {
                // If encoding fails, the link is still sent, only without the provider parameter.
                parameters.clear();
            }
        }
        Map<DeepLinkParam, Object> deepLinkParams = new HashMap<>();
        // The remote organization id is added under RemoteOrgId only for external organizations.
        if (organization.isExternal()) {
            deepLinkParams.put(DeepLinkParam.RemoteOrgId, organization.getOrganizationID());
        }
        // Returns true after launching the deep link, so the original URL is not loaded.
        deepLinkAPI.execute(context, deepLinkAPI.constructEpicHttpDeepLink(DeepLinkFeatureIdentifier.MEDICAL_ADVICE, parameters).getUrl(), deepLinkParams);
        return true;
    }
}
