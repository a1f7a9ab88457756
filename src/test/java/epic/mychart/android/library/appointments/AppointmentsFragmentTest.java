package epic.mychart.android.library.appointments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Date;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import epic.mychart.android.library.R;

import epic.mychart.android.library.components.ComponentActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w411dp-h4000dp")
public class AppointmentsFragmentTest {
    @Rule
    public VisitsTestSupport support = new VisitsTestSupport();

    private static Activity openList() {
        return Robolectric.buildActivity(ComponentActivity.class, AppointmentsFragment.createIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    @Test
    public void listsUpcomingAndPastVisitsAndVisitRequests() throws Exception {
        Activity activity = openList();
        VisitsTestSupport.waitFor(() -> VisitsTestSupport.texts(activity).containsAll(List.of("Annual Physical", "Physical therapy referral")));
        List<String> shown = VisitsTestSupport.texts(activity);
        assertTrue(shown.toString(), shown.containsAll(List.of("Office Visit", "Video Visit", "Annual Physical",
                "Physical therapy referral")));
    }

    @Test
    public void acceptingAWaitListOfferMovesTheVisitToTheOfferedTime() throws Exception {
        Activity activity = openList();
        assertTrue(VisitsTestSupport.waitFor(() -> activity.findViewById(R.id.wp_accept_offer_text_view_button) != null));
        ((ViewGroup) activity.findViewById(R.id.wp_accept_offer_text_view_button)).getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Date offered = Date.from(LocalDate.now().plusDays(2).atTime(8, 0).atZone(ZoneId.systemDefault()).toInstant());
        assertTrue(VisitsTestSupport.waitFor(() -> activity.findViewById(R.id.wp_accept_offer_text_view_button) == null));
        assertEquals(offered, VisitsTestSupport.upcoming("7006").getDateTime());
    }
}
