/*
 * Handles callbacks from the web-view fragment with default behaviour that subclasses can
 * override. Page start and finish show and hide the fragment's loading view. Each allowed page
 * load and each deep-link request has its URL checked for a "moworkflow" query value, which can
 * close the fragment. Deep links go to the deep-link component, except logout links, which force
 * an app-wide logout. Close requests and errors end in fragment.logoutAndClose(). The only state
 * is an argument Bundle that is created on first use.
 */
package com.brivitra.patientengagement.core.mychartweb;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI;
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption;
import com.brivitra.patientengagement.core.deeplink.IDeepLink;
import com.brivitra.patientengagement.core.deeplink.IRemoteOrganizationSupport;
import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.utilities.StringUtils;

public class MyChartWebViewFragmentManager implements IRemoteOrganizationSupport {

    /**
     * The only action matched by the filter that getRefreshIntentFilter() builds.
     */
    public static final String ACTION_REFRESH = "MyChartWebViewFragmentManager.ACTION_REFRESH";
    /**
     * Stays null until getArgs() or setArgs() runs; after setArgs(null), the next getArgs()
     * creates a new empty Bundle.
     */
    private Bundle _args;

    /**
     * These lifecycle hooks do nothing here; subclasses may override them.
     */
    public void onResume(MyChartWebViewFragment fragment){}
    public void onDetach(MyChartWebViewFragment fragment){}
    public void onCreateView(MyChartWebViewFragment fragment){}
    public void onPause(MyChartWebViewFragment fragment){}
    public boolean allowPopupInterruption(){
        return true;
    }
    /**
     * Pairs with onPageStarted: the loading view is shown when a page starts and hidden here once
     * the buttons are reset.
     */
    public void onPageFinished(MyChartWebViewFragment fragment) {
        fragment.resetButtonVisibility();
        hideLoadingView(fragment);
    }
    public void onPageStarted(MyChartWebViewFragment fragment, String url) {
        showLoadingView(fragment);
    }
    public boolean allowLaunchOutsideApp() {
        return true;
    }
    public void onFallbackToJumpToken(MyChartWebViewFragment fragment){}
    public void onHttpError(MyChartWebViewFragment fragment){}
    public Bundle getArgs(){
        if(_args == null) {
            _args = new Bundle();
        }
        return _args;
    }
    public void setArgs(Bundle args){
        _args = args;
    }
    public IntentFilter getRefreshIntentFilter() {
        return new IntentFilter(ACTION_REFRESH);
    }
    /**
     * A window-close request from the page is handled the same way as an explicit close request,
     * which ends in logoutAndClose().
     */
    public void onCloseWindow(MyChartWebViewFragment fragment){
        onMyChartRequestsClose(fragment);
    }
    /**
     * Always returns false, so the load is never overridden here; the only effect is the workflow
     * check, which can close the fragment when the URL has moworkflow=completeandclose.
     */
    public boolean shouldOverrideAllowedPageLoad(MyChartWebViewFragment fragment, Uri parsedUri, boolean wasViaMouseClick) {
        checkTaskStatus(fragment, parsedUri);
        return false;
    }

    @Override
    public boolean supportsH2GLaunchContext() {
        return true;
    }

    @Override
    public boolean launchesH2GContextLocally() {
        return false;
    }

    /**
     * If no deep-link component is registered, nothing is executed and only the workflow check at
     * the end runs.
     */
    public void onEpicHttpRequest(MyChartWebViewFragment fragment, IDeepLink deepLink, PEOrganizationInfo orgInfo) {
        IDeepLinkComponentAPI deepLinkManager = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI.class);
        if (deepLinkManager != null) {
            // The link text is lowercased before it is searched for the logout feature string.
            String deepLinkStr = deepLink.toString().toLowerCase();

            if (deepLinkStr.contains(DeepLinkFeatureIdentifier.LOGOUT.getFeatureString())) {
                // A logout link ends here once the forced logout starts; the link is not executed.
                onForcedLogout(fragment);
                return;
            }

            // The person-context switch option and the external organization are attached before
            // the link is executed, so the deep-link component receives both.
            deepLink.getLaunchOptions().add(DeepLinkOption.SwitchPersonContext);
            deepLink.setExternalOrgInfo(orgInfo);
            deepLinkManager.execute(fragment.getContext(), deepLink);
        }
        // This also runs when no deep-link component exists, but not after a logout link, because
        // that branch returns first.
        checkTaskStatus(fragment, Uri.parse(deepLink.getUrl()));
    }

    /* Checks the "moworkflow" query parameter for workflow completion */
    private void checkTaskStatus(MyChartWebViewFragment fragment, Uri parsedUri) {
        // Opaque URIs such as "mailto:a@b" have no query part, and Android's Uri.getQueryParameter
        // throws UnsupportedOperationException on them.
        if (parsedUri.isOpaque()) return;
        String moWorkflow = parsedUri.getQueryParameter("moworkflow");
        // The match ignores case, so "?moworkflow=CompleteAndClose" reaches the second branch and
        // closes the fragment; a missing parameter gives null and matches neither.
        if ("complete".equalsIgnoreCase(moWorkflow)) {
            onWorkflowComplete(fragment);
        }
        if ("completeandclose".equalsIgnoreCase(moWorkflow)) {
            onWorkflowCompleteAndClose(fragment);
        }
    }

    private void onWorkflowComplete(MyChartWebViewFragment fragment) {

    }
    protected void onWorkflowCompleteAndClose(MyChartWebViewFragment fragment) {
        fragment.logoutAndClose();
    }



    /**
     * Order: close the fragment, run the application-level logout, then give the host activity
     * RESULT_FORCE_LOGOUT and finish it; each step that needs a component or activity is skipped
     * if that one is null.
     */
    public void onForcedLogout(MyChartWebViewFragment fragment) {
        fragment.logoutAndClose();

        IApplicationComponentAPI applicationManager = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (applicationManager != null) {
            applicationManager.logout(fragment.getContext(), null, false);
        }

        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.setResult(IAuthenticationComponentAPI.RESULT_FORCE_LOGOUT);
            activity.finish();
        }
    }

    public void onMyChartRequestsClose(MyChartWebViewFragment fragment) {
        fragment.logoutAndClose();
    }

    /* Something has gone wrong on the MyChart side of things */
    public void onMyChartError(MyChartWebViewFragment fragment) {
        // No toast is shown if the fragment is detached (null context or activity), but the
        // fragment is still closed at the end.
        Context context = fragment.getContext();
        Activity activity = fragment.getActivity();
        if (context != null && activity != null) {
            // Each link in the chain is null-checked here, so the getters called in the branch
            // below cannot hit null.
            boolean showCommunityErrorMessage = fragment.getOrganization() != null &&
                    fragment.getArgs() != null && fragment.getArgs().getPatientContext() != null &&
                    fragment.getArgs().getPatientContext().getOrganization() != null;

            if (fragment.isFromH2GDeepLink() && showCommunityErrorMessage) {
                // Append additional tenant info to the error message
                String tenantOrg = fragment.getOrganization().getOrganizationName();
                String homeOrg = fragment.getArgs().getPatientContext().getOrganization().getMyChartBrandName();
                String errorMsg;
                // A blank tenant name selects the message format that takes only the home brand
                // name.
                if (StringUtils.isNullOrWhiteSpace(tenantOrg)) {
                    errorMsg = context.getString(R.string.wp_community_deeplink_error_message_no_org_name, homeOrg);
                } else {
                    errorMsg = context.getString(R.string.wp_community_deeplink_error_message, homeOrg, tenantOrg);
                }
                // The toast is posted with runOnUiThread; errorMsg is assigned exactly once, so
                // the lambda can capture it.
                activity.runOnUiThread(() -> Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show());
            } else {
                activity.runOnUiThread(() -> Toast.makeText(context, R.string.wp_generic_servererror, Toast.LENGTH_SHORT).show());
            }
        }
        fragment.logoutAndClose();
    }

    public void onWebViewStateChanged(MyChartWebViewFragment fragment, String url) {

    }

    /**
     * Protected wrappers give subclasses one place to change how loading is shown or hidden.
     */
    protected void showLoadingView(MyChartWebViewFragment fragment) {
        fragment.showLoadingView();
    }

    protected void hideLoadingView(MyChartWebViewFragment fragment) {
        fragment.hideLoadingView();
    }

}
