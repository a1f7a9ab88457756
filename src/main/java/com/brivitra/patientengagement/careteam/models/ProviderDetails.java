/*
 * Full provider record that adds the about-me statement, the role description and the question
 * list to the sortable provider fields. It hands these to ProviderBio through package-private
 * getters. Its parcel layout is the SortableProvider layout followed by these three fields, and
 * the reading constructor takes them back in the same order.
 */
package com.brivitra.patientengagement.careteam.models;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

/**
 * API model for fully detailed provider
 */

public class ProviderDetails extends SortableProvider {

    @SerializedName("AboutMeStatement")
    private final String aboutMeStatement;

    @SerializedName("RoleDescription")
    private final String roleDescription;

    @SerializedName("AboutMeQuestions")
    private final ProviderBio.AboutMeQuestion[] aboutMeQuestions;

    public static final Creator<ProviderDetails> CREATOR = new Creator<ProviderDetails>() {
        @Override
        public ProviderDetails createFromParcel(Parcel in) {
            return new ProviderDetails(in);
        }

        @Override
        public ProviderDetails[] newArray(int size) {
            return new ProviderDetails[size];
        }
    };

    /**
     * Reads the SortableProvider fields, then the bio fields in the order writeToParcel writes
     * them.
     */
    private ProviderDetails(Parcel in) {
        super(in);
        aboutMeStatement = in.readString();
        roleDescription = in.readString();
        aboutMeQuestions = in.createTypedArray(ProviderBio.AboutMeQuestion.CREATOR);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the array itself, which ProviderBio then shares.
     */
    ProviderBio.AboutMeQuestion[] getAboutMeQuestions() {
        return aboutMeQuestions;
    }

    String getAboutMeStatement() {
        return aboutMeStatement;
    }

    String getRoleDescription() {
        return roleDescription;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(aboutMeStatement);
        dest.writeString(roleDescription);
        dest.writeTypedArray(aboutMeQuestions, flags);
    }
}
