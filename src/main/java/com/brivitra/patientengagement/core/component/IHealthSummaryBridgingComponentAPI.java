package com.brivitra.patientengagement.core.component;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Bridges to the health summary's health issues screen.
 */
public interface IHealthSummaryBridgingComponentAPI extends IComponentAPI {
    Fragment getHealthIssuesFragment(Context context);
}
