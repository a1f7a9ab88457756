/*
 * Shows the medications list for one encounter. The encounter context arrives through fragment
 * arguments, is read in onCreate, and drives theming in onCreateView. onViewCreated then shows a
 * loading view and requests the medications. The callbacks hide the loading view and either fill
 * the list with a bottom admission banner or show an empty-state message, and a separate warning
 * view is toggled from the response. Errors are offered to the hosting context first and otherwise
 * shown as a short toast.
 */
package com.brivitra.patientengagement.medications.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.medications.EncounterSpecificMedicationsServiceProvider;
import com.brivitra.patientengagement.medications.R;
import com.brivitra.patientengagement.medications.models.service.EncounterMedicationsResponse;
import com.brivitra.patientengagement.medications.viewadapters.MedicationsAdapter;

import java.util.HashMap;
import java.util.Map;

public class EncounterSpecificMedicationsFragment extends Fragment {
    /**
     * Bundle key under which newInstance stores the context and getEncounterContextArgument reads
     * it back.
     */
    public static final String KEY_ENCOUNTER_CONTEXT = "com.brivitra.patientengagement.medications.fragments.EncounterSpecificMedicationsFragment.KEY_ENCOUNTER_CONTEXT";

    private EncounterContext encounterContext;

    private RecyclerView recyclerView;
    private MedicationsAdapter adapter;
    private TextView emptyListTextView;
    private TextView bottomWarningTextView;
    private View loadingView;
    private View warningView;

    public static EncounterSpecificMedicationsFragment newInstance(EncounterContext context) {
        EncounterSpecificMedicationsFragment fragment = new EncounterSpecificMedicationsFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_ENCOUNTER_CONTEXT, context);

        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Looks for a host in the parent fragment first, then the context, and returns null if neither
     * implements IComponentHost. The adapter receives whatever this returns.
     */
    private IComponentHost getComponentHost(){
        if(getParentFragment() instanceof IComponentHost) {
            return (IComponentHost) getParentFragment();
        }else if(getContext() instanceof IComponentHost) {
            return (IComponentHost) getContext();
        }else{
            return null;
        }
    }

    private EncounterContext getEncounterContextArgument(){
        // Returns null when arguments were never set or lack the key. A fragment created without
        // newInstance therefore has no context, and it skips both theming and loading.
        if(getArguments() == null || !getArguments().containsKey(KEY_ENCOUNTER_CONTEXT)){
            return null;
        }
        return getArguments().getParcelable(KEY_ENCOUNTER_CONTEXT);
    }

    private void showServerError() {
        // The toast needs a context, so once the fragment is detached the error is not shown.
        if (getContext() != null) {
            Toast.makeText(getContext(), R.string.wp_generic_servererror, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        encounterContext = getEncounterContextArgument();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.wp_med_encounterspecific_list_fragment, container, false);

        recyclerView = root.findViewById(R.id.wp_recyclerview);
        // Hidden until showMedications has data, so before then only the loading view or the empty
        // message can be visible.
        recyclerView.setVisibility(View.GONE);

        emptyListTextView = root.findViewById(R.id.wp_emptylist_textview);
        loadingView = root.findViewById(R.id.wp_loadingview);
        bottomWarningTextView = root.findViewById(R.id.wp_bottom_warning_textview);
        warningView = root.findViewById(R.id.wp_warningview);

        // Without an organization no adapter is created, and showMedications later does nothing
        // because the adapter stays null.
        if(encounterContext != null && encounterContext.getOrganization() != null){
            IPETheme theme = encounterContext.getOrganization().getTheme();
            setupRecyclerView(theme);

            root.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
            warningView.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.WARNING_BACKGROUND_COLOR));
        }

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Loading is shown before the request and is hidden by whichever callback runs.
        loadingView.setVisibility(View.VISIBLE);
        requestMedications(this.encounterContext, new OnWebServiceCompleteListener<EncounterMedicationsResponse>() {
            @Override
            public void onWebServiceComplete(EncounterMedicationsResponse result) {
                loadingView.setVisibility(View.GONE);
                updateContent(result, encounterContext);
            }
        }, new OnWebServiceErrorListener() {
            @Override
            public void onWebServiceError(WebServiceFailedException webServiceFailedException) {
                loadingView.setVisibility(View.GONE);

                // Handle the error
                IComponentHost componentHost = null;
                // Unlike getComponentHost, this looks only at the context. The toast is shown when
                // there is no host, or when the host reports it did not handle the failure.
                if (getContext() instanceof IComponentHost) {
                    componentHost = (IComponentHost) getContext();
                }
                if (componentHost == null || !componentHost.handleWebServiceTaskFailed(webServiceFailedException)) {
                    showServerError();
                }
            }
        });
    };

    /**
     * Chooses the banner in two steps: the organization's custom string when one exists and is not
     * blank, otherwise the built-in string resource. Proxy viewers get the proxy variant with the
     * patient's nickname, passed as the PatientNickname token to the custom string and as a format
     * argument to the resource.
     */
    private String getAdmissionBannerText() {
        if(encounterContext == null) {
            // With no context the banner text is left empty.
            return "";
        }

        IPEOrganization organization = encounterContext.getOrganization();
        String banner = "";

        if(encounterContext.isPatientProxy() && encounterContext.getPatient() != null) {
            if(organization != null) {
                Map<String, String> dynamicTokenDictionary = new HashMap<>();
                dynamicTokenDictionary.put("PatientNickname", encounterContext.getPatient().getNickname());
                banner = organization.getCustomString(getContext(), IPEOrganization.OrganizationCustomString.MEDICATIONS_HOSPITAL_ADMISSION_BANNER_PROXY_TEXT, dynamicTokenDictionary);
            }
            if(StringUtils.isNullOrWhiteSpace(banner)) {
                banner = getString(R.string.wp_medications_encounterspecific_administer_warning_label_proxy, encounterContext.getPatient().getNickname());
            }
        } else{
            if(organization != null) {
                banner = organization.getCustomString(getContext(), IPEOrganization.OrganizationCustomString.MEDICATIONS_HOSPITAL_ADMISSION_BANNER_TEXT);
            }
            if(StringUtils.isNullOrWhiteSpace(banner)) {
                banner = getString(R.string.wp_medications_encounterspecific_administer_warning_label);
            }
        }

        return banner;
    }

    private void requestMedications(final EncounterContext encounterContext,
                                    OnWebServiceCompleteListener<EncounterMedicationsResponse> listener,
                                    OnWebServiceErrorListener errorListener){
        // Without an encounter there is no identifier to send, so no request is made and neither
        // listener is called.
        if(encounterContext == null || encounterContext.getEncounter() == null){
            return;
        }

        // The encounter's identifier and universal identifier are added as request parameters
        // before the listeners are attached and the request runs.
        EncounterSpecificMedicationsServiceProvider.getService().fetchEncounterSpecificMedications(encounterContext)
                .addParameter("NowEncounterCSN", encounterContext.getEncounter().getIdentifier())
                .addParameter("NowEncounterUCI", encounterContext.getEncounter().getUniversalIdentifier())
                .setCompleteListener(listener)
                .setErrorListener(errorListener)
                .run();
    }

    private void setupRecyclerView(IPETheme theme){
        if(getContext() == null){
            return;
        }

        // Tells RecyclerView that changes to the adapter's contents do not change the
        // RecyclerView's own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts from an empty response so the list can be attached before data arrives.
        // setMedications later replaces it with the real response.
        adapter = new MedicationsAdapter(getContext(), encounterContext, new EncounterMedicationsResponse(), getComponentHost(), this);
        recyclerView.setAdapter(adapter);
        if(theme != null){
            recyclerView.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        }
    }

    private void showMedications(final EncounterMedicationsResponse result){
        if(adapter != null && getContext() != null){
            adapter.setMedications(getContext(), result);
            adapter.notifyDataSetChanged();

            bottomWarningTextView.setText(getAdmissionBannerText());
            bottomWarningTextView.setVisibility(View.VISIBLE);
            // Measures the banner at its parent's exact width with unbounded height, so its height
            // is known before layout. The list is then padded by that height plus 12 so the last
            // rows can scroll clear of the banner. For example, a 60-pixel banner gives 72 pixels
            // of bottom padding.
            bottomWarningTextView.measure(View.MeasureSpec.makeMeasureSpec(((View)bottomWarningTextView.getParent()).getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            recyclerView.setPadding(0,0,0, bottomWarningTextView.getMeasuredHeight()+12);

            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The warning view depends only on shouldShowWarning and is set on both paths. A null response
     * is treated like one with no medications and shows the empty-state text.
     */
    private void updateContent(final EncounterMedicationsResponse result, EncounterContext encounterContext) {
        if (encounterContext != null && getContext() != null) {
            if (result != null && result.shouldShowWarning()) {
                warningView.setVisibility(View.VISIBLE);
            } else {
                warningView.setVisibility(View.GONE);
            }

            if (result != null && result.hasMedications()) {
                emptyListTextView.setVisibility(View.GONE);
                showMedications(result);
            } else {
                // Proxy viewers see the empty message with the patient's nickname, and everyone
                // else sees the generic message.
                if (encounterContext.isPatientProxy() && encounterContext.getPatient() != null) {
                    emptyListTextView.setText(getString(R.string.wp_medications_encounterspecific_no_meds_label_proxy, encounterContext.getPatient().getNickname()));
                } else {
                    emptyListTextView.setText(getString(R.string.wp_medications_encounterspecific_no_meds_label));
                }
                emptyListTextView.setVisibility(View.VISIBLE);
            }
        }
    }
}
