/*
 * Shows a patient's care team in a RecyclerView, fed by LiveData from an activity-scoped
 * CareTeamViewModel, as either the encounter team or the full patient team. onCreate reads the
 * arguments that newInstance stores. onCreateView builds the views and the adapter, and
 * onViewCreated adds the context switcher and starts observeProviders. Every new or locally
 * changed CareTeamList passes through onChanged, which refreshes the adapter, the empty and
 * loading views, the options menu, the inline filter controls and the error banner. Filter state
 * lives on the CareTeamList itself (isExpanded, isReadOnly, the sort option); checkboxes, the
 * spinner and menu items change it and then call onChanged again. Item clicks open a bio screen or
 * a detail dialog, and the dialog's callbacks refresh the list.
 */
package com.brivitra.patientengagement.careteam.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.careteam.R;
import com.brivitra.patientengagement.careteam.models.CareTeamEntry;
import com.brivitra.patientengagement.careteam.models.CareTeamList;
import com.brivitra.patientengagement.careteam.models.CareTeamProvider;
import com.brivitra.patientengagement.careteam.models.CareTeamViewModel;
import com.brivitra.patientengagement.careteam.models.ProviderBio;
import com.brivitra.patientengagement.careteam.models.ProviderDetails;
import com.brivitra.patientengagement.careteam.models.SortableProvider;
import com.brivitra.patientengagement.careteam.viewadapters.ProviderListAdapter;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.IH2GOrgPopupComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.deeplink.IRemoteOrganizationSupport;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.ui.H2GErrorBannerView;
import com.brivitra.patientengagement.core.ui.tutorials.PETutorialController;
import com.brivitra.patientengagement.core.ui.tutorials.PETutorialUIModel;
import com.brivitra.patientengagement.core.utilities.ToastUtil;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment handling the care team provider list.
 */
public class ProviderListFragment extends Fragment
        implements Observer<CareTeamList>, CareTeamViewModel.CareTeamCallback, IMyChartNowComponentAPI.OnMyChartNowContextSwitchListener,
                View.OnClickListener, H2GErrorBannerView.IH2GErrorBannerListener, AdapterView.OnItemSelectedListener,
                OutpatientProviderDetailFragment.OutpatientProviderDetailListener, IRemoteOrganizationSupport {

    /**
     * Starts from the arguments, but onSwitchContext can flip it at runtime; it chooses which team
     * observeProviders loads and which title updateTitle shows.
     */
    private boolean isEncounterSpecific;
    private PatientContext patientContext;
    /**
     * Taken from the parent fragment or the context in onCreate; used for the title, for launching
     * drill-down fragments and for handling web service failures.
     */
    private IComponentHost componentHost;
    /**
     * Activity-scoped, and assigned only in observeProviders; onChanged and the banner logic read
     * its failed organizations, so they rely on that call having run.
     */
    private CareTeamViewModel viewModel;
    /**
     * Replaced on each observeProviders call, which first detaches this fragment from the previous
     * instance; a null value means nothing has been requested yet.
     */
    private LiveData<CareTeamList> providersLiveData;
    /**
     * Rebuilt by setupAdapter when the inactive filter or the encounter mode changes, so the old
     * adapter's state is discarded.
     */
    private ProviderListAdapter adapter;
    private RecyclerView recyclerView;
    private View emptyListView;
    private View loadingView;
    private View switcherContainerView;
    /**
     * When the layout contains this container, the filters appear inline and onCreateOptionsMenu
     * builds no filter menu.
     */
    private View menuContainerView;
    /**
     * This and the three fields below are looked up again from menuContainerView on every
     * updateFilterControls call; they stay null if the container or any one control is missing.
     */
    private CheckBox inactiveMembersCheckBox;
    private CheckBox hiddenProvidersCheckBox;
    private AppCompatSpinner filterSpinner;
    private TextView filterSpinnerLabel;
    private H2GErrorBannerView h2gErrorBanner;
    /**
     * Loaded in onCreateView, registered in onResume and unregistered in onPause.
     */
    private PETutorialUIModel tutorialModel;
    private String activityTitle;

    /**
     * Creates an instance of the fragment with input arguments.
     * @param patientContext - The patient context.
     * @param isEncounterSpecific - Whether this fragment will show the encounter-specific care team
     *                            or the full patient care team.
     * @param activityTitle title for the screen
     * @return an instance of the fragment.
     */
    @NonNull
    public static ProviderListFragment newInstance(@NonNull final PatientContext patientContext, boolean isEncounterSpecific,
                                                   @NonNull final String activityTitle) {
        // All three keys must be present for onCreate to read any of them, so callers must always
        // go through this factory.
        ProviderListFragment providerListFragment = new ProviderListFragment();
        Bundle args = new Bundle();
        args.putParcelable("com.brivitra.patientengagement.careteam.fragments.ProviderListFragment.KEY_PATIENT_CONTEXT", patientContext);
        args.putBoolean("com.brivitra.patientengagement.careteam.fragments.ProviderListFragment.KEY_IS_ENCOUNTER_SPECIFIC", isEncounterSpecific);
        args.putString("com.brivitra.patientengagement.careteam.fragments.ProviderListFragment.KEY_ACTIVITY_TITLE", activityTitle);
        providerListFragment.setArguments(args);
        return providerListFragment;
    }

    //region Override

    //region Lifecycle
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read only when all three keys are present; otherwise patientContext
        // stays null and onCreateView skips the adapter and background setup.
        if (getArguments() != null
                && getArguments().containsKey("com.brivitra.patientengagement.careteam.fragments.ProviderListFragment.KEY_PATIENT_CONTEXT")
                && getArguments().containsKey("com.brivitra.patientengagement.careteam.fragments.ProviderListFragment.KEY_IS_ENCOUNTER_SPECIFIC")
                && getArguments().containsKey("com.brivitra.patientengagement.careteam.fragments.ProviderListFragment.KEY_ACTIVITY_TITLE")) {
            patientContext = getArguments().getParcelable("com.brivitra.patientengagement.careteam.fragments.ProviderListFragment.KEY_PATIENT_CONTEXT");
            isEncounterSpecific = getArguments().getBoolean("com.brivitra.patientengagement.careteam.fragments.ProviderListFragment.KEY_IS_ENCOUNTER_SPECIFIC");
            activityTitle = getArguments().getString("com.brivitra.patientengagement.careteam.fragments.ProviderListFragment.KEY_ACTIVITY_TITLE");
        }
        // A host is mandatory: without one the fragment fails at creation rather than later, when
        // it tries to set the title or navigate.
        if (findComponentHost() == null) {
            throw new IllegalStateException("ProviderListFragment requires a component host");
        }
        componentHost = findComponentHost();
        setHasOptionsMenu(true);
    }

    /**
     * Builds the overflow filter menu only when no inline container exists, and refreshes it each
     * time onChanged invalidates the options menu.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // A non-null container means onCreateView found inline filter controls, which replace this
        // menu.
        if (menuContainerView != null) {
            return;
        }

        // The menu is inflated only when the item is missing, so repeated invalidations reuse the
        // same items instead of adding duplicates.
        MenuItem filterMenu = menu.findItem(R.id.wp_careteam_providerlist_filter_menu);
        if (filterMenu == null) {
            inflater.inflate(R.menu.wp_careteam_providerlist_filter_menu, menu);
            filterMenu = menu.findItem(R.id.wp_careteam_providerlist_filter_menu);
        }
        // Starts disabled and is enabled only once loaded data offers at least one visible filter.
        updateFilterMenu(filterMenu);
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        UiUtil.applyThemeToMenuItems(getContext(), menu, theme);
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Inflates the screen, resolves the shared views and, when a patient context and a Context
     * exist, creates the adapter and the grid column logic.
     */
    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wp_careteam_providerlist_fragment, container, false);
        loadingView = view.findViewById(R.id.wp_careteam_providerlist_loadingview);
        emptyListView = view.findViewById(R.id.wp_careteam_providerlist_emptylist_textview);
        h2gErrorBanner = view.findViewById(R.id.wp_careteam_h2g_banner);
        switcherContainerView = view.findViewById(R.id.wp_careteam_providerlist_switchercontainerview);
        menuContainerView = view.findViewById(R.id.wp_careteam_providerlist_menucontainerview);
        // On a first creation providersLiveData is still null, so this only caches the controls;
        // when the view is rebuilt with data already loaded, it also reapplies the filter state.
        updateFilterControls();

        h2gErrorBanner.setBannerText(getResources().getString(R.string.wp_careteam_retrieval_error_banner_text));
        h2gErrorBanner.setVisibility(View.GONE);
        // Banner taps and dismissals come back through onSelectedH2GErrorBanner and
        // onDismissH2GErrorBanner.
        h2gErrorBanner.setListener(this);

        if (patientContext != null && getContext() != null) {
            recyclerView = view.findViewById(R.id.wp_careteam_providerlist_recyclerview);
            recyclerView.setHasFixedSize(true);
            final RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // The fragment is passed as the click listener, so item taps reach onClick together
            // with the checkbox clicks.
            adapter = new ProviderListAdapter(patientContext, this, layoutManager, getContext());
            recyclerView.setAdapter(adapter);

            // Attach layout listener to change number of columns for grid view accordingly
            if (layoutManager instanceof GridLayoutManager) {
                final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        // Widths come from the new and old bounds; if they are equal, the costly
                        // inflate and measure below is skipped.
                        final int width = right - left;  // post-layout
                        final int oldWidth = oldRight - oldLeft;  // pre-layout
                        if (width == oldWidth) {
                            return;
                        }

                        // Infer the number of columns based on the layout width
                        // A way to figure out how many item views fit in one row
                        View dummyListItem = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.wp_careteam_providerlist_item, recyclerView, false);
                        // Measuring with UNSPECIFIED specs yields the item's natural width,
                        // unconstrained by the parent.
                        dummyListItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        final int itemWidth = dummyListItem.getMeasuredWidth();
                        final float gridStartMargin = getResources().getDimension(R.dimen.wp_general_margin);
                        final float gridEndMargin = gridStartMargin;
                        // Each item reserves a full margin plus a half margin on both sides; with
                        // a 16 px margin and an 8 px half margin that is (16 + 8) * 2 = 48 px.
                        final float gridHorizontalMarginSpacing = (getResources().getDimension(R.dimen.wp_general_margin) + getResources().getDimension(R.dimen.wp_general_margin_half)) * 2;
                        // Example: width 1080 px, item 300 px, margins 16 px: (1080 - 32) / (300 +
                        // 48) = 1048 / 348 = 3.01, truncated to 3 columns.
                        final int newNumColumns = (int)(((double) width - (gridStartMargin + gridEndMargin)) / ((double) itemWidth + gridHorizontalMarginSpacing));

                        // An item wider than the available width would give 0 or a negative count,
                        // so at least one column is kept.
                        final int gridColumnCount = Math.max(1, newNumColumns);
                        // Spans are reset, and every row rebound, only when the count actually
                        // changes, avoiding a full rebind on each width change.
                        if (gridColumnCount != gridLayoutManager.getSpanCount()) {
                            gridLayoutManager.setSpanCount(gridColumnCount);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            // The organization's branded background color is applied to both the root view and the
            // list; without an organization the layout defaults remain.
            if (patientContext.getOrganization() != null) {
                int bgColor = patientContext.getOrganization().getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR);
                view.setBackgroundColor(bgColor);
                recyclerView.setBackgroundColor(bgColor);
            }
        }

        // attempt to load tutorial
        tutorialModel = PETutorialController.loadTutorialFromJsonRes(getContext(), R.raw.care_team_tutorial, patientContext);

        return view;
    }

    /**
     * Adds the switcher before observing, because the switcher can change isEncounterSpecific and
     * so the team that must be loaded.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Display Switcher fragment
        addSwitcherFragment();

        // Runs even when the switcher has already triggered a load through onSwitchContext; in
        // that case the earlier observer is removed and the data is requested again.
        observeProviders();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title depends on isEncounterSpecific, which may have changed while the screen was
        // away.
        updateTitle();
        setHasOptionsMenu(true);

        // attempt to register tutorial
        PETutorialController.registerTutorial(tutorialModel, this);
    }

    @Override
    public void onPause() {
        // On pause, a local broadcast asks the care team widget to reload, so changes made here,
        // such as provider status updates, reach it.
        super.onPause();

        // attempt to unregister tutorial
        PETutorialController.unregisterTutorial(tutorialModel);

        // Update widget
        if (getContext() != null)
            LocalBroadcastManager.getInstance(getContext()).sendBroadcast(new Intent("epic.mychart.android.library.utilities.CARE_TEAM_WIDGET_NEED_RELOADED"));
    }
    //endregion

    //region Lifecycle Helpers
    private IComponentHost findComponentHost() {
        // A host parent fragment takes precedence over a host activity or context.
        if (getParentFragment() instanceof IComponentHost) {
            return (IComponentHost) getParentFragment();
        } else if (getContext() instanceof IComponentHost) {
            return (IComponentHost) getContext();
        } else {
            return null;
        }
    }

    /**
     * Hides the switcher container unless the patient context is an EncounterContext, the
     * component API is available and it returns a switcher; otherwise it embeds the switcher's
     * fragment.
     */
    private void addSwitcherFragment() {
        if (!(patientContext instanceof EncounterContext)) {
            switcherContainerView.setVisibility(View.GONE);
            return;
        }

        EncounterContext encounterContext = (EncounterContext) patientContext;
        IMyChartNowComponentAPI myChartNowComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI.class);
        if (myChartNowComponentAPI == null) {
            switcherContainerView.setVisibility(View.GONE);
            return;
        }

        IMyChartNowComponentAPI.IMyChartNowSwitcher switcher = myChartNowComponentAPI.getMyChartNowSwitcherFragment(encounterContext, "WB_CARETEAM");
        if (switcher == null) {
            switcherContainerView.setVisibility(View.GONE);
            return;
        }

        // keep isEncounterSpecific in sync with what switcher initially set up
        if ((switcher.getCurrentContext() == IMyChartNowComponentAPI.MyChartNowSwitcherContext.Encounter) != isEncounterSpecific) {
            // onSwitchContext will trigger updating the providers
            onSwitchContext(switcher.getCurrentContext());
        }

        // The child fragment manager ties the switcher to this fragment's lifecycle, and replace
        // keeps a single switcher in the container when the view is rebuilt.
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.wp_careteam_providerlist_switchercontainerview, switcher.getFragment());
        fragmentTransaction.commit();
    }

    /**
     * Does nothing until a patient context, the RecyclerView and a Context all exist; otherwise it
     * installs a new adapter on the current layout manager.
     */
    private void setupAdapter() {
        if (patientContext == null
                || recyclerView == null
                || getContext() == null) {
            return;
        }

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        adapter = new ProviderListAdapter(patientContext, this, layoutManager, getContext());
        recyclerView.setAdapter(adapter);
    }

    /**
     * Puts the screen into a loading state before fetching: the empty view is hidden, the spinner
     * is disabled and dimmed to half opacity, and the checkboxes become INVISIBLE, keeping their
     * space, until updateFilterControls restores them.
     */
    private void observeProviders() {
        if (getActivity() == null || getContext() == null || patientContext == null) {
            return;
        }
        if (emptyListView != null) {
            emptyListView.setVisibility(View.GONE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
        if (menuContainerView != null && filterSpinner != null && filterSpinnerLabel != null) {
            filterSpinner.setEnabled(false);
            filterSpinner.setAlpha(0.5F);
            filterSpinnerLabel.setAlpha(0.5F);
        }
        if (menuContainerView != null && inactiveMembersCheckBox != null) {
            inactiveMembersCheckBox.setVisibility(View.INVISIBLE);
        }
        if (menuContainerView != null && hiddenProvidersCheckBox != null) {
            hiddenProvidersCheckBox.setVisibility(View.INVISIBLE);
        }

        // Scoped to the activity, so the loaded lists outlive this fragment's view and are shared
        // with anything else using that activity's ViewModel.
        viewModel = ViewModelProviders.of(getActivity()).get(CareTeamViewModel.class);

        // Only the current LiveData may feed onChanged; without this, a switch between teams would
        // leave the old source still updating the adapter.
        if (providersLiveData != null) {
            providersLiveData.removeObserver(this);
        }
        // The encounter team is used only when the flag is set and the context really is an
        // EncounterContext; every other case falls back to the whole patient team. Passing this
        // routes failures to onError.
        if (isEncounterSpecific && patientContext instanceof EncounterContext) {
            providersLiveData = viewModel.getEncounterTeam(getContext(), (EncounterContext) patientContext, this);
        } else {
            providersLiveData = viewModel.getPatientTeam(getContext(), patientContext, this);
        }

        // An already-loaded value is applied right away, which clears the loading state without
        // waiting for the observer.
        CareTeamList providers = providersLiveData.getValue();
        if (providers != null) {
            onChanged(providers);
        }
        // Observing with the view lifecycle owner stops delivery when the view is destroyed, so
        // onChanged never touches views that no longer exist.
        providersLiveData.observe(getViewLifecycleOwner(), this);
    }
    //endregion

    private void updateTitle() {
        // Encounter mode shows the title passed in the arguments; patient mode uses the fixed care
        // team title string.
        String title = isEncounterSpecific ? activityTitle : getString(R.string.wp_care_team_activity_title);
        if (componentHost != null) {
            componentHost.setComponentTitle(title);
        } else if (getActivity() != null) {
            getActivity().setTitle(title);
        }
    }

    /**
     * Both methods below return a constant true for this screen.
     */
    @Override
    public boolean launchesH2GContextLocally() {
        return true;
    }

    @Override
    public boolean supportsH2GLaunchContext() { return true; }

    /**
     * Applies a CareTeamList to every part of the screen. It dereferences viewModel and
     * h2gErrorBanner, so it is meant to run after observeProviders has set the view model.
     */
    @Override
    public void onChanged(CareTeamList providers) {
        if (adapter != null) {
            adapter.setCareTeam(providers);
        }
        if (emptyListView != null) {
            // Null data is treated like an empty team and shows the empty view.
            emptyListView.setVisibility((providers == null || !providers.hasAnyItems()) ? View.VISIBLE : View.GONE);
        }
        if (getActivity() != null) {
            // Invalidating reruns onCreateOptionsMenu, and with it updateFilterMenu, against the
            // new values.
            getActivity().invalidateOptionsMenu();
        }
        updateFilterControls();
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }

        // Failed organizations matter only for the full patient team, so the banner never shows in
        // encounter mode.
        if ( viewModel.getFailedOrganizations() != null && viewModel.getFailedOrganizations().size() > 0 && !isEncounterSpecific ){
            h2gErrorBanner.setVisibility(View.VISIBLE);
        }
        else{
            h2gErrorBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Updates the filter controls based on what is currently loaded in the view model.
     * If the menu container view or filtering controls are null don't attempt to use them.
     */
    private void updateFilterControls() {
        // The controls are found again on every call; if any of the four is missing, the method
        // returns before using any of them.
        if (menuContainerView == null || getContext() == null) {
            return;
        }

        filterSpinner = menuContainerView.findViewById(R.id.wp_careteam_filter_spinner);
        filterSpinnerLabel = menuContainerView.findViewById(R.id.wp_careteam_filter_spinner_label);
        inactiveMembersCheckBox = menuContainerView.findViewById(R.id.wp_careteam_inactive_members_checkbox);
        hiddenProvidersCheckBox = menuContainerView.findViewById(R.id.wp_careteam_hidden_providers_checkbox);

        if (filterSpinner == null || filterSpinnerLabel == null || inactiveMembersCheckBox == null || hiddenProvidersCheckBox == null) {
            return;
        }

        // Without loaded data the controls keep the disabled or hidden state that observeProviders
        // set.
        if (providersLiveData == null) {
            return;
        }

        CareTeamList value = providersLiveData.getValue();
        if (value == null) {
            return;
        }

        // show or hide the container based on if anything added inside it
        boolean anyVisible = false;

        // The inactive checkbox is shown only for lists that use selectable items, and it mirrors
        // isExpanded.
        if (value.usesSelectableItems()) {
            // The listener is attached only once, even though this method runs on every onChanged.
            if (!inactiveMembersCheckBox.hasOnClickListeners()) {
                inactiveMembersCheckBox.setOnClickListener(this);
            }
            inactiveMembersCheckBox.setChecked(value.isExpanded());
            inactiveMembersCheckBox.setVisibility(View.VISIBLE);
            inactiveMembersCheckBox.setEnabled(true);
            inactiveMembersCheckBox.setAlpha(1F);
            // In right-to-left resources the checkbox text direction is forced to RTL; otherwise
            // the view's default direction stays.
            if (getContext().getResources().getBoolean(R.bool.wp_is_right_to_left)) {
                inactiveMembersCheckBox.setTextDirection(View.TEXT_DIRECTION_RTL);
            }
            anyVisible = true;
        } else {
            inactiveMembersCheckBox.setVisibility(View.GONE);
        }

        // The hidden-providers checkbox is shown only when hasMandatory is true, and it mirrors
        // isReadOnly.
        if (value.hasMandatory()) {
            if (!hiddenProvidersCheckBox.hasOnClickListeners()) {
                hiddenProvidersCheckBox.setOnClickListener(this);
            }
            hiddenProvidersCheckBox.setChecked(value.isReadOnly());
            hiddenProvidersCheckBox.setVisibility(View.VISIBLE);
            hiddenProvidersCheckBox.setEnabled(true);
            hiddenProvidersCheckBox.setAlpha(1F);
            if (getContext().getResources().getBoolean(R.bool.wp_is_right_to_left)) {
                hiddenProvidersCheckBox.setTextDirection(View.TEXT_DIRECTION_RTL);
            }
            anyVisible = true;
        } else {
            hiddenProvidersCheckBox.setVisibility(View.GONE);
        }

        ArrayList<CareTeamList.SortOption> sortOptions = value.loadSortOptions(getContext());
        if (!sortOptions.isEmpty()) {
            // The spinner labels and sortOptions must stay parallel, so that a spinner position
            // maps to the same option in onItemSelected.
            ArrayAdapter<CharSequence> spinnerAdapter =
                    new ArrayAdapter<>(getContext(), R.layout.wp_careteam_spinner_item, value.getSortLabels(getContext()));
            spinnerAdapter.setDropDownViewResource(R.layout.wp_careteam_spinner_dropdown_item);

            CareTeamList.SortOption selectedOption = value.getSortOption();
            // If the care team item does not have a detailText, remove MRV from the spinner menu
            for (CareTeamList.SortOption option : sortOptions) {
                if (option.getOrder() == R.id.wp_careteam_providerlist_filter_menu_sortby_most_recently_visited_item
                        && !value.hasDetailedItem()) {
                    spinnerAdapter.remove(option.getLabel());
                    sortOptions.remove(option);
                    break;
                }
            }

            // The adapter and listener are attached only while the spinner has no listener; later
            // calls keep the spinner's existing adapter and only update its selection.
            if (filterSpinner.getOnItemSelectedListener() == null) {
                filterSpinner.setAdapter(spinnerAdapter);
                filterSpinner.setOnItemSelectedListener(this);
            }
            // Positions are matched by order within the filtered list. Example: options A,
            // most-recently-visited, C, with that option removed, give A, C, so a selected C lands
            // on position 1.
            for (int i = 0; i < sortOptions.size(); i++) {
                if (sortOptions.get(i).getOrder() == selectedOption.getOrder()) {
                    filterSpinner.setSelection(i);
                }
            }
            filterSpinner.setVisibility(View.VISIBLE);
            filterSpinner.setEnabled(true);
            filterSpinner.setAlpha(1F);
            filterSpinnerLabel.setAlpha(1F);
            menuContainerView.findViewById(R.id.wp_careteam_filter_spinner_label).setVisibility(View.VISIBLE);
            anyVisible = true;
        } else {
            filterSpinner.setVisibility(View.GONE);
            menuContainerView.findViewById(R.id.wp_careteam_filter_spinner_label).setVisibility(View.GONE);
        }

        // The whole container is hidden when neither checkbox nor the spinner is shown.
        if (!anyVisible) {
            menuContainerView.setVisibility(View.GONE);
        } else {
            menuContainerView.setVisibility(View.VISIBLE);
        }

        updateAccessibility();
    }

    /**
     * Updates the accessibility of the getMenuContainerContent controls. */
    private void updateAccessibility() {
        // Every control is needed, because both checkbox and spinner descriptions are rewritten.
        if (menuContainerView == null || getContext() == null || filterSpinner == null || filterSpinnerLabel == null || inactiveMembersCheckBox == null || hiddenProvidersCheckBox == null) {
            return;
        }

        // The delegate reports the checkbox as not checkable and instead puts its checked state
        // into the spoken description. Building that text while the node info is made keeps it
        // current after toggles.
        ViewCompat.setAccessibilityDelegate(inactiveMembersCheckBox, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                info.setCheckable(false);
                String checked = getContext().getResources().getString(inactiveMembersCheckBox.isChecked() ? R.string.wp_care_team_checkbox_checked_accessibility : R.string.wp_care_team_checkbox_not_checked_accessibility);
                info.setContentDescription(getContext().getResources().getString(R.string.wp_care_team_sorting_filter_inactive_changed_accessibility, checked));
            }
        });

        // The same description is set on the view itself, matching the state at this call.
        String checked = getContext().getResources().getString(inactiveMembersCheckBox.isChecked() ? R.string.wp_care_team_checkbox_checked_accessibility : R.string.wp_care_team_checkbox_not_checked_accessibility);
        inactiveMembersCheckBox.setContentDescription(getContext().getResources().getString(R.string.wp_care_team_sorting_filter_inactive_changed_accessibility, checked));

        // The spinner is described as the sort-by label followed by the label currently selected.
        String spinnerAccessibilityText = getContext().getResources().getString(R.string.wp_care_team_sorting_sort_by_label) + " " + filterSpinner.getSelectedItem();
        filterSpinner.setContentDescription(spinnerAccessibilityText);
    }

    /**
     * Updates the filter options menu based on what is currently loaded in the view model.
     */
    private void updateFilterMenu(MenuItem filterMenu) {
        if (filterMenu == null) {
            return;
        }
        // Disabling first leaves the menu unusable whenever there is no data, because every early
        // return below keeps it that way.
        filterMenu.setEnabled(false);

        if (providersLiveData == null) {
            return;
        }

        CareTeamList value = providersLiveData.getValue();
        if (value == null) {
            return;
        }

        if (providersLiveData != null) {
            Menu subMenu = filterMenu.getSubMenu();

            // enable the menu only if anything inside it is visible
            boolean anyVisible = false;

            // The visibility and checked rules match the inline checkboxes in
            // updateFilterControls.
            MenuItem showInactiveItem = subMenu.findItem(R.id.wp_careteam_providerlist_filter_menu_showinactive_item);
            if (value.usesSelectableItems()) {
                showInactiveItem.setVisible(true);
                showInactiveItem.setChecked(value.isExpanded());
                anyVisible = true;
            } else {
                showInactiveItem.setVisible(false);
            }

            MenuItem showHiddenItem = subMenu.findItem(R.id.wp_careteam_providerlist_filter_menu_showhidden_item);
            if (value.hasMandatory()) {
                showHiddenItem.setVisible(true);
                showHiddenItem.setChecked(value.isReadOnly());
                anyVisible = true;
            } else {
                showHiddenItem.setVisible(false);
            }

            ArrayList<CareTeamList.SortOption> sortOptions = null;
            if (getContext() != null) {
                sortOptions = value.loadSortOptions(getContext());
            }

            MenuItem sortByItem = subMenu.findItem(R.id.wp_careteam_providerlist_filter_menu_sortby_item);
            // The sort-by item is recolored with the subtle text color over its whole title, so it
            // reads as a heading over the options below it.
            SpannableString sortByTitle = new SpannableString(sortByItem.getTitle().toString());
            sortByTitle.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.wp_SubtleTextColor)), 0, sortByTitle.length(), 0);
            sortByItem.setTitle(sortByTitle);
            // The menu is reused across invalidations, so options added by the previous call are
            // cleared before they are added again.
            subMenu.removeGroup(R.id.wp_careteam_providerlist_filter_menu_sortby_group);

            if (sortOptions != null && !sortOptions.isEmpty()) {
                sortByItem.setVisible(true);
                CareTeamList.SortOption selectedOption = value.getSortOption();
                // The most-recently-visited option is skipped when no item has detail text, and
                // every other sort option is added to the menu.
                for (CareTeamList.SortOption option : sortOptions) {
                    if (option.getOrder() == R.id.wp_careteam_providerlist_filter_menu_sortby_most_recently_visited_item
                            && !value.hasDetailedItem()) {
                        continue;
                    }
                    // Each option's item ID is its order value, which is how onOptionsItemSelected
                    // recognizes sort choices.
                    MenuItem optionItem = subMenu.add(R.id.wp_careteam_providerlist_filter_menu_sortby_group, option.getOrder(), 0, option.getLabel());
                    if (option.getOrder() == selectedOption.getOrder()) {
                        optionItem.setChecked(true);
                    }
                }
                // An exclusive checkable group makes the sort options behave as radio items, with
                // only one checked.
                subMenu.setGroupCheckable(R.id.wp_careteam_providerlist_filter_menu_sortby_group, true, true);
                anyVisible = true;
            } else {
                sortByItem.setVisible(false);
            }

            filterMenu.setEnabled(anyVisible);
        }
    }

    /**
     * Acts only when the checkbox state differs from isExpanded. A fresh adapter is installed
     * before the flag changes, and onChanged then fills it.
     */
    private void onInactiveMembersToggled(CheckBox checkBox) {
        if (providersLiveData == null) {
            return;
        }

        CareTeamList value = providersLiveData.getValue();
        if (value == null || getContext() ==  null) {
            return;
        }
        if (value.isExpanded() != checkBox.isChecked()) {
            setupAdapter();
            value.setExpanded(checkBox.isChecked());
            onChanged(value);
        }
    }

    /**
     * The checkbox description is reset to its visible text; the list changes only when the state
     * differs from isReadOnly.
     */
    private void onHiddenProvidersToggled(CheckBox checkBox) {
        if (providersLiveData == null) {
            return;
        }

        CareTeamList value = providersLiveData.getValue();
        if (value == null || getContext() ==  null) {
            return;
        }
        checkBox.setContentDescription(checkBox.getText());
        if (value.isReadOnly() != checkBox.isChecked()) {
            value.setReadOnly(checkBox.isChecked());

            // onChanged runs synchronously between the two visibility changes around it.
            if (loadingView != null) {
                loadingView.setVisibility(View.VISIBLE);
                onChanged(value);
                loadingView.setVisibility(View.GONE);
            } else {
                onChanged(value);
            }
        }
    }
    //endregion Override

    @Override
    public void onError(WebServiceFailedException failException) {
        // A failed load shows the empty view and ends the loading state. The host may handle the
        // failure first; the generic toast appears only when there is no host, or the host
        // declines, and a Context exists.
        if (emptyListView != null) {
            emptyListView.setVisibility(View.VISIBLE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        if ((componentHost == null || !componentHost.handleWebServiceTaskFailed(failException)) && getContext() != null) {
            Toast.makeText(getContext(), R.string.wp_generic_servererror, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSwitchContext(IMyChartNowComponentAPI.MyChartNowSwitcherContext context) {
        // A reload happens only on a real change of mode: new adapter, new title, then observing
        // the other team.
        boolean isEncounter = context == IMyChartNowComponentAPI.MyChartNowSwitcherContext.Encounter;

        if (isEncounter != isEncounterSpecific) {
            isEncounterSpecific = isEncounter;
            setupAdapter();
            updateTitle();
            observeProviders();
        }

        // The banner is always hidden in encounter mode; in patient mode it is shown when failures
        // exist and otherwise left as it was.
        if (isEncounterSpecific) {
            h2gErrorBanner.setVisibility(View.GONE);
        } else if (viewModel.getFailedOrganizations() != null && viewModel.getFailedOrganizations().size() > 0) {
            h2gErrorBanner.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View clickedView) {

        // Deal with Filtering Checkboxes independently
        if (clickedView.getId() == R.id.wp_careteam_inactive_members_checkbox) {
            onInactiveMembersToggled((CheckBox) clickedView);
            return;
        } else if (clickedView.getId() == R.id.wp_careteam_hidden_providers_checkbox) {
            onHiddenProvidersToggled((CheckBox) clickedView);
            return;
        }

        // Do not perform any transition if the recycler view, the adapter or the component host is null
        if (recyclerView == null || adapter == null || componentHost == null) {
            return;
        }

        // The child's layout position indexes the adapter's item list; positions at or beyond its
        // size are ignored.
        int position = recyclerView.getChildLayoutPosition(clickedView);
        List<Object> list = adapter.getItems();
        if (position >= list.size()) {
            return;
        }
        Object item = list.get(position);
        // Only CareTeamEntry items open anything; other list objects do nothing on tap.
        if (!(item instanceof CareTeamEntry)) {
            return;
        }

        CareTeamEntry itemInfo = (CareTeamEntry) item;

        // In an encounter context, a SortableProvider opens a bio screen as a drill-down.
        // ProviderDetails supplies a full ProviderBio, while other providers pass only the ID, the
        // name and the featured flag.
        if (itemInfo instanceof SortableProvider && patientContext instanceof EncounterContext) {
            final SortableProvider provider = (SortableProvider) itemInfo;
            Fragment bioFragment;
            if (itemInfo instanceof ProviderDetails) {
                bioFragment = ProviderBioFragment.newInstance((EncounterContext) patientContext, new ProviderBio((ProviderDetails) provider), provider.isFeatured());
            }
            else {
                bioFragment = ProviderBioFragment.newInstance((EncounterContext) patientContext, provider.getProviderID(), provider.getName(), provider.isFeatured());
            }
            componentHost.launchComponentFragment(bioFragment, NavigationType.DRILLDOWN);
            return;
        }

        // Otherwise a CareTeamProvider opens the detail dialog, told whether the team has
        // mandatory entries.
        if (itemInfo instanceof CareTeamProvider && patientContext != null && getFragmentManager() != null) {

            boolean hasMandatoryCareTeam = false;
            if (providersLiveData != null && providersLiveData.getValue() != null) {
                hasMandatoryCareTeam = providersLiveData.getValue().hasMandatory();
            }

            final OutpatientProviderDetailFragment detailFragment = OutpatientProviderDetailFragment.newInstance(patientContext, (CareTeamProvider) itemInfo, hasMandatoryCareTeam, componentHost);
            // This fragment implements OutpatientProviderDetailListener, whose methods are
            // onDetailUpdated and onDetailUpdateFailed below.
            detailFragment.setTargetFragment(ProviderListFragment.this, 0);
            detailFragment.show(getFragmentManager(), "com.brivitra.patientengagement.careteam.fragments.ProviderListFragment#providerDetailFragment");
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Spinner position i indexes the option list filtered exactly as in updateFilterControls;
        // any difference in filtering would select the wrong option.
        if (providersLiveData == null || getContext() == null) {
            return;
        }

        CareTeamList value = providersLiveData.getValue();
        if (value == null) {
            return;
        }

        // The spinner's position i indexes this list, filtered the same way as the spinner. It is
        // only checked against its size.
        ArrayList<CareTeamList.SortOption> sortOptions = value.loadSortOptions(getContext());
        for (CareTeamList.SortOption option : sortOptions) {
            if (option.getOrder() == R.id.wp_careteam_providerlist_filter_menu_sortby_most_recently_visited_item
                    && !value.hasDetailedItem()) {
                sortOptions.remove(option);
                break;
            }
        }
        // just check spinner is within range of choices
        if (i < sortOptions.size()) {
            CareTeamList.SortOption sortOption = sortOptions.get(i);
            // updateFilterControls calls setSelection with the current option, which can fire this
            // listener again; this comparison turns that into a no-op instead of a refresh loop.
            if (value.getSortOption().getOrder() != sortOption.getOrder()) {
                value.setSortOption(sortOption);
                onChanged(value);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu events are reported as consumed even when no data is loaded.
        if (providersLiveData == null) {
            return true;
        }

        CareTeamList value = providersLiveData.getValue();
        if (value == null || getContext() == null) {
            return true;
        }

        if (item.getItemId() == R.id.wp_careteam_providerlist_filter_menu_showinactive_item) {
            // The checked state is flipped here by hand, because options menu items do not toggle
            // themselves.
            item.setChecked(!item.isChecked());
            if (value.isExpanded() != item.isChecked()) {
                value.setExpanded(item.isChecked());
                if (getView() != null) {
                    // The new state is announced, because the menu closes and gives no other
                    // spoken feedback.
                    getView().announceForAccessibility(getString(R.string.wp_care_team_sorting_filter_inactive_changed_accessibility,
                            getString(item.isChecked() ? R.string.wp_care_team_checkbox_checked_accessibility : R.string.wp_care_team_checkbox_not_checked_accessibility)));
                }
                // Only the inactive toggle rebuilds the adapter; the hidden toggle below just
                // reapplies the list.
                setupAdapter();
                onChanged(value);
            }
            return true;
        } else if (item.getItemId() == R.id.wp_careteam_providerlist_filter_menu_showhidden_item) {
            item.setChecked(!item.isChecked());
            if (value.isReadOnly() != item.isChecked()) {
                value.setReadOnly(item.isChecked());

                if (getView() != null) {
                    getView().announceForAccessibility(getString(R.string.wp_care_team_sorting_filter_hidden_changed_accessibility,
                            getString(item.isChecked() ? R.string.wp_care_team_checkbox_checked_accessibility : R.string.wp_care_team_checkbox_not_checked_accessibility)));
                }
                onChanged(value);
            }
            return true;
        }

        // Sort items were added with their order as the item ID, so a matching ID selects that
        // option.
        for (CareTeamList.SortOption sortOption : value.loadSortOptions(getContext())) {
            if (item.getItemId() == sortOption.getOrder()) {
                item.setChecked(true);
                if (value.getSortOption().getOrder() != sortOption.getOrder()) {
                    value.setSortOption(sortOption);
                    if (getView() != null) {
                        getView().announceForAccessibility(getString(R.string.wp_care_team_sorting_sort_by_change_confirmation_accessibility, sortOption.getLabel()));
                    }
                    onChanged(value);
                }
                return true;
            }
        }

        // IDs that are not filter or sort items go to the default handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     Shows the popup listing the organizations whose care team could not be retrieved.
     */
    @Override
    public void onSelectedH2GErrorBanner() {
        // Builds the popup from the view model's failed organizations with the retrieval error
        // title, and shows it only when a fragment manager is available.
        DialogFragment h2gErrorPopup = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.HappyTogetherOrgPopup, IH2GOrgPopupComponentAPI.class).getH2gErrorPopup(viewModel.getFailedOrganizations(), getString(R.string.wp_careteam_retrieval_error_popup_title));
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager != null) {
            h2gErrorPopup.show(fragmentManager, "h2g_popup");
        }
    }

    @Override
    public void onDismissH2GErrorBanner() {
        // Dismissal hides the banner only until onChanged or onSwitchContext next decides to show
        // it.
        h2gErrorBanner.setVisibility(View.GONE);
    }

    @Override
    public void onDetailUpdated() {
        if (providersLiveData == null) {
            return;
        }

        CareTeamList value = providersLiveData.getValue();
        if (value == null) {
            return;
        }

        // Called after the detail dialog reports a saved change: the list refreshes itself, the
        // screen reapplies it, and a success toast follows.
        value.refresh(); // forces our care team list to do a refresh
        onChanged(value);
        Toast.makeText(getContext(), R.string.wp_care_team_success_update_provider_status, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDetailUpdateFailed() {
        // The error toast needs a Context, so none is shown after the fragment is detached.
        if (getContext() != null) {
            ToastUtil.makeErrorText(getContext(), R.string.wp_care_team_error_update_provider_status, Toast.LENGTH_SHORT).show();
        }
    }
}
