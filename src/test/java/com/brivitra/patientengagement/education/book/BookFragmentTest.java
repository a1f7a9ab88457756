/*
 * Opens the Education titles of a stay prepared by Screens.stay, taps the book "Preventing falls"
 * and waits for its page counter. One test recreates the activity and expects the page again. The
 * other reads the HTML the web view loaded, follows the page's understand link, leaves the book
 * and waits for the server to record the answer, then resets the server data in a finally block.
 */
package com.brivitra.patientengagement.education.book;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.testsupport.Screens;
import com.brivitra.patientengagement.mychartnow.models.MyChartNowFeature;
import com.google.gson.JsonObject;
import com.melveria.start.TestSession;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.components.ComponentActivity;
import epic.mychart.android.library.utilities.Session;

/**
 * Reading an education book of the stay, from its titles: its page opens in the education web page, and the page's
 * answer is recorded on the server when the reader leaves the book.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BookFragmentTest {

    @Test
    public void anOpenBookShowsItsPageAgainWhenTheScreenIsRecreated() throws Exception {
        Screens.stay();
        PatientContext alice = Session.getPatientContext();
        // The launch fragment gets a context for the stay's encounter CSN-5001, built from the
        // organisation, user and patient of the session's patient context.
        Intent intent = ComponentActivity.createIntent(RuntimeEnvironment.getApplication(), MyChartNowFeature.Education.getLaunchFragment(alice,
                ContextProvider.get().getContext(alice.getOrganization(), alice.getUser(), alice.getPatient(), "CSN-5001"),
                RuntimeEnvironment.getApplication(), "now"));
        // setup takes the activity through create, start and resume, so its views exist before
        // they are searched.
        ActivityController<ComponentActivity> controller = Robolectric.buildActivity(ComponentActivity.class, intent).setup();
        Screens.open(controller.get(), "Preventing falls");
        Screens.tapText(controller.get().getWindow().getDecorView(), "Preventing falls");
        Screens.open(controller.get(), "Page 1 of 1");
        // as on turning the device: the book's models outlive its screen
        controller.recreate();
        Screens.open(controller.get(), "Page 1 of 1");
    }

    @Test
    public void understandingAPageOfTheBookRecordsItOnTheServer() throws Exception {
        Screens.stay();
        Activity titles = Screens.openStay(MyChartNowFeature.Education, "Preventing falls");
        Screens.tapText(titles.getWindow().getDecorView(), "Preventing falls");
        Screens.open(titles, "Page 1 of 1");
        WebView web = titles.findViewById(com.brivitra.patientengagement.core.R.id.wp_mychart_webview);
        // The shadow gives the last URL the web view loaded; the test then opens that URL itself
        // to read the HTML it serves.
        String url = TestSession.idleUntil(() -> shadowOf(web).getLastLoadedUrl());
        String html = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("<title>patienteducation</title>") && html.contains("iedID = P4"));

        // This is the first education title of the first encounter in the server's compsb data.
        JsonObject title = TestSession.server().data.object("compsb").getAsJsonArray("Encounters").get(0).getAsJsonObject()
                .getAsJsonArray("Education").get(0).getAsJsonObject();
        JsonObject page = title.getAsJsonArray("Pages").get(0).getAsJsonObject();
        try {
            // the page's "I understand" link
            shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url.substring(0, url.indexOf("Authentication/")) + "patienteducation?result=understand");
            titles.onBackPressed();
            // Leaving the book sends the answer; the wait ends once the page's Status reads "2".
            TestSession.idleUntil(() -> "2".equals(page.get("Status").getAsString()) ? true : null);
            assertTrue(title.get("IsComplete").getAsBoolean());
        } finally {
            // Resets the shared server objects in place, even when an assertion above has failed,
            // so later tests find the book unread.
            page.addProperty("Status", "0");
            title.addProperty("IsComplete", false);
        }
    }
}
