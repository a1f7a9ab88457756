/*
 * Decides whether a topic offers a mark-complete action, and splits a fetched advisory list into
 * sections separated by header rows. getAction combines the topic's own update information with
 * server feature and session attribute checks. withSections buckets the topics, and addSection
 * emits each non-empty bucket behind its header.
 */
package epic.mychart.android.library.healthadvisories;

import com.brivitra.patientengagement.core.session.SupportedFeature;

import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.utilities.Session;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Which health advisory service to call, whether a topic can be marked complete, and the sections
 * of the advisory list.
 */
public final class HealthAdvisoryUtils {

    public enum HealthAdvisoryActions {
        NONE, MARK_COMPLETE_AVAILABLE
    }

    private HealthAdvisoryUtils() {
    }

    /**
     * The 2017 service returns each topic with its update information.
     */
    public static boolean is2017ServiceAvailable() {
        return Session.hasFeature2017(AuthenticateResponse.Available2017Features.MARK_HMTOPIC_COMPLETE);
    }

    public static boolean isMarkCompleteSupported() {
        // False when the session has no web server, before the feature itself is checked.
        return Session.getWebServer() != null && Session.getWebServer().isFeatureAvailable(SupportedFeature.MARK_HMTOPIC_COMPLETE);
    }

    public static boolean isMarkCompleteAllowed() {
        return Session.hasAnyAttributeForCurrent(Collections.singleton("HEALTHREMINDERS"));
    }

    /**
     * MARK_COMPLETE_AVAILABLE only when the topic has update information that allows completion,
     * no update is pending, the server supports the feature and the session has the
     * HEALTHREMINDERS attribute. For example, a completable topic with an update pending gives
     * NONE.
     */
    public static HealthAdvisoryActions getAction(HealthAdvisory advisory) {
        HealthAdvisoryUpdateInfo info = advisory.getUpdateInfo();
        if (info != null && info.getCanMarkAsComplete() && !info.getUpdatePending()
                && isMarkCompleteSupported() && isMarkCompleteAllowed()) {
            return HealthAdvisoryActions.MARK_COMPLETE_AVAILABLE;
        }
        return HealthAdvisoryActions.NONE;
    }

    /**
     * Orders the advisories under their section headers: overdue, due (and due soon), not due
     * (every other status), then those with an update pending. Empty sections get no header.
     */
    static List<HealthAdvisory> withSections(List<HealthAdvisory> advisories) {
        List<HealthAdvisory> overdue = new ArrayList<>();
        List<HealthAdvisory> due = new ArrayList<>();
        List<HealthAdvisory> notDue = new ArrayList<>();
        List<HealthAdvisory> pending = new ArrayList<>();
        for (HealthAdvisory advisory : advisories) {
            HealthAdvisoryUpdateInfo info = advisory.getUpdateInfo();
            // The pending check comes first, so an overdue topic with an update pending lands in
            // the pending section, and input order is kept within each section. Example: Due A,
            // Overdue B, NotDue C with an update pending, and Completed D give OVERDUE, B, DUE, A,
            // NOT_DUE, D, PENDING, C.
            if (info != null && info.getUpdatePending()) {
                pending.add(advisory);
            } else if (advisory.getStatus() == HealthAdvisory.Status.Overdue) {
                overdue.add(advisory);
            } else if (advisory.getStatus() == HealthAdvisory.Status.Due || advisory.getStatus() == HealthAdvisory.Status.DueSoon) {
                due.add(advisory);
            } else {
                notDue.add(advisory);
            }
        }
        List<HealthAdvisory> rows = new ArrayList<>();
        addSection(rows, DummyHealthAdvisory.Section.OVERDUE, overdue);
        addSection(rows, DummyHealthAdvisory.Section.DUE, due);
        addSection(rows, DummyHealthAdvisory.Section.NOT_DUE, notDue);
        addSection(rows, DummyHealthAdvisory.Section.PENDING, pending);
        return rows;
    }

    private static void addSection(List<HealthAdvisory> rows, DummyHealthAdvisory.Section section, List<HealthAdvisory> items) {
        // An empty bucket adds nothing, so no header appears without rows under it.
        if (!items.isEmpty()) {
            rows.add(new DummyHealthAdvisory(section));
            rows.addAll(items);
        }
    }
}
