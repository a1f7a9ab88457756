/*
 * Adds two local broadcasts to the questionnaires web view manager, sent when the fragment
 * detaches: first a refresh action, then a questionnaires-complete action. Both go out before the
 * parent's detach handling runs. Like its parent, it keeps web content from launching outside the
 * app.
 */
package com.brivitra.patientengagement.questionnaires;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.mychartweb.MyChartWebViewFragment;

/**
 * Extends a web view manager in order to send refresh and questionnaires complete broadcasts when the fragment is detached.
 */
public class QuestionnairesAnswerWebViewFragmentManager extends QuestionnairesWebViewFragmentManager {

    /**
     * Skipped when the fragment has no context, because LocalBroadcastManager needs one to find
     * its instance.
     */
    private void sendQuestionnaireCompleteBroadcast(MyChartWebViewFragment fragment) {
        if (fragment.getContext() != null) {
            Intent intent = new Intent("IQuestionnairesComponentAPI.ACTION_QUESTIONNAIRES_COMPLETE");
            LocalBroadcastManager.getInstance(fragment.getContext()).sendBroadcast(intent);
        }
    }

    private void sendRefreshBroadcast(MyChartWebViewFragment fragment) {
        if (fragment.getContext() != null) {
            Intent intent = new Intent("MyChartWebViewFragmentManager.ACTION_REFRESH");
            LocalBroadcastManager.getInstance(fragment.getContext()).sendBroadcast(intent);
        }
    }

    @Override
    public boolean allowLaunchOutsideApp() {
        return false;
    }

    @Override
    public void onDetach(MyChartWebViewFragment fragment) {
        // Refresh is sent before the completion notice, and both are sent before super.onDetach.
        sendRefreshBroadcast(fragment);
        sendQuestionnaireCompleteBroadcast(fragment);
        super.onDetach(fragment);
    }
}
