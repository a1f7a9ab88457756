/*
 * Shows the time an on-demand video visit joined the queue. isSectionDisplayed requires an
 * on-demand visit with a join time. bind wraps that time in text that is formatted only when it is
 * displayed.
 */
package epic.mychart.android.library.appointments.ViewModels;

import com.brivitra.patientengagement.core.mvvmObserver.PEChangeObservable;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.utilities.DateUtil;

import java.util.Date;

/**
 * The card of an on-demand video visit that tells when the patient joined the queue.
 */
public class VideoVisitQueueTimeViewModel implements SectionViewModel {
    public final PEChangeObservable<DisplayText> queueTimeText = new PEChangeObservable<>(null);

    public static boolean isSectionDisplayed(AppointmentDetailArgs args) {
        return args.appointment != null && args.appointment.isOnDemand() && args.appointment.getQueueJoinTime() != null;
    }

    @Override
    public void setListener(Object listener) {
    }

    @Override
    public void bind(AppointmentDetailArgs args) {
        // args.appointment must be non-null here. A missing join time clears the text.
        final Date joined = args.appointment.getQueueJoinTime();
        // Formatting runs in the lambda with the display's context, so the time format follows
        // that context. The join Date is captured at bind time.
        queueTimeText.setValue(joined == null ? null : new DisplayText.ComputedText(
                context -> context.getString(R.string.wp_queued_time_label, DateUtil.formatDate(context, joined, DateUtil.DateFormatType.TIME))));
    }
}
