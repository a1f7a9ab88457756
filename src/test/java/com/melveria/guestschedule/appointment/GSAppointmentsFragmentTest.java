/*
 * Books an in-person urgent-care visit through the whole flow and checks what reached the test
 * server. The shared helper goes from the video visit's in-person choice to the urgent-care list
 * and clicks Main Campus's row. It then opens the modes of care and chooses In-Person, which lands
 * on the appointment times. Each test picks the first time, fills in the patient form, submits,
 * and waits for the confirm screen's success state. It then reads the newest entry in the server's
 * bookings list. One test is for a signed-in user; the other is for a guest who fills in the
 * new-patient form.
 */
package com.melveria.guestschedule.appointment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melveria.core.model.schedule.Time;
import com.melveria.core.widgets.location.LocationLayout;
import com.melveria.findcare.CareNowHost;
import com.melveria.findcare.FindCareAdapter;
import com.melveria.findcare.FindCareFragment;
import com.melveria.findcare.ModesOfCareAdapter;
import com.melveria.findcare.ModesOfCareFragment;
import com.melveria.fragment.navigation.model.transition.SimpleTransition;
import com.melveria.schedulecomponents.appointment.GuestForm;
import com.melveria.schedulecomponents.databinding.FragmentPatientInfoBinding;
import com.melveria.schedulecomponents.preschedule.questions.PreScheduleDialog;
import com.melveria.start.TestSession;
import com.melveria.telehealth.ucvideovisit.UCTelehealthFragment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** An in-person urgent-care visit booked at a location's open time, from its modes of care. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w411dp-h891dp")
public class GSAppointmentsFragmentTest {

    @Test
    public void inPersonVisitIsBookedAtTheLocationsFirstOpenTime() throws Exception {
        CareNowHost host = CareNowHost.open();
        // Signing in before the flow starts means the patient screen needs only a reason.
        host.signIn("alice", "alice-pass");
        GSAppointmentsFragment appointments = inPersonTimes(host);
        // Waits until the selected times are loaded; the first of them is booked.
        List<Time> times = TestSession.idleUntil(() -> appointments.viewModel.getSelectedTimes().getValue());
        // The click goes through the view model with the fragment's view, not through a list row.
        appointments.viewModel.onTimeClicked(times.get(0), appointments.requireView());

        GSPatientInfoFragment patient = host.shown(GSPatientInfoFragment.class);
        // The reason typed here is checked later as the booking's comment.
        patient.binding.reasonForVisitInput.getInput().setValue("Twisted ankle");
        patient.binding.submitButton.performClick();
        GSAppointmentConfirmFragment confirm = host.shown(GSAppointmentConfirmFragment.class);
        // Only a true success state counts; null or false keeps the wait going.
        TestSession.idleUntil(() -> Boolean.TRUE.equals(confirm.viewModel.getSuccessState().getValue()) ? true : null);
        JsonArray bookings = TestSession.server().data.list("carenow3Bookings");
        JsonObject booked = bookings.get(bookings.size() - 1).getAsJsonObject(); // the server is shared by the run's tests
        // The booked time must match the time that was clicked, as a string.
        assertEquals(times.get(0).getTime(), booked.getAsJsonObject("appointmentInfo").get("time").getAsString());
        assertEquals("Twisted ankle", booked.get("comment").getAsString());
    }

    /** A guest (nobody signed in) books from the urgent-care list with the new-patient form, its fields named: the form's details are sent. */
    @Test
    public void guestIsBookedAsANewPatientWithTheFormsDetails() throws Exception {
        CareNowHost host = CareNowHost.open();
        // Nobody is signed in here, so the patient screen shows the new-patient form.
        GSAppointmentsFragment appointments = inPersonTimes(host);
        List<Time> times = TestSession.idleUntil(() -> appointments.viewModel.getSelectedTimes().getValue());
        appointments.viewModel.onTimeClicked(times.get(0), appointments.requireView());

        FragmentPatientInfoBinding form = host.shown(GSPatientInfoFragment.class).binding;
        assertTrue(CareNowHost.texts(form.getRoot()).contains("Social Security number")); // each field named
        // GuestForm.fill fills in the form's other fields; the test then sets date of birth,
        // gender and reason itself.
        GuestForm.fill(form, "6145550123");
        form.dobInput.getInput().setValue("04-12-1970");
        // Position 1 of the gender spinner is picked, which is not the first entry.
        form.genderInput.getGenderSpinner().setSelection(1);
        form.reasonForVisitInput.getInput().setValue("Twisted ankle");
        form.submitButton.performClick();
        GSAppointmentConfirmFragment confirm = host.shown(GSAppointmentConfirmFragment.class);
        TestSession.idleUntil(() -> Boolean.TRUE.equals(confirm.viewModel.getSuccessState().getValue()) ? true : null);
        JsonArray bookings = TestSession.server().data.list("carenow3Bookings");
        // As in the first test, the newest booking is the last one in the list.
        JsonObject booked = bookings.get(bookings.size() - 1).getAsJsonObject();
        assertEquals(times.get(0).getTime(), booked.getAsJsonObject("appointmentInfo").get("time").getAsString());
        // None of the lines here sets the last name, so it comes from GuestForm.fill.
        assertEquals("Lee", booked.getAsJsonObject("patientInfo").get("lastName").getAsString());
        // The date of birth reaches the server exactly as it was typed, in month-day-year form
        // with dashes.
        assertEquals("04-12-1970", booked.getAsJsonObject("patientInfo").get("dob").getAsString());
    }

    /** In-person care suggested by the video visit's questions: Main Campus's questions, its modes of care, In-Person's open times. */
    private static GSAppointmentsFragment inPersonTimes(CareNowHost host) throws Exception {
        FindCareFragment tab = host.shown(FindCareFragment.class);
        // The video visit is pushed on top of the Care Now tab.
        host.coordinator.transitionForward(new UCTelehealthFragment(), SimpleTransition.NAVIGATE_FORWARD, true);
        // Uses the view model's options call directly, where the reasons test clicks the secondary
        // button instead.
        host.shown(UCTelehealthFragment.class).viewModel.applyMyChartOptions(false, true, false);
        // Waits for the screen that the in-person choice pushes, which replaces the tab.
        TestSession.idleUntil(() -> host.coordinator.getCurrentFragment() != tab ? true : null);
        FindCareFragment urgentCares = host.shown(FindCareFragment.class);
        // Network is turned on after the list screen is up, so the urgent cares load then.
        host.networkAvailable();
        TestSession.idleUntil(() -> urgentCares.mViewModel.getVisibleMarkers().isEmpty() ? null : true);
        FindCareAdapter locations = urgentCares.mViewModel.getAdapter();
        // One holder is rebound to each position, and its name is read after each bind.
        FindCareAdapter.FindCareViewHolder location = locations.onCreateViewHolder(urgentCares.mBinding.locationsList, 0);
        for (int i = 0; i < locations.getItemCount(); i++) {
            locations.onBindViewHolder(location, i);
            if (((LocationLayout) location.itemView).getLocationName().equals("Main Campus Urgent Care")) {
                location.itemView.performClick();
                // The break stops after the first Main Campus row, so only one reason dialog
                // opens.
                break;
            }
        }
        host.dialog(PreScheduleDialog.class, null); // the location's reason-for-visit questions
        urgentCares.mViewModel.openModesOfCare(); // where they lead for a condition seen by video too

        ModesOfCareFragment modes = host.shown(ModesOfCareFragment.class);
        ModesOfCareAdapter adapter = modes.mViewModel.getAdapter();
        ModesOfCareAdapter.ModesOfCareViewHolder inPerson = adapter.onCreateViewHolder(modes.mBinding.modesList, 0);
        // Position 1 is In-Person, since the modes list Video first and In-Person second.
        adapter.onBindViewHolder(inPerson, 1);
        // Clicking Choose In-Person inside the row opens the appointment times that are returned.
        CareNowHost.click(inPerson.itemView, "Choose In-Person");
        return host.shown(GSAppointmentsFragment.class);
    }
}
