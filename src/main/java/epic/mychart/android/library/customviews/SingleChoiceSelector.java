/*
 * Keeps its own copy of the items, the selected index (-1 for none) and the label to update.
 * selectItem turns any out-of-range index into -1 and writes the title or the item's text to the
 * label, and setItems resets the selection to -1. showDialog builds a new single-choice
 * AlertDialog from getItemText and getItemCount, which subclasses can override. Picking an item
 * selects it, closes the dialog and then tells the listener.
 */
package epic.mychart.android.library.customviews;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick one item of a list in a dialog. The label shows the title until an item is
 * picked, then the picked item's text.
 */
public class SingleChoiceSelector<T> {

    protected final TextView selectedLabel;
    protected final int titleResId;
    protected final List<T> items = new ArrayList<>();
    protected int selectedIndex = -1;
    protected AlertDialog dialog;
    private View.OnClickListener selectionListener;

    public SingleChoiceSelector(TextView selectedLabel, int titleResId) {
        this.selectedLabel = selectedLabel;
        this.titleResId = titleResId;
        selectedLabel.setText(titleResId);
    }

    protected String getItemText(int itemIndex) {
        // String.valueOf turns a null item into the text "null" instead of throwing.
        return String.valueOf(items.get(itemIndex));
    }

    protected int getItemCount() {
        return items.size();
    }

    /**
     * -1 while nothing is picked.
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setItems(List<T> newItems) {
        items.clear();
        // The items are copied, so later changes to the caller's list don't show here; newItems
        // must not be null.
        items.addAll(newItems);
        dialog = null;
        selectItem(-1);
    }

    /**
     * Told, with the label, each time the user picks an item.
     */
    public void setOnSelectionListener(View.OnClickListener listener) {
        selectionListener = listener;
    }

    public void selectItem(int itemIndex) {
        // Any index outside 0 to count - 1 means none: with 3 items, 5 or -2 give -1 and the
        // title, while 1 gives item 1's text.
        selectedIndex = itemIndex >= 0 && itemIndex < getItemCount() ? itemIndex : -1;
        if (selectedIndex == -1) {
            selectedLabel.setText(titleResId);
        } else {
            selectedLabel.setText(getItemText(selectedIndex));
        }
    }

    public void showDialog(Activity activity, View caller) {
        showDialog((Context) activity);
    }

    protected void showDialog(Context context) {
        CharSequence[] labels = new CharSequence[getItemCount()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = getItemText(i);
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle(titleResId)
                .setSingleChoiceItems(labels, selectedIndex, (dialogInterface, which) -> {
                    selectItem(which);
                    dialogInterface.dismiss();
                    if (selectionListener != null) {
                        // Called after selectItem, so the label passed in already shows the new
                        // pick.
                        selectionListener.onClick(selectedLabel);
                    }
                })
                .create();
        dialog.show();
    }
}
