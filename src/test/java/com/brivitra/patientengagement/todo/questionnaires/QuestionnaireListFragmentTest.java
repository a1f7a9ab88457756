/*
 * Opens the to-do, picks a questionnaire from the More menu's questionnaire list, and checks the
 * started activity's page. The first test reads the intent recorded on the application and renders
 * its page through WebViewPages. The second reads the intent started for a result, registers a
 * local broadcast receiver, delivers RESULT_OK, destroys the to-do, and advances the main looper
 * two seconds before expecting the broadcast.
 */
package com.brivitra.patientengagement.todo.questionnaires;

import static com.brivitra.patientengagement.todo.ToDoScreen.tap;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.ToDoScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

import epic.mychart.android.library.WebViewPages;
import epic.mychart.android.library.components.ComponentActivity;

/**
 * With more than one questionnaire to answer, the More menu lists them; the one picked opens its questionnaire. Once one
 * is answered, the to-do reloads two seconds on and tells Home, even if it has closed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuestionnaireListFragmentTest {

    @Test
    public void thePickedQuestionnaireOpens() throws Exception {
        View screen = ToDoScreen.open();
        Application app = RuntimeEnvironment.getApplication();
        tap(screen, app.getString(R.string.wp_todo_more_tab_title));
        tap(screen, app.getString(R.string.wp_todo_bottom_sheet_answer_questionnaire_header_text));
        tap(screen, "Mood questionnaire");
        // Here the intent is taken from the application's started activities; the next test takes
        // it from the activity, where it was started for a result.
        Intent questionnaire = shadowOf(app).getNextStartedActivity();
        // The intent's class name is loaded and rendered as a page, which has to name the picked
        // questionnaire's identifier.
        String html = WebViewPages.pageOf(Class.forName(questionnaire.getComponent().getClassName()).asSubclass(Activity.class), questionnaire);
        assertTrue(html, html.contains("QNR-22_SA-2"));
    }

    @Test
    public void homeIsToldToRefreshTwoSecondsAfterAQuestionnaireIsAnswered() throws Exception {
        ActivityController<ComponentActivity> todo = ToDoScreen.openActivity();
        Application app = RuntimeEnvironment.getApplication();
        View screen = todo.get().getWindow().getDecorView();
        tap(screen, app.getString(R.string.wp_todo_more_tab_title));
        tap(screen, app.getString(R.string.wp_todo_bottom_sheet_answer_questionnaire_header_text));
        tap(screen, "Mood questionnaire");
        // Started for a result, this intent is the one the result below is delivered against.
        Intent questionnaire = shadowOf(todo.get()).getNextStartedActivityForResult().intent;
        // A one-element array lets the anonymous receiver set a flag the test can read afterwards.
        boolean[] homeRefreshed = {false};
        // The receiver listens on the local broadcast manager for the feed-invalidated action
        // only.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                homeRefreshed[0] = true;
            }
        }, new IntentFilter("FeedLiveModel.Feed_Invalidated"));
        // Delivering RESULT_OK marks the questionnaire answered and starts the delayed reload.
        shadowOf(todo.get()).receiveResult(questionnaire, Activity.RESULT_OK, new Intent());
        // the to-do closes before its reload, two seconds on by the app's clock
        todo.pause().stop().destroy();
        // Advancing the main looper by two seconds runs the work posted with a delay up to that
        // point; a broadcast posted later would leave the flag false.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(homeRefreshed[0]);
    }
}
