/*
 * Drives the Care Now tab through a test host and reads its list rows to check their order and
 * layout. The first test grants coarse location, switches to the urgent cares, feeds the device's
 * place until the list sorts by distance, then picks wait time in the filter and checks the order
 * flips. The second test switches tabs by tapping the toggle label's parent, lays the screen out
 * at a fixed size, and checks where the list and each row's name sit. Both tests wait on the view
 * model's visible markers before reading the adapter, since the rows come from the network.
 */
package com.melveria.findcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.PixelFormat;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;

import com.melveria.core.widgets.location.LocationLayout;
import com.melveria.start.TestSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The Care Now tab: locations of the organisation's REST API with their distances and wait times, filtered and sorted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w411dp-h891dp")
public class FindCareFragmentTest {

    @Test
    public void urgentCaresSortedByDistanceFromWhereTheDeviceIsThenByWaitThroughTheFilter() throws Exception {
        CareNowHost host = CareNowHost.open();
        // Location must be granted before the fragment is shown, so that the map can ask where the
        // device is.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = host.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        FindCareFragment screen = host.shown(FindCareFragment.class);
        // The click goes to the toggle view itself; the second test reaches the same switch
        // through the label's parent.
        screen.requireView().findViewById(com.melveria.core.R.id.toggle_two).performClick(); // the urgent cares
        host.networkAvailable();
        // The lambda gives null rather than false while fewer than two markers show, so the wait
        // keeps going.
        TestSession.idleUntil(() -> screen.mViewModel.getVisibleMarkers().size() == 2 ? true : null);
        // Waits on the wait time too, so the later wait-time sort has values to order by.
        TestSession.idleUntil(() -> screen.mViewModel.getWaitTime().getValue());
        Location here = new Location(LocationManager.NETWORK_PROVIDER); // the map asks where the device is once it is ready
        here.setLatitude(39.97);
        here.setLongitude(-83.0);
        // The location is simulated again on each pass, because a single fix sent before the map
        // asks would be missed.
        TestSession.idleUntil(() -> {
            shadowOf(locations).simulateLocation(here);
            return screen.mViewModel.getSortState().getValue() == SortState.DISTANCE ? true : null;
        });
        // Distance order puts 0.7 mi ahead of 10.7 mi.
        assertEquals(List.of("Main Campus Urgent Care 0.7 mi", "Riverside Urgent Care 10.7 mi"), shown(screen, true));

        screen.mViewModel.openFilter();
        FindCareFilterFragment filter = host.shown(FindCareFilterFragment.class);
        assertEquals(PixelFormat.OPAQUE, filter.requireView().getBackground().getOpacity()); // over the tab, which doesn't show through
        // Picking wait time in the filter has no effect until Apply is clicked.
        filter.waitTimeRadioButton.setChecked(true);
        filter.applyFilterButton.performClick();
        TestSession.idleUntil(() -> screen.mViewModel.getSortState().getValue() == SortState.WAIT_TIME ? true : null);

        // The same two rows now run by wait, 10 min before 25 min, so Riverside moves to the top.
        assertEquals(List.of("Riverside Urgent Care 10 min", "Main Campus Urgent Care 25 min"), shown(screen, false));
    }

    /** The list's locations, each with its distance or its wait. */
    private static List<String> shown(FindCareFragment screen, boolean distance) {
        List<String> shown = new ArrayList<>();
        // The rows are read from the adapter, not from the RecyclerView, so every item is bound
        // even if it would be off screen.
        FindCareAdapter adapter = screen.mViewModel.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // A new holder is made for each position, so no text is left over from an earlier
            // bind.
            FindCareAdapter.FindCareViewHolder holder = adapter.onCreateViewHolder(screen.mBinding.locationsList, 0);
            adapter.onBindViewHolder(holder, i);
            LocationLayout item = (LocationLayout) holder.itemView;
            // The flag picks which text follows the name: the distance view, or the extra info
            // that holds the wait.
            shown.add(item.getLocationName() + " " + (distance ? item.getLocationDistanceTextView().getText() : item.getLocationInfoExtra()));
        }
        return shown;
    }

    /**
     * The toggle's right-hand label, under which the list starts, switches Care Now from the emergency rooms to the
     * urgent cares; the rows' texts start at one line, and a name longer than its row wraps clear of the row's end icon.
     */
    @Test
    public void toggleLabelSwitchesToTheUrgentCares() throws Exception {
        CareNowHost host = CareNowHost.open();
        FindCareFragment screen = host.shown(FindCareFragment.class);
        host.networkAvailable();
        ((View) TestSession.find(screen.requireView(), "Urgent Cares").getParent()).performClick();
        TestSession.idleUntil(() -> screen.mViewModel.getVisibleMarkers().size() == 2 ? true : null);
        View root = screen.mBinding.motionLayout;
        // The root is measured exactly at 1080 by 1920 and then laid out, so the views' top and
        // bottom edges are real numbers.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        assertTrue(screen.mBinding.locationsList.getTop() >= screen.mBinding.resultsContainer.getBottom());

        List<Integer> starts = new ArrayList<>(); // each row laid out at the screen's width
        FindCareAdapter.FindCareViewHolder row = screen.mViewModel.getAdapter().onCreateViewHolder(screen.mBinding.locationsList, 0);
        // One holder is bound to row 1 and then to row 0, so the check also covers a holder being
        // rebound.
        for (int i = 1; i >= 0; i--) {
            screen.mViewModel.getAdapter().onBindViewHolder(row, i);
            row.itemView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
            row.itemView.layout(0, 0, 1080, row.itemView.getMeasuredHeight());
            starts.add(row.itemView.findViewById(R.id.text_view_location_name).getLeft());
        }
        // Both rows' names start at the same left edge.
        assertEquals(starts.get(0), starts.get(1));
        ((LocationLayout) row.itemView).setLocationName("Westerville Family Health Urgent Care and Walk-In Clinic");
        // Narrow enough that the long name has to wrap.
        int width = 140; // a row narrower than the name
        row.itemView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        row.itemView.layout(0, 0, width, row.itemView.getMeasuredHeight());
        // The name's right edge must stay left of the end icon's left edge.
        assertTrue(row.itemView.findViewById(R.id.text_view_location_name).getRight() <= row.itemView.findViewById(R.id.image_view_end_icon).getLeft());
    }
}
