/*
 * Supplies one fixed order for the sections of the future appointment details screen and for the
 * items of its get-ready section. displayConfigurationForAppointment ignores the visit and returns
 * the single shared STANDARD instance. Both lists are wrapped read-only, so no caller can change
 * the order the other screens see.
 */
package epic.mychart.android.library.appointments.ViewModels;

import epic.mychart.android.library.appointments.Models.Appointment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The order of the sections of the future appointment details screen and of the items of its
 * get-ready section. Every visit gets the same instance, so a screen that is bound again refreshes
 * its sections in place.
 */
public final class AppointmentDisplayConfiguration {
    /**
     * Lists sections top to bottom and get-ready items in display order. Arrays.asList gives
     * fixed-size lists, and the constructor wraps them read-only as well.
     */
    private static final AppointmentDisplayConfiguration STANDARD = new AppointmentDisplayConfiguration(
            Arrays.asList(FutureDetailsSectionType.CANCELLED_INDICATOR, FutureDetailsSectionType.JUST_SCHEDULED_BANNER,
                    FutureDetailsSectionType.HEADER, FutureDetailsSectionType.VIDEO_VISIT, FutureDetailsSectionType.VISIT_MODE,
                    FutureDetailsSectionType.ECHECKIN_BANNER, FutureDetailsSectionType.USER_INITIATED_ARRIVAL,
                    FutureDetailsSectionType.VIDEO_VISIT_QUEUE_TIME, FutureDetailsSectionType.WAIT_LIST_OFFER,
                    FutureDetailsSectionType.BARCODE, FutureDetailsSectionType.TIME_AND_WAIT_LIST, FutureDetailsSectionType.INPATIENT,
                    FutureDetailsSectionType.COMPONENT_APPOINTMENTS, FutureDetailsSectionType.PROVIDER_DEPARTMENT,
                    FutureDetailsSectionType.CASES, FutureDetailsSectionType.GET_READY, FutureDetailsSectionType.WHILE_YOU_WAIT),
            Arrays.asList(GetReadyItemType.ECHECKIN, GetReadyItemType.CONFIRMATION, GetReadyItemType.COPAY,
                    GetReadyItemType.QUESTIONNAIRES, GetReadyItemType.PATIENT_INSTRUCTIONS, GetReadyItemType.COMPOSITE_INSTRUCTIONS,
                    GetReadyItemType.HARDWARE_TEST, GetReadyItemType.VISIT_GUIDE, GetReadyItemType.HELLO_PATIENT,
                    GetReadyItemType.CUSTOM_FEATURES));

    private final List<FutureDetailsSectionType> sections;
    private final List<GetReadyItemType> getReadyItems;

    private AppointmentDisplayConfiguration(List<FutureDetailsSectionType> sections, List<GetReadyItemType> getReadyItems) {
        // unmodifiableList makes any add, remove or set through the getters throw
        // UnsupportedOperationException. This protects the instance that every visit shares.
        this.sections = Collections.unmodifiableList(sections);
        this.getReadyItems = Collections.unmodifiableList(getReadyItems);
    }

    public static AppointmentDisplayConfiguration displayConfigurationForAppointment(Appointment appointment) {
        // The appointment argument is not read, so null is accepted and gets the same
        // configuration.
        return STANDARD;
    }

    public List<FutureDetailsSectionType> getOrderedFutureAppointmentDetailSections() {
        return sections;
    }

    public List<GetReadyItemType> getOrderedGetReadyItems() {
        return getReadyItems;
    }
}
