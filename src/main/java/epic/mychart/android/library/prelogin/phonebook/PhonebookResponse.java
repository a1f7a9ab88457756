package epic.mychart.android.library.prelogin.phonebook;

import com.google.gson.annotations.SerializedName;

/**
 * The phonebook service's answer: the phonebook XML (the whole of it, or the entries changed since
 * the cached date) under a file name, with the date it was last updated.
 */
public class PhonebookResponse {

    @SerializedName("Filename")
    private String filename;

    @SerializedName("HasError")
    private boolean hasError;

    @SerializedName("DateUpdated")
    private String dateUpdated;

    @SerializedName("PhonebookXml")
    private String phonebookXml;

    @SerializedName("IsFullPhonebook")
    private boolean fullPhonebook;

    public String getFilename() {
        return filename;
    }

    public boolean hasError() {
        return hasError;
    }

    public String getDateUpdated() {
        return dateUpdated;
    }

    public String getPhonebookXml() {
        return phonebookXml;
    }

    public boolean isFullPhonebook() {
        return fullPhonebook;
    }
}
