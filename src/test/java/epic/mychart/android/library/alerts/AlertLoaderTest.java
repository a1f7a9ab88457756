/*
 * Loads the signed-in patient's alerts through AlertLoader.loadAlerts and checks which kinds come
 * back and where a statement alert leads. The callback's error path stores an empty list, so a
 * failure shows up as a wrong list of types rather than an endless wait. Each alert's type is
 * collected, and the launch intent of the new-statement alert is kept for the final checks.
 */
package epic.mychart.android.library.alerts;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.melveria.start.TestSession;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.alerts.models.BaseAlert;
import epic.mychart.android.library.billing.RecentStatementActivity;
import epic.mychart.android.library.utilities.Session;

/** The home screen's alerts of the signed-in patient, loaded from the stand-in server; a statement alert opens its statements. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlertLoaderTest {

    @Test
    public void loadsThePatientsBillingAlerts() throws Exception {
        Application app = TestSession.start();
        TestSession.signIn("alice", "alice-pass");
        AtomicReference<List<BaseAlert>> loaded = new AtomicReference<>();
        AlertLoader.loadAlerts(app, Session.getUserAsPatient(), new AlertLoader.AlertsCallback() {
            @Override
            public void onSuccess(List<BaseAlert> alerts) {
                loaded.set(alerts);
            }

            @Override
            public void onError(epic.mychart.android.library.api.interfaces.IWPPatient patient, epic.mychart.android.library.customobjects.ServiceResponse error) {
                loaded.set(new ArrayList<>());
            }
        });
        List<AlertType> types = new ArrayList<>();
        Intent statements = null;
        for (BaseAlert alert : TestSession.idleUntil(loaded::get)) {
            types.add(alert.getAlertType());
            if (alert.getAlertType() == AlertType.NEW_BILLING_STATEMENT) {
                // If more than one statement alert came back, the last one's intent would be kept.
                statements = alert.getLaunchIntent(app);
            }
        }
        // Without the 2016 alerts feature, navigable alerts (the balance due) are left out.
        assertEquals(List.of(AlertType.NEW_BILLING_STATEMENT), types);
        // The types check above runs first, so a missing statement alert fails there instead of
        // with a null intent here.
        assertEquals(RecentStatementActivity.class.getName(), statements.getComponent().getClassName());
        // The account id extra must be the one served for alice.
        assertEquals("GUAR-5001", statements.getStringExtra("AccountID"));
    }
}
