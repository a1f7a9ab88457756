package epic.mychart.android.library.medications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import epic.mychart.android.library.R;
import epic.mychart.android.library.RecordScreens;
import epic.mychart.android.library.springboard.BaseFeatureType;

/** A refill requested from a medication's details, at the pharmacy it was filled at, then back to the medication list. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MedRefillActivityTest {

    @Test
    public void requestsARefillAtThePharmacy() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        Activity list = Robolectric.buildActivity(BaseFeatureType.MEDICATIONS_LIST.getActivityClass()).setup().get();
        RecordScreens.waitFor(list, "lisinopril 10 MG tablet");
        shadowOf((ListView) list.findViewById(R.id.wp_medications_list)).performItemClick(0);
        Activity details = Robolectric.buildActivity(MedicationBodyActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        View refillButton = details.findViewById(R.id.wp_medicationbody_refillsframe);
        assertTrue("refill offered", refillButton.isShown() && refillButton.isEnabled());
        refillButton.performClick();

        Activity choose = Robolectric.buildActivity(MedRefillListActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        choose.findViewById(R.id.wp_medrefilllist_next).performClick();
        Activity refill = Robolectric.buildActivity(MedRefillActivity.class, shadowOf(choose).getNextStartedActivity()).setup().get();
        RecordScreens.waitFor(refill, "Main Street Pharmacy");
        refill.findViewById(R.id.medicationrefill_requestButton).performClick();

        Intent medications = TestSession.idleUntil(() -> shadowOf(refill).peekNextStartedActivity());
        assertEquals(MedicationsActivity.class.getName(), medications.getComponent().getClassName());
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), ShadowToast.getLatestToast() != null);
        assertTrue(TestSession.server().data.object("librecord").getAsJsonArray("medications").get(0).getAsJsonObject()
                .get("RefillStatus").getAsString().equals("Requested at Main Street Pharmacy"));
    }
}
