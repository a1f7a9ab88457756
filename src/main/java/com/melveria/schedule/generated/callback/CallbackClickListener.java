/*
 * Adapts View.OnClickListener to a single ClickHandler callback that also receives a fixed integer
 * id, so one handler can serve several views and tell them apart by that id.
 */
package com.melveria.schedule.generated.callback;

import android.view.View;

public final class CallbackClickListener implements View.OnClickListener {
    final ClickHandler handler;
    final int viewId;

    public interface ClickHandler {
        void handleClick(int id, View view);
    }

    public CallbackClickListener(ClickHandler callback, int id) {
        this.handler = callback;
        this.viewId = id;
    }

    @Override
    public void onClick(View view) {
        this.handler.handleClick(this.viewId, view);
    }
}
