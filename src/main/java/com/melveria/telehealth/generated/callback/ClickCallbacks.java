package com.melveria.telehealth.generated.callback;

import android.view.View;

/**
 * Forwards a click to a {@link ClickListener} together with the id this listener was created with.
 */
public final class ClickCallbacks implements View.OnClickListener {

    final int sourceId;

    final ClickListener listener;

    /**
     * Lets one binding serve many views by telling them apart through the source id.
     */
    public interface ClickListener {

        void onClick(int sourceId, View view);
    }

    public ClickCallbacks(ClickListener listener, int sourceId) {
        this.sourceId = sourceId;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        listener.onClick(sourceId, view);
    }
}
