package com.brivitra.patientengagement.infectioncontrol.models;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.utilities.DateUtil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

/**
 * A single past screening entry from the server. Its dates are kept as strings and parsed when
 * read.
 */
public class PreviousScreeningSubmission implements Serializable {

    @SerializedName("AnswerID")
    private String answerId;

    @SerializedName("AnswerDateISO")
    private String answerDateIso;

    @SerializedName("ScreeningStatus")
    private ScreeningStatus screeningStatus;

    /**
     * This field is set to null if There was an error in the last screening or
     * the last screening was scored. There is an explicit error state of
     * ScreenedError if the screening was both unscored AND unable to determine
     * the screening result
     */
    @Nullable
    @SerializedName("NonScoredScreeningStatus")
    private NonScoredScreeningStatus nonScoredScreeningStatus;

    @SerializedName("ScreeningStatusDescription")
    private String screeningStatusDescription;

    @SerializedName("ScreeningEpicHttp")
    private String screeningEpicHttp;

    /**
     * Get the date the answers were filled out
     *
     * @return The answer date
     */
    public Date getAnswerDate() {
        // The ISO answer string goes through the server date parser, so its format has to match
        // what that parser accepts.
        return DateUtil.getDateFromServerDateFormat(answerDateIso);
    }

    /**
     * A missing value is reported as ScreenedError. That also covers screenings that were scored,
     * so callers cannot tell the two cases apart from this value alone.
     */
    public NonScoredScreeningStatus getNonScoredScreeningStatus() {
        if (nonScoredScreeningStatus == null) {
            return NonScoredScreeningStatus.ScreenedError;
        }
        return nonScoredScreeningStatus;
    }

    public String getScreeningEpicHttp(){
        return screeningEpicHttp;
    }

    public ScreeningStatus getScreeningStatus() {
        return screeningStatus;
    }
}
