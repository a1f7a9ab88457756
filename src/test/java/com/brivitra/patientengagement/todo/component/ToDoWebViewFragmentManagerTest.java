package com.brivitra.patientengagement.todo.component;

import static com.brivitra.patientengagement.todo.ToDoScreen.tap;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.webkit.WebView;

import com.brivitra.patientengagement.todo.ToDoScreen;
import com.google.gson.JsonObject;
import com.melveria.start.TestSession;

import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.components.ComponentActivity;

/** A link task opens its web page from the to-do list; when the page says the task is done, the task is marked done. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "h2000dp")
public class ToDoWebViewFragmentManagerTest {

    @Test
    public void theLinkTasksPageMarksItDone() throws Exception {
        View screen = ToDoScreen.open();
        tap(screen, "Read about your new diet");
        // Robolectric only records the intent the tap started; the test builds and sets up that
        // activity itself.
        Activity page = Robolectric.buildActivity(ComponentActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        WebView web = TestSession.idleUntil(() -> page.findViewById(com.brivitra.patientengagement.core.R.id.wp_mychart_webview));
        String url = TestSession.idleUntil(() -> shadowOf(web).getLastLoadedUrl());
        // The loaded URL is read as UTF-8, so the session's server has to answer it for the
        // assertion to see the page.
        String html = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("<title>linktask</title>") && html.contains("T-LINK"));

        URI loaded = URI.create(url);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, loaded.getScheme() + "://" + loaded.getAuthority() + "/portal/linktask?result=done");
        // Index 4 is the link task's place in the stored Tasks array; the wait ends once the done
        // result has given it Statuses.
        JsonObject link = ToDoScreen.stored().getAsJsonArray("Tasks").get(4).getAsJsonObject();
        TestSession.idleUntil(() -> link.get("Statuses"));
    }
}
