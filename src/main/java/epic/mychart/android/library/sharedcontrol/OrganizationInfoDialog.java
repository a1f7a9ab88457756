/*
 * Builds an alert dialog from its fragment arguments: a title, then one row per organization with
 * its logo and name. The factories put the list, the title and the informational flag into the
 * arguments, and onCreateDialog reads them back, so the dialog can be rebuilt from them alone.
 * Without the informational flag each name gets an error sign.
 */
package epic.mychart.android.library.sharedcontrol;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import epic.mychart.android.library.R;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.CommunityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Popup listing the organizations (logo and name) behind a piece of shown data. By default they are
 * the organizations whose data could not be loaded, each marked with an error sign; with the
 * informational option they are simply the sources of the data.
 */
public class OrganizationInfoDialog extends DialogFragment {

    private static final String ARG_ORGANIZATIONS = "OrganizationInfoDialog#organizations";
    private static final String ARG_TITLE = "OrganizationInfoDialog#title";
    private static final String ARG_INFORMATIONAL = "OrganizationInfoDialog#informational";

    public static OrganizationInfoDialog newInstance(List<OrganizationInfo> organizations, String title) {
        // The list form always uses the error styling.
        return newInstanceWithOption(organizations, title, false);
    }

    public static OrganizationInfoDialog newInstance(OrganizationInfo organization, String title, boolean informational) {
        // A single organization becomes a one-item list.
        return newInstanceWithOption(Collections.singletonList(organization), title, informational);
    }

    public static OrganizationInfoDialog newInstanceWithOption(List<OrganizationInfo> organizations, String title, boolean informational) {
        Bundle args = new Bundle();
        // The Bundle needs an ArrayList, so the list is copied into one; a null list becomes
        // empty, so onCreateDialog always has a list to loop over.
        args.putParcelableArrayList(ARG_ORGANIZATIONS, organizations == null ? new ArrayList<OrganizationInfo>() : new ArrayList<>(organizations));
        args.putString(ARG_TITLE, title);
        args.putBoolean(ARG_INFORMATIONAL, informational);
        OrganizationInfoDialog dialog = new OrganizationInfoDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        List<OrganizationInfo> organizations = args.getParcelableArrayList(ARG_ORGANIZATIONS);
        boolean informational = args.getBoolean(ARG_INFORMATIONAL);
        LayoutInflater inflater = LayoutInflater.from(requireContext());
        // Inflated without a parent because AlertDialog's setView attaches it.
        View view = inflater.inflate(R.layout.wp_community_datasource_fragment, null);
        ((TextView) view.findViewById(R.id.wp_community_datasource_title)).setText(args.getString(ARG_TITLE));
        LinearLayout listRoot = view.findViewById(R.id.wp_community_datasource_listroot);
        for (OrganizationInfo organization : organizations) {
            if (organization == null) {
                // Skipped, e.g. when the single-organization factory was given null.
                continue;
            }
            // Inflated against listRoot for its layout parameters but not attached, since addView
            // below attaches it.
            View row = inflater.inflate(R.layout.wp_community_datasource_item, listRoot, false);
            CommunityUtil.loadOrganizationImage(requireContext(), organization, (ImageView) row.findViewById(R.id.wp_community_datasource_logo));
            TextView name = row.findViewById(R.id.wp_community_datasource_name);
            name.setText(organization.getOrganizationName());
            if (!informational) {
                // The error sign goes in the end position, to the right of the name in
                // left-to-right layouts.
                name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, android.R.drawable.stat_notify_error, 0);
            }
            listRoot.addView(row);
        }
        // The OK button has no listener, so pressing it only dismisses the dialog.
        return new AlertDialog.Builder(requireContext())
                .setView(view)
                .setPositiveButton(R.string.wp_generic_ok, null)
                .create();
    }
}
