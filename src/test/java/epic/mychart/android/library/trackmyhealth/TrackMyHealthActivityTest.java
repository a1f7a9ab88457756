/*
 * Checks the Track My Health list and the screens it leads to. The list's adapter rows are bound
 * by hand to read their titles. A click on the active flowsheet opens its detail screen, where the
 * test checks the latest reading, the graph and the range buttons. A click on the reading's cell
 * then opens the row's screen with all its readings. The second test marks the first flowsheet
 * inactive in the fake server's data and restores it in a finally block. It checks that the list
 * then has no section headers.
 */
package epic.mychart.android.library.trackmyhealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.melveria.start.TestSession;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.R;
import epic.mychart.android.library.graphics.GraphView;

/**
 * Track My Health lists the patient's flowsheets, the active ones first and the completed ones under their header;
 * a flowsheet opens with its rows' latest readings, and a row with all its readings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackMyHealthActivityTest {

    @Test
    public void listsTheFlowsheetsAndOpensOneAndItsRowWithTheirReadings() throws Exception {
        Application app = TestSession.start();
        TestSession.signIn("alice", "alice-pass");
        TrackMyHealthActivity activity = Robolectric.buildActivity(TrackMyHealthActivity.class, TrackMyHealthActivity.createIntent(app)).setup().get();
        // The list fragment gets its adapter only after the flowsheets load, so this waits until
        // getAdapter() is no longer null.
        RecyclerView list = TestSession.idleUntil(() -> {
            RecyclerView view = (RecyclerView) ((FlowsheetListFragment) activity.getSupportFragmentManager().getFragments().get(0)).getRecyclerView();
            return view.getAdapter() == null ? null : view;
        });
        List<String> titles = new ArrayList<>();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position is created and bound by hand, so every row is read whether or not the
            // RecyclerView has laid it out on screen.
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(holder, i);
            View title = holder.itemView.findViewById(R.id.wp_flowsheet_title);
            // Header rows have no wp_flowsheet_title view; their itemView is cast to TextView and
            // read directly.
            titles.add(((TextView) (title != null ? title : holder.itemView)).getText().toString());
            // Header rows have no wp_flowsheet_root, so their entries are null; index 1 holds
            // "Blood pressure log".
            rows.add(holder.itemView.findViewById(R.id.wp_flowsheet_root));
        }
        // The expected order puts the active header, then the one active flowsheet, then the
        // completed header and then the completed one, giving 4 rows.
        assertEquals(List.of(activity.getString(R.string.wp_flowsheet_active), "Blood pressure log",
                activity.getString(R.string.wp_flowsheet_completed), "Weight after surgery"), titles);

        rows.get(1).performClick();
        FlowsheetDetailActivity detail = Robolectric.buildActivity(FlowsheetDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The view can exist before its text is filled in, so this waits for non-empty text.
        TextView lastReading = TestSession.idleUntil(() -> {
            TextView reading = detail.findViewById(R.id.wp_flowsheet_detail_last_reading);
            return reading != null && reading.getText().length() > 0 ? reading : null;
        });
        assertEquals("Systolic", ((TextView) detail.findViewById(R.id.wp_flowsheet_detail_name)).getText().toString());
        assertTrue(lastReading.getText().toString(), lastReading.getText().toString().contains("126"));
        // the readings in the chosen range are drawn in the graph, and the chosen range's button looks chosen
        GraphView graph = detail.findViewById(R.id.wp_flowsheet_graph);
        // The graph only gets a height after layout, and hasVisibleData and the data view's height
        // are meaningful only then.
        TestSession.idleUntil(() -> graph.getHeight() > 0 ? true : null);
        assertTrue("graph drawn", graph.hasVisibleData() && graph.getDataView().getHeight() > 0);
        // The range buttons are the children of the first child of wp_day_week_month_year_layout.
        ViewGroup ranges = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.wp_day_week_month_year_layout)).getChildAt(0);
        Set<Integer> chosen = new HashSet<>(), others = new HashSet<>();
        for (int i = 0; i < ranges.getChildCount(); i++) {
            TextView range = (TextView) ranges.getChildAt(i);
            (range.isSelected() ? chosen : others).add(range.getCurrentTextColor());
        }
        // The selected buttons must share one text colour and the others another. For example,
        // with four buttons and one selected, the sets hold one colour each and must differ.
        assertTrue(chosen + " " + others, chosen.size() == 1 && others.size() == 1 && !others.containsAll(chosen));

        // Walks up from the reading's text until it reaches the ancestor with a click listener;
        // the cast assumes every parent on the way is a View.
        View cell = lastReading;
        while (!cell.hasOnClickListeners()) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        FlowsheetRowDetailActivity readings = Robolectric.buildActivity(FlowsheetRowDetailActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("Systolic (mmHg)", readings.getTitle().toString());
        // Waits until the row screen shows both readings, 126 and 131.
        TestSession.idleUntil(() -> TestSession.texts(readings).containsAll(List.of("126", "131")) ? true : null);
    }

    @Test
    public void onlyCompletedFlowsheetsAreListedWithoutASectionHeader() throws Exception {
        Application app = TestSession.start();
        TestSession.signIn("alice", "alice-pass");
        JsonObject log = TestSession.server().data.object("libaccount").getAsJsonArray("Flowsheets").get(0).getAsJsonObject();
        // Changes the shared server data in place; the finally block sets it back to true for
        // later tests.
        log.addProperty("IsActive", false);
        try {
            TrackMyHealthActivity activity = Robolectric.buildActivity(TrackMyHealthActivity.class, TrackMyHealthActivity.createIntent(app)).setup().get();
            RecyclerView list = TestSession.idleUntil(() -> {
                RecyclerView view = (RecyclerView) ((FlowsheetListFragment) activity.getSupportFragmentManager().getFragments().get(0)).getRecyclerView();
                return view.getAdapter() == null ? null : view;
            });
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
                list.getAdapter().bindViewHolder(holder, i);
                View title = holder.itemView.findViewById(R.id.wp_flowsheet_title);
                titles.add(((TextView) (title != null ? title : holder.itemView)).getText().toString());
            }
            // With no active flowsheet, only the two titles are listed, with neither the active
            // nor the completed header.
            assertEquals(List.of("Blood pressure log", "Weight after surgery"), titles);
        } finally {
            log.addProperty("IsActive", true);
        }
    }
}
