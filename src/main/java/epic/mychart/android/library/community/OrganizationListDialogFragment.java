/*
 * Shows a dialog listing organizations, one row per entry with its logo and name, and reports the
 * tapped organization to a listener. The list and title travel in the fragment arguments set by
 * newInstance and are read back in onCreate, before onCreateDialog builds the rows. The listener
 * is held only in a field set through setListener, not in the arguments, so a fragment recreated
 * by the system has none until it is set again, and taps then do nothing.
 */
package epic.mychart.android.library.community;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import epic.mychart.android.library.R;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.CommunityUtil;

import java.util.ArrayList;
import java.util.List;

public class OrganizationListDialogFragment extends DialogFragment
{
    private List<OrganizationInfo> organizations;
    private String title;
    private OrganizationSelectionListener listener;

    public OrganizationListDialogFragment() {
        // No-op
    }

    public static OrganizationListDialogFragment newInstance(List<OrganizationInfo> organizations, String title) {
        Bundle arguments = new Bundle();
        // The list is stored with putParcelableArrayList, so the caller must pass an ArrayList
        // whose elements are parcelable; the cast fails otherwise.
        arguments.putParcelableArrayList("ARG_ORGINFO", (ArrayList<? extends Parcelable>) organizations);
        arguments.putString("ARG_TITLE", title);

        OrganizationListDialogFragment fragment = new OrganizationListDialogFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = getArguments();
        if (arguments != null) {
            organizations = arguments.getParcelableArrayList("ARG_ORGINFO");
            title = arguments.getString("ARG_TITLE");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // Inflated with no parent because AlertDialog.Builder.setView takes over the view.
        View view = inflater.inflate(R.layout.wp_community_datasource_fragment, null);

        // Set title
        TextView titleText = (TextView) view.findViewById(R.id.wp_community_datasource_title);
        titleText.setText(title);

        LinearLayout listRoot = (LinearLayout) view.findViewById(R.id.wp_community_datasource_listroot);

        // Add list items
        for (int i = 0; i < organizations.size(); i++)
        {
            LinearLayout child = (LinearLayout) inflater.inflate(R.layout.wp_community_datasource_item, listRoot, false);
            // The row index is stored as the tag so the shared click logic can find the matching
            // organization; the row tagged 2 maps to organizations.get(2).
            child.setTag(i);

            ImageView icon = (ImageView) child.findViewById(R.id.wp_community_datasource_logo);
            CommunityUtil.loadOrganizationImage(getContext(), organizations.get(i), icon);

            TextView name = (TextView) child.findViewById(R.id.wp_community_datasource_name);
            name.setText(organizations.get(i).getOrganizationName());

            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view)
                {
                    // Looks up the listener at click time rather than capturing it, so a listener
                    // set after the dialog is built still receives the selection. Selecting does
                    // not dismiss the dialog; that is left to the listener.
                    OrganizationSelectionListener listener = getListener(OrganizationListDialogFragment.this);
                    if (listener != null) {
                        listener.onOrganizationSelected((OrganizationInfo) getOrganizations(OrganizationListDialogFragment.this).get((int) view.getTag()));
                    }
                }
            });

            listRoot.addView(child);
        }

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        // The only button is labeled cancel and just dismisses the dialog without notifying the
        // listener.
        dialogBuilder.setPositiveButton(R.string.wp_generic_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i)
            {
                dialog.dismiss();
            }
        });
        dialogBuilder.setView(view);

        return dialogBuilder.create();
    }

    /**
     * Sets the organization selection listener.
     * @param l The {@link OrganizationSelectionListener}.
     */
    public void setListener(OrganizationSelectionListener l) {
        this.listener = l;
    }

    /**
     * Defines an interface for listening to organization selection events.
     */
    public interface OrganizationSelectionListener
    {
        /**
         * A callback from the organization selection list to indicate which item has been selected.
         * @param orgInfo The {@link OrganizationInfo} selected.
         */
        void onOrganizationSelected(OrganizationInfo orgInfo);
    }

    /**
     * Package-level accessors that the anonymous click listener uses to read the fragment's
     * private fields.
     */
    static List getOrganizations(OrganizationListDialogFragment fragment) {
        return fragment.organizations;
    }

    static OrganizationSelectionListener getListener(OrganizationListDialogFragment fragment) {
        return fragment.listener;
    }
}
