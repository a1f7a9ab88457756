/*
 * Drives the reschedule flow from an e-mailed link: openLink builds MainActivity with the schedule
 * tab open and hands the link to DynamicLinkHandler. The test then fills the birth date, taps
 * Continue and polls the coordinator's current screen until the doctor's name shows. It checks the
 * visit line against the date read from the server's "schedule2" data, then the screen's opaque
 * background and toolbar, and the first date selected in RescheduleAppointmentsViewModel.
 */
package com.melveria.schedule.reschedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.PixelFormat;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.melveria.core.model.schedule.SchedulingDate;
import com.melveria.core.widgets.input.MelveRiaDobInput;
import com.melveria.mobile.activities.MainActivity;
import com.melveria.mobile.navigation.BitlyHandler;
import com.melveria.mobile.navigation.DynamicLinkHandler;
import com.melveria.schedule.R;
import com.melveria.start.TestSession;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "w411dp-h2000dp")
public class RescheduleFromLinkTest {
    /** The e-mailed link, opened the way MainActivity hands it on. */
    static MainActivity openLink(String link) throws Exception {
        // The schedule tab's container is started before the link is handed on, so the link is
        // handled inside an open schedule container.
        MainActivity activity = ScheduleTestServer.scheduleTab();
        // NoDynamicLinks answers every Firebase lookup with null, so the link reaches the app only
        // through this direct handleDeepLink call.
        new DynamicLinkHandler(new ScheduleTestServer.NoDynamicLinks(), ScheduleTestServer.coordinator(),
                new BitlyHandler(activity.getApplication())).handleDeepLink(Uri.parse(link));
        return activity;
    }

    @Test
    public void aPatientWhoGivesHerBirthDateSeesHerVisitAndTheNextOpenTimesOfItsDoctor() throws Exception {
        MainActivity activity = openLink("https://www.clinic.example/schedule-online/rescheduling?id=6f1c2a90-reschedule-alice");
        // Waits until findViewById stops returning null, that is, until the identity screen with
        // its date input is attached.
        MelveRiaDobInput dob = TestSession.idleUntil(() -> activity.findViewById(R.id.input_layout_dob));
        // texts measures the current screen's root at 1080 px wide and lays it out, so the edge
        // positions read below are real.
        ScheduleTestServer.texts(activity); // lays the screen out
        // The title is white: the toolbar draws its own colour under it; the date comes before Continue.
        assertNotNull(((View) dob.getParent()).findViewById(R.id.toolbar).getBackground());
        // The date input must end at or above Continue's top edge, so the two never overlap.
        assertTrue(dob.getBottom() <= activity.findViewById(R.id.button_confirm).getTop());
        dob.setDate("04-12-1980");
        // The click goes to the inner loading_button view that sits inside button_confirm.
        activity.findViewById(R.id.button_confirm).findViewById(com.melveria.core.R.id.loading_button).performClick();

        // Polls until the doctor's name is among the visible texts, then returns that whole list.
        List<String> shown = TestSession.idleUntil(() -> ScheduleTestServer.texts(activity).contains("Grace Hopper, MD")
                ? ScheduleTestServer.texts(activity) : null);
        // Reads the first RescheduleAppointments entry's Date from the server's data and writes it
        // as the screen does: full weekday, month name, unpadded day and year, in US English.
        String day = LocalDate.parse(TestSession.server().data.object("schedule2").getAsJsonArray("RescheduleAppointments").get(0)
                .getAsJsonObject().get("Date").getAsString()).format(DateTimeFormatter.ofPattern("EEEE, MMMM d, yyyy", Locale.US));
        // The visit line joins that date with the start hour and the length, as " at 9 AM (30
        // minutes)".
        assertTrue(shown.toString(), shown.contains(day + " at 9 AM (30 minutes)")
                && shown.contains("Main Campus Urgent Care"));
        Fragment screen = (Fragment) ScheduleTestServer.coordinator().getCurrentFragment();
        assertEquals(PixelFormat.OPAQUE, screen.requireView().getBackground().getOpacity()); // covers Verify your identity
        View bar = screen.requireView().findViewById(R.id.toolbar); // its white Close and title on its own colour, at the top
        // A top of 0 means nothing sits above the toolbar inside the screen's view.
        assertTrue(bar.getTop() == 0 && bar.getBackground() != null);
        // ViewModelProvider scoped to the fragment returns the instance the screen already holds,
        // not a new one.
        RescheduleAppointmentsViewModel times = new ViewModelProvider(screen).get(RescheduleAppointmentsViewModel.class);
        // Waits until the screen has selected a date.
        SchedulingDate first = TestSession.idleUntil(() -> times.getSelectedDate().getValue());
        // The first open date must fall after today, and its first time must be 09:00:00.
        assertTrue(first.toString(), LocalDate.parse(first.getDate()).isAfter(LocalDate.now())
                && first.getTimes().get(0).getTime().equals("09:00:00"));
    }
}
