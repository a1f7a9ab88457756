/*
 * Opens the waiting room for upcoming visit 7002 and checks that its web view loaded the
 * waiting-room page for that visit. It then marks the provider connected in the server's
 * appointments and expects the connecting message, followed by the activity finishing.
 */
package epic.mychart.android.library.telemedicine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.melveria.start.TestSession;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.VisitsTestSupport;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TelehealthWaitingRoomActivityTest {
    @Rule
    public VisitsTestSupport support = new VisitsTestSupport();

    @Test
    public void thePatientWaitsInTheRoomUntilTheProviderJoinsThenTheVisitStarts() throws Exception {
        TelehealthWaitingRoomActivity activity = Robolectric.buildActivity(TelehealthWaitingRoomActivity.class,
                TelehealthWaitingRoomActivity.createIntent(RuntimeEnvironment.getApplication(), VisitsTestSupport.upcoming("7002")))
                .setup().get();
        WebView room = activity.findViewById(R.id.WP_WaitRoom_WebView);
        assertTrue(VisitsTestSupport.waitFor(() -> String.valueOf(shadowOf(room).getLastLoadedUrl()).endsWith("/visits/waiting-room?csn=7002")));

        // Only the appointment with CSN 7002 is changed; the open room has to pick up the change
        // from the server on a later check.
        for (JsonElement visit : TestSession.server().data.object("libvisits").getAsJsonArray("Appointments")) {
            if (visit.getAsJsonObject().get("CSN").getAsString().equals("7002")) {
                visit.getAsJsonObject().addProperty("ProviderConnected", true);
            }
        }
        assertTrue(VisitsTestSupport.waitFor(() -> VisitsTestSupport.texts(activity).contains("Omar Lake, MD is connecting…")));
        // The waiting room finishing is what shows here that the visit has started.
        assertTrue(VisitsTestSupport.waitFor(activity::isFinishing));
    }
}
