package com.brivitra.patientengagement.testresults.views;

import android.view.View;

import com.brivitra.patientengagement.testresults.interfaces.TestResultsListener;

/**
 * Defines a click listener to trigger behaviour when the "Show More" button is selected.
 * This click listener passes the test result's pre-text to the listener.
 */

class ShowMoreClickListener implements View.OnClickListener {

    final TruncationListener truncationListener;

    ShowMoreClickListener(TruncationListener truncationListener) {
        this.truncationListener = truncationListener;
    }

    @Override
    public void onClick(View view) {
        // A null listener makes the tap a no-op.
        if (truncationListener.listener != null) {
            truncationListener.listener.onTextClicked(truncationListener.text);
        }
    }
}
