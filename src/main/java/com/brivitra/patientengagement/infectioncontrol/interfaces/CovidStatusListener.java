package com.brivitra.patientengagement.infectioncontrol.interfaces;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.infectioncontrol.models.CovidStatus;
import com.brivitra.patientengagement.infectioncontrol.models.PreviousScreeningSubmission;

/**
 * Told what the person does on the infection-control status views, and when the status they show
 * has changed on the server.
 */
public interface CovidStatusListener {
    void onScreeningSelected(PreviousScreeningSubmission screening);

    void onScreeningLinkClicked();

    void onQrCodesClicked();

    void onShareClicked();

    void onStatusPreviewClicked();

    void onPreloginLearnMoreClicked();

    void onPreloginDismissed();

    void onEnterVaccineDetails();

    void onDismissed();

    /**
     * The status changed on the server; null means it must be loaded again.
     */
    void onStatusUpdated(@Nullable CovidStatus newStatus);

    /**
     * A vaccine reconciliation succeeded and the server sent the new status.
     */
    void onCovidStatusUpdated(CovidStatus newStatus);
}
