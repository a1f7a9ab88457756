/*
 * Shows a patient's campaign cards as views in a LinearLayout and handles their links and
 * dismissal. The card list comes from the arguments on first creation and from saved state
 * afterwards, so dismissed cards stay gone when the fragment is recreated. bindCards rebuilds
 * every view from that list. Dismissing a card asks for confirmation, tells CampaignsService,
 * removes the card and rebuilds; once the list is empty it calls the listener.
 */
package epic.mychart.android.library.campaigns;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import epic.mychart.android.library.R;
import epic.mychart.android.library.general.DeepLink;
import epic.mychart.android.library.general.DeepLinkManager;
import epic.mychart.android.library.general.PatientAccess;
import epic.mychart.android.library.utilities.TextHelper;

/**
 * The springboard's campaign cards of one patient. A card's link opens as a deep link or in the
 * browser; a dismissed card is removed, and the listener hears when none is left.
 */
public class CampaignsFragment extends Fragment {

    /**
     * Called only from dismiss, after the last card has been removed.
     */
    public interface CampaignDismissListener {
        void onAllCampaignsDismissed();
    }

    private static final String KEY_CAMPAIGNS = "CampaignsFragment#campaigns";

    /**
     * Starts empty, so bindCards and refresh still work when no bundle held a list.
     */
    private ArrayList<CampaignCard> campaigns = new ArrayList<>();
    /**
     * Not kept in saved state; after recreation it stays null until setDismissListener is called
     * again.
     */
    private CampaignDismissListener dismissListener;
    private LinearLayout listView;

    public static CampaignsFragment newInstance(PatientAccess patient, List<CampaignCard> campaigns) {
        CampaignsFragment fragment = new CampaignsFragment();
        Bundle args = new Bundle();
        // Copied into an ArrayList because putSerializable needs a Serializable, and the given
        // List need not be one.
        args.putSerializable(KEY_CAMPAIGNS, new ArrayList<>(campaigns));
        fragment.setArguments(args);
        return fragment;
    }

    public void setDismissListener(CampaignDismissListener listener) {
        dismissListener = listener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state wins, because the arguments still hold the cards as they were before any
        // dismissal.
        Bundle source = savedInstanceState != null ? savedInstanceState : getArguments();
        if (source != null && source.getSerializable(KEY_CAMPAIGNS) != null) {
            campaigns = (ArrayList<CampaignCard>) source.getSerializable(KEY_CAMPAIGNS);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the list as it is after dismissals, which onCreate prefers on recreation.
        outState.putSerializable(KEY_CAMPAIGNS, campaigns);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wp_spr_patient_campaigns_fragment, container, false);
        listView = view.findViewById(R.id.wp_fragment_pt_campaigns_list);
        bindCards();
        return view;
    }

    /**
     * Shows the cards again where the list on screen no longer matches them.
     */
    public void refresh() {
        // Only counts are compared: 3 cards against 2 views rebinds, but a list of the same size
        // is not redrawn.
        if (listView != null && listView.getChildCount() != campaigns.size()) {
            bindCards();
        }
    }

    private void bindCards() {
        // Clears the old views first, so a rebind never shows a card twice.
        listView.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(listView.getContext());
        for (final CampaignCard card : campaigns) {
            View cardView = inflater.inflate(R.layout.wp_spr_campaign_card, listView, false);
            ((TextView) cardView.findViewById(R.id.wp_campaigncardlistitem_title)).setText(card.getTitle());
            ((TextView) cardView.findViewById(R.id.wp_campaigncardlistitem_text)).setText(card.getText());
            TextView link = cardView.findViewById(R.id.wp_campaigncardlistitem_action_link_text);
            // A card without a URL hides its link. Otherwise the link shows its link text, or the
            // URL itself when that text is empty.
            if (TextHelper.isNullOrEmpty(card.getLinkUrl())) {
                link.setVisibility(View.GONE);
            } else {
                link.setText(TextHelper.isNullOrEmpty(card.getLinkText()) ? card.getLinkUrl() : card.getLinkText());
                link.setOnClickListener(v -> openLink(card.getLinkUrl()));
            }
            View dismiss = cardView.findViewById(R.id.wp_campaigncardlistitem_dismiss);
            // The click listener is set in both cases; a GONE button simply cannot be tapped.
            dismiss.setVisibility(card.isDismissable() ? View.VISIBLE : View.GONE);
            dismiss.setOnClickListener(v -> confirmDismiss(card));
            listView.addView(cardView);
        }
    }

    private void openLink(String url) {
        DeepLink deepLink = new DeepLink(url);
        // A URL that parses as a valid deep link opens inside the app; any other URL goes to
        // whatever app handles ACTION_VIEW.
        if (deepLink.isValid()) {
            DeepLinkManager.executeDeepLink(requireContext(), deepLink);
        } else {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    private void confirmDismiss(final CampaignCard card) {
        new AlertDialog.Builder(requireContext())
                .setMessage(R.string.wp_hyperlinkcampaign_removal_confirm_msg)
                .setPositiveButton(R.string.wp_campaign_removal_confirm_action, (dialog, which) -> dismiss(card))
                .setNegativeButton(R.string.wp_campaign_removal_cancel_action, null)
                .show();
    }

    /**
     * The server request is sent without waiting. The card is then dropped locally whatever that
     * request's outcome; removal finds it because it is the same object taken from the list.
     */
    private void dismiss(CampaignCard card) {
        CampaignsService.dismissCampaign(card);
        campaigns.remove(card);
        bindCards();
        if (campaigns.isEmpty() && dismissListener != null) {
            dismissListener.onAllCampaignsDismissed();
        }
    }
}
