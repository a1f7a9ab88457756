/*
 * Array adapter for the organization list. Rows are drawn by one shared WebServerItemRenderer, and
 * the adapter passes edit mode and selection on to it. The caller's list is kept as the displayed
 * data. When the adapter is filterable, a copy made at construction, replaceable through
 * setFilteredServers, is what the filter searches, and publishResults rewrites the displayed list
 * from the results. A positive numeric query of 2 to 5 characters selects servers by region names
 * from a 100-entry table indexed by its first two characters; any other non-blank query ranks
 * servers with WebServer.matchSearchRank. moveItem reorders items by adjacent swaps and keeps
 * position 0 fixed in branded or custom web-server mode.
 */
package epic.mychart.android.library.prelogin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;

import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customadapters.InflatingArrayAdapter;
import epic.mychart.android.library.customobjects.MyChartManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Locale;

public class WebServerListAdapter2 extends InflatingArrayAdapter<WebServer> {
    /**
     * When false, getFilter returns null and filteredServers stays null.
     */
    private final boolean filterable;
    /**
     * The full set the filter searches. Filtering never changes it, so clearing servers during a
     * search loses nothing.
     */
    private final ArrayList<WebServer> filteredServers;
    /**
     * The caller's own list, not a copy; publishResults, moveItem and replaceServers all change it
     * in place.
     */
    private final ArrayList<WebServer> servers;
    private final WebServerItemRenderer itemRenderer;
    /**
     * 100 entries, indexed 0 to 99 by the first two characters of a numeric query. Each entry
     * holds comma-separated region names, which are compared with a server's lowercased location
     * values; for example "53703" gives index 53, "wisconsin".
     */
    private static final String[] stateRegions = new String[] {
            "territories",
            "massachusetts",
            "massachusetts,rhode island",
            "maine,new hampshire",
            "maine",
            "massachusetts,vermont",
            "connecticut,new york",
            "new jersey",
            "new jersey",
            "military",
            "new york",
            "new york",
            "new york",
            "new york",
            "new york",
            "pennsylvania",
            "pennsylvania",
            "pennsylvania",
            "pennsylvania",
            "delaware,pennsylvania",
            "washington dc,maryland,virginia",
            "maryland",
            "virginia",
            "virginia",
            "virginia,west virginia",
            "west virginia",
            "west virginia",
            "north carolina",
            "north carolina",
            "south carolina",
            "georgia",
            "georgia",
            "florida",
            "florida",
            "florida",
            "alabama",
            "alabama",
            "tennessee",
            "mississippi,tennessee",
            "georgia,mississippi",
            "kentucky",
            "kentucky",
            "kentucky",
            "ohio",
            "ohio",
            "ohio",
            "indiana",
            "indiana",
            "michigan",
            "michigan",
            "iowa",
            "iowa",
            "iowa",
            "wisconsin",
            "wisconsin",
            "minnesota",
            "minnesota",
            "south dakota",
            "north dakota",
            "montana",
            "illinois",
            "illinois",
            "illinois",
            "missouri",
            "missouri",
            "missouri",
            "kansas",
            "kansas",
            "nebraska",
            "nebraska",
            "louisiana",
            "arkansas",
            "arkansas,louisiana",
            "oklahoma,texas",
            "oklahoma",
            "texas",
            "texas",
            "texas",
            "texas",
            "texas",
            "colorado",
            "colorado",
            "wyoming",
            "idaho,wyoming",
            "utah",
            "arizona",
            "arizona",
            "new mexico",
            "nevada,new mexico,texas",
            "nevada",
            "california",
            "california",
            "california",
            "california",
            "california",
            "california",
            "california,hawaii",
            "oregon",
            "washington",
            "alaska,washington"
    };

    public WebServerListAdapter2(Context context, ArrayList<WebServer> servers, boolean isFilterable) {
        super(context, R.layout.wp_web_server_list_item, servers);
        this.servers = servers;
        // The copy is taken now, so the filter's source is the list as it stood at construction.
        this.filteredServers = isFilterable ? new ArrayList<>(servers) : null;
        filterable = isFilterable;
        itemRenderer = new WebServerItemRenderer();
    }

    @Override
    public int getCount() {
        // Counts the displayed list, so after filtering it equals the number of results.
        return servers.size();
    }

    @Override
    public Filter getFilter() {
        // Returns a new Filter on every call; all calls share the same two lists.
        return filterable ? new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults returnVal = new FilterResults();
                // A LinkedHashSet keeps the order of insertion (rank order) and adds a server only
                // once, even if it matches twice.
                LinkedHashSet<WebServer> listToReturn = new LinkedHashSet<>();
                if(StringUtils.isNullOrWhiteSpace(charSequence.toString())) {
                    // A blank query restores the full filteredServers set in its stored order.
                    listToReturn.addAll(filteredServers);
                } else {
                    // Uppercasing with a fixed locale keeps case mapping the same whatever the
                    // device locale is.
                    String uppercaseCharSequence = charSequence.toString().trim().toUpperCase(Locale.US);
                    filterByQuery(uppercaseCharSequence, listToReturn);
                }

                returnVal.values = listToReturn;
                returnVal.count = listToReturn.size();

                return returnVal;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults results) {
                // The cast below relies on performFiltering always putting a LinkedHashSet of
                // WebServer in values.
                servers.clear();
                if (results != null && results.values != null) {
                    servers.addAll((Collection<WebServer>)results.values);
                }

                notifyDataSetChanged();
            }

            // Adds all web servers that match a given filter to listToReturn.
            // A positive number of 2 to 5 characters is looked up by its first two digits.
            private void filterByQuery(String uppercaseCharSequence, LinkedHashSet<WebServer> listToReturn) {
                // Stays -1 for text, so a non-numeric query fails the check below and goes to text
                // matching.
                int queryState = -1;
                try {
                    queryState = Integer.parseInt(uppercaseCharSequence);
                } catch(NumberFormatException e) {
                    // uppercaseCharSequence is not a number, just continue
                }

                // "53703" has value 53703 and length 5, so it is looked up by region; "9" (length
                // 1) and "123456" (length 6) fall through to text matching.
                if(queryState > 0 && uppercaseCharSequence.length() > 1 && uppercaseCharSequence.length() < 6) {
                    // Two characters always parse to a value from 0 to 99, which stays inside the
                    // 100-entry table.
                    int zipCode = Integer.parseInt(uppercaseCharSequence.substring(0, 2));
                    collectByRegion(zipCode, listToReturn);
                } else {
                    collectMatches(uppercaseCharSequence, listToReturn);
                }
            }

            // Adds all web servers with a region which is included in the regions at the given index
            private void collectByRegion(int state, LinkedHashSet<WebServer> listToReturn) {
                // For example "massachusetts,rhode island" becomes two names, and either one
                // matches.
                String[] searchRegions = stateRegions[state].split(",");
                // Add all web servers with a matching region to the return list
                for (WebServer server : filteredServers) {
                    if (server.getLocationUrls() != null) {
                        boolean match = false;
                        String[] locationUrls = server.getLocationUrls();
                        for (String locationUrl : locationUrls) {
                            // The comparison is whole-string equality after lowercasing, not a
                            // substring test.
                            locationUrl = locationUrl.toLowerCase(Locale.US);
                            for (String region : searchRegions) {
                                if (region.equals(locationUrl)) {
                                    match = true;
                                    break;
                                }
                            }

                            // The first matching location adds the server and stops the check of
                            // its remaining locations.
                            if(match) {
                                listToReturn.add(server);
                                break;
                            }
                        }
                    }
                }
            }

            // Adds all web servers that match the given filter to listToReturn, best matches first
            private void collectMatches(String uppercaseCharSequence, LinkedHashSet<WebServer> listToReturn){
                // Separate buckets keep filteredServers order within each rank while putting
                // better ranks first.
                ArrayList<WebServer> exactMatches = new ArrayList<>();
                ArrayList<WebServer> fullWordMatches = new ArrayList<>();
                ArrayList<WebServer> partialWordMatches = new ArrayList<>();

                WebServer.CustomerSearchRank matchRank = WebServer.CustomerSearchRank.NO_MATCH;
                for (WebServer server : filteredServers) {
                    matchRank = server.matchSearchRank(uppercaseCharSequence);
                    switch (matchRank) {
                        case EXACT_MATCH: //Exact match
                            exactMatches.add(server);
                            break;

                        case FULL_WORD_MATCH: //Match whole word
                            fullWordMatches.add(server);
                            break;

                        case PARTIAL_WORD_MATCH: //Match partial word
                            partialWordMatches.add(server);
                            break;

                        default:
                            break;
                    }
                }

                // Exact matches come first, then full-word, then partial-word; servers of any
                // other rank are left out.
                listToReturn.addAll(exactMatches);
                listToReturn.addAll(fullWordMatches);
                listToReturn.addAll(partialWordMatches);
            }
        } : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent, since the row is attached by the list itself.
            convertView = li.inflate(R.layout.wp_web_server_list_item, null);
        }

        WebServer server = servers.get(position);
        bindView(position, server, convertView);
        return convertView;
    }

    @Override
    protected void bindView(int position, WebServer server, View convertView) {
        itemRenderer.bind(position, convertView, server);

        // Row 0 is invalidated under the same pinned-row conditions that the renderer uses to
        // disable it.
        if (MyChartManager.isBrandedApp() && position == 0) {
            convertView.invalidate();
        }
        else if (!MyChartManager.isBrandedApp() && WebServer.getCustomServerType() == WebServer.CustomServerType.CUSTOM_SERVER_WEBSERVER) { //For custom server web service case
            if (position == 0) {
                convertView.invalidate();
            }
        }
    }

    /**
     * Moves an item from one position to another.
     */
    public void moveItem(int from, int to) {
        // Only the target index is checked here; in edit mode the renderer also disables the
        // pinned row itself.
        if (MyChartManager.isBrandedApp() && to == 0) { //Don't allow moving to position 0 in branded app case
            return;
        }
        else if (!MyChartManager.isBrandedApp() && WebServer.getCustomServerType() == WebServer.CustomServerType.CUSTOM_SERVER_WEBSERVER) { //For custom server web service case
            if (to == 0) { //Don't allow re-ordering at position 0
                return;
            }
        }

        // Moving from 1 to 3 swaps (1,2) and then (2,3): the item ends at 3, and the old items at
        // 2 and 3 shift up to 1 and 2.
        int step = from < to ? 1 : -1;
        int diff = 0;

        while (Math.abs(diff) < Math.abs(to - from)) {
            Collections.swap(servers, from + diff, from + diff + step);
            diff += step;
        }
        // Notifies even when from equals to, which makes no swaps.
        notifyDataSetChanged();
    }

    /**
     * Sets whether or not the card is in edit mode.
     */
    public void setEditMode(boolean editMode) {
        itemRenderer.setEditMode(editMode);
    }

    /**
     * Sets which organization has been selected
     */
    public void selectOrganization(int position) {
        // The position indexes the displayed list, which may be filtered. The renderer then hides
        // the row with this org id.
        itemRenderer.setSelectedOrgId(servers.get(position).getOrgId());
    }

    /**
     * Clears gui selection
     */
    public void clearSelection() {
        // Restores the same empty value that the renderer starts with.
        itemRenderer.setSelectedOrgId("");
    }

    /**
     * Clears all existing servers and replaces them with the list of servers that was passed in.
     */
    public void replaceServers(ArrayList<WebServer> servers) {
        this.servers.clear();

        this.servers.addAll(servers);
        notifyDataSetChanged();
    }

    /**
     * Replaces all servers in the filtered server list with the servers that are passed in.
     */
    public void setFilteredServers(Collection<? extends WebServer> servers) {
        // Only later filter runs see the new set; the displayed list is unchanged until a filter
        // publishes.
        filteredServers.clear();

        filteredServers.addAll(servers);
    }
}
