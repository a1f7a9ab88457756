/*
 * Shows the visit guide loading dialog in a bare activity and waits for its listener to receive
 * the loaded guide. The response data must be a PDF listing the signed-in patient's upcoming
 * visits, which the test checks by its header and one visit's line.
 */
package epic.mychart.android.library.appointments;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.appointments.Services.GetVisitGuideResponse;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VisitGuideLoadingDialogFragmentTest {
    @Rule
    public VisitsTestSupport support = new VisitsTestSupport();

    @Test
    public void theVisitGuideIsLoadedOnceReadyAsAPdfOfTheUpcomingVisits() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AtomicReference<GetVisitGuideResponse> loaded = new AtomicReference<>();
        VisitGuideLoadingDialogFragment dialog = VisitGuideLoadingDialogFragment.newInstance();
        // Passing loaded::set makes the listener store the response the dialog delivers, and the
        // wait below polls for it.
        dialog.setListener(loaded::set);
        dialog.show(activity.getSupportFragmentManager(), "appointments.pvgloading");

        assertTrue(VisitsTestSupport.waitFor(() -> loaded.get() != null));
        // ISO-8859-1 maps each byte to one character, so the binary PDF content decodes without
        // errors and its text parts can be searched.
        String pdf = new String(loaded.get().getData(), StandardCharsets.ISO_8859_1);
        assertTrue(pdf, pdf.startsWith("%PDF") && pdf.contains("Office Visit - Rosa Field, MD"));
    }
}
