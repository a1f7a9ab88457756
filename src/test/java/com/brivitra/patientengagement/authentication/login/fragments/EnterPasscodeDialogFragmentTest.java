/*
 * Sets a passcode while signed in, then signs in with it from the login screen.
 * PasscodeSettingActivity is driven by clicking its digit buttons twice, once for entry and once
 * for confirmation. After the session is cleared, the login screen for organisation 1001 is opened
 * and its passcode button is clicked. The digits are then typed into the
 * EnterPasscodeDialogFragment that the recursive dialog helper finds, and BUTTONS maps each digit
 * to its button id on both screens.
 */
package com.brivitra.patientengagement.authentication.login.fragments;

import static com.melveria.start.TestSession.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import com.brivitra.patientengagement.authentication.R;
import com.brivitra.patientengagement.authentication.login.activities.LoginActivity;
import com.brivitra.patientengagement.authentication.login.utilities.LoginHelper;
import com.brivitra.patientengagement.core.testsupport.Screens;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.melveria.start.TestSession;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import epic.mychart.android.library.passcode.PasscodeSettingActivity;
import epic.mychart.android.library.utilities.Session;

/** Passcode quick login: a passcode set while signed in later signs the user in from the login screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EnterPasscodeDialogFragmentTest {

    @Test
    public void theDevicePasscodeSignsIn() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        Application application = TestSession.start();
        Activity setting = Robolectric.buildActivity(PasscodeSettingActivity.class, PasscodeSettingActivity.createIntent(application,
                PasscodeSettingActivity.PasscodeSettingType.NEW, "alice-pass")).setup().get();
        type(setting, "1234");
        // Advances the main looper one second, so work posted by the first entry, delayed work
        // included, runs before the digits are typed again to confirm.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        type(setting, "1234");

        TestSession.idleUntil(() -> setting.isFinishing() ? true : null);

        // The library session is cleared so the login screen opens signed out. The saved passcode
        // stays on the device, since the sign-in below succeeds with it.
        Session.clearAll();
        AtomicReference<LoginHelper.LoginEventCode> event = TestSession.loginEvents(application);
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class,
                new Intent(application, LoginActivity.class).putExtra("OrgSelectId", "1001")).setup();
        String label = application.getString(R.string.wp_login_login_with_passcode);
        View passcode = TestSession.idleUntil(() -> find(screen.get().getWindow().getDecorView(), label));
        // The climb stops at a CoreButton or at a view with its own click listener. A CoreButton
        // hands its clicks to its first child, so that child is clicked; otherwise the view itself
        // is clicked.
        while (!(passcode instanceof CoreButton) && !passcode.hasOnClickListeners()) {
            passcode = (View) passcode.getParent();
        }
        (passcode instanceof CoreButton ? ((ViewGroup) passcode).getChildAt(0) : passcode).performClick();
        // The page opened for this organisation started the passcode by itself: the button opens no second keypad under it
        shadowOf(Looper.getMainLooper()).idle();
        // Only dialogs still showing are counted, because getShownDialogs also keeps dialogs that
        // were shown and later dismissed.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(Dialog::isShowing).count());
        EnterPasscodeDialogFragment dialog = TestSession.idleUntil(() -> dialog(screen.get().getSupportFragmentManager()));
        // Its clear key, a placeholder shape, shows its word and is described by it
        View clear = dialog.getDialog().findViewById(R.id.Passcode_Button_Clear);
        // Screens.text gathers the text shown within the clear key's parent, and trim drops the
        // whitespace around it.
        assertEquals(application.getString(R.string.wp_word_delete), Screens.text((View) clear.getParent()).trim());
        assertEquals(application.getString(R.string.wp_word_delete), clear.getContentDescription());
        for (char digit : "1234".toCharArray()) {
            // Subtracting '0' turns a character into its digit: '3' - '0' is 3, which picks
            // BUTTONS[3], Passcode_Button3.
            dialog.getDialog().findViewById(BUTTONS[digit - '0']).performClick();
        }
        assertEquals(LoginHelper.LoginEventCode.LOGIN_SUCCESS, TestSession.idleUntil(event::get));
        assertEquals("Example, Alice", Session.getUser().getName());
        screen.pause().stop().destroy();
    }

    /**
     * Indexed by digit, so entry i is the id of the button for digit i.
     */
    private static final int[] BUTTONS = {R.id.Passcode_Button0, R.id.Passcode_Button1, R.id.Passcode_Button2, R.id.Passcode_Button3,
            R.id.Passcode_Button4, R.id.Passcode_Button5, R.id.Passcode_Button6, R.id.Passcode_Button7, R.id.Passcode_Button8,
            R.id.Passcode_Button9};

    /** The passcode dialog, shown by the organisation's page of the login screen (fragments within fragments). */
    private static EnterPasscodeDialogFragment dialog(androidx.fragment.app.FragmentManager manager) {
        // Searches depth first. A fragment is taken only if it is an EnterPasscodeDialogFragment
        // whose dialog already exists; otherwise its child fragments are searched. Null means
        // nothing was found yet, so idleUntil keeps waiting.
        for (androidx.fragment.app.Fragment fragment : manager.getFragments()) {
            EnterPasscodeDialogFragment found = fragment instanceof EnterPasscodeDialogFragment
                    && ((EnterPasscodeDialogFragment) fragment).getDialog() != null
                    ? (EnterPasscodeDialogFragment) fragment : dialog(fragment.getChildFragmentManager());
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void type(Activity activity, String digits) {
        // Clicks the setting screen's own digit buttons in order; the characters must be 0 to 9 to
        // index BUTTONS.
        for (char digit : digits.toCharArray()) {
            activity.findViewById(BUTTONS[digit - '0']).performClick();
        }
    }
}
