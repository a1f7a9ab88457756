/*
 * Binds each statement to a row showing its date, its balance in the default locale's currency and
 * an unread marker. The spoken description differs for unread rows. The single pdfAvailable flag
 * decides for every row whether it can be tapped.
 */
package epic.mychart.android.library.billing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import epic.mychart.android.library.R;
import epic.mychart.android.library.utilities.DateUtil;

import java.text.NumberFormat;
import java.util.List;

/**
 * The rows of the recent statements list: the statement's date, its balance and a mark while it
 * is unread. Rows can only be tapped when PDF statements are available.
 */
class StatementListAdapter extends ArrayAdapter<Statement> {
    private final int resource;
    private final boolean pdfAvailable;

    StatementListAdapter(Context context, int resource, List<Statement> statements, boolean pdfAvailable) {
        super(context, resource, statements);
        this.resource = resource;
        this.pdfAvailable = pdfAvailable;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Reuses a recycled row when one is offered. Otherwise it inflates the constructor's
        // layout without attaching it, because the list attaches rows itself.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        Statement statement = getItem(position);
        String title = DateUtil.formatDate(getContext(), statement.getDate());
        ((TextView) view.findViewById(R.id.StatementListItem_Title)).setText(title);
        ((TextView) view.findViewById(R.id.StatementListItem_Amount)).setText(
                statement.getBalance() == null ? "" : NumberFormat.getCurrencyInstance().format(statement.getBalance()));
        // INVISIBLE keeps the marker's space, so read and unread rows line up.
        view.findViewById(R.id.StatementListItem_ReadIndicator).setVisibility(statement.isViewed() ? View.INVISIBLE : View.VISIBLE);
        view.setContentDescription(getContext().getString(statement.isViewed()
                ? R.string.wp_billing_voiceover_statement_title : R.string.wp_billing_voiceover_statement_title_unread, title));
        return view;
    }

    /**
     * Every position gives the same answer; without PDFs, no row reacts to taps.
     */
    @Override
    public boolean isEnabled(int position) {
        return pdfAvailable;
    }
}
