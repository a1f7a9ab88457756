package epic.mychart.android.library.utilities;

import epic.mychart.android.library.general.AuditLog;
import epic.mychart.android.library.general.AuditLogItem;

/**
 * Adds entries to the session's audit log.
 */
public final class AuditLogUtil {

    private AuditLogUtil() {
    }

    /**
     * Adds the entry to the log of the signed-in session; without a session nothing is logged.
     */
    public static void log(AuditLogItem item) {
        AuditLog log = Session.getAuditLog();
        if (log != null) {
            log.add(item);
        }
    }
}
