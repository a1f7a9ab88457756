/*
 * Checks that ComponentActivity.addBundleArgument stores a value in the intent's fragmentArguments
 * bundle even when the fragment supplied no arguments.
 */
package epic.mychart.android.library.components;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ComponentActivityTest {

    /** A link added to the screen of a fragment that has no arguments is kept for that fragment. */
    @Test
    public void aLinkAddedForAFragmentWithNoArgumentsIsKept() {
        // A bare Fragment carries no arguments of its own, which is the case under test.
        Intent intent = ComponentActivity.createIntent(RuntimeEnvironment.getApplication(), new Fragment());
        ComponentActivity.addBundleArgument(intent, "KEY_GENERIC_LINK", "epichttp://HealthSummary");
        // The link is read back from the fragmentArguments bundle extra, so addBundleArgument must
        // have created or filled that bundle.
        assertEquals("epichttp://HealthSummary", intent.getBundleExtra("fragmentArguments").getString("KEY_GENERIC_LINK"));
    }
}
