/*
 * Adapts Android's OnClickListener to one binding callback, passing each click on with the fixed
 * id given at construction, so one listener can tell several source views apart.
 */
package com.melveria.schedulecomponents.generated.callback;

public final class ClickCallback implements android.view.View.OnClickListener {
    final Listener listener;
    final int viewId;

    public ClickCallback(Listener listener, int viewId) {
        this.listener = listener;
        this.viewId = viewId;
    }

    @Override
    public void onClick(android.view.View view) {
        listener._internalCallbackOnClick(viewId, view);
    }

    public interface Listener {
        void _internalCallbackOnClick(int viewId, android.view.View view);
    }
}
