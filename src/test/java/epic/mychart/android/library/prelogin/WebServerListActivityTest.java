package epic.mychart.android.library.prelogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.melveria.start.TestSession;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.R;

/**
 * The phonebook screen: the organisations to add, by first letter; choosing one hands it back to the organisations'
 * screen, whose Edit says Done while the list is edited.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebServerListActivityTest {

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void listsThePhonebookAndHandsBackTheChosenOrganisation() throws Exception {
        TestSession.start();
        Activity list = Robolectric.buildActivity(WebServerListActivity.class).setup().get();
        List<String> shown = TestSession.idleUntil(() -> TestSession.texts(list).contains("Stand-in Health") ? TestSession.texts(list) : null);
        assertTrue(shown.toString(), shown.containsAll(List.of("E", "Example Clinics", "S", "Stand-in Health")));
        ExpandableListView view = (ExpandableListView) ((android.view.ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        int group = shown.stream().filter(text -> text.length() == 1).toList().indexOf("S");
        view.performItemClick(null, view.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0)), 0);
        WebServer chosen = shadowOf(list).getResultIntent()
                .getParcelableExtra("epic.mychart.android.library.prelogin.PreferredProvidersActivity.Extra_addorgid");
        assertEquals("1001", chosen.getOrgId());
        // The organisations' bar item reads Done, then Edit again (its placeholder icons hid the word)
        Activity organisations = Robolectric.buildActivity(PreferredProvidersActivity.class).setup().get();
        TextView edit = TestSession.idleUntil(() -> organisations.findViewById(R.id.myc_preferredprovidersmenu_edit));
        edit.performClick();
        assertEquals(organisations.getString(R.string.wp_generic_button_title_done), edit.getText().toString());
        edit.performClick();
        assertEquals(organisations.getString(R.string.wp_generic_button_title_edit), edit.getText().toString());
    }
}
