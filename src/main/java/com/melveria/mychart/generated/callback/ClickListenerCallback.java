/*
 * Adapts a view click into a ClickCallback call that also carries a fixed integer id, so one
 * callback can serve several views.
 */
package com.melveria.mychart.generated.callback;

import android.view.View;

public final class ClickListenerCallback implements View.OnClickListener {

    public interface ClickCallback {

        public void onClickAt(int pos, View view);

    }

    final ClickCallback listener;

    final int callbackId;

    public ClickListenerCallback(ClickCallback listener, int callbackId) {
        this.listener = listener;
        this.callbackId = callbackId;
    }

    @Override
    public void onClick(View view) {
        // The id fixed at construction arrives as pos.
        listener.onClickAt(callbackId, view);
    }
}
