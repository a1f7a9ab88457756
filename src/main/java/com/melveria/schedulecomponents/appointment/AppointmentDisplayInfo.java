package com.melveria.schedulecomponents.appointment;

/**
 * An appointment as the urgent-care booking screens hand it on, read and filled through getters
 * and setters: the provider, the place, the times, the visit type and mode, and the image.
 */
public interface AppointmentDisplayInfo {
    String getProviderName();

    String getProviderId();

    String getConfirmationCode();

    void setConfirmationCode(String confirmationCode);

    String getLocationName();

    String getStartTime();

    String getEndTime();

    String getVisitType();

    String getAppointmentDate();

    ImageInfo getImageInfo();

    String getAppointmentTime();

    String getModeId();

    void setAppointmentInstructions(String appointmentInstructions);
}
