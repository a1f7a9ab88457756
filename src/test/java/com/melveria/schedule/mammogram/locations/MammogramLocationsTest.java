package com.melveria.schedule.mammogram.locations;

import static com.melveria.schedule.mammogram.appointment.MammogramBookingTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.melveria.core.api.moh.MohServiceApi;
import com.melveria.core.api.moh.http.mammogram.MammogramLocationsRequest;
import com.melveria.core.dagger.CoreModule;
import com.melveria.core.widgets.location.LocationLayout;
import com.melveria.schedule.R;
import com.melveria.schedule.ScheduleTestHost;
import com.melveria.schedule.mammogram.MammogramGetStartedFragment;
import com.melveria.schedule.mammogram.appointment.MammogramBookingTest;
import com.melveria.start.TestSession;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w411dp-h2000dp")
public class MammogramLocationsTest {
    /**
     * From the hub: Get started (its own background, the whole birth date label above Begin), the answers, then the
     * locations that offer the screening, in Get started's place, with no empty view (its Adjust filters) under them.
     */
    @Test
    public void theLocationsThatOfferTheChosenMammogramAreListed() throws Exception {
        ScheduleTestHost host = ScheduleTestHost.open("Schedule a mammogram");
        MammogramGetStartedFragment start = MammogramBookingTest.getStarted();
        List<String> form = texts();
        assertTrue(form.toString(), form.indexOf("Date of birth") == 0 && form.indexOf("Begin") > 0
                && start.requireView().getBackground() != null);

        MammogramBookingTest.answer(host, start);
        List<String> shown = TestSession.idleUntil(() -> texts().contains("Main Campus Urgent Care") ? texts() : null);
        assertTrue(shown.toString(), shown.contains("1 result") && !shown.contains("North Emergency Department") && !start.isVisible()
                && !shown.contains("Adjust filters"));
        // The location's photo can't be had: the row drops it and keeps its distance whole in the row's start column.
        LocationLayout row = TestSession.find(host.getWindow().getDecorView(), LocationLayout.class);
        TestSession.idleUntil(() -> row.findViewById(R.id.location_circle_image).getVisibility() == View.GONE ? true : null);
        host.getWindow().getDecorView().requestLayout();
        TestSession.idleUntil(() -> row.isLayoutRequested() ? null : true);
        assertTrue(String.valueOf(row.getLocationDistanceTextView().getLeft()), row.getLocationDistanceTextView().getLeft() >= 0);
    }

    /** Offline, a visit type's locations come from its own cached reply, not from the last visit type's. */
    @Test
    public void offlineEachVisitTypeGetsItsOwnCachedLocations() throws Exception {
        Application app = TestSession.start();
        MohServiceApi online = new CoreModule().provideMelveRiaApi(app);
        assertEquals(2, online.getAllMammoLocations(new MammogramLocationsRequest("1477")).execute().body().getLocations().length);
        assertEquals(1, online.getAllMammoLocations(new MammogramLocationsRequest("1341")).execute().body().getLocations().length);
        // The network goes down: every call goes through a port that nothing listens on
        ProxySelector routes = ProxySelector.getDefault();
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        ProxySelector.setDefault(TestSession.routes(uri -> List.of(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", closed)))));
        try {
            MohServiceApi offline = new CoreModule().provideMelveRiaApi(app); // its client takes the routes in force
            assertEquals(2, offline.getAllMammoLocations(new MammogramLocationsRequest("1477")).execute().body().getLocations().length);
        } finally {
            ProxySelector.setDefault(routes);
        }
    }
}
