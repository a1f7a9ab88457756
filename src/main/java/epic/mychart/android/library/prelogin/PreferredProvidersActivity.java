/*
 * Keeps an ordered, saved list of preferred server entries and lets the user pick one for login,
 * add entries through a separate list screen, remove them, or reorder them in an edit mode. The
 * base activity's hooks drive loading: prepareViews builds the adapter over the shared
 * preferredServers list, showEmptyState reads the saved org IDs and resolves them through the
 * phonebook cache, and loadContent binds the list. Adds, deletions and leaving edit mode call
 * persistAndSetResult, which saves the list and sets a cancelled result. Picking an entry stores
 * its org ID, returns it in an OK result and finishes. Local broadcasts about preference changes
 * add or remove the custom entry, or flag a phonebook reload.
 */
package epic.mychart.android.library.prelogin;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewParent;
import android.widget.AdapterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.MenuItemCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.authentication.login.activities.LoginActivity;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.PreLoginMyChartActivity;
import epic.mychart.android.library.custominterfaces.ItemListener;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.customobjects.ResultList;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.prelogin.phonebook.PhonebookCache;
import epic.mychart.android.library.utilities.PreferenceStore;
import epic.mychart.android.library.utilities.ThisDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * An activity that lists the user's preferred providers and handles add/remove/select of preferred providers.
 */
public class PreferredProvidersActivity extends PreLoginMyChartActivity implements ItemListener
{
    /**
     * Bundle keys used only by saveState and applyState.
     */
    private static final String savedStatePreferredList = "PreferredProvidersActivity#preferredList";
    private static final String savedStateIsFirstLoad = "PreferredProvidersActivity#isFirstLoad";
    /**
     * Intent extra key written by makeIntent and read by hasAutoAddExtra.
     */
    private static final String autoAdd = "epic.mychart.android.library.prelogin.PreferredProvidersActivity.AutoAdd";
    
    private BroadcastReceiver preferencesReceiver;
    private View loadingView;
    /**
     * Set by the preferences broadcast and consumed in onActivityResult for request code 0, where
     * it clears the list and reloads.
     */
    private boolean phonebookChanged;
    private ReorderableOrganizationListView organizationListView;

    /**
     * The same list instance is handed to the adapter in prepareViews, so changing it and then
     * calling notifyDataSetChanged updates the rows. applyState therefore clears and refills it
     * rather than replacing it.
     */
    @NonNull private final ArrayList<WebServer> preferredServers = new ArrayList<>();
    private WebServerListAdapter2 providerAdapter;
    private MenuItem editMenuItem;
    /**
     * Row scrolled to the top in loadContent; addOrSelectServer sets it to the matching or newly
     * added row.
     */
    private int selectionIndex = 0;
    /**
     * Source row for a drag; -1 until isSelectable records a row, then used by onItemRemoved as
     * the move origin.
     */
    private int checkedPosition = -1;
    private boolean editMode = false;
    /**
     * Lets showEmptyState open the list screen automatically only on the first load; saved across
     * recreation.
     */
    private boolean firstLoad = true;
    
    // The list of Strings is expected to hold org IDs
    private void loadServersForOrgIds(@NonNull List<String> orgIds) {
        // onResult carries an isFromCache flag; the guard below skips a cached result once the
        // list has entries, while a non-cached result is still merged, with contains checks
        // keeping duplicates out.
        PhonebookCache.loadServers(this, new PhonebookCache.PhonebookCallback()
        {
            
            @Override
            public void onResult(ResultList<WebServer> servers, boolean isFromCache)
            {
                // Cached results are ignored once the list has already been filled.
                if (getPreferredServers().size() != 0 && isFromCache) {
                    return;
                }
                // Preserve the order of the saved preferred server orgIds.
                WebServer[] sortedWebServers = new WebServer[orgIds.size()];
                for (WebServer webserver : servers.getItems()) {
                    int index = orgIds.indexOf(webserver.getOrgId());
                    if (index >= 0) {
                        sortedWebServers[index] = webserver;
                    }
                }

                // The special entry is added before the saved ones, so on an empty list it becomes
                // the first row; contains relies on WebServer equality.
                if (MyChartManager.isEpicSubmittedApp())
                {
                    // Epic submitted apps start with a generic preselected server.
                    WebServer genericServer = WebServer.createEpicSubmittedServer(PreferredProvidersActivity.this);
                    if (!getPreferredServers().contains(genericServer)) {
                        getPreferredServers().add(genericServer);
                    }
                }
                else if (!MyChartManager.isBrandedApp() && WebServer.getCustomServerType() == WebServer.CustomServerType.CUSTOM_SERVER_WEBSERVER)
                {
                    // Add the pre-selected custom web server
                    WebServer customServer = WebServer.createCustomServer(PreferredProvidersActivity.this, "Custom Server", "Username", "Password");
                    if (!getPreferredServers().contains(customServer)) {
                        getPreferredServers().add(customServer);
                    }
                }
                
                // Append the sorted existing servers.
                for (int i = 0, len = sortedWebServers.length; i < len; i++) {
                    WebServer webserver = sortedWebServers[i];
                    if (webserver != null && !getPreferredServers().contains(webserver)) {
                        getPreferredServers().add(webserver);
                    }
                }

                // loadContent also saves, so the list written back holds only org IDs that matched
                // a returned server.
                loadContent();
            }
            
            @Override
            public void onError(ServiceResponse error)
            {
                // On failure the list stays as it was and the base activity's server error display
                // is used.
                showServerError(error);
            }
        });
    }

    ArrayList<WebServer> getPreferredServers() {
        return preferredServers;
    }

    /**
     * Saves the current order and sets a cancelled result; a later selectServer replaces it with
     * RESULT_OK.
     */
    private void persistAndSetResult() {
        WebServerStore.saveServerList(preferredServers);
        setResult(RESULT_CANCELED, new Intent(this, LoginActivity.class));
    }

    /**
     * Returns false when there is no intent or the extra is absent.
     */
    private boolean hasAutoAddExtra() {
        Intent i = getIntent();
        if (i != null && i.hasExtra(autoAdd)) {
            return i.getBooleanExtra(autoAdd, false);
        }

        return false;
    }

    /**
     * Determines whether this is a branded app whose custom server type is not the phonebook.
     * In that mode the user is not offered a list of organizations to edit or choose from.
     * @return True: Custom web server mode is enabled. False: The user may operate on an organization selection list.
     */
    public static boolean isCustomWebServerMode() {
        return MyChartManager.isBrandedApp()
                && WebServer.getCustomServerType() != WebServer.CustomServerType.CUSTOM_SERVER_PHONEBOOK;
    }

    /**
     * Out-of-range positions are ignored, for example the footer row, whose position equals the
     * list size.
     */
    private void removeServerAt(int i) {
        if (i >= 0 && i < getPreferredServers().size()) {
            deleteServer(getPreferredServers().get(i));
        }
    }

    /**
     * Per-org data is cleared before the entry leaves the list: remembered user, session and user
     * data for its org ID. The restricted token is removed by type, but only when it belongs to
     * this org. Then the list is saved, the rows refresh, and the stored preferred org ID is
     * cleared if it was this one.
     */
    private void deleteServer(WebServer server) {
        if (server == null) {
            return;
        }

        server.deleteRememberUserSetting();
        ThisDevice.clearSessionFor(this, server.getOrgId());
        ThisDevice.clearUserData(this, server.getOrgId());

        IAuthenticationComponentAPI component = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Authentication, IAuthenticationComponentAPI.class);
        if (component != null) {
            if (component.hasRestrictedAccessToken(IAuthenticationComponentAPI.RestrictedAccessTokenType.PreloginCovidStatus, server.getOrgId())) {
                component.removeRestrictedAccessTokenFromDevice(IAuthenticationComponentAPI.RestrictedAccessTokenType.PreloginCovidStatus);
            }
        }

        getPreferredServers().remove(server);

        persistAndSetResult();

        providerAdapter.notifyDataSetChanged();

        if (PreferenceStore.getString("PrefOrgId", "").equals(server.getOrgId())) {
            PreferenceStore.putString("PrefOrgId", "");
        }
    }

    /**
     * Called by the base activity and at the end of each phonebook result, so it must work when
     * run more than once.
     */
    @SuppressLint("NewApi")
    @Override
    protected void loadContent() {
        organizationListView.setEditMode(editMode);
        organizationListView.setAdapter(providerAdapter);
        // Footer clicks also come here; onServerItemClick treats positions at or past the adapter
        // count as the add row.
        organizationListView.setOnItemClickListener((adapter, view, position, id) -> onServerItemClick(adapter, view, position, id));
        loadingView.setVisibility(View.GONE);
        organizationListView.setOnDragListener(this);
        // Restores the scroll so selectionIndex sits 10 pixels below the top.
        organizationListView.setSelectionFromTop(selectionIndex, 10);

        // Saving here writes back the order that was just resolved.
        persistAndSetResult();
    }
    
    /**
     * Cases: no saved IDs on the first load opens the list screen and loads nothing; with saved
     * IDs and the AutoAdd extra true on the first load, the list screen opens while the saved
     * servers still load behind it; otherwise the servers just load.
     */
    @Override
    protected void showEmptyState() {
        // On the first load with no saved org IDs, open the organization list
        List<String> orgIds = WebServerStore.loadServerOrgIds();
        if (orgIds.isEmpty() && firstLoad) {
            firstLoad = false;
            openServerListActivity();
        } else {
            if (hasAutoAddExtra() && firstLoad) {
                openServerListActivity();
            }

            firstLoad = false;
            loadServersForOrgIds(orgIds);
        }
    }

    @Override
    protected boolean needsRefresh() {
        return false;
    }

    @Override
    protected boolean hasContent() {
        return !getPreferredServers().isEmpty();
    }

    @Override
    protected Object getRetainedState() {
        return null;
    }
    
    @Override
    protected int getPreferencesRequestCode() {
        return 0;
    }
    
    @Override
    protected void prepareViews() {
        // The footer is added on every call, but the adapter is created only once and reused
        // afterwards.
        organizationListView = (ReorderableOrganizationListView)findViewById(R.id.PreferredProviders_List);
        loadingView = findViewById(R.id.PreferredProviders_Loading);
        View addOrgView = getLayoutInflater().inflate(R.layout.wp_add_organization_list_item, null, false);
        // The footer is selectable, so taps on it reach the click listener.
        organizationListView.addFooterView(addOrgView, null, true);
        if (providerAdapter == null) {
            providerAdapter = new WebServerListAdapter2(this, getPreferredServers(), false);
        }
        setTitle(R.string.wp_prelogin_selected_organization_list_title);
    }

    @Override
    protected boolean hasCustomActionBar() {
        return true;
    }

    @Override
    protected boolean matchesRetainedState(Object args) {
        return false;
    }

    /**
     * Opens the organization list (Phonebook) activity.
     */
    @SuppressWarnings("WeakerAccess")
    public void openServerListActivity() {
        Intent intent = new Intent(this, WebServerListActivity.class);
        // Request code 1 is handled by case 1 in onActivityResult.
        startActivityForResult(intent, 1);
    }
    
    // Save preferred list and first load state
    @Override
    protected void saveState(Bundle savedState) {
        // Stores the resolved entries as parcelables so applyState can restore them after
        // recreation.
        savedState.putParcelableArrayList(savedStatePreferredList, getPreferredServers());
        savedState.putBoolean(savedStateIsFirstLoad, firstLoad);
    }

    @Override
    protected void applyState(Bundle savedState) {
        // A missing key keeps the current list; a missing first-load flag defaults to true.
        ArrayList<WebServer> preferredServerList = savedState.getParcelableArrayList(savedStatePreferredList);
        if (preferredServerList != null) {
            getPreferredServers().clear();
            getPreferredServers().addAll(preferredServerList);
        }
        firstLoad = savedState.getBoolean(savedStateIsFirstLoad, true);
    }

    /**
     * Returning true starts a drag and records the row for onItemRemoved.
     */
    @Override
    public boolean isSelectable(int position)
    {
        // In a branded app the first organization cannot be selected
    	if (MyChartManager.isBrandedApp() && position == 0) {
			return false;
		} else {
	        checkedPosition = position;
	        providerAdapter.selectOrganization(position);
	        return true;
		}
    }

    @Override
    public void onItemRemoved(int position)
    {
        // Moves the dragged row from checkedPosition to the drop position; dropping it back where
        // it started does nothing.
        if (position != checkedPosition)
        {
            providerAdapter.moveItem(checkedPosition, position);
            checkedPosition = position;
        }
    }

    // Catch when the user returns from the add organization activity
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 0 matches getPreferencesRequestCode. After a phonebook change the list is cleared,
        // then either only the special custom entry is reloaded or the list screen opens so the
        // user can choose again.
        switch (requestCode) {
            case 0:
                if (phonebookChanged) {
                    phonebookChanged = false;
                    getPreferredServers().clear();
                    providerAdapter.notifyDataSetChanged();
	                if (!MyChartManager.isBrandedApp() && WebServer.getCustomServerType() == WebServer.CustomServerType.CUSTOM_SERVER_WEBSERVER) {
		                // Only the custom server entry is needed, so no org IDs are passed
		                loadServersForOrgIds(new ArrayList<>());
	                } else {
		                openServerListActivity();
	                }
                } else if (getPreferredServers().size() == 0) {
                    openServerListActivity();
                }
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    // The list screen returns the chosen server in this extra.
                    final WebServer server = (WebServer) data.getParcelableExtra("epic.mychart.android.library.prelogin.PreferredProvidersActivity.Extra_addorgid");
					// The server is added if new, or located by org ID if already listed, then
					// selected at once, which finishes with an OK result.
					addOrSelectServer(server, null);
                    selectServer(server, selectionIndex);
                    supportInvalidateOptionsMenu();
                } else if (getPreferredServers() != null && getPreferredServers().size() == 0) {
                    openServerListActivity();
                }
            break;
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Item IDs 1 (remove) and 2 (select) come from onCreateContextMenu.
        AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)item.getMenuInfo();
        int itemId = item.getItemId();
        if (itemId == 1) {
            removeServerAt(info.position);
            // In a branded app, edit mode is left once one row remains.
            if (editMode && MyChartManager.isBrandedApp() && providerAdapter.getCount() == 1) {
                toggleEditMode(editMenuItem);
            }
            if (getPreferredServers().size() == 0) {
                openServerListActivity();
            }
            return true;
        } else if (itemId == 2) {
            selectServer(providerAdapter.getItem(info.position), info.position);
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wp_preferred_providers);
        registerForContextMenu(findViewById(R.id.PreferredProviders_List));
	
	    // Without a base context, receiver registration is skipped; onDestroy checks the same way
	    // before unregistering.
	    if (getBaseContext() == null)
	    {
		    return;
	    }
	 
	    IntentFilter intentFilter = new IntentFilter();
	    intentFilter.addAction("MyChart.Preferences.CustomServerStatusChanged");
	    intentFilter.addAction("MyChart.Preferences.InternalPhonebookChanged");
	    preferencesReceiver = new BroadcastReceiver()
	    {
		    @Override
		    public void onReceive(Context context, Intent intent)
		    {
			    if (intent == null)
			    {
				    return;
			    }
			    
			    String action = intent.getAction();
			    if (action == null)
			    {
				    return;
			    }
			    
			    // The custom entry is added at position 0 when enabled with type webserver, and
			    // removed when disabled with type none; other combinations are ignored. A missing
			    // status extra counts as enabled.
			    if (action.equals("MyChart.Preferences.CustomServerStatusChanged"))
			    {
			        WebServer.CustomServerType serverType = WebServer.getCustomServerType();
			        boolean preferenceSet = intent.getBooleanExtra("MyChart.Preferences.CustomServerStatus", true);
	                // A new instance is built each time; removal depends on List.remove matching
	                // it by equality.
	                WebServer customServer = WebServer.createCustomServer(PreferredProvidersActivity.this, "Custom Server", "Username", "Password");
				    if (preferenceSet && serverType == WebServer.CustomServerType.CUSTOM_SERVER_WEBSERVER) {
				        addServer(PreferredProvidersActivity.this, customServer, 0);
				    } else if (!preferenceSet && serverType == WebServer.CustomServerType.CUSTOM_SERVER_NONE) {
					    removeServer(PreferredProvidersActivity.this, customServer);
				    }
			    }
			    else if (action.equals("MyChart.Preferences.InternalPhonebookChanged"))
			    {
					setPhonebookChanged(PreferredProvidersActivity.this, true);
			    }
		    }
	    };
	    
	    //Registers as receiver for preference change broadcasts
	    LocalBroadcastManager.getInstance(getBaseContext()).registerReceiver(
			    preferencesReceiver, intentFilter);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        if (v.getId() == R.id.PreferredProviders_List) {
            final AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo)menuInfo;
            // Long-presses on footer rows, at or past count minus footer count, get no menu.
            if (info.position >= organizationListView.getCount() - organizationListView.getFooterViewsCount()) {
                return;
            }
            WebServer server = providerAdapter.getItem(info.position);
            menu.setHeaderTitle(server.getOrganizationName());
            String orgId = server.getOrgId();
            // Remove is hidden for org IDs containing "custom" and for the branded organization;
            // Select is always offered.
            boolean isBrandOrg = MyChartManager.isBrandedApp() && orgId.equals(getResources().getString(R.string.Branding_OrganizationID));
            if (!orgId.contains("custom") && !isBrandOrg) {
                menu.add(0, 1, 1, R.string.wp_webserver_remove_from_defaults);
            }
            menu.add(0, 2, 2, R.string.wp_webserver_select);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates only when the edit item is missing, so repeated calls do not duplicate items or
        // reassign editMenuItem.
        if (menu.findItem(R.id.myc_preferredprovidersmenu_edit) == null) {
            getMenuInflater().inflate(R.menu.wp_preferred_providers, menu);
            editMenuItem = menu.findItem(R.id.myc_preferredprovidersmenu_edit);
            MenuItemCompat.setContentDescription(editMenuItem, getString(R.string.wp_prelogin_edit_organization_accessibility_text));
        }
        return super.onCreateOptionsMenu(menu);
    }
    
    public void onDeleteItem(View swipeView)
    {
        if (swipeView != null)
        {
            ViewParent parent = swipeView.getParent();
            if (parent instanceof View)
            {
	            // The delete button sits inside the row, so the row's position is looked up from
	            // its parent view.
	            removeServerAt(organizationListView.getPositionForView((View)parent));
                // In a branded app, edit mode is left once one row remains, matching the
                // context-menu removal path.
                if (MyChartManager.isBrandedApp()) {
                    if (providerAdapter.getCount() == 1) {
                        toggleEditMode(editMenuItem);
                    }
                }
                if (getPreferredServers().size() == 0) {
                    openServerListActivity();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
	
	    if (getBaseContext() == null)
	    {
		    return;
	    }
	    
	    LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getBaseContext());
        // Unregisters only if onCreate got as far as creating the receiver.
        if(preferencesReceiver!=null)
        {
            broadcastManager.unregisterReceiver(preferencesReceiver);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.myc_preferredprovidersmenu_add) {
            openServerListActivity();
            return true;
        } else if (id == R.id.myc_preferredprovidersmenu_edit) {
            toggleEditMode(item);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
    @Override
    protected void onPause() {
        // Persist the preferred list if it was being edited
        if (editMode) {
            persistAndSetResult();
        }
        
        super.onPause();
    }

    // In a branded app, hide the Edit action when the only listed organization
    // is the branded one (or cannot be read)
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (MyChartManager.isBrandedApp() && providerAdapter.getCount() == 1)
        {
            if (organizationListView.getCount() > 0)
            {
                // Position 0 is the first adapter row, since the only extra view is a footer.
                WebServer server = (WebServer)organizationListView.getItemAtPosition(0);
                if (server == null || server.getOrgId().equals(getString(R.string.Branding_OrganizationID)))
                {
                    menu.removeItem(R.id.myc_preferredprovidersmenu_edit);
                }
            }
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    protected void onStart() {
        // In custom web server mode there is no list to edit, so the activity closes before it is
        // shown.
        if (isCustomWebServerMode()) {
            finish();
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        // Leave edit mode when the activity stops
        if (editMode) {
            toggleEditMode(editMenuItem);
        }
        super.onStop();
    }

    /**
     * Static helpers let the broadcast receiver reach private state and methods through the
     * activity instance.
     */
    static void setPhonebookChanged(@NonNull PreferredProvidersActivity activity, boolean phonebookChanged) {
        activity.phonebookChanged = phonebookChanged;
    }

    static void removeServer(@NonNull PreferredProvidersActivity activity, WebServer server) {
        activity.deleteServer(server);
    }

    // position allows adding a server at a specific location in the list
    static void addServer(@NonNull PreferredProvidersActivity activity, @Nullable WebServer server, @Nullable Integer position) {
        activity.addOrSelectServer(server, position);
    }
    
    /**
     * Creates an intent that launches this activity
     * @param context        The context from which to call this method
     * @param isAutoAddMode  True: Launch PreferredProviders as "AutoAdd".
     *                       False: Launch PreferredProviders with the regular UI.
     * @return The Intent for the PreferredProviders activity
     */
    public static Intent makeIntent(Context context, boolean isAutoAddMode) {
        Intent i = new Intent(context, PreferredProvidersActivity.class);
        // With SINGLE_TOP, an instance already on top of the task is reused instead of a second
        // one being stacked.
        i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.putExtra(autoAdd, isAutoAddMode);
        return i;
    }
    
    /**
     * Keeps the list view and adapter in the same mode; leaving edit mode saves the reordered
     * list. The title is set on the passed item, the description on editMenuItem.
     */
    public void toggleEditMode(MenuItem item) {
        editMode = !editMode;
        organizationListView.setEditMode(editMode);
        providerAdapter.setEditMode(editMode);
        if (!editMode) {
            item.setTitle(R.string.wp_generic_button_title_edit);
            MenuItemCompat.setContentDescription(editMenuItem, getString(R.string.wp_prelogin_edit_organization_accessibility_text));
            persistAndSetResult();
        } else {
            item.setTitle(R.string.wp_generic_button_title_done);
            MenuItemCompat.setContentDescription(editMenuItem, getString(R.string.wp_generic_button_title_done));
        }
        providerAdapter.notifyDataSetChanged();
    }

    /**
     * Matches by org ID, not equality. Example: list [A, B] and server B gives selectionIndex 1
     * and no insert. A new C gives selectionIndex 2, the size before insertion, whether it is
     * appended or inserted at 0. Saves in both cases.
     */
    private void addOrSelectServer(@Nullable WebServer server, @Nullable Integer index) {
        if (server == null) {
            return;
        }

        boolean exists = false;
        for (int i = 0; i < getPreferredServers().size(); i++) {
            WebServer orgItem = getPreferredServers().get(i);
            if (orgItem.getOrgId().equals(server.getOrgId())) {
                exists = true;
                selectionIndex = i;
                break;
            }
        }
        if (!exists) {
            selectionIndex = getPreferredServers().size();
            // If we know what position we want to be in, put the list there.  Otherwise tack it on
            if (index != null) {
                getPreferredServers().add(index, server);
            } else {
                getPreferredServers().add(server);
            }
            providerAdapter.notifyDataSetChanged();
        }

        persistAndSetResult();
    }

    /**
     * Stores the org ID as the preferred one, returns it to the caller in an OK result and
     * finishes.
     */
    private void selectServer(final WebServer server, int position) {
        PreferenceStore.putString("PrefOrgId", server.getOrgId());
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("LoginFragment.Extras_Selected_Org_Id", server.getOrgId());
        setResult(RESULT_OK, intent);
        finish();
    }

    private void onServerItemClick(AdapterView<?> adapter, View listItem/*The actual row that was clicked*/, int position, long id) {
        // Positions at or past the adapter count are the add-organization footer.
        if (position >= providerAdapter.getCount()) {
            openServerListActivity();
            return;
        }
        // If edit mode is on then use our swipe to delete method to delete the org
        if (editMode) {
            // In edit mode a tap does nothing; rows are removed with their Delete button, which
            // calls onDeleteItem.
            return;
        }
        // Outside edit mode, tapping a row selects that server and closes the screen.
        selectServer(providerAdapter.getItem(position), position);
    }
    
    @Override
    public void onItemMoved(int from, int to)
    {
        // Clears the adapter's selected-row state after a row has been dropped in its new place.
        providerAdapter.clearSelection();
    }
}
