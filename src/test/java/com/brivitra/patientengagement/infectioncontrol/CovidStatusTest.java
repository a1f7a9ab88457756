/*
 * Opens alice's COVID-19 status screen through its feature intent and checks the shown doses, the
 * registry query, confirming and denying outside doses, and the sync. The tests change live server
 * data: the first CovidStatus record in compsb and alice's AvailableFeatures. keepData deep-copies
 * both before each test, and restoreData refills the live objects from those copies afterwards.
 * Helpers find a dose's view by its text, format a lot's date as the prompts write it, accept an
 * alert once it shows the expected words, and collect the shown buttons.
 */
package com.brivitra.patientengagement.infectioncontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.testsupport.Screens;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.infectioncontrol.views.CovidVaccineDoseSubtextView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melveria.start.TestSession;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import epic.mychart.android.library.springboard.BaseFeatureType;

/**
 * Infection control: the patient's COVID-19 status screen, opened from its feature, its registry query, the outside
 * doses that the patient confirms or denies and their sync.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CovidStatusTest {
    /**
     * These fields hold the live server objects and the deep copies of them taken before each
     * test.
     */
    private JsonObject record;
    private JsonObject before;
    private JsonObject features;
    private JsonObject featuresBefore;

    @Before
    public void keepData() throws Exception {
        record = TestSession.server().data.object("compsb").getAsJsonArray("CovidStatus").get(0).getAsJsonObject();
        before = record.deepCopy();
        features = TestSession.server().data.find("users", "Username", "alice").getAsJsonObject("AvailableFeatures");
        featuresBefore = features.deepCopy();
    }

    @After
    public void restoreData() {
        for (JsonObject kept : new JsonObject[] {record, features}) {
            // Clears in place rather than replacing the object, so the server data keeps the same
            // instance with its old content. keySet is copied first so that removing keys does not
            // disturb the iteration.
            new ArrayList<>(kept.keySet()).forEach(kept::remove);
            (kept == record ? before : featuresBefore).entrySet().forEach(e -> kept.add(e.getKey(), e.getValue()));
        }
    }

    @Test
    public void theStatusScreenShowsThePatientsVaccinationStatus() throws Exception {
        JsonObject source = record.getAsJsonObject("VaccineStatusOrganizationInfo");
        // Set before the screen opens, so the first load already treats the status as coming from
        // an outside source.
        source.addProperty("IsExternal", true);
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = Screens.open(BaseFeatureType.COVID_STATUS.getComponentIntent(app, Screens.alice()), "Alice Example");
        // The plural for two completed doses: the first 2 picks the quantity form and the second
        // fills its placeholder.
        String completed = app.getResources().getQuantityString(R.plurals.wp_infection_control_covid_vaccine_status_completed_doses, 2, 2);
        String shown = Screens.text(screen.getWindow().getDecorView());
        assertTrue(shown, shown.contains(completed));
        // The status starts under the header, on the screen, and its doses scroll into view.
        View name = TestSession.find(screen.getWindow().getDecorView(), "Alice Example");
        int[] at = new int[2];
        name.getLocationInWindow(at);
        // The name's top must fall within the window's height, so it is visible without scrolling.
        assertTrue(at[1] < screen.getWindow().getDecorView().getHeight());
        // canScrollVertically(1) is true only when more content lies below, so the doses need a
        // scroll to be seen.
        assertTrue(screen.findViewById(R.id.wp_covid_status_content_root).canScrollVertically(1));
        // A dose of the patient's own shows its labelled details and no button; each shown button says what it does.
        View ownDose = dose(screen, "L100");
        assertTrue(Screens.text(ownDose).contains(app.getString(R.string.wp_infection_control_covid_vaccine_status_dose_subtext_lot_label)));
        // The dose with lot L100 must show no CoreButton, while the loop below checks that every
        // shown CoreButton on the screen has non-blank text.
        assertTrue(buttons(ownDose, new ArrayList<>()).isEmpty());
        for (View button : buttons(screen.getWindow().getDecorView(), new ArrayList<>())) {
            assertFalse(Screens.text(button).isBlank());
        }
        assertFalse(Screens.text(screen.findViewById(R.id.wp_covid_status_enable_status_preview_toggle)).isBlank());
        // the vaccination row's expand toggle shows its word
        assertTrue(shown, shown.contains(app.getString(R.string.wp_word_details)));
        // the status of an outside organisation shows its source's icon with a word, which opens the source's popup
        View word = TestSession.find(screen.getWindow().getDecorView(), app.getString(R.string.wp_linked_outside_source));
        assertTrue(word.isShown() && ((View) word.getParent()).findViewById(R.id.wp_external_data_icon).isShown());
        Screens.tap(word);
        // Tapping the source word opens a dialog, whose title must equal the OrganizationName of
        // the record's source.
        Dialog popup = TestSession.idleUntil(ShadowDialog::getLatestDialog);
        assertEquals(source.get("OrganizationName").getAsString(),
                ((TextView) popup.findViewById(R.id.wp_community_datasource_title)).getText().toString());
        popup.dismiss();
    }

    @Test
    public void queryingTheRegistryAddsItsDosesToTheStatus() throws Exception {
        // An organisation that queries the registry only, for a record with no outside dose to confirm
        features.remove("Available2022Features");
        // Gson's asList returns a list view backed by the JsonArray, so removeIf removes the doses
        // from the server's array itself.
        record.getAsJsonArray("AdministeredVaccines").asList().removeIf(d -> d.getAsJsonObject().has("CanBeReconciled"));
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = Screens.open(BaseFeatureType.COVID_STATUS.getComponentIntent(app, Screens.alice()),
                app.getString(R.string.wp_infection_control_query_primary_button_text));
        Screens.tapText(screen.getWindow().getDecorView(), app.getString(R.string.wp_infection_control_query_primary_button_text));
        // The query's result is awaited as the plural text for three completed doses.
        Screens.open(screen, app.getResources().getQuantityString(R.plurals.wp_infection_control_covid_vaccine_status_completed_doses, 3, 3));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anOutsideDoseIsConfirmedAndAnotherDenied() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = Screens.open(BaseFeatureType.COVID_STATUS.getComponentIntent(app, Screens.alice()),
                app.getString(R.string.wp_infection_control_recon_confirm_vaccination));
        Screens.tapText(dose(screen, "L300"), app.getString(R.string.wp_infection_control_recon_confirm_vaccination));
        // The prompt must name the dose's administration date in the form built by date; answer
        // then accepts the prompt.
        answer("Add this dose?", "The dose you got on " + date("L300") + " will be added to your COVID-19 vaccine record.", "Add dose", "Go back");
        Screens.open(screen, app.getResources().getQuantityString(R.plurals.wp_infection_control_covid_vaccine_status_completed_doses, 3, 3));
        // Each banner has its state's colour of the organisation's theme.
        IPETheme theme = Screens.alice().getOrganization().getTheme();
        String added = app.getString(R.string.wp_infection_control_recon_vaccination_verified_title);
        Screens.open(screen, added);
        // The banner of the confirmed dose must be drawn in the theme's positive background
        // colour.
        assertEquals(theme.getBrandedColor(app, IPETheme.BrandedColor.POSITIVE_BACKGROUND_COLOR), bannerColor(screen, added));
        Screens.tapText(dose(screen, "L210"), app.getString(R.string.wp_infection_control_recon_deny_vaccination_no_questionnaire));
        answer("Remove this dose?", "The dose from " + date("L210") + " will be taken off your COVID-19 vaccine record.", "Remove dose", "Go back");
        Screens.open(screen, app.getString(R.string.wp_infection_control_recon_vaccination_deleted_title));
        // The denied dose must be gone both from the screen and from the server record.
        assertFalse(Screens.text(screen.getWindow().getDecorView()).contains("L210"));
        assertFalse(record.toString().contains("L210"));
        assertEquals(theme.getBrandedColor(app, IPETheme.BrandedColor.INFORMATIONAL_BACKGROUND_COLOR),
                bannerColor(screen, app.getString(R.string.wp_infection_control_recon_vaccination_deleted_title)));
    }

    /** The colour drawn inside the edge of the dose's status banner that shows the title. */
    private static int bannerColor(Activity screen, String title) {
        View banner = TestSession.find(screen.getWindow().getDecorView(), title);
        // Climbs from the title text to the banner container by its id; the title is expected to
        // lie inside that banner.
        while (banner.getId() != R.id.wp_covid_status_vaccine_dose_subtext_status_banner) {
            banner = (View) banner.getParent();
        }
        Bitmap drawn = Bitmap.createBitmap(banner.getWidth(), banner.getHeight(), Bitmap.Config.ARGB_8888);
        banner.draw(new Canvas(drawn));
        // Samples 4 px in from the right edge at half the height; for a banner 300 by 40 px this
        // is pixel (296, 20).
        return drawn.getPixel(banner.getWidth() - 4, banner.getHeight() / 2);
    }

    @Test
    public void theSyncBringsInTheOutsideOrganisationsDoses() throws Exception {
        record.getAsJsonArray("AdministeredVaccines").asList().removeIf(d -> d.getAsJsonObject().has("CanBeReconciled"));
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = Screens.open(BaseFeatureType.COVID_STATUS.getComponentIntent(app, Screens.alice()),
                app.getString(R.string.wp_infection_control_query_primary_button_text));
        Screens.tapText(screen.getWindow().getDecorView(), app.getString(R.string.wp_infection_control_query_primary_button_text));
        // Waits for the outside organisation whose doses the sync brings in.
        Screens.open(screen, "Riverbend Clinic");
        // The synced dose with lot L500 must offer the confirm action.
        assertTrue(Screens.text(dose(screen, "L500")).contains(app.getString(R.string.wp_infection_control_recon_confirm_vaccination)));
        // The registry's dose came in too.
        Screens.open(screen, app.getResources().getQuantityString(R.plurals.wp_infection_control_covid_vaccine_status_completed_doses, 3, 3));
    }

    /** The shown dose whose details hold the text. */
    private static View dose(Activity screen, String text) throws Exception {
        View found = TestSession.idleUntil(() -> TestSession.find(screen.getWindow().getDecorView(), text));
        // Walks up to the enclosing CovidVaccineDoseSubtextView, so later text searches and button
        // checks cover the whole dose.
        while (!(found instanceof CovidVaccineDoseSubtextView)) {
            found = (View) found.getParent();
        }
        return found;
    }

    /** The administration date of the record's dose of the lot, as the prompts write it. */
    private String date(String lot) {
        // Takes the first dose with that lot number; get() throws when there is none, which fails
        // the test. The record's ISO date is reformatted with US three-letter month names, the day
        // unpadded and a four-digit year.
        return LocalDate.parse(record.getAsJsonArray("AdministeredVaccines").asList().stream().map(JsonElement::getAsJsonObject)
                .filter(d -> d.get("LotNumber").getAsString().equals(lot)).findFirst().get().get("AdministrationDate").getAsString())
                .format(DateTimeFormatter.ofPattern("MMM d, yyyy", Locale.US));
    }

    /** Answers the confirmation that the dose's button asked for with its positive button, once it reads the words. */
    private static void answer(String... words) throws Exception {
        // Waits for the latest alert dialog, then requires every given word in its text before
        // clicking.
        AlertDialog dialog = TestSession.idleUntil(ShadowAlertDialog::getLatestAlertDialog);
        String shown = Screens.text(dialog.getWindow().getDecorView());
        for (String word : words) {
            assertTrue(shown, shown.contains(word));
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The reset clears the remembered dialog, so the next call waits for a new one rather than
        // finding this one again.
        ShadowAlertDialog.reset();
    }

    /** The shown buttons in the view. */
    private static ArrayList<View> buttons(View view, ArrayList<View> out) {
        // A CoreButton is collected only if isShown is true, which also requires its ancestors to
        // be visible. The loop runs only for ViewGroups and recurses depth-first into each child,
        // adding to the same list that is returned.
        if (view instanceof CoreButton && view.isShown()) {
            out.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            buttons(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }
}
