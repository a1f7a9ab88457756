/*
 * Opens the recent-statement list for one account and waits for its two rows. It then inflates
 * each row straight from the adapter to check the first row's amount and each row's unread mark.
 */
package epic.mychart.android.library.billing;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.melveria.start.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import epic.mychart.android.library.R;

/** Billing screens: an account's recent statements and the paperless sign-up, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecentStatementActivityTest {

    @Test
    public void listsTheAccountsStatementsWithTheirBalancesAndUnreadMarks() throws Exception {
        Application app = TestSession.start();
        TestSession.signIn("alice", "alice-pass");
        // The account ID is passed as it stands; the final argument is null.
        RecentStatementActivity activity = Robolectric.buildActivity(RecentStatementActivity.class,
                RecentStatementActivity.createIntent(app, "GUAR-5001", null)).setup().get();
        ListView list = activity.findViewById(R.id.RecentStatments_HeaderList);
        // Waits for an adapter holding exactly two rows; a missing adapter or any other count
        // keeps the wait going.
        TestSession.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2 ? list : null);
        // Rows are built from the adapter with no convert view, so they exist whether or not the
        // ListView has laid them out yet.
        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("$182.40", ((TextView) first.findViewById(R.id.StatementListItem_Amount)).getText().toString());
        // VISIBLE marks the first statement as unread.
        assertEquals(View.VISIBLE, first.findViewById(R.id.StatementListItem_ReadIndicator).getVisibility());
        // The second statement is already read, and its mark is INVISIBLE rather than GONE, so it
        // still takes its space in the row.
        assertEquals(View.INVISIBLE, second.findViewById(R.id.StatementListItem_ReadIndicator).getVisibility());
    }
}
