package com.brivitra.patientengagement.careteam.viewadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.careteam.R;
import com.brivitra.patientengagement.careteam.models.CareTeamEntry;
import com.brivitra.patientengagement.careteam.models.CareTeamList;
import com.brivitra.patientengagement.careteam.views.ProviderViewHolder;
import com.brivitra.patientengagement.careteam.views.CareTeamViewHolder;
import com.brivitra.patientengagement.careteam.views.SectionHeaderViewHolder;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * ProviderListAdapter is the Adapter class for the Care Team's Provider List RecyclerView. It binds
 * a {@link CareTeamList}'s associated {@link CareTeamEntry}s to
 * {@link RecyclerView.ViewHolder}s which can later be rendered by
 * the RecyclerView. It also contains information relevant to how the Provider List is sorted into
 * sections and can correctly re-sort itself when the underlying {@link CareTeamList} data set is
 * changed.
 */
public class ProviderListAdapter extends RecyclerView.Adapter<CareTeamViewHolder> {

    //Integer ids for different view types handled by this adapter
    private static int TYPE_HEADER = 0;
    /**
     * Header rows are String items; anything else in items is a provider row.
     */
    private static int TYPE_ITEM = 1;

    private final PatientContext patientContext;
    private CareTeamList careTeam;
    /**
     * Mixed list of String section headers and CareTeamProvider rows, in display order.
     */
    private List<Object> items;
    /**
     * Null when the given layout manager isn't a grid; span sizes are then never set.
     */
    private GridLayoutManager gridLayoutManager;
    private final View.OnClickListener itemClickListener;
    /**
     * Used to resolve header text for the current locale and proxy state.
     */
    private final Context context;

    /**
     * Default constructor for the adapter, it binds the click handler for items as well as setting
     * the reference to the GridLayoutManager used to render this list of providers. When the grid
     * layout manager is set it automatically updates the span sizes of headers to fill an entire
     * row in the grid.
     * @param itemClickListener Click handler/listener for the items in this adapter
     * @param layoutManager The layout manager used to arrange items in this adapter
     * @param activity A link to the activity that hosts this adapter's views, used for retrieve
     *                 header strings via resource ids
     */
    public ProviderListAdapter(PatientContext patientContext, View.OnClickListener itemClickListener, RecyclerView.LayoutManager layoutManager, Context activity) {
        this.patientContext = patientContext;
        this.itemClickListener = itemClickListener;
        this.items = new ArrayList<>();
        this.context = activity;
        this.gridLayoutManager = null;
        if(layoutManager instanceof GridLayoutManager) {
            this.gridLayoutManager = (GridLayoutManager)layoutManager;
        }
    }

    /**
     * Method to set the associated {@link CareTeamList} for this adapter. Once the CareTeam has been set
     * the raw list of items is sorted and relevant section headers are created so that the
     * RecyclerView can display the provider data.
     * @param value The careteam to bind to this adapter's items
     */
    public void setCareTeam(CareTeamList value) {
        careTeam = value;
        // A new list replaces the old one, so a list returned earlier by getItems keeps its old
        // contents.
        items = new ArrayList<>();
        // A null care team clears the list and skips the span lookup.
        if(value == null) {
            notifyDataSetChanged();
            return;
        }
        ArrayList<CareTeamEntry> currProviders = value.getPinnedItems();
        ArrayList<CareTeamEntry> standardProviders = value.withoutPinned(value.getDisplayItems());
        ArrayList<CareTeamEntry> addedThroughRtlsProviders = value.withoutPinned(value.getHiddenItems());

        boolean hasCurrProviders = !currProviders.isEmpty();
        boolean hasStandardProviders = !standardProviders.isEmpty();
        boolean hasAddedThroughRtlsProviders = !addedThroughRtlsProviders.isEmpty();

        if(hasCurrProviders) {
            items.add(getCurrentlyInRoomHeader());
            items.addAll(currProviders);
        }
        if(hasStandardProviders) {
            // The standard header is shown only when another section also appears; a team with
            // only standard providers gets no header row.
            if(hasCurrProviders || hasAddedThroughRtlsProviders) {
                items.add(getStandardCareTeamHeader());
            }
            items.addAll(standardProviders);
        }
        if(hasAddedThroughRtlsProviders) {
            items.add(getAddedViaRtlsHeader());
            items.addAll(addedThroughRtlsProviders);
        }
        // The span lookup reads items and careTeam at query time, so it needs setting only once
        // but is installed again on each call.
        if(gridLayoutManager != null) {
            updateSpanSizes();
        }
        // Headers can be added or removed at any position, so a full refresh is used rather than
        // ranged notifications.
        notifyDataSetChanged();
    }

    /**
     * @return The items currently managed by this adapter
     */
    public List<Object> getItems() {
        return items;
    }

    /**
     * @return The associated count of the adapter's data set
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Called to determine the view type to create
     * @param position Where the item should be placed in the adapter's data set
     * @return The view type assigned to this item
     */
    @Override
    public int getItemViewType(int position) {
        //Headers
        if(items.get(position) instanceof String) {
            // Header type is inferred from the item being a String; no other String may be added
            // as a provider row.
            return TYPE_HEADER;
        } else {
            return TYPE_ITEM;
        }
    }

    /**
     * Called when the RecyclerView needs a new holder to represent an item. It inflates the correct
     * layout based on the view type of the item to be rendered.
     */
    @Override
    public CareTeamViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType == TYPE_HEADER) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.wp_careteam_sectionheader, parent, false);
            return new SectionHeaderViewHolder(view);
        } else if(viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.wp_careteam_providerlist_item, parent, false);
            view.setOnClickListener(itemClickListener);
            // Before a care team is set, item rows are built as able to hide providers.
            if(careTeam != null) {
                return new ProviderViewHolder(view, careTeam.hasMandatory());
            }
            else {
                return new ProviderViewHolder(view, true);
            }
        } else {
            // Only the two view types above are ever returned by getItemViewType.
            throw new IllegalArgumentException("Unexpected viewType parameter");
        }
    }

    /**
     * Binds the provider or header at the given position in this adapter's data set to the holder.
     */
    @Override
    public void onBindViewHolder(CareTeamViewHolder holder, int position) {
        // Each holder class accepts the raw item, which is a String or a provider depending on its
        // type.
        holder.bind(items.get(position), patientContext);
    }

    /**
     * This method returns the expected text associated with the section header that occurs before
     * the "currently in room" providers. This text may depend on whether the care team is being
     * accessed as a proxy.
     * @return The "currently in room" section header
     */
    private String getCurrentlyInRoomHeader() {
        return getHeaderText(R.string.wp_care_team_list_providers_currently_in_room_header_proxy, R.string.wp_care_team_list_providers_currently_in_room_header);
    }

    /**
     * This method returns the expected text associated with the section header that occurs before
     * the "standard" providers. This text may depend on whether the care team is being accessed as
     * a proxy.
     *
     * @return The "standard" care team section header
     */
    private String getStandardCareTeamHeader() {
        return getHeaderText(R.string.wp_care_team_list_providers_standard_care_team_header_proxy, R.string.wp_care_team_list_providers_standard_care_team_header);
    }

    /**
     * This method returns the expected text associated with the section header that occurs before
     * the "added via RTLS" providers. This text may depend on whether the care team is being accessed
     * as a proxy.
     *
     * @return The "added via RTLS" care team section header
     */
    private String getAddedViaRtlsHeader() {
        return getHeaderText(R.string.wp_care_team_list_providers_added_via_rtls_header_proxy, R.string.wp_care_team_list_providers_added_via_rtls_header);
    }

    /**
     * This method determines whether or not the patient is acting as a proxy and then uses that
     * information to determine which resource ID to retrieve.
     *
     * @param proxyResourceId The resource ID associated with the proxy text
     * @param standardResourceId The standard resource ID
     * @return The succinct text associated with either the proxyResourceId or the standardResourceId
     * parameter
     */
    private String getHeaderText(int proxyResourceId, int standardResourceId){
        String patientNickname;
        boolean usePatientNickname;

        // The proxy text is used only when acting as a proxy and the patient has a non-blank
        // nickname; otherwise the standard text is used.
        if (patientContext.isPatientProxy() && patientContext.getPatient() != null) {
            patientNickname = patientContext.getPatient().getNickname();
            usePatientNickname = !StringUtils.isNullOrWhiteSpace(patientNickname);
        }
        else {
            patientNickname = null;
            usePatientNickname = false;
        }

        if(usePatientNickname){
            // The proxy string takes the nickname as its format argument.
            return context.getString(proxyResourceId, patientNickname);
        }
        else{
            return context.getString(standardResourceId);
        }
    }

    /**
     * This method ensures that all headers fill an entire row in the GridLayout that renders
     * this list of providers.
     */
    private void updateSpanSizes() {
        if(gridLayoutManager != null && careTeam != null) {
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Headers span the full row, for example 3 spans on a 3-column grid, and
                    // providers take one cell each.
                    return (careTeam != null && items.get(position) instanceof String) ? gridLayoutManager.getSpanCount() : 1;
                }
            });
        }
    }
}
