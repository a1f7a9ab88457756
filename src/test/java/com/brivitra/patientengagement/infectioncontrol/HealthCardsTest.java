/*
 * Drives the COVID status screen for the test patient through its two health-card paths. The first
 * path taps the QR codes button, finds the barcode display fragment anywhere in the fragment tree
 * and checks the drawn barcode. The second path taps share and then export, and reads the file
 * handed to the share chooser. A third test destroys the screen in the middle of an export and
 * checks that no share follows. Each test builds its own screen, either through statusScreen or
 * from the same intent.
 */
package com.brivitra.patientengagement.infectioncontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.brivitra.patientengagement.core.testsupport.Screens;
import com.brivitra.patientengagement.core.ui.buttons.StandardButton;
import com.brivitra.patientengagement.infectioncontrol.fragments.CovidBarcodeDisplayFragment;
import com.melveria.start.TestSession;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.springboard.BaseFeatureType;

/** Infection control's health cards, from the COVID-19 status screen: the barcodes and the export to a wallet app. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HealthCardsTest {

    @Test
    public void theQrCodesButtonShowsTheVaccinationBarcode() throws Exception {
        Activity screen = statusScreen();
        // The button is filled with the organisation's theme colour, its label in another colour.
        StandardButton qrCodes = TestSession.find(screen.findViewById(R.id.wp_covid_status_qr_codes_button), StandardButton.class);
        assertNotEquals(qrCodes.getTextColor(), qrCodes.getToneColor());
        assertTrue(Screens.tap(screen.findViewById(R.id.wp_covid_status_qr_codes_button)));
        // The display fragment can be nested in child fragment managers and appears only after the
        // tap's work runs. find therefore searches the whole tree and gives null until a match
        // with a view exists, so idleUntil is handed a value only then.
        Fragment display = TestSession.idleUntil(() -> find(((FragmentActivity) screen).getSupportFragmentManager(), CovidBarcodeDisplayFragment.class));
        ViewGroup barcodes = display.requireView().findViewById(R.id.covid_qr_display_vaccination_barcode_container);
        // Barcodes are added to the container after the fragment itself appears. The lambda turns
        // the check into null-or-true, so the wait ends on the first barcode, and the next line
        // then requires exactly one.
        TestSession.idleUntil(() -> barcodes.getChildCount() > 0 ? true : null);
        assertEquals(1, barcodes.getChildCount());
        // Each barcode is a group whose first child is the image. The bitmap width check shows
        // that an image was actually drawn, not just that an empty view was added.
        ImageView image = (ImageView) ((ViewGroup) barcodes.getChildAt(0)).getChildAt(0);
        assertTrue(((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() > 0);
        assertEquals(View.VISIBLE, display.requireView().findViewById(R.id.covid_qr_display_scrollview).getVisibility());
        // The sheet draws the code under the patient's photo and name, and its hide button says what it does.
        TestSession.idleUntil(() -> true);
        // Height is non-zero only once the view has been laid out, which is why the idle call
        // above comes before this check.
        assertTrue(image.getHeight() > 0);
        // The hide button is in the parent fragment's view (the sheet holding the display), not in
        // the display fragment's own view.
        assertFalse(Screens.text(display.getParentFragment().requireView().findViewById(R.id.wp_covid_barcode_bottom_sheet_hide_button)).isBlank());
    }

    @Test
    public void exportingSharesTheHealthCardFileWithAWalletApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity screen = statusScreen();
        assertTrue(Screens.tap(screen.findViewById(R.id.wp_covid_status_share_button)));
        // The export label is read from resources so the test follows the shown text. It is used
        // twice: first to wait for the selection screen, then to tap its export button.
        String export = app.getString(R.string.wp_infection_control_wallet_export_selection_export_button);
        Screens.open(screen, export);
        assertTrue(TestSession.texts(screen).contains("Choose what to share"));
        // No unavailable-card banner for a status whose cards can all be exported.
        assertEquals(View.GONE, screen.findViewById(R.id.covid_onboarding_wallet_selection_vaccinations_unavailable_banner).getVisibility());
        Screens.tapText(screen.getWindow().getDecorView(), export);
        // The next started activity is the chooser, and the share intent itself sits in its
        // EXTRA_INTENT extra. The wait lasts while no activity has been started.
        Intent chooser = TestSession.idleUntil(() -> shadowOf(screen).getNextStartedActivity());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/smart-health-card", share.getType());
        // Reads the card back through the content resolver from the EXTRA_STREAM uri, so the check
        // covers the file's contents and not only its MIME type. try-with-resources closes the
        // stream.
        try (InputStream in = app.getContentResolver().openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class))) {
            String card = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            // The card is passed as the assertion message, so a failure prints what was shared.
            assertTrue(card, card.startsWith("{\"verifiableCredential\":[\"ey"));
        }
    }

    @Test
    public void closingTheScreenBeforeTheExportsReplySharesNothing() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = BaseFeatureType.COVID_STATUS.getComponentIntent(app, Screens.alice());
        // Unlike statusScreen, this keeps the controller so the test can drive the activity's
        // lifecycle itself.
        ActivityController<? extends Activity> status = Screens.start(intent);
        Activity screen = Screens.open(status.get(), "Alice Example");
        assertTrue(Screens.tap(screen.findViewById(R.id.wp_covid_status_share_button)));
        String export = app.getString(R.string.wp_infection_control_wallet_export_selection_export_button);
        Screens.open(screen, export);
        // The loading frame is looked up before the activity is destroyed so that it can still be
        // watched afterwards.
        View loading = screen.findViewById(R.id.covid_onboarding_wallet_selection_loading_frame);
        Screens.tapText(screen.getWindow().getDecorView(), export);
        // The person closes the screen while the export is sent; its reply comes after and is dropped.
        status.pause().stop().destroy();
        // The loading frame hiding marks that the export's reply has been handled. Only after that
        // does an empty started-activity queue show that nothing was shared, rather than that the
        // reply had not yet arrived.
        TestSession.idleUntil(() -> loading.getVisibility() == View.GONE ? true : null);
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * Opens the COVID status feature for the test patient, waiting for the patient's display name.
     * The first two tests share it.
     */
    private static Activity statusScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        return Screens.open(BaseFeatureType.COVID_STATUS.getComponentIntent(app, Screens.alice()), "Alice Example");
    }

    /**
     * Depth-first search of a fragment manager and every child manager below it. A fragment of the
     * wanted type counts only once its view exists; null means no match yet.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            // When a fragment matches but has no view yet, the recursion still searches its child
            // fragments.
            T found = type.isInstance(fragment) && fragment.getView() != null ? type.cast(fragment) : find(fragment.getChildFragmentManager(), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
