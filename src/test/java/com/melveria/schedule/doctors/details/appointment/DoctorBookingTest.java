package com.melveria.schedule.doctors.details.appointment;

import static com.melveria.schedule.mammogram.appointment.MammogramBookingTest.coordinator;
import static com.melveria.schedule.mammogram.appointment.MammogramBookingTest.tap;
import static com.melveria.schedule.mammogram.appointment.MammogramBookingTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.libraries.places.api.Places;
import com.google.gson.JsonArray;
import com.melveria.core.api.moh.http.fad.FindAllDoctorsRequest;
import com.melveria.core.widgets.actionbar.model.ActionBarState;
import com.melveria.fragment.navigation.model.transition.SimpleTransition;
import com.melveria.login.PortalHost;
import com.melveria.mychartcomponents.MyChartNavigation;
import com.melveria.mychartcomponents.patient.SelectPatientFragment;
import com.melveria.schedule.MatchExceptionClass;
import com.melveria.schedule.R;
import com.melveria.schedule.ScheduleFragment;
import com.melveria.schedule.ScheduleNavigation;
import com.melveria.schedule.ScheduleTestHost;
import com.melveria.schedule.doctors.details.DoctorDetailsFragment;
import com.melveria.schedule.doctors.details.DoctorDetailsViewModel;
import com.melveria.schedule.doctors.find.FindAllDoctorsFragment;
import com.melveria.schedulecomponents.appointment.GuestForm;
import com.melveria.schedulecomponents.databinding.FragmentPatientInfoBinding;
import com.melveria.schedulecomponents.preschedule.questions.PreScheduleDialog;
import com.melveria.schedulecomponents.preschedule.questions.QuestionsDialogFragment;
import com.melveria.start.TestSession;
import com.squareup.picasso.PicassoProvider;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** Booking with a doctor from the profile: a time at the nearest location, the cardiology questions, the patient, the confirmation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w411dp-h2000dp")
public class DoctorBookingTest {

    @Test
    public void aGuestBooksATimeWithADoctorAtTheChosenLocation() throws Exception {
        ShadowChoreographer.setPaused(true);
        ScheduleTestHost host = ScheduleTestHost.searchDoctors("heart");
        String time = bookFromTheProfile(host);

        FragmentPatientInfoBinding form = TestSession.idleUntil(() -> coordinator().getCurrentFragment()
                instanceof DoctorPatientInfoFragment ? ((DoctorPatientInfoFragment) coordinator().getCurrentFragment()).binding : null);
        assertTrue(texts().toString(), texts().containsAll(List.of("Social Security number", "Gender")));
        // The visit's picture stands only beside its words (none on the form)
        assertFalse(form.appointmentDetails.visitImageView.isShown() && form.appointmentDetails.visitTextView.length() == 0);
        // The app's bar names the form and goes back from it, with no menu of the profile beneath
        ActionBarState bar = ((DoctorPatientInfoFragment) coordinator().getCurrentFragment()).getActionBarState();
        TestSession.idleUntil(() -> "Patient information".equals(bar.getTitle().getValue()) ? true : null);
        assertTrue(bar.getBackButtonEnabled().getValue() && bar.getMenu().getValue() == null);
        GuestForm.fill(form, "6145550123");
        form.dobInput.setDate("04-12-1970");
        form.genderInput.getGenderSpinner().setSelection(1);
        // Left empty, the reason for visit keeps the form (drawn on its own background) on screen.
        form.submitButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(coordinator().getCurrentFragment() instanceof DoctorPatientInfoFragment && form.getRoot().getBackground() != null);
        form.reasonForVisitInput.getInput().setValue("Chest tightness when climbing stairs");
        form.submitButton.performClick();

        DoctorAppointmentConfirmFragment confirm = confirmed();
        assertTrue(texts().toString(), confirm.viewModel.getSuccessState().getValue() && texts().containsAll(List.of("Ann Lee", time))
                && confirm.viewModel.getConfirmResponse().getPatientInstructions().contains("Dr. Holloway"));
        // The State left as it showed (Ohio): the booking carries Ohio's code
        JsonArray bookings = TestSession.server().data.list("carenow3Bookings");
        assertEquals("OH", bookings.get(bookings.size() - 1).getAsJsonObject().getAsJsonObject("patientInfo").get("state").getAsString());
        // The instructions of the booking's answer show; the button adds the visit to the calendar, with its details
        TestSession.idleUntil(() -> texts().contains(confirm.viewModel.getConfirmResponse().getPatientInstructions()) ? true : null);
        tap("Add to calendar");
        ((AlertDialog) TestSession.idleUntil(ShadowDialog::getLatestDialog)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent event = TestSession.idleUntil(shadowOf(host)::getNextStartedActivity);
        assertEquals(Intent.ACTION_INSERT, event.getAction());
        // The details give the visit's date as the confirmation shows it
        String date = confirm.binding.appointmentDetails.dateView.getText().toString();
        assertTrue(event.getStringExtra(CalendarContract.Events.DESCRIPTION), !date.isEmpty()
                && event.getStringExtra(CalendarContract.Events.DESCRIPTION).contains("Date: " + date + "\n"));
        coordinator().handleBackPress(); // back on the form, its bar names the form again
        TestSession.idleUntil(() -> coordinator().getCurrentFragment() instanceof DoctorPatientInfoFragment
                && "Patient information".equals(bar.getTitle().getValue()) ? true : null);
    }

    /** Signed in, the patient picks herself and books as an existing patient (ScheduleOpenAppointmentForExistingPatient). */
    @Test
    public void aSignedInPatientPicksHerselfAndBooksAsAnExistingPatient() throws Exception {
        ShadowChoreographer.setPaused(true);
        PortalHost host = PortalHost.open(MyChartNavigation.class);
        Robolectric.setupContentProvider(PicassoProvider.class);
        MatchExceptionClass.install();
        host.logIn("alice", "alice-pass");
        TestSession.idleUntil(() -> PortalHost.loginRepository().isLoggedIn() && host.coordinator.getCurrentFragment().getClass() == Fragment.class ? true : null);
        TestSession.idleUntil(() -> host.coordinator.switchContainer(ScheduleNavigation.class) ? true : null);
        TestSession.idleUntil(() -> host.coordinator.getCurrentFragment() instanceof ScheduleFragment ? true : null);
        Places.initializeWithNewPlacesApiEnabled(host.getApplicationContext(), host.getString(R.string.google_maps_key));
        coordinator().transitionForward(FindAllDoctorsFragment.Companion.newInstance(new FindAllDoctorsRequest("heart", null, "25", null)),
                SimpleTransition.NAVIGATE_FORWARD, true);
        String time = bookFromTheProfile(host);
        // The patients' list covers the profile that it opens over
        View picker = TestSession.idleUntil(() -> coordinator().getCurrentFragment() instanceof SelectPatientFragment ? coordinator().getCurrentFragment().getView() : null);
        assertEquals(PixelFormat.OPAQUE, picker.getBackground().getOpacity());
        tap("Example, Alice");
        DoctorPatientInfoFragment info = TestSession.idleUntil(() -> coordinator().getCurrentFragment()
                instanceof DoctorPatientInfoFragment ? (DoctorPatientInfoFragment) coordinator().getCurrentFragment() : null);
        info.binding.reasonForVisitInput.getInput().setValue("Follow-up");
        info.binding.submitButton.performClick();

        DoctorAppointmentConfirmFragment confirm = confirmed();
        assertTrue(texts().toString(), confirm.viewModel.getSuccessState().getValue() && texts().contains(time)
                && TestSession.server().data.list("carenow3Bookings").toString().contains("\"patientId\":\"WPR-100\""));
        assertTrue(texts().toString(), texts().contains("Example, Alice"));
    }

    /**
     * From the doctor results: the profile, the first time at its nearest location (with no word that online
     * scheduling is unavailable), the cardiology questions (the first dialog's message below its title); the time taken.
     */
    private static String bookFromTheProfile(FragmentActivity host) throws Exception {
        tap("Grace Holloway, MD");
        DoctorDetailsFragment profile = TestSession.idleUntil(() -> coordinator().getCurrentFragment() instanceof DoctorDetailsFragment
                ? (DoctorDetailsFragment) coordinator().getCurrentFragment() : null);
        String time = TestSession.idleUntil(() -> texts().stream().filter(text -> text.matches("\\d+(:\\d\\d)? [AP]M")).findFirst().orElse(null));
        tap(time);
        assertFalse(texts().toString(), texts().contains(host.getString(R.string.no_online_scheduling_provider)));
        View title = TestSession.idleUntil(() -> {
            Fragment dialog = host.getSupportFragmentManager().findFragmentByTag(PreScheduleDialog.class.getName());
            return dialog == null || dialog.getView() == null || dialog.requireView().findViewById(R.id.dialog_title).getBottom() == 0
                    ? null : dialog.requireView().findViewById(R.id.dialog_title);
        });
        assertTrue(((View) title.getParent()).findViewById(R.id.dialog_message).getTop() >= title.getBottom());
        press(host, PreScheduleDialog.class, "Continue");
        press(host, QuestionsDialogFragment.class, "No");
        press(host, PreScheduleDialog.class, "Continue to scheduling");
        // The coordinator takes no new screen while the last one is still coming in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One month of times was asked for, the one whose day and times show: two loads at once had left the day of a later month under them
        assertEquals(1, new ViewModelProvider(profile).get(DoctorDetailsViewModel.class).doctorDetailsRepository.getNearbyLocationCount());
        return time;
    }

    private static DoctorAppointmentConfirmFragment confirmed() throws Exception {
        DoctorAppointmentConfirmFragment confirm = TestSession.idleUntil(() -> coordinator().getCurrentFragment()
                instanceof DoctorAppointmentConfirmFragment ? (DoctorAppointmentConfirmFragment) coordinator().getCurrentFragment() : null);
        TestSession.idleUntil(() -> confirm.viewModel.getConfirmResponse());
        return confirm;
    }

    /** Taps the text in the dialog of the type once it shows it. */
    public static void press(FragmentActivity host, Class<? extends Fragment> type, String text) throws Exception {
        View view = TestSession.idleUntil(() -> {
            Fragment dialog = host.getSupportFragmentManager().findFragmentByTag(type.getName());
            return dialog == null || dialog.getView() == null ? null : TestSession.find(dialog.getView(), text);
        });
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
