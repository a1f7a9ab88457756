package epic.mychart.android.library.healthadvisories;

/**
 * A section header in the health advisory list: overdue, due, not due or pending.
 */
class DummyHealthAdvisory extends HealthAdvisory {

    enum Section {
        OVERDUE, DUE, NOT_DUE, PENDING
    }

    private final Section section;

    DummyHealthAdvisory(Section section) {
        this.section = section;
    }

    boolean isOverdue() {
        return section == Section.OVERDUE;
    }

    boolean isDue() {
        return section == Section.DUE;
    }

    boolean isNotDue() {
        return section == Section.NOT_DUE;
    }

    boolean isPending() {
        return section == Section.PENDING;
    }
}
