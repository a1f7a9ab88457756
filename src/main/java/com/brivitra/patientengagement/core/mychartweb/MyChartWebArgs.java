/*
 * Parcelable value bundle that holds the user, patient and encounter contexts, a mode string,
 * parameters and an organization, used to load a web page, so it can be passed inside a Bundle or
 * Intent. Every public constructor chains to the six-argument one, which fills in a null encounter
 * or a new PEOrganizationInfo when they are not given and ensures the parameter list is never
 * null. writeToParcel and the private Parcel constructor must handle the fields in the same order
 * for the round trip to work.
 */
package com.brivitra.patientengagement.core.mychartweb;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;

import java.util.ArrayList;
import java.util.List;

/**
 * An instance of MyChartWebArgs describes the combination of
 * UserContext, PatientContext, mode, and parameters used to load a MyChart web page.
 */
public class MyChartWebArgs implements Parcelable {
    private final UserContext _userContext;

    /**
     * @return The UserContext to be used
     */
    public UserContext getUserContext() {
        return _userContext;
    }

    private final PatientContext _patientContext;

    /**
     * @return The PatientContext to be used
     */
    public PatientContext getPatientContext() {
        return _patientContext;
    }

    private final EncounterContext _encounterContext;

    /**
     * @return The EncounterContext to be used
     */
    public EncounterContext getEncounterContext() {
        return _encounterContext;
    }

    private final String _mode;

    /**
     * @return The mode that will be used to load the MyChart website.
     */
    public String getMode() {
        return _mode;
    }

    /**
     * Never null. A list given to the constructor is stored as passed, so later changes by the
     * caller show up here.
     */
    private final List<Parameter> _parameters;

    /**
     * @return The list of parameters for the MyChart website.
     */
    public List<Parameter> getParameters() {
        return _parameters;
    }

    private final PEOrganizationInfo _organization;

    /**
     * @return The organization for the MyChart website.
     */
    public PEOrganizationInfo getOrganization() {
        return _organization;
    }

    /**
     * Adds to the stored list directly, so the list given to the constructor must accept add, or
     * this call throws.
     */
    void addParameter(Parameter param) {
        _parameters.add(param);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field writes a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is user, patient, encounter, mode, parameters, organization; the Parcel
        // constructor reads in this same order.
        dest.writeParcelable(_userContext, flags);
        dest.writeParcelable(_patientContext, flags);
        dest.writeParcelable(_encounterContext, flags);
        dest.writeString(_mode);
        // _parameters is never null, so a list (perhaps empty) is always written, and the reader
        // always gets a list.
        dest.writeTypedList(_parameters);
        dest.writeParcelable(_organization, flags);
    }

    public MyChartWebArgs(@NonNull UserContext userContext, @Nullable PatientContext patientContext, @NonNull String mode, @Nullable List<Parameter> parameters) {
        // Leaves the encounter null and uses a new default PEOrganizationInfo.
        this(userContext, patientContext, null, mode, parameters, new PEOrganizationInfo());
    }

    public MyChartWebArgs(@NonNull UserContext userContext, @Nullable PatientContext patientContext, @Nullable EncounterContext encounterContext, @NonNull String mode, @Nullable List<Parameter> parameters) {
        this(userContext, patientContext, encounterContext, mode, parameters, new PEOrganizationInfo());
    }

    public MyChartWebArgs(@NonNull UserContext userContext, @Nullable PatientContext patientContext, @NonNull String mode, @Nullable List<Parameter> parameters, @NonNull PEOrganizationInfo organization) {
        this(userContext, patientContext, null, mode, parameters, organization);
    }

    public MyChartWebArgs(@NonNull UserContext userContext, @Nullable PatientContext patientContext, @Nullable EncounterContext encounterContext, @NonNull String mode, @Nullable List<Parameter> parameters, @NonNull PEOrganizationInfo organization) {
        _userContext = userContext;
        _patientContext = patientContext;
        _encounterContext = encounterContext;
        _mode = mode;
        // A null parameter list becomes an empty ArrayList, so getParameters and addParameter
        // never see null.
        if (parameters != null) {
            _parameters = parameters;
        } else {
            _parameters = new ArrayList<>();
        }
        _organization = organization;
    }

    private MyChartWebArgs(@NonNull Parcel in) {
        _userContext = in.readParcelable(UserContext.class.getClassLoader());
        _patientContext = in.readParcelable(PatientContext.class.getClassLoader());
        _encounterContext = in.readParcelable(EncounterContext.class.getClassLoader());
        _mode = in.readString();
        List<Parameter> inputParameters = new ArrayList<>();
        // readTypedList fills the new list using Parameter.CREATOR; an empty result is swapped for
        // a fresh empty ArrayList, so both branches give an empty or filled ArrayList.
        in.readTypedList(inputParameters, Parameter.CREATOR);
        if (!inputParameters.isEmpty()) {
            _parameters = inputParameters;
        } else {
            _parameters = new ArrayList<>();
        }
        _organization = in.readParcelable(PEOrganizationInfo.class.getClassLoader());
    }

    /**
     * The Parcelable framework looks up this static CREATOR to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<MyChartWebArgs> CREATOR = new Creator<MyChartWebArgs>() {
        @Override
        public MyChartWebArgs createFromParcel(Parcel in) {
            return new MyChartWebArgs(in);
        }

        @Override
        public MyChartWebArgs[] newArray(int size) {
            return new MyChartWebArgs[size];
        }
    };
}
