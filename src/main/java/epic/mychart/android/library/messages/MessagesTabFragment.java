package epic.mychart.android.library.messages;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.ui.BottomNavigationView;
import com.brivitra.patientengagement.core.ui.INavigationItemClickListener;

import epic.mychart.android.library.R;
import epic.mychart.android.library.alerts.AlertType;
import epic.mychart.android.library.alerts.PatientAlertCache;
import epic.mychart.android.library.alerts.models.BaseAlert;
import epic.mychart.android.library.fragments.BaseFragment;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.utilities.Session;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment that shows the message folders.
 * When both Inbox and Sent are available a bottom navigation bar switches between them.
 */
public class MessagesTabFragment extends BaseFragment implements INavigationItemClickListener
{
    /**
     * This is the saved-state key for whether the compose prompt has already been handled.
     */
    private static String askedQuestionKey = "SHOWED_ASKED_QUESTION";
    private MessageListFragment inboxFragment;
    private MessageListFragment sentFragment;
    private MessageListFragment noListFragment;
    private boolean askedQuestionShown = false;

    private FolderSelectListener folderListener;
    private BottomNavigationView bottomNavigation;
    private View navigationLayout;
    private MessageService.MessageFolder currentFolder;
    
    private int inboxUnreadCount;

    // Activity that uses this fragment should implement this to get notified when folder changes
    public interface FolderSelectListener
    {
        void onFolderSelected(MessageService.MessageFolder folder);
    }

    /**
     * Starts composing once if the arguments ask for it.
     */
    private void maybeStartCompose(Bundle args, MessageListFragment fragment)
    {
        // The prompt is considered handled when the arguments lack the extra, so a later resume
        // cannot trigger compose.
        if (args != null && args.containsKey(MessagesActivity.ASK_QUESTION_EXTRA) && !askedQuestionShown)
        {
            // With the extra set to false, the flag stays unset and the check runs again on every
            // resume.
            if (args.getBoolean(MessagesActivity.ASK_QUESTION_EXTRA, false) && !askedQuestionShown)
            {
                fragment.startCompose(getContext());
                askedQuestionShown = true;
            }
        }
        else
        {
            askedQuestionShown = true;
        }
    }

    /**
     * Get the unread message count from the alerts and set it in the bottomNavigation
     */
    private void updateInboxCount()
    {
        // The unread count is the sum of all NEW_MESSAGE alert counts for the current patient.
        List<BaseAlert> alerts = PatientAlertCache.getInstance().getAlertsFor(Session.getCurrentPatient());
        inboxUnreadCount = 0;
        for (BaseAlert alert : alerts)
        {
            if (alert.getAlertType().equals(AlertType.NEW_MESSAGE))
            {
                inboxUnreadCount += alert.getCount();
            }
        }

        bottomNavigation.updateTabCount(MessageService.MessageFolder.INBOX.getValue(), inboxUnreadCount);
    }

    public void markRead(Message message)
    {
        if (inboxFragment != null)
        {
            inboxFragment.markRead(message);
        }
    }

    public boolean isAskedQuestionShown()
    {
        return askedQuestionShown;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        if (context instanceof FolderSelectListener)
        {
            folderListener = (FolderSelectListener) context;
        }
        else
        {
            // The host must implement FolderSelectListener, because onNavItemClicked calls it
            // without a null check.
            throw new IllegalArgumentException(context.toString() + " must implement " + FolderSelectListener.class.getName());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Decide what options to show in the toolbar
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.wp_msg_tabbar_fragment, container, false);

        // Setup theme if it's there
        View rootLayout = view.findViewById(R.id.wp_message_layout_root);
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null)
        {
            rootLayout.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        }

        bottomNavigation = (BottomNavigationView)view.findViewById(R.id.wp_messages_navigation);
        navigationLayout = view.findViewById(R.id.wp_messages_bottom_navigation_layout);

        return view;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        folderListener = null;
    }

    @Override
    public void onNavItemClicked(int folderInt)
    {
        MessageService.MessageFolder folder = MessageService.MessageFolder.getEnum(folderInt);
        if(folder == MessageService.MessageFolder.INBOX)
        {
            selectFolder(MessageService.MessageFolder.INBOX);
        }
        else if(folder == MessageService.MessageFolder.SENT)
        {
            selectFolder(MessageService.MessageFolder.SENT);
        }
        // The listener is told about every folder value, including those not handled above.
        folderListener.onFolderSelected(folder);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        // Compose is started from the first fragment that exists, in the order inbox, sent, then
        // placeholder.
        if(inboxFragment != null)
        {
            maybeStartCompose(getArguments(), inboxFragment);
        }
        else if(sentFragment != null)
        {
            maybeStartCompose(getArguments(), sentFragment);
        }
        else if(noListFragment != null)
        {
            maybeStartCompose(getArguments(), noListFragment);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putBoolean(askedQuestionKey, askedQuestionShown);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Check if there are any folders the patient can see:
        if(Session.hasCurrentPatientAttribute("INBOX"))
        {
            // Show folders
            inboxFragment = MessageListFragment.newInstance(MessageService.MessageFolder.INBOX);
            getChildFragmentManager().beginTransaction().add(R.id.wp_msg_list_container, inboxFragment).commit();
        }
        if(Session.hasFeature2018(AuthenticateResponse.Available2018Features.SENT_MESSAGES)
                && Session.hasCurrentPatientAttribute("OUTBOX"))
        {
            sentFragment = MessageListFragment.newInstance(MessageService.MessageFolder.SENT);
            getChildFragmentManager().beginTransaction().add(R.id.wp_msg_list_container, sentFragment).commit();
        }

        // Restored after the child fragments are added, so onResume sees the saved flag and does
        // not reopen compose after rotation.
        askedQuestionShown =
                savedInstanceState != null && savedInstanceState.containsKey(askedQuestionKey)
                        && savedInstanceState.getBoolean(askedQuestionKey);

        if(inboxFragment != null && sentFragment != null)
        {
            // show bottom menu
            MessageService.MessageFolder folder = MessageService.MessageFolder.INBOX;
            selectFolder(folder);
            bottomNavigation.setListener(this);
            List<BottomNavigationView.NavigationItem> items = new ArrayList<>();
            items.add(new BottomNavigationView.NavigationItem(folder.getValue(),
                    getContext().getDrawable(R.drawable.wp_inbox_messages),
                    getString(R.string.wp_messages_tabbar_inbox_title), 0));
            items.add(new BottomNavigationView.NavigationItem(MessageService.MessageFolder.SENT.getValue(),
                    getContext().getDrawable(R.drawable.wp_sent_messages),
                    getString(R.string.wp_messages_tabbar_sent_title), 0));
            IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
            // This path assumes a theme is present, unlike onCreateView, which checks for null.
            bottomNavigation.initTabs(items, folder.getValue(), theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));
            updateInboxCount();
        }
        else if(inboxFragment !=null)
        {
            // just show the inbox
            getChildFragmentManager().beginTransaction().show(inboxFragment).commit();
            navigationLayout.setVisibility(View.GONE);
        }
        else if(sentFragment != null)
        {
            // just show the sent folder
            getChildFragmentManager().beginTransaction().show(sentFragment).commit();
            navigationLayout.setVisibility(View.GONE);
        }

        // No folders to show but composing is allowed: show an empty list with the New Message button.
        else if(MessageListFragment.isComposeAllowed())
        {
            noListFragment = MessageListFragment.newInstance(MessageService.MessageFolder.NO_LIST);
            getChildFragmentManager().beginTransaction().add(R.id.wp_msg_list_container, noListFragment).show(noListFragment).commit();
            navigationLayout.setVisibility(View.GONE);
        }
        // Nothing to show
        else
        {
            // With no folder and no compose option there is nothing to show, so the activity
            // closes.
            getActivity().finish();
        }
    }

    private void selectFolder(MessageService.MessageFolder folder)
    {
        // Reselecting the current folder does nothing, so no extra transaction is made.
        if(currentFolder != folder)
        {
            //change the selected list
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if(folder == MessageService.MessageFolder.INBOX)
            {
                transaction.show(inboxFragment).hide(sentFragment).commit();
            }
            else if(folder == MessageService.MessageFolder.SENT)
            {
                transaction.show(sentFragment).hide(inboxFragment).commit();
            }
            currentFolder = folder;
        }
    }

    public void markMessageUnread(Message message)
    {
        if (inboxFragment != null)
        {
            inboxFragment.markUnread(message);
            // The tab count is decremented locally without checking the alert cache, so repeated
            // calls can push it below zero.
            inboxUnreadCount--;
            bottomNavigation.updateTabCount(MessageService.MessageFolder.INBOX.getValue(), inboxUnreadCount);
        }
    }

    public void removeMessage(Message message, MessageService.MessageFolder folder)
    {
        //remove from inbox if in inbox
        if(folder == MessageService.MessageFolder.INBOX && inboxFragment != null)
        {
            inboxFragment.removeMessage(message);
        }

        //remove from sent if in sent
        if(folder == MessageService.MessageFolder.SENT && sentFragment != null)
        {
            sentFragment.removeMessage(message);
        }
    }

    public void removeSwipedMessage(Message message, MessageService.MessageFolder folder, MessageViewHolder holderWithSwipedRow)
    {
        //remove from inbox if in inbox
        if(folder == MessageService.MessageFolder.INBOX && inboxFragment != null)
        {
            inboxFragment.removeSwipedMessage(message, holderWithSwipedRow);
        }

        //remove from sent if in sent
        if(folder == MessageService.MessageFolder.SENT && sentFragment != null)
        {
            sentFragment.removeSwipedMessage(message, holderWithSwipedRow);
        }
    }
}
