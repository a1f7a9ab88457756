/*
 * Covers both ends of linking another organisation: the link event coming back from the manage
 * page, and the refresh banner on the visit list. The first test hands the manage page's WebView
 * client a URL carrying the new organisation's ID. It then waits for a toast or notification that
 * names that organisation. The second test switches to a patient whose linked organisation could
 * not be read and follows the banner's refresh button. find walks the view tree to reach the
 * WebView.
 */
package epic.mychart.android.library.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.AppointmentsFragment;
import epic.mychart.android.library.components.ComponentActivity;
import epic.mychart.android.library.utilities.Session;

/**
 * Linking another organisation with asynchronous loading: the manage page's link names the organisation, the app asks
 * for its update status until it is done, then tells the patient that its data came in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommunityUpdateManagerTest {

    @Test
    public void aNewlyLinkedOrganisationsUpdateIsReported() throws Exception {
        Application app = TestSession.start();
        TestSession.signIn("erin", "erin-pass");
        Activity screen = Robolectric.buildActivity(WebCommunityManageMyAccountsActivity.class,
                WebCommunityManageMyAccountsActivity.newIntent(app)).setup().get();
        // find returns null until a WebView is in the decor view's tree, so the wait also covers
        // the page being added.
        WebView webView = TestSession.idleUntil(() -> find(screen.getWindow().getDecorView()));
        String page = TestSession.idleUntil(() -> shadowOf(webView).getLastLoadedUrl());
        // The loaded URL is extended with an & and linkedFhirOrgId, which the client receives as
        // the page reporting a newly linked organisation.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, page + "&linkedFhirOrgId=DXO-1002");
        // In the foreground a toast tells it, in the background a notification.
        String told = TestSession.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null ? ShadowToast.getTextOfLatestToast()
                : shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().stream()
                .map(note -> String.valueOf(note.extras.getCharSequence(Notification.EXTRA_TEXT))).findFirst().orElse(null));
        // Whichever arrived first, the toast or the first notification's text, must name the
        // organisation; the wait ends on the first non-null of the two.
        assertTrue(told, told.contains("Example Clinics"));
    }

    @Test
    public void aLinkedOrganisationThatCouldNotBeReadIsOfferedForRefreshOnTheVisitList() throws Exception {
        Application app = TestSession.start();
        TestSession.signIn("jade", "jade-pass");
        // Selects index 0 of the signed-in user's patient contexts before the visit list is built.
        Session.switchPatientContext(app, 0);
        Activity visits = Robolectric.buildActivity(ComponentActivity.class, AppointmentsFragment.createIntent(app)).setup().get();
        // The expected banner is the one without organisation names, since the linked organisation
        // could not be read.
        String title = app.getString(R.string.wp_community_update_banner_standard_title_no_org_names);
        TestSession.idleUntil(() -> TestSession.texts(visits).contains(title) ? true : null);
        // performClick returns true only when the button has a click listener, so this also checks
        // that the refresh action is wired.
        assertTrue(visits.findViewById(R.id.wp_h2g_refresh_action_button).performClick());
        // The refresh starts its screen after the click's work, so the wait covers a start that
        // comes later.
        Intent refresh = TestSession.idleUntil(() -> shadowOf(visits).getNextStartedActivity());
        assertEquals(WebCommunityManageMyAccountsActivity.class.getName(), refresh.getComponent().getClassName());
    }

    /**
     * Depth-first search of the view tree that returns the first WebView found, or null if there
     * is none.
     */
    private static WebView find(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        // The ViewGroup test sits in the loop condition, so a plain view that is not a WebView
        // skips the loop and falls through to null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = find(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
