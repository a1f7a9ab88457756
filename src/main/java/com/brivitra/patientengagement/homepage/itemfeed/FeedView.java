/*
 * Hosts the home feed: a RecyclerView list of grouped feed items inside a FrameLayout, fed by a
 * FeedLiveModel and framed by top and bottom spacer rows that let the list slide under a
 * collapsing header. bind must be called first: it stores the collapsed and expanded offsets,
 * wires the adapter and registers this view as the feed observer. Feed data reaches the adapter
 * only after setReadyForDisplay(true); until then onChanged drops it, and offset changes wait in
 * pendingOffset. Scroll callbacks share collapsedOffset, fullyExpandedOffset, scrollDirection and
 * programmaticScroll to report collapse progress, snap to the collapsed or expanded state and size
 * the footer. The view also applies FastPass post results, shows an organization error banner, and
 * passes feature selections and launch URIs to its FeedScrollListener, which FeedActionHandler
 * implements with deep links.
 */
package com.brivitra.patientengagement.homepage.itemfeed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI;
import com.brivitra.patientengagement.core.component.IH2GOrgPopupComponentAPI;
import com.brivitra.patientengagement.core.component.IHomePageComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;
import com.brivitra.patientengagement.core.deeplink.DeepLinkOption;
import com.brivitra.patientengagement.core.deeplink.DeepLinkParam;
import com.brivitra.patientengagement.core.model.LiveModel;
import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.ui.H2GErrorBannerView;
import com.brivitra.patientengagement.core.utilities.AccessibilityUtil;
import com.brivitra.patientengagement.core.utilities.AlertUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.ToastUtil;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.homepage.FeatureSelectionListener;
import com.brivitra.patientengagement.homepage.R;
import com.brivitra.patientengagement.homepage.itemfeed.viewholders.FastPassFeedCell;
import com.brivitra.patientengagement.homepage.itemfeed.viewholders.FeedItemViewHolder;
import com.brivitra.patientengagement.homepage.itemfeed.views.FeedActionButtonsControl;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.AuditFeedItemRequest;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.FastPassResponse;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.FeedItemGroup;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.FeedLiveModel;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.ItemFeedWebServices;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.AbstractFeedItem;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.Action;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.FastPassFeedItem;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.FeedItem;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.items.UpcomingVisitFeedItem;
import com.brivitra.patientengagement.homepage.menu.MenuFeature;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Acts as the feed observer, the error banner listener, the FastPass post-response listener and
 * the feature selection listener for its own adapter and banner.
 */
public class FeedView extends FrameLayout
        implements FeedLiveModel.FeedObserver<List<FeedItemGroup>, FeedItem>,
        H2GErrorBannerView.IH2GErrorBannerListener,
        FastPassFeedItem.IFeedCellPostResponseListener,
        FeatureSelectionListener {

    /**
     * Lets the hosting screen follow the header collapse and receive the feature and launch-URI
     * selections that the feed forwards to it.
     */
    public interface FeedScrollListener extends FeatureSelectionListener {
        /**
         * Called on scroll events with the feed's collapse progress
         *
         * @param progress value between 0 and 1
         */
        void onCollapseProgress(float progress);

        void onFeedAccessibilityRequested(FeedView eventView);
    }

    /**
     * Default listener: it ignores collapse progress, gives the feed accessibility focus, turns an
     * EmptyAction into a feed refresh, and opens every other selection through the deep-link
     * component.
     */
    public static class FeedActionHandler implements FeedScrollListener {
        /**
         * Asks the home page component to invalidate the feed; does nothing when no such component
         * is registered.
         */
        private void refreshFeed(Context context) {
            IHomePageComponentAPI homeAPI = ComponentAPIProvider
                    .getComponentAPIProvider()
                    .get(ComponentAPIKey.HomePage, IHomePageComponentAPI.class);

            if (homeAPI != null) {
                homeAPI.notifyFeedInvalidated(context);
            }
        }

        @Override
        public void onCollapseProgress(float progress) {
            // do nothing
        }

        @Override
        public void onFeedAccessibilityRequested(FeedView eventView) {
            // A focused event lets accessibility services move their focus to the feed after items
            // change.
            eventView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        }

        @Override
        public void onFeatureSelected(Context context, IPEPerson person, MenuFeature feature) {
            // applyFastPassResponse sends an EmptyAction when a failed request's offer is no
            // longer active, so reaching this branch reloads the feed instead of launching
            // anything.
            if (feature instanceof FeedActionButtonsControl.EmptyAction) {
                refreshFeed(context);
            } else {
                // A null remote org id means no RemoteOrgId parameter is added.
                onLaunchUriSelected(context, person, feature.getLaunchUri(), null);
            }
        }

        /**
         * Builds deep-link parameters with the person's identifier and, when not blank, the remote
         * org id, and always asks the link to switch person context. Nothing happens when the
         * person or the deep-link component is missing. For the mobile app review feature the link
         * runs only after the user confirms a warning dialog, and not at all when the reference
         * component API is unavailable.
         */
        @Override
        public void onLaunchUriSelected(final Context context, final IPEPerson person, String launchUri, String remoteOrgId) {
            final IDeepLinkComponentAPI deepLinkComponentAPI = ComponentAPIProvider
                    .getComponentAPIProvider()
                    .get(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI.class);
            if (person != null && deepLinkComponentAPI != null) {
                final Map<DeepLinkParam, Object> params = new HashMap<>();
                params.put(DeepLinkParam.WprId, person.getIdentifier());
                if (!StringUtils.isNullOrWhiteSpace(remoteOrgId)) {
                    params.put(DeepLinkParam.RemoteOrgId, remoteOrgId);
                }
                final Set<DeepLinkOption> options = new HashSet<>();
                options.add(DeepLinkOption.SwitchPersonContext);
                // The comparison ignores the URI scheme, so the app review feature matches
                // whatever scheme the launch URI uses.
                if (StringUtils.schemeInsensitiveCompare(launchUri, DeepLinkFeatureIdentifier.MOBILE_APP_REVIEW.getFeatureString())) {
                    IMyChartRefComponentAPI myChartAPI = ComponentAPIProvider.getComponentAPIProvider()
                            .get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
                    if (myChartAPI == null) {
                        return;
                    }
                    Resources res = context.getResources();

                    // The warning text joins three string resources with blank lines: the first
                    // filled with the store name, the second with the app's display name.
                    String message = res.getString(R.string.wp_app_review_warning_message_p1,
                            res.getString(R.string.wp_app_review_android_store_name));
                    message += "\n\n";
                    message += res.getString(R.string.wp_app_review_warning_message_p2,
                            myChartAPI.getAppDisplayName(context));
                    message += "\n\n";
                    message += res.getString(R.string.wp_app_review_warning_message_p3);

                    AlertUtil.AlertDialogFragment adf = AlertUtil.makeAlertFragment(context,
                            (IPETheme) null,
                            context.getResources().getString(R.string.wp_core_generic_warning),
                            message,
                            Boolean.FALSE);
                    // The params and options captured here are the ones built above, so the deep
                    // link on OK matches the direct call in the else branch.
                    adf.addOKButton(context, (dialog, which) -> deepLinkComponentAPI.execute(context, launchUri, params, options));
                    // The context must be an AppCompatActivity here, otherwise the cast throws
                    // ClassCastException before the dialog appears.
                    adf.show(((AppCompatActivity)context).getSupportFragmentManager(), null);
                } else {
                    deepLinkComponentAPI.execute(context, launchUri, params, options);
                }
            }
        }
    }

    private FeedAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private FeedLiveModel liveModel;

    private FeedScrollListener scrollListener;

    /**
     * Set from the sign of the last scroll delta, or from the direction of an offset change; read
     * only by scrollToNearestEdgeFor to pick the snap threshold.
     */
    private ScrollDirection scrollDirection;

    /**
     * True while a scroll started by this class runs; a user drag clears it, and while it is set
     * the idle state does not snap.
     */
    private boolean programmaticScroll;

    private H2GErrorBannerView h2gErrorBanner;

    /**
     * The user transition state values provided during binding
     */
    private int collapsedOffset;
    /**
     * Header offset when fully expanded; with collapsedOffset it forms the scroll distance that
     * maps to collapse progress.
     */
    private int fullyExpandedOffset;
    private UserContext userContext;

    /**
     * State flag to ensure that feed data is not processed before the container decides we are ready
     * for display
     */
    private boolean readyForDisplay;
    /**
     * Expanded offset requested before the feed was ready; setReadyForDisplay applies it only when
     * it is above 0.
     */
    private int pendingOffset;

    /** Constructors */
    public FeedView(Context context) {
        // Each constructor inflates the views, so the adapter and recycler view exist before bind
        // is called.
        super(context);
        initViews();
    }
    public FeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }
    public FeedView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }
    public FeedView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews();
    }

    /**
     * Binds the feed to its lifecycle owner, user context, offsets, live model and scroll listener.
     * The feed data itself is processed in {@link #onChanged(List)}.
     */
    public void bind(final LifecycleOwner lifecycleOwner,
                     final UserContext userContext,
                     int initialDockHeight,
                     final int afterDockHeight,
                     final FeedLiveModel liveModel,
                     FeedScrollListener scrollListener) {

        // update the spacers
        this.collapsedOffset = initialDockHeight;
        // The offsets are stored before the spacers are updated; note updateSpacers takes the
        // expanded offset first and the collapsed one second.
        this.fullyExpandedOffset = afterDockHeight;
        adapter.updateSpacers(afterDockHeight, initialDockHeight);
        // the cards scroll below the collapsed header, not under it
        recyclerView.setPadding(0, initialDockHeight, 0, 0);
        // user context and component actions must be set on the adapter
        this.userContext = userContext;
        this.scrollListener = scrollListener;
        // The adapter needs the user context and both listeners before any data reaches it through
        // onChanged.
        adapter.setUserContext(this.userContext);
        adapter.setHomeListener(this);
        adapter.setPostResponseListener(this);
        this.liveModel = liveModel;
        // The returned LiveData is observed for the lifecycle owner's lifetime, with this view as
        // the observer.
        final LiveData<List<FeedItemGroup>> feedData = liveModel.observeFeed(getContext(), this.userContext);
        feedData.observe(lifecycleOwner, this);
        // A non-empty value already held is pushed at once, though onChanged still discards it
        // unless loading or ready for display.
        if(feedData.getValue() != null && feedData.getValue().size() >0) {
            this.onChanged(feedData.getValue());
        }
    }
    /**
     * Applies the server's answer to a FastPass accept or decline: it removes or re-shows the
     * item, may remove the matching upcoming visit, and shows the status text as a toast.
     */
    private void applyFastPassResponse(FastPassFeedItem request, FastPassResponse response) {
        if (adapter.indexOfItem(request) == -1) {
            // the item is no longer in the feed
            return;
        }

        // Removes or re-shows the request depending on whether it succeeded
        // and whether it was accepted or declined.
        if (response.getResponseStatus() == FastPassResponse.ResponseStatus.SUCCESS) {
            // A successful decline drops the offer from the model with no launch URI.
            if (response.getRequestType() == FastPassFeedItem.RequestType.DECLINE) {
                liveModel.removeFeedItem(request, null);
            } else if (response.getRequestType() == FastPassFeedItem.RequestType.ACCEPT) {
                // A successful accept un-hides the item and re-binds its row if it is still in the
                // adapter.
                request.setHidden(false);

                // show the item so if there is an error in the toast
                // it's obvious what item it corresponds to
                int index = adapter.indexOfItem(request);
                if (index != -1) {
                    adapter.notifyItemChanged(index);
                }

                // When the accepted offer replaces an existing appointment, the upcoming visit
                // whose CSN equals that appointment's CSN is removed from the feed.
                if (response.getResponseStatus() == FastPassResponse.ResponseStatus.SUCCESS && !StringUtils.isNullOrWhiteSpace(request.getExistingAppointmentCsn())) {
                    LiveData<List<FeedItemGroup>> feedData = liveModel.observeFeed(getContext(), userContext);
                    // Both loops stop at the first match, so at most one visit is removed; for
                    // example, with visits having CSNs 10 and 20 and an existing CSN of 20, only
                    // the second is removed.
                    FeedItem itemToRemove = null;
                    if (feedData.getValue() != null) {
                        // Search through all feed items for the correct UpcomingVisitFeedItem based on existing apt CSN.
                        for (FeedItemGroup itemGroup : feedData.getValue()) {
                            for (FeedItem feedItem : itemGroup.getFeedItems()) {
                                if (feedItem instanceof UpcomingVisitFeedItem) {
                                    UpcomingVisitFeedItem visitFeedItem = (UpcomingVisitFeedItem)feedItem;
                                    if (visitFeedItem.getCsn() != null && visitFeedItem.getCsn().equals(request.getExistingAppointmentCsn())) {
                                        itemToRemove = feedItem;
                                    }
                                }
                                if (itemToRemove != null) {
                                    break;
                                }
                            }
                            if (itemToRemove != null) {
                                break;
                            }
                        }
                    }
                    if (itemToRemove != null) {
                        liveModel.removeFeedItem(itemToRemove, null);
                    }
                }
            }
        } else {
            // On failure an offer that is still active is shown again so the user can retry; any
            // other offer status leads to a feed refresh.
            if (request.getOfferStatus() == FastPassFeedItem.OfferStatus.ACTIVE) {
                request.setHidden(false);
                // show the item so if there is an error in the toast
                // it's obvious what item it corresponds to
                int index = adapter.indexOfItem(request);
                if (index != -1) {
                    adapter.notifyItemChanged(index);
                }
            } else {
                // The null person is fine for this path, since FeedActionHandler refreshes on an
                // EmptyAction without reading the person.
                onFeatureSelected(getContext(),null, new FeedActionButtonsControl.EmptyAction());
            }
        }

        // shows the response's status text, as an error if the request did not succeed
        if (!StringUtils.isNullOrWhiteSpace(response.getStatusDisplayText())) {
            Toast toast;
            if (response.getResponseStatus() == FastPassResponse.ResponseStatus.SUCCESS) {
                toast = ToastUtil.makeText(getContext(), response.getStatusDisplayText(), Toast.LENGTH_LONG);
            } else {
                toast = ToastUtil.makeErrorText(getContext(), response.getStatusDisplayText(), Toast.LENGTH_LONG);
            }
            toast.show();
        }
    }

    /**
     * Removes the item from the model, passing along the URI of the action that triggered it.
     */
    public void handleItemAction(FeedItem item, String launchUri) {
        liveModel.removeFeedItem(item, launchUri);
    }

    @Override
    public void onItemRemoved(List<FeedItemGroup> feedGroups, FeedItem feedItem) {
        // Scrolls to the top and requests accessibility focus only when the adapter reports a
        // removal and TalkBack is on; this relies on the scrollListener set in bind.
        if (adapter.removeItem(feedGroups, feedItem) && AccessibilityUtil.isTalkBackEnabled(getContext())) {
            scrollToTop();
            scrollListener.onFeedAccessibilityRequested(this);
        }
    }

    /**
     * Inflates the layout and sets up the H2G error banner and the recycler view
     */
    private void initViews() {
        // Inflated without a parent and then added with match-parent params, so the feed fills
        // this FrameLayout.
        View view = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.wp_hmp_feed, null);
        addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        h2gErrorBanner = view.findViewById(R.id.wp_hmp_h2g_banner);
        // The tag identifies the banner by name rather than by id.
        h2gErrorBanner.setTag("ACCESSIBILITY_H2G_ERROR_BANNER");
        // This single-count text is a placeholder until setFeedOrgErrorBanner sets the real count
        // and organization name.
        h2gErrorBanner.setBannerText(getResources().getQuantityString(R.plurals.wp_home_feed_h2g_error, 1));
        h2gErrorBanner.setListener(this);
        // The banner starts hidden and is shown only when onChanged finds organizations to report.
        setH2GErrorBannerVisibility(false);

        recyclerView = (RecyclerView)view.findViewById(R.id.wp_home_recycler_view);
        adapter = new FeedAdapter(this, this, this);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A drag marks the scroll as user-driven, so the idle state that follows snaps;
                // programmatic scrolls end without snapping.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        setProgrammaticScroll(false);
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (!isProgrammaticScroll()) {
                            // snap to the nearest stable position when the user releases the feed
                            scrollToNearestEdgeFor(true);
                        }
                        break;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A positive dy means the content moved toward the end of the list, recorded as
                // UP; zero or negative is DOWN.
                setScrollDirection(dy > 0 ? ScrollDirection.UP : ScrollDirection.DOWN);
                // post the offset update to the main looper so it runs after the current scroll pass
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        requestFeedOffsetUpdate();
                    }
                });
                // Collapse progress is reported right away on each scroll callback, while the
                // footer update waits for the posted runnable.
                notifyCollapseValue();
            }

        });
    }

    /**
     * Ratio of the recycler view's vertical scroll offset to the offset delta, while the first item is visible
     *
     * @return value between 0 and 1, where 0 is no displacement applied and 1 is fully displaced
     */
    private float getCalculatedCollapseValue() {

        // Stays 1 (fully collapsed) whenever the top spacer at position 0 is no longer the first
        // visible item.
        float calculatedValue = 1f;
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();

        if (firstVisiblePosition == 0) {
            if (getOffsetDelta() != 0) {
                // Example: expanded offset 400 and collapsed 100 give a delta of 300; a scroll
                // offset of 150 yields 0.5, and 450 yields 1.5, clamped to 1.
                calculatedValue = (float) recyclerView.computeVerticalScrollOffset() / (float) getOffsetDelta();
            } else {
                // A zero delta means there is no collapse distance, so progress is 0 whenever the
                // spacer is visible.
                calculatedValue = 0;
            }
            // Clamping also turns a negative delta (expanded below collapsed) into 0.
            if (calculatedValue < 0) {
                calculatedValue = 0;
            } else if (calculatedValue > 1) {
                calculatedValue = 1;
            }
        }

        return calculatedValue;
    }

    /**
     * Returns the difference between the expanded and collapsed offset values
     */
    private int getOffsetDelta() {
        // Positive when the expanded header is taller than the collapsed one; used as the divisor
        // for collapse progress.
        return fullyExpandedOffset - collapsedOffset;
    }

    public void notifyCollapseValue() {
        // Does nothing until bind supplies a listener.
        if (scrollListener != null) {
            scrollListener.onCollapseProgress(getCalculatedCollapseValue());
        }
    }

    /**
     * Computes the footer height needed to scroll the feed appropriately. When the end of the list
     * is visible near the top, the footer is the container height less the collapsed offset and
     * the heights of the feed's rows; otherwise it is 0.
     */
    private void updateFeedOffset() {
        // Uses the height from the last measure pass, so it gives 0 before the view has been
        // measured.
        int containerHeight = getMeasuredHeight();

        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();

        int feedHeight = 0;
        int footerEnd = 0;

        // A footer is computed only while the top spacer or the first real item leads the visible
        // range, which means the whole list is short enough to be near the top.
        if (firstVisiblePosition == 0 || firstVisiblePosition == 1) {
            if (lastVisiblePosition >= adapter.getItemCount() - 2) {
                // the 2nd-to-last or last item in the list is visible
                for (int index = 1; index < adapter.getItemCount()-1; index++) { // skip the top spacer: the first item rests below the collapsed header
                    RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(index);
                    if (holder != null) {
                        boolean isCorrectViewHolder = holder instanceof FeedItemViewHolder;
                        if (isCorrectViewHolder && ((FeedItemViewHolder) holder).getFeedCell() != null) {
                            feedHeight += holder.itemView.getMeasuredHeight(); // the cell's whole row
                        }
                    }
                }
                // Example: a container of 1800 px, a collapsed offset of 200 and rows totalling
                // 600 give a footer of 1000, so the first item can scroll up to the collapsed
                // header.
                feedHeight = containerHeight-collapsedOffset-feedHeight;
                footerEnd = feedHeight;
            }
        }

        // In every other case the footer height is 0.
        adapter.setFooterHeight(footerEnd, recyclerView);
    }

    /**
     * Walks up the parent chain until a parent that is a FrameLayout with id wp_top_level is
     * found; a parent with that id that is not a FrameLayout is skipped and the search goes on.
     * Returns null when the chain ends.
     */
    private static FrameLayout findTopLevelFrameLayout(ViewGroup v) {
        if (v != null && v.getParent() != null && v.getParent() instanceof ViewGroup) {
            if (((ViewGroup)v.getParent()).getId() == R.id.wp_top_level
                && v.getParent() instanceof FrameLayout) {
                return (FrameLayout)v.getParent();
            }
            return findTopLevelFrameLayout((ViewGroup)v.getParent());
        }
        return null;
    }

    private void setH2GErrorBannerVisibility(boolean visible) {
        if (visible) {
            h2gErrorBanner.setVisibility(VISIBLE);
            // The traversal target is looked up each time node info is built, so accessibility
            // reads the banner after the view tagged as the last quick link.
            ViewCompat.setAccessibilityDelegate(h2gErrorBanner, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    View rootView = findRootView(h2gErrorBanner);
                    View headerView = rootView.findViewWithTag("ACCESSIBILITY_QUICKLINK_LAST_ITEM");
                    info.setTraversalAfter(headerView);
                }
            });
        } else {
            h2gErrorBanner.setVisibility(GONE);
            // Hiding replaces the delegate with one that clears the traversal ordering.
            ViewCompat.setAccessibilityDelegate(h2gErrorBanner, new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setTraversalAfter(null);
                }
            });
        }
    }

    /**
     * Shows the banner and moves it from the feed layout into the top-level FrameLayout when one
     * exists, keeping its layout params, then sets text from the model's organizations.
     */
    private void setFeedOrgErrorBanner(List<PEOrganizationInfo> orgList) {
        setH2GErrorBannerVisibility(true);

        ViewGroup parentLayout = findTopLevelFrameLayout(this);
        if (parentLayout != null) {
            // moves the banner into the top level layout, keeping its layout params
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)h2gErrorBanner.getLayoutParams();

            ((ViewGroup)h2gErrorBanner.getParent()).removeView(h2gErrorBanner);
            parentLayout.addView(h2gErrorBanner, params);

        }
        // The organization count picks the plural form, and the first organization's name, or an
        // empty string when the list is empty, is the format argument.
        String orgName = "";
        if (liveModel.getOrganizationInfos().size() > 0) {
            orgName = liveModel.getOrganizationInfos().get(0).getOrganizationName();
        }
        h2gErrorBanner.setBannerText(getResources().getQuantityString(
                R.plurals.wp_home_feed_h2g_error,
                liveModel.getOrganizationInfos().size(), orgName));
    }

    /**
     * FastPass listener callbacks
     */
    @Override
    public void handlePostFailure(AbstractFeedItem failedFeedItem) {
        // Only FastPass items are handled; failures of any other item type are ignored.
        if (failedFeedItem instanceof FastPassFeedItem) {
            // a general toast that something went wrong
            Toast toast = ToastUtil.makeErrorText(getContext(), R.string.wp_home_feed_unspecified_error, Toast.LENGTH_LONG);
            toast.show();

            // An index of -1 makes findViewByPosition return null, so neither the control reset
            // nor the re-bind happens.
            int indexOfFailedFeedItem = adapter.indexOfItem(failedFeedItem);
            View itemView = layoutManager.findViewByPosition(indexOfFailedFeedItem);
            // reset button control state if it is still visible
            if (itemView != null) {
                // Expects the row's content container to hold the cell as its first child; only a
                // FastPassFeedCell has its control state reset.
                ViewGroup feedItemContent = (ViewGroup) itemView.findViewById(R.id.wp_feed_item_content);
                if (feedItemContent.getChildCount() > 0) {
                    View feedCell = feedItemContent.getChildAt(0);
                    if (feedCell instanceof FastPassFeedCell) {
                        ((FastPassFeedCell) feedCell).resetControlState();
                    }
                }
            }

            // re-binds the item's view
            if (indexOfFailedFeedItem != -1) {
                adapter.notifyItemChanged(indexOfFailedFeedItem);
            }
        }
    }

    @Override
    public void handlePostResponse(Object response, AbstractFeedItem postedFeedItem) {
        // Any other pairing of response and item is ignored.
        if (postedFeedItem instanceof FastPassFeedItem && response instanceof FastPassResponse) {
            FastPassFeedItem request = (FastPassFeedItem) postedFeedItem;
            FastPassResponse fastPassResponse = (FastPassResponse) response;
            applyFastPassResponse(request, fastPassResponse);
        }
    }

    public void collapseFeed() {
        // Already fully collapsed (progress 1) means there is nothing to do.
        if (getCalculatedCollapseValue() < 1) {
            RecyclerView.SmoothScroller topScroller = new LinearSmoothScroller(getContext()) {
                @Override
                protected int getVerticalSnapPreference() {
                    return SNAP_TO_START;
                }
            };
            topScroller.setTargetPosition(1); // position 1 is the first item after the top spacer
            // Set before scrolling so the idle state at the end of this scroll does not snap back.
            programmaticScroll = true;
            // A very tall footer, 3000 dp converted to pixels, gives a short list enough room for
            // position 1 to reach the top; later scrolls recompute the footer through
            // updateFeedOffset.
            adapter.setFooterHeight((int) UiUtil.convertDPtoPX(getContext(), 3000), recyclerView);
            layoutManager.startSmoothScroll(topScroller);
        }
    }

    public void scrollToTop() {
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        // Position 0 is the top spacer, so reaching it leaves the header fully expanded.
        smoothScroller.setTargetPosition(0);
        // Marked as programmatic so it ends without snapping.
        programmaticScroll = true;
        layoutManager.startSmoothScroll(smoothScroller);
    }

    public void refreshFeedItems() {
        FeedAdapter feedAdapter = adapter;
        if (feedAdapter != null) {
            feedAdapter.refreshItems();
        }
    }

    /**
     * Calls getRootView until a view returns itself, which yields the top of the hierarchy the
     * banner is attached to.
     */
    private View findRootView(View v) {
        if (v.getRootView() != null && !(v.getRootView() == v)) {
            return findRootView(v.getRootView());
        } else {
            return v;
        }
    }

    /**
     * Gives the list a new adapter, so every card is laid out again (after a rotation), and
     * refills it with the feed already loaded.
     */
    public void resetAdapter() {
        // The new adapter gets the spacers and user context again; its items are filled only when
        // a model is bound and the feed is ready.
        adapter = new FeedAdapter(this, this, this);
        adapter.updateSpacers(fullyExpandedOffset, collapsedOffset);
        adapter.setUserContext(userContext);
        recyclerView.setAdapter(adapter);
        if (liveModel != null && readyForDisplay) {
            List<FeedItemGroup> groups = liveModel.observeFeed(getContext(), userContext).getValue();
            if (groups != null) {
                adapter.populate(getContext(), groups, liveModel.getPerson());
            }
        }
    }

    /**
     * Audits the chosen button of a feed item that carries an audit id.
     */
    @Override
    public void onFeedActionSelected(FeedActionButtonsControl.ActionSource source, Action action) {
        // Returns early without a user context, with a source that is not a FeedItem, or with no
        // action.
        if (userContext == null || !(source instanceof FeedItem) || action == null) {
            return;
        }
        FeedItem item = (FeedItem) source;
        // Only items with a non-blank audit id are audited.
        if (StringUtils.isNullOrWhiteSpace(item.getActionAuditId())) {
            return;
        }
        // Sends the audit id, the chosen action's URI and the item's extras, and runs the request
        // at once without using its result.
        ItemFeedWebServices.getInstance()
                .getAuditFeedItem(userContext, new AuditFeedItemRequest(item.getActionAuditId(), action.getUri(), item.getActionAuditExtras()))
                .run();
    }

    public FeedLiveModel getLiveModel() {
        return liveModel;
    }

    private boolean isProgrammaticScroll() {
        return programmaticScroll;
    }

    private void setProgrammaticScroll(boolean programmaticScroll) {
        this.programmaticScroll = programmaticScroll;
    }

    private void setScrollDirection(ScrollDirection direction) {
        scrollDirection = direction;
    }

    private void requestFeedOffsetUpdate() {
        updateFeedOffset();
    }

    /**
     * Finishes a partial collapse after the user lets go. Moving UP past 0.2 or DOWN past 0.8
     * collapses fully to position 1; below those thresholds it expands to position 0; at 1 nothing
     * happens. Example: progress 0.5 moving UP collapses, while 0.5 moving DOWN expands.
     */
    private void scrollToNearestEdgeFor(boolean smooth) {
        float collapseValue = getCalculatedCollapseValue();
        if (collapseValue < 1f && (
                (scrollDirection == ScrollDirection.UP && collapseValue > .2f) || (scrollDirection == ScrollDirection.DOWN && collapseValue > .8f))) {
            // far enough along in the scroll direction: finish collapsing
            if (smooth) {
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        return super.calculateSpeedPerPixel(displayMetrics) * 2f; //units are ms/pixel, so this halves the speed
                    }

                    @Override
                    protected int getVerticalSnapPreference() {
                        return SNAP_TO_START;
                    }
                };
                smoothScroller.setTargetPosition(1); // position 1 is the first item after the top spacer

                layoutManager.startSmoothScroll(smoothScroller);
            } else {
                // The non-smooth jump is used when the offset itself changed, in
                // setFullyExpandedOffset.
                layoutManager.scrollToPosition(1); // position 1 is the first item after the top spacer
            }
        } else if (collapseValue < 1f) {
            // finish scrolling to top by completely transitioning it upward
            if (smooth) {
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(getContext()) {

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        return super.calculateSpeedPerPixel(displayMetrics) * 2f; //units are ms/pixel
                    }

                    @Override
                    protected int getVerticalSnapPreference() {
                        return SNAP_TO_START;
                    }
                };
                // Position 0 is the top spacer, which shows the header fully expanded.
                smoothScroller.setTargetPosition(0);
                layoutManager.startSmoothScroll(smoothScroller);
            } else {
                layoutManager.scrollToPosition(0);
            }
        }
    }

    @Override
    public void onFeatureSelected(Context context, IPEPerson person, MenuFeature feature) {
        // A PostActionItem that carries a feed item removes that item from the model; every other
        // feature goes to the scroll listener.
        if (feature instanceof FeedActionButtonsControl.PostActionItem && ((FeedActionButtonsControl.PostActionItem) feature).getFeedItem() != null) {
            handleItemAction(((FeedActionButtonsControl.PostActionItem) feature).getFeedItem(), feature.getLaunchUri());
        } else if (scrollListener != null) {
            scrollListener.onFeatureSelected(context, person, feature);
        }
    }

    @Override
    public void onLaunchUriSelected(Context context, IPEPerson person, String launchUri, String remoteOrgId) {
        // Selections are dropped until bind supplies a listener.
        if (scrollListener != null) {
            scrollListener.onLaunchUriSelected(context, person, launchUri, remoteOrgId);
        }
    }

    @Override
    public void onChanged(List<FeedItemGroup> feedItemGroups) {
        // While the model is loading, the adapter is reset and the data ignored, whether or not
        // the feed is ready for display.
        if (liveModel.getLoadingStatus() == LiveModel.LoadingStatus.LOADING) {
            adapter.resetItems(true);
            return;
        }

        // Data that arrives before the feed is ready is dropped; setReadyForDisplay replays the
        // current value later.
        if (!readyForDisplay) {
            return;
        }

        if (feedItemGroups != null) {
            // A null list leaves the adapter's items unchanged but still updates the banner and
            // scrolls.
            adapter.populate(getContext(), feedItemGroups, liveModel.getPerson());
        }

        // If there are organizations in the list and the banner has not been dismissed, show the H2G error banner
        if (liveModel.getOrganizationInfos() != null && liveModel.getOrganizationInfos().size() > 0 && !liveModel.isOrgListChanged()) {
            setFeedOrgErrorBanner(liveModel.getOrganizationInfos());
        } else {
            setH2GErrorBannerVisibility(false);
        }
        // Each accepted update ends with a programmatic scroll to the top, expanding the header.
        scrollToTop();
    }

    /**
     * Sets the fully expanded offset and updates the spacers; the value is cached until
     * the feed is ready for display
     * @param fullyExpandedOffset requested offset value
     */
    public void setFullyExpandedOffset(int fullyExpandedOffset) {
        // cache the offset, but don't process data until allowed
        if (!readyForDisplay) {
            // The latest value requested before the feed is ready overwrites any earlier one.
            pendingOffset = fullyExpandedOffset;
            return;
        }

        // An unchanged offset does nothing, which avoids an extra snap.
        if (this.fullyExpandedOffset != fullyExpandedOffset && adapter != null) {
            // A larger offset counts as DOWN, so the snap needs progress above 0.8 to collapse; a
            // smaller one counts as UP and needs only 0.2.
            ScrollDirection direction = fullyExpandedOffset > this.fullyExpandedOffset ? ScrollDirection.DOWN : ScrollDirection.UP;
            this.fullyExpandedOffset = fullyExpandedOffset;
            adapter.updateSpacers(this.fullyExpandedOffset,
                    this.collapsedOffset);
            setScrollDirection(direction);
            scrollToNearestEdgeFor(false);
        }
    }

    public boolean getReadyForDisplay() { return readyForDisplay; }

    /**
     * If the flag changed and a live model is bound, stores the new value, applies any pending offset
     * and pushes the current feed data to the adapter.
     * @param readyForDisplay indicates that the host container is ready for the feed to be displayed
     */
    public void setReadyForDisplay(boolean readyForDisplay) {
        // do nothing if the flag is unchanged or no live model is bound
        if (this.readyForDisplay != readyForDisplay &&  liveModel != null) {
            // The flag is set before the pending offset is applied, so setFullyExpandedOffset
            // processes it now instead of caching it again.
            this.readyForDisplay = readyForDisplay;
            if (pendingOffset > 0) {
                setFullyExpandedOffset(pendingOffset);
            }
            // if the reference to the list exists in live form, push it to adapter via on changed
            if (liveModel != null && liveModel.observeFeed(getContext(), userContext) != null && liveModel.observeFeed(getContext(), userContext).getValue() != null && liveModel.observeFeed(getContext(), userContext).getValue().size() > 0) {
                onChanged(liveModel.observeFeed(getContext(), userContext).getValue());
            }
        }
    }


    @Override
    public void onDismissH2GErrorBanner() {
        // The flag set here makes onChanged skip the banner on later updates.
        setH2GErrorBannerVisibility(false);
        liveModel.setOrgListChangedFlag(true);
        // Requires the scroll listener from bind when TalkBack is on.
        if (AccessibilityUtil.isTalkBackEnabled(getContext())) {
            scrollToTop();
            scrollListener.onFeedAccessibilityRequested(this);
        }
    }

    @Override
    public void onSelectedH2GErrorBanner() {
        // The title's plural form follows the number of organizations.
        String h2gErrorTitle = getResources().getQuantityString(R.plurals.wp_home_feed_h2g_error_title,
                liveModel.getOrganizationInfos().size());
        IH2GOrgPopupComponentAPI h2gPopupAPI = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.HappyTogetherOrgPopup, IH2GOrgPopupComponentAPI.class);
        DialogFragment fragment = h2gPopupAPI.getH2gErrorPopup(liveModel.getOrganizationInfos(), h2gErrorTitle, false);
        FragmentManager supportFragmentManager = null;
        if (getContext() instanceof AppCompatActivity) {
            supportFragmentManager = ((AppCompatActivity) getContext()).getSupportFragmentManager();
        }
        // The popup appears only when the view's context is an AppCompatActivity; otherwise
        // nothing is shown.
        if (supportFragmentManager != null) {
            fragment.show(supportFragmentManager, "h2g_error");
        }
    }

    /**
     * UP is recorded for positive scroll deltas, DOWN for the rest; it chooses which threshold
     * scrollToNearestEdgeFor uses.
     */
    private enum ScrollDirection {
        UP, DOWN
    }
}
