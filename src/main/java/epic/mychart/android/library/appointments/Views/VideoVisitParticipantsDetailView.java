/*
 * A video visit's participants row that turns a tap on its action into an invite through its view
 * model. Any model passed to setViewModel goes to the superclass, but only a
 * VideoVisitParticipantsViewModel is kept for the invite. A tap before such a model arrives gets
 * only the superclass's click handling. A later model of another type leaves the earlier
 * participants model in place.
 */
package epic.mychart.android.library.appointments.Views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Keep;

import epic.mychart.android.library.appointments.ViewModels.FutureDetailItemViewModel;
import epic.mychart.android.library.appointments.ViewModels.VideoVisitParticipantsViewModel;

/**
 * The row of a video visit's guests; its button invites more.
 */
public class VideoVisitParticipantsDetailView extends FutureDetailItemView {
    /**
     * Null until setViewModel receives a VideoVisitParticipantsViewModel; the only thing that sets
     * it.
     */
    private VideoVisitParticipantsViewModel participantsViewModel;

    /**
     * The Keep annotation stops code shrinking from removing this one-argument constructor even
     * where no call to it is visible.
     */
    @Keep
    public VideoVisitParticipantsDetailView(Context context) {
        super(context);
    }

    public VideoVisitParticipantsDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setViewModel(FutureDetailItemViewModel viewModel) {
        // The superclass gets every model, whatever its type; the check below only picks out the
        // one that can invite.
        super.setViewModel(viewModel);
        if (viewModel instanceof VideoVisitParticipantsViewModel) {
            participantsViewModel = (VideoVisitParticipantsViewModel) viewModel;
        }
    }

    @Override
    protected void onActionClick() {
        // The superclass's click handling runs first on every tap, and the invite follows only
        // when a participants model is held.
        super.onActionClick();
        if (participantsViewModel != null) {
            participantsViewModel.inviteParticipants();
        }
    }
}
