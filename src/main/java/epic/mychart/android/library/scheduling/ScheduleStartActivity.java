/*
 * Drives the first step of scheduling a visit: the patient picks a reason for the visit and a
 * provider at a location, then moves on to look for open times. Data arrives in a chain of
 * background requests: scheduling information with its reasons, then visit types for the chosen
 * reason, then providers, centers and departments. Each result is stored in the shared
 * ScheduleData before the next step runs, and refreshReasonSection and refreshProviderSection
 * redraw the screen from it. Choices are kept in saved fields and in PreferenceStore, so an
 * earlier reason and provider are picked again where they still apply. The same activity also
 * handles the completion intent and routes back to the screen that started scheduling.
 */
package epic.mychart.android.library.scheduling;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.api.interfaces.IWPProvider;
import epic.mychart.android.library.appointments.AppointmentsFragment;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customadapters.SectionedListAdapter;
import epic.mychart.android.library.customadapters.SingleChoiceAdapter;
import epic.mychart.android.library.customobjects.Category;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.customviews.CustomButton;
import epic.mychart.android.library.customviews.ProviderImageView;
import epic.mychart.android.library.general.CustomStrings;
import epic.mychart.android.library.images.ProviderPhotoFeature;
import epic.mychart.android.library.sharedmodel.Department;
import epic.mychart.android.library.sharedmodel.Provider;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.PreferenceStore;
import epic.mychart.android.library.utilities.ThrowingProcessor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.TreeMap;

public class ScheduleStartActivity extends TitledMyChartActivity {
	/**
	 * Bundle keys used by saveState and applyState; the action and extra strings tell a start
	 * intent apart from a completion intent in processIntent.
	 */
	private static final String _KEY_IS_BUTTON_ENABLED = "is_button_enabled";
	private static final String _KEY_REASON = "reason_for_visit_index";
	private static final String _KEY_SER = "ser_id";
	private static final String _KEY_LOC = "center_id";
	private static final String _ACTION_START = "epic.mychart.android.library.scheduling.library.ACTION_START";
	private static final String EXTRA_ORIGIN = "epic.mychart.android.library.scheduling.library.EXTRA_ORIGIN";
	private static final String _ACTION_COMPLETE = "epic.mychart.android.library.scheduling.library.ACTION_COMPLETE";
	private static final String EXTRA_CSN = "epic.mychart.android.library.scheduling.library.EXTRA_CSN";

	/**
	 * Holds the fetched server data and the current provider choice in one object, so it can be
	 * handed over as retained state and adopted again whole.
	 */
	private class ScheduleData {
		SchedulingOptions providers; // Fetched providers for the selected reason
		SchedulingLogic visitTypes; // Fetched visit type for the selected reason
		VisitReasonsParser information;
		public Provider selectedProvider;
		public final ArrayList<Category> reasons = new ArrayList<>();

		/**
		 * True only once reasons, visit types and providers are all loaded and at least one reason
		 * exists; hasContent depends on this to decide whether loadContent can redraw from memory.
		 */
		public boolean isComplete() {
			return providers != null && visitTypes != null && information != null && reasons.size() > 0;
		}
	}

	public static Intent createStartIntent(Context context, Origin origin) {
		return createStartIntent(context, origin, null);
	}

	/**
	 * The provider argument is not put into the intent; only the start action and the origin are.
	 */
	public static Intent createStartIntent(Context context, Origin origin, IWPProvider provider) {
		Intent intent = new Intent(context, ScheduleStartActivity.class);
		intent.setAction(_ACTION_START);
		intent.putExtra(EXTRA_ORIGIN, origin);
		return intent;
	}

	/**
	 * Builds the intent that processIntent treats as the end of scheduling, carrying the new
	 * visit's CSN and where the flow began.
	 */
	public static Intent createCompleteIntent(Context context, String csn, Origin origin) {
		Intent intent = new Intent(context, ScheduleStartActivity.class);
		intent.setAction(_ACTION_COMPLETE);
		intent.putExtra(EXTRA_CSN, csn);
		intent.putExtra(EXTRA_ORIGIN, origin);
		return intent;
	}

	/**
	 * Where the flow began; processIntent uses it to pick the screen to return to when scheduling
	 * completes.
	 */
	public enum Origin {
		APPOINTMENTS_ACTIVITY,
		MAIN_ACTIVITY,
		MESSAGE_BODY,
		LIBRARY
	}

	private ListView locationList;
	private AlertDialog locationDialog, reasonDialog;
	private TextView reasonValue, locationProviderValue, locationSubtitle;
	private CustomButton findTimesButton;
	private ProviderImageView providerImage;
	private View providerImageLoading, reasonLoading, locationContainer;
	private final TreeMap<Category, ArrayList<Provider>> providersByCategory = new TreeMap<>(new CategoryComparator());
	/**
	 * Replaced by the retained object in matchesRetainedState when one is offered, so fetched data
	 * outlives the activity instance.
	 */
	private ScheduleData state = new ScheduleData();
	private SectionedListAdapter locationAdapter;
	/**
	 * reasonLoaded and providersLoaded gate the two pickers; buttonEnabled is the flag that
	 * onFindAvailableTimes checks before moving on.
	 */
	private boolean reasonLoaded, providersLoaded, buttonEnabled;
	private Origin origin;
	/* BEGIN SAVED FIELDS */
	private String selectedProviderId = "", selectedCenterId = "";
	/**
	 * -1 means no reason chosen yet; refreshReasonSection then falls back to the stored reason or
	 * to the first one.
	 */
	private int selectedReasonIndex = -1;
	/* END SAVED FIELDS */

	@Override
	protected Object getRetainedState() {
		return state;
	}

	@Override
	protected boolean matchesRetainedState(Object state) {
		// Adopts any retained ScheduleData and still returns false.
		if (state != null) this.state = (ScheduleData) state;
		return false;
	}

	@Override
	protected boolean hasContent() {
		return state != null && state.isComplete();
	}

	@Override
	protected boolean needsRefresh() {
		return false;
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.wp_sch_schedule_start;
	}

	@Override
	protected void prepareViews() {
		setTitle(BaseFeatureType.SCHEDULE_APPOINTMENT.getName(this));
		TextView header = findViewById(R.id.ScheduleStart_Header);
		header.setText(CustomStrings.getString(this, CustomStrings.StringType.SCHEDULE_HEADER));
		reasonValue = findViewById(R.id.ScheduleStart_ReasonForVisitValue);
		locationProviderValue = findViewById(R.id.ScheduleStart_LocationProviderValue);
		locationSubtitle = findViewById(R.id.ScheduleStart_LocationProviderLocation);
		findTimesButton = findViewById(R.id.ScheduleStart_FindAvailableTimes);
		// Routes the button through onFindAvailableTimes, which checks buttonEnabled itself and
		// shows a message when it is false.
		findTimesButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onFindAvailableTimes(view);
			}
		});
		reasonLoading = findViewById(R.id.ScheduleStart_ReasonForVisitLoading);
		providerImage = findViewById(R.id.ScheduleStart_LocationProviderImage);
		providerImageLoading = findViewById(R.id.ScheduleStart_LocationProviderImageLoading);
		locationContainer = findViewById(R.id.ScheduleStart_LocationProviderContainer);

		// Set the loading states and show we're loading
		reasonValue.setText(R.string.wp_loadingdialog_general);
		// Shown until refreshReasonSection writes the chosen reason and hides the spinner.
		reasonLoading.setVisibility(View.VISIBLE);

		{
			// Branding
			IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
			// Branding is optional; without a theme the layout keeps its default colours.
			if (theme != null) {
				findViewById(R.id.ScheduleStart_Content).setBackgroundColor(theme.getBrandedColor(this, IPETheme.BrandedColor.BACKGROUND_COLOR));
				TextView reasonHeader = findViewById(R.id.ScheduleStart_ReasonForVisitHeader);
				reasonHeader.setTextColor(theme.getBrandedColor(this, IPETheme.BrandedColor.HEADER_TEXT_COLOR));
				TextView locationHeader = findViewById(R.id.ScheduleStart_LocationProviderHeader);
				locationHeader.setTextColor(theme.getBrandedColor(this, IPETheme.BrandedColor.HEADER_TEXT_COLOR));
				header.setBackgroundColor(theme.getBrandedColor(this, IPETheme.BrandedColor.WARNING_BACKGROUND_COLOR));
			}
			// End branding
		}
		// Starts the provider section in its loading look, with the button disabled and the
		// provider picker blocked.
		showLoadingState();
	}

	@Override
	protected void applyState(Bundle savedBundle) {
		// Restore state once requests return
		buttonEnabled = savedBundle.getBoolean(_KEY_IS_BUTTON_ENABLED);
		// Only the ids and index come back from the bundle; the matching objects are found again
		// once the requests finish.
		selectedReasonIndex = savedBundle.getInt(_KEY_REASON);
		selectedProviderId = savedBundle.getString(_KEY_SER);
		selectedCenterId = savedBundle.getString(_KEY_LOC);
	}

	@Override
	protected void loadContent() {
		// Reason section comes from above (already loaded)
		refreshReasonSection();
		refreshProviderSection(); // Restores any location selection we've previously made
	}

	@Override
	protected void showEmptyState() {
		// Fetches scheduling information only when none is held; otherwise it reuses the reasons
		// and moves on to visit types.
		if (state.information == null) { // Fetch the information
			CustomAsyncTask task = new CustomAsyncTask<>(this, new ThrowingProcessor<VisitReasonsParser>() {
				@Override
				public void processValue(VisitReasonsParser information) {
					state.information = information;
					// Cleared before refilling, so a repeated fetch replaces the list and never
					// duplicates reasons.
					state.reasons.clear();
					state.reasons.addAll(state.information.getReasons().getItems());
					// A refresh is forced here because the reason list is new, so any visit types
					// held earlier may not match it.
					if (refreshReasonSection()) loadVisitTypesFor(true);
				}
				@Override
				public void processSession(ServiceResponse response) {
					handleServiceError(response, true);
				}
			});
			// No dialog is shown, because the reason row already shows its own loading text and
			// spinner.
			task.setShowDialog(false);
			task.setNamespace(CustomAsyncTask.Namespace.MyChart_2011_Service);
			task.requestObject("scheduling/information", null, VisitReasonsParser.class, "SchedulingInformation");
		} else if (refreshReasonSection()) loadVisitTypes();
	}

	@Override
	protected void saveState(Bundle bundle) {
		bundle.putBoolean(_KEY_IS_BUTTON_ENABLED, buttonEnabled);
		bundle.putInt(_KEY_REASON, selectedReasonIndex);
		bundle.putString(_KEY_SER, selectedProviderId);
		bundle.putString(_KEY_LOC, selectedCenterId);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		processIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		processIntent(intent);
	}

	/**
	 * Load providers & visit types
	 */
	private void loadVisitTypes() {
		loadVisitTypesFor(false);
	}

	protected void loadVisitTypesFor(final boolean refresh) {
		// Fetches visit types only when a reason is chosen and either none are held or a refresh
		// is asked for; otherwise it goes straight to the provider step.
		if (selectedReasonIndex >= 0 && (state.visitTypes == null || refresh)) {
			showLoadingState();
			CustomAsyncTask task = new CustomAsyncTask<>(this, new ThrowingProcessor<SchedulingLogic>() {
				@Override
				public void processValue(SchedulingLogic visitTypes) {
					state.visitTypes = visitTypes;
					// The refresh flag is passed on, so a new reason also refetches providers
					// rather than reusing those of the old reason.
					loadProvidersForReason(refresh);
				}
				@Override
				public void processSession(ServiceResponse response) {
					handleServiceError(response, false);
				}
			});
			task.setNamespace(CustomAsyncTask.Namespace.MyChart_2011_Service);
			task.setShowDialog(false); // We already have the loading values
			task.requestObject("scheduling/visitTypes",
					new String[]{state.information.getReasons().getItems().get(selectedReasonIndex).getIdText()},
					SchedulingLogic.class, "VisitTypeInformation");
		} else loadProviders();
	}

	private void loadProviders() {
		loadProvidersForReason(false);
	}

	protected void loadProvidersForReason(final boolean refresh) {
		// With no reason there is nothing to look up, so the provider section just shows that
		// scheduling is not possible.
		if (selectedReasonIndex < 0) {
			refreshProviderSection();
		} else if (state.visitTypes == null || !state.visitTypes.getVisitType().isCanSchedule()) {
			providerImageLoading.setVisibility(View.GONE); // Ensure this is off anytime this is called to hide the image
			showMessage(R.string.wp_locationandprovider_cannotscheduleforreason);
		} else {
			// Providers already held are reused unless a refresh is asked for, which happens when
			// the reason changes.
			if (state.providers == null || refresh) { // If we've previously loaded the providers, don't do it again
				showLoadingState();
				CustomAsyncTask task2 = new CustomAsyncTask<>(this, new ThrowingProcessor<SchedulingOptions>() {
					@Override
					public void processValue(SchedulingOptions sp) {
						state.providers = sp;
						refreshProviderSection();
					}
					@Override
					public void processSession(ServiceResponse response) {
						handleServiceError(response, false);
					}
				});
				task2.setNamespace(CustomAsyncTask.Namespace.MyChart_2011_Service);
				task2.setShowDialog(false); // We already have the loading values
				task2.requestObject("scheduling/providers",
						new String[]{state.information.getReasons().getItems().get(selectedReasonIndex).getIdText()},
						SchedulingOptions.class, "SchedulingProvidersInformation");
			} else refreshProviderSection();
		}
	}

	protected boolean refreshReasonSection() {
		// Setup the reasons information
		if (!state.information.isAllowed() || state.reasons.size() == 0) {
			showWarning(R.string.wp_reasonforvisit_empty);
			return false;
		} else {
			if (selectedReasonIndex < 0) { // Either there was no restored state or there was no previous value
				// The stored reason is matched by its id text, not by position, so it still works
				// if the list order changes.
				String prevReasonValue = PreferenceStore.getString(PreferenceStore.buildSessionKey() + "Preference_Scheduling_Reason", "");
				if (prevReasonValue.length() > 0) { // We previously had a reason
					Category temp = new Category();
					temp.setIdText(prevReasonValue);
					// indexOf returns -1 when the stored reason is no longer offered, which leads
					// to the fallback below.
					selectedReasonIndex = state.reasons.indexOf(temp);
				}
				// Falls back to the first reason, so a non-empty list always ends with a valid
				// index.
				if (selectedReasonIndex < 0) selectedReasonIndex = 0;
			}
			String reasonPreview = state.reasons.get(selectedReasonIndex).toString();
			reasonValue.setText(reasonPreview);
			reasonLoading.setVisibility(View.GONE);
			reasonLoaded = true;
			return true;
		}
	}

	protected void refreshProviderSection() {
		providerImageLoading.setVisibility(View.GONE); // Ensure this is off anytime this is called to hide the image
		// No provider list, or an empty one, makes the row show it cannot schedule and stop taking
		// taps.
		if (state.providers == null || state.providers.getProviders().getItems().size() == 0) { // We can't schedule for this reason type
			locationProviderValue.setText(R.string.wp_locationandprovider_cannotscheduleforreason);
			locationSubtitle.setText("");
			locationContainer.setFocusable(false);
			locationContainer.setClickable(false);
		} else {
			// restoreSelection also sets providersLoaded, which lets the provider picker open.
			restoreSelection();
			locationContainer.setFocusable(true);
			locationContainer.setClickable(true);
		}
	}

	private void updateButtonEnabled(boolean enabled) {
		// setPseudoEnabled changes only the look; the real gate is the buttonEnabled flag.
		buttonEnabled = enabled;
		findTimesButton.setPseudoEnabled(enabled);
	}

	/**
	 * Dialogs
	 */
	@SuppressLint("InflateParams")
	public void onReasonForVisit(View view) {
		// Ignored until refreshReasonSection has set reasonLoaded.
		if (reasonLoaded) {
			// Built once and reused; the checked row is set from selectedReasonIndex when it is
			// built.
			if (reasonDialog == null) { // Create the dialog
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setInverseBackgroundForced(true);
				builder.setTitle(R.string.wp_reasonforvisit_title);
				reasonDialog = builder.create();

				View layout = reasonDialog.getLayoutInflater().inflate(R.layout.wp_sch_reason_for_visit, null);
				((TextView) layout.findViewById(R.id.ReasonForVisit_Instructions)).setText(
						CustomStrings.getString(this, CustomStrings.StringType.SCHEDULE_REASON_FOR_VISIT_NOTE));
				SingleChoiceAdapter reasonAdapter = new SingleChoiceAdapter<Category>(this, state.reasons);
				ListView reasonsList = layout.findViewById(R.id.ReasonForVisit_Reasons);
				reasonsList.setAdapter(reasonAdapter);
				reasonsList.setItemChecked(selectedReasonIndex, true);
				reasonsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
						// Choosing a new reason drops the provider dialog and reloads visit types
						// and providers; showLoadingState in that path clears the chosen provider.
						if (position != selectedReasonIndex) { // Save the new value and disable any previous status
							locationDialog = null;
							selectedReasonIndex = position;
							if (refreshReasonSection()) loadVisitTypesFor(true);
						}
						// When the same reason is picked again the provider is kept, so the button
						// comes back on.
						if (state.selectedProvider != null) updateButtonEnabled(true);
						reasonDialog.dismiss();
					}
				});
				reasonDialog.setView(layout);
				reasonDialog.setOwnerActivity(this);
			}
			reasonDialog.show();
		}
	}

	/**
	 * Picks a provider when none is held, first from the one stored for this reason and then from
	 * the defaults, and updates the provider row to match.
	 */
	private void restoreSelection() {
		// Check if we need to restore a selected provider
		if (state.selectedProvider == null) {
			// Grab the saved selection
			String prevProviderValue = PreferenceStore.getString(PreferenceStore.buildSessionKey()
					+ selectedReasonIndex + "^" + "Preference_Scheduling_Provider", "");
			// The stored value has the form written by savePreferences, center then '|' then
			// provider then '^'; for example "C1|P9^" yields center C1 and provider P9.
			if (prevProviderValue.length() > 0) {
				// Attempt using the previous selection and check if we have a provider that is available
				selectedCenterId = prevProviderValue.substring(0, prevProviderValue.indexOf("|"));
				selectedProviderId = prevProviderValue.substring(prevProviderValue.indexOf("|") + 1, prevProviderValue.indexOf("^"));
				// Both parts must be present for the stored choice to be checked against the
				// current provider list.
				if (selectedProviderId.length() > 0 && selectedCenterId.length() > 0) {
					ArrayList<Provider> availableProviders = findAvailableProviders();
					if (availableProviders != null && availableProviders.size() > 0) state.selectedProvider = availableProviders.get(0);
				}
			}
			// If we don't have a provider yet, attempt to find one
			if (state.selectedProvider == null) {
				// Ids are cleared so findAvailableProviders takes its primary care path and
				// chooses a center from that provider's departments.
				selectedProviderId = "";
				selectedCenterId = "";
				ArrayList<Provider> availableProviders = findAvailableProviders();
				if (availableProviders != null && availableProviders.size() > 0) state.selectedProvider = availableProviders.get(0);
			}
		} // End restoring primary provider

		// Verify we still have a provider
		if (state.selectedProvider != null) {
			locationProviderValue.setText(state.selectedProvider.getName());
			// The subtitle shows the name of the center whose id matches selectedCenterId.
			for (Category category : state.providers.getCenters().getItems()) {
				if (selectedCenterId.equals(category.getIdText())) {
					locationSubtitle.setText(category.getName());
				}
			}
			showProviderImage(state.selectedProvider, providerImage, providerImageLoading);
			// The button is turned on only when both a provider and a reason are chosen.
			if (selectedReasonIndex >= 0) updateButtonEnabled(true);
		} else {
			selectedProviderId = "";
			selectedCenterId = "";
			providerImageLoading.setVisibility(View.GONE);
			providerImage.setVisibility(View.GONE);
			locationProviderValue.setText(R.string.wp_locationandprovider_selectprovider);
			locationSubtitle.setText("");
			updateButtonEnabled(false);
		}
		// Set in both branches, so the picker can open even when no provider could be found.
		providersLoaded = true;
	}

	@SuppressWarnings("unchecked")
	@SuppressLint("InflateParams")
	public void onProviderLocation(View view) {
		if (providersLoaded) {
			// Get the selected index
			int selectionIndex = computeProviderPosition(providersByCategory);

			// The dialog is built once per reason; changing the reason sets it to null so it is
			// built again.
			if (locationDialog == null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				View v = getLayoutInflater().inflate(R.layout.wp_sch_location_and_provider, null);
				builder.setInverseBackgroundForced(true);

				locationAdapter = new SectionedListAdapter(this);
				locationList = v.findViewById(R.id.LocationAndProvider_List);
				locationList.setAdapter(locationAdapter);
				locationList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						state.selectedProvider = (Provider) locationAdapter.getItem(position);
						selectedProviderId = state.selectedProvider.getId();
						// Each section counts as one header row plus its providers. With sections
						// A of 2 and B of 3, position 5 gives 3 after A, which is not past 5, then
						// 7 after B, which is, so B's center is chosen.
						int treeCount = 0;
						for (Category category : providersByCategory.keySet()) {
							treeCount += providersByCategory.get(category).size() + 1;
							if (treeCount > position) {
								selectedCenterId = category.getIdText();
								break;
							}
						}
						refreshProviderSection();
						locationDialog.dismiss();
					}
				});

				builder.setView(v);
				locationDialog = builder.create();
			}

			// Sections are rebuilt on every open from providersByCategory, which
			// computeProviderPosition has just refilled.
			locationAdapter.clearSections();
			for (Category category : providersByCategory.keySet()) {
				locationAdapter.addSection(category.getName(),
						new ProviderListAdapter(this, providersByCategory.get(category)));
			}
			locationAdapter.notifyDataSetChanged();
			locationDialog.show();
			// -1 means the current choice is not in the list, so no row is checked and the list
			// scrolls to the top.
			if (selectionIndex >= 0) {
				locationList.setItemChecked(selectionIndex, true);
				locationList.setSelectionFromTop(selectionIndex, 80);
			} else {
				locationList.clearChoices();
				locationList.setSelectionFromTop(0, 0);
			}
		}
	}

	/**
	 * Utility Methods
	 */
	private int computeProviderPosition(TreeMap<Category, ArrayList<Provider>> treeSection) {
		// providersByCategory is emptied and filled again on every call, so it always matches the
		// current state.providers.
		treeSection.clear();
		ArrayList<Department> departments = state.providers.getDepartments().getItems();
		HashMap<String, Category> categoriesById = new HashMap<>();

		// Centers are added first and providers placed into them second; findSelectedIndex then
		// sorts each section and drops empty ones.
		populateCategories(categoriesById, treeSection);
		matchProvidersToCategories(departments, categoriesById, treeSection);
		
		return findSelectedIndex(treeSection);
	}

	/**
	 * Every center gets an empty list, keyed in the TreeMap by CategoryComparator order, plus an
	 * id lookup used when placing providers.
	 */
	private void populateCategories(HashMap<String, Category> categoriesById, TreeMap<Category, ArrayList<Provider>> treeSection) {
		for (Category category : state.providers.getCenters().getItems()) {
			treeSection.put(category, new ArrayList<Provider>());
			categoriesById.put(category.getIdText(), category);
		}
	}

	private void matchProvidersToCategories(ArrayList<Department> departments,
	                                        HashMap<String, Category> categoriesById,
	                                        TreeMap<Category, ArrayList<Provider>> treeSection) {
		for (Provider provider : state.providers.getProviders().getItems()) {
			for (String departmentId : provider.getDepartmentIds()) {
				// A Department built from the id is used as the search key, so the lookup matches
				// on whatever Department.equals compares.
				int index = departments.indexOf(new Department(departmentId));
				if (index >= 0) {
					ArrayList<Provider> tempList =
							treeSection.get(categoriesById.get(departments.get(index).getCategory().getIdText()));
					// A provider is added once per center even when it works in several
					// departments of that center; a provider in more than one center shows up in
					// each section.
					if (tempList != null && !tempList.contains(provider)) tempList.add(provider);
				}
			}
		}
	}

	/**
	 * With a provider id set, returns that provider if it has a department in the chosen center,
	 * or in one common center when no center is set. With no id, it looks for a single primary
	 * care provider. Returns null when the choice is unclear, and fills selectedCenterId and
	 * selectedProviderId as a side effect.
	 */
	private ArrayList<Provider> findAvailableProviders() {
		ArrayList<Department> tempDepartments = new ArrayList<>();
		ArrayList<Provider> tempProviders = new ArrayList<>(1);

		// Both flags are read once at the start and do not change when the ids are filled in later
		// in the loop.
		boolean emptyProvider = StringUtils.isNullOrWhiteSpace(selectedProviderId);
		boolean emptyCenter = StringUtils.isNullOrWhiteSpace(selectedCenterId);
		Category centerCategory = null;

		for (Provider p : state.providers.getProviders().getItems()) {
			// A primary care provider counts as a default only while no provider id was given.
			boolean defaultProvider = emptyProvider && p.isPcp();
			boolean selectedProvider = !defaultProvider && selectedProviderId.equals(p.getId());
			if (defaultProvider || selectedProvider) {
				// Invalidate once a default provider has already been picked
				if (emptyProvider && !StringUtils.isNullOrWhiteSpace(selectedProviderId)) {
					// A second default match after one was already taken clears both ids and
					// returns null, so no default is picked.
					selectedCenterId = "";
					selectedProviderId = "";
					return null;
				}

				// Get all appropriate departments for the current provider
				for (Department dept : state.providers.getDepartments().getItems()) {
					if (p.getDepartmentIds().indexOf(dept.getId()) >= 0) {
						Category c = dept.getCategory();
						if (emptyCenter) {
							// With no center given, all matching departments must sit in one
							// center; the first that differs clears the ids and returns null.
							if (centerCategory != null && !centerCategory.equals(c)) { // Providers sets are inconsistent
								selectedCenterId = "";
								selectedProviderId = "";
								return null;
							}
							centerCategory = c;
							selectedCenterId = centerCategory.getIdText();
							tempDepartments.add(dept);
						} else if (c.getIdText().equals(selectedCenterId)) tempDepartments.add(dept);
					}
				}
				// An explicit provider ends the search at its first match, even if that provider
				// has no department in the center.
				if (!emptyProvider) {
					if (tempDepartments.size() > 0) tempProviders.add(p);
					return tempProviders; // Provider selected, - we only need this provider
				} else if (tempDepartments.size() > 0) {
					selectedProviderId = p.getId();
					tempProviders.add(p);
				}
			}
		}
		// Holds at most one provider, and may be empty when nothing matched.
		return tempProviders;
	}

	/**
	 * Returns the list row of the chosen provider using the same header-plus-rows counting as the
	 * click handler, or -1. With A having 2 and B having 3, the second provider in B gives 3 + 2 =
	 * 5.
	 */
	private int findSelectedIndex(TreeMap<Category, ArrayList<Provider>> treeSection) {
		boolean found = false;
		int index = 0;
		ArrayList<Category> emptyCategories = new ArrayList<>();

		for (Category category : treeSection.keySet()) {
			// Empty centers are removed only after the loop, because changing a TreeMap while
			// iterating its keys would throw.
			if (treeSection.get(category).size() == 0) { // Collect empty categories for removal
				emptyCategories.add(category);
			} else {
				Collections.sort(treeSection.get(category));
				if (selectedCenterId.equals(category.getIdText())) {
					int innerIndex = 0;
					for (Provider provider : treeSection.get(category)) {
						innerIndex++;
						if (selectedProviderId.equals(provider.getId())) {
							index += innerIndex;
							found = true;
							break;
						}
					}
				}
				// Once the provider is found, later sections no longer add to the index.
				if (!found) index += treeSection.get(category).size() + 1;
			}
		}

		for (Category category : emptyCategories) treeSection.remove(category);

		// The removed empty sections were never counted, so the index matches the sections the
		// adapter gets.
		return found ? index : -1;
	}


	/**
	 * Intent handling
	 */
	private void processIntent(Intent intent) {
		origin = (Origin) intent.getSerializableExtra(EXTRA_ORIGIN);
		// A missing origin is treated as coming from the main screen.
		if (origin == null) origin = Origin.MAIN_ACTIVITY;

		String action = intent.getAction();
		if (action == null) return;

		// Only the completion action routes away and finishes; a start intent just records the
		// origin.
		if (action.equals(_ACTION_COMPLETE)) {
			switch (origin) {
				case APPOINTMENTS_ACTIVITY:
					if (!AppointmentsFragment.canShowAppointments()) break;
					Intent appIntent = AppointmentsFragment.createIntentWithDetails(this,
							intent.getStringExtra(EXTRA_CSN), null);
					if (appIntent == null) break;
					appIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(appIntent);
					break;

				case MAIN_ACTIVITY:
					Intent i = MyChartManager.getMainActivityIntentInternal(this);
					i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(i);
					break;

				// Library callers get RESULT_OK; a MESSAGE_BODY origin has no case and simply
				// finishes.
				case LIBRARY:
					setResult(Activity.RESULT_OK);
					break;
			}
			// Runs for every completion, including when the appointments screen cannot be shown or
			// no intent comes back for it.
			finish();
		}
	}

	public void onFindAvailableTimes(View view) {
		// Saves the choices first, so the same reason and provider are preselected next time.
		if (buttonEnabled) {
			savePreferences();
			// Maps the provider id to only those of its department ids whose center matches the
			// chosen center.
			HashMap<String, ArrayList<String>> departments = new HashMap<>(1);
			departments.put(state.selectedProvider.getId(),
					new ArrayList<String>(state.selectedProvider.getDepartmentIds().size()));
			ArrayList<Department> staticDepartments = state.providers.getDepartments().getItems();
			for (String id : state.selectedProvider.getDepartmentIds()) {
				Department department = staticDepartments.get(staticDepartments.indexOf(new Department(id)));
				if (selectedCenterId.equals(department.getCategory().getIdText())) {
					departments.get(state.selectedProvider.getId()).add(id);
				}
			}
			// The visit type's allowed date range, the reason's numeric id, the provider and the
			// origin go with the request for open slots.
			Intent slotsIntent = SlotsViewActivity.createIntent(this, departments, state.visitTypes.getVisitType().getAllowedStartDate(), state.visitTypes.getVisitType().getAllowedEndDate(), state.information.getReasons().getItems().get(selectedReasonIndex).getNumericId(), state.selectedProvider, origin);
			slotsIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			startActivity(slotsIntent);
		} else showMessage(R.string.wp_locationandprovider_selectprovider);
	}

	/**
	 * Clears the chosen provider and sets providersLoaded to false, so the picker stays closed and
	 * the button off until a new provider list is drawn.
	 */
	private void showLoadingState() {
		state.selectedProvider = null;
		locationProviderValue.setText(R.string.wp_loadingdialog_general);
		locationSubtitle.setText("");
		providerImageLoading.setVisibility(View.VISIBLE);
		providerImage.setVisibility(View.GONE);
		providersLoaded = false;
		updateButtonEnabled(false);
	}

	/**
	 * The provider is stored under a key that includes the reason index, so each reason remembers
	 * its own provider and center.
	 */
	private void savePreferences() {
		Category reason = state.reasons.get(selectedReasonIndex);
		PreferenceStore.putString(PreferenceStore.buildSessionKey()
				+ "Preference_Scheduling_Reason", reason.getIdText());
		// Written as center, '|', provider id, '^', which is the form restoreSelection parses.
		String reasonSessionPreferenceKey = PreferenceStore.buildSessionKey() + selectedReasonIndex + "^";
		String providerId = state.selectedProvider.getId();
		PreferenceStore.putString(reasonSessionPreferenceKey + "Preference_Scheduling_Provider", selectedCenterId + "|" + providerId + "^");
	}

	/**
	 * The loading spinner is hidden in every case, and the photo is shown only when the provider
	 * photo feature is enabled.
	 */
	private void showProviderImage(Provider p, ProviderImageView physicianImage, View loadingImage) {
		loadingImage.setVisibility(View.GONE);
		if (ProviderPhotoFeature.isEnabled()) {
			physicianImage.setVisibility(View.VISIBLE);
			physicianImage.loadImage(p, p.getName());
		} else physicianImage.setVisibility(View.GONE);
	}
}
