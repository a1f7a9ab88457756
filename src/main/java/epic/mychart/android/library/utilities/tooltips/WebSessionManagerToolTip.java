/*
 * Supplies the web session manager tool tip, whose draggable view removes its pending handler
 * callback when its lifecycle owner is destroyed.
 */
package epic.mychart.android.library.utilities.tooltips;

import android.content.Context;
import android.os.Handler;

public class WebSessionManagerToolTip implements ToolTipManager.ToolTip {
    public static class WebSessionManagerToolTipView extends ToolTipManager.ToolTipView {

        private Handler handler;
        private Runnable callbackRunnable;

        public WebSessionManagerToolTipView(Context context) {
            super(context);
        }

        @Override
        public void onDestory() {
            super.onDestory();

            // The null check lets destruction go ahead when no handler has been set.
            if (handler != null) {
                handler.removeCallbacks(callbackRunnable);
            }
        }
    }
}
