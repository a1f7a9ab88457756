package epic.mychart.android.library.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.R;

/** The signed-in patient's insurance coverages, listed from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InsuranceActivityTest {

    @Test
    public void listsThePatientsCoveragesWithTheirMemberIds() throws Exception {
        TestSession.signIn("alice", "alice-pass");
        InsuranceActivity activity = Robolectric.buildActivity(InsuranceActivity.class).setup().get();
        LinearLayout list = activity.findViewById(R.id.wp_coveragesList);
        TestSession.idleUntil(() -> list.getChildCount() == 2 ? list : null);
        assertEquals("River Valley Health PPO", ((TextView) list.getChildAt(0).findViewById(R.id.wp_coverageName)).getText().toString());
        assertEquals("Bright Smile Dental", ((TextView) list.getChildAt(1).findViewById(R.id.wp_coverageName)).getText().toString());
        assertTrue(((TextView) list.getChildAt(1).findViewById(R.id.wp_memberNumber)).getText().toString().contains("BSD-0931"));
    }
}
