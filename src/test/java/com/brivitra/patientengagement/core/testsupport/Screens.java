package com.brivitra.patientengagement.core.testsupport;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IMyChartNowComponentAPI;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.mychartnow.models.MyChartNowFeature;
import com.melveria.start.TestSession;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import epic.mychart.android.library.components.ComponentActivity;
import epic.mychart.android.library.utilities.Session;

/** Test support of the clinical components: Alice signed in with her own record chosen, and what a screen shows. */
public final class Screens {
    private Screens() {
    }

    /** Signs Alice in and picks her own record in the patient list, as the patient switcher does. */
    public static PatientContext alice() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        Session.switchPatientContext(TestSession.start(), 0);
        return Session.getPatientContext();
    }

    /**
     * Loads Alice's current stay (CSN-5001) as the home feed loads it (which hands the stay's context id to her record):
     * the activities that her 'now' screen offers.
     */
    public static List<String> stay() throws Exception {
        PatientContext alice = alice();
        alice.getPatient().setNowContextId("1");
        AtomicReference<List<String>> loaded = new AtomicReference<>();
        ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartNow, IMyChartNowComponentAPI.class)
                .getMyChartNowActivities(alice, new IMyChartNowComponentAPI.OnMyChartNowActivitiesLoaded() {
                    @Override
                    public void myChartNowActivitiesLoaded(List<String> list) {
                        loaded.set(list);
                    }

                    @Override
                    public void myChartNowActivitiesError(int message) {
                        throw new AssertionError("No stay: " + message);
                    }
                });
        return TestSession.idleUntil(loaded::get);
    }

    /** Opens a feature of the stay that {@link #stay()} loaded as the 'now' screen opens it, and waits until it shows the text. */
    public static Activity openStay(MyChartNowFeature feature, String text) throws Exception {
        PatientContext alice = Session.getPatientContext();
        return open(ComponentActivity.createIntent(RuntimeEnvironment.getApplication(), feature.getLaunchFragment(alice,
                ContextProvider.get().getContext(alice.getOrganization(), alice.getUser(), alice.getPatient(), "CSN-5001"),
                RuntimeEnvironment.getApplication(), "now")), text);
    }

    /** Starts the activity of the intent and waits until its screen shows the text. */
    public static Activity open(Intent intent, String text) throws Exception {
        return open(start(intent).get(), text);
    }

    /** Starts the activity of the intent; its controller takes it through later lifecycle steps. */
    public static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    /** Waits until the activity's screen shows the text. */
    public static Activity open(Activity activity, String text) throws Exception {
        try {
            TestSession.idleUntil(() -> text(activity.getWindow().getDecorView()).contains(text) ? true : null);
        } catch (AssertionError e) {
            throw new AssertionError("No \"" + text + "\" on the screen, which shows:\n" + text(activity.getWindow().getDecorView()));
        }
        return activity;
    }

    /** Taps the view: the first view in it, itself included, that listens for clicks. */
    public static boolean tap(View view) {
        if (view.hasOnClickListeners()) {
            return view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tap(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    /** Taps the shown text: the nearest view around it that listens for clicks. */
    public static boolean tapText(View view, String text) {
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View tapped = view; tapped != null; tapped = tapped.getParent() instanceof View ? (View) tapped.getParent() : null) {
                if (tapped.hasOnClickListeners()) {
                    return tapped.performClick();
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tapText(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The texts of the shown views, one a line. */
    public static String text(View view) {
        StringBuilder text = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
            text.append(((TextView) view).getText()).append('\n');
        }
        if (view.getVisibility() == View.VISIBLE && view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }
}
