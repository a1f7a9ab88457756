/*
 * Shows each item's name in a single choice row, by default from the wp_single_choice_list_item
 * layout, relying on the inherited getView, which calls bindView because no tag is created.
 */
package epic.mychart.android.library.customadapters;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.custominterfaces.NamedItem;

import java.util.List;

public class SingleChoiceAdapter<T extends NamedItem> extends InflatingArrayAdapter<T> {
    public SingleChoiceAdapter(Context context, List<T> items) {
        this(context, R.layout.wp_single_choice_list_item, items);
    }

    public SingleChoiceAdapter(Context context, int itemResId, List<T> items) {
        super(context, itemResId, items);
    }

    @Override
    protected void bindView(int position, T item, View contentView) {
        // The layout's root view must itself be a CheckedTextView, or this cast throws a
        // ClassCastException.
        CheckedTextView mName = (CheckedTextView) contentView;
        mName.setText(item.getName());

    }
}
