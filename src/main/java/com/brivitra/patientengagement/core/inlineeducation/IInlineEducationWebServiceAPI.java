/*
 * Two request builders for the same inline education link, one scoped by an encounter context and
 * one by a patient context, each returning an IWebService that yields a WebUrl.
 */
package com.brivitra.patientengagement.core.inlineeducation;

import com.brivitra.patientengagement.core.model.WebUrl;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.IWebService;

/**
 * Extensibility/GetExtensibleLink: the link of an inline education page.
 */
public interface IInlineEducationWebServiceAPI {
    IWebService<WebUrl> getInlineEducationLinkEncounterContext(EncounterContext encounterContext);

    IWebService<WebUrl> getInlineEducationLinkPatientContext(PatientContext patientContext);
}
