/*
 * Shows a provider's details in a dialog with an OK button and lets the patient message or
 * schedule with that provider. The provider travels in the arguments bundle and is read back in
 * onCreate. onCreateDialog builds a ProviderDetailView with both actions allowed and registers
 * this fragment as its listener. Each action callback starts the matching workflow and then
 * dismisses the dialog.
 */
package epic.mychart.android.library.springboard;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.brivitra.patientengagement.careteam.R;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.IMessagingComponentAPI;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;
import com.brivitra.patientengagement.core.session.PatientContext;

import epic.mychart.android.library.appointments.WebSchedulingActivity;
import epic.mychart.android.library.messages.ComposeActivity;
import epic.mychart.android.library.sharedmodel.Provider;
import epic.mychart.android.library.utilities.Session;

public class ProviderDetailFragment extends DialogFragment implements ProviderDetailView.ProviderActionListener {
    /**
     * Set only by newInstance and not stored in the arguments. When it is null, the comm-center
     * message path opens nothing but still dismisses the dialog.
     */
    private IComponentHost componentHost;
    private Provider provider;

    /**
     * Builds the fragment through newInstanceForProvider, then attaches the host used to launch
     * the in-app messaging fragment.
     */
    public static ProviderDetailFragment newInstance(Provider provider, IComponentHost componentHost) {
        ProviderDetailFragment fragment = newInstanceForProvider(provider);
        fragment.componentHost = componentHost;
        return fragment;
    }

    public static ProviderDetailFragment newInstanceForProvider(Provider provider) {
        ProviderDetailFragment providerDetailFragment = new ProviderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(".springboard.WPProviderDetailFragment#ARG_PROVIDER", provider);
        providerDetailFragment.setArguments(bundle);
        return providerDetailFragment;
    }

    @Override
    public void onMessageClicked(Provider provider) {

        // Providers without comm-center access get the compose activity. Other providers get a web
        // messaging fragment from the messages component, launched as a new workflow through the
        // host.
        if (!provider.hasAccessToCommCenter()) {
            startActivity(ComposeActivity.newIntentForProvider(getContext(), provider.copyForMessage()));
        } else {
            PatientContext patientContext = Session.getPatientContext();
            IMessagingComponentAPI messagingApi = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Messages, IMessagingComponentAPI.class);
            // A missing messaging API or host skips the launch without any message.
            if (messagingApi != null) {
                MyChartWebViewFragment providerMessageFragment = messagingApi.getProviderMessageFragment(patientContext, getContext(), provider.copyForMessage());
                IComponentHost host = this.componentHost;
                if (host != null) {
                    host.launchComponentFragment(providerMessageFragment, NavigationType.NEW_WORKFLOW);
                }
            }
        }
        // Dismissal runs on every path, whether or not anything was launched.
        dismiss();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // The provider stays null if the fragment has no arguments.
            this.provider = (Provider) arguments.getParcelable(".springboard.WPProviderDetailFragment#ARG_PROVIDER");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        // Passing true for both flags lets the view decide button visibility from the provider and
        // session alone.
        ProviderDetailView providerDetailView = new ProviderDetailView(getContext(), this.provider, true, true);
        providerDetailView.setListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setPositiveButton(R.string.wp_generic_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.setView(providerDetailView.getRootView());
        return builder.create();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onScheduleClicked(Provider provider) {
        // Scheduling gets its own copy of the provider, as messaging does with copyForMessage.
        startActivity(WebSchedulingActivity.makeIntent(getContext(), provider.copyForScheduling()));
        dismiss();
    }
}
