/*
 * Checks the appointments list opened in ComponentActivity, plus two behaviours of its adapter
 * tested on their own. The screen tests open the list through openList and wait until given texts
 * appear. They then read texts, tap views and inspect the next started activity. The adapter tests
 * build AppointmentListAdapter directly: one checks that setting an unchanged footer height asks
 * for no new layout, the other that the list is told of every row a section with a header gains.
 * The last test accepts a wait-list offer and checks the visit's new time.
 */
package epic.mychart.android.library.appointments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitra.patientengagement.core.mvvmObserver.PEListObservable;
import com.brivitra.patientengagement.core.testsupport.Screens;
import com.melveria.start.TestSession;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.ViewModels.AppointmentItemViewModel;
import epic.mychart.android.library.appointments.ViewModels.CountViewModel;

import epic.mychart.android.library.components.ComponentActivity;

/**
 * The 4000dp-tall display lets a long list lay out its rows further down as well, so their texts
 * can be read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w411dp-h4000dp")
public class AppointmentsFragmentTest {
    @Rule
    public VisitsTestSupport support = new VisitsTestSupport();

    private static Activity openList() {
        return Robolectric.buildActivity(ComponentActivity.class, AppointmentsFragment.createIntent(RuntimeEnvironment.getApplication())).setup().get();
    }

    @Test
    public void listsUpcomingAndPastVisitsAndVisitRequests() throws Exception {
        Activity activity = openList();
        // Waits for a visit and a request together, so the texts read next hold both kinds.
        VisitsTestSupport.waitFor(() -> VisitsTestSupport.texts(activity).containsAll(List.of("Annual Physical", "Physical therapy referral")));
        List<String> shown = VisitsTestSupport.texts(activity);
        // The wait list's offer with its labelled Decline and Accept
        assertTrue(shown.toString(), shown.containsAll(List.of("Office Visit", "Video Visit", "Annual Physical",
                "Physical therapy referral", "Decline", "Accept")));
        // alice may not schedule: her request ready to schedule offers no Schedule
        assertFalse(shown.toString(), shown.contains(activity.getString(R.string.wp_appointments_list_appointment_requests_schedule_button_label)));
        // The list's title is the organisation's own wording that its server serves
        assertEquals(TestSession.server().data.orgForPath("/portal").getAsJsonObject("CustomStrings").get("APPOINTMENTS_TITLE").getAsString(),
                activity.getTitle().toString());
        // ... and its action bar shows it over the list
        TextView barTitle = activity.findViewById(R.id.wp_actionbar_title);
        assertTrue(barTitle != null && barTitle.isShown() && activity.getTitle().toString().equals(barTitle.getText().toString()));
    }

    @Test
    public void aPastVisitOpensItsSummary() throws Exception {
        Activity activity = openList();
        assertTrue(VisitsTestSupport.waitFor(() -> VisitsTestSupport.texts(activity).contains("Annual Physical")));
        // Tapping the visit's text must start the summary screen; the started intent is read from
        // the activity's shadow.
        assertTrue(Screens.tapText(activity.getWindow().getDecorView(), "Annual Physical"));
        assertEquals(AppointmentAfterVisitSummaryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theScheduleButtonAndAReadyRequestOpenWebScheduling() throws Exception {
        // ivan is signed in instead of alice, since alice may not schedule and would get no
        // Schedule button.
        VisitsTestSupport.signIn("ivan");
        Activity activity = openList();
        String schedule = activity.getString(R.string.wp_appointments_list_appointment_requests_schedule_button_label);
        assertTrue(VisitsTestSupport.waitFor(() -> VisitsTestSupport.texts(activity).contains(schedule)));
        assertTrue(Screens.tap(activity.findViewById(R.id.wp_appointment_schedule_bottom_button)));
        // getNextStartedActivity removes the intent it returns, so the check after the second tap
        // sees only that tap's intent.
        assertEquals(WebSchedulingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(Screens.tap(activity.findViewById(R.id.wp_appointment_request_schedule_button)));
        assertEquals(WebSchedulingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** The schedule button sets the footer's height on each layout pass: the list would lay itself out on every frame. */
    @Test
    public void theFooterUnderTheScheduleButtonIsLaidOutAgainOnlyForANewHeight() {
        AppointmentListAdapter adapter = new AppointmentListAdapter(RuntimeEnvironment.getApplication());
        AppointmentListAdapter.SpacerSection footer = new AppointmentListAdapter.SpacerSection(0);
        adapter.setSections(List.of(footer));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        footer.setSectionValue(80);
        // Measuring and laying out at 400 by 80 clears the layout request that the first change to
        // 80 raised.
        holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        holder.itemView.layout(0, 0, 400, 80);
        // The same height again, 80 to 80, must not request another layout.
        footer.setSectionValue(80);
        assertFalse(holder.itemView.isLayoutRequested());
    }

    /** A section with a header whose list fills up: the list is told of each row it gains, the header with the visits. */
    @Test
    public void aSectionThatFillsUpAnnouncesItsHeaderWithItsRows() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        PEListObservable<AppointmentItemViewModel> items = new PEListObservable<>(new ArrayList<>());
        AppointmentListAdapter adapter = new AppointmentListAdapter(activity);
        // The anonymous subclass forces the header on, so the section's row count includes it.
        adapter.setSections(List.of(new AppointmentListAdapter.AppointmentSection(items) {
            @Override
            public boolean hasHeader() {
                return true;
            }
        }));
        list.setAdapter(adapter);
        // Idling lets the list finish its first layout before the observer starts counting.
        shadowOf(Looper.getMainLooper()).idle();
        // The counter starts at the current item count and then follows inserts and removals, so
        // it ends equal to the count only if every change was announced.
        int[] announced = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                announced[0] += itemCount;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                announced[0] -= itemCount;
            }
        });
        items.setList(List.of(new CountViewModel(0), new CountViewModel(0)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, adapter.getItemCount());
        // For example, if the adapter starts at 0, two visits plus the header need three inserted
        // rows announced; a header added without notice would leave the counter at two.
        assertEquals(adapter.getItemCount(), announced[0]);
    }

    @Test
    public void acceptingAWaitListOfferMovesTheVisitToTheOfferedTime() throws Exception {
        Activity activity = openList();
        // Waits for the wait-list offer's Accept control to exist before clicking. The click goes
        // to its first child, and the dialog's positive button then confirms.
        assertTrue(VisitsTestSupport.waitFor(() -> activity.findViewById(R.id.wp_accept_offer_text_view_button) != null));
        ((ViewGroup) activity.findViewById(R.id.wp_accept_offer_text_view_button)).getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The offered time is two days from today at 08:00 in the device's time zone; Date
        // equality needs the visit to hold it to the millisecond.
        Date offered = Date.from(LocalDate.now().plusDays(2).atTime(8, 0).atZone(ZoneId.systemDefault()).toInstant());
        // The Accept control leaving the screen marks the offer as handled before the visit's time
        // is read.
        assertTrue(VisitsTestSupport.waitFor(() -> activity.findViewById(R.id.wp_accept_offer_text_view_button) == null));
        assertEquals(offered, VisitsTestSupport.upcoming("7006").getDateTime());
    }
}
