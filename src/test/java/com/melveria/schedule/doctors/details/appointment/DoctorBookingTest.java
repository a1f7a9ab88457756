package com.melveria.schedule.doctors.details.appointment;

import static com.melveria.schedule.mammogram.appointment.MammogramBookingTest.coordinator;
import static com.melveria.schedule.mammogram.appointment.MammogramBookingTest.tap;
import static com.melveria.schedule.mammogram.appointment.MammogramBookingTest.texts;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.melveria.schedule.ScheduleTestHost;
import com.melveria.schedule.doctors.details.DoctorDetailsFragment;
import com.melveria.schedulecomponents.databinding.FragmentPatientInfoBinding;
import com.melveria.schedulecomponents.preschedule.questions.PreScheduleDialog;
import com.melveria.schedulecomponents.preschedule.questions.QuestionsDialogFragment;
import com.melveria.start.TestSession;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

/** A guest books with a doctor from the profile: a location, a time, the cardiology questions, her details, the confirmation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w411dp-h2000dp")
public class DoctorBookingTest {

    @Test
    public void aGuestBooksATimeWithADoctorAtTheChosenLocation() throws Exception {
        ShadowChoreographer.setPaused(true);
        ScheduleTestHost host = ScheduleTestHost.searchDoctors("heart");
        ScheduleTestHost.click(host, "Grace Holloway, MD");
        ScheduleTestHost.fragment(host, DoctorDetailsFragment.class);
        tap("Change location");
        tap("Show List");
        tap("Main Campus Urgent Care");
        TestSession.idleUntil(() -> coordinator().getCurrentFragment() instanceof DoctorDetailsFragment ? true : null);
        tap("9:30 AM");
        press(host, PreScheduleDialog.class, "Continue");
        press(host, QuestionsDialogFragment.class, "No");
        press(host, PreScheduleDialog.class, "Continue to scheduling");

        FragmentPatientInfoBinding form = TestSession.idleUntil(() -> coordinator().getCurrentFragment()
                instanceof DoctorPatientInfoFragment ? ((DoctorPatientInfoFragment) coordinator().getCurrentFragment()).binding : null);
        form.nameInput.getFirstNameInput().setValue("Ann");
        form.nameInput.getLastNameInput().setValue("Lee");
        form.ssnInput.getPartOneInput().setValue("123");
        form.ssnInput.getPartTwoInput().setValue("45");
        form.ssnInput.getPartThreeInput().setValue("6789");
        form.dobInput.setDate("04-12-1970");
        form.genderInput.getGenderSpinner().setSelection(1);
        form.addressInput.getAddressInput().setValue("5 Elm Street");
        form.addressInput.getCityInput().setValue("Columbus");
        form.addressInput.getZipCodeInput().setValue("43215");
        form.contactInfoInput.getPhoneInput().setValue("6145550123");
        form.contactInfoInput.getEmailInput().setValue("ann@example.invalid");
        form.reasonForVisitInput.getInput().setValue("Chest tightness when climbing stairs");
        form.submitButton.performClick();

        DoctorAppointmentConfirmFragment confirm = TestSession.idleUntil(() -> coordinator().getCurrentFragment()
                instanceof DoctorAppointmentConfirmFragment ? (DoctorAppointmentConfirmFragment) coordinator().getCurrentFragment() : null);
        TestSession.idleUntil(() -> confirm.viewModel.getConfirmResponse());
        assertTrue(texts().toString(), confirm.viewModel.getSuccessState().getValue() && texts().containsAll(List.of("Ann Lee", "9:30 AM"))
                && confirm.viewModel.getConfirmResponse().getPatientInstructions().contains("Dr. Holloway"));
    }

    /** Taps the text in the dialog of the type once it shows it. */
    private static void press(ScheduleTestHost host, Class<? extends Fragment> type, String text) throws Exception {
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
