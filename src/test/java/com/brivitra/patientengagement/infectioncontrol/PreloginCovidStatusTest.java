package com.brivitra.patientengagement.infectioncontrol;

import android.app.Application;
import android.content.Intent;

import com.brivitra.patientengagement.authentication.login.activities.LoginActivity;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.testsupport.Screens;
import com.brivitra.patientengagement.authentication.AuthenticationComponentAPI;
import com.melveria.start.TestSession;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.utilities.Session;

/** The COVID status on the organisation's login page, before signing in, through the restricted-access token. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PreloginCovidStatusTest {

    @Test
    public void theLoginPageShowsTheStatusBeforeSigningIn() throws Exception {
        Screens.alice();
        Application app = TestSession.start();
        AtomicReference<String> created = new AtomicReference<>();
        new AuthenticationComponentAPI().createRestrictedAccessToken(app, Session.getUserContext(),
                IAuthenticationComponentAPI.RestrictedAccessTokenType.PreloginCovidStatus, "alice",
                new IAuthenticationComponentAPI.ICreateRestrictedAccessTokenListener() {
                    @Override
                    public void onSuccess() {
                        created.set("created");
                    }

                    @Override
                    public void onError(String error) {
                        created.set(error);
                    }
                });
        TestSession.idleUntil(created::get);
        Session.clearAll();
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
                new Intent(app, LoginActivity.class).putExtra("OrgSelectId", "1001")).setup();
        Screens.open(login.get(), app.getResources().getQuantityString(
                R.plurals.wp_infection_control_covid_vaccine_status_completed_doses_prelogin, 2, 2));
        login.pause().stop().destroy();
        new AuthenticationComponentAPI().removeRestrictedAccessTokenFromDevice(IAuthenticationComponentAPI.RestrictedAccessTokenType.PreloginCovidStatus);
    }
}
