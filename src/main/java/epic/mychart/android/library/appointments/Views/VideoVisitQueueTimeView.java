/*
 * Shows the time the patient joined an on-demand video visit's queue, kept current by a binding to
 * the view model. The constructor inflates the layout and finds the label. setViewModel then drops
 * any bindings that have this view as observer and binds the label to the model's queue time text.
 * The binding fires at once, so the current value shows without waiting for a change. Models of
 * other types are ignored and leave any earlier binding in place.
 */
package epic.mychart.android.library.appointments.Views;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.brivitra.patientengagement.core.mvvmObserver.PEBindingManager;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.ViewModels.SectionViewModel;
import epic.mychart.android.library.appointments.ViewModels.VideoVisitQueueTimeViewModel;

/**
 * The card that tells when the patient joined the queue of an on-demand video visit.
 */
public class VideoVisitQueueTimeView extends FrameLayout implements AppointmentDetailView {
    /**
     * Written only by the binding callback set up in setViewModel.
     */
    private final TextView queueTimeLabel;

    @Keep
    public VideoVisitQueueTimeView(Context context) {
        super(context);
        // The layout has to be inflated into this frame before findViewById below can find the
        // label.
        inflate(context, R.layout.wp_video_visit_queue_time_view, this);
        queueTimeLabel = findViewById(R.id.wp_video_visit_queue_time_label);
    }

    @Override
    public void setViewModel(SectionViewModel viewModel) {
        if (!(viewModel instanceof VideoVisitQueueTimeViewModel)) {
            return;
        }
        // Clearing old bindings first keeps a reused view from also being updated by a model it no
        // longer shows. The callback uses the sender it is handed rather than this, and a null
        // text clears the label.
        PEBindingManager.removeBindingsFromObserver(this);
        ((VideoVisitQueueTimeViewModel) viewModel).queueTimeText.bindAndFire(this,
                (VideoVisitQueueTimeView sender, epic.mychart.android.library.customobjects.DisplayText oldValue, epic.mychart.android.library.customobjects.DisplayText newValue) ->
                        sender.queueTimeLabel.setText(newValue == null ? null : newValue.getText(sender.getContext())));
    }
}
