/*
 * Decides whether a patient may see inpatient, outpatient or web-based test results, and builds
 * the fragment or argument Bundle that shows them. Each access check returns NOT_AUTHENTICATED
 * when the context, patient or organization is missing. Otherwise it tests security points and
 * server features in a fixed order. The fragment builders use the web-based check to choose
 * between a MyChartWebViewFragment, given a path and query parameters, and the native
 * TestResultsFragment. Deep-link query parameters are copied into the web view's parameters, with
 * any casing of orderid normalized to lowercase.
 */
package com.brivitra.patientengagement.testresults;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.ITestResultsComponentAPI;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebArgs;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.mychartweb.Parameter;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.testresults.fragments.TestResultsFragment;

import java.util.ArrayList;
import java.util.List;

public class TestResultsComponentAPI implements ITestResultsComponentAPI {

    /**
     * The DENYBEDSIDERESULTS security point is checked before the server feature, so a patient who
     * fails both gets MISSING_SECURITY.
     */
    @Override
    public ComponentAccessResult hasAccessForInpatientTestResults(PatientContext patientContext) {
        if (patientContext == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }

        IPEPatient patient = patientContext.getPatient();
        IPEOrganization organization = patientContext.getOrganization();

        if (patient == null || organization == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }

        if (patient.hasSecurityPoint("DENYBEDSIDERESULTS")) {
            return ComponentAccessResult.MISSING_SECURITY;
        } else if (!organization.isFeatureAvailable(SupportedFeature.TEST_RESULTS)) {
            return ComponentAccessResult.MISSING_SERVER_UPDATE;
        } else {
            return ComponentAccessResult.ACCESS_ALLOWED;
        }
    }

    /**
     * Needs only the LABS security point; the organization must be present, but no server feature
     * is checked.
     */
    @Override
    public ComponentAccessResult hasAccessForOutpatientTestResults(PatientContext patientContext) {
        if (patientContext == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }

        IPEPatient patient = patientContext.getPatient();
        IPEOrganization organization = patientContext.getOrganization();

        if (patient == null || organization == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }

        if (!patient.hasSecurityPoint("LABS")) {
            return ComponentAccessResult.MISSING_SECURITY;
        } else {
            return ComponentAccessResult.ACCESS_ALLOWED;
        }
    }

    /**
     * Checks the server feature first, so a server without MO_TEST_RESULTS gives
     * MISSING_SERVER_UPDATE even when security points are also missing; after that both LABS and
     * NEWTESTRESULTDETAILS are required.
     */
    @Override
    public ComponentAccessResult hasAccessForMOTestResults(PatientContext patientContext) {
        if (patientContext == null)
            return ComponentAccessResult.NOT_AUTHENTICATED;

        IPEPatient patient = patientContext.getPatient();
        IPEOrganization organization = patientContext.getOrganization();

        if (patient == null || organization == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }

        if (!organization.isFeatureAvailable(SupportedFeature.MO_TEST_RESULTS)) {
            return ComponentAccessResult.MISSING_SERVER_UPDATE;
        } else if (!patient.hasSecurityPoint("LABS") || !patient.hasSecurityPoint("NEWTESTRESULTDETAILS")) {
            return ComponentAccessResult.MISSING_SECURITY;
        } else {
            return ComponentAccessResult.ACCESS_ALLOWED;
        }
    }

    /**
     * Returns null when there is no encounter or the encounter has no patient; no access check is
     * made here.
     */
    @Override
    public Fragment getTestResultsFragment(EncounterContext encounterContext, String title) {
        if (encounterContext == null || encounterContext.getPatient() == null) {
            return null;
        }

        return TestResultsFragment.newInstanceForEncounter(encounterContext, title);
    }

    /**
     * Falls back to the native list whenever the web-based check returns anything other than
     * ACCESS_ALLOWED, including missing security.
     */
    @Override public Fragment getTestResultsFragment(PatientContext patientContext, String title) {
        if (patientContext == null) {
            return null;
        } else if (hasAccessForMOTestResults(patientContext) == ComponentAccessResult.ACCESS_ALLOWED) {
            return createMyChartTestResultsFragment(patientContext, title);
        } else {
            return TestResultsFragment.newInstanceForPatient(patientContext, title);
        }
    }

    /**
     * Returns null unless the web-based check allows access, so callers must handle a null
     * fragment.
     */
    @Override
    public Fragment getTestResultDetailsFragment(PatientContext patientContext, String title, String deepLink) {
        if (patientContext == null || hasAccessForMOTestResults(patientContext) != ComponentAccessResult.ACCESS_ALLOWED) {
            return null;
        }

        return createTestResultDetailsFragment(patientContext, title, deepLink);
    }

    /**
     * This getter and the next two return query-string parameter names used with the web-based
     * results.
     */
    @Override
    public String getMOTestResultModeQSP() {
        return "pageMode";
    }

    @Override
    public String getMOTestResultEOrderIDQSP() { return "eorderid"; }

    @Override
    public String getMOTestResultOrgIdQSP() {
        return "eorgid";
    }

    /**
     * Returns false without web-based access. Otherwise it returns true unless the link carries
     * h2g_org_id or eorgid, matched as substrings anywhere, with no non-blank pageMode. For
     * example, ?eorgid=5 gives false and ?eorgid=5&pageMode=x gives true. A null link gives true,
     * because the short-circuit skips parsing.
     */
    @Override
    public boolean shouldUseMOTestResultDetails(PatientContext patientContext, String deepLink) {
        if(hasAccessForMOTestResults(patientContext) != ComponentAccessResult.ACCESS_ALLOWED){
            return false;
        }

        boolean containsData = deepLink != null && (deepLink.contains("h2g_org_id") || deepLink.contains("eorgid"));
        return !containsData || !StringUtils.isNullOrWhiteSpace(Uri.parse(deepLink).getQueryParameter("pageMode"));
    }

    /**
     * Returns the fixed notification name for a viewed test result.
     */
    @Override
    public String getTestResultViewedNotification() {
        return "EpicWP.notification.WPNotificationViewedTestResult";
    }

    /**
     * Builds a details web view for the deep link, or the full list when the link is null or
     * blank.
     */
    public MyChartWebViewFragment createTestResultDetailsFragment(PatientContext pPatientContext, String pTitle, String pDeepLink){
        if (StringUtils.isNullOrWhiteSpace(pDeepLink)) {
            // Without a deep link, show the full test results list instead
            return createMyChartTestResultsFragment(pPatientContext, pTitle);
        }

        // The deep link's query parameters are passed to the details path.
        Uri deepLinkUri = Uri.parse(pDeepLink);
        List<Parameter> parameters = new ArrayList<>();
        // Each distinct query name is copied once with its first value, since Uri returns unique
        // names and getQueryParameter returns the first match; for example, OrderID=12 becomes
        // orderid=12.
        for (String name : deepLinkUri.getQueryParameterNames()) {
            String key = name.equalsIgnoreCase("orderid") ? "orderid" : name;
            parameters.add(new Parameter(key, deepLinkUri.getQueryParameter(name)));
        }
        MyChartWebArgs webArgs = new MyChartWebArgs(pPatientContext, pPatientContext, "testresults/details", parameters);
        MyChartWebViewFragment testResultWebFragment = MyChartWebViewFragment.newInstance(webArgs, new TestResultsWebViewFragmentManager(), pTitle, MyChartWebViewFragment.ButtonStyle.CLOSE, true);

        return testResultWebFragment;
    }

    /**
     * Mirrors the path and parameter handling of createTestResultDetailsFragment, but returns a
     * Bundle under literal string keys instead of a fragment, so those keys must match the ones
     * whatever reads this Bundle looks up.
     */
    @Override
    public Bundle getMOTestDetailsBundle(PatientContext patientContext, Context context, String title, List<Parameter> parameters) {
        List<Parameter> webSupportedParameters = new ArrayList<>();
        for(Parameter p : parameters) {
            String key = p.getName().equalsIgnoreCase("orderid") ? "orderid" : p.getName();
            webSupportedParameters.add(new Parameter(key, p.getValue()));
        }

        MyChartWebArgs webArgs = new MyChartWebArgs(patientContext, patientContext, "testresults/details", webSupportedParameters);

        Bundle args = new Bundle();
        args.putParcelable("MyChartWebViewFragment.KEY_WEBVIEW_ARGS", webArgs);
        args.putInt("MyChartWebViewFragment.KEY_BUTTON_STYLE", MyChartWebViewFragment.ButtonStyle.CLOSE.getValue());
        args.putBoolean("MyChartWebViewFragment.KEY_SHOULD_REFRESH_ALERTS_AND_HOMEPAGE_FEED", true);
        args.putString("MyChartWebViewFragment.KEY_TITLE", title);

        return args;
    }

    /**
     * Opens the results list by pointing the web view at the handleepichttp path, with a single
     * epichttp parameter whose value is the test-results app address.
     */
    public MyChartWebViewFragment createMyChartTestResultsFragment(PatientContext pPatientContext, String pTitle){
        final String defaultSecondLab = "handleepichttp";
        List<Parameter> parameters = new ArrayList<>();
        parameters.add(new Parameter("epichttp", "epichttp://app/test-results"));
        MyChartWebArgs webArgs = new MyChartWebArgs(pPatientContext, pPatientContext, defaultSecondLab, parameters);
        MyChartWebViewFragment testResultWebFragment = MyChartWebViewFragment.newInstance(webArgs, new TestResultsWebViewFragmentManager(), pTitle, MyChartWebViewFragment.ButtonStyle.CLOSE, true);
        return testResultWebFragment;
    }
}
