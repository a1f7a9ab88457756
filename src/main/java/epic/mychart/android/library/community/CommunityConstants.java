/*
 * Shared values for the community update state, plus a placeholder meaning no feature is selected.
 */
package epic.mychart.android.library.community;

public final class CommunityConstants {

    public static final int STATUS_UPDATE_NONE = -1;
    public static final int STATUS_UPDATE_LOADING = 1;

    public static final String NO_FEATURE = "-1";
}
