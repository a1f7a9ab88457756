/*
 * Walks a signed-in user from the urgent-care video visit's reason questions to a location's modes
 * of care. The shared helpers sign in and open the video visit, then wait for the in-person
 * urgent-care list and click Main Campus's row. That click returns the location's own reason
 * dialog. Each step fetches the next dialog through the host, passing the dialog already handled
 * so that the new one is returned. The first test follows a condition to two modes and checks how
 * an explanation wraps. The second follows a reason with one condition to a single mode.
 */
package com.melveria.findcare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.melveria.core.widgets.input.MelveRiaInput;
import com.melveria.core.widgets.location.LocationLayout;
import com.melveria.fragment.navigation.model.transition.SimpleTransition;
import com.melveria.schedulecomponents.preschedule.questions.PreScheduleDialog;
import com.melveria.schedulecomponents.preschedule.questions.StatementDialogFragment;
import com.melveria.start.TestSession;
import com.melveria.telehealth.ucvideovisit.UCTelehealthFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The video visit's reason-for-visit questions suggest in-person care; at an urgent care the location's own
 * questions lead to the modes of care it offers, each explained within its row. The reasons' dialog says Close at its
 * close shape and labels its search field.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "w411dp-h891dp")
public class ModesOfCareFragmentTest {

    @Test
    public void reasonsForVisitLeadToTheLocationsModesOfCare() throws Exception {
        // A fresh host for each test, so no screens are left over from the other test.
        CareNowHost host = CareNowHost.open();
        FindCareFragment tab = askForReasons(host);

        // Null here means the first reason dialog shown so far.
        PreScheduleDialog reasons = host.dialog(PreScheduleDialog.class, null);
        assertFalse("Continue waits for a reason", reasons.buttonTwo.isEnabled());
        assertTrue(CareNowHost.texts(reasons.requireView()).contains("Close"));
        assertEquals("Search reasons for visit", ((MelveRiaInput) reasons.getExtraContentLayoutTop()).getTextInputLayout().getHint().toString());
        // The reasons appear only after loading, so the click waits for the text to show instead
        // of clicking at once.
        CareNowHost.clickWhenShown(reasons.requireView(), "Injury");
        reasons.buttonTwo.performClick();
        // After a reason is chosen, a statement dialog has to be acknowledged before the next one
        // appears.
        StatementDialogFragment note = host.dialog(StatementDialogFragment.class, null);
        CareNowHost.click(note.requireView(), "I Understand");
        // Passing note picks the statement shown after it, which offers in-person care.
        CareNowHost.click(host.dialog(StatementDialogFragment.class, note).requireView(), "Find In-Person Care");

        // Passing the first reasons dialog makes the helper return the location's own questions,
        // not the video visit's.
        PreScheduleDialog locationReasons = mainCampusReasons(host, tab, reasons);
        CareNowHost.clickWhenShown(locationReasons.requireView(), "Cold and flu");
        locationReasons.buttonTwo.performClick();
        // Cold and flu leads to a second question about the condition, found after
        // locationReasons.
        PreScheduleDialog conditions = host.dialog(PreScheduleDialog.class, locationReasons);
        CareNowHost.clickWhenShown(conditions.requireView(), "Cough");
        conditions.buttonTwo.performClick();

        ModesOfCareFragment modes = host.shown(ModesOfCareFragment.class);
        List<String> offered = new ArrayList<>();
        modes.mViewModel.getModes().forEach(mode -> offered.add(mode.getTitle()));
        // Cough is offered both ways, in this order: Video first, then In-Person.
        assertEquals(List.of("Video", "In-Person"), offered);
        // The row is read only once the list has laid out a child, so it has a width.
        View row = TestSession.idleUntil(() -> modes.mBinding.modesList.getChildAt(0)); // an explanation longer than its row wraps within it
        TextView explanation = row.findViewById(com.melveria.core.R.id.videoModeExplanation);
        // Repeating the text three times makes it longer than the row.
        explanation.setText(explanation.getText().toString().repeat(3));
        // The row is measured again at its current width, with no limit on height, so the longer
        // text can only wrap downward.
        row.measure(View.MeasureSpec.makeMeasureSpec(row.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        row.layout(0, 0, row.getMeasuredWidth(), row.getMeasuredHeight());
        // The explanation's container must end inside the row.
        assertTrue(((View) explanation.getParent()).getRight() <= row.getWidth());
    }

    /** At an urgent care, a reason whose only condition is seen in person leads to the In-Person mode of care. */
    @Test
    public void reasonWithOneConditionLeadsToItsModeOfCare() throws Exception {
        CareNowHost host = CareNowHost.open();
        // Same entry path as the first test, but the inPerson statement is kept so the later
        // statement can be found after it.
        FindCareFragment tab = askForReasons(host);
        PreScheduleDialog reasons = host.dialog(PreScheduleDialog.class, null);
        CareNowHost.clickWhenShown(reasons.requireView(), "Injury");
        reasons.buttonTwo.performClick();
        StatementDialogFragment note = host.dialog(StatementDialogFragment.class, null);
        CareNowHost.click(note.requireView(), "I Understand");
        StatementDialogFragment inPerson = host.dialog(StatementDialogFragment.class, note);
        CareNowHost.click(inPerson.requireView(), "Find In-Person Care");

        PreScheduleDialog locationReasons = mainCampusReasons(host, tab, reasons);
        // Choosing Injury at the location raises a second statement, not a condition question.
        CareNowHost.clickWhenShown(locationReasons.requireView(), "Injury");
        locationReasons.buttonTwo.performClick();
        // Only the statement after inPerson is the new one.
        CareNowHost.click(host.dialog(StatementDialogFragment.class, inPerson).requireView(), "I Understand");

        ModesOfCareFragment modes = host.shown(ModesOfCareFragment.class);
        List<String> offered = new ArrayList<>();
        modes.mViewModel.getModes().forEach(mode -> offered.add(mode.getTitle()));
        // One mode only, In-Person.
        assertEquals(List.of("In-Person"), offered);
    }

    /** Alice signed in, the urgent care tab's video visit asks for her reasons for visit: the tab. */
    private static FindCareFragment askForReasons(CareNowHost host) throws Exception {
        // The session is signed in before the tab is shown.
        TestSession.signIn("alice", "alice-pass");
        FindCareFragment tab = host.shown(FindCareFragment.class);
        // The video visit is pushed forward on top of the Care Now tab.
        host.coordinator.transitionForward(new UCTelehealthFragment(), SimpleTransition.NAVIGATE_FORWARD, true);
        // The secondary button is what opens the reason dialog that the callers fetch next.
        host.shown(UCTelehealthFragment.class).binding.secondaryButton.performClick();
        return tab;
    }

    /** The urgent cares that the in-person choice opens, once their list shows: Main Campus Urgent Care's reasons for visit. */
    private static PreScheduleDialog mainCampusReasons(CareNowHost host, FindCareFragment tab, PreScheduleDialog reasons) throws Exception {
        // The in-person choice replaces the current screen, so waiting until the tab is no longer
        // current means the new list has been pushed.
        TestSession.idleUntil(() -> host.coordinator.getCurrentFragment() != tab ? true : null);
        FindCareFragment urgentCares = host.shown(FindCareFragment.class);
        // Network is turned on only after the list screen is up, so the list loads then.
        host.networkAvailable();
        // The check is inverted, null while empty, so the wait ends once any marker shows.
        TestSession.idleUntil(() -> urgentCares.mViewModel.getVisibleMarkers().isEmpty() ? null : true);
        FindCareAdapter locations = urgentCares.mViewModel.getAdapter();
        // With no break, every row named Main Campus Urgent Care gets clicked.
        for (int i = 0; i < locations.getItemCount(); i++) {
            FindCareAdapter.FindCareViewHolder holder = locations.onCreateViewHolder(urgentCares.mBinding.locationsList, 0);
            locations.onBindViewHolder(holder, i);
            if (((LocationLayout) holder.itemView).getLocationName().equals("Main Campus Urgent Care")) {
                holder.itemView.performClick();
            }
        }
        // The location's questions are the reason dialog shown after the video visit's reasons.
        return host.dialog(PreScheduleDialog.class, reasons);
    }
}
