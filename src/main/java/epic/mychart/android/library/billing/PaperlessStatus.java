package epic.mychart.android.library.billing;

/**
 * A billing account's paperless statement status, as the web service codes it (the NewStatus
 * that a sign-up sends is 1, the one a cancel sends is 2).
 */
public enum PaperlessStatus {
    SignedUp(1), Declined(2);

    private final int id;

    PaperlessStatus(int id) {
        this.id = id;
    }

    public int getID() {
        return id;
    }

    /**
     * Matches the numeric code text; any other string gives null.
     */
    public static PaperlessStatus getEnum(String value) {
        for (PaperlessStatus status : values()) {
            if (String.valueOf(status.id).equals(value)) {
                return status;
            }
        }
        return null;
    }
}
