package epic.mychart.android.library.personalize;

import com.google.gson.annotations.SerializedName;

/**
 * Model object used for Gson deserialization
 */
public class SuccessResponse {
    @SerializedName(value = "Success")
    private boolean success;

    public boolean getSuccess() {
        return success;
    }
}
