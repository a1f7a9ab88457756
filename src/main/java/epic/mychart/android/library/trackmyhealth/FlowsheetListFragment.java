package epic.mychart.android.library.trackmyhealth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.fragments.BaseFragment;
import epic.mychart.android.library.googlefit.AllowedRowInformation;
import epic.mychart.android.library.googlefit.GoogleFitHelper;
import epic.mychart.android.library.googlefit.GoogleFitInfo;
import epic.mychart.android.library.googlefit.GoogleFitLinksActivity;
import epic.mychart.android.library.googlefit.GoogleFitSyncScheduler;
import epic.mychart.android.library.googlefit.LinkedDevice;
import epic.mychart.android.library.utilities.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This class shows a list of flowsheets for the current patient.
 */
public class FlowsheetListFragment extends BaseFragment {
    /**
     * The listener stays null unless the host activity implements FlowsheetActionListener. Paths
     * that call it assume it is set.
     */
    private FlowsheetActionListener listener;
    private View loadingView;
    private RecyclerView recyclerView;
    private TextView emptyView;
    private CoreButton manageButton;

    private final List<Flowsheet> activeFlowsheets = new ArrayList<>();
    private final List<Flowsheet> completedFlowsheets = new ArrayList<>();

    // Google Fit properties
    private GoogleFitInfo googleFitInfo;
    /**
     * These maps are only added to and never cleared, so entries from earlier runs remain.
     */
    private final HashMap<Integer, String> rowNames = new HashMap<>();
    private final HashMap<Integer, Integer> rowValueTypes = new HashMap<>();
    private GoogleFitSyncScheduler googleFitManager;
    private boolean relinkRequested;

    public FlowsheetListFragment() {
        // Required empty public constructor
    }

    /**
     * Checks to see if there are any Google Fit-compatible rows linked for the logged-in user.
     *
     * @return True if there are one more more rows linked.
     */
    private boolean collectGoogleFitRows() {
        // Uses a set so a data key shared by several flowsheets or rows is counted once.
        Set<Integer> acceptedRows = new HashSet<>();
        for (Flowsheet flowsheet : activeFlowsheets) {
            for (FlowsheetRow row : flowsheet.getRows()) {
                int dataKey = row.getDataKey();
                FlowsheetDataType dataType = FlowsheetDataType.toDataType(dataKey);
                // hasAllowedRowType reads googleFitInfo, so googleFitInfo must be set before this
                // runs.
                if (hasAllowedRowType(dataType) && dataType.isGoogleFitRow()) {
                    acceptedRows.add(dataKey);

                    // Add the row's name to our local map
                    String rowName = row.getName();
                    if (FlowsheetUtil.isBloodPressure(dataKey)) {
                        // Blood pressure components are shown under the single blood pressure name
                        rowName = getString(R.string.wp_flowsheet_blood_pressure);
                    }

                    rowNames.put(dataKey, rowName);
                    rowValueTypes.put(dataKey, row.getDecimalPlaces());
                }
            }
        }

        if (acceptedRows.isEmpty()) {
            return false;
        }

        // Add the accepted rows to the list of allowed IDs
        int[] allowedIds = new int[acceptedRows.size()];
        int index = 0;
        for (Integer id : acceptedRows) {
            allowedIds[index++] = id;
        }
        // Replaces the allowed row ids with only the rows found on active flowsheets.
        googleFitInfo.setAllowedRowIds(allowedIds);

        return true;
    }

    /**
     * Prompts the user if there are new rows whose data, if available, can be synced to Google Fit.
     */
    private void promptNewRowsSync() {
        FlowsheetUtil.promptSyncNewRows(getContext(), googleFitManager, googleFitInfo, rowNames, new RefreshCallback() {
            @Override
            public void onDecline() {
                // DO NOTHING; SHOULD BE EXECUTED ON NO BEHAVIOR
            }

            @Override
            public void onAccept() {
                // ON YES BEHAVIOR SHOULD ALWAYS BE TO LAUNCH THE LINKS SCREEN
                openGoogleFitLinks(true);
            }
        });
    }

    /**
     * Configures the manage connections button and shows it below the list.
     */
    private void updateManageButton() {
        // The button is hidden while it is reconfigured and shown again at the end. The bottom
        // padding keeps the last list item from sitting under the button.
        manageButton.setVisibility(View.GONE);
        manageButton.setText(FlowsheetUtil.getGoogleFitConnectTitle(googleFitManager, googleFitInfo));
        recyclerView.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.wp_room_for_bottom_button));
        manageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // relinkRequested is read when the button is clicked, not when the listener is
                // set.
                openGoogleFitLinks(relinkRequested);
            }
        });
        manageButton.setRecyclerView(recyclerView);
        manageButton.setVisibility(View.VISIBLE);
    }

    /**
     * Requests the current state of the Google Fit connection for the logged in user and updates the UI to match.
     *
     * @param openLinkActivity Pass true in order to open the Google Fit links screen after state has been established,
     *                         or pass false to just update the state of the list screen.
     */
    private void checkGoogleFitConnection(boolean openLinkActivity) {
        if (GoogleFitHelper.isGoogleFitEnabled()) {
            GoogleFitHelper.fetchExternalInfo(googleFitManager.getLinkedId(), new GoogleFitConnectionCallback(this, openLinkActivity));
        }
        else if(openLinkActivity) {
            // The Google Fit feature is disabled; hand off to the listener without Google Fit information
            listener.onGoogleFitLinkRequested(activeFlowsheets.get(0), null, null, null, null, relinkRequested);
        }
        else {
            // Update the UI
            loadingView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Updates the UI to show the state of the connection and optionally opens the Google Fit links screen.
     *
     * @param viewGoogleFitLinks Pass true to open the Google Fit links screen, or pass false to update the UI to
     *                           show the current Google Fit state.
     */
    private void showConnectionState(boolean viewGoogleFitLinks) {
        if (viewGoogleFitLinks) {
            listener.onGoogleFitLinkRequested(activeFlowsheets.get(0), googleFitInfo, rowNames, rowValueTypes, getAllowedRowNames(), relinkRequested);
        }
        else {
            loadingView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            updateManageButton();
            // The new-rows prompt and the relink launch can both happen in one call, and both rely
            // on googleFitInfo already being set.
            promptNewRowsSync();
            if (relinkRequested) {
                openGoogleFitLinks(true);
            }
        }
    }

    /**
     * Builds a map of the IDs of the rows that can be synced to their names.
     *
     * @return The map of rows that can be synced, by ID.
     */
    private HashMap<Integer, String> getAllowedRowNames() {
        HashMap<Integer, String> allowed = new HashMap<>();
        for (AllowedRowInformation info : googleFitInfo.getAllowedRows()) {
            String name = info.getName();
            if (!StringUtils.isNullOrWhiteSpace(name)) {
                // Rows with a blank name are left out of the allowed map.
                allowed.put(info.getDataType().getValue(), name);
            }
        }

        return allowed;
    }

    public static FlowsheetListFragment newInstance() {
        return new FlowsheetListFragment();
    }

    FlowsheetActionListener getListener() {
        return listener;
    }

    View getLoadingView() {
        return loadingView;
    }

    RecyclerView getRecyclerView() {
        return recyclerView;
    }

    List<Flowsheet> getActiveFlowsheets() {
        return activeFlowsheets;
    }

    GoogleFitInfo getGoogleFitInfo() {
        return googleFitInfo;
    }

    void setGoogleFitInfo(GoogleFitInfo googleFitInfo) {
        this.googleFitInfo = googleFitInfo;
    }

    GoogleFitSyncScheduler getGoogleFitManager() {
        return googleFitManager;
    }

    boolean isRelinkRequested() {
        return relinkRequested;
    }

    void setRelinkRequested(boolean relinkRequested) {
        this.relinkRequested = relinkRequested;
    }

    boolean hasGoogleFitRows() {
        return collectGoogleFitRows();
    }

    void refreshConnectionState(boolean viewGoogleFitLinks) {
        showConnectionState(viewGoogleFitLinks);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 1 matches the code used in openGoogleFitLinks.
            case 1 :
                if (googleFitInfo == null) {
                    break;
                }

                if (resultCode == Activity.RESULT_OK) {
                    // Update the local representation of the Google Fit information
                    ArrayList<LinkedDevice> updatedLinks = data.getParcelableArrayListExtra("epic.mychart.android.library.googlefit.GoogleFitLinksFragment#KEY_OTHER_CONNECTIONS");
                    if (updatedLinks != null) {
                        // A null array indicates that the connections list has not changed
                        googleFitInfo.setLinkedDevices(updatedLinks);
                    }

                    int statusCode = data.getIntExtra("epic.mychart.android.library.googlefit.GoogleFitLinksFragment#KEY_CONNECTION_STATUS", 0);
                    // A positive status both connects and enables upload. A negative status
                    // disables both. Zero leaves them unchanged.
                    if (statusCode != 0) {
                        // A non-zero value indicates that the connection status changed
                        googleFitInfo.getConnectionStatus().setConnected(statusCode > 0);
                        googleFitInfo.getConnectionStatus().setUploadEnabled(statusCode > 0);
                    }

                    updateManageButton();

                    if (data.getBooleanExtra("epic.mychart.android.library.googlefit.GoogleFitLinksFragment#KEY_RELOAD_READINGS", false)) {
                        // Clearing the cached readings makes later lookups fetch them again.
                        Session.clearFlowsheetData();
                    }
                }
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host listens for flowsheet events then register it as a listener
        if (context instanceof FlowsheetActionListener) {
            listener = (FlowsheetActionListener)context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        googleFitManager = new GoogleFitSyncScheduler(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.wp_tmh_flowsheet_list_fragment, container, false);
        loadingView = v.findViewById(R.id.wp_flowsheet_list_Loading);
        recyclerView = v.findViewById(R.id.wp_general_fragment_container);
        emptyView = v.findViewById(R.id.wp_flowsheet_list_empty);
        manageButton = v.findViewById(R.id.wp_manage_connections);

        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null) {
            v.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        }
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        FlowsheetRequests.getFlowsheets(new FlowsheetRequests.FlowsheetsCallback() {
            @Override
            public void onSuccess(List<Flowsheet> flowsheets) {
                // Group the flowsheets together by active and completed
                activeFlowsheets.clear();
                completedFlowsheets.clear();
                for (Flowsheet flowsheet : flowsheets) {
                    if (flowsheet.isActive()) {
                        activeFlowsheets.add(flowsheet);
                    }
                    else {
                        completedFlowsheets.add(flowsheet);
                    }
                }

                // Set up the display based on the number of flowsheets that are shown.
                boolean launchViewPagerImmediately = false;
                // A single active flowsheet with no completed ones opens directly through the
                // listener, so no adapter is built. That requires a listener.
                if (activeFlowsheets.size() == 1 && completedFlowsheets.isEmpty() && listener != null) {
                    launchViewPagerImmediately = true;
                } else {
                    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                    recyclerView.setAdapter(buildAdapter());
                }

                // Request the current Google Fit connection status for the user
                checkGoogleFitConnection(launchViewPagerImmediately);
            }

            @Override
            public void onEmpty() {
                loadingView.setVisibility(View.GONE);
                emptyView.setText(R.string.wp_flowsheet_list_empty);
                emptyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(ServiceResponse response) {
                loadingView.setVisibility(View.GONE);
                onWebServiceTaskFailed(response, true);
            }
        });
    }

    private boolean hasAllowedRowType(FlowsheetDataType dataKey) {
        for (AllowedRowInformation info : googleFitInfo.getAllowedRows()) {
            if (info.getDataType() == dataKey) {
                return true;
            }
        }

        return false;
    }

    /**
     * Starts the Google Fit links activity.
     * @param openCopy The flag passed on to the links activity.
     */
    private void openGoogleFitLinks(boolean openCopy) {
        Intent intent = GoogleFitLinksActivity.createIntent(getContext(), googleFitInfo,
                rowNames,
                rowValueTypes,
                getAllowedRowNames(), openCopy);
        startActivityForResult(intent, 1);
    }

    /**
     * Builds the adapter for the recycler view.
     * @return The adapter that will manage the recycler view.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> buildAdapter() {
        // Section headers are shown only when there are both active and completed flowsheets
        boolean hasSections = !activeFlowsheets.isEmpty() && !completedFlowsheets.isEmpty();
        // Create the object model to represent all the items in the list
        List<Flowsheet> dataObjects = new ArrayList<>();
        if (hasSections)
        {
            dataObjects.add(new FlowsheetSectionHeader(getString(R.string.wp_flowsheet_active)));
        }
        dataObjects.addAll(activeFlowsheets);
        if (!completedFlowsheets.isEmpty())
        {
            if (hasSections)
            {
                dataObjects.add(new FlowsheetSectionHeader(getString(R.string.wp_flowsheet_completed)));
            }
            dataObjects.addAll(completedFlowsheets);
        }

        // Create the adapter to interact with the list
        return new FlowsheetListAdapter(dataObjects);
    }

    /**
     * This listener can ask the main flowsheets activity to do certain actions in response to events from this screen.
     */
    public interface FlowsheetActionListener {
        /**
         * Indicates that the user has requested to view the Google Fit link screen for the specified flowsheet.
         *
         * @param flowsheet The flowsheet for which Google Fit linkage has been requested.
         * @param info The currently available information about the Google Fit environment.
         * @param rowNames A collection of the data dictionary key of each flowsheet row to the row's name.
         * @param rowValueTypes A collection of the data dictionary key of each flowsheet row to the row's value type value.
         * @param allowedRowNames A collection of rows that can be synced to Google Fit, mapping each row's data dictionary
         *                        key to its name.
         * @param relinkRequested True if the user agreed to relink.
         */
        public void onGoogleFitLinkRequested(Flowsheet flowsheet, GoogleFitInfo info,
                                             HashMap<Integer, String> rowNames,
                                             HashMap<Integer, Integer> rowValueTypes,
                                             HashMap<Integer, String> allowedRowNames, boolean relinkRequested);
    }
}
