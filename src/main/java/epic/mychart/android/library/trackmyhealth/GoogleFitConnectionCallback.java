/*
 * Handles the Google Fit information fetched for the list fragment, reading and updating that
 * fragment's state through its package-level accessors. It stores the info on the fragment and
 * drops this device from the linked-device list. It unlinks the device or cancels syncing when the
 * two disagree. It then offers a relink dialog, refreshes the fragment's connection state, hands
 * off to the listener without Google Fit data, or just reveals the list. onError goes straight to
 * the last two outcomes.
 */
package epic.mychart.android.library.trackmyhealth;

import android.view.View;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.dialogs.DialogUtils;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.googlefit.GoogleFitHelper;
import epic.mychart.android.library.googlefit.GoogleFitInfo;
import epic.mychart.android.library.googlefit.LinkedDevice;
import epic.mychart.android.library.utilities.PreferenceStore;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.ThisDevice;

class GoogleFitConnectionCallback implements GoogleFitHelper.InfoListener {
    final FlowsheetListFragment fragment;
    /**
     * True only when the list fragment loaded exactly one active flowsheet and no completed ones,
     * which the get(0) hand-offs below rely on.
     */
    final boolean openLinks;

    GoogleFitConnectionCallback(FlowsheetListFragment fragment, boolean openLinks) {
        this.fragment = fragment;
        this.openLinks = openLinks;
    }

    @Override
    public void onInfo(GoogleFitInfo info) {
        // Must be stored first, because every later step, hasGoogleFitRows included, reads the
        // info back from the fragment.
        fragment.setGoogleFitInfo(info);

        boolean isCurrentDeviceLinked = false;
        for (int i = 0; i < fragment.getGoogleFitInfo().getLinkedDevices().size(); i++) {
            LinkedDevice device = fragment.getGoogleFitInfo().getLinkedDevices().get(i);
            if (ThisDevice.getDeviceId().equals(device.getId())) {
                isCurrentDeviceLinked = true;
                // Leaves only other devices in the list; the break right after stops the loop from
                // indexing past the removed element.
                fragment.getGoogleFitInfo().getLinkedDevices().remove(i);

                // If syncing is not enabled then unlink this device
                if (!fragment.getGoogleFitManager().isEnabled()) {
                    GoogleFitHelper.unlinkAccount(ThisDevice.getDeviceId(), (GoogleFitHelper.UnlinkCallback) null);
                    PreferenceStore.removeSetting("epic.mychart.android.library.trackmyhealth#KEY_GOOGLE_FIT_LINKED_USER");
                }

                break;
            }
        }

        if (!isCurrentDeviceLinked && fragment.getGoogleFitManager().isEnabled()) {
            // This device is not among the linked devices, so cancel the sync
            fragment.getGoogleFitManager().cancelSync();
        }

        // hasGoogleFitRows runs only when Google Fit is allowed, and it also fills the fragment's
        // row-name and value-type maps and sets the allowed row IDs.
        if (fragment.getGoogleFitInfo().isGoogleFitAllowed() && fragment.hasGoogleFitRows()) {
            // The user has previously allowed Google Fit
            String lastLinkedUser = PreferenceStore.getString("epic.mychart.android.library.trackmyhealth#KEY_GOOGLE_FIT_LINKED_USER", "");
            // The saved key is the org ID followed by the patient account ID. It is cleared before
            // the dialog opens, so the prompt shows once.
            if (!fragment.getGoogleFitManager().isEnabled() && lastLinkedUser.equals(CustomStrings.getOrgId() + Session.getCurrentPatientAccountId())) {
                PreferenceStore.removeSetting("epic.mychart.android.library.trackmyhealth#KEY_GOOGLE_FIT_LINKED_USER");
                DialogUtils.showYesNoDialog(fragment.getContext(), 0, R.string.wp_google_fit_upgrade_app_relink,
                        R.string.wp_google_fit_upgrade_app_relink_positive, R.string.wp_google_fit_upgrade_app_relink_negative,
                        new RelinkDialogCallback(this));
            }
            else {
                // No additional prompts are necessary at this time
                fragment.refreshConnectionState(openLinks);
            }
        }
        else if (openLinks) {
            // Hand off to the listener without Google Fit information
            fragment.getListener().onGoogleFitLinkRequested(fragment.getActiveFlowsheets().get(0), null, null, null, null, fragment.isRelinkRequested());
        }
        else {
            // Update the UI
            fragment.getLoadingView().setVisibility(View.GONE);
            fragment.getRecyclerView().setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(ServiceResponse error) {
        // If the request failed, hand off to the listener without Google Fit information
        if (openLinks) {
            fragment.getListener().onGoogleFitLinkRequested(fragment.getActiveFlowsheets().get(0), null, null, null, null, fragment.isRelinkRequested());
        }
        else {
            // Update the UI
            fragment.getLoadingView().setVisibility(View.GONE);
            fragment.getRecyclerView().setVisibility(View.VISIBLE);
        }
    }
}
