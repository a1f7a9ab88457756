/*
 * Shows a single line of cancellation text taken from the model's text observable. The label is
 * the whole inflated layout, added as this frame's only child at full width, and setViewModel
 * drops earlier bindings before binding the text to it.
 */
package epic.mychart.android.library.appointments.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.brivitra.patientengagement.core.mvvmObserver.IPEChangeEventListener;
import com.brivitra.patientengagement.core.mvvmObserver.PEBindingManager;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.ViewModels.CancelledIndicatorViewModel;
import epic.mychart.android.library.appointments.ViewModels.SectionViewModel;
import epic.mychart.android.library.customobjects.DisplayText;

/**
 * Class for a view that displays information about an appointment being cancelled.
 */
public class CancelledIndicatorView extends FrameLayout implements AppointmentDetailView
{

    public CancelledIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public CancelledIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @Keep
    public CancelledIndicatorView(Context context) {
        super(context);
        initViews();
    }

    private TextView label;

    @Override
    public void setViewModel(SectionViewModel viewModel) {
        // Models of other types leave the label and its bindings unchanged.
        if (!(viewModel instanceof CancelledIndicatorViewModel)) { return; }
        final CancelledIndicatorViewModel tempViewModel = (CancelledIndicatorViewModel)viewModel;

        PEBindingManager.removeBindingsFromObserver(this);

        tempViewModel.textObservable.bindAndFire(this, new IPEChangeEventListener<CancelledIndicatorView, DisplayText>() {
            @Override
            public void onChange(CancelledIndicatorView sender, DisplayText oldValue, DisplayText newValue) {
                // Null text clears the label through setText(null) rather than keeping the old
                // message.
                label.setText(newValue == null ? null : newValue.getText(getContext()));
            }
        });
    }

    private void initViews() {
        // Inflating with no parent returns the layout's root, which must be a TextView or the cast
        // throws ClassCastException. It is then added with explicit full-width, wrap-height
        // params.
        this.label = (TextView)View.inflate(getContext(), R.layout.wp_cancelled_indicator_view, null);
        this.addView(label, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
