/*
 * Rejects any edit whose inserted text contains a character that the windows-1252 charset cannot
 * encode, and leaves edits with only encodable characters untouched. It plugs into Android's
 * InputFilter chain: filter checks each inserted char, and on the first bad one it can show a
 * single reused alert dialog. It then returns a replacement that keeps the field's prior text in
 * place.
 */
package com.brivitra.patientengagement.core.utilities;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputFilter;
import android.text.Spanned;

import androidx.appcompat.app.AlertDialog;

import com.brivitra.patientengagement.core.R;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

public class CharacterSetInputFilter implements InputFilter {

    /**
     * Shared by every instance; canEncode(char) also returns false for a lone surrogate, so each
     * half of a supplementary character such as an emoji counts as invalid.
     */
    private static final CharsetEncoder ENCODER = Charset.forName("windows-1252").newEncoder();
    private Context _context;
    private boolean _shouldDisplayErrorAlerts;
    private AlertDialog _errorAlertDialog;

    public CharacterSetInputFilter(Context context) {
        this(context, true);
    }

    public CharacterSetInputFilter(Context context, boolean shouldDisplayErrorAlerts) {
        _shouldDisplayErrorAlerts = shouldDisplayErrorAlerts;
        _context = context;
    }

    private boolean isAllowedStringInput(char c) {
        return ENCODER.canEncode(c);
    }

    private void showErrorAlertDialog(Context context) {
        // The dialog is built once per filter and reused, so repeated bad edits do not stack new
        // dialogs; the isShowing check also prevents showing it again while it is still open.
        if (_errorAlertDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(R.string.wp_core_validation_specialcharacters_title);
            builder.setMessage(context.getString(R.string.wp_core_validation_specialcharacters_message));
            builder.setPositiveButton(R.string.wp_generic_ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            _errorAlertDialog = builder.create();
            // Only the OK button or a back press closes it.
            _errorAlertDialog.setCanceledOnTouchOutside(false);
        }
        if (!_errorAlertDialog.isShowing()) {
            _errorAlertDialog.show();
        }
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                               int dend) {
        boolean containsInvalidChar = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            // Stops at the first invalid character, because one is enough to reject the whole
            // inserted range.
            if (!isAllowedStringInput(c)) {
                containsInvalidChar = true;
                break;
            }
        }
        if (containsInvalidChar) {
            if (_shouldDisplayErrorAlerts) { showErrorAlertDialog(_context); }
            // Spanned means that there are underlying attributes such as selection; prevent removing all the spans, by just removing this
            // modification, and keeping dest unmodified.
            if (dend - dstart > 0) {
                // Returning the text already in dest[dstart, dend) makes the edit a no-op for a
                // replacement; e.g. pasting a bad string over the selected "ab" yields "ab" again.
                return dest.subSequence(dstart, dend);
            } else {
                // A pure insertion (dstart == dend) has nothing to keep, so inserting nothing
                // drops it.
                return "";
            }
        }
        // Returning null indicates that the input is unmodified.
        return null;
    }
}
