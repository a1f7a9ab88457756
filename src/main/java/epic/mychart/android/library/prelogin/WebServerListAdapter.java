/*
 * Backs an expandable list of servers grouped under titles. The constructor sorts the map's keys
 * with a locale-aware collator and skips empty groups. It copies each remaining group into two
 * parallel lists, so a group index selects both its title and its servers. Group and child getters
 * index into those lists, and the view methods render titles directly and servers through
 * WebServerItemRenderer.
 */
package epic.mychart.android.library.prelogin;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import epic.mychart.android.library.R;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Backing Model and controller for a ExpandableListView of WebServers.
 *
 */
public class WebServerListAdapter extends BaseExpandableListAdapter{

    private final WebServerItemRenderer renderer;
    /**
     * Invariant: index i here and in groupTitles describe the same group, because the constructor
     * appends to both together.
     */
    private final List<ArrayList<WebServer>> serverGroups = new ArrayList<>();
    // list that contains all of the titles
    private final List<String> groupTitles = new ArrayList<>();
    private final int itemLayoutId;
    private final Context context;

    /**
     * Create an WebServerListAdapter
     *
     * @param context The context to use for the adapter.
     * @param servers Map with webservers.
     */
    public WebServerListAdapter(Context context, Map<String, ? extends List<WebServer>> servers ){
        this.context = context;
        this.itemLayoutId = R.layout.wp_web_server_list_item;
        this.renderer = new WebServerItemRenderer();
        ArrayList<String> titleKeys = new ArrayList<>(servers.keySet());

        // The collator uses the default locale, so group order follows the device language instead
        // of raw character codes.
        Collator collator = Collator.getInstance( Locale.getDefault());
        // Canonical decomposition lets a precomposed accented letter and the same letter with a
        // combining accent sort as equal.
        collator.setDecomposition( Collator.CANONICAL_DECOMPOSITION );
        // Secondary strength ignores case but keeps accents, so "alpha" and "Alpha" compare equal
        // while "resume" and "résumé" do not.
        collator.setStrength( Collator.SECONDARY );
        Collections.sort(titleKeys, collator);

        for(String title: titleKeys){
            List<WebServer> serversForTitle = servers.get(title);
            // Titles whose lists are empty get no group, so no header appears without children.
            if(!serversForTitle.isEmpty()){
                int groupIndex = serverGroups.size();
                serverGroups.add(new ArrayList<WebServer>());
                groupTitles.add(title);

                // Servers are copied into a new list in their original order, so later changes to
                // the map's lists do not affect the adapter.
                for(WebServer server : serversForTitle ){
                    serverGroups.get(groupIndex).add( server );
                }
            }
        }
    }

    public Object getChild(int groupPosition,int childPosition){
        return serverGroups.get( groupPosition ).get( childPosition );
    }

    public long getChildId(int groupPosition,int childPosition){
        // Child ids come from the server's hashCode, and group ids from the title's hashCode.
        return serverGroups.get( groupPosition ).get( childPosition ).hashCode();
    }

    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent){
        View webServerView = convertView;
        // A recycled row is rebound with the new server instead of being inflated again.
        if(webServerView == null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService( Activity.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so the item layout's root layout parameters are not
            // applied.
            webServerView = inflater.inflate( this.itemLayoutId, null );
        }
        WebServer webserver = serverGroups.get( groupPosition ).get( childPosition );
        renderer.bind(childPosition, webServerView, webserver );
        return webServerView;
    }


    public int getChildrenCount(int groupPosition){
        return serverGroups.get( groupPosition ).size();
    }

    public Object getGroup(int groupPosition){
        return groupTitles.get( groupPosition ) ;
    }

    public int getGroupCount(){
        return groupTitles.size();
    }

    public long getGroupId(int groupPosition){
        return groupTitles.get(groupPosition).hashCode();
    }

    public View getGroupView(int groupPosition,boolean isExpanded,View convertView, ViewGroup parent){
        View groupView = convertView;
        if(groupView == null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService( Activity.LAYOUT_INFLATER_SERVICE);
            groupView = inflater.inflate( R.layout.wp_expandable_list_group, parent, false);
            // The title TextView is cached in the tag, so a recycled header skips findViewById.
            groupView.setTag(groupView.findViewById(R.id.ExpandableListGroup_Title));
        }
        ((TextView)groupView.getTag()).setText(groupTitles.get(groupPosition));

        // In case of Arabic (or other right to left languages) translations
        if (context.getResources().getBoolean(R.bool.wp_is_right_to_left)) {
            ((TextView) groupView.getTag()).setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        }

        return groupView;
    }

    // Return boolean value: True - stable ids, changes to the underlying data set will not impact any Item/view
    public boolean hasStableIds(){
        return false;
    }


    public boolean isChildSelectable(int groupPosition,int childPosition){
        // Each server row can be picked.
        return true; // all children are selectable.
    }

}
