package epic.mychart.android.library.trackmyhealth;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melveria.start.TestSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Track My Health lists the patient's flowsheets, the active ones first and the completed ones under their header. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackMyHealthActivityTest {

    @Test
    public void listsActiveAndCompletedFlowsheets() throws Exception {
        Application app = TestSession.start();
        TestSession.signIn("alice", "alice-pass");
        TrackMyHealthActivity activity = Robolectric.buildActivity(TrackMyHealthActivity.class, TrackMyHealthActivity.createIntent(app)).setup().get();
        RecyclerView list = TestSession.idleUntil(() -> {
            RecyclerView view = (RecyclerView) ((FlowsheetListFragment) activity.getSupportFragmentManager().getFragments().get(0)).getRecyclerView();
            return view.getAdapter() == null ? null : view;
        });
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(holder, i);
            View title = holder.itemView.findViewById(epic.mychart.android.library.R.id.wp_flowsheet_title);
            titles.add(((TextView) (title != null ? title : holder.itemView)).getText().toString());
        }
        assertEquals(List.of(activity.getString(epic.mychart.android.library.R.string.wp_flowsheet_active), "Blood pressure log",
                activity.getString(epic.mychart.android.library.R.string.wp_flowsheet_completed), "Weight after surgery"), titles);
    }
}
