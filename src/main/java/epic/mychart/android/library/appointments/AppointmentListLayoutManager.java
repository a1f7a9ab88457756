/*
 * Lays out appointment lists linearly, vertical by default, and reports no predictive item
 * animation support, so RecyclerView skips predictive animations.
 */
package epic.mychart.android.library.appointments;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A LinearLayoutManager that does not support predictive animations.
 */
public class AppointmentListLayoutManager extends LinearLayoutManager {

    public AppointmentListLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    /**
     * Matches the constructor signature RecyclerView uses when a layout manager is named in XML
     * attributes.
     */
    public AppointmentListLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
