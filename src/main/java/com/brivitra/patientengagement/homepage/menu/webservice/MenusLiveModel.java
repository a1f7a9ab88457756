/*
 * Holds home page menu data as LiveData maps keyed by string, alongside menu titles and a list of
 * persons for whom COVID quick access is hidden. getMenus and getQuickLinkMenus both go through
 * initMenus. On first use it registers a local broadcast receiver for reloads, creates both
 * LiveData holders and starts a load through a data provider. A successful load stores titles and
 * the person list, then publishes menus and quick links; a failure publishes empty maps. setMenus
 * appends an extra group on internal builds, filters items to the user's application keys and also
 * passes the map to HomePageComponentAPI. onCleared unregisters the receiver.
 */
package com.brivitra.patientengagement.homepage.menu.webservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.model.LiveModel;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.homepage.HomePageComponentAPI;
import com.brivitra.patientengagement.homepage.menu.MenuFeature;
import com.brivitra.patientengagement.homepage.menu.webservice.items.MenuGroup;
import com.brivitra.patientengagement.homepage.menu.webservice.items.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** ViewModel for getting menu data */
public class MenusLiveModel extends LiveModel {

    /**
     * An interface to get menu data.
     */
    public interface IMenuViewModelDataProvider{
        /**
         * loadMenus leaves LoadingStatus at LOADING until one of the two listeners is called.
         * DefaultMenuDataProvider calls onError(null) when it skips the request.
         */
        void loadData(UserContext userContext,
                      OnWebServiceCompleteListener<GetMenusResponse> onComplete,
                      OnWebServiceErrorListener onError);
    }

    /**
     * Invoked only after a non-silent load succeeds; it does nothing in this class.
     */
    public void onMenuLoadSucceeded() {
        //stub
    }

    /**
     * Invoked only after a non-silent load fails; it does nothing in this class.
     */
    public void onMenuLoadFailed() {
        //stub
    }

    private class DefaultMenuDataProvider implements IMenuViewModelDataProvider {

        @Override
        public void loadData(UserContext userContext, OnWebServiceCompleteListener<GetMenusResponse> onComplete,
                             OnWebServiceErrorListener onError) {
            // The request is only made when the organization exists and offers HOME_PAGE, and it
            // always asks for 4 shortcut buttons. Otherwise the error path runs with a null
            // exception, which publishes empty maps.
            if(userContext.getOrganization() != null && userContext.getOrganization().isFeatureAvailable(SupportedFeature.HOME_PAGE)) {
                GeneratedMenuWebServiceAPI.getApi()
                        .getMenus(userContext, 4, getApplicationKeys())
                        .setCompleteListener(onComplete)
                        .setErrorListener(onError)
                        .run();
            }
            else{
                onError.onWebServiceError(null);
            }
        }
    }

    private MutableLiveData<Map<String, MenuGroup[]>> _menus;
    private MutableLiveData<Map<String, MenuItem[]>> _quickLinkMenus;
    private Map<String, String> _menuTitles;
    private List<String> _personsHideCovidQuickAccess;

    /**
     * The receiver is created once per model and captures the userContext of the first initMenus
     * call that had a context, so every broadcast reload uses that context.
     */
    private BroadcastReceiver _broadcastReceiver;
    private LocalBroadcastManager _localBroadcastManager;

    /**
     * The first call creates both holders and does a normal load. A later call with silentLoad
     * false returns without loading. A later call with silentLoad true reloads without calling the
     * success or failure hooks.
     */
    private void initMenus(Context context, final UserContext userContext, IMenuViewModelDataProvider dataProvider, boolean silentLoad) {
        if (context != null) {
            // The null check prevents registering twice. A null context skips registration but
            // still lets the load proceed.
            if (_broadcastReceiver == null) {
                _broadcastReceiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        reloadMenus(userContext);
                    }
                };

                _localBroadcastManager = LocalBroadcastManager.getInstance(context);
                _localBroadcastManager.registerReceiver(_broadcastReceiver,
                        new IntentFilter("MenuLiveModel.Reload_Menu"));
            }
        }

        if (_menus == null) {
            _menus = new MutableLiveData<>();
            _quickLinkMenus = new MutableLiveData<>();
        } else if (!silentLoad) {
            return;
        } else {
            loadMenus(userContext, dataProvider, true);
            return;
        }

        loadMenus(userContext, dataProvider);
    }

    private void reloadMenus(UserContext userContext) {
        loadMenus(userContext, new DefaultMenuDataProvider(), true);
    }

    private void loadMenus(UserContext userContext, IMenuViewModelDataProvider menuViewModelDataProvider) {
        loadMenus(userContext, menuViewModelDataProvider, false);
    }

    private void loadMenus(final UserContext userContext, IMenuViewModelDataProvider menuViewModelDataProvider, final boolean isSilentLoad){
        // LOADING stays set until one of the listeners below replaces it.
        _loadingStatus = LoadingStatus.LOADING;
        menuViewModelDataProvider.loadData(userContext,
                new OnWebServiceCompleteListener<GetMenusResponse>() {
                    @Override
                    public void onWebServiceComplete(GetMenusResponse getMenusResponse) {
                        _loadingStatus = LoadingStatus.SUCCESS;

                        // Titles and the person list are stored before setMenus, so observers
                        // notified by _menus.setValue already see them.
                        setMenuTitles(getMenusResponse.getKeyedMenuTitles());
                        setPersonsHideCovidQuickAccess(getMenusResponse.getPersonsHideCovidQuickAccess());
                        Map<String, MenuGroup[]> menus = getMenusResponse.getKeyedMenus();

                        setMenus(menus);
                        Map<String, MenuItem[]> quickLinkMenus = getMenusResponse.getKeyedQuickLinkMenus();
                        setQuickLinkMenus(quickLinkMenus);
                        if (!isSilentLoad) {
                            onMenuLoadSucceeded();
                        }
                    }
                },
                new OnWebServiceErrorListener() {
                    @Override
                    public void onWebServiceError(WebServiceFailedException e) {
                        // The exception can be null, as DefaultMenuDataProvider passes null when
                        // it skips the request.
                        if (e != null) {
                            if (e.getSourceException() != null) {
                                e.getSourceException().printStackTrace();
                            }
                        }

                        _loadingStatus = LoadingStatus.FAILURE;
                        // Empty maps give observers a value rather than leaving them waiting.
                        // Mutable HashMaps are needed because setMenus may add entries in place.
                        setMenus(new HashMap<String, MenuGroup[]>());
                        setQuickLinkMenus(new HashMap<String, MenuItem[]>());
                        if (!isSilentLoad) {
                            onMenuLoadFailed();
                        }
                    }
                });
    }

    /**
     * This method adds extra items in the home page menus, if this is internal build
     * @param menuMap menuMap to be augmented with additional items
     */
    public static void addExtraItemsForInternalBuilds(Map<String, MenuGroup[]> menuMap) {

        IApplicationComponentAPI applicationAPI =
                ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application,
                        IApplicationComponentAPI.class);

        // Without an application component, or outside internal builds, the map is left untouched.
        if(applicationAPI != null && applicationAPI.isInternalBuild()) {
            // Replacing the value of an existing key does not change the key set, so putting while
            // iterating keySet stays valid.
            for(String key: menuMap.keySet()) {
                MenuGroup[] items = menuMap.get(key);
                if(items == null) {
                    continue;
                }
                // Copies into an array one slot longer. For example, 3 groups become 4 with the
                // internal-build group last; null arrays are skipped.
                MenuGroup[] newItems = new MenuGroup[items.length + 1];
                for (int i = 0; i < items.length; i++) {
                    newItems[i] = items[i];
                }
                newItems[newItems.length - 1] = MenuGroup.getMenuForInternalBuilds();
                menuMap.put(key, newItems);
            }
        }
    }

    /**
     * Set the menus and notify listeners of the updated data
     */
    public void setMenus(Map<String, MenuGroup[]> menus) {

        // Allows setMenus to be called before initMenus has created the holder.
        if (_menus == null) {
            _menus = new MutableLiveData<>();
        }

        // Mutates the caller's map in place, so menus must be non-null and modifiable.
        addExtraItemsForInternalBuilds(menus);

        for (String key : menus.keySet()) {
            if (menus.get(key) == null) {
                continue;
            }
            for (MenuGroup group: menus.get(key)){
                // Each group filters its own items against the user's application keys.
                group.filterMenuItems(getApplicationKeys());
            }
        }

        // The same map object is shared through HomePageComponentAPI and the LiveData. setValue
        // must run on the main thread, as LiveData requires.
        HomePageComponentAPI.setStaticMenus(menus);
        _menus.setValue(menus);
    }

    private void setMenuTitles(Map<String, String> keyedMenuTitles) {
        _menuTitles = keyedMenuTitles;
    }

    public Map<String, String> getMenuTitles() {
        return _menuTitles;
    }

    /**
     * get the applications keys the user has availability to, does
     * not require an organization
     */
    public List<String> getApplicationKeys(){
        // Missing the component yields an empty list, which the menu filtering then receives.
        IMyChartRefComponentAPI myChartRefComponentAPI =
                ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef,
                        IMyChartRefComponentAPI.class);

        if (myChartRefComponentAPI != null) {
            return myChartRefComponentAPI.getApplicationKeys();
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Unregistering and dropping both references stops broadcasts from triggering reloads
        // after the model is cleared.
        if (_broadcastReceiver != null && _localBroadcastManager != null) {
            _localBroadcastManager.unregisterReceiver(_broadcastReceiver);
            _broadcastReceiver = null;
            _localBroadcastManager = null;
        }
    }

    /**
     * Get the menus with live data
     */
    public LiveData<Map<String, MenuGroup[]>> getMenus(Context context, final UserContext userContext) {
        initMenus(context, userContext, new DefaultMenuDataProvider(), false);
        return _menus;
    }

    public LiveData<Map<String, MenuItem[]>> getQuickLinkMenus(Context context, final UserContext userContext) {
        initMenus(context, userContext, new DefaultMenuDataProvider(), false);
        return _quickLinkMenus;
    }

    /**
     * Passing true forces a silent reload when the holders already exist.
     */
    public LiveData<Map<String, MenuItem[]>> getQuickLinkMenus(Context context, final UserContext userContext, boolean silentLoad) {
        initMenus(context, userContext, new DefaultMenuDataProvider(), silentLoad);
        return _quickLinkMenus;
    }

    public void setQuickLinkMenus(Map<String, MenuItem[]> quickLinkmenus) {
        if (_quickLinkMenus == null) {
            _quickLinkMenus = new MutableLiveData<>();
        }
        // Unlike setMenus, this builds a new map and leaves the input unchanged; keys whose array
        // is null are dropped.
        Map<String, MenuItem[]> filteredQuickLinkMenus = new HashMap<>();
        for (String key : quickLinkmenus.keySet()) {
            if (quickLinkmenus.get(key) != null) {
                filteredQuickLinkMenus.put(key, MenuGroup.filterMenuItems(getApplicationKeys(),
                        quickLinkmenus.get(key)));
            }
        }
        _quickLinkMenus.setValue(filteredQuickLinkMenus);
    }

    /**
     * get quick link menus by key
     */
    public MenuItem[] getQuickLinks(String key) {
        // Returns null when there is no data yet, the key is null, or the key is absent.
        if (_quickLinkMenus != null && _quickLinkMenus.getValue() != null && key != null && _quickLinkMenus.getValue().containsKey(key)) {
            return _quickLinkMenus.getValue().get(key);
        } else {
            return null;
        }
    }

    /**
     * @param itemId the menu item id we want the feature for
     * @return feature based on menu item id
     */
    public MenuFeature getFeature(String itemId, IPEPerson person) {
        // Searches only the groups stored under the person's identifier and returns the first item
        // whose id matches; the MenuItem itself serves as the MenuFeature.
        if (_menus != null && _menus.getValue() != null && itemId != null && person != null
                && _menus.getValue().containsKey(person.getIdentifier())) {
            for (MenuGroup group : _menus.getValue().get(person.getIdentifier())) {
                for (MenuItem item : group.getMenuItems()) {
                    if (item.getId().equals(itemId)) {
                        return item;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Stored as received; it remains null until a load succeeds.
     */
    private void setPersonsHideCovidQuickAccess(List<String> personsHideCovidQuickAccess) {
        _personsHideCovidQuickAccess = personsHideCovidQuickAccess;
    }

    public List<String> getPersonsHideCovidQuickAccess(){
        return _personsHideCovidQuickAccess;
    }
}
