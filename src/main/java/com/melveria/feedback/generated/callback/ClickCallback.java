/*
 * Adapts View.OnClickListener to a handler that also needs a fixed int position: onClick forwards
 * the clicked view plus the position stored at construction to ClickHandler.onViewClicked.
 */
package com.melveria.feedback.generated.callback;

public final class ClickCallback implements android.view.View.OnClickListener {

    final com.melveria.feedback.generated.callback.ClickCallback.ClickHandler handler;
    final int position;

    public ClickCallback(com.melveria.feedback.generated.callback.ClickCallback.ClickHandler handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    @Override
    public void onClick(android.view.View view) {
        this.handler.onViewClicked(position, view);
    }

    public interface ClickHandler {
        public void onViewClicked(int position, android.view.View view);
    }
}
