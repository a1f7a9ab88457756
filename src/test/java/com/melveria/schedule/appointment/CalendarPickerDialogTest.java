/*
 * Tests the location calendar picker: turning to the next month enables its days once their times
 * load, and a day picked there is carried back to the details screen. The test opens the mammogram
 * locations through the booking test's helpers, taps a location and waits for its details to have
 * a selected date. It then opens the picker, moves one month forward, waits for an enabled day,
 * picks it and confirms. The details must then show that date in full and list its open times.
 */
package com.melveria.schedule.appointment;

import static com.melveria.start.TestSession.find;
import static com.melveria.schedule.mammogram.MammogramFilterFragmentTest.firstEnabledDay;
import static com.melveria.schedule.mammogram.appointment.MammogramBookingTest.coordinator;
import static com.melveria.schedule.mammogram.appointment.MammogramBookingTest.tap;
import static com.melveria.schedule.mammogram.appointment.MammogramBookingTest.texts;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melveria.schedule.R;
import com.melveria.schedule.mammogram.MammogramDetailsFragment;
import com.melveria.schedule.mammogram.appointment.MammogramBookingTest;
import com.melveria.start.TestSession;
import com.prolificinteractive.materialcalendarview.CalendarDay;

import org.threeten.bp.format.DateTimeFormatter;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The calendar picker of a location's open times: turning to the next month loads its times, and a day picked there is shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w411dp-h2000dp")
public class CalendarPickerDialogTest {

    @Test
    public void aDayOfTheNextMonthCanBePickedOnceItsTimesAreLoaded() throws Exception {
        MammogramBookingTest.openLocations();
        tap("Main Campus Urgent Care");
        // A non-null selected date means the first times have loaded, so opening the picker before
        // this would see no data.
        MammogramDetailsFragment details = TestSession.idleUntil(() -> coordinator().getCurrentFragment() instanceof MammogramDetailsFragment
                && details().viewModel.getSelectedDate().getValue() != null ? details() : null);
        details.requireView().findViewById(R.id.edit_text_day).performClick();
        // The dialog and its view appear asynchronously after the click, so both are polled for.
        CalendarPickerDialog picker = TestSession.idleUntil(() -> details.viewModel.getCalendarDialog() != null
                && details.viewModel.getCalendarDialog().getView() != null ? details.viewModel.getCalendarDialog() : null);
        // The button labelled ">" moves the calendar one month forward.
        find(picker.getView(), ">").performClick();

        // Days of the new month stay disabled until its times arrive, so the first enabled one
        // marks the load as done.
        TextView day = TestSession.idleUntil(() -> firstEnabledDay(picker.getView()));
        // The day's tag carries its CalendarDay, read before the click in case the view is
        // rebound.
        CalendarDay picked = (CalendarDay) day.getTag();
        day.performClick();
        picker.requireView().findViewById(R.id.calendar_dialog_positive_button).performClick();
        // Builds the full month name, unpadded day and four-digit year in US English, the form the
        // details screen is expected to show.
        String shown = picked.getDate().format(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US));
        List<String> texts = TestSession.idleUntil(() -> texts().contains(shown) ? texts() : null);
        assertTrue(texts.toString(), texts.contains("8:30 AM") && texts.contains("1:30 PM"));
    }

    private static MammogramDetailsFragment details() {
        return (MammogramDetailsFragment) coordinator().getCurrentFragment();
    }
}
