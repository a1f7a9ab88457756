/*
 * Subclasses MyChartWebViewFragmentManager only to make launchesH2GContextLocally always answer
 * true.
 */
package com.brivitra.patientengagement.testresults

import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragmentManager

class TestResultsWebViewFragmentManager: MyChartWebViewFragmentManager() {
    override fun launchesH2GContextLocally(): Boolean {
        return true
    }
}
