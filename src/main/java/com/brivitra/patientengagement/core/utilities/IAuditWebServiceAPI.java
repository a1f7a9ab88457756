/*
 * Declares two logging calls, one sending a batch of audit entries and one reporting a feature's
 * use by target, each returning an IWebService to run.
 */
package com.brivitra.patientengagement.core.utilities;

import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.webservice.IWebService;

import java.util.List;

/**
 * The secure audit and feature-use logging services.
 */
public interface IAuditWebServiceAPI {
    IWebService<E1MLogServiceResponse> logE1MAudits(UserContext context, List<AuditUtil.E1MAuditLogEntry> logs);

    IWebService<FeatureTrackingServiceResponse> logFeatureUse(UserContext context, int featureTrackingMetricID, List<AuditUtil.SummaryLevelTargetAndCount> summaryLevelTargetsAndCounts);
}
