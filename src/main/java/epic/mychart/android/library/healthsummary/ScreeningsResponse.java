/*
 * A Gson model of a screenings reply. The JSON field "Screenings" fills the list, which stays null
 * if that field is absent.
 */
package epic.mychart.android.library.healthsummary;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ScreeningsResponse {
    @SerializedName("Screenings")
    private List<Screening> screenings;

    public List<Screening> getScreenings() {
        return screenings;
    }
}
