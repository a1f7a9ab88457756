/*
 * Loads the phonebook's servers through PhonebookCache, groups them by the upper-cased first
 * letter of the organization name, and shows every group expanded in an ExpandableListView.
 * showServers draws only once both the list view and the servers exist. It runs from the load
 * callback or when a retained list is taken back. Tapping a server ends the activity with
 * RESULT_OK and that server in the result intent.
 */
package epic.mychart.android.library.prelogin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import epic.mychart.android.library.customactivities.PreLoginMyChartActivity;
import epic.mychart.android.library.customobjects.ResultList;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.prelogin.phonebook.PhonebookCache;
import epic.mychart.android.library.utilities.TextHelper;

/**
 * The phonebook: every organization the app can log in to, grouped by the first letter of its
 * name. Choosing one returns it to the preferred organizations (PreferredProvidersActivity).
 */
public class WebServerListActivity extends PreLoginMyChartActivity {

    /**
     * The result's extra key; the activity that receives the result must read the server under
     * this same key.
     */
    private static final String EXTRA_ADD_ORG = "epic.mychart.android.library.prelogin.PreferredProvidersActivity.Extra_addorgid";

    private ExpandableListView listView;
    private List<WebServer> servers;

    @Override
    protected void prepareViews() {
        listView = new ExpandableListView(this);
        listView.setOnChildClickListener((parent, view, groupPosition, childPosition, id) -> {
            WebServer server = (WebServer) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
            // Calling finish right after setResult hands the chosen server back to the caller.
            setResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_ADD_ORG, server));
            finish();
            return true;
        });
        setContentView(listView);
    }

    @Override
    protected void loadContent() {
        PhonebookCache.loadServers(this, new PhonebookCache.PhonebookCallback() {
            @Override
            public void onResult(ResultList<WebServer> result, boolean isContentNew) {
                servers = new ArrayList<>(result.getItems());
                showServers();
            }

            @Override
            public void onError(ServiceResponse response) {
                handleServerError(false, response);
            }
        });
    }

    private void showServers() {
        if (listView == null || servers == null) {
            return;
        }
        // A TreeMap keeps the group titles sorted, and "#" sorts ahead of the letters.
        Map<String, List<WebServer>> groups = new TreeMap<>();
        for (WebServer server : servers) {
            String name = server.getOrganizationName();
            // Names without text go under "#". "acme" and "Alpha" both fall into "A", in the order
            // the servers came.
            String title = TextHelper.isNullOrEmpty(name) ? "#" : name.substring(0, 1).toUpperCase(Locale.getDefault());
            List<WebServer> group = groups.get(title);
            if (group == null) {
                group = new ArrayList<>();
                groups.put(title, group);
            }
            group.add(server);
        }
        WebServerListAdapter adapter = new WebServerListAdapter(this, groups);
        listView.setAdapter(adapter);
        // Expands each group, so all servers show without tapping a header.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
    }

    @Override
    protected void showEmptyState() {
    }

    @Override
    protected boolean needsRefresh() {
        return servers != null;
    }

    @Override
    protected boolean hasContent() {
        return true;
    }

    @Override
    protected void saveState(Bundle state) {
    }

    @Override
    protected void applyState(Bundle state) {
    }

    @Override
    protected Object getRetainedState() {
        return servers;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean matchesRetainedState(Object retainedState) {
        // A retained list is taken over and drawn at once, so no new load is needed; anything else
        // is refused.
        if (retainedState instanceof List) {
            servers = (List<WebServer>) retainedState;
            showServers();
            return true;
        }
        return false;
    }
}
