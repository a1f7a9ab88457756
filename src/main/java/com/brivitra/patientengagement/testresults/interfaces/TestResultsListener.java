/*
 * Callbacks that a test-results list raises for a row click, a text link click and a request for
 * more rows.
 */
package com.brivitra.patientengagement.testresults.interfaces;

import com.brivitra.patientengagement.testresults.models.TestResult;

public interface TestResultsListener {
    void onResultClicked(TestResult result);
    void onTextClicked(String url);
    void loadMore();
}
