/*
 * Shows one message folder as a paged, swipeable list and handles its loading, refresh, empty and
 * error states, and it starts the compose flows for a new message. onCreate reads the folder from
 * the arguments. onViewCreated builds the adapter and the scroll and swipe handlers, then calls
 * refreshMessages, which clears the list and loads the first page. Each page from refreshMessages
 * or fetchMessages goes through addPage, which appends messages, stores the paging cursor or
 * trackers and hasMore, may add a null footer, and updates the visible state. Row callbacks and
 * swipes are sent to the hosting activity, which can call back into markRead, removeMessage and
 * similar methods.
 */
package epic.mychart.android.library.messages;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.ui.BottomButton;

import epic.mychart.android.library.R;
import epic.mychart.android.library.community.CommunityUpdateManager;
import epic.mychart.android.library.community.OrganizationListDialogFragment;
import epic.mychart.android.library.customobjects.ResultList;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.customviews.GrowableRecyclerView;
import epic.mychart.android.library.dialogs.DialogUtils;
import epic.mychart.android.library.fragments.BaseFragment;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.sharedcontrol.OrganizationInfoDialog;
import epic.mychart.android.library.sharedmodel.IncrementalLoadingTracker;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageListFragment extends BaseFragment
{
    private GrowableRecyclerView recyclerView;
    private MessageListAdapter adapter;
    private MessageService.MessageFolder folder;
    /**
     * Loaded messages in display order. A trailing null entry is a footer placeholder, not a
     * message, and isListEmpty, fetchMessages and hasMorePages all have to allow for it.
     */
    private final List<Message> messages = new ArrayList<>();
    /**
     * True while a list request is in flight. It is set before each request and cleared in addPage
     * or in the error callbacks, so fetchMessages can drop overlapping load-more calls.
     */
    private boolean loading;
    /**
     * Paging cursor taken from the last page's "PositionInfo" extra. It is used only when the
     * H2G_ENABLED feature is off, and refreshes pass null instead.
     */
    private String positionInfo;
    private View loadingView;
    private SwipeRefreshLayout swipeRefresh;
    private TextView emptyText;
    private BottomButton newMessageButton;
    /**
     * Set from the page's extras in addPage. It controls auto-loading in hasMorePages and whether
     * a footer is added.
     */
    private boolean hasMore;
    private LinearLayout errorBanner;
    private TextView errorText;
    /**
     * Per-organisation paging trackers from the last page. They are used in place of positionInfo
     * when H2G_ENABLED is on.
     */
    private final List<IncrementalLoadingTracker> trackers = new ArrayList<>();
    /**
     * Paging state given to the adapter. It is built while the fields are initialised, so it
     * starts with the initial cursor and flag values, and addPage keeps it current through
     * setCursor, setIncrementalTrackers and setMore.
     */
    private final MessageListData messageState = new MessageListData(messages, positionInfo, hasMore, trackers);
    private View communityLoadingView;
    /**
     * Kept so that the dialog's cancel button can cancel it through onDialogCancel.
     */
    private AlertDialog typeDialog;
    /**
     * Organisations returned with the latest page. A non-empty list makes showErrorBanner show the
     * banner, and showOrganizationPopup lists them.
     */
    private final List<OrganizationInfo> organizations = new ArrayList<>();

    // Fragment instance should be provided the folder to show in a bundle
    public static MessageListFragment newInstance(MessageService.MessageFolder folder)
    {
        MessageListFragment fragment = new MessageListFragment();
        Bundle args = new Bundle();
        // The folder is stored as its int value. onCreate reads the same key back and maps it with
        // getEnum, falling back to INBOX.
        args.putInt(".messages.MessageService#KEY_MESSAGE_FOLDER", folder.getValue());
        fragment.setArguments(args);
        return fragment;
    }

    // Composing is allowed with the medical advice attribute or the customer service feature
    public static boolean isComposeAllowed()
    {
        // Either check alone allows composing. startCompose uses the same two checks to choose
        // which compose path to open.
        boolean canOpenWithH2G = BaseFeatureType.GET_CUSTOMER_SERVICE.isFeatureEnabled();
        return Session.hasCurrentPatientAttribute("MEDICALADVICE")
                || canOpenWithH2G;
    }

    private boolean isListEmpty()
    {
        // A list holding only the null footer counts as empty. This lets a folder with no messages
        // still show the empty text after addPage has added a footer.
        return messages.isEmpty() || (messages.size() == 1 && messages.get(0) == null);
    }

    private void fetchMessages()
    {
        // Cancel duplicate fetch requests
        if (loading) {
            return;
        }

        // Set before the call so that a scroll-triggered onLoadMore during this request returns
        // early instead of asking for the same page twice.
        loading = true;
        MessageService.getMessageList(positionInfo, trackers, folder, new MessageService.MessageListListener()
        {
            @Override
            public void onMessageListLoaded(ResultList<Message> results, List<IncrementalLoadingTracker> trackerList, List<OrganizationInfo> orgs)
            {
                // Drops the previous page's null footer before appending. This keeps the new page
                // directly after the last real message and lets addPage add a fresh footer at the
                // end.
                if(messages.get(messages.size() -1) == null)
                {
                    messages.remove(messages.size() - 1);
                }
                // Each page replaces the organisation list. A null or empty list leaves it empty,
                // which later hides the error banner.
                organizations.clear();
                if (orgs != null && orgs.isEmpty() == false) {
                    organizations.addAll(orgs);
                }
                addPage(results, trackerList);

                // Keep loading while the list is still short and more pages exist
                if (hasMorePages())
                {
                    // addPage has already cleared loading, so this nested call passes the guard.
                    // Pages keep chaining until 25 entries are reached or the server reports no
                    // more pages.
                    fetchMessages();
                }
            }

            @Override
            public void onError(ServiceResponse serviceResponse)
            {
                // A failed page keeps the messages already shown and only shows the status bar
                // error. Clearing loading lets the next scroll to the end try again.
                StatusBarUtil.showErrorBar(recyclerView);
                loading = false;
            }
        });
    }

    private boolean hasMorePages()
    {
        // The count includes the null footer. Example: hasMore is true and there are 24 messages
        // plus the footer, so the size is 25 and 25 < 25 is false. Auto-loading stops there, and
        // later pages wait for onLoadMore from scrolling.
        return hasMore && messages.size() < 25;
    }

    private void showErrorBanner()
    {
        // The banner is hidden again once no organisations are failing.
        if (organizations.isEmpty())
        {
            errorBanner.setVisibility(View.GONE);
            return;
        }

        // Add an error banner for failing H2G orgs
        errorBanner.setVisibility(View.VISIBLE);
        errorText.setText(getString(R.string.wp_community_msg_error));
        // Tapping the banner opens a popup that lists the organisations from the latest page.
        errorBanner.setOnClickListener(this::showOrganizationPopup);
        // In right-to-left layouts the banner text is aligned to the end edge instead of following
        // the default gravity.
        if (getResources().getBoolean(R.bool.wp_is_right_to_left))
        {
            errorText.setGravity(Gravity.END);
            errorText.setTextAlignment(TextView.TEXT_ALIGNMENT_GRAVITY);
        }
    }

    public void showMessageTypeDialog(final Context context)
    {
        // The order of the options matters. Index 0 (medical advice) and index 1 (customer
        // service) are matched by position in onMessageTypeSelected.
        CharSequence[] options = {CustomStrings.getString(context, CustomStrings.StringType.MED_ADVICE_TYPE),
                CustomStrings.getString(context, CustomStrings.StringType.CUST_SVC_TYPE)};

        typeDialog = null;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setCancelable(true);
        builder.setTitle(R.string.wp_message_type_title);
        builder.setItems(options, (dialog, which) -> onMessageTypeSelected(context, dialog, which));
        builder.setNegativeButton(
                R.string.wp_generic_cancel, (dialog, which) -> onDialogCancel(dialog, which));

        // The created dialog is stored before it is shown, so onDialogCancel can reach it through
        // the field.
        typeDialog = builder.create();
        typeDialog.show();
    }

    public void markRead(Message message)
    {
        // The lookup uses indexOf on Message. A message no longer in the list, for example one
        // already removed, is ignored instead of redrawing a wrong row. When found, the message's
        // incomplete-task flag is cleared and only that row is redrawn.
        int idx = messages.indexOf(message);
        if (idx >= 0)
        {
            messages.get(idx).setHasIncompleteTask(false);
            adapter.notifyItemChanged(idx);
        }
    }

    protected void updateEmptyState()
    {
        // Runs after every page and after a NO_LIST refresh. Both the first-load spinner and the
        // pull-to-refresh spinner are stopped whatever the result.
        loadingView.setVisibility(View.GONE);
        swipeRefresh.setRefreshing(false);

        // Show "no messages" screen if empty list
        if (isListEmpty())
        {
            swipeRefresh.setVisibility(View.GONE);
            // The NO_LIST placeholder folder shows neither the list nor the empty-folder text.
            if(folder == MessageService.MessageFolder.NO_LIST)
            {
                emptyText.setVisibility(View.GONE);
            }
            else
            {
                emptyText.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            emptyText.setVisibility(View.GONE);
            swipeRefresh.setVisibility(View.VISIBLE);
        }
        // Runs on every state update, so the banner follows the organisation list delivered with
        // the most recent page.
        showErrorBanner();
    }

    public void showOrganizationPicker()
    {
        // Display loader in center of screen
        communityLoadingView.setVisibility(View.VISIBLE);
        CommunityUpdateManager.fetchOrganizations(new CommunityUpdateManager.OrganizationsListener()
        {
            @Override
            public void onSuccess(List<OrganizationInfo> orgs)
            {
                // With zero or one organisation there is nothing to pick, so the user goes
                // straight to a medical advice compose without an organisation attached.
                if (orgs.size() > 1)
                {
                    OrganizationListDialogFragment popupFragment = OrganizationListDialogFragment.newInstance(orgs, getString(R.string.wp_msg_organization_select));
                    // Choosing an organisation opens compose for it and closes the picker.
                    popupFragment.setListener(org -> composeForOrganization(popupFragment, org));
                    popupFragment.show(getActivity().getSupportFragmentManager(), "OrganizationInfoFragment");
                }
                else
                {
                    startActivity(ComposeActivity.newIntentForType(getContext(),
                            Message.MessageType.kMessageTypeMedicalAdvice));
                }

                // Remove loading view
                communityLoadingView.setVisibility(View.GONE);
            }

            private void composeForOrganization(OrganizationListDialogFragment popupFragment,
                                                OrganizationInfo org)
            {
                startActivity(ComposeActivity.newIntentForOrganization(getContext(),
                        Message.MessageType.kMessageTypeMedicalAdvice, org));
                // The picker is dismissed only after the compose activity has been started.
                popupFragment.dismiss();
            }

            @Override
            public void onFailure()
            {
                // If organisations cannot be fetched, an error dialog is shown, and dismissing it
                // finishes the hosting activity.
                DialogUtils.showOkDialog(getContext(), 0, R.string.wp_generic_servererror, 0,
                        new DialogUtils.OkListener()
                        {
                            @Override
                            public void onButtonClick(DialogInterface dialog, int which)
                            {
                            }

                            @Override
                            public void onDismiss(DialogInterface dialog)
                            {
                                getActivity().finish();
                            }
                        });
            }
        }, "51");
    }

    public void refreshMessages()
    {
        // The placeholder folder has no list to load
        if(folder == MessageService.MessageFolder.NO_LIST)
        {
            updateEmptyState();
            return;
        }

        // Resets the recycler's paging state before the list is reloaded from the start.
        recyclerView.resetPaging();
        // Set directly, without the guard used in fetchMessages, so a refresh always starts. Any
        // scroll-triggered loads while it runs are skipped.
        loading = true;

        // passed null, null tells it's a refresh request.
        MessageService.getMessageList(null, null, folder, new MessageService.MessageListListener()
        {
            @Override
            public void onMessageListLoaded(ResultList<Message> results, List<IncrementalLoadingTracker> trackerList, List<OrganizationInfo> orgs) {
                // The old list is cleared only when the new first page arrives, so a failed
                // refresh leaves the previous messages in place.
                messages.clear();
                organizations.clear();
                if(orgs != null && orgs.isEmpty() == false) {
                    organizations.addAll(orgs);
                }
                addPage(results, trackerList);

                // Keep loading while the list is still short and more pages exist
                if (hasMorePages())
                {
                    // Same chaining as in fetchMessages: a short first page pulls further pages
                    // until 25 entries or none are left.
                    fetchMessages();
                }
            }

            @Override
            public void onError(ServiceResponse error)
            {
                loading = false;

                // Show error message
                DialogUtils.showOkDialog(getContext(), 0, R.string.wp_generic_servererror, 0, new DialogUtils.OkListener()
                {
                    @Override
                    public void onButtonClick(DialogInterface dialog, int which)
                    {
                    }

                    @Override
                    public void onDismiss(DialogInterface dialog)
                    {
                        // Kill this activity
                        getActivity().finish();
                    }
                });
            }
        });
    }

    private void onDialogCancel(DialogInterface dialog, int item) {
        // Cancels the stored dialog rather than the dialog argument. Both are the same dialog,
        // because showMessageTypeDialog assigns the field before showing it.
        typeDialog.cancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();

        if (args != null)
        {
            // Reads the same bundle as args. A missing key falls back to the INBOX value.
            int folderID = getArguments().getInt(".messages.MessageService#KEY_MESSAGE_FOLDER", MessageService.MessageFolder.INBOX.getValue());
            folder = MessageService.MessageFolder.getEnum(folderID);

            // Only the SENT folder listens for the message-sent broadcast, so a newly sent message
            // appears after a reload. onDestroy unregisters under the same condition.
            if (folder == MessageService.MessageFolder.SENT)
            {
                LocalBroadcastManager.getInstance(getContext()).registerReceiver(sentReceiver,
                        new IntentFilter("epic.mychart.android.library.messages.ComposeActivity#MESSAGE_SENT"));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.wp_msg_list_fragment, container, false);

        // Get references to views
        loadingView = view.findViewById(R.id.wp_messages_Loading);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.wp_messages_root);
        recyclerView = (GrowableRecyclerView) view.findViewById(R.id.wp_Messages);
        emptyText = (TextView) view.findViewById(R.id.wp_Messages_Empty);
        errorBanner = (LinearLayout) view.findViewById(R.id.wp_msg_h2g_error_banner_container);
        errorText = (TextView) view.findViewById(R.id.wp_msg_h2g_error_banner);
        newMessageButton = (BottomButton) view.findViewById(R.id.wp_message_new);
        communityLoadingView = view.findViewById(R.id.wp_community_list_loading);

        // Setup refresh
        swipeRefresh.setOnRefreshListener(this::refreshMessages);

        // Setup compose button for Ask a Question
        if (isComposeAllowed())
        {
            newMessageButton.setVisibility(View.VISIBLE);
            newMessageButton.setRecyclerView(recyclerView);
            newMessageButton.setOnClickListener(this::onComposeClick);
        }

        // Setup theme if it's there
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        // With no theme for the current organisation, the refresh spinner keeps its default
        // colours.
        if (theme != null)
        {
            swipeRefresh.setColorSchemeColors(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));
        }

        return view;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Uses the same folder test as onCreate, so the receiver is unregistered only when it was
        // registered.
        if (folder == MessageService.MessageFolder.SENT)
        {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(sentReceiver);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        // setupList must run before refreshMessages, because addPage calls
        // adapter.notifyDataSetChanged and the adapter is created there.
        setupList();

        refreshMessages();
    }

    private void setupList()
    {
        // Setup adapter
        adapter = new MessageListAdapter(getContext(), messageState, folder, new MessageService.MessageActionListener()
        {
            @Override
            public void onViewClicked(Message message, View sharedElement)
            {
                FragmentActivity activityContext = getActivity();
                // Opens the message only if the host is a MessagesActivity and the message is
                // still in this list.
                if (activityContext instanceof MessagesActivity
                        && messages.indexOf(message) >= 0)
                {
                    ((MessagesActivity) activityContext).showFolderMessage(folder, message, sharedElement);
                }
            }

            @Override
            public void onMessageAction(Message message, MessageViewHolder holder)
            {
                FragmentActivity activityContext = getActivity();
                // make sure that the message is in the folder before trying to show it.  If it is not there then possibly we have already removed it.
                if (activityContext instanceof MessageService.MessageSelectionListener
                        && messages.indexOf(message) >= 0)
                {
                    ((MessageService.MessageSelectionListener) activityContext).onMessageSelected(message, folder, holder);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        recyclerView.setScrollListener(new GrowableRecyclerView.ScrollListener()
        {
            @Override
            public void onScrollStart()
            {
                // Prevent swipe while scrolling
                swipeRefresh.setEnabled(false);
            }

            @Override
            public void onLoadMore()
            {
                // Reaching the end of the list asks for the next page. fetchMessages ignores the
                // call while another request is running.
                fetchMessages();
            }

            @Override
            public void onScrollEnd()
            {
                // Allow swiping again
                swipeRefresh.setEnabled(true);
            }
        });

        // Create swipe listener
        ItemTouchHelper.SimpleCallback swipeCallback = new ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT)
        {
            @Override
            public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                                    float dX, float dY, int actionState, boolean isCurrentlyActive)
            {
                // Rows that are not message rows, such as the footer, are not drawn as swiped.
                if (viewHolder instanceof  MessageViewHolder)
                {
                    // Update state for swipeable swipe options
                    if (dX != 0)
                    {
                        ((MessageViewHolder) viewHolder).setSwipeOpen(dX < 0);
                    }

                    // Let the default UI util move only the inner cell of the view holder
                    ItemTouchHelper.Callback.getDefaultUIUtil().onDraw(c, recyclerView, ((MessageViewHolder) viewHolder).getCellRoot(), dX, dY, actionState,
                            isCurrentlyActive);
                }
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target)
            {
                return false; // We don't do anything on move so do nothing here
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction)
            {
                FragmentActivity activityContext = getActivity();
                if (activityContext instanceof MessageService.MessageSelectionListener
                        && viewHolder instanceof MessageViewHolder)
                {
                    // Forward to activity
                    int position = viewHolder.getAdapterPosition();
                    Message selected = messages.get(position);
                    ((MessageService.MessageSelectionListener) activityContext).onMessageSelected(selected, folder, (MessageViewHolder) viewHolder);
                }
            }
        };

        // Apply swipe listener
        ItemTouchHelper swipeListener = new ItemTouchHelper(swipeCallback);
        // Attaches the swipe handling to the list, so the callbacks above take effect.
        swipeListener.attachToRecyclerView(recyclerView);
    }

    private void onComposeClick(View view)
    {
        startCompose(getContext());
    }
    public void startCompose(Context context)
    {
        // The feature checks are made again on each call, so the choice follows the current
        // session state.
        boolean canH2G = BaseFeatureType.GET_CUSTOMER_SERVICE.isFeatureEnabled();
        boolean canMedAdvice = Session.hasCurrentPatientAttribute("MEDICALADVICE");

        // Check feature access for compose
        if (canMedAdvice && canH2G)
        {
            // Show type selection dialog
            showMessageTypeDialog(context);
        }
        else if (canH2G)
        {
            // Go straight to H2G
            startActivity(ComposeActivity.newIntentForType(context, Message.MessageType.kMessageTypeCustomerService));
        }
        else if (canMedAdvice)
        {
            // For medical advice, H2G actions mean an organisation may need to be chosen.
            // showOrganizationPicker still goes straight to compose when there is only one. With
            // neither option enabled this method does nothing.
            if (Session.hasH2GActions())
            {
                // Pick an organization
                showOrganizationPicker();
            }
            else
            {
                // Go straight to classic messages
                startActivity(ComposeActivity.newIntentForType(context, Message.MessageType.kMessageTypeMedicalAdvice));
            }
        }
    }

    /**
     * Registered only for the SENT folder. Each broadcast triggers a full reload from the first
     * page.
     */
    private BroadcastReceiver sentReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // Need to update the list if sending a message
            refreshMessages();
        }
    };

    private void showOrganizationPopup(View view)
    {
        String title = getString(R.string.wp_community_msg_popup_title);
        // Shows the organisations delivered with the most recent page, the same ones that made the
        // error banner appear.
        DialogFragment dialog = OrganizationInfoDialog.newInstance(organizations, title);
        dialog.show(getActivity().getSupportFragmentManager(), "OrganizationInfoPopup");
    }

    private void onMessageTypeSelected(Context context, DialogInterface dialog, int which)
    {
        // which is the option index from showMessageTypeDialog. Any other value, such as a cancel,
        // starts nothing.
        switch (which)
        {
            case 0:
                // Medical advice follows the same rule as startCompose: with H2G actions the user
                // picks an organisation first.
                if (Session.hasH2GActions())
                {
                    showOrganizationPicker();
                }
                else
                {
                    startActivity(ComposeActivity.newIntentForType(context,
                            Message.MessageType.kMessageTypeMedicalAdvice));
                }
                break;
            case 1:
                startActivity(ComposeActivity.newIntentForType(context,
                        Message.MessageType.kMessageTypeCustomerService));
                break;
        }
    }

    public void markUnread(Message message)
    {
        // Like markRead, this looks the message up with indexOf and redraws only that row when it
        // is found.
        int idx = messages.indexOf(message);
        if (idx >= 0)
        {
            messages.get(idx).setRead(true);
            adapter.notifyItemChanged(idx);
        }
    }

    private void addPage(ResultList<Message> results, List<IncrementalLoadingTracker> trackerList)
    {
        // Save the folder on each item
        for (Message message : results.getItems())
        {
            // Each message is tagged with this fragment's folder before it is added to the list.
            message.setFolder(folder);
        }

        messages.addAll(results.getItems());
        // Two paging modes exist. With H2G_ENABLED, per-organisation trackers and a load-more flag
        // covering all organisations are used. Otherwise a single cursor and "LoadMore" flag are
        // used.
        if (Session.hasFeature2017(AuthenticateResponse.Available2017Features.H2G_ENABLED))
        {
            // The trackers are replaced, not merged, so the next fetchMessages call sends the
            // latest state for each organisation.
            trackers.clear();
            trackers.addAll(trackerList);
            messageState.setIncrementalTrackers(trackers);
            // update hasMore
            hasMore = Boolean.valueOf(results.getExtras().get(".messages.MessageService#KEY_LOAD_MORE_FOR_ALL_ORGS"));
        }
        else
        {
            // Update cursor
            positionInfo = results.getExtras().get("PositionInfo");
            // Stores the cursor for the next fetchMessages call. A refresh ignores it and passes
            // null.
            messageState.setCursor(positionInfo);
            // If we're showing messages then there may be a page to load
            hasMore = Boolean.valueOf(results.getExtras().get("LoadMore"));
        }

        // Keeps the adapter's copy of hasMore in step with this fragment's flag.
        messageState.setMore(hasMore);

        // Add blank footer item
        if (hasMore || Session.hasCurrentPatientAttribute("MEDICALADVICE"))
        {
            // A footer is added when more pages exist or the patient has the medical advice
            // attribute. Example: with hasMore false but the attribute set, a page of 3 messages
            // becomes 4 entries ending in null.
            messages.add(null);
        }
        // A full refresh is needed because a page and a new footer were appended and an earlier
        // footer may have been removed.
        adapter.notifyDataSetChanged();

        // Allow loading again
        loading = false;

        // Runs after loading is cleared, so the visible state and error banner match the list that
        // was just loaded.
        updateEmptyState();
    }

    public void removeMessage(Message message)
    {
        // The message is removed only if it is still in the list, and then only its row is
        // animated away.
        int idx = messages.indexOf(message);
        if (idx >= 0)
        {
            messages.remove(idx);
            adapter.notifyItemRemoved(idx);
        }
    }

    public void removeSwipedMessage(Message message, MessageViewHolder holder)
    {
        // The swiped cell is moved back to its resting position before the list is notified.
        holder.resetCellPosition();
        int idx = messages.indexOf(message);
        if (idx >= 0)
        {
            adapter.notifyItemRemoved(idx);
            adapter.notifyDataSetChanged();
        }
    }
}
