package epic.mychart.android.library.general;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The audit entries of the session, in order.
 */
public class AuditLog implements Serializable {

    private final List<AuditLogItem> items = new ArrayList<>();

    public synchronized void add(AuditLogItem item) {
        items.add(item);
    }
}
