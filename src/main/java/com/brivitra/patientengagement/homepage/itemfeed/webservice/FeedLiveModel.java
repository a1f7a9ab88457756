/*
 * Holds the home-page item feed as LiveData. It loads the feed through a FeedRequester, puts the
 * selected person's group first, and reloads whenever a local broadcast marks the feed invalid.
 * observeFeed registers the broadcast receiver once and then calls loadFeed, which creates the
 * TrackingLiveData and calls requestFeed. requestFeed builds an ItemFeedRequest from the optional
 * component APIs, sets the shared loading status and, when the fetch returns, drops null entries
 * and publishes through updateFeed. A refresh that arrives while nothing observes the feed is
 * parked in the pending fields and replayed by onActivated. removeFeedItem edits the published
 * list in place, tells each FeedObserver, and sends the item's action either to a local component
 * call or to the feed action web service.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.IMessagingComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.model.LiveModel;
import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.IPEUser;
import com.brivitra.patientengagement.core.session.OrganizationContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.exploremore.ExploreMoreGroup;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.exploremore.ExploreMoreItem;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.exploremore.ExploreMoreServiceProvider;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.ErrorFeedItem;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.FeedItem;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.NotificationPreferencesFeedItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A class to keep track of the data required for the item feed.
 */
public class FeedLiveModel extends LiveModel implements TrackingLiveData.ActivationListener {
    /**
     * An observer for FeedLiveModel that exposes the update and remove methods
     */
    public interface FeedObserver<T, I> extends Observer<T> {
        /**
         * Called by removeFeedItem with the whole current list after the item was taken out of it
         * in place, since that removal does not go through setValue.
         */
        void onItemRemoved(T allItems, I removedItem);
        @Override
        void onChanged(T items);
    }

    /**
     * An interface for fetching live feed data
     */
    public interface FeedRequester {
        /**
         * Runs the web action for an item; the DefaultFeedRequester passes the action through as a
         * topic string.
         */
        void runItemAction(IPEPerson person, String action, OnWebServiceCompleteListener<ItemFeedActionResponse> onComplete,
                           OnWebServiceErrorListener onError);
        /**
         * Loads the feed. The organization listener must be given the failed organizations before
         * onComplete, so that the model's organization state is current when the feed is
         * published.
         */
        void fetchFeedPage(UserContext userContext, ItemFeedRequest request,
                           OnWebServiceCompleteListener<SubjectListResponse> onComplete, OnWebServiceErrorListener onError,
                           OrganizationsListener orgResponse);
    }

    /**
     * An interface for receiving the list of failed organizations
     */
    public interface OrganizationsListener {
        /**
         * Receives the organizations the feed service reported as failed; the list may be null.
         */
        void onOrganizationsLoaded(List<PEOrganizationInfo> failedOrganizations);
    }

    /**
     * Set only while feedInvalidatedReceiver is registered, so onCleared knows which manager to
     * unregister from.
     */
    private LocalBroadcastManager localBroadcastManager;

    /**
     * Created lazily by loadFeed or updateFeed, with this model as its activation listener; it is
     * never replaced afterwards.
     */
    private TrackingLiveData<List<FeedItemGroup>> feedData;
    private IPEPerson person;
    /**
     * Order used by orderByPerson; while either this or person is null, the feed is published
     * unsorted.
     */
    private List<IPEPerson> persons;
    /**
     * Failed organizations from the last fetch, used as the baseline for the next comparison in
     * requestFeed.
     */
    private List<PEOrganizationInfo> organizations;
    private boolean orgListChanged = false;
    /**
     * Set with pendingUserContext and pendingContext when an invalidation arrives with no active
     * observer; requestFeed clears all three.
     */
    private boolean pendingRefresh;
    private BroadcastReceiver feedInvalidatedReceiver;
    private UserContext pendingUserContext;
    private Context pendingContext;

    /**
     * Gathers client state for the feed request. When a component API is absent, its values stay
     * at their defaults: no secondary login methods, a null CSN, an empty display name and no app
     * review card.
     */
    private ItemFeedRequest buildRequestParams(Context context, UserContext userContext) {

        List<IMyChartRefComponentAPI.SecondaryLoginMethod> secondaryLoginMethods = new ArrayList<>();
        String monitoredAppointmentCSN = null;
        String appDisplayName = "";
        boolean boolShowAppReviewCard = false;

        IMyChartRefComponentAPI myChartRefComponentAPI = ComponentAPIProvider
                .getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);

        if (myChartRefComponentAPI != null) {
            secondaryLoginMethods = myChartRefComponentAPI.getAvailableSecondaryLoginMethodsToSetUp(context);
            monitoredAppointmentCSN = myChartRefComponentAPI.getMonitoredAppointmentCSN(context);
            boolShowAppReviewCard = myChartRefComponentAPI.shouldDisplayAppReviewCard();
            appDisplayName = myChartRefComponentAPI.getAppDisplayName(context);
        }

        // Each flag is true only when that login method is still available to set up, for example
        // a list holding just PASSCODE gives boolParallel true and boolBiometric false.
        boolean boolParallel = secondaryLoginMethods.contains(IMyChartRefComponentAPI.SecondaryLoginMethod.PASSCODE);
        boolean boolBiometric = secondaryLoginMethods.contains(IMyChartRefComponentAPI.SecondaryLoginMethod.BIOMETRIC);

        IMyChartNowComponentAPI iMyChartNowComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI.class);
        // The contexts are joined with commas, so a list of "a" and "b" becomes "a,b"; with no
        // MyChartNow API the value is empty.
        String myChartNowAvailableContexts = iMyChartNowComponentAPI == null ? "" :
                TextUtils.join(",", iMyChartNowComponentAPI.getMyChartNowAvailableContexts());

        String sCCId = userContext != null && userContext.getOrganization() != null ? userContext.getOrganization().getWebsiteName() : "";

        final IMessagingComponentAPI iMessagingComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Messages, IMessagingComponentAPI.class);
        PatientContext patientContext = null;
        // The messaging access check uses the first patient only; with no patients, patientContext
        // stays null and the message card is not hidden.
        if (userContext != null && userContext.getPatients() != null && userContext.getPatients().size() > 0) {
            IPEPatient patient = userContext.getPatients().get(0);
            patientContext = ContextProvider.get().getContext(userContext.getOrganization(), userContext.getUser(), patient);
        }
        // The card is hidden only when both the API and a patient context exist and access is
        // anything other than ACCESS_ALLOWED.
        boolean boolHideMessageCard = iMessagingComponentAPI != null && patientContext != null
                && iMessagingComponentAPI.hasAccessForMOMessages(patientContext) != ComponentAccessResult.ACCESS_ALLOWED;

        ItemFeedRequest request =
                new ItemFeedRequest(context, boolParallel, boolBiometric, myChartNowAvailableContexts, sCCId,
                        monitoredAppointmentCSN, boolShowAppReviewCard, boolHideMessageCard, appDisplayName);
        return request;
    }

    /**
     * Publishes a feed made of a single group with no account id that holds one ErrorFeedItem. It
     * goes through updateFeed, so the group ends up among the unmatched groups, and no audit runs
     * because the status is not SUCCESS.
     */
    private void setErrorFeed() {

        List<FeedItem> errorGroup = new ArrayList<>();
        errorGroup.add(new ErrorFeedItem());

        FeedItemGroup errorFeedItem = new FeedItemGroup(null, errorGroup);

        List<FeedItemGroup> feedItemGroups = new ArrayList<>();
        feedItemGroups.add(errorFeedItem);
        updateFeed(feedItemGroups);
    }

    /**
     * Begins listening for feed invalidated events and returns the feed.
     */
    public LiveData<List<FeedItemGroup>> observeFeed(final Context context,
                                                     final UserContext userContext) {
        // The receiver is made only once, so it keeps the userContext from the first call; later
        // calls with another context still refresh with the first one.
        if (feedInvalidatedReceiver == null) {
            // Listen for feed invalidated events and refresh when they happen.
            feedInvalidatedReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The context stored here and passed to requestFeed is the one handed to
                    // onReceive, which shadows the outer parameter.
                    if (feedData == null || !feedData.hasActiveObservers()) {
                        // If something invalidated the feed while we're not showing the live data, we need to defer the
                        // request until we're shown again.
                        pendingRefresh = true;
                        pendingUserContext = userContext;
                        pendingContext = context;
                    } else {
                        requestFeed(context, userContext, new DefaultFeedRequester());
                    }
                }
            };

            // Subscribe to feed invalidated events.
            localBroadcastManager = LocalBroadcastManager.getInstance(context);
            // The action string must match the one the invalidating side broadcasts, or no refresh
            // ever happens.
            localBroadcastManager.registerReceiver(feedInvalidatedReceiver,
                    new IntentFilter("FeedLiveModel.Feed_Invalidated"));
        }

        // After the first call this returns the existing LiveData without starting a new request.
        return loadFeed(context, userContext, new DefaultFeedRequester());
    }

    /**
     * Return a boolean flag to check if the list of organizations have changed when the feed of a patient
     * is refreshed
     */
    public boolean isOrgListChanged() {
        // Only the organization listener and setOrgListChangedFlag change this; the listener only
        // ever clears it.
        return orgListChanged;
    }

    /**
     * Returns the organization info list
     */
    public List<PEOrganizationInfo> getOrganizationInfos() {
        return organizations;
    }

    /**
     * Returns person object
     */
    public IPEPerson getPerson() {
        return person;
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Clearing both fields lets a later observeFeed register a fresh receiver.
        if (feedInvalidatedReceiver != null && localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(feedInvalidatedReceiver);
            feedInvalidatedReceiver = null;
            localBroadcastManager = null;
        }
    }

    /**
     * Returns a LiveData wrapper around the feed. The live data model will handle requesting (and refreshing) the
     * data as needed using the provided elements.
     *
     * @param context The app context
     * @param userContext The current User Context
     * @param feedRequester The api to use to load the feed
     *
     * @return The LiveData object wrapping the feed data
     */
    public LiveData<List<FeedItemGroup>> loadFeed(final Context context, final UserContext userContext, final FeedRequester feedRequester) {
        // Only the first call creates the data and starts a fetch; later calls ignore
        // feedRequester and return the same LiveData.
        if (feedData == null) {
            feedData = new TrackingLiveData<>(this);
            requestFeed(context, userContext, feedRequester);
        }
        return feedData;
    }

    /**
     * Cancels the current live feed data request, if it is still in progress.
     */
    public void cancelLoad() {
        // Fetch callbacks that return after this see CANCELED and do nothing, so the error card
        // published next stays up; a later requestFeed may still start because only LOADING blocks
        // it.
        _loadingStatus = LiveModel.LoadingStatus.CANCELED;
        setErrorFeed();
    }

    /**
     * Sorts all of the feed items by patient ordering.
     *
     * @param person The person whose items are displayed first.
     * @param patients All of the linked patients.  Items will be sorted based on this ordering.
     */
    public static List<FeedItemGroup> orderByPerson(IPEPerson person, List<IPEPerson> patients, List<FeedItemGroup> items) {
        // This mutates the caller's list: each group matched to a patient is removed from items,
        // and the leftovers are appended. With patients A and B, groups gB, gX and gA, and person
        // B, the pass builds gA, gB, gX and then moves gB to the front, giving gB, gA, gX.
        if (person == null || patients == null) {
            return items;
        }

        List<FeedItemGroup> sortedItems = new ArrayList<>();
        for (IPEPerson patient : patients) {
            // The break right after items.remove ends this loop at once, which keeps the for-each
            // from throwing ConcurrentModificationException; it also means only the first group
            // for each patient is moved.
            for (FeedItemGroup item : items) {
                if (item.getAccountId() != null && item.getAccountId().equalsIgnoreCase(patient.getIdentifier())) {
                    sortedItems.add(item);
                    items.remove(item);
                    break;
                }
            }
        }

        // Groups with no account id, or whose id matches no patient, keep their relative order at
        // the end.
        if (items.size() > 0) {
            sortedItems.addAll(items);
        }

        // Ensure that the current person is first.
        int personIndex = -1;
        for (int i = 0 ; i < sortedItems.size() ; i++) {
            if (sortedItems.get(i).getAccountId() != null && sortedItems.get(i).getAccountId().equalsIgnoreCase(person.getIdentifier())) {
                personIndex = i;
                break;
            }
        }

        // An index of 0 already has the person first, and -1 means no group matched, so only a
        // positive index moves a group.
        if (personIndex > 0) {
            FeedItemGroup patient = sortedItems.get(personIndex);
            sortedItems.remove(personIndex);
            sortedItems.add(0, patient);
        }

        return sortedItems;
    }

    private void requestFeed(Context context, final UserContext userContext, final FeedRequester feedRequester) {
        // Blocks overlapping fetches, so an invalidation during a load is dropped rather than
        // queued.
        if (_loadingStatus == LoadingStatus.LOADING) {
            return;
        }

        pendingRefresh = false;
        pendingUserContext = null;
        pendingContext = null;
        _loadingStatus = LoadingStatus.LOADING;
        // Observers see an empty list while the fetch runs, which clears any stale or error feed.
        feedData.setValue(new LinkedList<FeedItemGroup>());

        feedRequester.fetchFeedPage(userContext, buildRequestParams(context, userContext), new OnWebServiceCompleteListener<SubjectListResponse>() {
            @Override
            public void onWebServiceComplete(SubjectListResponse output) {
                if (_loadingStatus == LoadingStatus.CANCELED) {
                    return;
                }

                _loadingStatus = LoadingStatus.SUCCESS;
                List<FeedItemGroup> feedItemGroups = output.getSubjects();

                if (feedItemGroups != null) {
                    // Walking backward lets entries be removed by index without skipping the one
                    // that shifts into the freed slot.
                    for(int i = feedItemGroups.size() - 1; i >= 0; i--)  {
                        if (feedItemGroups.get(i) == null) {
                            feedItemGroups.remove(i);
                        } else {
                            // Null items inside each non-null group are pruned the same way; the
                            // code assumes getFeedItems is non-null for groups the service
                            // returns.
                            for(int j = feedItemGroups.get(i).getFeedItems().size() - 1; j >= 0 ; j--)  {
                                if (feedItemGroups.get(i).getFeedItems().get(j) == null) {
                                    feedItemGroups.get(i).getFeedItems().remove(j);
                                }
                            }
                        }
                    }
                } else {
                    // A response with no subjects publishes an empty feed rather than a null
                    // value.
                    feedItemGroups = new ArrayList<>();
                }

                updateFeed(feedItemGroups);
            }
        }, new OnWebServiceErrorListener() {
            @Override
            public void onWebServiceError(WebServiceFailedException e) {
                if (_loadingStatus == LoadingStatus.CANCELED) {
                    return;
                }

                _loadingStatus = LoadingStatus.FAILURE;

                // The exception may be null, because the DefaultFeedRequester reports a missing
                // organization or home-page feature as onWebServiceError(null).
                if (e != null && e.getSourceException() !=null) {
                    e.getSourceException().printStackTrace();
                }

                setErrorFeed();
            }
        }, new OrganizationsListener() {
            @Override
            public void onOrganizationsLoaded(List<PEOrganizationInfo> failedOrganizations) {
                if (_loadingStatus == LoadingStatus.CANCELED) {
                    return;
                }
                // Without both lists no comparison is possible
                boolean hasOrgChanged = true;
                // When both lists exist, the flag is cleared only if some failed organization ID
                // is absent from the saved list. A newly failed org clears it, while the same
                // failures as before leave it alone.
                if(failedOrganizations != null && organizations != null) {
                    for (PEOrganizationInfo org : failedOrganizations) {
                        boolean isFound = false;
                        for (PEOrganizationInfo organization : organizations) {
                            if (organization.getOrganizationID().equals(org.getOrganizationID())) {
                                isFound = true;
                            }
                        }

                        if(!isFound) {
                            // A failed organization missing from the saved list clears the
                            // flag, so FeedView shows the banner again even if it was dismissed.
                            setOrgListChangedFlag(false);
                            break;
                        }
                    }
                    // Marks that the comparison ran, so the fallback clear below does not also
                    // apply.
                    hasOrgChanged = false;
                }
                if(hasOrgChanged) {
                    setOrgListChangedFlag(false);
                }
                // The new list replaces the old one even when it is null, so the next fetch
                // compares against this result.
                organizations = failedOrganizations;
            }
        });
    }

    @Override
    public void onActivated() {
        // Replays a refresh that was deferred while no observer was active; requestFeed then
        // clears the pending state.
        if (pendingRefresh) {
            requestFeed(pendingContext, pendingUserContext, new DefaultFeedRequester());
        }
    }

    /**
     * Responds to an item being acted on by the user. Calls the action for the item if the item has one.
     * @param person the associated person
     * @param item the item in question
     * @param action the action for the item. Can be an empty string.
     */
    private void performItemAction(IPEPerson person, FeedItem item, String action, FeedRequester feedRequester) {


        // Only topics 15, 43 and 701 are handled locally through the MyChartRef component; any
        // other topic goes to the web service through runItemAction.
        int topicId = item.getTopicId();
        switch (topicId) {
            case 15:
                IMyChartRefComponentAPI iMyChartRefComponentAPI =
                        ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
                // action is non-null here because removeFeedItem only calls this with a non-blank
                // action. For topic 15 the preferences are saved only for this exact confirm
                // action on a NotificationPreferencesFeedItem.
                if (iMyChartRefComponentAPI != null && item instanceof NotificationPreferencesFeedItem &&
                        action.equals("epichttp://notificationPreferences/confirmAction")) {
                    NotificationPreferencesFeedItem notificationPreferencesFeedItem = (NotificationPreferencesFeedItem) item;
                    iMyChartRefComponentAPI.saveNotificationPreferences(notificationPreferencesFeedItem.getEmail(),
                            notificationPreferencesFeedItem.getPhone());
                }
                break;
            case 43:
                iMyChartRefComponentAPI =
                        ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
                if (iMyChartRefComponentAPI != null) {
                    iMyChartRefComponentAPI.setAppReviewCardDismiss(true);
                }
                break;
            case 701:
                iMyChartRefComponentAPI =
                        ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
                if (iMyChartRefComponentAPI != null) {
                    iMyChartRefComponentAPI.setPreventSecondaryLoginAlert();
                }
                break;
            default:
                feedRequester.runItemAction(person,action, new OnWebServiceCompleteListener<ItemFeedActionResponse>() {
                    @Override
                    public void onWebServiceComplete(ItemFeedActionResponse output) {

                    }
                }, new OnWebServiceErrorListener() {
                    @Override
                    public void onWebServiceError(WebServiceFailedException e) {

                    }
                });
                break;
        }
    }

    /**
     * This method will update the current person and persons, then re-sort the feed items.
     *
     * @param person The selected person to show first
     * @param personList The full list of people in the link account that can be shown in the mine view.
     */
    public void updatePersons(IPEPerson person, List<IPEPerson> personList) {
        // Picking the same person again returns early, so a new personList given together with an
        // unchanged person is ignored.
        if(this.person != null && person != null && TextUtils.equals(this.person.getIdentifier(), person.getIdentifier())) {
            return;
        }
        this.person = person;
        this.persons = personList;

        // Re-sorts the feed already shown under the new person order without a new fetch.
        if (feedData != null && feedData.getValue() != null) {
            updateFeed(feedData.getValue());
        }
    }

    /**
     * Removes an item from the feed
     *
     * @param item to remove
     * @param action to perform
     */
    public void removeFeedItem(FeedItem item, String action) {
        if (item == null || feedData == null || feedData.getValue() == null)
            return;


        FeedItemGroup containingGroup = null;
        for (FeedItemGroup group : feedData.getValue()) {
            // The item is removed from the first group whose list holds it, by equals; if no group
            // holds it, nothing is notified and no action runs.
            if (group.getFeedItems() != null && group.getFeedItems().remove(item)) {
                containingGroup = group;
                break;
            }
        }

        if (containingGroup != null) {
            // Notify all observers that the item was removed
            for (WeakReference<FeedObserver> holder : feedData.getWeakObservers()) {
                FeedObserver feedObserver = holder.get();
                if (feedObserver != null) {
                    feedObserver.onItemRemoved(feedData.getValue(), item);
                }
            }

            // A blank or null action means the item is only dismissed locally.
            if (!StringUtils.isNullOrWhiteSpace(action)) {
                FeedRequester feedRequester = new DefaultFeedRequester();
                // The group picks its person using the context of the first user of the current
                // organization.
                IPEPerson person = containingGroup.findPerson(
                        ContextProvider.get().getContext(
                                ContextProvider.get().getContext().getOrganization(),
                                ContextProvider.get().getContext().getUsers().get(0)));
                performItemAction(person, item, action, feedRequester);
            }
        }
    }

    /**
     * Replaces the feed with a fresh set of items, sorted by person.
     */
    public void updateFeed(List<FeedItemGroup> items) {
        // Created here too, because a cancel or an error can publish before loadFeed has ever run.
        if (feedData == null) {
            feedData = new TrackingLiveData<>(this);
        }

        List<FeedItemGroup> sortedItems = orderByPerson(person, persons, items);
        feedData.setValue(sortedItems);
        // Audits only after a successful fetch and only for the first group after sorting, which
        // is the selected person's group when one matched.
        if(feedData.getValue().size() > 0 && _loadingStatus == LoadingStatus.SUCCESS ) {
            DefaultFeedRequester feedRequester = new DefaultFeedRequester();
            ExploreMoreGroup exploreMoreGroup = feedData.getValue().get(0).getExploreMoreGroupItem();
            feedRequester.auditExploreMore(person, exploreMoreGroup);

        }
    }

    /**
     * Sets the flag in the model to indicate that the organization list has changed
     */
    public void setOrgListChangedFlag(boolean orgListChangedFlag) {
        this.orgListChanged = orgListChangedFlag;
    }

    /**
     * A concrete implementation of a FeedRequester to fetch live data
     */
    private class DefaultFeedRequester implements FeedRequester {
        /**
         * Calls the appropriate webservice to react to an item being acted on.
         * @param person the associated person
         * @param action the action for the item. Can be an empty string.
         */
        @Override
        public void runItemAction(IPEPerson person, String action, OnWebServiceCompleteListener<ItemFeedActionResponse> onComplete,
                                  OnWebServiceErrorListener onError) {

            // Like auditExploreMore, this uses the first user of the current organization context.
            UserContext userContext = ContextProvider.get().getContext(ContextProvider.get().getContext().getOrganization(),
                    ContextProvider.get().getContext().getUsers().get(0));

            if (userContext.getOrganization() == null || !userContext.getOrganization().isFeatureAvailable(SupportedFeature.HOME_PAGE)) {
                return;
            }

            UserContext patientContex;
            // A patient gets its own patient context; any other person type uses the user context.
            if (person instanceof IPEPatient) {
                patientContex =  ContextProvider.get().getContext(userContext.getOrganization(), userContext.getUser(), (IPEPatient)person);
            } else  {
                patientContex = userContext;
            }

            String topic = action.startsWith("epichttp://") ? action.substring(11) : "";

            // Create an action and run it.
            WebService feedAction = (WebService) ItemFeedWebServices.getInstance().getFeedAction(patientContex, topic);
            feedAction.setCompleteListener(onComplete).setErrorListener(onError).run();
        }

        /**
         * Audits the Explore More items that were sent for the current person.
         *
         * @param person The current patient/person
         * @param exploreMoreGroup The current Explore More group
         */
        public void auditExploreMore(IPEPerson person, ExploreMoreGroup exploreMoreGroup) {
            // Only audit when the auditing feature is available for the user.
            if (person == null || exploreMoreGroup == null) {
                return;
            }

            OrganizationContext currentContext =  ContextProvider.get().getContext();
            // Returns quietly when there is no organization or user, so updateFeed never fails on
            // a missing session.
            if (currentContext == null || currentContext.getOrganization() == null || currentContext.getUsers() == null || currentContext.getUsers().size() <= 0) {
                return;
            }

            UserContext user =  ContextProvider.get().getContext(currentContext.getOrganization(), ContextProvider.get().
                    getContext().getUsers().get(0));

            if (user == null || user.getOrganization() == null || !user.getOrganization().isFeatureAvailable(SupportedFeature.EXPLORE_MORE_AUDITING)) {
                return;
            }

            ArrayList<String> exploreMoreItems = new ArrayList<String>();
            // Items whose encrypted id is null or blank are skipped; the request can end up with
            // an empty list.
            for (ExploreMoreItem exploreMoreItem : exploreMoreGroup.getExploreMoreItems()) {
                if (!StringUtils.isNullOrWhiteSpace(exploreMoreItem.getEncryptedCctId())) {
                    exploreMoreItems.add(exploreMoreItem.getEncryptedCctId());
                }
            }
            ExploreMoreRequest exploreMoreRequest = new ExploreMoreRequest(exploreMoreItems);

            // A user is audited with the user context, a patient with the patient context
            IWebService<ExploreMoreResponse> exploreMoreResponseIWebService;
            // Any person that is not an IPEUser is cast to IPEPatient for a patient context.
            if (person instanceof IPEUser) {
                exploreMoreResponseIWebService = ExploreMoreServiceProvider.getService().createService(user, exploreMoreRequest);
            } else {
                PatientContext patientContex =  ContextProvider.get().getContext(ContextProvider.get().getContext().getOrganization(), user.getUser(), (IPEPatient)person);
                exploreMoreResponseIWebService = ExploreMoreServiceProvider.getService().createService(patientContex, exploreMoreRequest);
            }

            exploreMoreResponseIWebService.run();
        }

        @Override
        public void fetchFeedPage(UserContext userContext, ItemFeedRequest request,
                                  OnWebServiceCompleteListener<SubjectListResponse> onComplete, OnWebServiceErrorListener onError,
                                  final OrganizationsListener orgListener) {
            // Reports a missing organization or a missing home-page feature as an error with a
            // null exception, so the model shows the error feed.
            if (userContext.getOrganization() == null || !userContext.getOrganization().isFeatureAvailable(SupportedFeature.HOME_PAGE)) {
                onError.onWebServiceError(null);
                return;
            }

            final WebService getFeedService = (WebService)ItemFeedWebServices.getInstance().getMixedItemFeed(userContext, request);
            getFeedService.setCompleteListener(new OnWebServiceCompleteListener<SubjectListResponse>() {
                @Override
                public void onWebServiceComplete(SubjectListResponse output) {
                    // Order matters: the organization list and flag update before onComplete
                    // publishes the feed, so observers reacting to the new value read current
                    // organization state.
                    orgListener.onOrganizationsLoaded(getFeedService.getFailedOrganizations());
                    onComplete.onWebServiceComplete(output);
                }
            }).setErrorListener(onError).run();
        }
    }
}
