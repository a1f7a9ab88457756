/*
 * Opens the care team feature through its component intent for a signed-in patient using Screens,
 * waits for a provider's name, and then checks the list's text and layout, the error banner's
 * popup, the tutorial and the hide action. Tests that need different server answers edit the
 * shared JSON in TestSession.server().data in place and restore it in a finally block, so later
 * tests see the same data even when an assertion fails. The last test drives CareTeamViewModel
 * directly: after a failed first load it must keep the same LiveData and fill it when asked again.
 * The h1000dp qualifier gives every layout check a 1000dp screen height.
 */
package com.brivitra.patientengagement.careteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.brivitra.patientengagement.careteam.models.CareTeamList;
import com.brivitra.patientengagement.careteam.models.CareTeamViewModel;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.testsupport.Screens;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melveria.start.TestSession;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import epic.mychart.android.library.springboard.BaseFeatureType;

/** The care team: the list of the patient's providers, opened from its feature, and a provider's details. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "h1000dp")
public class CareTeamTest {

    @Test
    public void theCareTeamFeatureListsThePatientsProviders() throws Exception {
        PatientContext alice = Screens.alice();
        // open returns only once this provider's name is shown, so the text read next comes from a
        // loaded list.
        Activity screen = Screens.open(BaseFeatureType.CARE_TEAM_ACTIVITY.getComponentIntent(RuntimeEnvironment.getApplication(), alice), "Ann Lee, MD");
        String shown = Screens.text(screen.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Raj Patel, MD") && shown.contains("Family Medicine"));
        // the hidden providers' checkbox is labelled
        assertTrue(shown, shown.contains(screen.getString(R.string.wp_word_careteam_show_hidden)));
        // "Sort by" heads the sort spinner, and "Show hidden providers" follows the spinner with no blank between
        // (alice has no inactive members to show, and the spinner's label is not an empty line under it)
        View hidden = screen.findViewById(R.id.wp_careteam_hidden_providers_checkbox);
        assertEquals(screen.getString(R.string.wp_care_team_sorting_sort_by_label),
                ((TextView) screen.findViewById(R.id.wp_careteam_filter_spinner_label)).getText().toString());
        // A zero height would let the top-equals-bottom check pass for a collapsed checkbox, so
        // that case is ruled out first.
        assertTrue(hidden.getHeight() > 0);
        // getBottom and getTop are both relative to each view's parent, so equal values mean no
        // gap only while the spinner and checkbox share one parent.
        assertEquals(screen.findViewById(R.id.wp_careteam_filter_spinner).getBottom(), hidden.getTop());
    }

    @Test
    public void theBannerOfALinkedOrganisationThatCouldNotBeReadOpensItsPopup() throws Exception {
        // Alice's link to an organisation whose data could not be read (link status 7, as jade's)
        JsonObject link = new JsonObject();
        // The link copies the signed-in account's AccountID from the server's users data as its
        // PatientID, so it carries that account's id.
        link.add("PatientID", TestSession.server().data.find("users", "Username", "alice").get("AccountID"));
        link.addProperty("DxoId", "DXO-FAILED");
        link.addProperty("OrganizationName", "Far Clinic");
        link.addProperty("LinkStatus", 7);
        // The array is shared server data changed in place; the finally block takes the link out
        // again.
        JsonArray links = TestSession.server().data.object("libmore").getAsJsonArray("CommunityLinks");
        links.add(link);
        try {
            Application app = RuntimeEnvironment.getApplication();
            Activity screen = Screens.open(BaseFeatureType.CARE_TEAM_ACTIVITY.getComponentIntent(app, Screens.alice()),
                    app.getString(R.string.wp_careteam_retrieval_error_banner_text));
            Screens.tap(screen.findViewById(R.id.wp_careteam_h2g_banner));
            // The latest dialog may not be the popup yet, so the wait also requires the datasource
            // title inside it before returning it.
            Dialog popup = TestSession.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.wp_community_datasource_title) != null ? ShadowDialog.getLatestDialog() : null);
            TextView title = popup.findViewById(R.id.wp_community_datasource_title);
            TextView name = popup.findViewById(R.id.wp_community_datasource_name);
            assertEquals(app.getString(R.string.wp_careteam_retrieval_error_popup_title), title.getText().toString());
            assertTrue(name.getText().toString(), name.getText().toString().contains("Far Clinic"));
            // the title heads the popup, larger than the organisation's name
            assertSame(title, ((ViewGroup) title.getParent()).getChildAt(0));
            assertTrue(title.getTextSize() > name.getTextSize());
            // the banner says "Tap for details" once, and its Dismiss word hides it
            View banner = screen.findViewById(R.id.wp_careteam_h2g_banner);
            String said = Screens.text(banner);
            // indexOf equals lastIndexOf only when the phrase occurs at most once; if it is
            // absent, both are -1 and the check still passes.
            assertEquals(said, said.indexOf("Tap for details"), said.lastIndexOf("Tap for details"));
            popup.dismiss();
            // tapText returns false when no visible text under the banner matches, which fails
            // this assertion before the visibility check.
            assertTrue(Screens.tapText(banner, app.getString(R.string.wp_community_dismiss_error)));
            assertEquals(View.GONE, banner.getVisibility());
        } finally {
            // Removing the same object puts the shared array back as it was for later tests.
            links.remove(link);
        }
    }

    @Test
    public void theCareTeamsTutorialShowsUntilItIsFinished() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PatientContext alice = Screens.alice();
        Screens.open(BaseFeatureType.CARE_TEAM_ACTIVITY.getComponentIntent(app, alice), "Ann Lee, MD");
        // The first dialog raised on this screen is the tutorial, so the latest dialog is taken as
        // soon as one exists.
        Dialog tutorial = TestSession.idleUntil(ShadowDialog::getLatestDialog);
        assertTrue(Screens.text(tutorial.getWindow().getDecorView()).contains(app.getString(R.string.wp_care_team_tutorial_overview)));
        // The finish button's id comes from the core module's R, not the care team's.
        Screens.tap(tutorial.findViewById(com.brivitra.patientengagement.core.R.id.tutorialFinishButton));
        Screens.open(BaseFeatureType.CARE_TEAM_ACTIVITY.getComponentIntent(app, alice), "Ann Lee, MD");
        // Reopening raises no new dialog: the latest one is still the closed tutorial, which the
        // next line checks by identity.
        assertFalse(tutorial.isShowing());
        assertSame(tutorial, ShadowDialog.getLatestDialog());
    }

    @Test
    public void hidingAProviderFromTheirDetailsTakesThemOffTheList() throws Exception {
        Activity screen = Screens.open(BaseFeatureType.CARE_TEAM_ACTIVITY.getComponentIntent(RuntimeEnvironment.getApplication(),
                Screens.alice()), "Raj Patel, MD");
        // tapText clicks the nearest clickable ancestor of the name's text view, which opens the
        // provider's details dialog.
        assertTrue(Screens.tapText(screen.getWindow().getDecorView(), "Raj Patel, MD"));
        Dialog details = TestSession.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.wp_careteam_outpatient_providerdetail_fragment_hidebutton) != null ? ShadowDialog.getLatestDialog() : null);
        Screens.tap(details.findViewById(R.id.wp_careteam_outpatient_providerdetail_fragment_hidebutton));
        // The entry at index 1 is the hidden provider's server record; its status must turn to "1"
        // once the server handles the hide request.
        JsonObject raj = TestSession.server().data.object("compsb").getAsJsonArray("Providers").get(1).getAsJsonObject();
        try {
            // idleUntil stops on a non-null value, so false is mapped to null to keep waiting.
            TestSession.idleUntil(() -> "1".equals(raj.get("ProviderCareTeamStatus").getAsString()) ? true : null);
            // The mapping is reversed here: the wait ends once the name is gone from the screen.
            TestSession.idleUntil(() -> Screens.text(screen.getWindow().getDecorView()).contains("Raj Patel, MD") ? null : true);
            assertTrue(Screens.text(screen.getWindow().getDecorView()).contains("Ann Lee, MD"));
            // "Show hidden providers" lists him again, with the hidden icon that a screen reader names
            Screens.tap(screen.findViewById(R.id.wp_careteam_hidden_providers_checkbox));
            // Given an activity that already exists, open only waits for the name to be shown
            // again.
            Screens.open(screen, "Raj Patel, MD");
            ArrayList<View> hidden = new ArrayList<>();
            // FIND_VIEWS_WITH_CONTENT_DESCRIPTION matches content descriptions, the words a screen
            // reader speaks, rather than shown text.
            screen.getWindow().getDecorView().findViewsWithText(hidden, screen.getString(R.string.wp_care_team_member_hidden_accessibility),
                    View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            assertTrue(hidden.stream().anyMatch(v -> v.getId() == R.id.wp_careteam_providerlist_item_hidden_provider_icon));
        } finally {
            // Resetting the status to "0" shows the provider again for later tests, even if an
            // assertion above failed.
            raj.addProperty("ProviderCareTeamStatus", "0");
        }
    }

    @Test
    public void aCareTeamThatFailedToLoadLoadsWhenAskedAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PatientContext alice = Screens.alice();
        CareTeamViewModel model = new CareTeamViewModel();
        // This holds the exception handed to the failure callback and stays null until that
        // callback runs.
        AtomicReference<WebServiceFailedException> failed = new AtomicReference<>();
        // The server fails the first request (its care team can't be read), then answers again
        JsonObject compsb = TestSession.server().data.object("compsb");
        JsonElement providers = compsb.get("Providers");
        // Replacing the Providers array with a string makes the care team unreadable, so the first
        // request fails.
        compsb.addProperty("Providers", "unreadable");
        LiveData<CareTeamList> team;
        try {
            team = model.getPatientTeam(app, alice, failed::set);
            // The wait ends only once the failure callback has stored its exception.
            TestSession.idleUntil(failed::get);
        } finally {
            // The array is put back before the second call, so only the first request sees the
            // unreadable value.
            compsb.add("Providers", providers);
        }
        // The second call must return the very same LiveData, so anything observing the first one
        // receives the reloaded list; this call passes no failure listener.
        assertSame(team, model.getPatientTeam(app, alice, null));
        // idleUntil waits until the reloaded list is set, and its first display item must be the
        // first provider shown in the other tests.
        assertEquals("Ann Lee, MD", TestSession.idleUntil(team::getValue).getDisplayItems().get(0).getName());
    }
}
