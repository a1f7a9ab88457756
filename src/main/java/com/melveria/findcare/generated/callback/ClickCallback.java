package com.melveria.findcare.generated.callback;

import android.view.View;

/**
 * Forwards a click to a {@link ClickHandler} together with the id this listener was created with.
 */
public final class ClickCallback implements View.OnClickListener {

    /**
     * Fixed at construction; every click from this listener reports the same id.
     */
    final int callbackId;

    final ClickHandler handler;

    /**
     * Lets one handler serve many views by telling them apart through the callback id.
     */
    public interface ClickHandler {

        void handleClick(int callbackId, View view);
    }

    /**
     * The handler is stored as given; a null handler fails only when a click arrives.
     */
    public ClickCallback(ClickHandler handler, int id) {
        callbackId = id;
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        // The id comes first so the handler can switch on it before looking at the view.
        handler.handleClick(callbackId, view);
    }
}
