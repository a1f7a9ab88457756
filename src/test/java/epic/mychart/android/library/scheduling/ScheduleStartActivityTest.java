/*
 * Two tests on visit scheduling. One builds a sectioned list adapter directly and checks that two
 * sections with the same header both keep their rows. The other walks a booking from the visits
 * list: the schedule button, a provider, the second reason for visit, the available times with a
 * step to the next month, a slot, and the review screen with a comment. It ends on the visits list
 * and the appointment stored on the server. Each screen is built by hand from the intent the one
 * before it started.
 */
package epic.mychart.android.library.scheduling;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brivitra.patientengagement.core.testsupport.Screens;
import com.google.gson.JsonArray;
import com.melveria.start.TestSession;

import java.time.Month;
import java.time.format.TextStyle;
import java.util.Locale;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.AppointmentsFragment;
import epic.mychart.android.library.appointments.VisitsTestSupport;
import epic.mychart.android.library.components.ComponentActivity;
import epic.mychart.android.library.customadapters.SectionedListAdapter;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w411dp-h2000dp")
public class ScheduleStartActivityTest {
    @Rule
    public VisitsTestSupport support = new VisitsTestSupport("hana");

    /** Two centres of the same name each keep their section and providers in the provider list. */
    @Test
    public void sectionsOfTheSameNameKeepTheirRows() {
        Application context = RuntimeEnvironment.getApplication();
        SectionedListAdapter sections = new SectionedListAdapter(context);
        sections.addSection("Main Clinic", new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, java.util.List.of("Rosa Field, MD")));
        sections.addSection("Main Clinic", new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, java.util.List.of("Sam Hill, MD", "Ann Lee, MD")));
        // Each section counts one header row plus its items: 1 + 1 for the first and 1 + 2 for the
        // second give 5, so the second same-named section was neither merged nor dropped.
        assertEquals(5, sections.getCount());
        // Position 4 is the last row, after 0 the first header, 1 Rosa Field, 2 the second header
        // and 3 Sam Hill.
        assertEquals("Ann Lee, MD", sections.getItem(4));
    }

    @Test
    public void bookingTheSecondReasonFromTheVisitListShowsTheVisitInTheList() throws Exception {
        Activity visits = Robolectric.buildActivity(ComponentActivity.class, AppointmentsFragment.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        assertTrue(Screens.tap(visits.findViewById(R.id.wp_appointment_schedule_bottom_button)));
        // The intent started by the schedule button goes to Screens.open along with the provider
        // to pick, and the scheduling start screen comes back.
        ScheduleStartActivity start = (ScheduleStartActivity) Screens.open(shadowOf(visits).getNextStartedActivity(), "Rosa Field, MD");
        assertTrue(Screens.tapText(start.getWindow().getDecorView(), "Follow-up visit"));
        // Index 1 picks the second reason in the dialog's list; the wait below expects New concern
        // to show beside the provider.
        shadowOf((ListView) ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.ReasonForVisit_Reasons)).performItemClick(1);
        assertTrue(VisitsTestSupport.waitFor(() -> VisitsTestSupport.texts(start).containsAll(java.util.List.of("New concern", "Rosa Field, MD"))));
        start.findViewById(R.id.ScheduleStart_FindAvailableTimes).performClick();

        SlotsViewActivity slots = Robolectric.buildActivity(SlotsViewActivity.class, shadowOf(start).getNextStartedActivity()).setup().get();
        ListView times = slots.findViewById(R.id.SlotsView_SlotList);
        assertTrue(VisitsTestSupport.texts(slots).toString(), VisitsTestSupport.waitFor(() -> times.getAdapter() != null && times.getAdapter().getCount() > 0));
        // The next month's control says so and, where the times reach into a later month, a tap on it shows that month
        TextView next = slots.findViewById(R.id.SlotsView_NextMonth);
        TextView month = slots.findViewById(R.id.SlotsView_MonthText);
        assertEquals("Next month", next.getText().toString());
        // The part of the month label before the first slash is parsed as an English month name
        // and stepped on by one, December wrapping to January; only that name is compared after
        // the tap.
        String later = Month.valueOf(month.getText().toString().split("/")[0].toUpperCase(Locale.US)).plus(1).getDisplayName(TextStyle.FULL, Locale.US);
        // Visibility is read before the tap: if the control was hidden, the check below passes
        // without waiting for a later month.
        boolean shown = next.getVisibility() == View.VISIBLE;
        assertTrue(next.performClick());
        assertTrue(month.getText().toString(), !shown || VisitsTestSupport.waitFor(() -> month.getText().toString().startsWith(later)
                && times.getVisibility() == View.VISIBLE && times.getAdapter().getCount() > 0));
        // The first time row is chosen, from whichever month is showing.
        shadowOf(times).performItemClick(0);

        SlotReviewActivity review = Robolectric.buildActivity(SlotReviewActivity.class, shadowOf(slots).getNextStartedActivity()).setup().get();
        // The department with its address to get directions to (without one the review failed: a device error)
        assertTrue(VisitsTestSupport.waitFor(() -> VisitsTestSupport.texts(review).containsAll(java.util.List.of("Main Campus Family Medicine",
                "100 Main Street, Columbus, OH 43215"))));
        // A comment reaches the server as typed, a CDATA end and an ampersand in it too
        ((EditText) review.findViewById(R.id.SlotReview_Comments)).setText("Knee & hip ]]> both");
        review.findViewById(R.id.SlotReview_Schedule).performClick();

        // Booking goes through the server first, so the test waits until the review has started
        // its next screen before building it.
        assertTrue(VisitsTestSupport.waitFor(() -> shadowOf(review).peekNextStartedActivity() != null));
        Activity list = Robolectric.buildActivity(ComponentActivity.class, shadowOf(review).getNextStartedActivity()).setup().get();
        assertTrue(VisitsTestSupport.waitFor(() -> VisitsTestSupport.texts(list).contains("New Concern Visit")));
        JsonArray booked = TestSession.server().data.object("libvisits").getAsJsonArray("Appointments");
        // The last stored appointment is the one just booked, and its Comments value must equal
        // the typed string exactly.
        assertEquals("Knee & hip ]]> both", booked.get(booked.size() - 1).getAsJsonObject().get("Comments").getAsString());
    }
}
