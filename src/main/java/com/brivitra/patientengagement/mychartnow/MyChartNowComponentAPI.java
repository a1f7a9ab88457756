/*
 * Implements the component interface for the Now feature. It returns fragments only when the
 * patient context carries a Now context ID, builds deep-link URLs and intents, and loads the
 * current encounter summary to work out activity lists and titles. Encounter summaries come
 * through fetchCurrentContext, which serves a per-patient-context cache entry up to one minute old
 * or else calls the web service and caches the result. onPatientContextChanged clears both the
 * cache and the onboarding URL. Badge invalidation is sent as a local broadcast for other parts of
 * the app to receive.
 */
package com.brivitra.patientengagement.mychartnow;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI;
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;
import com.brivitra.patientengagement.core.session.BedsideContext;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.mychartnow.fragments.MyChartNowClassicFragment;
import com.brivitra.patientengagement.mychartnow.fragments.MyChartNowFragment;
import com.brivitra.patientengagement.mychartnow.fragments.MyChartNowFragment2;
import com.brivitra.patientengagement.mychartnow.fragments.NowSwitcherFragment;
import com.brivitra.patientengagement.mychartnow.models.EncounterFeature;
import com.brivitra.patientengagement.mychartnow.models.EncounterFeedTheme;
import com.brivitra.patientengagement.mychartnow.models.MyChartNowFeature;
import com.brivitra.patientengagement.mychartnow.models.NowContext;
import com.brivitra.patientengagement.mychartnow.models.NowEncounter;
import com.brivitra.patientengagement.mychartnow.models.NowEncounterSummary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyChartNowComponentAPI implements IMyChartNowComponentAPI {
    /**
     * Keyed by the PatientContext passed in, so lookups depend on that type's equals and hashCode.
     * An entry is replaced on each successful fetch, dropped when read after it expires, and all
     * entries are cleared when the patient context changes.
     */
    private HashMap<PatientContext, CacheEntry> cachedContexts = new HashMap<>();
    private boolean hasShownForCurrPatient = false;
    /**
     * Starts empty and is reset to empty on a patient context change.
     */
    private String onboardingURL = "";

    @Override
    public ComponentAccessResult hasAccessForMyChartNow(PatientContext patientContext) {
        // A missing context or patient means not authenticated. A patient whose Now context ID is
        // null or whitespace is reported as missing security. The fragment getters below return
        // null for either result.
        if (patientContext == null || patientContext.getPatient() == null) {
            return ComponentAccessResult.NOT_AUTHENTICATED;
        }

        if (StringUtils.isNullOrWhiteSpace(patientContext.getPatient().getNowContextId())) {
            return ComponentAccessResult.MISSING_SECURITY;
        }

        return ComponentAccessResult.ACCESS_ALLOWED;
    }

    @Override
    public List<String> getMyChartNowAvailableContexts() {
        ArrayList<String> availableContexts = new ArrayList<>();
        // Every NowContext constant except None, converted to its string form, in the enum's
        // declaration order.
        for (NowContext context : NowContext.values()) {
            if (context != NowContext.None) {
                availableContexts.add(NowContext.getStringFromValue(context));
            }
        }

        return availableContexts;
    }

    @Override
    public Fragment getMyChartNowClassicFragment(PatientContext patientContext) {
        ComponentAccessResult accessResult = hasAccessForMyChartNow(patientContext);
        if (accessResult != ComponentAccessResult.ACCESS_ALLOWED) {
            return null;
        }

        return MyChartNowClassicFragment.newInstance(patientContext);
    }

    @Override
    public Intent getMyChartNowDeepLinkIntent(Context context, Map<String, String> map) {
        // Returns null when the context is null, when no URL can be built, or when no deep-link
        // manager component is registered. Otherwise the manager turns the URL into an activity
        // intent.
        if (context == null) {
            return null;
        }
        String deepLink = getMyChartNowDeepLinkURL(map);
        if (deepLink == null) {
            return null;
        }
        IDeepLinkComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(
                ComponentAPIKey.DeepLinkManager,
                IDeepLinkComponentAPI.class);
        return api != null ? api.makeIntentForActivity(deepLink, context) : null;
    }

    @Override
    public String getMyChartNowDeepLinkURL(Map<String, String> parameters) {
        if (parameters == null) {
            return null;
        }
        // An explicit redirecturi wins; a URL is built from the other parameters only when it is
        // absent or blank.
        String url = parameters.get("redirecturi");
        if (StringUtils.isNullOrWhiteSpace(url)) {
            // A copy is edited so the caller's map keeps its mode entry, which is still checked at
            // the end.
            HashMap<String, String> variables = new HashMap<>(parameters);
            String mode = variables.get("mode");
            variables.remove("mode");
            DeepLinkFeatureIdentifier identifier = null;
            // Only the telehealth mode maps to a feature identifier; any other or missing mode
            // with no redirecturi returns null here.
            if ("telehealth".equalsIgnoreCase(mode)) {
                identifier = DeepLinkFeatureIdentifier.FDI;
            }
            if (identifier == null) {
                return null;
            }
            IDeepLinkComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(
                    ComponentAPIKey.DeepLinkManager,
                    IDeepLinkComponentAPI.class);
            if (api == null) {
                return null;
            }
            // The deep-link manager builds the URL from the identifier and the parameters minus
            // mode.
            url = api.constructEpicHttpDeepLink(identifier, variables).getUrl();
        }
        // Both paths pass through the mode check. For example, redirecturi set with mode
        // wb_messages returns the redirect, and with mode other returns null. With no mode it
        // returns the redirect unchanged, since a blank mode counts as supported.
        if (isSupportedMode(parameters.get("mode"))) {
            return url;
        } else {
            return null;
        }
    }

    @Override
    public Fragment getMyChartNowFullscreenFragment(PatientContext patientContext) {
        ComponentAccessResult accessResult = hasAccessForMyChartNow(patientContext);
        if (accessResult != ComponentAccessResult.ACCESS_ALLOWED) {
            return null;
        }
        return MyChartNowFragment2.newInstance(patientContext);
    }

    @Override
    public Fragment getMyChartNowFullscreenFragment(
        PatientContext patientContext,
        String defaultActivity,
        boolean isBadgePopup
    ) {
        ComponentAccessResult accessResult = hasAccessForMyChartNow(patientContext);
        if (accessResult != ComponentAccessResult.ACCESS_ALLOWED) {
            return null;
        }
        return MyChartNowFragment2.newInstance(patientContext, defaultActivity, isBadgePopup);
    }

    @Override
    public boolean getMyChartNowHasShownForCurrPatient() {
        return hasShownForCurrPatient;
    }

    @Override
    public int getMyChartNowIcon(String activity) {
        NowContext nowContext = NowContext.getValueFromString(activity);
        // Unrecognized activity strings give 0 instead of an icon resource.
        if (nowContext == null) {
            return 0;
        }

        return nowContext.getIcon();
    }

    @Override
    public IMyChartNowItemFeedTheme getMyChartNowItemFeedTheme(String activity) {
        return new EncounterFeedTheme(activity);
    }

    @Override
    public String getMyChartNowOnboardingURL() {
        return onboardingURL;
    }

    @Override
    public CharSequence getMyChartNowOtherActivityListTitle(Context context, String activity) {
        NowContext nowContext = NowContext.getValueFromString(activity);
        if (nowContext == null) {
            return null;
        } else {
            return nowContext.getOtherActivityListTitle(context);
        }
    }

    @Override
    public Fragment getMyChartNowWidgetFragment(PatientContext patientContext) {
        ComponentAccessResult accessResult = hasAccessForMyChartNow(patientContext);
        if (accessResult != ComponentAccessResult.ACCESS_ALLOWED) {
            return null;
        }

        return MyChartNowFragment.newInstance(patientContext);
    }

    @Override
    public void getMyChartNowActivities(PatientContext patientContext, final OnMyChartNowActivitiesLoaded loadedCompletion) {
        // Without a patient or user, the callback gets null right away and no request is made.
        if (patientContext == null || patientContext.getPatient() == null || patientContext.getUser() == null) {
            loadedCompletion.myChartNowActivitiesLoaded(null);
            return;
        }

        OnWebServiceErrorListener errorListener = new OnWebServiceErrorListener() {
            @Override
            public void onWebServiceError(WebServiceFailedException ex) {
                // The patient's Now context ID selects a context-specific generic error message.
                // If the ID is blank or unrecognized, 0 is passed to the error callback instead.
                String contextIDStr = patientContext.getPatient().getNowContextId();
                NowContext context = null;

                if (!StringUtils.isNullOrWhiteSpace(contextIDStr)) {
                    context = NowContext.getValueFromString(contextIDStr);
                }

                int errorMessage = (context != null) ? context.getGenericErrorMessage() : 0;
                loadedCompletion.myChartNowActivitiesError(errorMessage);
            }
        };

        fetchCurrentContext(patientContext, new OnWebServiceCompleteListener<NowEncounterSummary>() {
            @Override
            public void onWebServiceComplete(NowEncounterSummary value) {
                // The summary may come from the cache or the network; a null summary yields an
                // empty list, not null.
                ArrayList<String> activities = collectActivityDescriptors(value, patientContext);

                loadedCompletion.myChartNowActivitiesLoaded(activities);
            }
        }, errorListener);
    }

    @Override
    public void getTitleForMyChartNowActivity(final Context context, PatientContext patientContext, String activity, final OnWebServiceCompleteListener<String> listener) {
        // A null context or activity returns without ever calling the listener.
        if (patientContext == null || activity == null) return;
        if (patientContext instanceof EncounterContext) {
            // An encounter-level context is swapped for the patient-level one from the context
            // provider, so the request and its cache key use the patient-level context.
            patientContext = ContextProvider.get().getContext(patientContext.getOrganization(), patientContext.getUser(), patientContext.getPatient());
        }

        // The loop below compares this result by identity with each feature's activity.
        final MyChartNowFeature feature = MyChartNowFeature.enumFromActivity(activity);
        final PatientContext finalPatientContext = patientContext;

        fetchCurrentContext(patientContext, new OnWebServiceCompleteListener<NowEncounterSummary>() {
            @Override
            public void onWebServiceComplete(NowEncounterSummary value) {
                if (value == null || value.getEncounter() == null) {
                    listener.onWebServiceComplete(null);
                    return;
                }
                List<EncounterFeature> features = value.getEncounter().getFeatures();
                if (features == null) {
                    listener.onWebServiceComplete(null);
                    return;
                }

                // The listener is only called when the encounter offers the requested activity
                for (EncounterFeature encounterFeature : features) {
                    // Only the first matching feature's title is reported.
                    if (encounterFeature.getActivity() == feature) {
                        String title = encounterFeature.getDisplayName(context, finalPatientContext);
                        listener.onWebServiceComplete(title);
                        break;
                    }
                }
            }
        }, new OnWebServiceErrorListener() {
            @Override
            public void onWebServiceError(WebServiceFailedException ex) {
                // Errors are reported as a null title through the completion callback, since this
                // listener has no error path.
                listener.onWebServiceComplete(null);
            }
        });
    }

    @Override
    public IMyChartNowSwitcher getMyChartNowSwitcherFragment(EncounterContext encounterContext, String feature) {
        return NowSwitcherFragment.newInstance(encounterContext, MyChartNowFeature.enumFromActivity(feature));
    }

    @Override
    public synchronized void invalidateFeatureBadge(Context context, EncounterContext encounterContext, String activityString) {
        // Receivers must register for this exact action string and read the encounter context and
        // activity string from the two extras below. LocalBroadcastManager delivers only within
        // this app's process.
        Intent invalidateIntent = new Intent("MyChartNowComponentAPI#MCN_BADGE_INVALIDATED");
        invalidateIntent.putExtra("MyChartNowComponentAPI#MCN_BADGE_INVALIDATED_KEY_ENCOUNTER", encounterContext);
        invalidateIntent.putExtra("MyChartNowComponentAPI#MCN_BADGE_INVALIDATED_KEY_ACTIVITY", activityString);
        LocalBroadcastManager.getInstance(context).sendBroadcast(invalidateIntent);
    }

    @Override
    public void onPatientContextChanged() {
        // Clearing the cache makes the next fetch for any context go to the web service.
        cachedContexts.clear();
        setMyChartNowOnboardingURL("");
    }

    @Override
    public void setMyChartNowHasShownForCurrPatient(boolean hasShownForCurrPatient) {
        this.hasShownForCurrPatient = hasShownForCurrPatient;
    }

    @Override
    public void setMyChartNowOnboardingURL(String onboardingURL) {
        this.onboardingURL = onboardingURL;
    }

    /**
     * Returns null for a null context, a miss or an expired entry. An expired entry is removed on
     * this read, so expiry is checked only when an entry is looked up.
     */
    private NowEncounterSummary getCachedContext(PatientContext patientContext) {
        if (patientContext == null) {
            return null;
        }

        CacheEntry cacheEntry = cachedContexts.get(patientContext);
        if (cacheEntry == null) {
            return null;
        }

        if (cacheEntry.isExpired()) {
            cachedContexts.remove(patientContext);
            return null;
        }

        return cacheEntry.getResponse();
    }

    /**
     * A null or blank mode is accepted. Otherwise the mode is lowercased and must be one of the
     * five listed values; for example, TeleHealth passes and wb_unknown fails.
     */
    private static Boolean isSupportedMode(String mode) {
        if (StringUtils.isNullOrWhiteSpace(mode)) {
            return true;
        }

        switch (mode.toLowerCase()) {
            case "telehealth":
            case "wb_continuingcare":
            case "wb_messages":
            case "wb_questionnaires":
            case "wb_education":
                return true;
            default:
                return false;
        }
    }

    /**
     * Builds descriptor strings for the features the encounter offers and that the bedside context
     * permits. Returns an empty list, never null, when the summary, encounter, bedside context or
     * feature list is missing.
     */
    private ArrayList<String> collectActivityDescriptors(NowEncounterSummary nowEncounterSummary, PatientContext context) {
        ArrayList<String> activities = new ArrayList<>();
        if (nowEncounterSummary == null) return activities;
        NowEncounter encounter = nowEncounterSummary.getEncounter();

        if (encounter == null) return activities;

        // The encounter is first passed to the context provider's updateEncounters. The bedside
        // context for that same encounter is then looked up and used for the security checks
        // below.
        ContextProvider.get().updateEncounters(
                context.getOrganization(),
                context.getUser(),
                context.getPatient(),
                Collections.singletonList(encounter));

        BedsideContext bedsideContext = ContextProvider.get().getContext(
                context.getOrganization(),
                context.getUser(),
                context.getPatient(),
                encounter);

        if (bedsideContext == null) return activities;

        ArrayList<EncounterFeature> features = encounter.getFeatures();
        if (features == null) return activities;

        for (EncounterFeature feature : features) {
            if (feature == null) continue;

            MyChartNowFeature activity = feature.getActivity();
            if (activity == null) continue;

            // Features are skipped when they are null, have no activity, are not permitted for
            // this bedside context, or have no descriptor; duplicate descriptors are kept.
            if (!activity.hasSecurityForEncounter(bedsideContext)) continue;

            String descriptor = MyChartNowFeature.getFeatureActivityDescriptor(feature.getActivity());
            if (descriptor != null) {
                activities.add(descriptor);
            }
        }

        return activities;
    }

    /**
     * A cache hit calls completeListener synchronously before returning. A miss starts the
     * GetCurrentContext request with non-original features included, caches the result, then
     * forwards it. Errors go straight to errorListener and leave the cache untouched.
     */
    public void fetchCurrentContext(final PatientContext patientContext, final OnWebServiceCompleteListener<NowEncounterSummary> completeListener, final OnWebServiceErrorListener errorListener) {
        NowEncounterSummary encounterSummary = getCachedContext(patientContext);
        if (encounterSummary != null) {
            completeListener.onWebServiceComplete(encounterSummary);
            return;
        }
        MyChartNowWebServiceProvider.getService().getCurrentContext(patientContext, true).setCompleteListener(new OnWebServiceCompleteListener<NowEncounterSummary>() {
            @Override
            public void onWebServiceComplete(NowEncounterSummary value) {
                // The value is cached before the listener runs, so a fetch made from inside the
                // listener already finds it.
                cacheContext(patientContext, value);
                completeListener.onWebServiceComplete(value);
            }
        }).setErrorListener(errorListener).run();
    }

    /**
     * Any existing entry for the context is replaced by one with a fresh timestamp.
     */
    private void cacheContext(PatientContext patientContext, NowEncounterSummary response) {
        CacheEntry cacheEntry = cachedContexts.get(patientContext);
        if (cacheEntry != null) {
            cachedContexts.remove(patientContext);
        }

        // A null response is stored too, but getCachedContext then returns null for it, so the
        // next call fetches again.
        cachedContexts.put(patientContext, new CacheEntry(response));
    }

    private class CacheEntry {
        private NowEncounterSummary response;
        private Long timestamp;

        CacheEntry(NowEncounterSummary value) {
            response = value;
            // Expiry is measured from when the response was stored, not from the last read.
            timestamp = System.currentTimeMillis();
        }

        NowEncounterSummary getResponse() {
            return response;
        }

        // Cached responses are kept for one minute
        boolean isExpired() {
            // The comparison is strictly greater: an entry stored at time T is still served at
            // T+60000 ms and counts as expired from T+60001 ms.
            return (System.currentTimeMillis() - timestamp) > 60000;
        }
    }
}
