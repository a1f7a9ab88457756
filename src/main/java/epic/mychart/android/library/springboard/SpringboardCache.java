/*
 * Caches care team, organization info, goals and campaign cards per patient key csn in static
 * sparse arrays, and notifies waiting callbacks once a patient's set is complete. load answers at
 * once from the cache when care team, goals and campaigns are all present; otherwise it registers
 * the callback and starts only the loads that are missing. Every load path, whether it succeeds,
 * fails or finds its feature disabled, ends in a put method that stores a list and runs
 * notifyCallbacks. notifyCallbacks fires only when all three datasets are cached and removes that
 * csn's pending callbacks, so each registration is called at most once. If the session has ended,
 * a put drops the pending callbacks instead of storing anything.
 */
package epic.mychart.android.library.springboard;

import android.util.SparseArray;

import epic.mychart.android.library.campaigns.CampaignCard;
import epic.mychart.android.library.campaigns.CampaignsService;
import epic.mychart.android.library.clinical.ClinicalInfoApi;
import epic.mychart.android.library.clinical.Goal;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.sharedmodel.Provider;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.ViewTextUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SpringboardCache {

    /**
     * Presence of a csn key, even mapped to an empty list, means that dataset finished loading;
     * the has methods test exactly this, and the get methods return null only when the key is
     * absent.
     */
    private static final SparseArray<List<Provider>> providersCache = new SparseArray<>();
    private static final SparseArray<List<Goal>> goalsCache = new SparseArray<>();
    private static final SparseArray<List<CampaignCard>> campaignCardsCache = new SparseArray<>();
    /**
     * Callbacks waiting for a csn until all three datasets are cached; an entry is removed when
     * notifyCallbacks runs for it or when a put finds the session inactive.
     */
    private static final Map<Integer, List<LoadCallback>> pendingCallbacks = new ConcurrentHashMap<>();
    private static final SparseArray<List<OrganizationInfo>> orgInfoCache = new SparseArray<>();

    /**
     * Loads care team, goals, and campaigns for the given patient.
     *
     * @param hiddenFeatures Features filtered out. Values are from BaseFeatureType.
     */
    public static void load(final int csn, List<String> hiddenFeatures, LoadCallback callback) {
        // A filtered-out care team is stored as empty immediately, so it counts as loaded and no
        // request is sent for it.
        if (BaseFeatureType.isFeatureFiltered(BaseFeatureType.CARE_TEAM, hiddenFeatures)) {
            // If care team is filtered out, do not request it.
            putCareTeam(csn, Collections.emptyList(), Collections.emptyList());
        }
        // When everything is cached the callback runs synchronously with updated set to false and
        // is never registered.
        if (hasCareTeam(csn) && hasGoals(csn) && hasCampaigns(csn)) {
            // If we already have data, just display it
            callback.onDataLoaded(getGoals(csn), getProviders(csn), getCampaigns(csn), getOrgInfo(csn), false);
        } else {
            // Start loads if a callback is registered
            if (!registerCallback(csn, callback)) {
                return;
            }

            // Only missing datasets are requested; data that is already cached is reused for the
            // notification.
            if (!hasCareTeam(csn)) {
                loadCareTeam(csn);
            }

            if (!hasGoals(csn)) {
                loadGoals(csn);
            }

            if (!hasCampaigns(csn)) {
                loadCampaigns(csn);
            }
        }
    }

    /**
     * Returning null only for an absent key lets callers tell not loaded apart from loaded but
     * empty.
     */
    private static List<Goal> getGoals(int csn) {
        if (!hasGoals(csn)) {
            return null;
        }
        return goalsCache.get(csn);
    }

    private static boolean hasCampaigns(int csn) {
        return campaignCardsCache.indexOfKey(csn) >= 0;
    }

    private static boolean hasCareTeam(int csn) {
        return providersCache.indexOfKey(csn) >= 0;
    }

    private static boolean hasOrgInfo(int csn) {
        return orgInfoCache.indexOfKey(csn) >= 0;
    }

    private static boolean hasGoals(int csn) {
        return goalsCache.indexOfKey(csn) >= 0;
    }

    private static void notifyCallbacks(int csn) {
        if (hasCareTeam(csn) && hasGoals(csn) && hasCampaigns(csn) ) {
            // Removing the list before calling means a callback that calls load again finds the
            // data cached and is answered directly.
            List<LoadCallback> callbacks = pendingCallbacks.remove(csn);  // Removes any waiting callbacks
            if (callbacks != null) {
                for (LoadCallback callback : callbacks) {
                    if (callback != null) {
                        // Each call is wrapped so an exception from one callback does not stop the
                        // remaining callbacks from being notified.
                        try {
                            callback.onDataLoaded(getGoals(csn), getProviders(csn), getCampaigns(csn), getOrgInfo(csn), true);
                        } catch (Exception e) { /* Just preventing crash, not doing anything */ }
                    }
                }
            }
        }
    }

    /**
     * Load the campaigns.
     */
    private static void loadCampaigns(final int csn){
        // A disabled service and a failed request both store an empty list, so the completeness
        // check can still pass.
        if (CampaignsService.isEnabled()) {
            CampaignsService.loadCampaigns(csn, new CampaignsService.CampaignsListener() {
                @Override
                public void onLoadCampaignsCompleted(List<CampaignCard> campaignCards) {
                    putCampaigns(csn, campaignCards);
                }

                @Override
                public void onLoadCampaignsFailed() {
                    putCampaigns(csn, Collections.emptyList());
                }
            });
        } else {
            putCampaigns(csn, Collections.emptyList());
        }
    }

    /**
     * Begins the load of the patient's care team.
     */
    private static void loadCareTeam(final int csn) {
        // Failure and a disabled provider widget both store empty providers and empty
        // organizations, so the care team still counts as loaded.
        if (ClinicalInfoApi.isProviderWidgetEnabled(Session.getPatientAccess(csn))) {
            ClinicalInfoApi.requestCareTeam(csn, new ClinicalInfoApi.CareTeamListener() {
                @Override
                public void onGetCareTeam(List<Provider> providers, List<OrganizationInfo> organizations) {
                    putCareTeam(csn, providers, organizations);
                }

                @Override
                public void onNotGetCareTeam() {
                    putCareTeam(csn, Collections.emptyList(), Collections.emptyList());
                }
            });
        } else {
            // Provider widget disabled, return empty.
            putCareTeam(csn, Collections.emptyList(), Collections.emptyList());
        }
    }

    /**
     * Load the patient's goals.
     */
    private static void loadGoals(final int csn) {
        // Failure and disabled goals review both store an empty goals list, so goals still count
        // as loaded.
        if (ClinicalInfoApi.isGoalsReviewEnabled(Session.getPatientAccess(csn))) {
            ClinicalInfoApi.requestGoals(csn, "", new ClinicalInfoApi.GoalsListener() {
                @Override
                public void onGetGoals(List<Goal> goals, boolean isExpanded) {
                    putGoals(csn, goals, isExpanded);
                }

                @Override
                public void onNotGetGoals() {
                    putGoals(csn, Collections.<Goal>emptyList(), false);
                }
            });
        } else {
            // Goals review disabled, return empty.
            putGoals(csn, Collections.<Goal>emptyList(), false);
        }
    }

    public static List<CampaignCard> getCampaigns(int csn) {
        if (!hasCampaigns(csn)) {
            return null;
        }
        return campaignCardsCache.get(csn);
    }

    private static List<Provider> getProviders(int csn) {
        if (!hasCareTeam(csn)) {
            return null;
        }
        return providersCache.get(csn);
    }

    private static List<OrganizationInfo> getOrgInfo(int csn) {
        if (!hasOrgInfo(csn)) {
            return null;
        }
        return orgInfoCache.get(csn);
    }

    /**
     * Empties all four caches but leaves pendingCallbacks as they are; the next load for any csn
     * requests every dataset again.
     */
    public static void clear() {
        providersCache.clear();
        goalsCache.clear();
        campaignCardsCache.clear();
        orgInfoCache.clear();
    }

    /**
     * The three put methods are synchronized on the class, so a store and its notify check from
     * one listener do not interleave with another's; org info is stored together with providers.
     */
    private synchronized static void putCareTeam(int csn, List<Provider> providers, List<OrganizationInfo> orgs) {
        if (!ViewTextUtil.isSessionActive()) {
            pendingCallbacks.remove(csn);
            return;
        }
        providersCache.put(csn, providers);
        orgInfoCache.put(csn, orgs);
        notifyCallbacks(csn);
    }

    private synchronized static void putGoals(int csn, List<Goal> goals, boolean isExpandedGoalsListFeatureIncluded) {
        if (!ViewTextUtil.isSessionActive()) {
            pendingCallbacks.remove(csn);
            return;
        }
        goalsCache.put(csn, goals);
        notifyCallbacks(csn);
    }

    private synchronized static void putCampaigns(int csn, List<CampaignCard> campaignCards) {
        if (!ViewTextUtil.isSessionActive()) {
            pendingCallbacks.remove(csn);
            return;
        }
        campaignCardsCache.put(csn, campaignCards);
        notifyCallbacks(csn);
    }

    /**
     * Creates the callback list for the csn on first use, then rejects a callback equal to one
     * already waiting.
     */
    private static boolean registerCallback(int csn, LoadCallback callback) {
        if (pendingCallbacks.get(csn) == null) {
            pendingCallbacks.put(csn, new ArrayList<LoadCallback>());
        }

        List<LoadCallback> callbacks = pendingCallbacks.get(csn);
        for (LoadCallback cb : callbacks) {
            if (callback.equals(cb)) {
                return false;
            }
        }

        pendingCallbacks.get(csn).add(callback);
        return true;
    }

    /**
     * Removing only campaigns makes the next load for this csn request campaigns again while
     * reusing the cached care team and goals.
     */
    public static void removeCampaigns(int csn) {
        if (hasCampaigns(csn)) {
            campaignCardsCache.remove(csn);
        }
    }

    /**
     * Clears providers from cache.
     */
    public static void clearProviders() {
        // Clears providers for every csn but keeps orgInfoCache; the next load requests the care
        // team again and overwrites the org info when it arrives.
        providersCache.clear();
    }

    /**
     * updated is false when load answers straight from the cache and true when notifyCallbacks
     * delivers data after loading.
     */
    public interface LoadCallback {
        void onDataLoaded(List<Goal> goals, List<Provider> providers, List<CampaignCard> campaigns, List<OrganizationInfo> orgs, boolean updated);
    }
}
