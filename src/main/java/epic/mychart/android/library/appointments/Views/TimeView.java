/*
 * Fills one appointment's time block from an AppointmentCancelRescheduleViewModel: an arrival note
 * with an optional share icon, the start time, the duration, and up to two icon buttons.
 * setViewModel is a one-shot render with no bindings, so it must be called again for any change;
 * it stores the model so each click listener reads the latest one when tapped. initViews inflates
 * the layout into this LinearLayout, finds the child views and recolors the share icon's drawable
 * once.
 */
package epic.mychart.android.library.appointments.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.ViewModels.AppointmentCancelRescheduleViewModel;
import epic.mychart.android.library.shared.ViewModels.IconTextButtonViewModel;
import epic.mychart.android.library.utilities.ViewTextUtil;

import java.util.Objects;

public class TimeView extends LinearLayout {
    /**
     * Read by the click listeners at tap time rather than captured, so after a rebind an older
     * listener still acts on the current model.
     */
    private AppointmentCancelRescheduleViewModel viewModel;

    private LinearLayout arrivalInfoContainer;
    private TextView arrivalTimeLabel;
    private ImageView earlyArrivalReasonImage;
    private TextView startTimeLabel;
    private TextView durationLabel;
    private LinearLayout iconButtonContainer;
    private CoreButton cancelButton;
    private CoreButton calendarButton;

    @Keep
    public TimeView(Context context) {
        super(context);
        initViews();
    }

    public void setViewModel(final AppointmentCancelRescheduleViewModel viewModel) {
        this.viewModel = viewModel;

        // viewModel must not be null: its methods are called right away with no check.
        final Context context = getContext();

        String arrivalDescription = viewModel.getDescription(context);
        ViewTextUtil.setText(arrivalTimeLabel, arrivalDescription);
        // The start time's style depends on whether there is an arrival note: with none, such as a
        // blank or whitespace-only description, it becomes the main Title3 line in the primary
        // text color; with one, it drops to the secondary Callout style below the arrival line.
        // setTextColor runs after setTextAppearance so the theme attribute color overrides the
        // style's color.
        if (StringUtils.isNullOrWhiteSpace(arrivalDescription)) {
            startTimeLabel.setTextAppearance(context, R.style.WP_Text_Title3);
            startTimeLabel.setTextColor(UiUtil.getColorFromAttribute(context, android.R.attr.textColorPrimary));
        } else {
            startTimeLabel.setTextAppearance(context, R.style.WP_Text_Callout_Secondary);
            startTimeLabel.setTextColor(UiUtil.getColorFromAttribute(context, android.R.attr.textColorSecondary));
        }
        if (viewModel.hasShareableDetails(context)) {
            earlyArrivalReasonImage.setVisibility(VISIBLE);
            earlyArrivalReasonImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field again so a tap acts on the model set most recently, and does
                    // nothing if none is set.
                    AppointmentCancelRescheduleViewModel viewModel = TimeView.this.viewModel;
                    if (viewModel != null) {
                        viewModel.shareDetails(context);
                    }

                }
            });
        } else {
            // Clearing the listener keeps a hidden icon from holding a handler left from an
            // earlier model.
            earlyArrivalReasonImage.setVisibility(GONE);
            earlyArrivalReasonImage.setOnClickListener(null);
        }
        // The arrival row hides only when both parts are absent, for example a whitespace
        // description with no shareable details; either one alone keeps it visible.
        if (StringUtils.isNullOrWhiteSpace(arrivalDescription) && !viewModel.hasShareableDetails(context)) {
            arrivalInfoContainer.setVisibility(GONE);
        } else {
            arrivalInfoContainer.setVisibility(VISIBLE);
        }

        ViewTextUtil.setText(startTimeLabel, viewModel.getTitle(context));
        ViewTextUtil.setText(durationLabel, viewModel.getSubtitle(context));

        IconTextButtonViewModel primaryVM = viewModel.getPrimaryButton();
        // A missing primary button is hidden and its listener dropped, so it keeps no handler from
        // an earlier model.
        if (primaryVM == null) {
            this.cancelButton.setOnClickListener(null);
            this.cancelButton.setVisibility(GONE);
        } else {
            this.cancelButton.setVisibility(VISIBLE);
            // The button text must not be null; requireNonNull throws a NullPointerException
            // otherwise, and the same holds for the calendar button below.
            this.cancelButton.setText(Objects.requireNonNull(primaryVM.getText(context)));
            this.cancelButton.setIcon(primaryVM.getIconDrawable(context));
            this.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppointmentCancelRescheduleViewModel viewModel = TimeView.this.viewModel;
                    if (viewModel != null) {
                        viewModel.onActionTapped();
                    }
                }
            });
        }
        // The content description is taken from the model even when the primary button is hidden.
        this.cancelButton.setContentDescription(viewModel.getPrimaryButtonAccessibilityText(context));

        IconTextButtonViewModel secondaryVM = viewModel.getSecondaryButton();
        if (secondaryVM == null) {
            this.calendarButton.setOnClickListener(null);
            this.calendarButton.setVisibility(GONE);
        } else {
            this.calendarButton.setVisibility(VISIBLE);
            this.calendarButton.setText(Objects.requireNonNull(secondaryVM.getText(context)));
            this.calendarButton.setIcon(secondaryVM.getIconDrawable(context));
            this.calendarButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppointmentCancelRescheduleViewModel viewModel = TimeView.this.viewModel;
                    if (viewModel != null) {
                        viewModel.onAddToCalendarTapped();
                    }
                }
            });

        }
        // The container collapses only when neither button is shown, so an empty button row takes
        // no space.
        if(secondaryVM == null && primaryVM == null){
            iconButtonContainer.setVisibility(GONE);
        } else {
            iconButtonContainer.setVisibility(VISIBLE);
        }
    }

    private void initViews() {
        inflate(getContext(), R.layout.wp_apt_future_appointment_time, this);

        arrivalInfoContainer = findViewById(R.id.wp_arrival_info_container);
        arrivalTimeLabel = findViewById(R.id.wp_arrival_time_label);
        earlyArrivalReasonImage = findViewById(R.id.wp_early_arrival_reason_button_image_view);
        startTimeLabel = findViewById(R.id.wp_start_time_label);
        durationLabel = findViewById(R.id.wp_duration_label);

        iconButtonContainer = findViewById(R.id.wp_icon_button_container);
        cancelButton = findViewById(R.id.wp_cancel_button);
        calendarButton = findViewById(R.id.wp_calendar_button);

        UiUtil.colorifyDrawable(getContext(), earlyArrivalReasonImage.getDrawable());
    }

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }
}
