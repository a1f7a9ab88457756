package com.melveria.schedule.doctors.details;

import static com.melveria.schedule.mammogram.appointment.MammogramBookingTest.tap;
import static com.melveria.schedule.mammogram.appointment.MammogramBookingTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.melveria.core.widgets.actionbar.model.ActionBarState;
import com.melveria.schedule.R;
import com.melveria.schedule.ScheduleTestHost;
import com.melveria.schedule.doctors.details.comments.ReviewCommentsListFragment;
import com.melveria.start.TestSession;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

/** A doctor's profile from the search results (GetDoctorDetails, FetchReviews): its name clear of its photo, rating, areas of focus and comment count, the reviews it opens, and its locations. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DoctorDetailsFragmentTest {

    @Test
    public void theProfileShowsRatingAreasOfFocusAndOpensTheReviews() throws Exception {
        // Frames come at the display's pace: the profile's loading shimmer loops until the data is in.
        ShadowChoreographer.setPaused(true);
        ScheduleTestHost host = ScheduleTestHost.searchDoctors("heart");
        ScheduleTestHost.click(host, "Grace Holloway, MD");
        DoctorDetailsFragment profile = ScheduleTestHost.fragment(host, DoctorDetailsFragment.class);
        List<String> shown = TestSession.idleUntil(() -> TestSession.texts(host).contains("2 comments") ? TestSession.texts(host) : null);
        assertTrue(shown.toString(), shown.containsAll(List.of("4.5 out of 5", "Heart failure", "Heart health", "Hypertension")));
        // The specialty and Share read on the header's colour, as the name does
        assertEquals(Color.WHITE, ((TextView) TestSession.find(profile.getCollapsingToolbar(), "Cardiology")).getCurrentTextColor());
        TextView share = TestSession.idleUntil(() -> (TextView) TestSession.find(profile.getToolbar(), "Share"));
        assertEquals(Color.WHITE, share.getCurrentTextColor());
        // The name, drawn large in the header, ends before the photo at the header's end
        View photo = TestSession.find(profile.getCollapsingToolbar(), de.hdodenhof.circleimageview.CircleImageView.class);
        assertTrue(profile.getCollapsingToolbar().getWidth() - profile.getCollapsingToolbar().getExpandedTitleMarginEnd() <= photo.getLeft());

        ScheduleTestHost.click(host, "2 comments");
        ReviewCommentsListFragment reviews = ScheduleTestHost.fragment(host, ReviewCommentsListFragment.class);
        TestSession.idleUntil(() -> TestSession.texts(host).containsAll(
                List.of("Listened carefully and explained every step.", "Short wait, clear answers.")) ? true : null);
        // The reviews cover the profile; the stars of the results, the profile and the reviews are 5, as wide as high each.
        assertEquals(PixelFormat.OPAQUE, reviews.requireView().getBackground().getOpacity());
        assertTrue(starsShown(host.getWindow().getDecorView(), 0) >= 3);

        // The reviews give the app's bar (above the full-screen host) their title, Back and Sort; Lowest rating sorts
        ActionBarState bar = reviews.getActionBarState();
        assertTrue("Ratings and reviews".equals(bar.getTitle().getValue()) && bar.getBackButtonEnabled().getValue() && bar.getMenu().getValue() == R.menu.menu_sort);
        reviews.onOptionsItemSelected(new RoboMenuItem(R.id.sort_item));
        ListView sort = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int lowest = Arrays.asList(host.getResources().getStringArray(R.array.comment_sort_choices)).indexOf("Lowest rating");
        sort.performItemClick(null, lowest, lowest);
        TestSession.idleUntil(() -> TestSession.texts(host).indexOf("Short wait, clear answers.") < TestSession.texts(host).indexOf("Listened carefully and explained every step.") ? true : null);
        // Back on the profile, its own title returns
        host.onBackPressed();
        TestSession.idleUntil(() -> "Grace Holloway, MD".contentEquals(profile.getToolbar().getTitle()) ? true : null);
        // and Back on the results, the bottom navigation that the reviews hid shows again
        host.onBackPressed();
        TestSession.idleUntil(() -> profile.isAdded() ? null : true);
        assertEquals(Integer.valueOf(View.VISIBLE), profile.getBottomNavigationState().getVisibility().getValue());
    }

    /** Counts the shown rating bars, each no wider than its stars. */
    private static int starsShown(View view, int count) {
        if (view instanceof RatingBar && view.isShown()) {
            RatingBar stars = (RatingBar) view;
            assertTrue(stars.getWidth() + " " + stars.getHeight(), stars.getWidth() <= stars.getNumStars() * stars.getHeight());
            return count + 1;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            count = starsShown(((ViewGroup) view).getChildAt(i), count);
        }
        return count;
    }

    /** A location with no open times says so in its own words, and Change location leads on to one with times. */
    @Test
    public void aLocationWithoutTimesSaysSoAndChangesLocation() throws Exception {
        ShadowChoreographer.setPaused(true);
        ScheduleTestHost host = ScheduleTestHost.searchDoctors("heart");
        ScheduleTestHost.click(host, "Grace Holloway, MD");
        changeLocation("Riverside Urgent Care");
        TestSession.idleUntil(() -> texts().contains(host.getString(R.string.no_online_scheduling_location)) ? true : null);
        changeLocation("Main Campus Urgent Care");
        TestSession.idleUntil(() -> texts().stream().anyMatch(text -> text.matches("\\d+(:\\d\\d)? [AP]M")) ? true : null); // one of its open times
    }

    private static void changeLocation(String location) throws Exception {
        tap("Change location");
        tap("Show List");
        tap(location);
    }
}
