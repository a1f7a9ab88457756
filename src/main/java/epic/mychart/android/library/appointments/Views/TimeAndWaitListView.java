/*
 * Hosts three stacked parts of an appointment's actions: the time row, the wait-list details and
 * the video-visit participants. initViews inflates the container layout straight into this frame,
 * looks up the three child views and paints the frame with the organization's branded background
 * color when a theme exists. setViewModel takes an AppointmentActionsViewModel and binds three of
 * its states; each change shows or hides one child and hands it the new state.
 */
package epic.mychart.android.library.appointments.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.mvvmObserver.IPEChangeEventListener;
import com.brivitra.patientengagement.core.mvvmObserver.PEBindingManager;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.ViewModels.AppointmentActionsViewModel;
import epic.mychart.android.library.appointments.ViewModels.AppointmentCancelRescheduleViewModel;
import epic.mychart.android.library.appointments.ViewModels.SectionViewModel;
import epic.mychart.android.library.appointments.ViewModels.VideoVisitParticipantsViewModel;
import epic.mychart.android.library.appointments.ViewModels.WaitListDetailViewModel;

public class TimeAndWaitListView extends FrameLayout implements AppointmentDetailView {

    private TimeView timeView;
    private WaitListDetailView waitListDetailView;
    private VideoVisitParticipantsDetailView videoVisitParticipantsDetailView;

    @Keep
    public TimeAndWaitListView(Context context) {
        super(context);
        initViews();
    }

    @Override
    public void setViewModel(@NonNull SectionViewModel sectionViewModel) {
        // Other section models are skipped without touching existing bindings or child visibility.
        if (!(sectionViewModel instanceof AppointmentActionsViewModel)) {
            return;
        }
        final AppointmentActionsViewModel viewModel = (AppointmentActionsViewModel) sectionViewModel;

        // Clearing this view's bindings before binding again keeps an earlier model's state
        // changes from toggling the children.
        PEBindingManager.removeBindingsFromObserver(this);

        viewModel.cancelRescheduleState.bindAndFire(this, new IPEChangeEventListener<TimeAndWaitListView, AppointmentCancelRescheduleViewModel>() {
            @Override
            public void onChange(@NonNull TimeAndWaitListView self, @Nullable AppointmentCancelRescheduleViewModel oldState, @Nullable AppointmentCancelRescheduleViewModel newState) {
                // A null cancel-and-reschedule state hides the time row; a non-null one is passed
                // whole to TimeView.setViewModel, which redraws every label and button from it.
                if (newState == null) {
                    self.timeView.setVisibility(GONE);
                } else {
                    self.timeView.setVisibility(VISIBLE);
                    self.timeView.setViewModel(newState);
                }
            }
        });
        viewModel.visitState.bindAndFire(this, new IPEChangeEventListener<TimeAndWaitListView, WaitListDetailViewModel>() {
            @Override
            public void onChange(@NonNull TimeAndWaitListView self, @Nullable WaitListDetailViewModel oldState, @Nullable WaitListDetailViewModel newState) {
                // Same pattern as the time row: null hides the wait-list section, otherwise it is
                // shown and rebound to the new state.
                if (newState == null) {
                    self.waitListDetailView.setVisibility(GONE);
                } else {
                    self.waitListDetailView.setVisibility(VISIBLE);
                    self.waitListDetailView.setViewModel(newState);
                }
            }
        });
        viewModel.additionalActionState.bindAndFire(this, new IPEChangeEventListener<TimeAndWaitListView, VideoVisitParticipantsViewModel>() {
            @Override
            public void onChange(@NonNull TimeAndWaitListView self, @Nullable VideoVisitParticipantsViewModel oldState, @Nullable VideoVisitParticipantsViewModel newState) {
                // Unlike the other two, a present participants state can still be hidden: the
                // section shows only when shouldShow returns true, so a non-null state returning
                // false hides it.
                if (newState != null && newState.shouldShow()) {
                    self.videoVisitParticipantsDetailView.setVisibility(VISIBLE);
                    self.videoVisitParticipantsDetailView.setViewModel(newState);
                } else {
                    self.videoVisitParticipantsDetailView.setVisibility(GONE);
                }
            }
        });
    }

    private void initViews() {
        // Passing this as the parent attaches the layout's views directly under the frame, so the
        // findViewById calls below find them.
        View.inflate(getContext(), R.layout.wp_time_and_wait_list_action_container, this);
        timeView = findViewById(R.id.wp_time_view);
        waitListDetailView = findViewById(R.id.wp_wait_list_detail_view);
        videoVisitParticipantsDetailView = findViewById(R.id.wp_vv_participants_detail_view);

        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null) {
            // Uses the branded background color, where the telehealth banner uses the tint color.
            setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        }
    }

    public TimeAndWaitListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TimeAndWaitListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
