/*
 * Shows a care team provider's details in an alert dialog and carries out the actions that the
 * embedded ProviderDetailView reports back to this class as its listener. newInstance packs the
 * patient context, provider and hide flag into arguments, onCreate reads them back, and
 * onCreateDialog builds the view only when both provider and patient context arrived. Hiding sends
 * a status change to the care team web service and reports the outcome to the target fragment
 * captured in onAttach. Viewing details, messaging and scheduling hand off to other components
 * looked up from ComponentAPIProvider. Each action closes the dialog once it has started its work.
 */
package com.brivitra.patientengagement.careteam.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.careteam.CareTeamWebService;
import com.brivitra.patientengagement.careteam.CareTeamWebServices;
import com.brivitra.patientengagement.careteam.R;
import com.brivitra.patientengagement.careteam.enums.ProviderCareTeamStatus;
import com.brivitra.patientengagement.careteam.models.CareTeamProvider;
import com.brivitra.patientengagement.careteam.views.ProviderDetailView;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.ComponentAccessResult;
import com.brivitra.patientengagement.core.component.IAppointmentComponentAPI;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.IDeepLinkComponentAPI;
import com.brivitra.patientengagement.core.component.IMessagingComponentAPI;
import com.brivitra.patientengagement.core.component.INativeMessagesComponentAPI;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;
import com.brivitra.patientengagement.core.deeplink.IDeepLink;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

import java.util.HashMap;

/*
 * This dialog representation of the provider detail view
 */
public class OutpatientProviderDetailFragment extends DialogFragment implements ProviderDetailView.ProviderDetailActionListener {

    /**
     * Argument keys are prefixed with the class name so they cannot clash with other entries in
     * the same Bundle.
     */
    private static final String KEY_PATIENT_CONTEXT = OutpatientProviderDetailFragment.class.getName() + ".KEY_PATIENT_CONTEXT";
    private static final String KEY_PROVIDER = OutpatientProviderDetailFragment.class.getName() + ".KEY_PROVIDER";
    private static final String KEY_CAN_HIDE_PROVIDER = OutpatientProviderDetailFragment.class.getName() + ".KEY_CAN_HIDE_PROVIDER";
    /**
     * Set in onAttach from the target fragment; it stays null when there is no target, and hide
     * results are then reported to no one.
     */
    private OutpatientProviderDetailListener listener;
    private PatientContext patientContext;
    private CareTeamProvider provider;
    private boolean canHideProvider;

    @Override
    public void onHide(final CareTeamProvider provider) {
        // Toggles the status: a Hidden provider goes back to NoStatus, while any other status,
        // NoStatus included, becomes Hidden.
        ProviderCareTeamStatus newStatus = provider.getCareTeamStatus() == ProviderCareTeamStatus.Hidden ?
                ProviderCareTeamStatus.NoStatus : ProviderCareTeamStatus.Hidden;
        // Copy captured by the anonymous listener below, which can only reference effectively
        // final locals.
        final ProviderCareTeamStatus finalStatus = newStatus;
        CareTeamWebServices.getInstance().updateProviderCareTeamStatus(patientContext, provider.getProviderID(), newStatus)
                .setCompleteListener(new OnWebServiceCompleteListener<CareTeamWebService.UpdateProviderStatusResponse>() {
                    @Override
                    public void onWebServiceComplete(CareTeamWebService.UpdateProviderStatusResponse response) {
                        // The local provider object is changed only after the server accepts the
                        // change, so a failed call leaves its status as it was.
                        applyProviderStatus(provider, finalStatus, response);
                    }
                })
                .setErrorListener(new OnWebServiceErrorListener() {
                    @Override
                    public void onWebServiceError(WebServiceFailedException error) {
                        handleUpdateError(error);
                    }
                })
                .run();
        // The dialog closes right away without waiting for the request; the callbacks still reach
        // the listener field, which dismissing does not clear.
        dismiss();
    }

    @Override
    public void onViewDetails(CareTeamProvider provider) {

        IDeepLinkComponentAPI deepLinkComponentAPI =
                ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.DeepLinkManager, IDeepLinkComponentAPI.class);

        HashMap<String, String> inputs = new HashMap<>();
        IDeepLink deepLink = null;

        // When the deep link component is unavailable nothing is opened, but the dialog is still
        // dismissed below.
        if (deepLinkComponentAPI != null) {
            // Without a web page URL, the provider details feature is opened by ID, with the
            // organization ID added for providers from an external organization; with a URL, that
            // page is opened through the generic open-URL feature with a mode input.
            if (StringUtils.isNullOrEmpty(provider.getWebPageUrl())) {
                inputs.put("id", provider.getId());
                inputs.put("isIdEncrypted", String.valueOf(provider.isIdEncrypted()));
                if (provider.isExternalOrganization()) {
                    inputs.put("h2g_org_id", provider.getOrganization().getOrganizationID());
                }
                deepLink = deepLinkComponentAPI.constructEpicHttpDeepLink(DeepLinkFeatureIdentifier.PROVIDER_DETAILS, inputs);
            } else {
                inputs.put("url", provider.getWebPageUrl());
                inputs.put("mode", "mychart");

                deepLink = deepLinkComponentAPI.constructEpicHttpDeepLink(DeepLinkFeatureIdentifier.OPEN_URL, inputs, true);
            }

            deepLinkComponentAPI.execute(getContext(), deepLink);
        }

        dismiss();
    }

    @Override
    public void onMessage(CareTeamProvider provider) {
        IMessagingComponentAPI messaging = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.Messages, IMessagingComponentAPI.class);

        // The web-based message screen is used only when the messaging component exists, the
        // patient has access to these messages and the provider carries the comm center flag;
        // otherwise the native messages intent is tried.
        boolean webprov = messaging != null
                && messaging.hasAccessForMOMessages(patientContext) == ComponentAccessResult.ACCESS_ALLOWED
                && provider.hasCommCenterAccessFlag();
        if (webprov) {
            MyChartWebViewFragment fragment = messaging.getProviderMessageFragment(patientContext,
                    getContext(), provider.copyForMessage());
            // componentHost is set only by the four-argument newInstance; without it the message
            // fragment is built but never shown.
            if (componentHost != null) {
                componentHost.launchComponentFragment(fragment, NavigationType.NEW_WORKFLOW);
            }
        } else {
            INativeMessagesComponentAPI nativeMessages = ComponentAPIProvider.getComponentAPIProvider()
                    .get(ComponentAPIKey.NativeMessages, INativeMessagesComponentAPI.class);

            if (nativeMessages != null) {
                startActivity(nativeMessages.getNativeProviderMessageIntent(patientContext,
                                getContext(), provider.copyForMessage()));
            }
        }
        dismiss();
    }

    /*
     * OutpatientProviderDetailFragment reports its status back to the fragment that created it, so we need a reference to that fragment
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Fragment targetFragment = getTargetFragment();
        if (targetFragment == null) {
            return;
        }

        // A target that cannot receive results fails fast at attach time rather than later, when a
        // hide result arrives.
        if (!(targetFragment instanceof OutpatientProviderDetailListener)) {
            throw new IllegalArgumentException(
                    targetFragment.toString() + " must implement " + OutpatientProviderDetailListener.class.getName());
        }

        listener = (OutpatientProviderDetailListener) targetFragment;
    }


    /**
     * Callbacks the target fragment must implement to learn whether a hide or unhide request
     * succeeded, for example so it can refresh its list.
     */
    public interface OutpatientProviderDetailListener {
        void onDetailUpdated();
        void onDetailUpdateFailed();
    }


    /*
     * Fragment creation instruction
     */
    public static OutpatientProviderDetailFragment newInstance(PatientContext patientContext, CareTeamProvider provider, boolean canHideProvider) {
        OutpatientProviderDetailFragment frag = new OutpatientProviderDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_PATIENT_CONTEXT, patientContext);
        args.putParcelable(KEY_PROVIDER, provider);
        args.putBoolean(KEY_CAN_HIDE_PROVIDER, canHideProvider);
        frag.setArguments(args);
        return frag;
    }


    /*
     * Fragment creation
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            // Without arguments all three fields keep their defaults, null and false, and
            // onCreateDialog then builds a dialog with no detail view.
            patientContext = args.getParcelable(KEY_PATIENT_CONTEXT);
            provider = args.getParcelable(KEY_PROVIDER);
            canHideProvider = args.getBoolean(KEY_CAN_HIDE_PROVIDER);
        }
    }


    /*
     * UI open - display the dialog
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        if (getContext() != null) {
            // Both values are needed to build the detail view; if either is missing, the dialog
            // gets no view and no OK button.
            if (provider != null && patientContext != null) {
                ProviderDetailView detailView = new ProviderDetailView(getContext(), provider, patientContext, canHideProvider);
                detailView.setListener(this);

                builder.setPositiveButton(R.string.wp_generic_ok, (dialog, ignored) -> dismissDialog(dialog, ignored));

                builder.setView(detailView.getRootView());

            }

        }

        final AlertDialog dialog = builder.create();
        // The button exists only once the dialog is shown, so the organization's tint colour is
        // applied in the show listener rather than right after create.
        dialog.setOnShowListener(dialog1 -> tintPositiveButton(dialog, dialog1));
        return dialog;
    }

    private static void dismissDialog(DialogInterface dialog1, int ignored) {
        dialog1.dismiss();
    }

    private void tintPositiveButton(AlertDialog dialog, DialogInterface dialog1) {

        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        TextView positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        // With no theme for the current organization, the button keeps its default colour.
        if (positiveButton != null && theme != null)
            positiveButton.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));

    }


    /**
     * Assigned after construction rather than through arguments, so it is not stored in the
     * argument Bundle like the other inputs.
     */
    IComponentHost componentHost;

    public static OutpatientProviderDetailFragment newInstance(PatientContext patientContext, CareTeamProvider provider, boolean canHideProvider, IComponentHost componentHost) {
        OutpatientProviderDetailFragment fragment = newInstance(patientContext, provider, canHideProvider);

        fragment.componentHost = componentHost;

        return fragment;
    }



    @Override
    public void onSchedule(final CareTeamProvider provider) {
        IAppointmentComponentAPI scheduling =
                ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Appointment, IAppointmentComponentAPI.class);


        // The copy is made even when the scheduling component is missing; only the launch depends
        // on it.
        CareTeamProvider copy = provider.copyForDirectSchedule();
        if (scheduling != null) {
            startActivity(scheduling.getCareTeamSchedulingIntent(getContext(), copy));
        }

        dismiss();
    }


    /**
     * Called only from the hide request's success callback; the response itself is not read.
     */
    private void applyProviderStatus(CareTeamProvider provider, ProviderCareTeamStatus newStatus, CareTeamWebService.UpdateProviderStatusResponse response) {
        provider.setCareTeamStatus(newStatus);
        if (listener != null) {
            listener.onDetailUpdated();
        }
    }

    /**
     * The error details are not passed on; the listener only learns that the update failed.
     */
    private void handleUpdateError(WebServiceFailedException error) {
        if (listener != null) {
            listener.onDetailUpdateFailed();
        }
    }
}
