/*
 * Loads an inpatient's schedule for a three-day window from a web service, serves it to the
 * timeline as sections, and opens a details popup for a tapped event. The sections list stays null
 * until the first successful load replaces it with sections built from the response. The caller's
 * success or error runnable then runs. The class is also Parcelable so it can travel in fragment
 * arguments; it writes the encounter context and then the sections, in the same order the parcel
 * constructor reads them. Clicks go through attachHost, which picks a details fragment by event
 * type and hands it to the component host as an information popover.
 */
package com.brivitra.patientengagement.happeningsoon.inpatient;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.happeningsoon.InpatientEventServiceProvider;
import com.brivitra.patientengagement.happeningsoon.inpatient.fragments.AppointmentDetailsFragment;
import com.brivitra.patientengagement.happeningsoon.inpatient.fragments.MedicationAdministrationFragment;
import com.brivitra.patientengagement.happeningsoon.inpatient.fragments.TaskDetailsFragment;
import com.brivitra.patientengagement.happeningsoon.inpatient.fragments.UserEventDetailsFragment;
import com.brivitra.patientengagement.happeningsoon.inpatient.models.InpatientScheduleResponse;
import com.brivitra.patientengagement.happeningsoon.interfaces.HappeningSoonDataSource;
import com.brivitra.patientengagement.happeningsoon.interfaces.HappeningSoonItem;
import com.brivitra.patientengagement.happeningsoon.models.HappeningSoonEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class InpatientSchedule implements HappeningSoonDataSource, Parcelable {
    /**
     * Null after the public constructor until a load succeeds. getItems returns it as is, so
     * callers must check for null.
     */
    private ArrayList<HappeningSoonEvent> sections;
    private EncounterContext encounterContext;

    private InpatientSchedule(Parcel in) {
        // Reads in the same order writeToParcel writes: the encounter context first, then the
        // typed list of sections.
        encounterContext = in.readParcelable(EncounterContext.class.getClassLoader());
        sections = new ArrayList<>();
        in.readTypedList(sections, HappeningSoonEvent.CREATOR);
    }

    /**
     * Parcelable needs this to rebuild an instance from a parcel, as when the fragment's arguments
     * are read back.
     */
    public static final Creator<InpatientSchedule> CREATOR = new Creator<InpatientSchedule>() {
        @Override
        public InpatientSchedule createFromParcel(Parcel in) {
            return new InpatientSchedule(in);
        }

        @Override
        public InpatientSchedule[] newArray(int size) {
            return new InpatientSchedule[size];
        }
    };

    public InpatientSchedule(final EncounterContext encounterContext) {
        this.encounterContext = encounterContext;
    }

    @Override
    public ArrayList<HappeningSoonEvent> getItems() {
        return sections;
    }

    @Override
    public void showWithCallbacks(final Runnable successCallback, final Runnable errorCallback, final Context context) {
        Date startDate, endDate;
        // The window runs from the start of yesterday to the start of the day after tomorrow. If
        // today begins at midnight of day D, the start is midnight of D-1 and the end is midnight
        // of D+2.
        Date today = DateUtil.getBeginningOfDay(new Date());
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(today);
        calendar.add(Calendar.DATE, -1);
        startDate = calendar.getTime();
        calendar.setTime(today);
        calendar.add(Calendar.DATE, 2);
        endDate = calendar.getTime();
        final Runnable finalSuccessCallback = successCallback;
        final Runnable finalFailureCallback = errorCallback;

        // With no encounter, the error callback runs so the caller's loading view ends.
        if (encounterContext.getEncounter() != null) {
            String encID = encounterContext.getEncounter().getIdentifier();
            String encIDType = encounterContext.getEncounter().getUniversalIdentifier();
            // The encounter's identifier and its universal identifier are sent together with the
            // date window.
            InpatientEventServiceProvider.getService().getSchedule(
                    encounterContext,
                    encID,
                    encIDType,
                    startDate,
                    endDate)
                    .setCompleteListener(new OnWebServiceCompleteListener<InpatientScheduleResponse>() {
                        @Override
                        public void onWebServiceComplete(InpatientScheduleResponse result) {
                            // A reply with no body or no schedule counts as a failure. On success,
                            // the sections are replaced before the success callback runs, so the
                            // callback sees the new list.
                            if (result != null && result.getSchedule() != null) {
                                sections = result.getSchedule().buildSections(context);
                                finalSuccessCallback.run();
                            } else {
                                finalFailureCallback.run();
                            }
                        }
                    })
                    .setErrorListener(new OnWebServiceErrorListener() {
                        @Override
                        public void onWebServiceError(WebServiceFailedException error) {
                            finalFailureCallback.run();
                        }
                    })
                    .run();
        } else {
            finalFailureCallback.run();
        }
    }

    @Override
    public void attachHost(final HappeningSoonItem item, final IComponentHost host) {
        // The item must be the inpatient event model, a different type from the section model with
        // the same simple name; any other implementation fails this cast.
        com.brivitra.patientengagement.happeningsoon.inpatient.models.HappeningSoonEvent event = (com.brivitra.patientengagement.happeningsoon.inpatient.models.HappeningSoonEvent)item;
        if (event != null) {
            // The fragment is built even when the host is null; it is then dropped and nothing
            // opens.
            Fragment fragment = createPopupFragment(event);
            if (host != null) {
                host.launchComponentFragment(fragment, NavigationType.INFORMATION_POPOVER);
            }
        }
    }

    @Override
    public int describeContents() {
        // A value of 0 means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags are passed on to the nested parcelable. This order must match the parcel
        // constructor.
        parcel.writeParcelable(encounterContext, i);
        parcel.writeTypedList(sections);
    }

    @Override
    public Boolean isItemShown(HappeningSoonItem item) {
        // A null item is not clickable. Every event type, including the default branch, returns
        // true, so every non-null item gets a click listener in the adapter.
        if (item == null) {
            return false;
        }
        com.brivitra.patientengagement.happeningsoon.inpatient.models.HappeningSoonEvent event = (com.brivitra.patientengagement.happeningsoon.inpatient.models.HappeningSoonEvent)item;
        switch (event.getType()) {
            case APPOINTMENT:
                return true;
            case SURGERY:
                return true;
            case NURSING_TASK:
                return true;
            case MEDICATION_ADMINISTRATION:
                return true;
            case USER_EVENT:
                return true;
            case HOV_APPOINTMENT:
                return true;
            default:
                return true;
        }
    }

    private Fragment createPopupFragment(final com.brivitra.patientengagement.happeningsoon.inpatient.models.HappeningSoonEvent event) {
        // APPOINTMENT, SURGERY and HOV_APPOINTMENT share the appointment details popup. Nursing
        // tasks, medication administrations and user events each have their own popup. Any other
        // type throws.
        switch (event.getType()) {
            case APPOINTMENT:
                return AppointmentDetailsFragment.newInstance(encounterContext, event);
            case SURGERY:
                return AppointmentDetailsFragment.newInstance(encounterContext, event);
            case NURSING_TASK:
                return TaskDetailsFragment.newInstance(encounterContext, event);
            case MEDICATION_ADMINISTRATION:
                return MedicationAdministrationFragment.newInstance(encounterContext, event);
            case USER_EVENT:
                return UserEventDetailsFragment.newInstance(encounterContext, event);
            case HOV_APPOINTMENT:
                return AppointmentDetailsFragment.newInstance(encounterContext, event);
            default:
                throw new IllegalStateException("Unable to create popup for schedule event with no type");
        }
    }
}
