package epic.mychart.android.library.customobjects;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * A message with a title that a screen shows in an alert with an OK button.
 */
public class AlertMessage {

    private final String title;
    private final String message;

    public AlertMessage(String title, String message) {
        this.title = title;
        this.message = message;
    }

    public void show(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
