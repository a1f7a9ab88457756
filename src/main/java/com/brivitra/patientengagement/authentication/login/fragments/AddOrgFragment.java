package com.brivitra.patientengagement.authentication.login.fragments;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.brivitra.patientengagement.authentication.IAuthenticationComponentHostingApplication;
import com.brivitra.patientengagement.authentication.R;
import com.brivitra.patientengagement.authentication.login.activities.LoginActivity;
import com.brivitra.patientengagement.authentication.login.models.LoginLiveModel;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.core.utilities.AlertUtil;
import com.brivitra.patientengagement.core.utilities.WebUtil;

/*
 * Shows the user a button for adding an external organization.
 */
public class AddOrgFragment extends Fragment {
    private final String EPIC_SUPPORT_EMAIL = "support@helpdesk.example";
    private final int ORG_SELECTION_REQUEST = 1001;
    private ImageView _addIcon;
    private View _cardView;
    private CoreButton _emailEpicButton;
    private CoreButton _addOrgButton;

    /**
     * Builds a theme for the help dialogs that follows the MyChartRef default theme; if that
     * component is not registered, every branded color comes back black.
     */
    private IPETheme dialogTheme() {
        return new IPETheme() {
            final IPETheme defaultTheme = getDefaultTheme();

            private IPETheme getDefaultTheme() {
                IMyChartRefComponentAPI myChartRefAPI = ComponentAPIProvider.getComponentAPIProvider()
                        .get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
                if (myChartRefAPI != null) {
                    return myChartRefAPI.getDefaultTheme();
                }
                return null;
            }

            @Override
            public String getBackgroundImageUrl() {
                return null;
            }

            @Override
            public int getBrandedColor(Context context, BrandedColor brandedColorKey) {
                if (defaultTheme == null) {
                    return Color.BLACK;
                }

                // Negative text in these dialogs uses the tint color, so all the dialog buttons
                // share one color.
                if (brandedColorKey == BrandedColor.NEGATIVE_TEXT_COLOR) {
                    return defaultTheme.getBrandedColor(context, BrandedColor.TINT_COLOR);
                } else {
                    return defaultTheme.getBrandedColor(context, brandedColorKey);
                }
            }

            @Override
            public boolean shouldTurnOffToDoTheme(Context context) {
                return false;
            }
        };
    }

    private void getViews(View view) {
        _addIcon = view.findViewById(R.id.wp_add_icon);
        _cardView = view.findViewById(R.id.wp_add_org);
        _emailEpicButton = view.findViewById(R.id.wp_need_help_email_view);
        _addOrgButton = view.findViewById(R.id.wp_add_org_button);
    }

    private void initViews() {
        // Clicks on the card also start the organization selection.
        _cardView.setOnClickListener((view) -> launchOrgSelection());
        _addOrgButton.setOnClickListener((view) -> launchOrgSelection());

        // Build our rounded circle image background and tint it as needed
        Drawable circleDrawable = getResources().getDrawable(R.drawable.wp_feature_circle);
        // mutate() gives this drawable its own state, so the tint below does not carry over to
        // other users of the same drawable resource.
        circleDrawable.mutate();
        circleDrawable.setTint(getResources().getColor(R.color.wp_DefaultLoginStatusBarTint));
        _addIcon.setBackground(circleDrawable);

        // Build our heart2 gear icon, tinted white
        Drawable heartDrawable = getResources().getDrawable(R.drawable.wp_external_h2g_organization);
        // Mutated for the same reason as the circle, so the white tint stays local to this icon.
        heartDrawable.mutate();
        heartDrawable.setTint(getResources().getColor(R.color.wp_White));
        _addIcon.setImageDrawable(heartDrawable);

        // Configure our 'need help' button
        _emailEpicButton.setOnClickListener((view) -> launchNeedHelpEmail());
    }

    private void launchNeedHelpEmail() {
        String alertMessage = getString(R.string.wp_login_email_popup_message_p1) + "\n" +
                " \u2022  " + getString(R.string.wp_login_email_popup_topic_login) + "\n" +
                " \u2022  " + getString(R.string.wp_login_email_popup_topic_userpass) + "\n" +
                " \u2022  " + getString(R.string.wp_login_email_popup_topic_signup) + "\n" +
                " \u2022  " + getString(R.string.wp_login_email_popup_topic_proxyaccess) + "\n" +
                " \u2022  " + getString(R.string.wp_login_email_popup_topic_visibleinfo) + "\n" +
                "\n" + getString(R.string.wp_login_email_popup_message_p2);

        // The message is a body paragraph, five bulleted topics and a closing paragraph, each on
        // its own line.
        AlertUtil.AlertDialogFragment alert = AlertUtil.makeAlertFragment(requireContext(), dialogTheme(), null, alertMessage
        , true);
        // The FAQ button opens the help page in the in-app web view, styled with the same dialog
        // theme.
        alert.addPositiveButton(getString(R.string.wp_login_email_popup_FAQ_button), (dialog, which) -> {
            WebUtil.launchInternalWebView(requireContext(), "https://support.example/Help", dialogTheme());
        });
        alert.addNegativeButton(getString(R.string.wp_login_email_popup_email_button), (dialog, which) -> {
            // The e-mail subject uses a hard-coded "MyChart" as its argument.
            String mailToLink = "mailto:" + EPIC_SUPPORT_EMAIL + "?subject=" + getResources().getString(R.string.wp_login_email_help_subject, "MyChart");
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mailToLink));
            // ACTION_VIEW on a mailto: URI lets the device's mail handler open a draft to the
            // support address.
            requireContext().startActivity(intent);
        });
        // A null listener means the back button only closes the dialog.
        alert.addNeutralButton(getString(R.string.wp_login_email_popup_back_button), null);
        alert.show(getChildFragmentManager(), null);
    }

    /*
     * Starts the organization selection activity as a subflow.
     */
    private void launchOrgSelection() {
        IAuthenticationComponentHostingApplication hostingApplication = IAuthenticationComponentHostingApplication.getInstance();
        // Nothing happens until a hosting application exists and the EULA has been accepted.
        if (hostingApplication == null || !hostingApplication.isEULAAccepted(getContext())) {
            return;
        }

        // The request code matches the check in onActivityResult, which is how the result is
        // recognized there.
        Intent orgSelectionIntent = hostingApplication.getOrgSelectionIntent(getContext(), true);
        startActivityForResult(orgSelectionIntent, ORG_SELECTION_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is applied only when this fragment is hosted by LoginActivity; in any other
        // host it is ignored.
        if (!(getActivity() instanceof LoginActivity)) {
            return;
        }

        LoginActivity loginActivity = (LoginActivity) getActivity();
        // This was a subflow-driver organization selection,
        if (requestCode == ORG_SELECTION_REQUEST) {
            // ... and the user did pick an external org, so inform the LoginModel that the user has selected an
            // org and that the org is preselected
            if (data != null && data.hasExtra("LoginFragment.Extras_Selected_Org_Id")) {
                loginActivity.setPreselectedOrgId(data.getStringExtra("LoginFragment.Extras_Selected_Org_Id"));
            }

            ViewModelProviders.of(getActivity()).get(LoginLiveModel.class).notifyOrgChanged();
        }
    }

    /**
     * Called to have the fragment instantiate its user interface view.
     *
     * @param inflater           The LayoutInflater object that can be used to inflate any views in the fragment,
     * @param container          If non-null, this is the parent view that the fragment's UI should be attached to.
     *                           The fragment should not add the view itself, but this can be used to generate
     *                           the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed from a previous saved state as
     *                           given here.
     * @return Return the View for the fragment's UI.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wp_login_add_org, container, false);
        // Views must be found before initViews runs, because it uses those fields.
        getViews(view);
        initViews();
        return view;
    }

    public AddOrgFragment() {
        super();
    }
}
