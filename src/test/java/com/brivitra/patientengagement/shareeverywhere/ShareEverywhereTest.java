/*
 * Exercises requesting a share code. The request button opens a dialog for the accessor's name,
 * and its positive button sends the request. The test then reads the token the server recorded to
 * know which code the screen must show. The second test leaves the activity with pause and stop
 * before the reply is handled. It then checks that after resuming, the dialog shown for the
 * request is no longer showing.
 */
package com.brivitra.patientengagement.shareeverywhere;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.EditText;



import androidx.core.graphics.ColorUtils;

import com.brivitra.patientengagement.core.testsupport.Screens;
import com.google.gson.JsonObject;
import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import epic.mychart.android.library.springboard.BaseFeatureType;

/** Share a record code: the code the server gave for the named person, shown to the patient. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShareEverywhereTest {

    @Test
    public void requestingACodeShowsTheCodeGivenForThatPerson() throws Exception {
        Activity screen = Screens.open(BaseFeatureType.SHARE_EVERYWHERE.getComponentIntent(RuntimeEnvironment.getApplication(),
                Screens.alice()), "");
        // The request button says what it does
        assertFalse(Screens.text(screen.findViewById(R.id.wp_share_everywhere_request_token_button)).isBlank());
        Screens.tap(screen.findViewById(R.id.wp_share_everywhere_request_token_button));
        // The name dialog is the latest dialog once the tap's work has run.
        AlertDialog dialog = (AlertDialog) TestSession.idleUntil(ShadowDialog::getLatestDialog);
        ((EditText) dialog.findViewById(R.id.wp_share_everywhere_alert_edittext)).setText("Dr. Ortiz");
        // The positive button sends the request with the typed name.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        com.google.gson.JsonArray tokens = TestSession.server().data.list("ShareTokens");
        // Waits until the server's ShareTokens list holds an entry. The first entry's Token is
        // then the text the screen must show, and its AccessorName must equal the typed name.
        JsonObject given = TestSession.idleUntil(() -> tokens.isEmpty() ? null : tokens.get(0).getAsJsonObject());
        Screens.open(screen, given.get("Token").getAsString());
        assertTrue(given.get("AccessorName").getAsString().equals("Dr. Ortiz"));
        // the code's card has its title and its button says what it does
        assertFalse(Screens.text(screen.findViewById(R.id.wp_share_everywhere_token_title)).isBlank());
        assertFalse(Screens.text(screen.findViewById(R.id.wp_share_everywhere_dismiss_token_button)).isBlank());
        // the website to enter the code at reads on the card's white
        Spanned instructions = (Spanned) ((TextView) screen.findViewById(R.id.wp_share_everywhere_token_instructions)).getText();
        // The first ForegroundColorSpan in the instructions colours the website. Indexing at 0
        // throws if no span is set.
        int link = instructions.getSpans(0, instructions.length(), ForegroundColorSpan.class)[0].getForegroundColor();
        // A contrast ratio of at least 4.5 against white is required for the website text.
        assertTrue(ColorUtils.calculateContrast(link, Color.WHITE) >= 4.5);
    }

    @Test
    public void aCodeGivenWhileTheAppIsAwayLeavesNoSpinnerOnReturn() throws Exception {
        Intent intent = BaseFeatureType.SHARE_EVERYWHERE.getComponentIntent(RuntimeEnvironment.getApplication(), Screens.alice());
        // Keeps the controller so the test can pause, stop, start and resume the activity itself.
        ActivityController<? extends Activity> controller = Screens.start(intent);
        Activity screen = Screens.open(controller.get(), "");
        View request = screen.findViewById(R.id.wp_share_everywhere_request_token_button);
        Screens.tap(request);
        AlertDialog dialog = (AlertDialog) TestSession.idleUntil(ShadowDialog::getLatestDialog);
        ((EditText) dialog.findViewById(R.id.wp_share_everywhere_alert_edittext)).setText("Dr. Ortiz");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the spinner shows while the code is asked for
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == dialog; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        // the patient leaves the app before the code comes, and comes back once it has come
        controller.pause().stop();
        // The request button being enabled again marks that the reply was handled while the
        // activity was stopped.
        TestSession.idleUntil(() -> request.isEnabled() ? true : null);
        controller.start().resume();
        // Idling after resume lets any work queued for the return run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog must be a later one than the name dialog, and it must no longer be
        // showing.
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
