package com.melveria.schedule.reschedule;

import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.melveria.core.dagger.ComponentManager;
import com.melveria.core.model.schedule.SchedulingDate;
import com.melveria.core.widgets.input.MelveRiaDobInput;
import com.melveria.fragment.navigation.FragmentCoordinator;
import com.melveria.mobile.activities.MainActivity;
import com.melveria.mobile.navigation.BitlyHandler;
import com.melveria.mobile.navigation.DynamicLinkHandler;
import com.melveria.schedule.R;
import com.melveria.schedule.ScheduleNavigation;
import com.melveria.start.TestSession;

import java.time.LocalDate;
import java.util.LinkedList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w411dp-h2000dp")
public class RescheduleFromLinkTest {
    /** The e-mailed link, opened the way MainActivity hands it on (its own start stops at Firebase here). */
    static MainActivity openLink(String link) throws Exception {
        Application app = TestSession.start();
        ScheduleTestServer.start();
        // The manifest's providers, which Robolectric does not create for the application.
        Robolectric.setupContentProvider(com.squareup.picasso.PicassoProvider.class);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().postCreate(null).get();
        FragmentCoordinator coordinator = ComponentManager.INSTANCE.getActivityComponent().getNavigator();
        coordinator.startContainers(new LinkedList<>(List.of(ScheduleNavigation.class)));
        new DynamicLinkHandler(new ScheduleTestServer.NoDynamicLinks(), coordinator, new BitlyHandler(app))
                .handleDeepLink(Uri.parse(link));
        return activity;
    }

    @Test
    public void aPatientWhoGivesHerBirthDateSeesHerVisitAndTheNextOpenTimesOfItsDoctor() throws Exception {
        MainActivity activity = openLink("https://www.clinic.example/schedule-online/rescheduling?id=6f1c2a90-reschedule-alice");
        MelveRiaDobInput dob = TestSession.idleUntil(() -> activity.findViewById(R.id.input_layout_dob));
        dob.setDate("04-12-1980");
        activity.findViewById(R.id.button_confirm).findViewById(com.melveria.core.R.id.loading_button).performClick();

        List<String> shown = TestSession.idleUntil(() -> ScheduleTestServer.texts(activity).contains("Grace Hopper, MD")
                ? ScheduleTestServer.texts(activity) : null);
        assertTrue(shown.toString(), shown.contains("Tuesday, January 5, 2027 at 9 AM (30 minutes)")
                && shown.contains("Main Campus Urgent Care"));
        RescheduleAppointmentsViewModel times = new ViewModelProvider((Fragment) ComponentManager.INSTANCE
                .getActivityComponent().getNavigator().getCurrentFragment()).get(RescheduleAppointmentsViewModel.class);
        SchedulingDate first = TestSession.idleUntil(() -> times.getSelectedDate().getValue());
        assertTrue(first.toString(), LocalDate.parse(first.getDate()).isAfter(LocalDate.now())
                && first.getTimes().get(0).getTime().equals("09:00:00"));
    }
}
