/*
 * Shows a dialog that lists organizations, one row each, with a logo and a status or error line.
 * newInstance packs the list and display flags into the fragment arguments, onCreate copies them
 * into fields, and onCreateDialog reads those fields to build each row. The flags pick one of two
 * row styles: a dated refresh line when dedupDataSource is set, or an error badge with optional
 * error wording when it is not. Logos load asynchronously after the dialog is built and replace
 * the layout's default image only on success.
 */
package com.brivitra.patientengagement.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.images.IImageDataSource;
import com.brivitra.patientengagement.core.images.IImageLoaderListener;
import com.brivitra.patientengagement.core.images.ImageLoader;
import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.utilities.DateUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class H2GDataSourceFragment extends DialogFragment {

    public static final String ORG_INFO_POPUP = "OrganizationInfoPopup";

    /**
     * Bundle keys: newInstance writes each value under one of these keys and onCreate reads it
     * back under the same key, so the two sides must keep using the same constant.
     */
    private static final String ARG_ORGINFO= "ARG_ORGINFO";
    private static final String ARG_TITLE = "ARG_TITLE";
    private static final String ARG_DEDUP_DATA_SOURCE = "ARG_DEDUP_DATA_SOURCE";
    private static final String ARG_SHOULD_SHOW_UPTODATE_STRING = "ARG_SHOULD_SHOW_UPTODATE_STRING";
    private static final String ARG_SHOULD_SHOW_ORG_ERROR_TEXT = "ARG_SHOULD_SHOW_ORG_ERROR_TEXT";

    private List<PEOrganizationInfo> _orgInfo;
    private String _title;
    private boolean _dedupDataSource;
    private boolean _shouldShowUpToDateString;
    private boolean _shouldShowOrgErrorText;

    /**
     * Maps the integer link-status codes carried by PEOrganizationInfo to names; only
     * MissingDataDueToInactiveAccount is compared in this class.
     */
    private enum CommunityLinkStatus {
        @SuppressWarnings ("unused")
        Blank(0),
        @SuppressWarnings ("unused")
        Success(1),
        @SuppressWarnings ("unused")
        SessionTokenRequested(2),
        @SuppressWarnings ("unused")
        SessionTokenObtained(3),
        @SuppressWarnings ("unused")
        SessionTokenFailed(4),
        @SuppressWarnings ("unused")
        TicketObtained(5),
        @SuppressWarnings ("unused")
        TicketFailed(6),
        @SuppressWarnings ("unused")
        DataRequestFailed(7),
        @SuppressWarnings ("unused")
        MissingDataDueToInactiveAccount(1000);;

        private int _value;

        CommunityLinkStatus(int value) {
            _value = value;
        }

        /**
         * Linear search over all values; an unknown code falls back to Blank, so getEnum(1000)
         * gives MissingDataDueToInactiveAccount while getEnum(42) gives Blank.
         */
        public static CommunityLinkStatus getEnum(int x) {
            for (CommunityLinkStatus linkStatus : CommunityLinkStatus.values()) {
                if (linkStatus._value == x) {
                    return linkStatus;
                }
            }

            return Blank;
        }

        @SuppressWarnings ("unused")
        public int getValue() {
            return _value;
        }
    }

    /**
     * Defaults: no dedup row style, up-to-date text shown, error text shown.
     */
    public static H2GDataSourceFragment newInstance(List<PEOrganizationInfo> orgInfo, String title) {
        return newInstance(orgInfo, title, false, true);
    }

    public static H2GDataSourceFragment newInstance(List<PEOrganizationInfo> orgInfo, String title, boolean dedupDataSource) {
        return newInstance(orgInfo, title, dedupDataSource, true);
    }

    /**
     * Leaves only shouldShowOrgErrorText at its default of true.
     */
    public static H2GDataSourceFragment newInstance(List<PEOrganizationInfo> orgInfo, String title, boolean dedupDataSource, boolean shouldShowUpToDateString) {
        return newInstance(orgInfo, title, dedupDataSource, shouldShowUpToDateString, true);
    }
    /**
     * At runtime orgInfo must be an ArrayList, or the cast throws ClassCastException; the list
     * travels as parcelables inside the arguments Bundle.
     */
    public static H2GDataSourceFragment newInstance(List<PEOrganizationInfo> orgInfo, String title, boolean dedupDataSource, boolean shouldShowUpToDateString, boolean shouldShowOrgErrorText) {
        H2GDataSourceFragment fragment = new H2GDataSourceFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_ORGINFO, (ArrayList)orgInfo);
        args.putString(ARG_TITLE, title);
        args.putBoolean(ARG_DEDUP_DATA_SOURCE, dedupDataSource);
        args.putBoolean(ARG_SHOULD_SHOW_UPTODATE_STRING, shouldShowUpToDateString);
        args.putBoolean(ARG_SHOULD_SHOW_ORG_ERROR_TEXT, shouldShowOrgErrorText);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The framework recreates fragments through this empty constructor, which is why every input
     * is passed through the arguments Bundle instead of constructor parameters.
     */
    public H2GDataSourceFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When arguments are absent the fields keep their defaults; a missing boolean key also
        // reads as false.
        Bundle args = getArguments();
        if (args != null) {
            _orgInfo = args.getParcelableArrayList(ARG_ORGINFO);
            _title = args.getString(ARG_TITLE);
            _dedupDataSource = args.getBoolean(ARG_DEDUP_DATA_SOURCE);
            _shouldShowUpToDateString = args.getBoolean(ARG_SHOULD_SHOW_UPTODATE_STRING);
            _shouldShowOrgErrorText = args.getBoolean(ARG_SHOULD_SHOW_ORG_ERROR_TEXT);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // Inflated with no parent because the AlertDialog becomes the host through builder.setView
        // below.
        View theView = getActivity().getLayoutInflater().inflate(R.layout.wp_h2g_datasource_fragment, null);

        TextView title = theView.findViewById(R.id.wp_community_datasource_title);
        title.setText(_title);

        LinearLayout virtualRoot = theView.findViewById(R.id.wp_community_datasource_listroot);

        for (PEOrganizationInfo org: _orgInfo) {
            // Inflated against virtualRoot with attachToRoot false so it gets the container's
            // layout params, then attached explicitly at the end of the loop.
            LinearLayout subL = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.wp_h2g_datasource_item, virtualRoot, false);

            final int logoId = R.id.wp_community_datasource_logo;
            ImageView logo = subL.findViewById(logoId);
            displayOrganizationLogo(org, logo);

            TextView details = subL.findViewById(R.id.wp_community_datasource_name);
            String organizationName = org.getOrganizationName();

            Date lastRefreshDate = org.getLastRefreshDate();

            // Dedup style: the name plus a second line. A Dxr link shows its last refresh date, or
            // the out-of-date message when the date is null. Any other link type shows the
            // up-to-date text or an empty string, so a non-Dxr org "A" with the flag off reads
            // "A\n".
            if (_dedupDataSource) {
                details.setText(organizationName + "\n" + (org.getOrganizationLinkType() == PEOrganizationInfo.OrganizationLinkType.Dxr.getValue() ?
                        (lastRefreshDate != null ? getString(R.string.wp_community_organization_last_refresh_date, DateUtil.getDateString(lastRefreshDate, DateUtil.DateFormatStyle.LONG_MONTH_DATE_YEAR)) :
                            getString(R.string.wp_community_organization_out_of_date_missing)) : (_shouldShowUpToDateString ? getString(R.string.wp_community_organization_up_to_date) : "")));
            } else {
                // Non-dedup style always makes the error badge visible. The broken-link badge is
                // the default and stays only for inactive accounts.
                ImageView errorIndicator = subL.findViewById(R.id.wp_community_datasource_error_indicator);
                int imageResource = R.drawable.wp_brokenlink_badge;
                // Inactive accounts always get their specific wording, whatever
                // shouldShowOrgErrorText says.
                if(org.getLinkStatus() == CommunityLinkStatus.MissingDataDueToInactiveAccount.getValue()){
                    organizationName = getString(R.string.wp_community_inactive_account_error, organizationName);
                } else {
                    if (_shouldShowOrgErrorText) {
                        organizationName = getString(R.string.wp_community_generic_connection_error, organizationName);
                    }
                    imageResource = R.drawable.yield_yellow;
                    // The cast requires the badge's parent in the item layout to be a
                    // RelativeLayout. Swapping ALIGN_BOTTOM for ALIGN_TOP pins the yellow badge to
                    // the top of the logo, and setLayoutParams makes the edited rules take effect.
                    RelativeLayout.LayoutParams errorIndicatorLayout = (RelativeLayout.LayoutParams)errorIndicator.getLayoutParams();
                    errorIndicatorLayout.addRule(RelativeLayout.ALIGN_TOP, logoId);
                    errorIndicatorLayout.removeRule(RelativeLayout.ALIGN_BOTTOM);
                    errorIndicator.setLayoutParams(errorIndicatorLayout);
                }
                errorIndicator.setImageResource(imageResource);
                errorIndicator.setVisibility(View.VISIBLE);

                details.setText(organizationName);
            }

            virtualRoot.addView(subL);
        }

        // The single positive button only dismisses; the dialog returns no result.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setPositiveButton(R.string.wp_generic_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        builder.setView(theView);

        AlertDialog alertDialog = builder.create();

        return alertDialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The colour is resolved before the asynchronous load. On success the bitmap is wrapped in a
     * CircularBitmapDrawable, with the same colour passed for both colour arguments. On failure
     * nothing is changed.
     */
    private void displayOrganizationLogo(PEOrganizationInfo organization, final ImageView imageView){
        final int primaryColor = getContext().getResources().getColor(R.color.wp_portrait_default_background);
        ImageLoader.loadImage(getContext(), organization, new IImageLoaderListener() {
            @Override
            public void onImageLoaded(BitmapDrawable image, IImageDataSource dataSource) {
                CircularBitmapDrawable logoDrawable = new CircularBitmapDrawable(getContext(), image.getBitmap(), (char) 0x20, primaryColor, primaryColor, 1.0f);
                imageView.setImageDrawable(logoDrawable);
            }
            @Override
            public void onImageLoadFailed(IImageDataSource dataSource) {
                // leave the default drawable from the xml loaded in
            }
        });
    }
}
