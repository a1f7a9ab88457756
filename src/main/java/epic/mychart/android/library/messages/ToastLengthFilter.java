package epic.mychart.android.library.messages;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.widget.Toast;

public class ToastLengthFilter extends InputFilter.LengthFilter {
    private final int maxLength;
    private Toast toast;

    @SuppressLint("ShowToast")
    public ToastLengthFilter(Context context, int maxLen, String text) {
        super(maxLen);
        this.maxLength = maxLen;

        // The toast is built once and reused, so repeated overflows reshow it instead of stacking
        // new ones.
        toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

    @Override
    public CharSequence filter(CharSequence source, int sourceStart, int sourceEnd, Spanned destination, int destinationStart, int destinationEnd) {
        // Room left after the replaced span is removed; for example max 10, current length 8,
        // replacing 2 characters gives keep = 10 - 6 = 4.
        int keep = maxLength - (destination.length() - (destinationEnd - destinationStart));

        // If the user is going to exceed the max length with this input, and they didn't delete anything (deleting is
        // 0 length insertions)
        if (toast != null && sourceEnd - sourceStart != 0 && sourceEnd - sourceStart > keep) {
            // Tell the user with a Toast.
            toast.show();
        }

        // Enforce the max length like normal.
        return super.filter(source, sourceStart, sourceEnd, destination, destinationStart, destinationEnd);
    }
}
