/*
 * A RelativeLayout wrapping one CoreButton, forwarding its enabled state and click listener to
 * that button. The first non-null listener passed to setOnClickListener is kept as
 * containerClickListener. The button style binding then moves that listener: onto the inner button
 * when AVAILABLE, and onto the container itself when UNAVAILABLE, with the inner button disabled.
 * A listener therefore has to be set before the style changes for either case to have one to move.
 */
package epic.mychart.android.library.appointments.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Keep;

import com.brivitra.patientengagement.core.mvvmObserver.IPEChangeEventListener;
import com.brivitra.patientengagement.core.mvvmObserver.PEBindingManager;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.ViewModels.StartVideoButtonViewModel;
import epic.mychart.android.library.customobjects.DisplayText;

/**
 * A relative layout that contains a clickable button for starting video visits
 */
public class StartVideoButton extends RelativeLayout {
    private CoreButton startVideoButton;
    /**
     * Holds the first non-null listener passed to setOnClickListener; later calls reach the inner
     * button but do not replace it.
     */
    private OnClickListener containerClickListener;

    @Keep
    public StartVideoButton(Context context) {
        super(context);
        initViews();
    }

    public StartVideoButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public StartVideoButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    static CoreButton getStartVideoButton(StartVideoButton button) {
        return button.startVideoButton;
    }

    static OnClickListener getContainerClickListener(StartVideoButton button) {
        return button.containerClickListener;
    }

    static void applyContainerClickListener(StartVideoButton button, OnClickListener listener) {
        button.setContainerOnClickListener(listener);
    }

    /**
     * Only the inner button's state changes; super is not called, so the container's own enabled
     * state is untouched.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (startVideoButton != null) {
            startVideoButton.setEnabled(enabled);
        }
    }

    /**
     * Every call sets the inner button's listener, but only the first non-null one is stored for
     * the style binding to move.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        if (containerClickListener == null) {
            containerClickListener = listener;
        }

        if (startVideoButton != null) {
            startVideoButton.setOnClickListener(listener);
        }
    }

    /**
     * The argument is dereferenced at once, so it must not be null.
     */
    public void setViewModel(StartVideoButtonViewModel svButtonViewModel) {
        PEBindingManager.removeBindingsFromObserver(this);

        svButtonViewModel.getButtonText().bindAndFire(this, new IPEChangeEventListener<StartVideoButton, DisplayText>() {
            @Override
            public void onChange(StartVideoButton sUpdate, DisplayText oldVal, DisplayText newVal) {
                // The text is null when there is no value or no context.
                String text = (newVal == null || sUpdate.getContext() == null) ? null : newVal.getText(sUpdate.getContext());
                getStartVideoButton(sUpdate).setText(text);
            }
        });

        svButtonViewModel.getButtonStyle().bindAndFire(this, new IPEChangeEventListener<StartVideoButton, StartVideoButtonViewModel.ButtonStyle>() {
            @Override
            public void onChange(StartVideoButton sUpdate, StartVideoButtonViewModel.ButtonStyle oldVal, StartVideoButtonViewModel.ButtonStyle newVal) {
                // A null style leaves the button's state and listeners as they were.
                if (newVal == null){
                    return;
                }

                switch (newVal) {
                    case AVAILABLE:
                        // AVAILABLE enables the inner button, gives it the stored listener and
                        // clears the container's own listener.
                        getStartVideoButton(sUpdate).setDisabled(false);
                        getStartVideoButton(sUpdate).setOnClickListener(getContainerClickListener(StartVideoButton.this));
                        applyContainerClickListener(sUpdate, null);
                        break;
                    case UNAVAILABLE:
                        // UNAVAILABLE disables the inner button, removes its listener and attaches
                        // the stored listener to the container instead.
                        getStartVideoButton(sUpdate).setDisabled(true);
                        getStartVideoButton(sUpdate).setOnClickListener(null);
                        applyContainerClickListener(sUpdate, getContainerClickListener(StartVideoButton.this));
                        break;
                }
            }
        });
    }

    /**
     * Calls the RelativeLayout implementation directly, skipping this class's override, which
     * would forward the listener to the inner button.
     */
    private void setContainerOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
    }

    private void initViews() {
        // Inflates into this layout so findViewById on this finds the button.
        inflate(getContext(), R.layout.wp_start_video_button, this);
        startVideoButton = (CoreButton)findViewById(R.id.wp_start_video);
    }
}
