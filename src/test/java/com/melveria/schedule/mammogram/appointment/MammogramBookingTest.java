/*
 * Walks a mammogram booking from the schedule hub through Get started, the screening questions, a
 * location's open times, the patient form and the confirmation, both as a guest and signed in.
 * Each step reads the current screen from the navigator of the core activity component, so the
 * helpers only see the fragment that coordinator marks current. tap, find and texts search that
 * fragment's view tree and skip views that are not shown. openLocations, getStarted, answer, tap
 * and texts are static and also used by the filter test, so they must keep leaving the app on the
 * locations list.
 */
package com.melveria.schedule.mammogram.appointment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.melveria.core.dagger.ComponentManager;
import com.melveria.fragment.navigation.FragmentCoordinator;
import com.melveria.login.PortalHost;
import com.melveria.mychartcomponents.MyChartNavigation;
import com.melveria.schedule.R;
import com.melveria.schedule.ScheduleFragment;
import com.melveria.schedule.ScheduleNavigation;
import com.melveria.schedule.ScheduleTestHost;
import com.melveria.schedule.doctors.details.appointment.DoctorBookingTest;
import com.melveria.schedule.mammogram.MammogramDateOfBirthInput;
import com.melveria.schedule.mammogram.MammogramGetStartedFragment;
import com.melveria.schedule.mammogram.locations.MammogramLocationsFragment;
import com.melveria.schedulecomponents.appointment.GuestForm;
import com.melveria.schedulecomponents.databinding.FragmentPatientInfoBinding;
import com.melveria.schedulecomponents.preschedule.questions.QuestionsDialogFragment;
import com.melveria.start.TestSession;
import com.squareup.picasso.PicassoProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A mammogram booked from the hub: Get started, the questions, a location's open times, the patient's details, the confirmation. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w411dp-h2000dp")
public class MammogramBookingTest {
    /**
     * The navigator is looked up on every call rather than kept, so it follows whatever component
     * ComponentManager holds at that moment, including after the signed-in test opens its own
     * host.
     */
    public static FragmentCoordinator coordinator() {
        return ComponentManager.INSTANCE.getCoreActivityComponent().getNavigator();
    }

    /** The locations screen as a person reaches it from the schedule tab's hub. */
    public static void openLocations() throws Exception {
        // open returns the host activity, which answer needs in order to find the questions dialog
        // in its fragment manager.
        answer(ScheduleTestHost.open("Schedule a mammogram"), getStarted());
    }

    /** The hub's mammogram tile opens Get started. */
    public static MammogramGetStartedFragment getStarted() throws Exception {
        // The tile is found on the current screen, so the hub must be current when this is called.
        tap("Schedule a mammogram");
        // The wait also needs a created view, because answer reads the date field through
        // requireView.
        return TestSession.idleUntil(() -> coordinator().getCurrentFragment() instanceof MammogramGetStartedFragment
                && coordinator().getCurrentFragment().getView() != null ? (MammogramGetStartedFragment) coordinator().getCurrentFragment() : null);
    }

    /** Her birth date, Begin, and No to the four questions: the locations of the visit type that the answers give. */
    public static void answer(FragmentActivity host, MammogramGetStartedFragment start) throws Exception {
        ((MammogramDateOfBirthInput) start.requireView().findViewById(R.id.input_mam_dob)).setDate("04-12-1970");
        // Begin opens the questions dialog, looked up below by its class name as the fragment tag.
        tap("Begin");
        // The question's close cross says Close, and the word closes it as the cross does
        Fragment questions = TestSession.idleUntil(() -> host.getSupportFragmentManager().findFragmentByTag(QuestionsDialogFragment.class.getName()));
        // "1 / 4" shows once the first of the four questions has been drawn.
        TestSession.idleUntil(() -> questions.getView() == null ? null : TestSession.find(questions.getView(), "1 / 4"));
        assertTrue(TestSession.find(questions.requireView(), "Close").isShown());
        DoctorBookingTest.press(host, QuestionsDialogFragment.class, "Close");
        // One second of idle time lets the dismissal finish, so isAdded is false when checked;
        // Begin is then tapped again to reopen the questions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(questions.isAdded());
        tap("Begin");
        // Each No moves to the next question; the idle after each press lets the dialog advance
        // before the next button is looked up.
        for (int question = 0; question < 4; question++) {
            DoctorBookingTest.press(host, QuestionsDialogFragment.class, "No");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // After the fourth answer the locations screen becomes current, which is the state
        // openLocations promises its callers.
        TestSession.idleUntil(() -> coordinator().getCurrentFragment() instanceof MammogramLocationsFragment ? true : null);
    }

    /** A guest's booking of the time at Main Campus, with her details and the given phone number; its confirm screen. */
    private static MammogramAppointmentConfirmFragment bookAsGuest(String time, String phone) throws Exception {
        openLocations();
        tap("Main Campus Urgent Care");
        // The time text must match a shown slot exactly, since find compares with contentEquals.
        tap(time);
        FragmentPatientInfoBinding form = TestSession.idleUntil(() -> coordinator().getCurrentFragment()
                instanceof MammogramPatientInfoFragment ? ((MammogramPatientInfoFragment) coordinator().getCurrentFragment()).binding : null);
        // The form is filled with the given phone, so the two tests differ only in time and
        // number.
        GuestForm.fill(form, phone);
        form.submitButton.performClick();
        MammogramAppointmentConfirmFragment confirm = TestSession.idleUntil(() -> coordinator().getCurrentFragment()
                instanceof MammogramAppointmentConfirmFragment ? (MammogramAppointmentConfirmFragment) coordinator().getCurrentFragment() : null);
        // The confirm screen can appear before its response arrives, so the wait is for the
        // response itself.
        TestSession.idleUntil(() -> confirm.viewModel.getConfirmResponse());
        return confirm;
    }

    @Test
    public void aGuestBooksAnOpenTimeWithHerDetails() throws Exception {
        MammogramAppointmentConfirmFragment confirm = bookAsGuest("10 AM", "6145550123");
        // The check covers the success flag, the patient's name and time on screen and the
        // instructions text from the response.
        assertTrue(texts().toString(), confirm.viewModel.getSuccessState().getValue() && texts().contains("Ann Lee")
                && texts().contains("10 AM") && confirm.viewModel.getConfirmResponse().getPatientInstructions().startsWith("Please arrive"));
        // Close leaves the booking for the schedule hub, under its own title
        coordinator().handleBackPress();
        ScheduleFragment hub = TestSession.idleUntil(() -> coordinator().getCurrentFragment() instanceof ScheduleFragment ? (ScheduleFragment) coordinator().getCurrentFragment() : null);
        TestSession.idleUntil(() -> hub.getString(R.string.navigation_item_scheduling).equals(hub.getActionBarState().getTitle().getValue()) ? true : null);
    }

    @Test
    public void aPhoneNumberTheOfficeCannotUseShowsThePhoneErrorScreen() throws Exception {
        // With this number the booking does not succeed; the wait is for the message asking to
        // call the office.
        MammogramAppointmentConfirmFragment confirm = bookAsGuest("8:30 AM", "555-0123");
        TestSession.idleUntil(() -> texts().contains("Please call the office to schedule.") ? true : null);
        // Both conditions are checked: no success state and the phone error flag set.
        assertTrue(texts().toString(), !confirm.viewModel.getSuccessState().getValue() && confirm.viewModel.getPhoneErrorShown());
    }

    /** Signed in, the patient picks herself among the account's patients and books as an existing patient. */
    @Test
    public void aSignedInPatientBooksForHerself() throws Exception {
        PortalHost host = PortalHost.open(MyChartNavigation.class);
        Robolectric.setupContentProvider(PicassoProvider.class);
        host.logIn("alice", "alice-pass");
        // Login is done once the repository reports it and the current fragment is exactly a plain
        // Fragment.
        TestSession.idleUntil(() -> PortalHost.loginRepository().isLoggedIn() && host.coordinator.getCurrentFragment().getClass() == Fragment.class ? true : null);
        // switchContainer is polled until it reports true, then the schedule hub is awaited before
        // getStarted taps its tile.
        TestSession.idleUntil(() -> host.coordinator.switchContainer(ScheduleNavigation.class) ? true : null);
        TestSession.idleUntil(() -> host.coordinator.getCurrentFragment() instanceof ScheduleFragment ? true : null);
        MammogramGetStartedFragment start = getStarted();
        assertNull(start.getActionBarState().getMenu().getValue()); // no Log out of the hub beneath
        answer(host, start);
        tap("Main Campus Urgent Care");
        tap("1:30 PM");
        // The account's patient is picked by the name the list shows; the form is then submitted
        // without filling, unlike the guest flow.
        tap("Example, Alice");
        TestSession.idleUntil(() -> coordinator().getCurrentFragment() instanceof MammogramPatientInfoFragment
                ? ((MammogramPatientInfoFragment) coordinator().getCurrentFragment()).binding : null).submitButton.performClick();

        MammogramAppointmentConfirmFragment confirm = TestSession.idleUntil(() -> coordinator().getCurrentFragment()
                instanceof MammogramAppointmentConfirmFragment ? (MammogramAppointmentConfirmFragment) coordinator().getCurrentFragment() : null);
        TestSession.idleUntil(() -> confirm.viewModel.getConfirmResponse());
        assertTrue(texts().toString(), confirm.viewModel.getSuccessState().getValue() && texts().contains("Example, Alice") && texts().contains("1:30 PM"));
    }

    public static List<String> texts() {
        // A null current fragment gives a null view, which collect skips, so the result is an
        // empty list.
        Fragment screen = coordinator().getCurrentFragment();
        return collect(screen == null ? null : screen.getView(), new ArrayList<>());
    }

    /**
     * Depth-first in child order; a view that is not shown hides its whole subtree, and empty
     * TextViews add nothing.
     */
    private static List<String> collect(View view, List<String> out) {
        if (view != null && view.isShown()) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                out.add(((TextView) view).getText().toString());
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /** Taps the shown view of the current screen that holds the text, once it shows. */
    public static void tap(String text) throws Exception {
        // find gives null until the text is shown, so the lookup is polled.
        View view = TestSession.idleUntil(() -> find(coordinator().getCurrentFragment().getView(), text));
        // The text usually sits in a TextView inside a clickable row, so the loop climbs parents
        // until it reaches one that takes clicks.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /**
     * Returns the first shown TextView, depth-first, whose text equals the given string exactly,
     * or null; a hidden view stops the search of its subtree.
     */
    public static View find(View view, String text) {
        if (view == null || !view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
