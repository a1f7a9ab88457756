package com.brivitra.patientengagement.todo.shared;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.Gravity;
import android.widget.Toast;

import com.brivitra.patientengagement.core.utilities.ToastUtil;

/**
 * A {@link android.text.InputFilter.LengthFilter LengthFilter} that also shows a {@link Toast}
 * when input would make the text longer than the max length.
 */
public class ToastLengthFilter extends InputFilter.LengthFilter {
    /**
     * Kept separately so filter can compare against the limit.
     */
    private final int maxLength;
    private Toast toast;

    /**
     * The toast is built once and reused, so repeated overflowing input does not stack toasts.
     */
    @SuppressLint("ShowToast")
    public ToastLengthFilter(Context context, int max, String message) {
        super(max);
        maxLength = max;
        toast = ToastUtil.makeText(context, message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
    }

    /**
     * This is where text filtering occurs. This is invoked when new characters are input by the user
     * or when new content is set on the text view.
     * <p/>
     * @param source the new characters being input
     * @param start the start index of the new characters in source
     * @param end the end index of the new characters in source
     * @param dest the spanned text that the new character sequence is being input into
     * @param dstart the start index of the dest spanned text
     * @param dend the end index of the dest spanned text
     * @return the result of the {@link android.text.InputFilter.LengthFilter LengthFilter} filtering.
     */
    @Override
    public CharSequence filter(CharSequence source, int start,
                               int end, Spanned dest, int dstart, int dend) {
        // Net length change: characters inserted minus characters replaced. For example, pasting 5
        // characters over 2 adds 3.
        int newLength = (end - start) - (dend - dstart);
        int keep = (dest.length() + newLength);
        // Only insertions show the toast. Deletions, where the source range is empty, never do,
        // even if the text is already over the limit.
        if (toast != null && (end - start) != 0 && keep > maxLength) {
            toast.show();
        }
        // Truncation itself is left to LengthFilter. The toast is only a notice.
        return super.filter(source, start, end, dest, dstart, dend);
    }
}
