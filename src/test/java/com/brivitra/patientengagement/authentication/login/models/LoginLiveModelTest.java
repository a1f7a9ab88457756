/*
 * Loads the organisation list through LoginLiveModel for the started test session and checks the
 * first two names in order.
 */
package com.brivitra.patientengagement.authentication.login.models;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.melveria.start.TestSession;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The organisations the login screen offers, loaded through the hosting app's phonebook. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoginLiveModelTest {

    @Test
    public void offersTheOrganisationsOfThePhonebook() throws Exception {
        LiveData<List<OrganizationLogin>> orgs = new LoginLiveModel().getOrganizations(TestSession.start());
        List<String> names = new ArrayList<>();
        // idleUntil waits while the LiveData holds no value or an empty list. subList(0, 2)
        // compares only the first two entries, so the list may hold more.
        for (OrganizationLogin org : TestSession.idleUntil(() -> orgs.getValue() == null || orgs.getValue().isEmpty() ? null : orgs.getValue())) {
            names.add(org.getPhonebookEntry().getOrganizationName());
        }
        assertEquals(List.of("Stand-in Health", "Example Clinics"), names.subList(0, 2));
    }
}
