/*
 * Drives the pre-login deep link handler with an organisation-select link on a bare Robolectric
 * activity. It checks that the started intent names LoginActivity and carries the organisation id
 * as the "OrgSelectId" extra. That same intent then builds the login screen. Each checked text
 * view must reach a contrast ratio of at least 4.5 to 1 against the colour of the organisation
 * background view.
 */
package com.brivitra.patientengagement.authentication.login.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;

import com.brivitra.patientengagement.authentication.R;
import com.brivitra.patientengagement.authentication.login.activities.LoginActivity;
import com.melveria.start.TestSession;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.utilities.Session;

/** An organisation-select link before login opens the login screen on that organisation, its words readable on its colour. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreloginDeeplinkManagerTest {

    @Test
    public void theOrgSelectLinkOpensTheLoginOnThatOrganisation() throws Exception {
        TestSession.start();
        Session.clearAll();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PreloginDeeplinkManager.handleDeeplink(activity, null, "epichttp://orgselect?orgid=1002");
        // getNextStartedActivity takes the intent off the shadow's queue of started activities, so
        // if the handler started nothing it is null and the next line fails with a
        // NullPointerException rather than an assertion.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("1002", login.getStringExtra("OrgSelectId"));
        // On its dark login colour (LOGINBGCOLOR) More and the features' names read: they drew grey on it
        Activity page = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        // The feature's row appears only after setup, so idleUntil keeps idling until find returns
        // a view with this text; the cast needs that view to be a TextView.
        TextView feature = TestSession.idleUntil(() -> (TextView) TestSession.find(page.getWindow().getDecorView(), "Call the clinic"));
        // The cast requires the background to be a plain ColorDrawable; any other drawable ends
        // the test with a ClassCastException.
        int background = ((ColorDrawable) page.findViewById(R.id.wp_org_background).getBackground()).getColor();
        for (TextView text : List.of(feature, page.<TextView>findViewById(R.id.wp_more_info))) {
            // calculateContrast gives a ratio between 1 and 21; the view's own text is the failure
            // message, so it names the one that fell short.
            assertTrue(text.getText().toString(), ColorUtils.calculateContrast(text.getCurrentTextColor(), background) >= 4.5);
        }
    }
}
