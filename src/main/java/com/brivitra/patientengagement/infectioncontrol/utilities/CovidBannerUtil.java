package com.brivitra.patientengagement.infectioncontrol.utilities;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.ITestResultsComponentAPI;
import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.ui.H2GDataSourceFragment;
import com.brivitra.patientengagement.infectioncontrol.R;
import com.brivitra.patientengagement.infectioncontrol.models.AdministeredVaccine;
import com.brivitra.patientengagement.infectioncontrol.models.CovidStatus;
import com.brivitra.patientengagement.infectioncontrol.models.InfectionTestResult;
import com.brivitra.patientengagement.infectioncontrol.views.BannerCardView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The rules and banners shared by the COVID status screens: which health cards a patient has,
 * whether test results and vaccine credentials show, and the banners' look.
 */
public final class CovidBannerUtil {
    public static int completedTextColor = Color.rgb(0x2E, 0x7D, 0x32);
    public static int detectedTextColor = Color.rgb(0xC6, 0x28, 0x28);

    /**
     * Patients who have seen the pre-login onboarding in this run of the app.
     */
    private static final Set<String> preloginOnboardingShown = new HashSet<>();

    public enum HealthCardType {
        VACCINE,
        TEST_RESULT
    }

    private CovidBannerUtil() {
    }

    public static HashSet<HealthCardType> getAvailableHealthCards(CovidStatus status, PatientContext patientContext) {
        HashSet<HealthCardType> cards = new HashSet<>();
        if (status == null) {
            return cards;
        }
        if (status.isVaccinationHealthCardAvailable() && hasVaccineCredentials(status, patientContext)) {
            cards.add(HealthCardType.VACCINE);
        }
        if (status.isTestResultHealthCardAvailable() && shouldShowTestResults(patientContext)) {
            cards.add(HealthCardType.TEST_RESULT);
        }
        return cards;
    }

    @Nullable
    public static PEOrganizationInfo getVaccineOrganization(CovidStatus status) {
        return status == null ? null : status.getVaccineStatusOrganization();
    }

    /**
     * @return the organization of the latest test, or null with no tests
     */
    @Nullable
    public static PEOrganizationInfo getTestResultOrganization(CovidStatus status) {
        if (status == null || status.getSupportingTestResults() == null || status.getSupportingTestResults().isEmpty()) {
            return null;
        }
        InfectionTestResult mostRecent = status.getSupportingTestResults().get(0);
        return mostRecent == null ? null : mostRecent.getOrganizationInfo();
    }

    public static boolean hasTestResultsAccess(PatientContext patientContext) {
        ITestResultsComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.TestResults, ITestResultsComponentAPI.class);
        return api != null && patientContext != null
                && api.hasAccessForOutpatientTestResults(patientContext) == ComponentAccessResult.ACCESS_ALLOWED;
    }

    /**
     * Test results show on the COVID screens where the organization offers them and the patient
     * may see results.
     */
    public static boolean shouldShowTestResults(PatientContext patientContext) {
        return patientContext != null && patientContext.getOrganization() != null
                && patientContext.getOrganization().isFeatureAvailable(SupportedFeature.COVID_TEST_RESULTS)
                && hasTestResultsAccess(patientContext);
    }

    /**
     * A patient with a vaccination record and the health wallet security point has credentials
     * to show and share.
     */
    public static boolean hasVaccineCredentials(CovidStatus status, PatientContext patientContext) {
        return status != null && status.hasVaccineStatus() && patientContext != null && patientContext.getPatient() != null
                && patientContext.getPatient().hasSecurityPoint("COVIDHEALTHWALLET");
    }

    /**
     * The status can be shared (as health cards) when there is any card to share.
     */
    public static boolean canShareStatus(CovidStatus status, PatientContext patientContext) {
        return !getAvailableHealthCards(status, patientContext).isEmpty();
    }

    /**
     * The patient may correct their doses where the organization reconciles vaccines and some dose
     * can still be reconciled.
     */
    public static boolean canEditVaccines(CovidStatus status, PatientContext patientContext) {
        if (status == null || patientContext == null || patientContext.getOrganization() == null
                || !patientContext.getOrganization().isFeatureAvailable(SupportedFeature.COVID_VACCINE_RECONCILIATION)) {
            return false;
        }
        List<AdministeredVaccine> vaccines = status.getAdministeredVaccines();
        if (vaccines != null) {
            for (AdministeredVaccine vaccine : vaccines) {
                if (vaccine.canBeReconciled()) {
                    return true;
                }
            }
        }
        return status.canReconcileDirectly();
    }

    /**
     * The banner offering the status before sign-in shows where the organization offers it, the
     * patient is not a proxy and has not been shown its onboarding yet.
     */
    public static boolean shouldShowPreloginBanner(PatientContext patientContext, CovidStatus status) {
        if (status == null || patientContext == null || patientContext.getOrganization() == null || patientContext.getPatient() == null
                || patientContext.isPatientProxy()
                || !patientContext.getOrganization().isFeatureAvailable(SupportedFeature.PRELOGIN_COVID_STATUS)) {
            return false;
        }
        synchronized (preloginOnboardingShown) {
            return !preloginOnboardingShown.contains(patientContext.getPatient().getIdentifier());
        }
    }

    public static void onPreloginOnboardingShown(PatientContext patientContext) {
        if (patientContext != null && patientContext.getPatient() != null) {
            synchronized (preloginOnboardingShown) {
                preloginOnboardingShown.add(patientContext.getPatient().getIdentifier());
            }
        }
    }

    /**
     * A warning banner with a title and a description.
     */
    public static void setupBanner(Context context, BannerCardView banner, String title, String description, @Nullable IPETheme theme) {
        banner.setContent(title, description, ResourcesCompat.getDrawable(context.getResources(), R.drawable.warning_banner_icon, null));
        banner.setupIconAx(context.getString(R.string.wp_infection_control_warning_banner_icon_accessibility_text));
        applyColors(context, banner, theme, IPETheme.BrandedColor.WARNING_BACKGROUND_COLOR);
    }

    /**
     * The banner asking the patient to confirm their doses, for the feature the proof is needed
     * for.
     */
    public static void setUpReconciliationBanner(Context context, BannerCardView banner, String title, String proofFeatureText, @Nullable IPETheme theme) {
        setupBanner(context, banner, title, proofFeatureText, theme);
    }

    /**
     * An information banner with a title and a body.
     */
    public static void populateBanner(Context context, BannerCardView banner, String title, String body, @Nullable IPETheme theme) {
        banner.setContent(title, body, ResourcesCompat.getDrawable(context.getResources(), R.drawable.information_circle_with_outline, null));
        banner.setupIconAx(context.getString(R.string.wp_infection_control_information_banner_icon_accessibility_text));
        applyColors(context, banner, theme, IPETheme.BrandedColor.INFORMATIONAL_BACKGROUND_COLOR);
    }

    private static void applyColors(Context context, BannerCardView banner, @Nullable IPETheme theme, IPETheme.BrandedColor background) {
        if (theme != null) {
            banner.setColors(theme.getBrandedColor(context, background), theme.getBrandedColor(context, IPETheme.BrandedColor.HEADER_TEXT_COLOR));
        } else {
            banner.applyDefaultStyle();
        }
        banner.setVisibility(android.view.View.VISIBLE);
    }

    /**
     * Shows where a record came from in a popup; nothing happens without an organization or
     * outside an activity.
     */
    public static void openOrganizationInfo(Context context, @Nullable PEOrganizationInfo organization) {
        if (organization == null || !(context instanceof FragmentActivity)) {
            return;
        }
        List<PEOrganizationInfo> list = new ArrayList<>();
        list.add(organization);
        DialogFragment popup = H2GDataSourceFragment.newInstance(list, organization.getOrganizationName(), true, false);
        popup.show(((FragmentActivity) context).getSupportFragmentManager(), "h2g_pop_up");
    }

    public static void showExternalOrganizationInfo(Context context, @Nullable PEOrganizationInfo organization) {
        openOrganizationInfo(context, organization);
    }
}
