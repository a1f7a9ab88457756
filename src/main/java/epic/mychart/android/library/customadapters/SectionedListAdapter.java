package epic.mychart.android.library.customadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;

import epic.mychart.android.library.R;
import epic.mychart.android.library.sharedcontrol.OrganizationInfoDialog;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.StatusBarUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 *  This class lets you assemble your own adapter like those supplied by the Android framework.
 *  Use SectionedListAdapter's addSection(String sectionTitle, BaseAdapter adapter) for adding different
 *  sections (with different titles). The sections will be created in the linear order, in which
 *  addSection(String sectionTitle, BaseAdapter adapter) is called.
 */
public class SectionedListAdapter extends BaseAdapter {

    private final Map<String, List<OrganizationInfo>> organizationsBySection;
    private final List<String> sectionTitles;
    /**
     * Kept in adding order, one adapter for each entry of sectionTitles, so a section with an
     * existing title is added as a further section.
     */
    private final List<BaseAdapter> sectionAdapters;
    private final boolean useSingleViewType;
    private Context context;

    public SectionedListAdapter(Context context) {
        this(context, true);
    }

    public SectionedListAdapter(Context context, boolean useSingleViewType) {
        this.context = context;
        sectionTitles = new ArrayList<>();
        sectionAdapters = new ArrayList<>(2);
        this.useSingleViewType = useSingleViewType;
        this.organizationsBySection = new LinkedHashMap<>();
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public int getCount() {
        // Each section contributes its items plus one header row, so sections of 3 and 0 items
        // give a count of 5.
        int countMyTotal = 0;
        for (Adapter mAdapter : sectionAdapters) {
            countMyTotal += mAdapter.getCount() + 1; // Additional item for the section title.
        }
        return countMyTotal;
    }

    @Override
    public Object getItem(int position) {
        for (int i = 0; i < sectionAdapters.size(); i++) {
            // Reached position zero means we want an object which is this section title.
            if (position == 0) {
                return sectionTitles.get(i);
            }
            Adapter mAdapter = sectionAdapters.get(i);
            int myAdapterItemsCount = mAdapter.getCount();
            int currentAdaptersTotalItems = myAdapterItemsCount + 1;
            // Position is in the range of this adapter's items.
            if (position < currentAdaptersTotalItems) {
                // Shifts past the header row; with sections of 2 and 3 items, position 4 becomes
                // index 0 of the second section after subtracting 3.
                position --;
                return mAdapter.getItem(position);
            }
            // Otherwise we find the right position of next adapter's items.
            position -= currentAdaptersTotalItems;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is reserved for headers, so each section's own types are offset past the header
        // and earlier sections' types.
        int mType = 1;
        for (BaseAdapter adapter : sectionAdapters) {
            // Reached position zero means we want a header view
            if (position == 0) {
                return 0;
            }
            // Number of this adapter's item and the add for the section header view.
            int count = adapter.getCount() + 1;
            if (position < count) {
                // With separate types, a first section with 2 types maps to 1 and 2, and the next
                // section starts at 3.
                return useSingleViewType ? 1 : mType + adapter.getItemViewType(position - 1);
            }
            // Otherwise we substract the number of this adapter's item from position and add the
            // number of this adapter's view types so that we have the right position to deal with
            // in the next adapter.
            position -= count;
            mType += adapter.getViewTypeCount();
        }
        // Reached only when position is past the last row.
        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int sectionNum = 0;
        for (BaseAdapter mAdapter : sectionAdapters) {
            // First object of this adapter should be this adapter's section title.
            if (position == 0) {
                // Headers are always inflated anew; convertView is not reused for them.
                return getSectionHeaderView(convertView, parent, sectionNum);
            }

            int adaptersTotalItems = mAdapter.getCount() + 1;

            // Position is in the range of this adapter.
            if (position < adaptersTotalItems) {
                position--; // Adjust position, for adapter starts with 0.
                // The convertView passed in may come from another section; this works because view
                // types keep recycled views separate per section unless useSingleViewType merges
                // them.
                return mAdapter.getView(position, convertView, parent);
            }
            // Otherwise we find the right position.
            position -= adaptersTotalItems;
            sectionNum++;
        }
        // Should never throw IndexOutOfBounds exception
        return null;
    }

    @Override
    public int getViewTypeCount() {
        if (useSingleViewType) {
            // Section header plus one view type for all other items
            return 2;
        }

        // One type for headers plus the sum of each section's types; this must match the offsets
        // produced by getItemViewType.
        int typeCount = 1;
        //noinspection ForLoopReplaceableByForEach
        for (Iterator<BaseAdapter> iterator = sectionAdapters.iterator(); iterator.hasNext(); ) {
            BaseAdapter adapter = iterator.next();
            //noinspection ConstantConditions
            typeCount += adapter.getViewTypeCount();
        }
        return typeCount;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        // Counts titles, so a section with an empty adapter still makes the list non-empty.
        return sectionTitles.isEmpty();
    }

    @Override
    public boolean isEnabled(int position) {
        for (BaseAdapter mAdapter : sectionAdapters) {
            // Reached position zero means we want to click an item
            // which is NOT the adapter'section title, so we
            // return false as the section header is disabled.
            if (position == 0) {
                // Header rows are never clickable, which is why areAllItemsEnabled returns false.
                return false;
            }
            int myAdaptersTotalItems = mAdapter.getCount() + 1;
            // Clicked item is in the range of this adapter's items.
            if (position < myAdaptersTotalItems) {
                position--;
                return mAdapter.isEnabled(position);
            }
            // Otherwise we find the right position of next adapter's items.
            position -= myAdaptersTotalItems;
        }
        return false;
    }

    @Override
    public void notifyDataSetChanged() {
        for (BaseAdapter adapter : sectionAdapters) {
            adapter.notifyDataSetChanged();
        }
        // Child adapters are notified first so getCount sees their current data when the list
        // refreshes.
        super.notifyDataSetChanged();
    }

    /**
     * Call the SectionedListAdapter's addSection(String sectionTitle, BaseAdapter adapter) method
     * to add sections for the listview. Sections will be added in the
     * linear order of this function's call.
     */
    public void addSection(String sectionTitle, BaseAdapter adapter) {
        sectionAdapters.add(adapter);
        sectionTitles.add(sectionTitle);
    }

    /**
     * Inflates the header view for the given section, with an info button when the section
     * has organizations to show.
     */
    private View getSectionHeaderView(final View convertView, final ViewGroup parent, final int sectionNum) {
        View resultView;
        resultView = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.wp_section_header, parent, false);

        // sectionNum is an index into sectionTitles in adding order, which must line up with the
        // iteration order of sectionAdapters.
        final String sectionTitle = sectionTitles.get(sectionNum);
        TextView mTextView = resultView.findViewById(R.id.wp_section_header_title);

        mTextView.setText(sectionTitle);
        // The info button only appears for sections with at least one organization.
        if(organizationsBySection.get(sectionTitle) != null && organizationsBySection.get(sectionTitle).size() > 0) {
            ImageView infoButton = resultView.findViewById(R.id.wp_section_header_icon);
            infoButton.setVisibility(View.VISIBLE);
            infoButton.setOnClickListener(v -> showOrganizationPopup(sectionTitle, v));
            IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
            if (theme != null) {
                infoButton.setColorFilter(theme.getBrandedColor(parent.getContext(), IPETheme.BrandedColor.HEADER_TEXT_COLOR));
            }
        }

        boolean isRtl = context.getResources().getBoolean(R.bool.wp_is_right_to_left);
        if (isRtl) {
            mTextView.setTextDirection(View.TEXT_DIRECTION_RTL);
        }

        StatusBarUtil.styleHeaderTitle(mTextView);
        return resultView;
    }

    private void showOrganizationPopup(String sectionTitle, View view) {
        String dialogTitle = context.getString(R.string.wp_community_apt_popup_title);
        OrganizationInfoDialog dialog = OrganizationInfoDialog.newInstance(organizationsBySection.get(sectionTitle), dialogTitle);
        // Requires the context to be a FragmentActivity; any other context makes the cast fail.
        dialog.show(((FragmentActivity)context).getSupportFragmentManager(), "OrganizationInfoPopup");
    }

    public void clearSections() {
        sectionTitles.clear();
        // organizationsBySection is left as it is.
        sectionAdapters.clear();
    }
}
