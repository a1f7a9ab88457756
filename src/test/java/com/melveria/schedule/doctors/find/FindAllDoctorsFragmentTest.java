package com.melveria.schedule.doctors.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.Window;

import com.google.gson.Gson;
import com.melveria.core.fragments.MultiSelectDialog;
import com.melveria.core.model.fad.Doctor;
import com.melveria.schedule.R;
import com.melveria.schedule.ScheduleTestHost;
import com.melveria.schedule.doctors.details.DoctorDetailsFragment;
import com.melveria.schedule.doctors.find.filter.DoctorSorter;
import com.melveria.schedule.doctors.find.filter.FilterFragment;
import com.melveria.start.TestSession;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowChoreographer;

/** The doctor search's results (FindAllDoctors): the doctors whose name, specialty or expertise match. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FindAllDoctorsFragmentTest {

    /**
     * With no distance known, a card reads "-- mi" (not " mi"). A doctor accepting new patients and scheduling
     * online says so on the card, in words.
     */
    @Test
    public void searchListsTheMatchingDoctors() throws Exception {
        ScheduleTestHost host = ScheduleTestHost.searchDoctors("heart");
        List<String> shown = TestSession.idleUntil(() -> TestSession.texts(host).contains("Grace Holloway, MD") ? TestSession.texts(host) : null);
        assertFalse(shown.contains("Martin Okafor, DO"));
        assertTrue(shown.toString(), shown.contains("-- mi") && !shown.contains(" mi"));
        assertTrue(shown.toString(), shown.containsAll(List.of("Accepting new patients", "Schedule online")));
    }

    /**
     * The action bar's filter item opens the filter on the results' view model; its sort and filters apply to them.
     * Back from a profile, the action bar is the results' again.
     */
    @Test
    public void theFilterItemFiltersAndSortsTheResults() throws Exception {
        ShadowChoreographer.setPaused(true);
        ScheduleTestHost host = ScheduleTestHost.searchDoctors("heart");
        FindAllDoctorsFragment results = ScheduleTestHost.fragment(host, FindAllDoctorsFragment.class);
        TestSession.idleUntil(() -> TestSession.texts(host).contains("Aaron Reyes, MD") ? true : null);
        host.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.filter_item));

        FilterFragment filter = ScheduleTestHost.fragment(host, FilterFragment.class);
        ScheduleTestHost.click(host, "Highest rating");
        ScheduleTestHost.click(host, "View 2 Results");
        // The rated doctor heads the list (by name, Aaron Reyes would)
        TestSession.idleUntil(() -> TestSession.texts(host).indexOf("Grace Holloway, MD") == 0 ? true : null);
        host.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.filter_item));
        filter = ScheduleTestHost.fragment(host, FilterFragment.class);
        // The coordinator closes no screen while the last one is still coming in.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The second switch: accepting new patients.
        filter.filterContainer.getChildAt(1).findViewById(R.id.toggle_switch).performClick();
        ScheduleTestHost.click(host, "View 1 Results");
        List<String> shown = TestSession.idleUntil(() -> !TestSession.texts(host).contains("Aaron Reyes, MD") ? TestSession.texts(host) : null);
        assertTrue(shown.toString(), shown.contains("Grace Holloway, MD"));
        assertEquals(FindAllDoctorsViewModel.SortingOptions.RATING, results.viewModel.getSortingStyle().getValue());
        assertEquals("Filter (1)", results.viewModel.getFilterLabel(host));

        ScheduleTestHost.click(host, "Grace Holloway, MD");
        ScheduleTestHost.fragment(host, DoctorDetailsFragment.class);
        host.onBackPressed();
        TestSession.idleUntil(() -> host.getString(R.string.shortcut_find_a_doctor).equals(results.actionBarState.getTitle().getValue()) ? true : null);
    }

    /** Sorted by first availability, a doctor free at 12:30 (a 24-hour time, as the server sends) comes after one free at 9:00 that day. */
    @Test
    public void aNoonSlotIsSortedAfterAMorningSlot() {
        Doctor noon = doctorFreeAt("12:30:00");
        Doctor morning = doctorFreeAt("09:00:00");
        DoctorSorter sorter = new DoctorSorter();
        sorter.setAcceptingNewPatients(true); // online scheduling on
        assertEquals(List.of(morning, noon), sorter.sortByAvailability(List.of(noon, morning)));
    }

    private static Doctor doctorFreeAt(String time) {
        return new Gson().fromJson("{\"FullName\": \"Doctor at " + time + "\", \"SchedulingStartDates\": [{\"Date\": \"2030-05-06\","
                + " \"Times\": [{\"Time\": \"" + time + "\"}]}]}", Doctor.class);
    }

    /** The filter's Gender picker covers the filter: its options don't lie over the filter's rows and button. */
    @Test
    public void theGenderPickerCoversTheFilter() throws Exception {
        ScheduleTestHost host = ScheduleTestHost.searchDoctors("heart");
        TestSession.idleUntil(() -> TestSession.texts(host).contains("Aaron Reyes, MD") ? true : null);
        host.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.filter_item));
        ScheduleTestHost.fragment(host, FilterFragment.class);
        ScheduleTestHost.click(host, host.getString(R.string.gender_filter_title));
        MultiSelectDialog picker = ScheduleTestHost.fragment(host, MultiSelectDialog.class);
        assertEquals(PixelFormat.OPAQUE, picker.requireView().getBackground().getOpacity());
    }
}
