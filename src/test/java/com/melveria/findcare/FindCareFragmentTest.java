package com.melveria.findcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.melveria.core.widgets.location.LocationLayout;
import com.melveria.start.TestSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Care Now tab: locations of the organisation's REST API with their wait times, filtered and sorted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w411dp-h891dp")
public class FindCareFragmentTest {

    @Test
    public void urgentCaresListWithWaitTimesSortedByWaitThroughTheFilter() throws Exception {
        CareNowHost host = CareNowHost.open();
        host.coordinator.deepLink("care_now_urgent_cares", false);
        FindCareFragment screen = host.shown(FindCareFragment.class);
        host.networkAvailable();
        TestSession.idleUntil(() -> screen.mViewModel.getVisibleMarkers().size() == 2 ? true : null);
        TestSession.idleUntil(() -> screen.mViewModel.getWaitTime().getValue());

        screen.mViewModel.openFilter();
        FindCareFilterFragment filter = host.shown(FindCareFilterFragment.class);
        filter.waitTimeRadioButton.setChecked(true);
        filter.applyFilterButton.performClick();
        TestSession.idleUntil(() -> screen.mViewModel.getSortState().getValue() == SortState.WAIT_TIME ? true : null);

        List<String> shown = new ArrayList<>();
        FindCareAdapter adapter = screen.mViewModel.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            FindCareAdapter.FindCareViewHolder holder = adapter.onCreateViewHolder(screen.mBinding.locationsList, 0);
            adapter.onBindViewHolder(holder, i);
            LocationLayout item = (LocationLayout) holder.itemView;
            shown.add(item.getLocationName() + " " + item.getLocationInfoExtra());
        }
        assertEquals(List.of("Riverside Urgent Care 10 min", "Main Campus Urgent Care 25 min"), shown);
    }

    /**
     * The toggle's right-hand label, under which the list starts, switches Care Now from the emergency rooms to the
     * urgent cares; a name longer than its row wraps clear of the row's end icon.
     */
    @Test
    public void toggleLabelSwitchesToTheUrgentCares() throws Exception {
        CareNowHost host = CareNowHost.open();
        FindCareFragment screen = host.shown(FindCareFragment.class);
        host.networkAvailable();
        ((View) TestSession.find(screen.requireView(), "Urgent Cares").getParent()).performClick();
        TestSession.idleUntil(() -> screen.mViewModel.getVisibleMarkers().size() == 2 ? true : null);
        View root = screen.mBinding.motionLayout;
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertTrue(screen.mBinding.locationsList.getTop() >= screen.mBinding.resultsContainer.getBottom());

        FindCareAdapter.FindCareViewHolder row = screen.mViewModel.getAdapter().onCreateViewHolder(screen.mBinding.locationsList, 0);
        screen.mViewModel.getAdapter().onBindViewHolder(row, 0);
        ((LocationLayout) row.itemView).setLocationName("Westerville Family Health Urgent Care and Walk-In Clinic");
        int width = 140; // a row narrower than the name
        row.itemView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        row.itemView.layout(0, 0, width, row.itemView.getMeasuredHeight());
        assertTrue(row.itemView.findViewById(R.id.text_view_location_name).getRight() <= row.itemView.findViewById(R.id.image_view_end_icon).getLeft());
    }
}
