package epic.mychart.android.library.prelogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.melveria.start.TestSession;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.R;

/**
 * The phonebook screen: the organisations to add, by first letter; choosing one hands it back to the organisations'
 * screen, whose Edit says Done while the list is edited, its rows deleted with their Delete and moved by dragging.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebServerListActivityTest {

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    public void listsThePhonebookAndHandsBackTheChosenOrganisation() throws Exception {
        WebServer portal = (WebServer) TestSession.organisation("/portal"), clinics = (WebServer) TestSession.organisation("/clinics");
        String first = portal.getOrganizationName(), deleted = clinics.getOrganizationName();
        Activity list = Robolectric.buildActivity(WebServerListActivity.class).setup().get();
        List<String> shown = TestSession.idleUntil(() -> TestSession.texts(list).contains(first) ? TestSession.texts(list) : null);
        assertTrue(shown.toString(), shown.containsAll(List.of(deleted.substring(0, 1), deleted, first.substring(0, 1), first)));
        ExpandableListView view = (ExpandableListView) ((android.view.ViewGroup) list.findViewById(android.R.id.content)).getChildAt(0);
        view.performItemClick(null, view.getPositionForView(TestSession.find(view, first)), 0);
        WebServer chosen = shadowOf(list).getResultIntent()
                .getParcelableExtra("epic.mychart.android.library.prelogin.PreferredProvidersActivity.Extra_addorgid");
        assertEquals(portal.getOrgId(), chosen.getOrgId());
        // The organisations' bar item reads Done, then Edit again (its placeholder icons hid the word)
        WebServerStore.addServerOrgId(portal.getOrgId());
        WebServerStore.addServerOrgId(clinics.getOrgId());
        PreferredProvidersActivity organisations = Robolectric.buildActivity(PreferredProvidersActivity.class).setup().get();
        TextView edit = TestSession.idleUntil(() -> organisations.findViewById(R.id.myc_preferredprovidersmenu_edit));
        List<WebServer> servers = TestSession.idleUntil(() -> organisations.getPreferredServers().size() == 2 ? organisations.getPreferredServers() : null);
        // A third row to move below the pinned first: the first organisation again, under another id
        Parcel parcel = Parcel.obtain();
        servers.get(0).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        WebServer again = new WebServer(parcel);
        again.setOrganizationId("again");
        PreferredProvidersActivity.addServer(organisations, again, null);
        edit.performClick();
        assertEquals(organisations.getString(R.string.wp_generic_button_title_done), edit.getText().toString());
        // A row's drag handle reads Move. The third row dragged by it onto the second moves there; dropped on the pinned
        // first, it stays, shown; the footer (Add organization) is no row to drag; the last row's Delete takes it off
        ListView rows = organisations.findViewById(R.id.PreferredProviders_List);
        shadowOf(Looper.getMainLooper()).idle();
        TextView handle = rows.getChildAt(1).findViewById(R.id.ListItem_Draggable);
        assertTrue(handle.isShown());
        assertEquals(organisations.getString(R.string.wp_web_server_move_orglist), handle.getText().toString());
        drag(rows, 2, 1);
        drag(rows, 1, 0);
        drag(rows, 3, 3);
        rows.getChildAt(2).findViewById(R.id.WebServerListItem_Delete).performClick();
        edit.performClick();
        assertEquals(organisations.getString(R.string.wp_generic_button_title_edit), edit.getText().toString());
        // Done keeps the moved order without the deleted row, both rows shown; reopened, the deleted one stays gone
        assertEquals(List.of(portal.getOrgId(), "again"), WebServerStore.loadServerOrgIds());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, Collections.frequency(TestSession.texts(organisations), first));
        Activity reopened = Robolectric.buildActivity(PreferredProvidersActivity.class).setup().get();
        assertFalse(TestSession.idleUntil(() -> TestSession.texts(reopened).contains(first) ? TestSession.texts(reopened) : null).contains(deleted));
    }

    /** A finger put on a row's drag handle (the footer: its middle), moved onto another row and lifted there. */
    private static void drag(ListView list, int from, int to) {
        View row = list.getChildAt(from), handle = row.findViewById(R.id.ListItem_Draggable), target = list.getChildAt(to);
        float x = handle != null ? handle.getLeft() + handle.getWidth() / 2f : row.getWidth() / 2f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, (row.getTop() + row.getBottom()) / 2f, 0));
        for (int action : new int[] {MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, action, x, (target.getTop() + target.getBottom()) / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
