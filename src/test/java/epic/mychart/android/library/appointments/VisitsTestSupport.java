package epic.mychart.android.library.appointments;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.Services.AppointmentService;
import epic.mychart.android.library.appointments.Services.AppointmentsResponse;
import epic.mychart.android.library.components.ComponentActivity;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.melveria.start.TestSession;

import epic.mychart.android.library.utilities.Session;

/** The visits tests' sign-in (alice, or the given user, on their own record), the patient's upcoming visits and what a screen shows. */
public class VisitsTestSupport extends ExternalResource {
    private final String user;

    public VisitsTestSupport() {
        this("alice");
    }

    public VisitsTestSupport(String user) {
        this.user = user;
    }

    @Override
    protected void before() throws Throwable {
        signIn(user);
    }

    /** Signs the user in (password: the name with "-pass") on the user's own record. */
    public static void signIn(String user) throws Exception {
        TestSession.signIn(user, user + "-pass");
        // The visits screens check the patient's attributes by the patient's index in the list, where the own record is 0.
        Session.switchPatientContext(RuntimeEnvironment.getApplication(), 0);
    }

    /** Runs the main looper, with time for background calls, until the condition holds (at most about 45 s). */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        return condition.getAsBoolean();
    }

    /** The patient's upcoming visits as the app loads them. */
    public static List<Appointment> upcoming() throws InterruptedException {
        List<Appointment> found = new ArrayList<>();
        boolean[] done = {false};
        AppointmentService.getFutureAppointments(new AppointmentService.FutureAppointmentsListener() {
            @Override
            public void onSuccess(AppointmentsResponse response, List<OrganizationInfo> organizations) {
                found.addAll(response.getAppointments());
                done[0] = true;
            }

            @Override
            public void onError(ServiceResponse error) {
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        return found;
    }

    public static Appointment upcoming(String csn) throws InterruptedException {
        return upcoming().stream().filter(a -> csn.equals(a.getCsn())).findFirst().orElseThrow();
    }

    /** The page that the screen's web view loaded, fetched as the web view would (HTML). */
    /** A visit's details screen, as the visit list opens it. */
    public static Activity details(String csn) throws Exception {
        return Robolectric.buildActivity(ComponentActivity.class, FutureAppointmentFragment.createIntentForAppointment(
                RuntimeEnvironment.getApplication(), upcoming(csn))).setup().get();
    }

    public static String webPage(Activity activity) throws Exception {
        WebView webView = TestSession.find(activity.getWindow().getDecorView(), WebView.class);
        waitFor(() -> shadowOf(webView).getLastLoadedUrl() != null);
        return new String(new URL(shadowOf(webView).getLastLoadedUrl()).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** The texts of the shown text views of an activity's window. */
    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    private static List<String> texts(View view, List<String> found) {
        if (view.getVisibility() != View.VISIBLE) {
            return found;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }
}
