package com.brivitra.patientengagement.core.component;

import androidx.fragment.app.DialogFragment;

import com.brivitra.patientengagement.core.model.PEOrganizationInfo;

import java.util.List;

/**
 * Builds the popup that lists the linked organizations whose data could not be loaded.
 */
public interface IH2GOrgPopupComponentAPI extends IComponentAPI {
    DialogFragment getH2gErrorPopup(List<PEOrganizationInfo> organizations, String msg);

    DialogFragment getH2gErrorPopup(List<PEOrganizationInfo> organizations, String msg, boolean showAccountRefresh);
}
