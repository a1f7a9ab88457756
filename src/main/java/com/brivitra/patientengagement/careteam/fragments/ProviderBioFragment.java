/*
 * Shows a provider's biography in a list, either from a ProviderBio passed in or by fetching it
 * from the care team web service for the current encounter. The factory methods store the inputs
 * as arguments, and onCreate restores them, preferring a provider kept in saved state, and binds a
 * required component host. onViewCreated then shows the cached provider or starts a fetch.
 * showProvider handles the loading view, adapter binding and title update, and showError handles
 * error reporting. The shown provider is saved in onSaveInstanceState so a recreated fragment
 * displays it without fetching again.
 */
package com.brivitra.patientengagement.careteam.fragments;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.careteam.CareTeamWebService;
import com.brivitra.patientengagement.careteam.CareTeamWebServices;
import com.brivitra.patientengagement.careteam.R;
import com.brivitra.patientengagement.careteam.models.ProviderBio;
import com.brivitra.patientengagement.careteam.viewadapters.ProviderBioAdapter;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceExceptionType;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

/*
 * This fragment is a wrapper that causes a web call to happen, loads data into
 * a view adapter, and then connects the view adapter to a layout to display.
 * Its main purpose is to display data for patient encounters, where
 * we need to pull information from a web service
 */
public class ProviderBioFragment extends Fragment {

    /**
     * Keys carry the class name as a prefix so they stay distinct from other entries in the
     * arguments or saved state Bundles.
     */
    private static final String KEY_ENCOUNTER_CONTEXT = ProviderBioFragment.class.getName() + ".KEY_ENCOUNTER_CONTEXT";
    private static final String KEY_PROVIDER = ProviderBioFragment.class.getName() + ".KEY_PROVIDER";
    private static final String KEY_PROVIDER_ID = ProviderBioFragment.class.getName() + ".KEY_PROVIDER_ID";
    private static final String KEY_PROVIDER_NAME = ProviderBioFragment.class.getName() + ".KEY_PROVIDER_NAME";
    private static final String KEY_IS_FEATURED = ProviderBioFragment.class.getName() + ".KEY_IS_FEATURED";

    private EncounterContext encounterContext;
    private String providerId;
    private String providerName;
    private ProviderBioAdapter adapter;
    /**
     * Null until a bio is passed in, restored or fetched; once set, onViewCreated shows it without
     * a network call.
     */
    private ProviderBio provider;
    private View loadingView;
    private boolean isFeatured;
    private IComponentHost componentHost;

    public ProviderBioFragment() {
        // Required empty public constructor
    }

    public static ProviderBioFragment newInstance(EncounterContext encounterContext,
                                                  ProviderBio providerBio,
                                                  boolean isFeatured) {
        ProviderBioFragment fragment = new ProviderBioFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_ENCOUNTER_CONTEXT, encounterContext);
        args.putParcelable(KEY_PROVIDER, providerBio);
        // ID and name are copied out of the bio as well, so onCreate finds the same keys whichever
        // factory method was used.
        args.putString(KEY_PROVIDER_ID, providerBio.getProviderID());
        args.putString(KEY_PROVIDER_NAME, providerBio.getName());
        args.putBoolean(KEY_IS_FEATURED, isFeatured);
        fragment.setArguments(args);
        return fragment;
    }

    public static ProviderBioFragment newInstance(EncounterContext encounterContext,
                                                  String providerId,
                                                  String providerName,
                                                  boolean isFeatured) {
        ProviderBioFragment fragment = new ProviderBioFragment();
        Bundle args = new Bundle();
        args.putParcelable(KEY_ENCOUNTER_CONTEXT, encounterContext);
        // The key is written even with a null value because onCreate only reads the arguments when
        // this key is present.
        args.putParcelable(KEY_PROVIDER, null);
        args.putString(KEY_PROVIDER_ID, providerId);
        args.putString(KEY_PROVIDER_NAME, providerName);
        args.putBoolean(KEY_IS_FEATURED, isFeatured);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // A provider from saved state wins over the one in arguments, which for the ID-only
            // factory is null; this keeps an already fetched bio across recreation.
            provider = savedInstanceState.getParcelable(KEY_PROVIDER);
        }
        // All three keys must be present; both factories write them, so this check fails only for
        // a fragment created some other way, which leaves every field at its default.
        if(getArguments() != null && getArguments().containsKey(KEY_ENCOUNTER_CONTEXT) && getArguments().containsKey(KEY_PROVIDER) && getArguments().containsKey(KEY_PROVIDER_ID)) {
            encounterContext = getArguments().getParcelable(KEY_ENCOUNTER_CONTEXT);
            providerId = getArguments().getString(KEY_PROVIDER_ID);
            providerName = getArguments().getString(KEY_PROVIDER_NAME);
            isFeatured = getArguments().getBoolean(KEY_IS_FEATURED);
            if (provider == null) {
                provider = getArguments().getParcelable(KEY_PROVIDER);
            }
        }
        // A fragment with neither a host parent fragment nor a host context cannot be created; it
        // throws here instead of failing later.
        if (findComponentHost() == null) {
            throw new IllegalStateException("MyChartNowActivityFragment requires a component host");
        }
        componentHost = findComponentHost();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.wp_careteam_providerbio_fragment, container, false);

        loadingView = root.findViewById(R.id.wp_careteam_providerbio_loadingview);

        // The adapter exists only with an encounter context; without it showProvider has nothing
        // to bind and only the title is updated.
        if (encounterContext != null) {
            adapter = new ProviderBioAdapter(encounterContext);
            RecyclerView recyclerView = root.findViewById(R.id.wp_careteam_providerbio_recyclerview);
            recyclerView.setAdapter(adapter);
        }
        // The title is set from the passed name early so it shows while the bio is loading;
        // showProvider sets it again from the bio's own name.
        if (!StringUtils.isNullOrWhiteSpace(providerName)) {
            updateTitle();
        }
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_PROVIDER, provider);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (adapter != null) {
            // Rebinds the first list item so it is redrawn for the new configuration.
            adapter.notifyItemChanged(0);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Three cases: a known bio is shown directly; with an encounter and a non-blank provider
        // ID it is fetched; anything else is reported as an unknown web service error.
        if (provider != null) {
            showProvider(provider);
        } else if (encounterContext != null && encounterContext.getEncounter() != null && !StringUtils.isNullOrWhiteSpace(providerId)){
            if (loadingView != null ) {
                loadingView.setVisibility(View.VISIBLE);
            }
            // Organizations with the TREATMENT_TEAM_2019 feature use the encounter-specific bio
            // request, and others use the general one. Both take the encounter identifier,
            // universal identifier and provider ID and share the same response handling.
            if(encounterContext.getOrganization() != null && encounterContext.getOrganization().isFeatureAvailable(SupportedFeature.TREATMENT_TEAM_2019)) {
                CareTeamWebServices.getInstance().getEncounterProviderBioDetails(encounterContext, encounterContext.getEncounter().getIdentifier(), encounterContext.getEncounter().getUniversalIdentifier(), providerId)
                        .setCompleteListener(new OnWebServiceCompleteListener<CareTeamWebService.ProviderBioResponse>() {
                            @Override
                            public void onWebServiceComplete(CareTeamWebService.ProviderBioResponse response) {
                                // A successful call that carries no provider is treated as an
                                // unknown error rather than leaving the loading view up.
                                if (response == null || response.getProvider() == null) {
                                    showError(new WebServiceFailedException(WebServiceExceptionType.WebUnknownError));
                                } else {
                                    showProvider(response.getProvider());
                                }
                            }
                        })
                        .setErrorListener(new OnWebServiceErrorListener() {
                            @Override
                            public void onWebServiceError(WebServiceFailedException error) {
                                showError(error);
                            }
                        })
                        .run();
            }
            else {
                CareTeamWebServices.getInstance().getProviderBioDetails(encounterContext, encounterContext.getEncounter().getIdentifier(), encounterContext.getEncounter().getUniversalIdentifier(), providerId)
                        .setCompleteListener(new OnWebServiceCompleteListener<CareTeamWebService.ProviderBioResponse>() {
                            @Override
                            public void onWebServiceComplete(CareTeamWebService.ProviderBioResponse response) {
                                if (response == null || response.getProvider() == null) {
                                    showError(new WebServiceFailedException(WebServiceExceptionType.WebUnknownError));
                                } else {
                                    showProvider(response.getProvider());
                                }
                            }
                        })
                        .setErrorListener(new OnWebServiceErrorListener() {
                            @Override
                            public void onWebServiceError(WebServiceFailedException error) {
                                showError(error);
                            }
                        })
                        .run();
            }
        } else {
            // invalid state
            showError(new WebServiceFailedException(WebServiceExceptionType.WebUnknownError));
        }
    }

    private void updateTitle() {
        // Uses the component host's title when a context is available, otherwise the activity
        // title. The bio's name takes priority over the name passed in; with neither, the title is
        // left unchanged.
        if (componentHost != null && getContext() != null) {
            // update the component's title
            if (provider != null) {
                componentHost.setComponentTitle(provider.getName());
            } else if (!StringUtils.isNullOrWhiteSpace(providerName)) {
                componentHost.setComponentTitle(providerName);
            }
        }
        // if it's not part of a component,
        else if (getActivity() != null) {
            if (provider != null) {
                getActivity().setTitle(provider.getName());
            } else if (!StringUtils.isNullOrWhiteSpace(providerName)) {
                getActivity().setTitle(providerName);
            }
        }
    }

    private void showProvider(ProviderBio provider) {
        // Stored so that onSaveInstanceState keeps it and a later updateTitle uses its name.
        this.provider = provider;
        // With no adapter or no context yet, the bio is only stored and the title updated.
        if (adapter != null && getContext() != null) {
            adapter.bindProvider(getContext(), provider, isFeatured);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }

        updateTitle();
    }

    private void showError(WebServiceFailedException exception) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }

        // The component host gets the first chance to handle the failure; the generic server error
        // toast appears only when there is no host or it declines.
        if (componentHost == null || !componentHost.handleWebServiceTaskFailed(exception)) {
            // The failure was not handled by a component host.
            Activity activity = getActivity();
            if (activity != null) {
                Toast.makeText(activity, R.string.wp_generic_servererror, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The parent fragment is checked before the context, so a host fragment wins over a host
     * activity; returns null when neither is a host.
     */
    private IComponentHost findComponentHost() {
        // See if this fragment's parent is a component host, which basically means "can launch fragments"
        if (getParentFragment() instanceof IComponentHost) {
            return (IComponentHost) getParentFragment();
            // If this fragment was directly created by and is hosted by such, bind it up
        } else if (getContext() instanceof IComponentHost) {
            return (IComponentHost) getContext();
        }
        return null;
    }
}
