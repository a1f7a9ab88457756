package epic.mychart.android.library.api.alerts;

/**
 * An invitation to schedule an appointment.
 */
public interface IWPSchedulingTicketAlert extends IWPAlert {
}
