/*
 * Saves notification contact details through AccountSettingsApi.savePreferencesReview and reads
 * them back with getPatientPreferences, for the signed-in test account. The save helper turns
 * whichever of the three listener callbacks runs into one string, so each outcome can be checked
 * with a plain assertEquals.
 */
package epic.mychart.android.library.accountsettings;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.melveria.start.TestSession;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.customobjects.ServiceResponse;

/**
 * Notification preferences, through the calls NotificationPreferencesActivity and account settings make: a phone
 * without ten digits is refused, a new email is saved and reported as changed, and then loads from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountSettingsApiPreferencesTest {

    /**
     * Returns, for example, "saved email changed true phone changed false" on success, or "error"
     * when the service call itself fails.
     */
    private static String save(String email, String phone) throws Exception {
        AtomicReference<String> result = new AtomicReference<>();
        AccountSettingsApi.savePreferencesReview(email, phone, new AccountSettingsApi.PreferencesReviewListener() {
            @Override
            public void onSaveSucceeded(boolean isEmailModified, boolean isPhoneModified, boolean skipContactValidation) {
                result.set("saved email changed " + isEmailModified + " phone changed " + isPhoneModified);
            }

            @Override
            public void onSaveFailed(boolean emailFailure) {
                result.set("failed, email failure " + emailFailure);
            }

            @Override
            public void onReviewError(ServiceResponse serviceResponse) {
                result.set("error");
            }
        });
        return TestSession.idleUntil(result::get);
    }

    @Test
    public void savesTheNewEmailAndLoadsIt() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        // "555-01" has five digits, not ten, so the save fails, and the false flag puts the
        // failure on the phone rather than the email.
        assertEquals("failed, email failure false", save("alice@example.org", "555-01"));
        // Ten digits pass this time; the email is reported as changed and the phone as not
        // modified.
        assertEquals("saved email changed true phone changed false", save("alice.river@example.org", "555-010-4477"));
        AtomicReference<String> loaded = new AtomicReference<>();
        AccountSettingsApi.getPatientPreferences(new AccountSettingsApi.PatientPreferencesListener() {
            @Override
            public void onPreferencesLoaded(GetPatientPreferencesResponse response) {
                loaded.set(response.getEmail() + " " + response.getPhone());
            }

            @Override
            public void onPreferencesError(ServiceResponse response) {
                loaded.set("error");
            }
        });
        // Email and phone are joined with one space, so both must come back exactly as saved.
        assertEquals("alice.river@example.org 555-010-4477", TestSession.idleUntil(loaded::get));
    }
}
