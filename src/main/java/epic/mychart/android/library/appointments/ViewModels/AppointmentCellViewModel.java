/*
 * Turns one Appointment into the display state of a list cell. The constructor reads the
 * appointment once and fills text lines, visibility flags, optional buttons and a combined primary
 * description. The click handlers later clear the appointment's not-viewed flag and report to an
 * optional listener. Most text is held as DisplayText and resolved only when a getter receives a
 * Context, so strings are looked up at display time. Later flags read earlier ones through their
 * getters, so the constructor's order matters, and visibleState is shared with observers and
 * changed both at construction and after clicks.
 */
package epic.mychart.android.library.appointments.ViewModels;

import android.content.Context;

import com.brivitra.patientengagement.core.mvvmObserver.PEChangeObservable;
import com.brivitra.patientengagement.core.ui.UnreadIndicatorView;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.DisplayManagers.AppointmentDisplayHelper;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.sharedmodel.Department;
import epic.mychart.android.library.sharedmodel.Provider;
import epic.mychart.android.library.shared.ViewModels.DateViewModel;
import epic.mychart.android.library.shared.ViewModels.IconTextButtonViewModel;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.Session;

import java.util.Date;

public class AppointmentCellViewModel implements AppointmentItemViewModel {
    private DisplayText title;
    private DisplayText subtitle;
    private DisplayText visitTypeLabel;
    private DisplayText providerLine;
    private DisplayText departmentLine;
    private DateViewModel visitDate;
    private IconTextButtonViewModel avsButton;
    private IconTextButtonViewModel noteButton;
    private boolean showCustomAction;
    private boolean showPanel;
    private boolean showCopay;
    private boolean showAvsButton;
    private boolean showNotes;
    /**
     * May be null; every callback site checks for null before calling it.
     */
    private AppointmentCellListener listener;
    private Appointment appointment;
    /**
     * The constructor always assigns one of four ComputedText templates here, chosen by which of
     * provider and department names are present.
     */
    private DisplayText primaryDescription;

    public DisplayText getPrimaryDescription() {
        return primaryDescription;
    }

    /**
     * Starts false, is set from shouldShowIndicator in the constructor, and is set back to false
     * by the cancel and reschedule handlers.
     */
    private final PEChangeObservable<Boolean> visibleState = new PEChangeObservable<>(false);

    /**
     * onCancelled fires only when a click finds the appointment still not viewed. onVisitSelected
     * fires only for external appointments.
     */
    public interface AppointmentCellListener {
        void onVisitSelected(final Appointment appointment);

        void onCancelled();

        void onCheckedIn(final Appointment appointment);

        void onRescheduled(final Appointment appointment);
    }

    public PEChangeObservable<Boolean> getVisibleState() {
        return visibleState;
    }

    /**
     * The appointment must be non-null, because it is dereferenced on the first statement. Setters
     * called after construction do not recompute any derived flag or button.
     */
    public AppointmentCellViewModel(final Appointment appointment, final AppointmentCellListener listener) {
        this.appointment = appointment;
        this.listener = listener;

        setTitle(appointment.getDisplayType());
        setSubtitle(new DisplayText.LiteralText(appointment.getDepartmentOrProviderName()));

        // The label is a ComputedText, so the discharge date is formatted only when a Context asks
        // for it. If there is no discharge date, the label text resolves to null.
        if (appointment.getVisitCategory() == Appointment.VisitCategory.PastAdmission) {
            //Discharged tag
            setVisitTypeLabel(new DisplayText.ComputedText(context -> formatDischargeDate(appointment, context)));
        } else {
            // Every other visit category gets an explicitly cleared label.
            setVisitTypeLabel((DisplayText) null);
        }

        // When the provider or department is absent, its line stays null and the matching getter
        // returns null.
        final Provider provider = appointment.getProvider();
        if (provider != null) {
            setProviderLine(new DisplayText.LiteralText(provider.getName()));
        }

        final Department department = appointment.getDepartment();
        if (department != null) {
            setDepartmentLine(new DisplayText.LiteralText(department.getName()));
        }

        setShowCustomAction(appointment.isExternal());

        // With no date, visitDate stays null for callers of getVisitDate.
        Date visitDate = appointment.getDateTime();
        if (visitDate != null) {
            setVisitDate(new DateViewModel(visitDate, appointment.getTimeZone()));
        }

        setVisible(AppointmentDisplayHelper.shouldShowIndicator(appointment));

        // The panel shows for a visit of an outside organization or one with a summary.
        setShowPanel(appointment.isExternal() || AppointmentDisplayHelper.canReschedule(appointment));

        // Read once from Session; it gates both the AVS button and the notes button below.
        boolean hasPanelAppointments = Session.hasFeature2019(AuthenticateResponse.Available2019Features.PANEL_APPOINTMENTS);
        // Needs both the session feature and the panel flag. For example, with the feature off no
        // AVS button is built even when the panel shows.
        setShowAvsButton(hasPanelAppointments && shouldShowPanel());
        if (shouldShowAvsButton()) {
            // External appointments use the non_epic variant of the button text.
            int titleId = appointment.isExternal() ? R.string.wp_past_appointment_avs_button_text_non_epic : R.string.wp_past_appointment_avs_button_text;
            DisplayText text = new DisplayText.LocalizedString(titleId);
            UnreadIndicatorView.UnreadIndicatorStyle indicatorStyle = UnreadIndicatorView.UnreadIndicatorStyle.VISIT_AVS;
            setAvsButton(new IconTextButtonViewModel(text, indicatorStyle));
        }

        // The copay flag follows whether the visit has notes, and the notes button below
        // depends on it, so this order must be kept.
        setShowCopay(AppointmentDisplayHelper.canCancel(appointment));
        // Reads showCopay through its getter, so setShowCopay must run first.
        setShowNotes(hasPanelAppointments && shouldShowCopay());
        if (shouldShowNotes()) {
            DisplayText text = new DisplayText.LocalizedString(R.string.wp_past_appointment_notes_button_text);
            UnreadIndicatorView.UnreadIndicatorStyle indicatorStyle = UnreadIndicatorView.UnreadIndicatorStyle.VISIT_NOTE;
            setNoteButton(new IconTextButtonViewModel(text, indicatorStyle));
        }

        // Blank names count as absent here even though a line may already have been set. For
        // example, a provider named "  " gets a providerLine, but hasProviderName is false.
        boolean hasProviderName = provider != null && !StringUtils.isNullOrWhiteSpace(provider.getName());
        boolean hasDepartmentName = department != null && !StringUtils.isNullOrWhiteSpace(department.getName());

        // Formatted with formatDateDefault, which is given no time zone, unlike visitDate above,
        // which carries the appointment's zone.
        DisplayText visitDateForSummary = new DisplayText.ComputedText(context -> formatVisitDate(appointment, context));
        // Defers to getSummary at display time, so later calls to setTitle or setSubtitle change
        // the description.
        DisplayText summaryText = new DisplayText.ComputedText(this::getSummaryText);

        // Example: provider "Dr A" with a blank department picks formatSummary, which fills three
        // slots (summary, provider line, date). If both names are blank, the brief form is used
        // with two slots.
        if (hasProviderName && !hasDepartmentName) {
            primaryDescription = new DisplayText.ComputedText(context -> formatSummary(summaryText, visitDateForSummary, context));
        } else if (!hasProviderName && hasDepartmentName) {
            primaryDescription = new DisplayText.ComputedText(context -> formatDepartmentSummary(summaryText, visitDateForSummary, context));
        } else if (hasProviderName && hasDepartmentName) {
            primaryDescription = new DisplayText.ComputedText(context -> formatProviderAndDepartmentSummary(summaryText, visitDateForSummary, context));
        } else {
            primaryDescription = new DisplayText.ComputedText(context -> formatBriefSummary(summaryText, visitDateForSummary, context));
        }
    }

    /**
     * Returns null when there is no discharge date. Otherwise it formats the date in LONG style in
     * the appointment's time zone and inserts it into the discharged-date string.
     */
    private static String formatDischargeDate(final Appointment appointment, final Context context) {
        Date dischargeDate = appointment.getDischargeDate();
        if (dischargeDate == null) {
            return null;
        }

        String formattedDischargeDate = DateUtil.formatDate(context, dischargeDate, DateUtil.DateFormatType.LONG, appointment.getTimeZone());
        return context.getString(R.string.wp_appointment_discharged_date_string, formattedDischargeDate);
    }

    private static String formatVisitDate(final Appointment appointment, final Context context) {
        return DateUtil.formatDateDefault(context, appointment.getDateTime());
    }

    public boolean shouldShowNotes() {
        return this.showNotes;
    }

    /**
     * External appointments with a listener are the only case that reaches the callback.
     */
    public void onVisitSelected() {
        // Selection is ignored for visits of this organization or when no listener is set.
        if (!appointment.isExternal() || this.listener == null) {
            return;
        }

        this.listener.onVisitSelected(appointment);
    }

    /**
     * Does nothing unless the visit has notes; otherwise it clears the unread state and
     * hides the indicator before notifying the listener.
     */
    public void onCancelClicked() {
        if (!AppointmentDisplayHelper.canCancel(appointment)) {
            return;
        }

        // Checked before the flag is cleared, so only the first click on an unviewed appointment
        // produces onCancelled.
        if (appointment.isNotViewed() && this.listener != null) {
            this.listener.onCancelled();
        }

        // Clearing the flag and hiding the indicator before onCheckedIn means the listener sees
        // the updated state.
        appointment.setNotViewed(false);
        setVisible(false);

        if (this.listener != null) {
            this.listener.onCheckedIn(appointment);
        }
    }

    public void onRescheduleClicked() {
        // Passes for a visit of an outside organization or one with a summary.
        if (!appointment.isExternal() && !AppointmentDisplayHelper.canReschedule(appointment)) {
            return;
        }

        // Same ordering as onCancelClicked: onCancelled goes out only while the appointment is
        // still not viewed.
        if (appointment.isNotViewed() && this.listener != null) {
            this.listener.onCancelled();
        }

        appointment.setNotViewed(false);
        setVisible(false);

        if (this.listener != null) {
            // Always sent when a listener exists, whether or not onCancelled fired.
            this.listener.onRescheduled(appointment);
        }
    }

    /**
     * Only chosen when the provider name is non-blank, so the provider slot is filled with real
     * text.
     */
    private String formatSummary(final DisplayText summary, final DisplayText visitDate, final Context context) {
        return context.getString(R.string.wp_appointments_acc_appointment_cell_summary,
                summary.getText(context),
                getProviderLine(context),
                visitDate.getText(context));
    }

    private String formatDepartmentSummary(final DisplayText summary, final DisplayText visitDate, final Context context) {
        return context.getString(R.string.wp_appointments_acc_appointment_cell_summary_department,
                summary.getText(context),
                getDepartmentLine(context),
                visitDate.getText(context));
    }

    private String formatProviderAndDepartmentSummary(final DisplayText summary, final DisplayText visitDate, final Context context) {
        return context.getString(R.string.wp_appointments_acc_appointment_cell_summary_provider_and_department,
                summary.getText(context),
                getProviderLine(context),
                getDepartmentLine(context),
                visitDate.getText(context));
    }

    /**
     * Static because it uses only its arguments and none of the cell's lines.
     */
    private static String formatBriefSummary(final DisplayText summary, final DisplayText visitDate, final Context context) {
        return context.getString(R.string.wp_appointments_acc_appointment_cell_summary_brief,
                summary.getText(context),
                visitDate.getText(context));
    }

    /**
     * Adapter reached through the method reference in the constructor; it simply delegates to
     * getSummary.
     */
    private String getSummaryText(final Context context) {
        return getSummary(context);
    }

    /**
     * Returns the summary of the appointment.
     * If any of the values are null, the string 'null' will appear.
     */
    public String getSummary(final Context context) {
        // Example: title "Office Visit" and subtitle "Clinic" give "Office Visit Clinic". A blank
        // subtitle gives the title alone, which is null when no title is set. The subtitle is
        // resolved twice per call.
        return !StringUtils.isNullOrWhiteSpace(getSubtitle(context)) ? getTitle(context) + " " + getSubtitle(context) : getTitle(context);
    }

    /**
     * Each text getter returns null when its field is unset, and otherwise resolves the
     * DisplayText with the given Context.
     */
    public String getTitle(final Context context) {
        if (this.title == null) {
            return null;
        }

        return this.title.getText(context);
    }

    public void setTitle(final DisplayText title) {
        this.title = title;
    }

    public String getSubtitle(final Context context) {
        if (this.subtitle == null) {
            return null;
        }

        return this.subtitle.getText(context);
    }

    public void setSubtitle(final DisplayText subtitle) {
        this.subtitle = subtitle;
    }

    public boolean shouldShowAvsButton() {
        return this.showAvsButton;
    }

    public IconTextButtonViewModel getAvsButton() {
        return this.avsButton;
    }

    public boolean shouldShowCustomAction() {
        return this.showCustomAction;
    }

    public String getVisitTypeLabel(final Context context) {
        if (this.visitTypeLabel == null) {
            return null;
        }

        return this.visitTypeLabel.getText(context);
    }

    /**
     * Pushes the value into the observable, so anything observing visibleState is updated.
     */
    public void setVisible(final boolean visible) {
        this.visibleState.setValue(visible);
    }

    public boolean shouldShowPanel() {
        return this.showPanel;
    }

    public String getProviderLine(final Context context) {
        if (this.providerLine == null) {
            return null;
        }

        return this.providerLine.getText(context);
    }

    public String getDepartmentLine(final Context context) {
        if (this.departmentLine == null) {
            return null;
        }

        return this.departmentLine.getText(context);
    }

    public boolean shouldShowCopay() {
        return this.showCopay;
    }

    public IconTextButtonViewModel getNoteButton() {
        return this.noteButton;
    }

    public DateViewModel getVisitDate() {
        return this.visitDate;
    }

    public void setVisitTypeLabel(final DisplayText label) {
        this.visitTypeLabel = label;
    }

    public void setProviderLine(final DisplayText providerLine) {
        this.providerLine = providerLine;
    }

    public void setDepartmentLine(final DisplayText departmentLine) {
        this.departmentLine = departmentLine;
    }

    public void setVisitDate(final DateViewModel visitDate) {
        this.visitDate = visitDate;
    }

    public void setShowAvsButton(final boolean showAvsButton) {
        this.showAvsButton = showAvsButton;
    }

    public void setAvsButton(IconTextButtonViewModel button) {
        this.avsButton = button;
    }

    public void setShowCustomAction(final boolean showCustomAction) {
        this.showCustomAction = showCustomAction;
    }

    public void setShowPanel(final boolean showPanel) {
        this.showPanel = showPanel;
    }

    public void setShowNotes(final boolean showNotes) {
        this.showNotes = showNotes;
    }

    public void setNoteButton(IconTextButtonViewModel button) {
        this.noteButton = button;
    }

    public void setShowCopay(final boolean showCopay) {
        this.showCopay = showCopay;
    }
}
