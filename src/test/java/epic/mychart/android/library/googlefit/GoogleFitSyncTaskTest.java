package epic.mychart.android.library.googlefit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import com.brivitra.patientengagement.core.testsupport.Screens;
import com.melveria.start.TestSession;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.R;
import epic.mychart.android.library.trackmyhealth.TrackMyHealthActivity;
import epic.mychart.android.library.utilities.Session;
import stubs.server.StandInServer;

/**
 * The fitness sync: linking with a Google sign-in that carries a server code exchanges it for tokens at the fitness
 * REST's token service, and "Sync Now" reads the step counts of the asked days from the fitness REST and sends them
 * to the portal as daily totals (AddExternalReadings). The fitness REST is the stand-in server's, over HTTPS,
 * trusted for this test only.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GoogleFitSyncTaskTest {

    @Test
    public void syncNowSendsTheFitnessStepsToThePortal() throws Exception {
        StandInServer server = TestSession.server();
        SSLSocketFactory trusted = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientContext().getSocketFactory());
        try {
            Application app = TestSession.start();
            Activity links = linkErin(app, server);
            JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
            TestSession.idleUntil(() -> jobs.getPendingJob(GoogleFitSyncScheduler.jobId));

            shadowOf(links).clickMenuItem(R.id.wp_gft_sync_now);
            assertEquals(5500, stepsReceived(server), 0);
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(trusted);
        }
    }

    @Test
    public void linkingSendsTheFitnessStepsToThePortalWithoutSyncNow() throws Exception {
        StandInServer server = TestSession.server();
        SSLSocketFactory trusted = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(server.clientContext().getSocketFactory());
        try {
            linkErin(TestSession.start(), server);
            // No Sync Now: linking syncs by itself
            assertEquals(5500, stepsReceived(server), 0);
        } finally {
            HttpsURLConnection.setDefaultSSLSocketFactory(trusted);
        }
    }

    /** Erin links Google Fit from Track My Health with a sign-in that carries a server code; the links screen. */
    private static Activity linkErin(Application app, StandInServer server) throws Exception {
        server.data.object("fitrest").remove("Received");
        TestSession.signIn("erin", "erin-pass");
        Session.switchPatientContext(app, 0);
        Activity list = Robolectric.buildActivity(TrackMyHealthActivity.class, TrackMyHealthActivity.createIntent(app)).setup().get();
        Intent opened = TestSession.idleUntil(() -> shadowOf(list).getNextStartedActivity());
        Activity links = Robolectric.buildActivity(GoogleFitLinksActivity.class, opened).setup().get();
        Screens.open(links, app.getString(R.string.wp_sign_in_with_google));
        Screens.tapText(links.getWindow().getDecorView(), app.getString(R.string.wp_sign_in_with_google));
        Intent signIn = shadowOf(links).getNextStartedActivityForResult().intent;
        shadowOf(links).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount",
                GoogleSignInAccount.zab("{\"email\":\"erin@standin.invalid\",\"serverAuthCode\":\"erin-fit-code\","
                        + "\"expirationTime\":\"" + (System.currentTimeMillis() / 1000 + 3600) + "\",\"obfuscatedIdentifier\":\"erin\",\"grantedScopes\":[]}")));
        return links;
    }

    private static double stepsReceived(StandInServer server) throws Exception {
        JsonArray received = TestSession.idleUntil(() -> server.data.object("fitrest").getAsJsonArray("Received"));
        double steps = 0;
        for (JsonElement reading : received) {
            steps += Double.parseDouble(reading.getAsJsonObject().get("NumericValue").getAsString().replace(",", ""));
        }
        return steps;
    }
}
