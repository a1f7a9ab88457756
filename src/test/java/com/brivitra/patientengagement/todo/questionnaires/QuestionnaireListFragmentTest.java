package com.brivitra.patientengagement.todo.questionnaires;

import static com.brivitra.patientengagement.todo.ToDoScreen.tap;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.ToDoScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.WebViewPages;

/** With more than one questionnaire to answer, the More menu lists them; the one picked opens its questionnaire. */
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
        Intent questionnaire = shadowOf(app).getNextStartedActivity();
        String html = WebViewPages.pageOf(Class.forName(questionnaire.getComponent().getClassName()).asSubclass(Activity.class), questionnaire);
        assertTrue(html, html.contains("QNR-22_SA-2"));
    }
}
