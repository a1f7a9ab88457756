package com.brivitra.patientengagement.authentication.login.utilities;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * This treats a drop in the visible window height as the keyboard being shown.
 */
public class KeyboardObserver{
    private boolean _isKeyboardShowing = false;
    private IKeyboardListener _listener;

    public interface IKeyboardListener{
        void onKeyboardVisibilityChanged(boolean isKeyboardVisible);
    }

    public KeyboardObserver(@NonNull View rootView, IKeyboardListener listener){
        _listener = listener;

        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            // r will be populated with the coordinates of your view that area still visible.
            rootView.getWindowVisibleDisplayFrame(r);

            // For example, a root height of 2000 with a visible bottom of 1200 gives a difference
            // of 800. That is more than 300 (15%), so the keyboard counts as shown.
            int heightDiff = rootView.getRootView().getHeight() - r.bottom;
            if (heightDiff > rootView.getRootView().getHeight() * 0.15) { // if more than 15% of the screen, its probably a keyboard...
                // The listener is called only on a change of state, not on every layout pass.
                if (_isKeyboardShowing) {
                    return; //We already did this
                }
                _isKeyboardShowing = true;
                if(_listener != null) {
                    _listener.onKeyboardVisibilityChanged(true);
                }
            }
            else {
                if(!_isKeyboardShowing){
                    return; //We already did this
                }
                _isKeyboardShowing = false;
                if(_listener != null) {
                    _listener.onKeyboardVisibilityChanged(false);
                }
            }

        });
    }
}
