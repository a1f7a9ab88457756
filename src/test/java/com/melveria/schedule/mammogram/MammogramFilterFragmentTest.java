/*
 * Opens the mammogram locations list through the booking test's shared helpers, opens its filter
 * from the options menu and picks the first enabled day in the filter's calendar dialog. The
 * filter's private binding and view model fields are reached by reflection, so renaming either
 * field breaks the test when it runs, not when it compiles. The test then checks that the chosen
 * day's response holds one location with open times, and that picking a time range sets it in the
 * view model while the toolbar stays above the apply button. firstEnabledDay is the tree search
 * that finds the calendar's day cells.
 */
package com.melveria.schedule.mammogram;

import static com.melveria.schedule.mammogram.appointment.MammogramBookingTest.coordinator;
import static com.melveria.schedule.mammogram.appointment.MammogramBookingTest.texts;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.melveria.core.api.moh.http.mammogram.MammogramDateAppointmentsResponse;
import com.melveria.schedule.R;
import com.melveria.schedule.mammogram.appointment.MammogramBookingTest;
import com.melveria.start.TestSession;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/** The locations filter's day: the locations with open mammogram times that day (getAvailableMammoApptTimesByLocationAndDate). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w411dp-h2000dp")
public class MammogramFilterFragmentTest {

    /**
     * The 2000dp height qualifier on the class keeps the whole filter form laid out on screen, so
     * rows further down can be found among shown views and clicked.
     */
    @Test
    public void aDayWithOpenTimesKeepsItsLocation() throws Exception {
        MammogramBookingTest.openLocations();
        TestSession.idleUntil(() -> texts().contains("Main Campus Urgent Care") ? true : null);
        coordinator().getActivity().onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.filter_item));
        // Both conditions are needed, because the binding is read right after and the fragment's
        // view must already be created.
        MammogramFilterFragment filter = TestSession.idleUntil(() -> coordinator().getCurrentFragment() instanceof MammogramFilterFragment
                && coordinator().getCurrentFragment().getView() != null ? (MammogramFilterFragment) coordinator().getCurrentFragment() : null);
        // binding is read with getDeclaredField because it is private; its nameInput is then
        // fetched with getField, so that field must stay public on the binding class.
        Field binding = MammogramFilterFragment.class.getDeclaredField("binding");
        binding.setAccessible(true);
        Object form = binding.get(filter);
        ((View) form.getClass().getField("nameInput").get(form)).performClick();
        // A shown "1" is taken as the sign that the dialog has drawn the month's days before the
        // search for an enabled one.
        TestSession.idleUntil(() -> filter.dateCalendar.getView() == null ? null : TestSession.find(filter.dateCalendar.getView(), "1"));
        // Null here means no day in the shown month is enabled.
        if (firstEnabledDay(filter.dateCalendar.getView()) == null) {
            TestSession.find(filter.dateCalendar.getView(), ">").performClick(); // the month's last day, a day with no times: the next month's
        }
        // After a possible month switch the days may still be loading, so the first enabled day is
        // polled for rather than looked up once.
        TestSession.idleUntil(() -> firstEnabledDay(filter.dateCalendar.getView())).performClick();
        // The positive button confirms the picked day; the day's appointments are then awaited on
        // the view model below.
        filter.dateCalendar.requireView().findViewById(R.id.calendar_dialog_positive_button).performClick();

        Field model = MammogramFilterFragment.class.getDeclaredField("viewModel");
        model.setAccessible(true);
        MammogramFilterViewModel viewModel = (MammogramFilterViewModel) model.get(filter);
        // The wait ends once the LiveData holds any response, which is then checked for a single
        // location with id "1" that has times.
        MammogramDateAppointmentsResponse day = TestSession.idleUntil(() -> viewModel.getAppointmentsLiveData().getValue());
        List<String> shown = texts();
        assertTrue(shown.toString(), shown.contains("1 result") && day.getResults().size() == 1
                && day.getResults().get(0).getLocationId().equals("1") && !day.getResults().get(0).getTimes().isEmpty());

        ((View) TestSession.find(filter.requireView(), "6 – 9 a.m.").getParent()).performClick(); // the day's time ranges, under the toolbar
        // Both views are found under the filter's root; getBottom and getTop are each measured
        // within their own parent.
        View toolbar = filter.requireView().findViewById(R.id.toolbar), apply = filter.requireView().findViewById(R.id.button_apply_container);
        // getSixToNine turns true only after the click on the 6–9 a.m. row's parent just above.
        assertTrue(viewModel.getTimeRanges().getValue().getSixToNine() && toolbar.getBottom() <= apply.getTop());
    }

    /**
     * Searches depth-first in child order and returns the first enabled TextView tagged with a
     * CalendarDay, or null if none. A view that is not a ViewGroup ends its branch at once,
     * because the loop condition fails before any child is read.
     */
    public static TextView firstEnabledDay(View view) {
        if (view instanceof TextView && view.getTag() instanceof CalendarDay && view.isEnabled()) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = firstEnabledDay(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
