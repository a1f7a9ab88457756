/*
 * Runs the wait-list action of WaitListDetailViewModel for a visit and checks the message it
 * reports. The listener records only the text passed to onMessage. handleActionClick starts the
 * request, and waitFor idles the looper until a message arrives. Because the server does not add
 * this visit, the text must be the add-to-wait-list error message.
 */
package epic.mychart.android.library.appointments.ViewModels;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.VisitsTestSupport;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WaitListDetailViewModelTest {
    @Rule
    public VisitsTestSupport support = new VisitsTestSupport();

    @Test
    public void aVisitTheServerWillNotWaitListIsReportedAsNotAdded() throws Exception {
        AtomicReference<String> shown = new AtomicReference<>();
        WaitListDetailViewModel waitList = new WaitListDetailViewModel(VisitsTestSupport.upcoming("7001"),
                new WaitListDetailViewModel.WaitListDetailListener() {
                    @Override
                    public void onMessage(String title, String text) {
                        shown.set(text);
                    }

                    @Override
                    public void onDismissed() {
                    }
                });
        waitList.handleActionClick();
        // A null text means no message has arrived yet, and waitFor polls for up to 300 rounds
        // until one is set.
        VisitsTestSupport.waitFor(() -> shown.get() != null);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.wp_appointments_error_adding_wait_list_alert_message), shown.get());
    }
}
