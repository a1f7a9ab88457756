package epic.mychart.android.library.googlefit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Activity;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.JsonObject;

import com.brivitra.patientengagement.core.testsupport.Screens;
import com.melveria.start.TestSession;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.R;
import epic.mychart.android.library.trackmyhealth.TrackMyHealthActivity;
import epic.mychart.android.library.utilities.Session;

/**
 * The fitness link from Track My Health: with the organisation's external-data info, a patient with one flowsheet goes
 * straight to the link screen, which shows its state (not signed in on this device) and the patient's other linked
 * devices. Signing in to Google (its sign-in screen answered by the test) links this device and schedules the periodic
 * sync job.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GoogleFitLinksActivityTest {

    @Test
    public void theLinkScreenShowsTheLinkStateFromTheExternalInfo() throws Exception {
        Application app = TestSession.start();
        TestSession.signIn("erin", "erin-pass");
        Session.switchPatientContext(app, 0);
        Activity list = Robolectric.buildActivity(TrackMyHealthActivity.class, TrackMyHealthActivity.createIntent(app)).setup().get();
        Intent opened = TestSession.idleUntil(() -> shadowOf(list).getNextStartedActivity());
        Activity links = Robolectric.buildActivity(GoogleFitLinksActivity.class, opened).setup().get();
        Screens.open(links, "Erin's tablet");
        Screens.open(links, app.getString(R.string.wp_sign_in_with_google));

        Screens.tapText(links.getWindow().getDecorView(), app.getString(R.string.wp_sign_in_with_google));
        Intent signIn = shadowOf(links).getNextStartedActivityForResult().intent;
        shadowOf(links).receiveResult(signIn, Activity.RESULT_OK, new Intent().putExtra("googleSignInAccount",
                GoogleSignInAccount.fromAccount(new Account("erin@standin.invalid", "com.google"))));
        JobScheduler jobs = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo job = TestSession.idleUntil(() -> jobs.getPendingJob(GoogleFitSyncScheduler.jobId));
        assertEquals(GoogleFitSyncService.class.getName(), job.getService().getClassName());
        List<?> devices = TestSession.server().data.object("libmore").getAsJsonArray("GoogleFit").get(0).getAsJsonObject()
                .getAsJsonArray("LinkedDevices").asList();
        assertEquals(job.getExtras().getString("epic.mychart.android.library.googlefit.GoogleFitJobScheduler#linkedid"),
                ((JsonObject) devices.get(devices.size() - 1)).get("LinkID").getAsString());
        // Linked, the screen offers Sync Now on its bar, not in its overflow
        TestSession.idleUntil(() -> TestSession.find(links.findViewById(R.id.action_bar), app.getString(R.string.wp_google_fit_sync_now)));
    }
}
