/*
 * Single-choice recipient picker that keeps a ProviderImageView showing the photo of the currently
 * chosen recipient. showDialog builds an AlertDialog list backed by MessageRecipientAdapter.
 * Tapping a row calls selectItem, which runs the base selection logic, refreshes the outside image
 * and then closes the dialog. The dialog, the items and the selected index are state inherited
 * from SingleChoiceSelector.
 */
package epic.mychart.android.library.messages;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import epic.mychart.android.library.customviews.ProviderImageView;
import epic.mychart.android.library.customviews.SingleChoiceSelector;

public class RecipientChoiceDialog extends SingleChoiceSelector<MessageRecipient> {
    private ProviderImageView providerImageView;

    public RecipientChoiceDialog(TextView selectedLabel, int titleResId, ProviderImageView providerImageView) {
        super(selectedLabel, titleResId);
        this.providerImageView = providerImageView;
    }

    @Override
    protected String getItemText(int itemIndex) {
        return items.get(itemIndex).getDisplayName();
    }

    @Override
    public void selectItem(int itemIndex) {

        super.selectItem(itemIndex);

        // The range check keeps an out-of-range index such as -1 (no choice) from reaching
        // items.get. In that case the image keeps whatever it last showed.
        if (itemIndex >= 0 && itemIndex < getItemCount()) {

            MessageRecipient recipient = items.get(itemIndex);
            providerImageView.loadImage(recipient, recipient.getDisplayName());
        }

    }

    @Override
    protected int getItemCount() {
        return items.size();
    }

    public ProviderImageView getProviderImageView() {
        return providerImageView;
    }

    @Override
    public void showDialog(Activity activity, View caller)
    {
        // The dialog and its adapter are built on the first call only and reused after that. The
        // checked row passed to the builder therefore comes from selectedIndex as it was at that
        // first build.
        if (dialog == null)
        {
            MessageRecipientAdapter lvadpt = new MessageRecipientAdapter(activity, items);

            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getString(titleResId));
            builder.setSingleChoiceItems(lvadpt, selectedIndex, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    // The selection is applied before the dialog is dismissed, so the label and
                    // photo are already updated when the list closes.
                    selectItem(which);

                    dialog.dismiss();
                }
            });

            dialog = builder.create();
            dialog.setOwnerActivity(activity);
        }

        dialog.show();
    }
}
