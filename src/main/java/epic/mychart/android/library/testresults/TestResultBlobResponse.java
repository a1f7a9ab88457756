package epic.mychart.android.library.testresults;

import android.util.Base64;

import com.google.gson.annotations.SerializedName;

/**
 * The TestResults/getBlobScan reply: a scanned result's file (sent as Base64) and its type.
 */
public class TestResultBlobResponse {

    @SerializedName("Data")
    private String base64Data;
    @SerializedName("FileType")
    private String fileType;

    /**
     * @return the decoded file, or null when there is none
     */
    public byte[] getData() {
        return base64Data == null || base64Data.isEmpty() ? null : Base64.decode(base64Data, Base64.DEFAULT);
    }

    public String getFileType() {
        return fileType;
    }
}
