/*
 * Checks the details screen of an upcoming visit. VisitsTestSupport.details builds that screen as
 * a ComponentActivity hosting FutureAppointmentFragment for a visit fetched by its CSN. Each test
 * first waits with waitFor for the content that loads in the background. It then reads the
 * window's visible texts, or taps a button and inspects the dialog or started intent through
 * Robolectric shadows. Some tests sign in a second user, whose visits carry other change and call
 * options, and the last test builds a BarcodeView on its own in a bare FragmentActivity.
 */
package epic.mychart.android.library.appointments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.brivitra.patientengagement.core.testsupport.Screens;

import java.time.Duration;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.ViewModels.BarcodeDetailViewModel;
import epic.mychart.android.library.appointments.Views.BarcodeView;
import epic.mychart.android.library.location.activities.AppointmentArrivalSetupActivity;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w411dp-h4000dp")
public class FutureAppointmentFragmentTest {
    @Rule
    public VisitsTestSupport support = new VisitsTestSupport();

    @Test
    public void anUpcomingVisitShowsItsDetails() throws Exception {
        Activity activity = VisitsTestSupport.details("7001");
        // The arrival note is the sign that the details have loaded. The waitFor result is not
        // asserted here, so a timeout shows up as the containsAll failure below, whose message
        // lists every shown text.
        VisitsTestSupport.waitFor(() -> VisitsTestSupport.texts(activity).contains("Arrive 15 minutes early."));
        List<String> shown = VisitsTestSupport.texts(activity);
        assertTrue(shown.toString(), shown.containsAll(List.of("Office Visit", "Rosa Field, MD", "Main Campus Family Medicine",
                "Arrive 15 minutes early.", "Copay due: $25.00", "Add to calendar")));
        // Cancel appointment and Add to calendar share their row (Add to calendar had what Cancel left: its label was cut)
        assertTrue(Math.abs(activity.findViewById(R.id.wp_cancel_button).getWidth() - activity.findViewById(R.id.wp_calendar_button).getWidth()) <= 1);
    }

    @Test
    public void aVideoVisitShowsWhyItCannotBeJoinedOnce() throws Exception {
        Activity activity = VisitsTestSupport.details("7002");
        String waiting = activity.getString(R.string.wp_video_visit_banner_waiting_for_notification_title);
        VisitsTestSupport.waitFor(() -> VisitsTestSupport.texts(activity).contains(waiting));
        // frequency counts exact matches among the visible texts, so the banner title must appear
        // exactly once: not missing and not repeated.
        assertEquals(1, java.util.Collections.frequency(VisitsTestSupport.texts(activity), waiting));
    }

    @Test
    public void addingAVisitToTheCalendarWithoutDetailsPointsToThePortal() throws Exception {
        Activity activity = VisitsTestSupport.details("7001");
        VisitsTestSupport.waitFor(() -> VisitsTestSupport.texts(activity).contains("Add to calendar"));
        // Screens.tap returns whether the tap was made. The calendar dialog's second item, at
        // position 1, is then clicked.
        assertTrue(Screens.tap(activity.findViewById(R.id.wp_calendar_button)));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // The calendar event arrives as an ACTION_EDIT intent, and its description must end with
        // the sentence pointing to the portal instead of the visit's details.
        Intent event = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, event.getAction());
        assertTrue(event.getStringExtra(CalendarContract.Events.DESCRIPTION).endsWith("See Stand-in MyHealth for details."));
    }

    @Test
    public void turningOnArrivalCheckInStartsItsSetupNamingThePortal() throws Exception {
        Activity activity = VisitsTestSupport.details("7001");
        String turnOn = activity.getString(R.string.wp_future_appointment_hello_patient_disabled_button_title);
        VisitsTestSupport.waitFor(() -> VisitsTestSupport.texts(activity).contains(turnOn));
        // Taps the view that shows the disabled check-in button title, after which the activity
        // must start the arrival setup screen.
        assertTrue(Screens.tapText(activity.getWindow().getDecorView(), turnOn));
        Intent setup = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppointmentArrivalSetupActivity.class.getName(), setup.getComponent().getClassName());
        // Opens the started setup intent with Screens.open, passing the begin button's label, and
        // collects its window's text to check that the portal is named.
        String shown = Screens.text(Screens.open(setup, activity.getString(R.string.wp_appointment_arrival_begin_button)).getWindow().getDecorView());
        assertTrue(shown, shown.contains("Stand-in MyHealth can notice when you arrive"));
    }

    @Test
    public void cancellingByPhoneOffersTheDepartmentsNumber() throws Exception {
        Activity activity = VisitsTestSupport.details("7008");
        VisitsTestSupport.waitFor(() -> activity.findViewById(R.id.wp_cancel_button) != null && activity.findViewById(R.id.wp_cancel_button).isShown());
        // For this visit the cancel button offers a call, so the dialog message must be the
        // call-to-cancel string formatted with the department's number.
        assertTrue(Screens.tap(activity.findViewById(R.id.wp_cancel_button)));
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.wp_futureappointment_calltocancel, "555-0112"), message.getText().toString());
    }

    @Test
    public void changingAVisitThatMayBeCancelledOrRescheduledOffersBoth() throws Exception {
        // Switches from the rule's default user to a second test user, signing in and selecting
        // that user's own record.
        VisitsTestSupport.signIn("ivan");
        Activity activity = VisitsTestSupport.details("7901");
        VisitsTestSupport.waitFor(() -> activity.findViewById(R.id.wp_cancel_button) != null && activity.findViewById(R.id.wp_cancel_button).isShown());
        assertTrue(Screens.tap(activity.findViewById(R.id.wp_cancel_button)));
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(options.getListView());
        // Both actions must be offered in this order: reschedule at position 0 and cancel at
        // position 1.
        assertEquals(List.of(activity.getString(R.string.wp_appointment_change_appointment_reschedule_alert_action_title),
                activity.getString(R.string.wp_appointment_change_appointment_cancel_alert_action_title)),
                List.of(options.getListView().getAdapter().getItem(0), options.getListView().getAdapter().getItem(1)));
    }

    @Test
    public void changingAVisitThatMayOnlyBeRescheduledStartsRescheduling() throws Exception {
        VisitsTestSupport.signIn("ivan");
        Activity activity = VisitsTestSupport.details("7902");
        VisitsTestSupport.waitFor(() -> activity.findViewById(R.id.wp_cancel_button) != null && activity.findViewById(R.id.wp_cancel_button).isShown());
        assertTrue(Screens.tap(activity.findViewById(R.id.wp_cancel_button)));
        // When rescheduling is the only change allowed, the tap shows no choice and starts the web
        // scheduling activity directly.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(WebSchedulingActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aHospitalStayShowsTheNumberThatItsCallButtonDials() throws Exception {
        VisitsTestSupport.signIn("ivan");
        Activity activity = VisitsTestSupport.details("7903");
        VisitsTestSupport.waitFor(() -> activity.findViewById(R.id.wp_call_button) != null && activity.findViewById(R.id.wp_call_button).isShown());
        // The shown number and the dialed tel: URI must match, so the call goes to the number the
        // label shows.
        assertEquals("555-0115", ((TextView) activity.findViewById(R.id.wp_location_phone_label)).getText().toString());
        assertTrue(Screens.tap(activity.findViewById(R.id.wp_call_button)));
        assertEquals("tel:555-0115", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void aWideBarcodeToShowIsOpenAndFitsTheSectionsWidth() throws Exception {
        // The barcode view is tested apart from any visit, hosted in the content frame of a bare
        // FragmentActivity.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        BarcodeView barcode = new BarcodeView(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(barcode);
        BarcodeDetailViewModel model = new BarcodeDetailViewModel();
        // A 300 by 60 bitmap is set on the view model's observable before the view binds, so the
        // view receives it as the latest value when it starts observing.
        model.barcodeObservable.setValue(Bitmap.createBitmap(300, 60, Bitmap.Config.ARGB_8888));
        barcode.setViewModel(model);
        // Idles the main looper for 100 ms so the observers and layout run before any sizes are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals(View.VISIBLE, barcode.findViewById(R.id.wp_barcode_holder).getVisibility());
        ImageView image = barcode.findViewById(R.id.wp_barcode_image_view);
        assertTrue(image.getWidth() > 0);
        // The drawn bitmap's width must equal the image view's width, so the barcode fills the
        // section's width.
        assertEquals(image.getWidth(), ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }
}
