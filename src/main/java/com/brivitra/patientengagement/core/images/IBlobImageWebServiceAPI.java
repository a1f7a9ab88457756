package com.brivitra.patientengagement.core.images;

import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.IWebService;

/**
 * Shared/GetProviderBlobPhoto: a provider's photo from the server's blob store.
 */
public interface IBlobImageWebServiceAPI {
    IWebService<ProviderBlobPhotoResponse> getProviderBlobPhoto(PatientContext context, String providerSer, String organizationID, boolean isExternal, boolean isSERIDEncrypted);
}
