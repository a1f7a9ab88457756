/*
 * Holds one entry of the status reply. It carries a record key, an organization name, a FocusWPR
 * string and an integer Success value, which Gson fills from the annotated JSON names.
 */
package epic.mychart.android.library.community;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommunityUpdateStatus implements Serializable {
    @SerializedName("DxoId")
    private String dxoId;
    @SerializedName("FocusWPR")
    private String focusWpr;
    @SerializedName("OrganizationName")
    private String organizationName;
    /**
     * Stays 0 when the reply omits Success, because Gson leaves a missing primitive field at its
     * default.
     */
    @SerializedName("Success")
    private int success;

    public String getDxoId(){
        return dxoId;
    }

    public String getFocusWpr(){
        return focusWpr;
    }

    public String getOrganizationName(){
        return organizationName;
    }

    public int getSuccess(){
        return success;
    }
}
