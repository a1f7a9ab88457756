/*
 * Provider bio, built either from a parcel or from a ProviderDetails, that turns into an ordered
 * list of label and text pairs for display. It extends CareTeamMember, not SortableProvider, so
 * building it from a ProviderDetails keeps the member fields and drops the sorting ones. Its
 * parcel layout is the CareTeamMember layout followed by the about-me statement, the role
 * description and the question array.
 */
package com.brivitra.patientengagement.careteam.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;
import android.util.Pair;

import com.brivitra.patientengagement.careteam.R;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Model contract for provider bio API
 */
public class ProviderBio extends CareTeamMember {

    @SerializedName("AboutMeStatement")
    private final String aboutMeStatement;

    @SerializedName("RoleDescription")
    private final String roleDescription;

    @SerializedName("AboutMeQuestions")
    private final AboutMeQuestion[] aboutMeQuestions;

    public static final Creator<ProviderBio> CREATOR = new Creator<ProviderBio>() {
        @Override
        public ProviderBio createFromParcel(Parcel in) {
            return new ProviderBio(in);
        }

        @Override
        public ProviderBio[] newArray(int size) {
            return new ProviderBio[size];
        }
    };


    /**
     * Reads the member fields first, then the three bio fields in write order.
     */
    private ProviderBio(Parcel in) {
        super(in);
        aboutMeStatement = in.readString();
        roleDescription = in.readString();
        aboutMeQuestions = in.createTypedArray(AboutMeQuestion.CREATOR);
    }

    /**
     * Builds the pairs in a fixed order: the about-me statement, the role description, then each
     * question with its answer. Blank entries are skipped, and the list is empty when nothing is
     * set.
     */
    public ArrayList<Pair<String, String>> getBioDetails(Context context, PatientContext patientContext) {
        ArrayList<Pair<String, String>> detailList = new ArrayList<>();
        if (!StringUtils.isNullOrWhiteSpace(aboutMeStatement)) {
            detailList.add(new Pair<>(context.getResources().getString(R.string.wp_care_team_bio_about_me_label), aboutMeStatement.trim()));
        }

        // Strips HTML markup so only the text is shown; a null description skips this row.
        String roleDescriptionToDisplay = roleDescription != null?Html.fromHtml(roleDescription).toString():null;
        if (!StringUtils.isNullOrWhiteSpace(roleDescriptionToDisplay)) {
            String roleDescriptionLabel;
            // The proxy label names the patient by nickname when the user is a proxy and the
            // nickname is not blank.
            if (patientContext.isPatientProxy() && patientContext.getPatient() != null && !StringUtils.isNullOrWhiteSpace(patientContext.getPatient().getNickname())) {
                roleDescriptionLabel = context.getResources().getString(R.string.wp_care_team_bio_role_description_label_proxy, patientContext.getPatient().getNickname());
            } else {
                roleDescriptionLabel = context.getResources().getString(R.string.wp_care_team_bio_role_description_label);
            }
            detailList.add(new Pair<>(roleDescriptionLabel, roleDescriptionToDisplay));
        }

        if (aboutMeQuestions != null) {
            for (AboutMeQuestion questionSet : aboutMeQuestions) {
                // A question is shown only when both the question and the answer have text; both
                // are trimmed.
                if (!StringUtils.isNullOrWhiteSpace(questionSet.question) && !StringUtils.isNullOrWhiteSpace(questionSet.answer)) {
                    detailList.add(new Pair<>(questionSet.question.trim(), questionSet.answer.trim()));
                }
            }
        }
        return detailList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(aboutMeStatement);
        dest.writeString(roleDescription);
        dest.writeTypedArray(aboutMeQuestions, flags);
    }

    /**
     * A question and answer pair that ProviderDetails also uses; parceled as the question, then
     * the answer.
     */
    static class AboutMeQuestion implements Parcelable {
        @SerializedName("Question")
        final String question;

        @SerializedName("Answer")
        final String answer;

        static final Creator<AboutMeQuestion> CREATOR = new Creator<AboutMeQuestion>() {
            @Override
            public AboutMeQuestion createFromParcel(Parcel in) {
                return new AboutMeQuestion(in);
            }

            @Override
            public AboutMeQuestion[] newArray(int size) {
                return new AboutMeQuestion[size];
            }
        };

        private AboutMeQuestion(Parcel in){
            question = in.readString();
            answer = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(question);
            dest.writeString(answer);
        }
    }

    /**
     * Goes through the CareTeamMember copy constructor, so the source's featured, priority,
     * presence, selectable and details fields are not kept. The question array is shared, not
     * copied.
     */
    public ProviderBio(ProviderDetails providerDetails){
        super(providerDetails);
        this.aboutMeStatement = providerDetails.getAboutMeStatement();
        this.roleDescription = providerDetails.getRoleDescription();
        this.aboutMeQuestions = providerDetails.getAboutMeQuestions();
    }
}
