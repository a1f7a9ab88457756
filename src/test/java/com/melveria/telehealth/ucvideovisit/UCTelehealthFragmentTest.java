package com.melveria.telehealth.ucvideovisit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.PixelFormat;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melveria.core.fragments.QuestionDialogFragment;
import com.melveria.core.model.schedule.Time;
import com.melveria.findcare.CareNowHost;
import com.melveria.findcare.FindCareFragment;
import com.melveria.fragment.navigation.model.transition.SimpleTransition;
import com.melveria.schedulecomponents.appointment.GuestForm;
import com.melveria.schedulecomponents.preschedule.questions.PreScheduleDialog;
import com.melveria.start.TestSession;
import com.melveria.telehealth.R;
import com.melveria.telehealth.instructions.TelehealthInstructionsFragment;
import com.melveria.telehealth.virtualhealth.VirtualHealthOverviewFragment;

import java.time.LocalDateTime;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The urgent-care video visit from the virtual-health hub: once eligible, a signed-in patient books an open time (none past) and lands on the instructions. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w411dp-h891dp")
public class UCTelehealthFragmentTest {

    /** Each test books from the video visit's whole schedule (some days have one time): the run's earlier bookings of it are let go. */
    @Before
    public void freeTheVideoVisitTimes() throws Exception {
        TestSession.server().data.list("carenow3Bookings").asList().removeIf(b -> "UCV-100".equals(b.getAsJsonObject().get("physicianId").getAsString()));
    }

    @Test
    public void signedInPatientBooksAVideoVisitTime() throws Exception {
        CareNowHost host = CareNowHost.open();
        host.signIn("alice", "alice-pass");
        host.shown(FindCareFragment.class);
        host.coordinator.transitionForward(new VirtualHealthOverviewFragment(), SimpleTransition.NAVIGATE_FORWARD, true);
        CareNowHost.click(host.shown(VirtualHealthOverviewFragment.class).requireView(), "Start a Video Visit");
        UCTelehealthFragment visit = host.shown(UCTelehealthFragment.class);
        assertTrue(CareNowHost.texts(visit.requireView()).contains("Schedule with MyChart"));
        View screen = visit.binding.getRoot(); // laid out: the remote treatments' accordion stands in one column
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        assertTrue(TestSession.find(screen, "What Can Be Treated Remotely").getWidth() > 0);

        visit.viewModel.openEligibilityFragment(); // where the reason-for-visit questions end for a video visit
        UCTelehealthEligibilityFragment eligibility = host.shown(UCTelehealthEligibilityFragment.class);
        assertNotNull(eligibility.requireView().getBackground()); // full screen over the visit's screen
        eligibility.requireView().findViewById(R.id.telehealth_uc_eligibility_eligible_button).performClick();
        UCAppointmentsFragment appointments = host.shown(UCAppointmentsFragment.class);
        List<Time> times = TestSession.idleUntil(() -> appointments.viewModel.getSelectedTimes().getValue());
        String day = appointments.viewModel.getSelectedDate().getValue().getDate().substring(0, 10);
        assertTrue(day + " " + times.get(0).getTime(), LocalDateTime.parse(day + "T" + times.get(0).getTime()).isAfter(LocalDateTime.now()));
        appointments.viewModel.onTimeClicked(times.get(0), appointments.requireView()); // an adult: on to patient info

        UCPatientInfoFragment patient = host.shown(UCPatientInfoFragment.class);
        patient.binding.reasonForVisitInput.getInput().setValue("Sore throat");
        patient.binding.submitButton.performClick();
        UCAppointmentConfirmFragment confirm = host.shown(UCAppointmentConfirmFragment.class);
        assertNotNull(confirm.requireView().getBackground()); // full screen over patient info
        TestSession.idleUntil(() -> Boolean.TRUE.equals(confirm.viewModel.getSuccessState().getValue()) ? true : null);
        JsonArray bookings = TestSession.server().data.list("carenow3Bookings");
        JsonObject booked = bookings.get(bookings.size() - 1).getAsJsonObject(); // the server is shared by the run's tests
        assertEquals(times.get(0).getTime(), booked.getAsJsonObject("appointmentInfo").get("time").getAsString());
        assertEquals("UCV-100", booked.get("physicianId").getAsString());

        confirm.binding.appointmentDetails.primaryButton.performClick(); // Ok: the instructions for the video visit, over the confirmation
        host.shown(TelehealthInstructionsFragment.class);
    }

    /** A guest is asked whether the form's e-mail is right, on a screen that covers the form; Yes goes on to the booking. */
    @Test
    public void guestConfirmsTheEmailOfAVideoVisit() throws Exception {
        CareNowHost host = CareNowHost.open();
        host.shown(FindCareFragment.class);
        host.coordinator.transitionForward(new VirtualHealthOverviewFragment(), SimpleTransition.NAVIGATE_FORWARD, true);
        CareNowHost.click(host.shown(VirtualHealthOverviewFragment.class).requireView(), "Start a Video Visit");
        UCTelehealthFragment visit = host.shown(UCTelehealthFragment.class);
        CareNowHost.click(visit.requireView(), "Schedule as Guest"); // the reasons for the visit, full screen over it
        PreScheduleDialog reasons = host.dialog(PreScheduleDialog.class, null);
        assertEquals(PixelFormat.OPAQUE, reasons.requireView().getBackground().getOpacity()); // the visit's texts don't show through
        reasons.buttonOne.performClick();
        visit.viewModel.openEligibilityFragment();
        host.shown(UCTelehealthEligibilityFragment.class).requireView().findViewById(R.id.telehealth_uc_eligibility_eligible_button).performClick();
        UCAppointmentsFragment appointments = host.shown(UCAppointmentsFragment.class);
        List<Time> times = TestSession.idleUntil(() -> appointments.viewModel.getSelectedTimes().getValue());
        appointments.viewModel.onTimeClicked(times.get(0), appointments.requireView());

        // Full screen over the app bar: the form's own toolbar has its title and a back that goes back to the times
        Toolbar bar = host.shown(UCPatientInfoFragment.class).requireView().findViewById(R.id.toolbar);
        assertEquals(List.of("Back", "Patient information"), TestSession.idleUntil(() -> bar.getTitle() != null ? CareNowHost.texts(bar) : null));
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        host.shown(UCAppointmentsFragment.class).viewModel.onTimeClicked(times.get(0), appointments.requireView());

        UCPatientInfoFragment patient = host.shown(UCPatientInfoFragment.class);
        GuestForm.fill(patient.binding, "6145550123");
        Spinner state = patient.binding.addressInput.getStateSpinner(); // the guest picks her state by its name
        state.setSelection(((ArrayAdapter) state.getAdapter()).getPosition("New York"));
        patient.binding.dobInput.getInput().setValue("04-12-1970");
        patient.binding.genderInput.getGenderSpinner().setSelection(1);
        patient.binding.reasonForVisitInput.getInput().setValue("Sore throat");
        patient.binding.submitButton.performClick();
        QuestionDialogFragment question = host.shown(QuestionDialogFragment.class);
        assertTrue(CareNowHost.texts(question.requireView()).toString(), CareNowHost.texts(question.requireView()).stream().anyMatch(t -> t.contains("ann@example.invalid")));
        assertEquals(PixelFormat.OPAQUE, question.requireView().getBackground().getOpacity()); // the form's texts don't show through
        question.rightButton.performClick();
        UCAppointmentConfirmFragment confirm = host.shown(UCAppointmentConfirmFragment.class);
        TestSession.idleUntil(() -> Boolean.TRUE.equals(confirm.viewModel.getSuccessState().getValue()) ? true : null);
        JsonArray bookings = TestSession.server().data.list("carenow3Bookings");
        assertEquals("NY", bookings.get(bookings.size() - 1).getAsJsonObject().getAsJsonObject("patientInfo").get("state").getAsString());

        // Close leaves the booking for the Care Now tab's first screen, under its own title
        host.coordinator.handleBackPress();
        FindCareFragment tab = host.shown(FindCareFragment.class);
        TestSession.idleUntil(() -> tab.getString(R.string.navigation_item_care_now).equals(tab.getActionBarState().getTitle().getValue()) ? true : null);
    }
}
