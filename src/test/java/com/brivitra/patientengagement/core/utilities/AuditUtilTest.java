/*
 * Signs in as dana, writes one audit entry and one feature-use record through AuditUtil, then
 * waits until the server's SecureAuditLogs and FeatureUseLogs lists have both grown. It then
 * checks that the newest item of each list names the user and carries the values that were logged.
 */
package com.brivitra.patientengagement.core.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The secure audit log and the feature-use log reach the server with the signed-in user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuditUtilTest {

    @Test
    public void anAuditEntryAndAFeatureUseAreLoggedForTheUser() throws Exception {
        TestSession.signIn("dana", "dana-pass");
        // The same array objects are read again after the writes, so their starting sizes are
        // taken first and compared later.
        JsonArray audits = TestSession.server().data.list("SecureAuditLogs");
        JsonArray uses = TestSession.server().data.list("FeatureUseLogs");
        int auditsBefore = audits.size();
        int usesBefore = uses.size();

        AuditUtil.E1MAuditLogEntry entry = AuditUtil.createEntry(AuditUtil.E1MEntryType.DOCUMENT_DETAILS_VIEWED);
        entry.addMnemonic("DOCUMENT_ID", "D-1");
        AuditUtil.writeEntryToE1M(entry);
        AuditUtil.logFeatureUse(AuditUtil.FeatureTrackingMetric.MOBILE_JUMP_TO_ACCOUNT,
                java.util.List.of(new AuditUtil.SummaryLevelTargetAndCount(1, "portal", 2)));

        // The lambda yields null until both lists have grown past their starting sizes, and true
        // after that, so a new entry in only one list does not end the wait.
        TestSession.idleUntil(() -> audits.size() > auditsBefore && uses.size() > usesBefore ? true : null);
        JsonObject audit = audits.get(audits.size() - 1).getAsJsonObject();
        assertEquals("dana", audit.get("User").getAsString());
        String logged = audit.get("Entries").toString();
        assertTrue(logged, logged.contains("WPAUD_DOC_GETDOC") && logged.contains("D-1") && logged.contains("WPR-400"));
        String used = uses.get(uses.size() - 1).getAsJsonObject().toString();
        assertTrue(used, used.contains("portal") && used.contains("dana"));
    }
}
