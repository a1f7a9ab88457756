package epic.mychart.android.library.customviews;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * A {@link SingleChoiceSelector} of plain items, shown by their text, opened from its display view.
 */
public class ListPicker<T> extends SingleChoiceSelector<T> {

    public ListPicker(TextView displayView, int promptResId) {
        super(displayView, promptResId);
    }

    public TextView getDisplayView() {
        return selectedLabel;
    }

    /**
     * Shows the item at the index as picked, such as one restored from saved state.
     */
    public void setSelectedIndex(int index) {
        selectItem(index);
    }

    public void showPicker(Context context, View anchor) {
        showDialog(context);
    }
}
