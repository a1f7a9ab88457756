package com.brivitra.patientengagement.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.brivitra.patientengagement.core.component.IHomePageComponentAPI;
import com.brivitra.patientengagement.core.testsupport.Screens;
import com.brivitra.patientengagement.core.ui.ImageLoaderImageView;
import com.melveria.start.TestSession;

import static com.brivitra.patientengagement.core.ui.ScreenSupport.shown;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import epic.mychart.android.library.components.ComponentActivity;
import epic.mychart.android.library.customobjects.MyChartManager;

/** After sign-in the library opens the home page: its feed, its quick links and its menu for the user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomePageFragmentTest {

    @Test
    // A phone's height: on Robolectric's default 470px screen her feed's items lie below the header and quick links
    @Config(qualifiers = "w411dp-h891dp")
    public void theHomePageShowsTheUsersFeedAndQuickLinks() throws Exception {
        TestSession.signIn("dana", "dana-pass");
        Intent intent = MyChartManager.getMainActivityIntentInternal(TestSession.start(), IHomePageComponentAPI.HomepageOverlayType.NONE, null);
        assertEquals(ComponentActivity.class.getName(), intent.getComponent().getClassName());
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        // The system hands the window's insets to the screen once it is laid out.
        activity.getSupportFragmentManager().getFragments().get(0).requireView()
                .dispatchApplyWindowInsets(new android.view.WindowInsets.Builder().build());
        TestSession.idleUntil(() -> shown(screen, "Flu shots are here"));
        TestSession.idleUntil(() -> shown(screen, "To Do"));
        assertFalse(shown(screen, "Letters") != null);
        // The To Do quick link shows its icon within its circle
        ImageLoaderImageView icon = ((View) shown(screen, "To Do").getParent()).findViewById(R.id.wp_shortcut_icon);
        assertTrue(icon.isShown() && icon.getDrawable() != null && ((View) icon.getParent()).getId() == R.id.wp_shortcut_circle);

        // "View all" opens the menu over the feed, and a touch on its row reaches the row (the To Do opens)
        Screens.tap((View) shown(screen, "View all").getParent());
        View menu = activity.findViewById(R.id.wp_menu_content);
        View row = TestSession.idleUntil(() -> shown(screen, "Your care") != null ? shown(menu, "To Do") : null);
        // The organisation's own menu follows the app's: its visits are reached from here
        assertTrue(shown(menu, "Visits") != null);
        int[] at = new int[2];
        row.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + 5, at[1] + 5, 0));
        }
        TestSession.idleUntil(Shadows.shadowOf(activity)::getNextStartedActivity);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFirstVisitWelcomesThenAsksWhoseRecordToOpen() throws Exception {
        TestSession.signIn("dana", "dana-pass");
        Application app = TestSession.start();
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class,
                MyChartManager.getMainActivityIntentInternal(app)).setup().get();
        View screen = activity.getWindow().getDecorView();
        activity.getSupportFragmentManager().getFragments().get(0).requireView()
                .dispatchApplyWindowInsets(new android.view.WindowInsets.Builder().build());
        // The welcome greets her in words, not with its resource's name
        TestSession.idleUntil(() -> shown(screen, "Welcome, Dana"));
        // Skip lies in its own bar above the pages (white on the bar), and the welcome page offers no blank action
        TextView skip = shown(screen, "Skip");
        int[] skipAt = new int[2];
        int[] pagesAt = new int[2];
        skip.getLocationInWindow(skipAt);
        activity.findViewById(R.id.wp_onboarding_pager).getLocationInWindow(pagesAt);
        assertTrue(skipAt[1] + skip.getHeight() <= pagesAt[1]);
        assertNotEquals(skip.getCurrentTextColor(), ((ColorDrawable) ((View) skip.getParent()).getBackground()).getColor());
        assertEquals(View.GONE, activity.findViewById(R.id.wp_action_button).getVisibility());
        skip.performClick();
        TestSession.idleUntil(() -> shown(screen, app.getString(R.string.wp_home_choose_someone_to_begin)));
        View sam = TestSession.idleUntil(() -> shown(screen, "Sam") != null && shown(screen, "Sam").getWidth() > 0 ? shown(screen, "Sam") : null);
        // Each person shows a picture (their initial on their colour) with the name under it
        View picture = ((View) sam.getParent()).findViewById(R.id.wp_person_image);
        Bitmap drawn = Bitmap.createBitmap(picture.getWidth(), picture.getHeight(), Bitmap.Config.ARGB_8888);
        picture.draw(new Canvas(drawn));
        assertEquals(255, Color.alpha(drawn.getPixel(picture.getWidth() / 2, picture.getHeight() / 4)));
        assertTrue(sam.getTop() >= picture.getBottom());
        assertTrue(Math.abs(sam.getLeft() + sam.getRight() - picture.getLeft() - picture.getRight()) <= 2);
        // The remember row's description is whole on the screen
        View description = activity.findViewById(R.id.wp_remember_description);
        int[] descriptionAt = new int[2];
        description.getLocationInWindow(descriptionAt);
        assertTrue(descriptionAt[1] + description.getHeight() <= screen.getHeight());
        while (!sam.isClickable()) {
            sam = (View) sam.getParent();
        }
        sam.performClick();
        TestSession.idleUntil(() -> shown(screen, "School forms are ready"));
    }
}
