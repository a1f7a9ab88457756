/*
 * Holds a tutorial's id, ordered steps and patient context; Gson fills the id and steps, and the
 * patient context is set separately through setPatientContext.
 */
package com.brivitra.patientengagement.core.ui.tutorials;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The PETutorialUIModel is meant to be a set of instructions for showing a tutorial.
 * @see PETutorialStepUIModel
 */
public class PETutorialUIModel implements Parcelable {

    @Override
    public int describeContents() {
        return 0;
    }

    @SerializedName("tutorialId")
    private String _tutorialId;

    public String getId() {
        return _tutorialId;
    }

    public PatientContext getPatientContext() {
        return _patientContext;
    }

    private PatientContext _patientContext;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the step list is written, so a model read back from a parcel has a null id and a
        // null patient context.
        dest.writeTypedList(_tutorialSteps);
    }

    @SerializedName("tutorialSteps")
    private List<PETutorialStepUIModel> _tutorialSteps;

    public static final Parcelable.Creator<PETutorialUIModel> CREATOR = new Parcelable.Creator<PETutorialUIModel>() {
        @Override
        public PETutorialUIModel createFromParcel(Parcel in) {
            return new PETutorialUIModel(in);
        }

        public PETutorialUIModel[] newArray(int size) {
            return new PETutorialUIModel[size];
        }
    };

    List<PETutorialStepUIModel> getTutorialSteps() {
        return _tutorialSteps;
    }

    /**
     * Builds a model from steps alone, with no id or patient context; the fragment uses it for the
     * filtered step list.
     */
    PETutorialUIModel(List<PETutorialStepUIModel> tutorialSteps) {
        _tutorialSteps = tutorialSteps;
    }

    private PETutorialUIModel(Parcel in) {
        // Reads the step list that writeToParcel wrote.
        _tutorialSteps = in.createTypedArrayList(PETutorialStepUIModel.CREATOR);
    }

    /**
     * Public setter for the patient context.
     * @param patientContext The patient context to use
     */
    public void setPatientContext(PatientContext patientContext){
        _patientContext = patientContext;
    }
}
