/*
 * Callback taking the chosen Provider2; TaskDetailsFragment implements it to open a provider bio.
 */
package com.brivitra.patientengagement.happeningsoon.inpatient.interfaces;

import com.brivitra.patientengagement.happeningsoon.inpatient.models.Provider2;

public interface ProviderSelectionListener {
    void onProviderSelected(Provider2 provider);
}
