/*
 * Drives the doctor search from the hub: typing into the search field, checking the offered
 * suggestions, picking one and waiting for the matching doctors. It then opens the results' filter
 * from the options menu, checks that the app bar hides while the filter shows and comes back after
 * Back, and taps the toolbar to leave the results. Each wait hands TestSession.idleUntil a lambda
 * that gives null until its condition holds, with screen text read through TestSession.texts.
 */
package com.melveria.schedule.doctors.find.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.Window;

import com.melveria.core.widgets.input.MelveRiaInput;
import com.melveria.schedule.R;
import com.melveria.schedule.ScheduleTestHost;
import com.melveria.schedule.doctors.find.FindAllDoctorsFragment;
import com.melveria.schedule.doctors.find.filter.FilterFragment;
import com.melveria.start.AppStart;
import com.melveria.start.TestSession;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

/**
 * Find a doctor from the hub: its first field is labelled; typed text offers the matching keywords and conditions
 * (GetAutocompleteChoices); a picked one is searched. Back from the results' Filter (with a bar of its own), the app's
 * bar's Back leaves the results.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchFragmentTest {

    @Test
    public void typedTextOffersTermsAndThePickedOneFindsDoctors() throws Exception {
        ScheduleTestHost host = ScheduleTestHost.open("Find a doctor");
        // The app bar view is taken once, before the search, so the later waits watch this same
        // view hide and come back.
        View bar = ScheduleTestHost.appBar(host);
        ScheduleTestHost.click(host, "Find a doctor");
        SearchFragment search = ScheduleTestHost.fragment(host, SearchFragment.class);
        assertNull(search.getActionBarState().getMenu().getValue()); // no Log in of the hub beneath
        assertEquals("Doctor's name or specialty", TestSession.find(search.requireView(), MelveRiaInput.class).getTextInputLayout().getHint().toString());
        // The three suggestions expected below begin with these letters, ignoring case, and the
        // excluded one does not, so one check covers both inclusion and exclusion.
        ScheduleTestHost.type(ScheduleTestHost.fragment(host, SearchFragment.class), "hea");
        // The wait keys on one suggestion only; the list it returns is then checked for the
        // others, which may render in the same pass.
        List<String> shown = TestSession.idleUntil(() -> TestSession.texts(host).contains("Heart failure") ? TestSession.texts(host) : null);
        assertTrue(shown.toString(), shown.containsAll(List.of("Heart health", "Headache")) && !shown.contains("Knee pain"));

        // A suggestion must be picked before Search, so the search runs on the picked term and not
        // on the typed prefix.
        ScheduleTestHost.click(host, "Heart failure");
        ScheduleTestHost.click(host, "Search");
        FindAllDoctorsFragment results = ScheduleTestHost.fragment(host, FindAllDoctorsFragment.class);
        shown = TestSession.idleUntil(() -> TestSession.texts(host).contains("Grace Holloway, MD") ? TestSession.texts(host) : null);
        assertFalse(shown.toString(), shown.contains("Martin Okafor, DO"));

        host.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, new RoboMenuItem(R.id.filter_item));
        ScheduleTestHost.fragment(host, FilterFragment.class);
        // The filter brings a bar of its own, so this waits for the app bar view to turn GONE
        // rather than merely covered.
        TestSession.idleUntil(() -> bar.getVisibility() == View.GONE ? true : null);
        host.onBackPressed();
        // isShown also needs every parent visible, so this waits until Back has restored the bar
        // on screen and not just its own visibility flag.
        TestSession.idleUntil(() -> bar.isShown() ? true : null);
        AppStart.tap(host, "toolbar");
        // The lambda gives true only once the results fragment stops being resumed, which is how
        // leaving the results is detected.
        TestSession.idleUntil(() -> results.isResumed() ? null : true);
    }
}
