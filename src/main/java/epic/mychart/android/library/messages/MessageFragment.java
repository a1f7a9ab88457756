package epic.mychart.android.library.messages;

import android.app.DownloadManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.brivitra.patientengagement.core.deeplink.IRemoteOrganizationSupport;
import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.ui.BottomButton;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.ToastUtil;
import com.brivitra.patientengagement.core.utilities.UiUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.api.enums.WPAPIDeepLinkExecuteResult;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.customviews.InlineWebViewContainer;
import epic.mychart.android.library.customviews.ProviderImageView;
import epic.mychart.android.library.dialogs.DialogUtils;
import epic.mychart.android.library.fragments.BaseFragment;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.general.DeepLink;
import epic.mychart.android.library.general.DeepLinkManager;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.CommunityUtil;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.DeviceUtil;
import epic.mychart.android.library.utilities.NetworkUtils;
import epic.mychart.android.library.utilities.NotificationHelper;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.StatusBarUtil;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.UiUtil2;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * An abstract base fragment for viewing message bodies.
 */
public abstract class MessageFragment extends BaseFragment implements IRemoteOrganizationSupport {
    private static final int ATTACHMENT_NOTIFICATION_ID = 50001;

    private TextView subjectView;                   // The text view for the subject
    protected TextView senderView;                  // The text view for the sender
    private TextView dateView;                      // The text view for the date
    private FrameLayout bodyContainer;              // The container that will hold the body
    protected NestedScrollView bodyScrollView;      // The scroll view containing the body
    protected View rootView;                        // The root view for this fragment
    protected View loadingView;                     // The loading view
    protected ProviderImageView providerImage;      // The contact image
    private ImageView externalIconView;             // The external data message icon
    private TextView externalTextView;              // The external data message text
    protected BottomButton replyButton;             // The Reply button

    protected boolean refreshRequested = false;     // Whether a refresh of the message is requested when it is loaded
    protected MessageService.MessageFolder messageFolder;
    protected String messageId;
    protected Message message;                      // The message to bind and display
    protected String fallbackOrgId;                 // The fallback organization ID, to handle H2G messages.

    private ImageView attachmentsIconView;          // The image view of the attachments icon
    private TextView attachmentsTextView;           // The text for the attachments
    private ProgressBar attachmentsProgressBar;     // The progress bar for the attachments
    private boolean attachmentsLoading = false;     // Whether we're loading attachments
    private Attachment pendingAttachment;           // The attachment selected to be saved

    /**
     * Load and bind the message body.
     */
    protected void loadMessage() {
        // Shadows the field of the same name; the loaded message's object ID wins over the ID
        // passed in, which is used only when no message object is held yet.
        String messageId;
        String orgId;
        boolean isExternalDataMessage;
        OrganizationInfo orgInfo;
        if (message != null) {
            orgInfo = message.getOrgInfo();
            messageId = message.getObjectId();
        } else {
            orgInfo = null;
            messageId = this.messageId;
        }

        if (orgInfo != null) {
            orgId = orgInfo.getOrganizationId();
            isExternalDataMessage = orgInfo.isExternal();
        } else if (!StringUtils.isNullOrWhiteSpace(fallbackOrgId)) {
            orgId = fallbackOrgId;
            isExternalDataMessage = true;
        } else {
            orgId = "";
            isExternalDataMessage = false;
        }

        // Turn on the loading view.
        loadingView.setVisibility(View.VISIBLE);
        // Captured before the request so an org info known up front is kept on the loaded message,
        // which may come back without one; null means the server's value is used as is.
        final OrganizationInfo fallbackInfo = orgInfo;
        MessageService.getMessageDetail(messageId, orgId, isExternalDataMessage, refreshRequested, messageFolder, new MessageService.MessageDetailListener() {
            @Override
            public void onMessageLoaded(Message message) {
                // The loading view stays up here; bindMessageBody turns it off after the body is
                // in place.
                bodyScrollView.setVisibility(View.VISIBLE);

                if (fallbackInfo != null) {
                    message.setOrgInfo(fallbackInfo);
                }
                // Marks the message read and replaces the held message before binding reads the
                // field.
                assignMessage(message);
                bindMessageBody();
            }

            @Override
            public void onError(ServiceResponse se) {
                // The network alert shows only when the device is offline; other failures just
                // drop the spinner and reveal the (empty) body and reply button.
                if (getActivity() != null && !NetworkUtils.isNetworkConnected(getActivity())) {
                    displayOkAlertForFragment(getString(R.string.wp_generic_networkerror), getString(R.string.wp_generic_networkerrortitle), true);
                }
                loadingView.setVisibility(View.GONE);
                bodyScrollView.setVisibility(View.VISIBLE);
                if (replyButton != null) {
                    replyButton.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Bind the loaded message to the views.
     */
    protected void bindMessageBody() {
        // Held in a local so the body logic reads one message throughout, even though other parts
        // of this method read the field directly.
        Message messageToBind = message;

        bindMessageHeader();
        bindMessageViewers(messageToBind);

        // Display the body of the message.
        if (!StringUtils.isNullOrWhiteSpace(messageToBind.getBody()) || !StringUtils.isNullOrWhiteSpace(messageToBind.getHtmlBody())) {
            // If the message has HTML content, we should place it in a web view.
            if (!StringUtils.isNullOrWhiteSpace(messageToBind.getHtmlBody())) {
                // Show the link UI if it is external.
                InlineWebViewContainer webViewContainer;
                // External messages get the organization name, ID and logo so the web view can
                // show the link UI for that org.
                if (message.getOrgInfo() != null && message.getOrgInfo().isExternal()) {
                    webViewContainer = new InlineWebViewContainer(getContext(), true, message.getOrgInfo().getOrganizationName(), message.getOrgInfo().getOrganizationId(), message.getOrgInfo().getLogoUrl());
                } else {
                    webViewContainer = new InlineWebViewContainer(getContext(), true);
                }
                bodyContainer.addView(webViewContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                webViewContainer.loadHtml(messageToBind.getHtmlBody());
            }
            // Otherwise, just insert the text into a linkified text view.
            else {
                SpannableString body = MessageService.formatMessageBody(getContext(), messageToBind.getBody(), new MessageService.LinkClickListener() {
                    @Override
                    public void onLinkClicked(String url) {
                        DeepLink linkedDeepLink = new DeepLink(url);
                        // Links in an external message carry the message's org info, so the deep
                        // link opens in that organization's context; each getter reads the message
                        // when called, not when the link is built.
                        if (message.getOrgInfo() != null && message.getOrgInfo().isExternal()) {
                            linkedDeepLink.setExternalOrgInfo(new PEOrganizationInfo() {
                                @Override
                                public boolean isExternal() {
                                    return message.getOrgInfo().isExternal();
                                }

                                @Override
                                public String getLogoUrl() {
                                    return message.getOrgInfo().getLogoUrl();
                                }

                                @Override
                                public String getOrganizationID() {
                                    return message.getOrgInfo().getOrganizationId();
                                }

                                @Override
                                public String getOrganizationName() {
                                    return message.getOrgInfo().getOrganizationName();
                                }
                            });
                        }
                        openDeepLink(getContext(), linkedDeepLink);
                    }
                });

                TextView bodyTextView = new TextView(getContext());
                bodyTextView.setTextAppearance(getContext(), R.style.WP_Text_Body);
                bodyTextView.setTextAlignment(View.TEXT_DIRECTION_LOCALE);
                bodyTextView.setMovementMethod(LinkMovementMethod.getInstance());
                bodyTextView.setText(body);
                if (MessageService.hasLinks(messageToBind.getBody())) {
                    // The spoken description prefixes a notice that the body has links before the
                    // body text.
                    bodyTextView.setContentDescription(getString(R.string.wp_message_body_has_links_accessibility_text) + body);
                }

                bodyContainer.addView(bodyTextView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            bodyContainer.setVisibility(View.VISIBLE);
        } else {
            // An empty or whitespace-only body (plain and HTML) clears any earlier views and keeps
            // the container's space with INVISIBLE rather than collapsing it.
            bodyContainer.removeAllViews();
            bodyContainer.setVisibility(View.INVISIBLE);
        }

        if (replyButton != null) {
            replyButton.setVisibility(View.VISIBLE);
        }

        // Turn off the loading view.
        loadingView.setVisibility(View.GONE);

        onBodyBound();

        // Reset on every bind so a freshly bound message can start an attachment load even if an
        // earlier one was in progress.
        attachmentsLoading = false;

        // If this message has attachments, bind that as well.
        if (message.getHasAttachments()) {
            // Show the div that will house our attachments info.
            LinearLayout attachmentsLayout = rootView.findViewById(R.id.wp_message_body_attachments);

            attachmentsIconView = rootView.findViewById(R.id.wp_message_body_attachments_imageview);
            attachmentsTextView = rootView.findViewById(R.id.wp_message_body_attachments_text);

            // A count of zero shows the generic label, since the flag can be set before the count
            // is known; otherwise the count goes into the label text.
            if (message.getAttachmentCount() == 0) {
                attachmentsTextView.setText(R.string.wp_message_body_load_attachments);
            } else {
                attachmentsTextView.setText(getString(R.string.wp_message_body_load_attachments_count, String.valueOf(message.getAttachmentCount())));
            }

            IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
            if (theme != null) {
                attachmentsTextView.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));
            }
            attachmentsProgressBar = rootView.findViewById(R.id.wp_message_body_attachments_progress_bar);
            attachmentsProgressBar.setVisibility(View.INVISIBLE);
            attachmentsLayout.setVisibility(View.VISIBLE);

            attachmentsIconView.setImageResource(R.drawable.wp_attachments_paperclip);
            UiUtil.colorifyDrawable(getContext(), attachmentsIconView.getDrawable());

            attachmentsLayout.setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            loadAttachments();
                        }
                    });
        }
    }

    /**
     * A listener to be called when the message body has been bound.
     */
    protected void onBodyBound() {

    }

    /**
     * Load the attachments for the message we are showing. If the request is
     * successful, update the display, otherwise show an error.
     */
    private void loadAttachments() {
        if (!attachmentsLoading) {
            attachmentsLoading = true;

            attachmentsProgressBar.setVisibility(View.VISIBLE);
            attachmentsTextView.setText(R.string.wp_message_body_attachments_load);
            // Announced so screen reader users learn the load started, since the row text changes
            // without focus moving.
            attachmentsTextView.sendAccessibilityEvent(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            attachmentsTextView.announceForAccessibility(attachmentsTextView.getText());

            final boolean isExternal;
            final String orgId;

            if (message.getOrgInfo() != null) {
                orgId = message.getOrgInfo().getOrganizationId();
                isExternal = message.getOrgInfo().isExternal();
            } else {
                orgId = "";
                isExternal = false;
            }

            MessageService.getMessageAttachments(message.getObjectId(), orgId, isExternal, new MessageService.AttachmentsListener() {
                @Override
                public void onAttachmentsLoaded(List<Attachment> attachments) {
                    attachmentsProgressBar.setVisibility(View.GONE);
                    attachmentsIconView.setVisibility(View.GONE);
                    attachmentsTextView.setVisibility(View.GONE);

                    // The loading flag stays true after a successful load, so later taps on the
                    // attachments row never reload or add the list twice; only the error path
                    // leaves it set and retryable only by a fresh bind.
                    attachmentsLoading = true;

                    // Assign the loaded attachments to the message
                    message.setAttachments(attachments);

                    for (Attachment attachment : message.getAttachments()) {
                        attachment.loadThumbnail(getContext());
                    }

                    // Find the scroll view that holds the attachments list
                    HorizontalScrollView attachmentScroll = rootView.findViewById(R.id.wp_message_body_attachments_scrollview);

                    // Find the linear layout that will hold each attachments list item
                    LinearLayout attachmentList = rootView.findViewById(R.id.wp_message_body_attachments_linearlayout);

                    // Calculate what the optimal width will be for each attachment
                    float attachmentWidthPercentage = StatusBarUtil.calculateItemWidth(getResources().getDisplayMetrics().widthPixels, getResources().getDimension(R.dimen.wp_message_view_attachment_width), attachments.size(), false);
                    int attachmentWidth = Math.round(attachmentWidthPercentage);

                    // Loop through the attachments and inflates the layout for the attachments list item and add it to the list
                    for (final Attachment attachment : attachments) {
                        // Inflate the layout
                        LinearLayout attachmentItem = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.wp_msg_view_attachments_list_item, attachmentScroll, false);

                        // Sets the width to the new optimized width
                        attachmentItem.getLayoutParams().width = attachmentWidth;

                        // Set the label textview to the name of the attached file
                        ((TextView) attachmentItem.findViewById(R.id.wp_view_attachments_label)).setText(attachment.getName());

                        // Find the imageview for the thumbnail and load the thumbnail based on type
                        ImageView attachmentImg = attachmentItem.findViewById(R.id.wp_view_attachments_thumbnail);
                        // Images and videos use their thumbnail when one loaded, falling back to a
                        // type-specific placeholder; PDF and unknown types always use a fixed
                        // icon.
                        switch (attachment.getType()) {
                            case VIDEO:
                            case IMAGE:
                                Bitmap attachmentBit = attachment.getThumbnail(getContext());
                                if (attachmentBit != null) {
                                    attachmentImg.setImageBitmap(attachmentBit);
                                } else if(attachment.getType() == Attachment.AttachmentType.VIDEO){
                                    attachmentImg.setImageResource(R.drawable.wp_no_thumbnail_video);
                                } else{
                                    attachmentImg.setImageResource(R.drawable.wp_no_thumbnail_image);
                                }
                                break;
                            case PDF:
                                attachmentImg.setImageResource(R.drawable.wp_pdf_icon);
                                break;
                            case UNKNOWN:
                                attachmentImg.setImageResource(R.drawable.wp_brokenlink_badge);
                                break;
                        }

                        // Set the onClick for the list item to open the file
                        attachmentItem.setOnClickListener((View v) -> handleClick(attachment, v));

                        // Add the item to the list layout
                        attachmentList.addView(attachmentItem);
                    }
                    attachmentScroll.setVisibility(View.VISIBLE);
                    AlphaAnimation imageViewAnim = new AlphaAnimation(0f, 1f);
                    imageViewAnim.setDuration(500);
                    attachmentList.startAnimation(imageViewAnim);
                }

                // Remembers the tapped attachment so saveAttachment can write its data once the
                // user picks a location.
                private void handleClick(Attachment attachment, View clickedView) {
                    // Set the pending attachment.
                    pendingAttachment = attachment;

                    // Open the attachment.
                    AttachmentOpener.openAttachment(attachment, getActivity(), null);
                }

                @Override
                public void onError(ServiceResponse se) {
                    String errorMessage;
                    // If this is an external data message and the host provided an organization name, use it in the error message.
                    if (isExternal && !StringUtils.isNullOrWhiteSpace(message.getOrgInfo().getOrganizationName())) {
                        errorMessage = getString(R.string.wp_message_body_attachments_failed_h2g, message.getOrgInfo().getOrganizationName());
                    } else if (se.getException() instanceof OutOfMemoryError) {
                        errorMessage = getString(R.string.wp_message_body_attachments_failed_out_of_memory, Session.getBrandName());
                    } else {
                        errorMessage = getString(R.string.wp_message_body_attachments_failed, Session.getBrandName());
                    }

                    attachmentsTextView.setText(errorMessage);
                    attachmentsProgressBar.setVisibility(View.INVISIBLE);

                    IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
                    if (theme != null) {
                        // The error text switches from the tint color to the header text color so
                        // it no longer reads like a tappable link.
                        attachmentsTextView.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
                    }
                }
            });
        }
    }

    // region LifeCycle Overrides

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enable the menu options.
        setHasOptionsMenu(true);

        // Take the message passed in the arguments, if any.
        Bundle args = getArguments();
        if (args != null) {
            // The message object is optional; without it loadMessage falls back to the messageId
            // field and fallbackOrgId.
            message = args.getParcelable(".messages.MessageService#KEY_MESSAGE");
        }
    }

    // endregion LifeCycle Overrides

    // region Option Menu Overrides


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Delete is ignored until a message object is held, and the item then falls through to the
        // superclass.
        if (itemId == R.id.MessageBodyMenu_Delete
                && message != null) {
            deleteMessage(message);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflated only once, so a menu rebuilt by the host does not get a second delete item.
        if (menu.findItem(R.id.MessageBodyMenu_Delete) == null) {
            inflater.inflate(R.menu.wp_message_body, menu);
        }
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        UiUtil.applyThemeToMenuItems(getContext(), menu, theme);

        super.onCreateOptionsMenu(menu, inflater);
    }

    protected abstract void deleteMessage(Message msg);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.wp_msg_body, container, false);

        // Get the views for the layout.
        loadingView = rootView.findViewById(R.id.wp_loading_dialog);
        bodyScrollView = rootView.findViewById(R.id.MessageBody_MessageScroll);
        subjectView = rootView.findViewById(R.id.MessageBody_Subject);
        senderView = rootView.findViewById(R.id.MessageBody_Sender);
        dateView = rootView.findViewById(R.id.MessageBody_Date);
        providerImage = rootView.findViewById(R.id.wp_provider_image);
        externalIconView = rootView.findViewById(R.id.wp_external_data_icon);
        externalTextView = rootView.findViewById(R.id.wp_external_data_text);
        bodyContainer = rootView.findViewById(R.id.MessageBody_BodyContainer);

        loadingView.setBackgroundColor(UiUtil2.getResourceColor(getResources(), R.color.wp_general_background));
        // The reply button is looked up only when the patient has the INBOX attribute; otherwise
        // it stays null, which is why every use of it checks for null.
        if (Session.hasCurrentPatientAttribute("INBOX")) {
            replyButton = rootView.findViewById(R.id.wp_message_reply);
            replyButton.setScrollView(bodyScrollView);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binds whatever header data the argument message already has so it shows during the load;
        // the body bind repeats this with the loaded message.
        bindMessageHeader();

        // Load the message body.
        loadMessage();
    }

    private void bindMessageHeader() {
        if (message != null) {
            // Inbox messages show who sent them; every other folder shows the recipient.
            if (messageFolder == MessageService.MessageFolder.INBOX) {
                senderView.setText(message.getFrom().buildDisplayText(getContext()));
            } else {
                senderView.setText(message.getTo().buildDisplayText(getContext()));
            }
            if (message.getDate() != null) {
                dateView.setText(DateUtil.formatDate(getContext(), message.getDate(), DateUtil.DateFormatType.DATETIME));
            } else {
                dateView.setText("");
            }

            if (ProviderImageView.isLoadable(message)) {
                providerImage.setVisibility(View.VISIBLE);
                providerImage.loadImage(message, "");
            }

            // A null or empty subject shows the no-subject text; a whitespace-only subject is
            // shown as is.
            if (message.getSubject() == null || message.getSubject().length() == 0) {
                subjectView.setText(R.string.wp_messages_no_subject);
            } else {
                subjectView.setText(message.getSubject());
            }

            // If this is a remote org based message, let's display the organization logo and name.
            if (Session.hasFeature2017(AuthenticateResponse.Available2017Features.H2G_ENABLED) && message.getOrgInfo() != null && message.getOrgInfo().isExternal()) {
                CommunityUtil.loadOrganizationImage(getContext(), message.getOrgInfo(), externalIconView);
                externalIconView.setVisibility(View.VISIBLE);
                externalTextView.setText(message.getOrgInfo().getOrganizationName());
                externalTextView.setVisibility(View.VISIBLE);
            } else {
                // Otherwise, hide the remote organization UI.
                externalIconView.setVisibility(View.GONE);
                externalTextView.setVisibility(View.GONE);
            }
        }
    }
    // endregion Option Menu Overrides

    // region Set Methods

    private void assignMessage(Message message) {
        message.setRead(true);
        this.message = message;
    }

    // endregion Set Methods

    // region Class Definitions

    /**
     * The interface for the activities that house the MessageFragment to respond to message related events.
     */
    public interface MessageActionListener {
        /**
         * Called when a viewable message has been loaded.
         *
         * @param message The message we are coming from
         */
        void onMessageLoaded(Message message);

        /**
         * Called when a message has been deleted.
         *
         * @param message The message which was deleted
         */
        void onMessageDeleted(Message message);

        /**
         * Called when a message has been moved.
         *
         * @param message The message which was moved
         */
        void onMessageMoved(Message message, MessageService.MessageFolder destinationFolder);
    }

    // endregion Class Definitions

    // region Save File Methods

    /**
     * Save the pending attachment to the given URI.
     */
    public void saveAttachment(@Nullable Uri uri) {
        // Does nothing unless a location was chosen, the fragment is attached, and an attachment
        // with data is pending.
        if (uri != null && getActivity() != null && pendingAttachment != null && pendingAttachment.getContent() != null) {
            try {

                // Opened in write mode, so the chosen target is written with the attachment's
                // bytes.
                ParcelFileDescriptor fd = MessageFragment.this.getActivity().getContentResolver().openFileDescriptor(uri, "w");
                DeviceUtil.writeBytesToDescriptor(fd, pendingAttachment.getContent());

                ToastUtil.makeText(getActivity(), R.string.wp_file_download_success_message, Toast.LENGTH_SHORT).show();

                // Show a notification that opens the downloads.
                NotificationHelper.showGeneralNotification(getActivity(), getString(R.string.app_name), getString(R.string.wp_file_download_success_message), ATTACHMENT_NOTIFICATION_ID, new Intent(DownloadManager.ACTION_VIEW_DOWNLOADS), PendingIntent.FLAG_UPDATE_CURRENT);
            } catch (FileNotFoundException e) {
                ToastUtil.makeText(getActivity(), R.string.wp_file_download_error, Toast.LENGTH_SHORT).show();
            }
        }
    }

    // endregion Save File Methods

    // region IRemoteOrganizationSupport
    @Override
    public boolean supportsH2GLaunchContext() {
        return true;
    }
    // endregion

    /**
     * Opens the deep link, and shows a dialog if we encounter any errors.
     *
     * @param context  The context to use when we attempt to open the deep link.
     * @param deepLink The deep link to open.
     */
    private void openDeepLink(Context context, DeepLink deepLink) {
        WPAPIDeepLinkExecuteResult result = DeepLinkManager.executeDeepLink(context, deepLink);
        // Only failed deep links can raise a dialog, and only when the result gives a non-empty
        // error message.
        if (result != WPAPIDeepLinkExecuteResult.ExecuteSuccess) {
            String message = result.getErrorMessage(context);
            if (!TextHelper.isNullOrEmpty(message)) {
                DialogUtils.showMessageDialog(context, context.getString(R.string.wp_generic_failure_title), message);
            }
        }
    }

    private void bindMessageViewers(Message messageToBind) {
        LinearLayout viewersContainer = rootView.findViewById(R.id.wp_message_body_viewers);
        TextView viewers = rootView.findViewById(R.id.wp_message_body_viewers_text);
        if (!Session.hasFeature2017(AuthenticateResponse.Available2017Features.MESSAGE_VIEWERS)) {
            viewersContainer.setVisibility(View.GONE);
        } else {
            ArrayList<MessageViewer> viewerArrayList = AttachmentOpener.getMessageViewers(getActivity(), messageToBind.getViewers(), messageToBind.getViewerSetting(), messageToBind.getUserWpr(), messageToBind.getPatientWpr());

            // The viewers row hides both when the feature is off and when no viewers resolve.
            if (viewerArrayList.size() == 0) {
                viewersContainer.setVisibility(View.GONE);
            } else {
                viewersContainer.setVisibility(View.VISIBLE);
                String viewerString = MessageUtil.joinViewerNames(getActivity(), viewerArrayList);
                viewers.setText(getString(R.string.wp_message_body_viewers_section, viewerString));
            }
        }
    }
}
