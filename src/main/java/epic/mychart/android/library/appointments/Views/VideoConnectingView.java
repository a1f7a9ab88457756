package epic.mychart.android.library.appointments.Views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Keep;

/**
 * Covers the visit details with a dimmed layer and a spinner while a video visit is connecting.
 * It takes the touches under it, so nothing behind it can be tapped meanwhile.
 */
public class VideoConnectingView extends FrameLayout {

    @Keep
    public VideoConnectingView(Context context) {
        super(context);
        initViews();
    }

    public VideoConnectingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public VideoConnectingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        setBackgroundColor(Color.argb(0x99, 0, 0, 0));
        setClickable(true);
        ProgressBar spinner = new ProgressBar(getContext());
        spinner.setIndeterminate(true);
        addView(spinner, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
