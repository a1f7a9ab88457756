/*
 * Binds one row of a to-do list to its views, for appointments, health maintenance items, tasks,
 * simple items, date headers, group footers, medication buckets and medication groups. The
 * constructor looks up only the views that the given cell type uses, so the other view fields stay
 * null and several helpers check for null before touching them. bind() resets colors, visibilities
 * and the cell click listener left over from a previous item, then dispatches on the item's
 * runtime class to a type-specific binder. The binders share helpers that fill the numbered text
 * lines, tint a watermark, show a completion status and style up to two action buttons. Clicks on
 * those buttons or on the whole cell reach onClick, which reports the holder's adapter position to
 * the listener given at construction.
 */
package com.brivitra.patientengagement.todo.tasks;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.MutableInt;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.models.Appointment2;
import com.brivitra.patientengagement.todo.models.FlowsheetEntry;
import com.brivitra.patientengagement.todo.models.HealthMaintenanceItem;
import com.brivitra.patientengagement.todo.models.MedicationInfo;
import com.brivitra.patientengagement.todo.models.MedsCoachBucket;
import com.brivitra.patientengagement.todo.models.MedsGroup;
import com.brivitra.patientengagement.todo.models.NotificationOptions;
import com.brivitra.patientengagement.todo.models.SimpleTodoItem;
import com.brivitra.patientengagement.todo.models.TaskBucket;
import com.brivitra.patientengagement.todo.models.TodoItem;
import com.brivitra.patientengagement.todo.models.TodoTask2;
import com.brivitra.patientengagement.todo.utilities.ThemeColors;
import com.brivitra.patientengagement.todo.utilities.TodoUtils;

import java.util.List;

/**
 * Holds one recycled row and listens for clicks on its cell and action buttons; which views are
 * available depends on the cell type chosen at construction.
 */
public class TodoViewHolder extends TaskViewHolder<Object> implements View.OnClickListener {

    /**
     * May be null, in which case onClick ignores every click.
     */
    private TodoActionListener actionListener;
    /**
     * Passed to the display-text, location and permission helpers so they can format and check
     * against the current patient.
     */
    private PatientContext patientContext;

    private TextView primaryText;
    private TextView secondaryText;
    private TextView tertiaryText;
    private TextView fourthText;
    private TextView fifthText;
    private TextView progressText;
    private TextView unitText;
    private ImageView watermarkImage;
    private Button firstActionButton;
    private Button secondActionButton;
    private TextView firstActionLabel;
    private TextView secondActionLabel;
    private View cellView;
    private TextView headerText;
    private TextView footerText;
    private TextView futureTaskText;
    private TextView statusText;
    private ProgressBar statusImageSpinner;
    private ImageView statusImage;
    private ImageView appointmentBackground;
    /**
     * Id of the root item view, captured once so onClick can tell a whole-cell click apart from a
     * button click.
     */
    private final int viewId;
    private View statusViewContainer;
    private ImageView secondTextImage;
    private ImageView thirdTextImage;


    /**
     * Looks up views per cell type. Fields for views a cell type does not use stay null, so
     * binders and helpers that reach them must either null-check or only run for items that use
     * this layout.
     */
    public TodoViewHolder(View itemView, ToDoTasksAdapter.CellType cellType, TodoActionListener actionListener, PatientContext patientContext) {
        super(itemView);
        viewId = itemView.getId();
        cellView = itemView;
        // Only CELL_ACTION_TWO binds the first action button; CELL_ACTION_ONE and
        // CELL_STATUS_COMPLETED bind only the second.
        switch (cellType) {
            case CELL_ACTION_NONE:
                findCellViews(itemView);
                appointmentBackground = itemView.findViewById(R.id.wp_task_appointment_background);
                break;
            case CELL_ACTION_ONE:
                appointmentBackground = itemView.findViewById(R.id.wp_task_appointment_background);
                findCellViews(itemView);
                bindActionButtons(itemView, false, true);
                break;
            case CELL_ACTION_TWO:
                findCellViews(itemView);
                bindActionButtons(itemView, true, true);
                break;
            case CELL_STATUS_COMPLETED:
                appointmentBackground = itemView.findViewById(R.id.wp_task_appointment_background);
                statusImage = itemView.findViewById(R.id.statusImage);
                statusImageSpinner = itemView.findViewById(R.id.statusImageSpinner);
                statusText = itemView.findViewById(R.id.statusText);
                statusViewContainer = itemView.findViewById(R.id.statusViewContainer);
                findCellViews(itemView);
                bindActionButtons(itemView, false, true);
                break;
            // No break here: this case falls through into CELL_ACTION_PROGRESS, so it gets the
            // status views plus the regular and progress text views.
            case CELL_ACTION_PROGRESS_COMPLETED:
                statusImage = itemView.findViewById(R.id.statusImage);
                statusImageSpinner = itemView.findViewById(R.id.statusImageSpinner);
                statusText = itemView.findViewById(R.id.statusText);
                statusViewContainer = itemView.findViewById(R.id.statusViewContainer);
            case CELL_ACTION_PROGRESS:
                findCellViews(itemView);
                findProgressViews(itemView);
                break;
            // Future cells reuse statusViewContainer for their own container and look up no main
            // text views, so they only support bindHealthTask.
            case CELL_FUTURE:
                statusViewContainer = itemView.findViewById(R.id.futureTasksContainer);
                futureTaskText = itemView.findViewById(R.id.futureTaskText);
                break;
            case CELL_HEADER:
                headerText = itemView.findViewById(R.id.wp_header_text);
                break;
            case CELL_FOOTER:
                footerText = itemView.findViewById(R.id.wp_footer_text);
                break;
            // Falls into default. The status image and status text are not looked up here;
            // bindMedicationTask and bindMedsGroup find them later when they need them.
            case CELL_MEDS_BUCKET:
                statusViewContainer = itemView.findViewById(R.id.statusViewContainer);
                findCellViews(itemView);
            default:
                break;
        }
        // Stored after the switch, because the switch only looks up views and does not depend on
        // either value.
        this.actionListener = actionListener;
        this.patientContext = patientContext;
    }

    /**
     * Builds the spoken threshold text. An empty progress or target is read as the "nil" string
     * instead of being skipped. A null argument is read as empty.
     */
    private String buildThresholdDescription(String progress, String target) {
        String nilValue = itemView.getContext().getString(R.string.wp_todo_task_flowsheet_nil_threshold_accessibility);
        return String.format(itemView.getContext().getString(R.string.wp_todo_task_flowsheet_threshold_accessibility),
                (progress == null || progress.isEmpty())? nilValue: progress, (target == null || target.isEmpty())? nilValue: target);
    }

    /**
     * Builds the styled "progress / target" text for flowsheet cells. Null values become empty
     * strings first so that length() and concatenation work.
     */
    private Spannable buildFractionSpannable(String progressValue, String target) {
        if (progressValue == null) {
            progressValue = "";
        }
        if (target == null) {
            target = "";
        }
        // The progress value gets a trailing space and the target a leading space before
        // StringUtils.getFractionString combines them; what the separator is comes from that
        // helper.
        Spannable spannable = new SpannableString(StringUtils.getFractionString(progressValue + " ", " " + target));

        TextAppearanceSpan boldSpan = new TextAppearanceSpan(itemView.getContext(), R.style.WP_Text_Title3);
        TextAppearanceSpan smallSpan = new TextAppearanceSpan(itemView.getContext(), R.style.WP_Text_Subhead);
        // The Title3 appearance covers the whole string, and the Subhead span below overlaps it
        // from the end of the raw progress value onward. For progress "7", only index 0 carries
        // Title3 alone, and both spans cover index 1 to the end.
        spannable.setSpan(boldSpan, 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(smallSpan, progressValue.length(), spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * Many views are null for some cell types, so hiding goes through this null-checked helper.
     */
    private void hideView(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Routes the view's clicks to onClick; it does nothing when the view was not looked up for
     * this cell type.
     */
    private void attachClickListener(View view) {
        if (view != null) {
            view.setOnClickListener(this);
        }
    }

    private void bindStatusIcon(TodoTask2 task) {
        if (task.isResolved()){
            int statusIcon = TodoTask2.getTaskIconResource(task.getContentType(), task.getStatus(), task.getSubtypeKind());
            int iconColor = TodoTask2.getDefaultColorResource(task.getContentType(), task.getStatus(), task.getSubtypeKind());
            String defaultStatusText = TodoTask2.getDefaultStatusText(itemView.getContext(), task.getContentType(), task.getStatus());
            int textColorRes = TodoTask2.getCompletedTaskTextColor(task.getStatus());
            int backgroundColor = TodoTask2.getCompletedTaskColor(task.getStatus());
            // task.isVisible() decides between the spinner and the icon inside bindStatus.
            bindStatus(statusIcon, iconColor, defaultStatusText, textColorRes, backgroundColor, task.isVisible());
        } else {
            hideView(statusImage);
            hideView(statusImageSpinner);
            hideView(statusText);
        }
    }

    /**
     * Shared status renderer. Zero means "none" for each resource id: no background change, no
     * icon, no tint or no text color. isVisible true shows the spinner and hides the icon; false
     * does the reverse.
     */
    private void bindStatus(int statusIcon, int iconColor, String message, int textColorRes, int backgroundColorRes, boolean isVisible) {
        if (statusViewContainer != null) {
            statusViewContainer.setVisibility(View.VISIBLE);
        }

        // Sets the whole row's background, which replaces the plain background that
        // setBackgroundHighlight set earlier in the same bind.
        if (backgroundColorRes != 0) {
            itemView.setBackgroundColor(itemView.getContext().getResources().getColor(backgroundColorRes));
        }

        // With a tint, the drawable is loaded and recolored before it is set; without one, the
        // resource is set as is.
        if (statusImage != null && statusIcon != 0) {
            if (iconColor != 0) {
                Drawable icon = itemView.getContext().getDrawable(statusIcon);
                UiUtil.colorifyDrawable(icon, itemView.getContext().getResources().getColor(iconColor));
                statusImage.setImageDrawable(icon);
            }
            else {
                statusImage.setImageResource(statusIcon);
            }
            // Only the done and not-done icons get a spoken description here; any other icon
            // leaves the content description as it was.
            if (statusIcon == R.drawable.wp_icon_completed_task) {
                statusImage.setContentDescription(itemView.getContext().getString(R.string.wp_todo_task_done));
            } else if (statusIcon == R.drawable.wp_icon_not_done) {
                statusImage.setContentDescription(itemView.getContext().getString(R.string.wp_todo_task_not_done));
            }
            statusImage.setVisibility(isVisible? View.GONE : View.VISIBLE);
        }

        if (statusImageSpinner != null) {
            statusImageSpinner.setVisibility(isVisible? View.VISIBLE : View.GONE);
        }

        // A null or whitespace-only message hides the status text instead of showing an empty
        // line.
        if (statusText != null && !StringUtils.isNullOrWhiteSpace(message)) {
            statusText.setText(message);
            if (textColorRes != 0) {
                statusText.setTextColor(itemView.getContext().getResources().getColor(textColorRes));
            }
            statusText.setVisibility(View.VISIBLE);
        } else {
            hideView(statusText);
        }
    }

    /**
     * Progress views exist only in the progress cell types; in others both fields stay null and
     * bindProgressText returns early.
     */
    private void findProgressViews(View itemView) {
        progressText = itemView.findViewById(R.id.progressText);
        unitText = itemView.findViewById(R.id.unitText);
    }

    /**
     * Looks up the shared text lines and the two time-of-day icons; any of these may be missing
     * from a given layout and then stay null.
     */
    private void findCellViews(View itemView) {
        primaryText = itemView.findViewById(R.id.mainText);
        secondaryText = itemView.findViewById(R.id.secondText);
        tertiaryText = itemView.findViewById(R.id.thirdText);
        fourthText = itemView.findViewById(R.id.fourthText);
        fifthText = itemView.findViewById(R.id.fifthText);
        secondTextImage = itemView.findViewById(R.id.secondTextImage);
        thirdTextImage = itemView.findViewById(R.id.thirdTextImage);
        watermarkImage = itemView.findViewById(R.id.watermarkImageView);
    }

    /**
     * A zero watermark clears the image, and the tint is only resolved when a watermark is drawn.
     * That is why bindAppointment can pass (0, 0) without a valid tint id.
     */
    private void applyWatermark(int tintRes, int watermarkRes) {
        if (watermarkImage != null) {
            if (watermarkRes == 0) {
                watermarkImage.setImageDrawable(null);
            } else {
                int tintColor = itemView.getContext().getResources().getColor(tintRes);
                Drawable watermark = itemView.getContext().getDrawable(watermarkRes);
                watermark = TodoUtils.TintUtils.tintDrawable(watermark, tintColor);
                watermarkImage.setImageDrawable(watermark);
            }
        }
    }

    /**
     * Looks up only the buttons the cell type asks for and sends their clicks to onClick, which
     * tells them apart by view id; labels are looked up together with their buttons.
     */
    private void bindActionButtons(View itemView, boolean showFirst, boolean showSecond) {
        if (showFirst) {
            firstActionButton = itemView.findViewById(R.id.firstActionButton);
            attachClickListener(firstActionButton);
            firstActionLabel = itemView.findViewById(R.id.firstActionLabel);
        }
        if (showSecond) {
            secondActionButton = itemView.findViewById(R.id.secondActionButton);
            attachClickListener(secondActionButton);
            secondActionLabel = itemView.findViewById(R.id.secondActionLabel);
        }
    }

    /**
     * Fills the "progress / target" text and its spoken form from the first flowsheet sub item,
     * plus its unit.
     */
    private void bindProgressText(TodoTask2 task) {
        // Returns when this cell type has no progress views, which leaves them untouched.
        if (progressText == null || unitText == null) {
            return;
        }

        List<FlowsheetEntry> entries = task.getTaskDefinition().getSubItems();
        // With no sub items there is no target or unit, so nothing is written.
        if (entries == null || entries.isEmpty()) {
            return;
        }

        // Only the first entry's target and unit are shown.
        FlowsheetEntry entry = entries.get(0);
        progressText.setText(buildFractionSpannable(task.getProgressValue(), entry.getTarget()), TextView.BufferType.SPANNABLE);
        progressText.setContentDescription(buildThresholdDescription(task.getProgressValue(), entry.getTarget()));
        unitText.setText(entry.getUnit());
    }

    /**
     * Colors the icon with the given color, or with the organization's branded tint when the color
     * is 0 and a theme exists, sets it as the button background, sets the title and makes the
     * button visible. A null button is skipped.
     */
    private void styleActionButton(Button button, int iconResource, String title, int colorResource) {
        if (button != null) {
            IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
            int tintColor;
            if (colorResource == 0 && theme != null) {
                tintColor = theme.getBrandedColor(itemView.getContext(), IPETheme.BrandedColor.TINT_COLOR);
            } else {
                tintColor = itemView.getContext().getResources().getColor(colorResource);
            }

            if (iconResource != 0) {
                Drawable icon = itemView.getContext().getDrawable(iconResource);
                icon = TodoUtils.TintUtils.tintDrawable(icon, tintColor);
                button.setBackground(icon);
            }
            // A null title, as the health advisory binder passes, shows no text.
            button.setText(title);

            button.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The first button confirms and the second undoes or cancels. Each is shown only when the task
     * allows that action and the user can access the order, and hidden otherwise so a recycled row
     * does not keep stale buttons.
     */
    private void bindTaskActions(TodoTask2 task, boolean canAccessOrder) {
        if (task.isInlineActionable() && canAccessOrder) {
            styleActionButton(firstActionButton, TodoTask2.getConfirmIconResource(task.getContentType()),
                    task.getLabel(itemView.getContext()), TodoTask2.getActionColor(task.getStatus()));
            if (firstActionButton != null) {
                firstActionButton.setContentDescription(itemView.getContext().getString(R.string.wp_generic_confirm_task,
                        TodoUtils.getObjectDisplayText(task, itemView.getContext(), patientContext)));
            }
        } else {
            hideView(firstActionButton);
        }
        // Uses the task's subtitle as the button text, and picks the icon from whether the task is
        // actionable now, its status and content type.
        if (task.isCheckable() && canAccessOrder) {
            styleActionButton(secondActionButton, TodoTask2.getActionIconResource(task.isActionableNow(), task.getStatus(), task.getContentType()),
                    task.getSubtitle(itemView.getContext()), TodoTask2.getUndoIconColor(task.getStatus()));
            if (secondActionButton != null) {
                secondActionButton.setContentDescription(itemView.getContext().getString(R.string.wp_generic_cancel_task,
                        TodoUtils.getObjectDisplayText(task, itemView.getContext(), patientContext)));
            }
        } else {
            hideView(secondActionButton);
        }

        // Task rows never show the labels under the buttons; only health advisory rows use them.
        hideView(firstActionLabel);
        hideView(secondActionLabel);
    }

    /**
     * Shows an appointment with its name, a time line, a location line and a tinted background
     * image, and sets the second button or the completion status from the appointment status.
     */
    private void bindAppointment(Appointment2 appt) {
        setBackgroundHighlight(false);
        // Appointments draw their own background image instead of a watermark, so the watermark is
        // cleared.
        applyWatermark(0, 0);
        primaryText.setText(TodoUtils.getObjectDisplayText(appt, itemView.getContext(), patientContext));
        primaryText.setVisibility(View.VISIBLE);
        CharSequence appointmentTimeDisplay = TodoUtils.AppointmentTimeUtils.getAppointmentTimeDisplay(itemView.getContext(), appt);
        // Only scheduled appointments get the time wrapped in a phrase. Surgery or
        // time-to-be-decided shows the TBD text in place of the time; otherwise a shown arrival
        // time becomes a join time for telemedicine or an arrival time, and in all other cases the
        // start time is used.
        if (TodoUtils.AppointmentTimeUtils.isScheduledAppointment(appt)) {
            if (appt.isSurgery() || appt.isTimeTbd()) {
                appointmentTimeDisplay = itemView.getContext().getString(R.string.wp_futureappointment_time_tbd);
            } else if (appt.isArrivalTimeShown()) {
                if (appt.isTelemedicine()) {
                    appointmentTimeDisplay = itemView.getContext().getString(R.string.wp_futureappointment_show_join_time, appointmentTimeDisplay);
                } else {
                    appointmentTimeDisplay = itemView.getContext().getString(R.string.wp_futureappointment_show_arrival_time, appointmentTimeDisplay);
                }
            } else {
                appointmentTimeDisplay = itemView.getContext().getString(R.string.wp_futureappointment_show_start_time, appointmentTimeDisplay);
            }
        }
        // Not overdue, not a health advisory and no appointment flag, so the line is drawn in the
        // default dark color with no background.
        setSecondaryText(appointmentTimeDisplay, false, false, false);

        setTertiaryText(TodoUtils.AppointmentTimeUtils.getAppointmentLocation(patientContext, appt), false, false);

        // The background starts tinted light and is retinted green only for completed
        // appointments.
        Drawable apptBackground = itemView.getContext().getDrawable(R.drawable.wp_companion_appointment_background);
        int defaultTint = itemView.getContext().getResources().getColor(R.color.wp_todo_watermark_lighttintcolor);
        Drawable apptImage = TodoUtils.TintUtils.tintDrawable(apptBackground, defaultTint);
        // Not started and in progress show the check-in button, with the questionnaire icon when
        // there is an e-visit; completed shows the done status; any other status hides the button
        // and status icons.
        switch (appt.getStatus()) {
            case NOT_STARTED:
            case IN_PROGRESS:
                // The button gets an empty title; only its icon and its content description
                // identify it.
                styleActionButton(secondActionButton,
                        appt.hasEVisit() ? R.drawable.wp_icon_questionnaire : R.drawable.wp_icon_check_in_online,
                        "", R.color.wp_button_positive);
                if (secondActionButton != null) {
                    secondActionButton.setContentDescription(itemView.getContext().getString(R.string.wp_todo_appointment_echeckin));
                }
                break;
            case COMPLETED:
                hideView(secondActionButton);
                int greenTint = itemView.getContext().getResources().getColor(R.color.wp_todo_appointment_greentintcolor);
                apptImage = TodoUtils.TintUtils.tintDrawable(apptBackground, greenTint);
                // A clear icon tint keeps the done icon's own colors, and the completed colors
                // also change the row background.
                bindStatus(R.drawable.wp_icon_completed_task, R.color.wp_Clear,
                        "", R.color.wp_button_positive, R.color.wp_todo_completed_task_color, false);
                break;
            default:
                hideView(statusImage);
                hideView(statusImageSpinner);
                hideView(secondActionButton);
                break;
        }
        // appointmentBackground is looked up for CELL_ACTION_NONE, CELL_ACTION_ONE and
        // CELL_STATUS_COMPLETED, so appointments must use one of those cell types.
        appointmentBackground.setImageDrawable(apptImage);
        appointmentBackground.setVisibility(View.VISIBLE);
        hideView(firstActionLabel);
        hideView(secondActionLabel);
    }

    /**
     * Binds a MAR task. Without a linked medication it falls back to the generic layout; otherwise
     * it shows the medication name, a time with a time-of-day icon on the third line, instructions
     * on the fourth and an overdue warning on the fifth.
     */
    private void bindMarTask(TodoTask2 task) {
        MedicationInfo meds = task.getTaskDefinition().getLink();
        if (meds == null) {
            bindGenericTask(task);
        } else {
            primaryText.setText(TodoUtils.getObjectDisplayText(task, itemView.getContext(), patientContext));
            String secondaryText = TodoUtils.MedicationTextUtils.getMedicationSecondaryName(meds, itemView.getContext(), patientContext);

            String taskTime = null;
            TaskBucket bucket = null;
            // Pinned tasks get no time line and no icon, since taskTime and bucket stay null.
            if (!task.isPinned()) {
                // A bucket number of 0 means no reminder group, so the due date is shown as hours
                // and minutes instead.
                if (task.getBucket() != null && task.getBucket().getNumber() != 0L) {
                    taskTime = TodoUtils.getReminderGroupName(task.getBucket(), itemView.getContext());
                }
                else {
                    taskTime = DateUtil.getDateString(task.getDueDate(), DateUtil.DateFormatStyle.SHORT_HOURS_MINUTES);
                }
                // The time-of-day icon only appears when the task is actionable now; otherwise the
                // null bucket hides both icons.
                if (task.isActionableNow()) {
                    bucket = task.getBucket();
                }
            }
            // true places the icon next to the third text line, beside the time.
            bindTimeOfDayIcon(bucket, true);
            setSecondaryText(secondaryText, false, false, false);
            this.secondaryText.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_text_tertiary));
            // The third line is drawn with the dark text color, and setTertiaryText hides the
            // fourth line as a side effect, so setFourthText must come after it.
            setTertiaryText(taskTime, false, true);
            CharSequence desc = TodoUtils.MedicationTextUtils.getMedicationDescription(meds, itemView.getContext(), patientContext);

            setFourthText(desc);

            // The fifth line only ever becomes visible here; bind() hides it first, so it does not
            // remain from a previous item.
            if (task.isOverdue()) {
                fifthText.setVisibility(View.VISIBLE);
                fifthText.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_ErrorTextColor));
                fifthText.setText(itemView.getContext().getString(R.string.wp_past_medication_instructions));
            }

            // A task that is not actionable now has its four text lines greyed and its spoken name
            // prefixed with the not-actionable phrase.
            if (!task.isActionableNow()) {
                this.primaryText.setContentDescription(itemView.getContext().getString(R.string.wp_generic_not_actionable_accessibility) + " "
                        + TodoUtils.getObjectDisplayText(task, itemView.getContext(), patientContext));
                this.primaryText.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_todo_unactionable_text));
                this.secondaryText.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_todo_unactionable_text));
                this.tertiaryText.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_todo_unactionable_text));
                this.fourthText.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_todo_unactionable_text));
            }
        }
    }

    /**
     * Generic task layout: name, a reminder group name or due time on the second line, the status
     * text on the third, and a time-of-day icon beside the second line when actionable.
     */
    private void bindGenericTask(TodoTask2 task) {

        primaryText.setText(TodoUtils.getObjectDisplayText(task, itemView.getContext(), patientContext));
        primaryText.setVisibility(View.VISIBLE);
        String secondaryText;

        // The reminder group name is used when the bucket gives a non-blank name; otherwise the
        // due date is formatted as hours and minutes.
        if (task.getBucket() != null && !StringUtils.isNullOrWhiteSpace(TodoUtils.getReminderGroupName(task.getBucket(), itemView.getContext()))) {
            secondaryText = TodoUtils.getReminderGroupName(task.getBucket(), itemView.getContext());
        }
        else {
            secondaryText = DateUtil.getDateString(task.getDueDate(), DateUtil.DateFormatStyle.SHORT_HOURS_MINUTES);
        }

        setSecondaryText(secondaryText, false, false, false);
        setTertiaryText(task.getStatusText(itemView.getContext()), false, false);
        if (task.isActionableNow()) {
            TaskBucket bucket = task.getBucket();
            bindTimeOfDayIcon(bucket, false);
        } else {
            // A null bucket makes bindTimeOfDayIcon hide both icons and return.
            bindTimeOfDayIcon((TaskBucket) null, false);
            this.primaryText.setContentDescription(itemView.getContext().getString(R.string.wp_generic_not_actionable_accessibility) + " "
                    + TodoUtils.getObjectDisplayText(task, itemView.getContext(), patientContext));
            this.primaryText.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_todo_unactionable_text));
            this.secondaryText.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_todo_unactionable_text));
            this.tertiaryText.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_todo_unactionable_text));
        }
    }

    private void bindTask(TodoTask2 task) {
        setBackgroundHighlight(false);

        if (task.getContentType() == TodoItem.TaskCategory.MAR) {
            bindMarTask(task);
        } else {
            bindGenericTask(task);
            // Progress text is filled only for flowsheet tasks whose definition is completed.
            if (task.getContentType() == TodoItem.TaskCategory.FLOWSHEET && task.getTaskDefinition().isCompleted()) {
                bindProgressText(task);
            }
        }

        // One permission check gates both action buttons.
        boolean canAccessOrder = TodoUtils.canAccessMedicationOrder(task.getTaskDefinition(), patientContext);

        bindTaskActions(task, canAccessOrder);
        bindStatusIcon(task);

        // The watermark is dark for a resolved and skipped task, green for any other resolved
        // task, and light for an unresolved one.
        int tintColor;
        if (task.isResolved()) {
            tintColor = task.isSkipped() ? R.color.wp_todo_watermark_darktintcolor : R.color.wp_todo_watermark_greentintcolor;
        } else {
            tintColor = R.color.wp_todo_watermark_lighttintcolor;
        }

        int watermarkResource = TodoTask2.getWatermarkResource(task.getContentType());
        applyWatermark(tintColor, watermarkResource);
    }

    /**
     * Future cells only have the future task text, so only the title is set.
     */
    private void bindHealthTask(SimpleTodoItem task) {
        setBackgroundHighlight(false);
        futureTaskText.setText(task.getTitle(itemView.getContext()));
    }

    /**
     * Binds a health maintenance item: the watermark tint, a due or appointment line, a last-done
     * line, the completed status when pending or booked, and up to two actions.
     */
    private void bindHealthAdvisory(HealthMaintenanceItem item) {
        setBackgroundHighlight(false);

        HealthMaintenanceItem.HealthItemStatus status = item.getStatus();
        boolean hasAppointment = item.hasAppointment();

        int  watermarkTint;
        // Pending items and items with an appointment get the green tint; all others get the light
        // one.
        if (status == HealthMaintenanceItem.HealthItemStatus.PENDING || hasAppointment) {
            watermarkTint = R.color.wp_todo_watermark_greentintcolor;
        } else {
            watermarkTint = R.color.wp_todo_watermark_lighttintcolor;
        }

        applyWatermark(watermarkTint, R.drawable.health_advisory_task_watermark);

        primaryText.setText(TodoUtils.getObjectDisplayText(item, itemView.getContext(), patientContext));

        String topText = "";
        boolean topIsOverdue = false;
        // The top line is chosen in order: a booked appointment wins over a pending update, which
        // wins over a due-type status; any other status leaves it empty, and setSecondaryText then
        // hides the line.
        if (hasAppointment) {
            topText = itemView.getContext().getString(R.string.wp_todo_healthAdvisory_scheduled_appointment_for,
                    DateUtil.getDateString(item.getAppointmentDate(), DateUtil.DateFormatStyle.SHORT_MONTH_DATE_YEAR));
        } else if (status == HealthMaintenanceItem.HealthItemStatus.PENDING) {
            topText = itemView.getContext().getString(R.string.wp_todo_healthAdvisory_pending_update);
        } else if (status == HealthMaintenanceItem.HealthItemStatus.DUE_SOON || status == HealthMaintenanceItem.HealthItemStatus.DUE ||
                status == HealthMaintenanceItem.HealthItemStatus.OVERDUE || status == HealthMaintenanceItem.HealthItemStatus.POSTPONED) {
            // buildHealthAdvisoryText fills all four outputs, but only the due date text is used
            // here.
            StringBuilder dueDate = new StringBuilder();
            StringBuilder postponeText = new StringBuilder();
            MutableInt color = new MutableInt(R.color.wp_HealthAdvisory_Unknown);
            StringBuilder desc = new StringBuilder();
            TodoUtils.buildHealthAdvisoryText(item, itemView.getContext(), dueDate, postponeText, color, desc);
            topText = dueDate.toString();
        }

        // The top line counts as overdue for OVERDUE or DUE_SOON status, or when the postponed
        // date, or the due date if there is none, is in the past.
        topIsOverdue = (status == HealthMaintenanceItem.HealthItemStatus.OVERDUE ||
                DateUtil.isDateInPast(item.getPostponedDate() != null ? item.getPostponedDate() : item.getDueDate()) ||
                status == HealthMaintenanceItem.HealthItemStatus.DUE_SOON);

        // No overdue highlight when the update info says to hide it.
        if (item.getUpdateInfo() != null && item.getUpdateInfo().isUpdatePending()) {
            topIsOverdue = false;
        }
        setSecondaryText(topText, topIsOverdue, true, hasAppointment);

        // Pending items show when the update was last submitted, which reads the update info, so a
        // PENDING item is expected to carry one; others show the last-done text, and null becomes
        // empty.
        String bottomText = "";
        if (status == HealthMaintenanceItem.HealthItemStatus.PENDING) {
            bottomText = itemView.getContext().getString(R.string.wp_todo_healthAdvisory_last_submitted,
                    DateUtil.getDateString(item.getUpdateInfo().getEnteredDate(), DateUtil.DateFormatStyle.SHORT_MONTH_DATE_YEAR));
        } else {
            bottomText = TodoUtils.getHealthAdvisoryLastDoneText(item, itemView.getContext());
        }

        if (bottomText == null) {
            bottomText = "";
        }
        setTertiaryText(bottomText, false, false);

        // Pending or booked items are shown with the generic completed status, icon, colors and
        // text.
        if (status == HealthMaintenanceItem.HealthItemStatus.PENDING || hasAppointment) {
            int statusIcon = TodoTask2.getStatusIconResource(TodoItem.TaskCategory.GENERIC, TodoItem.TaskCompletionStatus.COMPLETED);
            String defaultStatusText = TodoTask2.getDefaultStatusText(itemView.getContext(), TodoItem.TaskCategory.GENERIC, TodoItem.TaskCompletionStatus.COMPLETED);
            int textColorRes = TodoTask2.getCompletedTaskTextColor(TodoItem.TaskCompletionStatus.COMPLETED);
            int backgroundColor = TodoTask2.getCompletedTaskColor(TodoItem.TaskCompletionStatus.COMPLETED);
            bindStatus(statusIcon, R.color.wp_Clear, defaultStatusText, textColorRes, backgroundColor, false);
        }

        // Tracks which buttons are in use so that the unused ones are hidden at the end.
        boolean firstTaken = false, secondTaken = false;

        // Scheduling always takes the second button and shows its label.
        if (item.canScheduleHealthMaintenance(patientContext)) {
            styleActionButton(secondActionButton, R.drawable.wp_icon_hm_schedule_appointment, null, R.color.wp_button_hm_appointment);
            secondActionLabel.setVisibility(View.VISIBLE);
            secondActionLabel.setText(itemView.getContext().getString(R.string.wp_todo_healthAdvisory_schedule_button_title));
            secondActionLabel.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_button_hm_appointment));
            secondActionButton.setContentDescription(itemView.getContext().getString(R.string.wp_todo_hm_schedule_appt_accessibility));
            secondTaken = true;
        }

        // Mark-as-complete is offered only for a due or overdue item that allows it, is not
        // pending and has no appointment, and only when the patient context permits it. It uses
        // the second button when free, otherwise the first; for example, with scheduling allowed
        // it goes on the first button.
        if (item.getUpdateInfo() != null && item.getUpdateInfo().canMarkAsComplete() && status != HealthMaintenanceItem.HealthItemStatus.PENDING &&
                item.isDueOrOverdue() && TodoUtils.canMarkHealthMaintenanceComplete(patientContext) && !hasAppointment) {
            //Update through an action.
            if (!secondTaken) {
                //If no previous action was in second button, use the second button.
                styleActionButton(secondActionButton, TodoTask2.getConfirmIconResource(TodoItem.TaskCategory.GENERIC), null, R.color.wp_button_positive);
                secondActionLabel.setVisibility(View.VISIBLE);
                secondActionLabel.setText(itemView.getContext().getString(R.string.wp_todo_healthAdvisory_mark_as_complete_button_title));
                secondActionLabel.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_button_positive));
                secondActionButton.setContentDescription(itemView.getContext().getString(R.string.wp_generic_confirm_task,
                        TodoUtils.getObjectDisplayText(item, itemView.getContext(), patientContext)));
                secondTaken = true;
            } else {
                //Use the first button.
                styleActionButton(firstActionButton, TodoTask2.getConfirmIconResource(TodoItem.TaskCategory.GENERIC), null, R.color.wp_button_positive);
                firstActionLabel.setVisibility(View.VISIBLE);
                firstActionLabel.setText(itemView.getContext().getString(R.string.wp_todo_healthAdvisory_mark_as_complete_button_title));
                firstActionLabel.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_button_positive));
                firstActionButton.setContentDescription(itemView.getContext().getString(R.string.wp_generic_confirm_task,
                        TodoUtils.getObjectDisplayText(item, itemView.getContext(), patientContext)));
                firstTaken = true;
            }
        }

        // Hiding the unused buttons and labels keeps a recycled row from showing another item's
        // actions.
        if (!secondTaken) {
            hideView(secondActionButton);
            hideView(secondActionLabel);
        }

        if (!firstTaken) {
            hideView(firstActionButton);
            hideView(firstActionLabel);
        }

    }

    /**
     * Binds a medication reminder bucket: the watermark tint from past-entry and done state, the
     * reminder group name with its time-of-day icon on the second line, a status message, and a
     * status block only when there is a past entry.
     */
    private void bindMedicationTask(MedsCoachBucket bucket) {
        setBackgroundHighlight(false);
        int watermarkTint;
        if (bucket.hasPastEntry()) {
            watermarkTint = bucket.isDone() ? R.color.wp_todo_watermark_darktintcolor: R.color.wp_todo_watermark_greentintcolor;
        }
        else {
            watermarkTint = R.color.wp_todo_watermark_lighttintcolor;
        }
        applyWatermark(watermarkTint, TodoTask2.getWatermarkResource(TodoItem.TaskCategory.MAR));

        primaryText.setText(TodoUtils.getObjectDisplayText(bucket, itemView.getContext(), patientContext));
        // The bucket's provider supplies both the reminder group name and the time-of-day icon.
        String secondaryText = TodoUtils.getReminderGroupName(bucket.getProvider(), itemView.getContext());
        setSecondaryText(secondaryText, false, false, false);

        bindTimeOfDayIcon(bucket.getProvider(), false);
        setTertiaryText(bucket.getStatusMessage(itemView.getContext()), false, false);

        if (bucket.hasPastEntry()) {
            // The status image and text are looked up here because the CELL_MEDS_BUCKET case of
            // the constructor does not find them.
            statusImage = itemView.findViewById(R.id.statusImage);
            statusText = itemView.findViewById(R.id.statusText);
            String defaultMessage = bucket.getMarLabel(itemView.getContext());
            // The MAR count is passed in the icon slot of bindStatus, with a clear tint, and the
            // colors come from the bucket status.
            bindStatus(bucket.getMarCount(), R.color.wp_Clear, defaultMessage,
                    TodoTask2.getCompletedTaskTextColor(bucket.getStatus()),
                    TodoTask2.getCompletedTaskColor(bucket.getStatus()), false);
            statusViewContainer.setVisibility(View.VISIBLE);
        } else {
            statusViewContainer.setVisibility(View.GONE);
        }
    }

    private void bindMedsGroup(MedsGroup group) {
        setBackgroundHighlight(false);
        int watermarkTint;
        if (group.hasPastEntry()) {
            watermarkTint = group.isDone() ? R.color.wp_todo_watermark_darktintcolor: R.color.wp_todo_watermark_greentintcolor;
        }
        else {
            watermarkTint = R.color.wp_todo_watermark_lighttintcolor;
        }
        applyWatermark(watermarkTint, TodoTask2.getWatermarkResource(TodoItem.TaskCategory.MAR));

        primaryText.setText(TodoUtils.getObjectDisplayText(group, itemView.getContext(), patientContext));
        String secondaryText = group.getCommonName(itemView.getContext());

        String taskTime = null;
        TaskBucket bucket = null;
        // Anticoagulant groups and groups with different products get no time line and no icon.
        if (!group.isAnticoagulant() && !group.hasDifferentProducts()) {
            if (group.getProvider() != null && group.getProvider().getNumber() != 0L) {
                taskTime = TodoUtils.getReminderGroupName(group.getProvider(), itemView.getContext());
            }
            else {
                taskTime = DateUtil.getDateString(group.getCommonDate(), DateUtil.DateFormatStyle.SHORT_HOURS_MINUTES);
            }
            // The icon appears only when the group has a past entry.
            if (group.hasPastEntry()) {
                bucket = group.getProvider();
            }
        }
        bindTimeOfDayIcon(bucket, true);
        setSecondaryText(secondaryText, false, false, false);
        this.secondaryText.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_text_tertiary));
        setTertiaryText(taskTime, false, true);
        CharSequence desc = group.getInstructionText(itemView.getContext());
        setFourthText(desc);

        // As in bindMedicationTask, the status views are looked up before being used.
        if (group.hasPastEntry()) {
            statusImage = itemView.findViewById(R.id.statusImage);
            statusText = itemView.findViewById(R.id.statusText);
            String defaultMessage = group.getMarLabel(itemView.getContext());
            bindStatus(group.getMarCount(), R.color.wp_Clear, defaultMessage,
                    TodoTask2.getCompletedTaskTextColor(group.getStatus()),
                    TodoTask2.getCompletedTaskColor(group.getStatus()), false);
            statusViewContainer.setVisibility(View.VISIBLE);
        }

        TodoTask2 task = new TodoTask2();
        // The temporary task is actionable exactly when the group has a past entry, which drives
        // its buttons and status.
        task.setActionable(group.hasPastEntry());
        task.setDueDate(group.getDate());
        task.setTaskDefinition(group.getDetails());
        task.setStatus(group.getStatus());

        boolean canAccessOrder = TodoUtils.canAccessMedicationOrder(task.getTaskDefinition(), patientContext);
        bindTaskActions(task, canAccessOrder);
        bindStatusIcon(task);

        // Groups without a past entry are greyed on all four text lines.
        if (!group.hasPastEntry()) {
            this.primaryText.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_todo_unactionable_text));
            this.secondaryText.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_todo_unactionable_text));
            this.tertiaryText.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_todo_unactionable_text));
            this.fourthText.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_todo_unactionable_text));
        }
    }

    /**
     * Shows the time-of-day icon next to the second or third line. When the chosen image is
     * missing it returns at once, without hiding either icon.
     */
    private void bindTimeOfDayIcon(TaskBucket bucket, boolean thirdText) {
        ImageView timeIcon = thirdText ? thirdTextImage : secondTextImage;
        if (timeIcon == null) {
            return;
        }

        // Both icons are hidden first so that only the chosen one can end up visible.
        if (secondTextImage != null) {
            secondTextImage.setVisibility(View.GONE);
        }

        if (thirdTextImage != null) {
            thirdTextImage.setVisibility(View.GONE);
        }

        // A null bucket or number 0 means there is no time of day, so both icons stay hidden.
        if (bucket == null || bucket.getNumber() == 0) {
            return;
        }

        timeIcon.setVisibility(View.VISIBLE);

        // The bucket number is matched against the ids of the five TimeOfDay values; ANYTIME uses
        // the by-end-of-day icon.
        if (TaskBucket.TimeOfDay.MORNING.getId() == bucket.getNumber()) {
             timeIcon.setImageDrawable(itemView.getContext().getDrawable(R.drawable.wp_icon_time_morning));
        } else if (TaskBucket.TimeOfDay.MIDDAY.getId() == bucket.getNumber()) {
            timeIcon.setImageDrawable(itemView.getContext().getDrawable(R.drawable.wp_icon_time_midday));
        } else if (TaskBucket.TimeOfDay.EVENING.getId() == bucket.getNumber()) {
            timeIcon.setImageDrawable(itemView.getContext().getDrawable(R.drawable.wp_icon_time_evening));
        } else if (TaskBucket.TimeOfDay.BEDTIME.getId() == bucket.getNumber()) {
            timeIcon.setImageDrawable(itemView.getContext().getDrawable(R.drawable.wp_icon_time_bedtime));
        } else if (TaskBucket.TimeOfDay.ANYTIME.getId() == bucket.getNumber()) {
            timeIcon.setImageDrawable(itemView.getContext().getDrawable(R.drawable.wp_icon_time_byendofday));
        }
    }

    /**
     * Footer cells only set the group's text, colored for the current theme.
     */
    private void bindFooter(DatedTaskGroup group) {
        footerText.setText(group.getText());
        footerText.setTextColor(ThemeColors.getTextColor(itemView.getContext(), ThemeColors.getCurrentTheme()));
    }

    /**
     * Header cells take their background and text color from the current theme, and format the due
     * date through DueDateItem.
     */
    private void bindHeader(DueDateItem dueDate) {
        itemView.setBackgroundColor(ThemeColors.getBackgroundColor(itemView.getContext(), ThemeColors.getCurrentTheme()));
        headerText.setText(DueDateItem.formatDueDate(itemView.getContext(), dueDate.getDate()));
        headerText.setTextColor(ThemeColors.getTextColor(itemView.getContext(), ThemeColors.getCurrentTheme()));
    }

    /**
     * A null or whitespace-only value hides the fourth line.
     */
    private void setFourthText(CharSequence fourthText) {
        if (!StringUtils.isNullOrWhiteSpace(fourthText)) {
            this.fourthText.setText(fourthText);
            this.fourthText.setVisibility(View.VISIBLE);
        } else {
            this.fourthText.setVisibility(View.GONE);
        }
    }

    /**
     * Blank text hides the third line. The color is the overdue color, or the dark text color when
     * isLightBlue, or the tertiary color otherwise. The fourth line is always hidden, so callers
     * set it afterwards.
     */
    private void setTertiaryText(CharSequence text, boolean isOverdue, boolean isLightBlue) {
        if (StringUtils.isNullOrWhiteSpace(text)) {
            this.tertiaryText.setVisibility(View.GONE);
        } else {
            this.tertiaryText.setText(text);
            this.tertiaryText.setVisibility(View.VISIBLE);
        }

        if (isOverdue) {
            this.tertiaryText.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_HealthAdvisory_Overdue));
        } else {
            this.tertiaryText.setTextColor(itemView.getContext().getResources().getColor(isLightBlue? R.color.wp_general_dark_text_color : R.color.wp_text_tertiary));
        }

        this.fourthText.setVisibility(View.GONE);
    }

    /**
     * Blank text hides the second line and leaves its styling unchanged. Otherwise the color is
     * the dark color when there is an appointment, the overdue color when overdue, or the dark
     * color by default.
     */
    private void setSecondaryText(CharSequence text, boolean isOverdue, boolean isHealthAdvisory, boolean hasAppointment) {
        if (StringUtils.isNullOrWhiteSpace(text)) {
            this.secondaryText.setVisibility(View.GONE);
        }
        else {
            this.secondaryText.setText(text);
            this.secondaryText.setVisibility(View.VISIBLE);
            //Padding leaves room for the optional health advisory background
            this.secondaryText.setPadding(0, 5, 20, 5);
            this.secondaryText.setGravity(Gravity.CENTER);
            if (hasAppointment) {
                this.secondaryText.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_general_dark_text_color));
            } else if (isOverdue) {
                this.secondaryText.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_HealthAdvisory_Overdue));
                // Only overdue health advisory lines get the tinted background and leading icon;
                // the other overdue case and the default case clear both.
                if (isHealthAdvisory) {
                    //Show a background for the health advisory item.
                    this.secondaryText.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.wp_HealthAdvisory_Background));
                    Drawable icon = itemView.getContext().getDrawable(R.drawable.wp_icon_todo_healthadvisories);
                    this.secondaryText.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
                } else {
                    this.secondaryText.setBackground(null);
                    this.secondaryText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                }
            } else {
                this.secondaryText.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_general_dark_text_color));
                this.secondaryText.setBackground(null);
                this.secondaryText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

    /**
     * Resets per-row state and dispatches on the item's class. A null item returns before the
     * reset, so the row keeps its previous content.
     */
    @Override
    public void bind(Object item, NotificationOptions options) {
        if (item == null) {
            return;
        }

        //Clear all previous state, since a view holder can be reused.
        cellView.setOnClickListener(null);
        // The cell click listener is added back below only for item kinds that are clickable.
        cellView.setClickable(false);
        if (primaryText != null) {
            primaryText.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_general_dark_text_color));
        }
        if (secondaryText != null) {
            secondaryText.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_general_dark_text_color));
        }
        if (tertiaryText != null) {
            tertiaryText.setTextColor(itemView.getContext().getResources().getColor(R.color.wp_text_tertiary));
        }

        if (fifthText != null) {
            fifthText.setVisibility(View.GONE);
        }
        if (appointmentBackground != null) {
            appointmentBackground.setVisibility(View.GONE);
        }
        if (secondTextImage != null) {
            secondTextImage.setVisibility(View.GONE);
        }
        if (thirdTextImage != null) {
            thirdTextImage.setVisibility(View.GONE);
        }

        // Appointments, health maintenance items, simple items and medication buckets are always
        // clickable; headers, footers and medication groups never get a cell click listener.
        if (item instanceof Appointment2) {
            attachClickListener(cellView);
            bindAppointment((Appointment2) item);
        } else if (item instanceof HealthMaintenanceItem ) {
            attachClickListener(cellView);
            bindHealthAdvisory((HealthMaintenanceItem) item);
        } else if (item instanceof TodoTask2) {
            TodoTask2 task = (TodoTask2) item;
            bindTask(task);
            // A task is clickable when it is actionable now and its type is education,
            // questionnaire, appointment or link, or when it is an actionable-now flowsheet and
            // the organization offers patient-entered flowsheets. For example, an actionable
            // flowsheet in an organization without that feature is not clickable.
            if ((task.isActionableNow() && isActionableCategory(task.getTaskDefinition().getType())) ||
                    (task.getTaskDefinition().getType() == TodoItem.TaskCategory.FLOWSHEET &&
                            task.isActionableNow() &&
                            patientContext.getOrganization() != null &&
                            patientContext.getOrganization().isFeatureAvailable(SupportedFeature.PATIENT_ENTERED_FLOWSHEETS))) {
                attachClickListener(cellView);
            }
        } else if (item instanceof SimpleTodoItem) {
            attachClickListener(cellView);
            bindHealthTask((SimpleTodoItem) item);
        } else if (item instanceof DueDateItem) {
            bindHeader((DueDateItem) item);
        } else if (item instanceof DatedTaskGroup) {
            bindFooter((DatedTaskGroup) item);
        } else if (item instanceof MedsCoachBucket) {
            attachClickListener(cellView);
            bindMedicationTask((MedsCoachBucket) item);
        } else if (item instanceof MedsGroup) {
            bindMedsGroup((MedsGroup) item);
        }
    }

    /**
     * Every binder except header and footer calls this with false, which sets the plain light
     * background; bindStatus may replace it later.
     */
    private void setBackgroundHighlight(boolean selected) {
        if (selected) {
            itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.wp_VeryLightGrey));
        } else {
            itemView.setBackgroundColor(itemView.getContext().getResources().getColor(R.color.wp_coloritembackground_light));
        }
    }

    /**
     * Categories whose actionable tasks open on a tap of the whole cell.
     */
    private boolean isActionableCategory(TodoItem.TaskCategory category) {
        if (category == TodoItem.TaskCategory.EDUCATION || category == TodoItem.TaskCategory.QUESTIONNAIRE || category == TodoItem.TaskCategory.APPOINTMENT || category == TodoItem.TaskCategory.LINK) {
            return true;
        }

        return false;
    }

    /**
     * Reports clicks by adapter position; the view id tells the first button, the second button
     * and the cell apart.
     */
    @Override
    public void onClick(View v) {
        if (actionListener == null) {
            return;
        }

        int position = super.getAdapterPosition();
        // -1 means the holder is not bound to an adapter position
        if (position == -1) {
            return;
        }

        if (v.getId() == R.id.firstActionButton) {
            actionListener.onPrimaryActionClicked(position);
        } else if (v.getId() == R.id.secondActionButton) {
            actionListener.onSecondaryActionClicked(position);
        } else if (v.getId() == viewId) {
            actionListener.onCellClicked(position);
        }
    }

    /**
     * Callbacks from a row, each given the adapter position of the clicked row.
     */
    interface TodoActionListener {
        void onPrimaryActionClicked(int position);
        void onSecondaryActionClicked(int position);
        void onCellClicked(int position);
    }
}
