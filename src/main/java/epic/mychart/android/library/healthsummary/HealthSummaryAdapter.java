package epic.mychart.android.library.healthsummary;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.PatientContext;

import epic.mychart.android.library.R;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.Session;

import java.util.List;

/**
 * A recycler view adapter for showing information from the health summary fragments.
 *
 * @param <T>
 * The type of data that the view holder should display.
 */
public abstract class HealthSummaryAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    /** The context in which this adapter is running. */
    protected Context context;
    /** The list of items used by this adapter. */
    protected List<T> items;
    /** The patient context object - used for inline education */
    protected PatientContext patientContext;

    @Override
    public int getItemCount() {
        // Requires a non-null list; an adapter built with null throws here.
        return items.size();
    }

    /**
     * Creates a new {@link HealthSummaryAdapter} with the given items to display in the HealthSummary view.
     * @param context The context in which this adapter is running.
     * @param items The items to display.
     */
    public HealthSummaryAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        // The patient context is fetched once, when the adapter is built, from the session as it
        // is at that moment.
        this.patientContext = ContextProvider.get().getContext(Session.getWebServer(), Session.getUser(), Session.getCurrentPatient());
    }

    /**
     * Returns the title to display for the given item.
     * @param item The item to display the title for.
     * @return The title to display for the given item.
     */
    protected abstract String getTitle(T item);
    /**
     * Returns the subtitle to display for the given item.
     * @param item The item to display the subtitle for.
     * @return The subtitle to display for the given item.
     */
    protected abstract String getDetailText(T item);

    /**
     * Do any additional data binding.
     * @param item The item to display.
     * @param holder The view holder to bind to.
     */
    protected void openDetails(T item, BaseViewHolder holder) {
    }

    /**
     * Creates the view holder for the given view type.
     * @param parent The parent ViewGroup.
     * @param viewType The view type.
     * @return The view holder to use.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.wp_hsu_cell, parent, false);
        return new BaseViewHolder(view);
    }

    /**
     * Binds the information from the item to a corresponding cell of the holder.
     * @param holder The view with information to be bound.
     * @param position The index in the data set associated with the data to be bound.
     */
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        T item = items.get(position);
        holder.setTitleAndSubtitle(getTitle(item), getDetailText(item));
        // Uses getContext(), so subclasses that override it control where the icon description
        // string comes from.
        holder.setIcon(getIconResource(item), getAccessibilityLabel(item), getContext());
        // The title is read again for the popup title, so getTitle should give the same value for
        // the same item.
        holder.setExternalData(getOrganizationLabel(item), !isActive(item), getOrganizations(item), getTitle(item), context);
        // Runs last, so subclass binding can override anything set by the common steps above.
        openDetails(item, holder);
    }

    /**
     * Gets the icon resource id to be used.
     *
     * @return The icon resource to be used.
     */
    protected int getIconResource(T item) { return 0; }

    /**
     * Gets the resource id for describing the icon being used.
     *
     * @return The icon description resource to be used.
     */
    protected int getAccessibilityLabel(T item) { return 0; }

    /**
     * Gets the external organizations this item came from.
     * @param item The item to get the organizations for.
     * @return The organizations from which this item originated.
     */
    protected List<OrganizationInfo> getOrganizations(T item) {
        // Null by default; it is passed straight to the popup, which only opens when isActive
        // returns false.
        return null;
    }
    /**
     * Gets the external data source name this items came from.
     * @param item The item to get the data source name for.
     * @return The external data source name from which this item originated.
     */
    protected String getOrganizationLabel(T item) {
        return "";
    }
    protected boolean isActive(T item) {
        // Default true, so the external label and icon are hidden unless a subclass says
        // otherwise.
        return true;
    }
    protected PatientContext getPatientContext() { return patientContext; }

    /**
     * Get the context being used by this adapter.
     * @return The context being used by this adapter.
     */
    protected Context getContext() { return context; }
}
