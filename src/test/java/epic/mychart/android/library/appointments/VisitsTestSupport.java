package epic.mychart.android.library.appointments;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.Services.AppointmentService;
import epic.mychart.android.library.appointments.Services.AppointmentsResponse;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import com.melveria.start.TestSession;

import epic.mychart.android.library.utilities.Session;

/** The visits tests' sign-in (alice, on her own record), the patient's upcoming visits and what a screen shows. */
public class VisitsTestSupport extends ExternalResource {
    @Override
    protected void before() throws Throwable {
        TestSession.signIn("alice", "alice-pass");
        Session.switchPatientContext(RuntimeEnvironment.getApplication(), 0);
    }

    /** Runs the main looper, with time for background calls, until the condition holds (at most 15 s). */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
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
