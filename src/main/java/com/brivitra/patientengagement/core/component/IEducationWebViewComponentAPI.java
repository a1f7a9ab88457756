package com.brivitra.patientengagement.core.component;

import android.content.Context;
import android.content.Intent;

import com.brivitra.patientengagement.core.session.PatientContext;

/**
 * Interface to define what methods the education webview module's component API exposes so that
 * other modules can easily call and use the education webview module.
 *
 */
public interface IEducationWebViewComponentAPI extends IComponentAPI {

    /**
     * All arguments build the education launch; casTkt is passed through unchanged.
     */
    Intent getEducationActivityIntent(
            PatientContext patientContext,
            Context context,
            String orgId,
            String pathWay,
            String titleId,
            String title,
            String casTkt
    );

    /**
     * Checks access for education.
     *
     * @return {@link ComponentAccessResult} for the education activity.
     */
    ComponentAccessResult hasAccessForEducationActivity(PatientContext patientContext);
}
