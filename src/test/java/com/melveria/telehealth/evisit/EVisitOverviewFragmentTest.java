package com.melveria.telehealth.evisit;

import android.app.Application;

import androidx.appcompat.app.AppCompatActivity;

import com.melveria.login.fragment.LoginFragment;
import com.melveria.start.TestSession;
import com.melveria.telehealth.CareScreens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EVisitOverviewFragmentTest {

    /** Not signed in, starting an eVisit asks for the portal's sign-in first (the eVisit link follows it). */
    @Test
    public void startingAnEVisitAsksForSignIn() throws Exception {
        AppCompatActivity activity = CareScreens.show(new EVisitOverviewFragment());
        CareScreens.withText(activity.getWindow().getDecorView(), "Start an E-Visit").performClick();
        TestSession.idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(LoginFragment.class.getName()));
    }
}
