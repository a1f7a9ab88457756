package com.brivitra.patientengagement.authentication.login.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;


import com.brivitra.patientengagement.authentication.R;
import com.brivitra.patientengagement.authentication.login.utilities.LoginHelper;
import com.brivitra.patientengagement.core.testsupport.Screens;
import com.brivitra.patientengagement.core.ui.buttons.StandardButton;
import com.melveria.start.TestSession;

import java.util.concurrent.atomic.AtomicReference;

import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.prelogin.WebServer;
import epic.mychart.android.library.utilities.Session;

/** The login screen: the user types their username and password for the chosen organisation and signs in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginActivityTest {

    @Test
    public void typingTheCredentialsSignsIn() throws Exception {
        Application application = TestSession.start();
        Session.clearAll();
        AtomicReference<LoginHelper.LoginEventCode> event = TestSession.loginEvents(application);
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class,
                new Intent(application, LoginActivity.class).putExtra("OrgSelectId", "1001")).setup();
        Activity login = screen.get();
        EditText username = TestSession.idleUntil(() -> login.findViewById(R.id.wp_username));
        // The manage-organizations button, whose icon is a placeholder, carries its word
        assertFalse(Screens.text(login.findViewById(R.id.wp_manage_organizations)).isBlank());
        // and so do the more-options control and the show-password toggle, whose word follows its state
        assertEquals(login.getString(R.string.wp_word_more), Screens.text(login.findViewById(R.id.wp_more_info)).trim());
        // Need help? (dark text, grey icon) stands on the organisation's white card, not on its login colour
        assertNotNull(login.findViewById(R.id.wp_org_card).findViewById(R.id.wp_help_container));
        TextView show = login.findViewById(R.id.wp_show_password_word);
        assertEquals(login.getString(R.string.wp_word_show), show.getText().toString());
        login.findViewById(R.id.wp_show_password).performClick();
        assertEquals(login.getString(R.string.wp_word_hide), show.getText().toString());
        username.setText("alice");
        ((EditText) login.findViewById(R.id.wp_password)).setText("alice-pass");
        // The login button (a CoreButton) hands its clicks to the button inside it.
        ((ViewGroup) login.findViewById(R.id.wp_login_button)).getChildAt(0).performClick();
        assertEquals(LoginHelper.LoginEventCode.LOGIN_SUCCESS, TestSession.idleUntil(event::get));
        assertEquals("Example, Alice", Session.getUser().getName());
        screen.pause().stop().destroy();
    }

    @Test
    public void acceptingTheTermsShowsTheOrganisationsOncePageEach() throws Exception {
        Application application = TestSession.start();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent terms = TestSession.idleUntil(() -> shadowOf(application).getNextStartedActivity());
        Activity eula = Robolectric.buildActivity(epic.mychart.android.library.prelogin.EulaActivity.class, terms).setup().get();
        TestSession.find(eula.getWindow().getDecorView(), eula.getString(epic.mychart.android.library.R.string.wp_eula_accept)).performClick();
        // The terms come back while the organisation's page shows: the pager is bound again, and laid out.
        shadowOf(login).receiveResult(terms, Activity.RESULT_OK, null);
        com.melveria.start.AppStart.follow(login);
        ViewPager2 pager = TestSession.find(login.getWindow().getDecorView(), ViewPager2.class);
        // The phonebook's organisation 1001 and the add-an-organisation page, not 1001 twice.
        assertEquals(2, pager.getAdapter().getItemCount());
        // Under the more-options word, the manage-organizations button and its banner the page names the organisation in its logo's place
        // (the phonebook gives no login image), then its labels; the login button is labelled, its fill not its label's colour.
        WebServer org = (WebServer) TestSession.organisation("/portal");
        assertEquals(java.util.List.of(org.getMyChartBrandName(), org.getUsernameText(), org.getPasswordText()),
                TestSession.texts(login).subList(3, 6));
        StandardButton button = TestSession.find(login.findViewById(R.id.wp_login_button), StandardButton.class);
        assertEquals(login.getString(R.string.log_in), button.getButtonText());
        assertNotEquals(button.getTextColor(), button.getToneColor());
    }
}
