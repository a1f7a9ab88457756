/*
 * Wraps the list of per-entry statuses that the status reply carries under
 * CommunityUpdateStatuses.
 */
package epic.mychart.android.library.community;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CommunityUpdateStatusResponse implements Serializable {
    public List<CommunityUpdateStatus> getStatuses() {
        return statuses;
    }

    /**
     * This is null rather than empty when the reply lacks the key, so callers of getStatuses must
     * handle null.
     */
    @SerializedName("CommunityUpdateStatuses")
    private List<CommunityUpdateStatus> statuses;

}
