/*
 * Contract for an organization: identity, branding images and theme, customizable strings, feature
 * flags, license and allowed hosts. ContextProvider keys its user cache by organization objects
 * and matches them by getIdentifier, so implementations need stable identifiers and equals and
 * hashCode behavior. The SAML cookie methods default to a null list and an empty domain unless
 * overridden.
 */
package com.brivitra.patientengagement.core.session;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.images.IImageLoaderListener;

import java.util.ArrayList;
import java.util.Map;

public interface IPEOrganization {
	/**
	 * ContextProvider compares this value when looking up the current organization and everything
	 * cached under it.
	 */
	String getIdentifier();
	String getMyChartBrandName();
	String getOrganizationName();
	String getBaseImageUrlPath();
	String getWebsiteName();
	IPETheme getTheme();
	String getCustomString(@NonNull Context context, @NonNull OrganizationCustomString customStringType);
	/**
	 * Same lookup as the two-argument overload, with an optional map of placeholder values.
	 */
	String getCustomString(@NonNull Context context, @NonNull OrganizationCustomString customStringType, @Nullable Map<String,String> placeholders);

	void getBrandHeader(Context context, IImageLoaderListener listener);
	void getBrandLogo(Context context, IImageLoaderListener listener, boolean useFallback);

	boolean isFeatureAvailable(SupportedFeature feature);

	boolean shouldSuppressHomepageOnboarding(Context context);

	boolean getHasAcordexLicense();

	ArrayList<String> getOrganizationAllowedHosts();

	default ArrayList<String> getSamlLoginCookiesToPersist() {
		return null;
	}

	default String getSamlLoginDomainToUseForCookiesToPersist() {
		return "";
	}

	/**
	 * Each key names one string that getCustomString can be asked for.
	 */
	enum OrganizationCustomString {
		SHARE_EVERYWHERE_ADDITIONAL_TEXT,
		SHARE_EVERYWHERE,
		TEST_RESULTS_PRE_TEXT,
		TEST_RESULTS_POST_TEXT,
		LIST_SEPARATOR_PRIMARY,
		MEDICATIONS_HOSPITAL_ADMISSION_BANNER_TEXT,
		MEDICATIONS_HOSPITAL_ADMISSION_BANNER_PROXY_TEXT,

		TEST_RESULTS,
		MEDICATIONS,
		QUESTIONNAIRES,
		PREVENTIVE_CARE,
		EVISIT_NAME,
		MyDocuments,
		TODO,
		PREGNANCY_HUB,
		MESSAGES,
		SHARE_MY_RECORD,
		SWITCH_PATIENTS,

		SELECT_PATIENT_TO_VIEW,
		SELECT_PATIENT_TO_VIEW_ACCESSIBILITY,

		EMERGENCY_PHONE_NUMBER,

		COVID_SCREENING_STATUS_LOW_RISK,
		COVID_SCREENING_STATUS_MEDIUM_RISK,
		COVID_SCREENING_STATUS_HIGH_RISK,
		COVID_PAST_SCREENING_STATUS_LOW_RISK,
		COVID_PAST_SCREENING_STATUS_MEDIUM_RISK,
		COVID_PAST_SCREENING_STATUS_HIGH_RISK,
		COVID_STATE_REGISTRY_NAME,
		COVID_ACTIVITY_TITLE,
	}

}
