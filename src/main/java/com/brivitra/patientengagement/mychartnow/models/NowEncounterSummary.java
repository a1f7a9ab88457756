package com.brivitra.patientengagement.mychartnow.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of Now/GetCurrentContext: the patient's current encounter and the onboarding message
 * of the welcome popup. Filled by Gson and passed to the welcome and header screens as a Parcelable.
 */
public class NowEncounterSummary implements Parcelable {

    public static final Creator<NowEncounterSummary> CREATOR = new Creator<NowEncounterSummary>() {
        @Override
        public NowEncounterSummary createFromParcel(Parcel in) {
            return new NowEncounterSummary(in);
        }

        @Override
        public NowEncounterSummary[] newArray(int size) {
            return new NowEncounterSummary[size];
        }
    };

    @SerializedName("Encounter")
    private NowEncounter encounter;
    @SerializedName("OnboardingMessage")
    private String onboardingMessage;

    NowEncounterSummary() {}

    private NowEncounterSummary(Parcel in) {
        encounter = in.readParcelable(NowEncounter.class.getClassLoader());
        onboardingMessage = in.readString();
    }

    public NowEncounter getEncounter() {
        return encounter;
    }

    /**
     * The encounter's context; None when there is no encounter or it names no known context.
     */
    public NowContext getNowContext() {
        return encounter != null && encounter.getContextType() != null ? encounter.getContextType() : NowContext.None;
    }

    public String getOnboardingMessage() {
        return onboardingMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(encounter, flags);
        dest.writeString(onboardingMessage);
    }
}
