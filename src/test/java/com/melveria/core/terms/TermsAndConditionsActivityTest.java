/*
 * Launches TermsAndConditionsActivity with HTML terms in its intent extra and presses Accept.
 * Before that, the activity component is set up from a plain AppCompatActivity. The test checks
 * that the "accepted" flag is stored and that the activity is finishing.
 */
package com.melveria.core.terms;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.melveria.core.dagger.ComponentManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The terms screen that a new version of the terms opens over the app: Accept stores them as accepted and closes it. */
@RunWith(RobolectricTestRunner.class)
public class TermsAndConditionsActivityTest {

    @Test
    public void acceptingTheTermsStoresThemAndClosesTheScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // The activity component is initialised from a separate activity before the terms activity
        // is built.
        ComponentManager.INSTANCE.initActivityComponent(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        Intent terms = new Intent(app, TermsAndConditionsActivity.class).putExtra(TermsAndConditionsActivity.TERMS_PARAMETER_KEY, "<p>Terms of use</p>");
        TermsAndConditionsActivity activity = Robolectric.buildActivity(TermsAndConditionsActivity.class, terms).setup().get();
        activity.acceptButton.performClick();
        // Both conditions share one assertion. The flag defaults to false, so a missing preference
        // fails the test as well.
        assertTrue(app.getSharedPreferences("TermsAndConditions", 0).getBoolean("accepted", false) && activity.isFinishing());
    }
}
