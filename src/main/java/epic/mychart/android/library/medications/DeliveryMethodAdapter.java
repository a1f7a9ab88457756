/*
 * Adapts the method list for a single-choice ListView, adding one position after the methods for
 * the note when the note has text. Positions below methods.size() are methods with view type 0;
 * the position after them is the note with type 1, so recycled views keep the right class. The
 * caller sets which row is checked, through the constructor and setSelectedIndex.
 */
package epic.mychart.android.library.medications;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import java.util.List;

/**
 * The rows of the delivery method dialog: one checkable row a method, then the pharmacy's note,
 * when it has one, as a row that cannot be chosen.
 */
public class DeliveryMethodAdapter extends BaseAdapter {

    private final Context context;
    private final List<DeliveryMethod> methods;
    private final String note;
    /**
     * Position of the checked method; a value outside the methods checks no row.
     */
    private int selectedIndex;

    public DeliveryMethodAdapter(Context context, List<DeliveryMethod> methods, String note, int selectedIndex) {
        this.context = context;
        this.methods = methods;
        this.note = note;
        this.selectedIndex = selectedIndex;
    }

    private boolean hasNote() {
        // A whitespace-only note counts as none, so no blank row is added.
        return note != null && !note.trim().isEmpty();
    }

    @Override
    public int getCount() {
        return methods.size() + (hasNote() ? 1 : 0);
    }

    @Override
    public DeliveryMethod getItem(int position) {
        // The note row has no item, so it gives null.
        return position < methods.size() ? methods.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        // The note row cannot be chosen.
        return position < methods.size();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < methods.size() ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position >= methods.size()) {
            TextView noteView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
            // 12 dp of padding converted to pixels by screen density; at density 2.0 it is 24 px.
            int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
            noteView.setPadding(padding, padding, padding, padding);
            noteView.setText(note);
            return noteView;
        }
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        row.setText(MedicationDisplayHelper.getDeliveryMethodName(context, methods.get(position).getType()));
        row.setChecked(position == selectedIndex);
        return row;
    }

    /**
     * Only updates the field; rows show the new check when the list next asks for its views.
     */
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
