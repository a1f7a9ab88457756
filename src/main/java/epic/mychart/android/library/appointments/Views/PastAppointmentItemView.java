package epic.mychart.android.library.appointments.Views;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.brivitra.patientengagement.core.mvvmObserver.IPEChangeEventListener;
import com.brivitra.patientengagement.core.mvvmObserver.PEBindingManager;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.UiUtil;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.ViewModels.AppointmentCellViewModel;
import epic.mychart.android.library.appointments.ViewModels.AppointmentItemViewModel;
import epic.mychart.android.library.shared.ViewModels.DateViewModel;
import epic.mychart.android.library.shared.Views.DateView;
import epic.mychart.android.library.shared.Views.HorizontalIconTextButton;
import epic.mychart.android.library.utilities.ViewTextUtil;

/**
 * View representing a past appointment record
 */
public class PastAppointmentItemView extends FrameLayout implements AppointmentItemView {
    private AppointmentCellViewModel viewModel;

    //View Components
    private View unreadAccessibilityView;
    private DateView dateView;
    private TextView visitNameLabel;
    private TextView visitStatusLabel;
    private TextView dischargeDateLabel;
    private TextView providerExternalLabel;
    private TextView departmentLabel;
    private LinearLayout iconLayout;
    private LinearLayout clickableLayout;
    private HorizontalIconTextButton notesButton;
    private HorizontalIconTextButton avsButton;
    private View buttonSpacerMiddle;

    @Keep
    public PastAppointmentItemView(Context context) {
        super(context);
        initViews();
    }

    public PastAppointmentItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public PastAppointmentItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    @Override
    public void setViewModel(AppointmentItemViewModel itemViewModel) {
        if (!(itemViewModel instanceof AppointmentCellViewModel)) {
            return;
        }
        this.viewModel = (AppointmentCellViewModel) itemViewModel;

        // Old bindings are cleared first so that a recycled row does not keep restyling itself for
        // a previous appointment.
        PEBindingManager.removeBindingsFromObserver(this);

        final Context context = this.getContext();

        DateViewModel dateViewModel = viewModel.getVisitDate();
        if (dateViewModel == null) {
            // A missing date uses INVISIBLE, not GONE, so the date column still takes space and
            // the rows stay aligned.
            dateView.setVisibility(View.INVISIBLE);
        } else {
            dateView.setVisibility(View.VISIBLE);
            dateView.setViewModel(dateViewModel);
        }
        ViewTextUtil.setText(visitNameLabel, viewModel.getTitle(context));
        ViewTextUtil.setText(visitStatusLabel, viewModel.getSubtitle(context));
        ViewTextUtil.setText(dischargeDateLabel, viewModel.getVisitTypeLabel(context));

        String providerExternalLabelText = viewModel.getProviderLine(context);
        ViewTextUtil.setText(providerExternalLabel, providerExternalLabelText);

        String departmentLabelText = viewModel.getDepartmentLine(context);
        ViewTextUtil.setText(departmentLabel, departmentLabelText);

        updateExternalIcon(viewModel);

        // The visible-state flag drives the unread styling: true makes the labels bold with the
        // primary text color, while false or null gives normal text with the secondary color.
        viewModel.getVisibleState().bindAndFire(this, new IPEChangeEventListener<PastAppointmentItemView, Boolean>() {
            @Override
            public void onChange(PastAppointmentItemView view, Boolean oldValue, Boolean newValue) {
                int boldColorInt = UiUtil.getColorFromAttribute(context, android.R.attr.textColorPrimary);
                int normalColorInt = UiUtil.getColorFromAttribute(context, android.R.attr.textColorSecondary);

                // A null value is treated as false, so it is never unboxed.
                boolean showHasUnreadMarker = newValue != null && (boolean) newValue;

                view.getNotesButton().setUnread(showHasUnreadMarker);
                view.getAvsButton().setUnread(showHasUnreadMarker);

                if (showHasUnreadMarker) {
                    unreadAccessibilityView.setVisibility(VISIBLE);
                    view.getVisitNameLabel().setTypeface(null, Typeface.BOLD);
                    view.getVisitStatusLabel().setTypeface(null, Typeface.BOLD);
                    view.getDischargeDateLabel().setTextColor(boldColorInt);
                    view.getDischargeDateLabel().setTypeface(null, Typeface.BOLD);
                    view.getProviderExternalLabel().setTextColor(boldColorInt);
                    view.getProviderExternalLabel().setTypeface(null, Typeface.BOLD);
                    view.getDepartmentLabel().setTextColor(boldColorInt);
                    view.getDepartmentLabel().setTypeface(null, Typeface.BOLD);
                } else {
                    unreadAccessibilityView.setVisibility(INVISIBLE);
                    view.getVisitNameLabel().setTypeface(null, Typeface.NORMAL);
                    view.getVisitStatusLabel().setTypeface(null, Typeface.NORMAL);
                    view.getDischargeDateLabel().setTextColor(normalColorInt);
                    view.getDischargeDateLabel().setTypeface(null, Typeface.NORMAL);
                    view.getProviderExternalLabel().setTextColor(normalColorInt);
                    view.getProviderExternalLabel().setTypeface(null, Typeface.NORMAL);
                    view.getDepartmentLabel().setTextColor(normalColorInt);
                    view.getDepartmentLabel().setTypeface(null, Typeface.NORMAL);
                }
            }
        });

        if (viewModel.shouldShowPanel()) {
            clickableLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewModel == null) {
                        return;
                    }
                    viewModel.onRescheduleClicked();
                }
            });
            String contentDescription = viewModel.getPrimaryDescription().getText(context);
            // This reads the visibility the binding above has just set, so it depends on
            // bindAndFire having already run.
            if (unreadAccessibilityView.getVisibility() == View.VISIBLE) {
                contentDescription = unreadAccessibilityView.getContentDescription() + "\n" + contentDescription;
            }
            clickableLayout.setContentDescription(contentDescription);
            if (viewModel.shouldShowAvsButton()) {
                avsButton.setVisibility(VISIBLE);
                // The middle spacer is shown together with the avs button. It is hidden again
                // below if the notes button is hidden.
                buttonSpacerMiddle.setVisibility(VISIBLE);
                // avsButton is given getNoteButton() and notesButton is given getAvsButton();
                // these view model pairings are kept as written.
                avsButton.setViewModel(viewModel.getNoteButton());
                avsButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (viewModel == null) {
                            return;
                        }

                        viewModel.onRescheduleClicked();
                    }
                });
            } else {
                avsButton.setVisibility(GONE);
                buttonSpacerMiddle.setVisibility(GONE);
            }

            if (viewModel.shouldShowNotes()) {
                notesButton.setVisibility(VISIBLE);
                notesButton.setViewModel(viewModel.getAvsButton());
                notesButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (viewModel == null) {
                            return;
                        }

                        viewModel.onCancelClicked();
                    }
                });
            } else {
                notesButton.setVisibility(GONE);
                buttonSpacerMiddle.setVisibility(GONE);
            }
        } else {
            // With no panel, the click listener is removed and all action buttons and the spacer
            // are hidden, so a recycled row shows no stale actions.
            clickableLayout.setOnClickListener(null);
            notesButton.setVisibility(GONE);
            avsButton.setVisibility(GONE);
            buttonSpacerMiddle.setVisibility(GONE);
        }
    }

    private void initViews() {
        // Inflated straight into this view (the parent is this), so the layout's children are
        // attached here directly.
        View view = inflate(getContext(), R.layout.wp_apt_item_simple_past, this);
        unreadAccessibilityView = view.findViewById(R.id.wp_unread_accessibility_view);
        dateView = view.findViewById(R.id.wp_past_appointment_date_view);
        visitNameLabel = view.findViewById(R.id.wp_appointment_visit_name_label);
        visitStatusLabel = view.findViewById(R.id.wp_appointment_visit_status_label);
        providerExternalLabel = view.findViewById(R.id.wp_provider_external_label);
        departmentLabel = view.findViewById(R.id.wp_department_label);
        iconLayout = view.findViewById(R.id.wp_appointment_icon_linear_layout);
        clickableLayout = view.findViewById(R.id.wp_past_appointment_clickable_view);
        dischargeDateLabel = view.findViewById(R.id.wp_appointment_discharge_date_label);
        notesButton = view.findViewById(R.id.wp_past_appointment_notes_icon_text_button);
        avsButton = view.findViewById(R.id.wp_past_appointment_avs_icon_text_button);
        buttonSpacerMiddle = view.findViewById(R.id.wp_button_spacer_middle);

        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if (theme != null) {
            this.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        }
    }

    private void updateExternalIcon(AppointmentCellViewModel viewModel) {
        // The icons are cleared on every bind so that icons do not pile up when a view is reused.
        iconLayout.removeAllViews();

        if (viewModel.shouldShowCustomAction()) {
            addIconView(R.drawable.wp_external_data, R.dimen.wp_external_image_medium_size);
        }
    }

    private void addIconView(int resourceId, int sizeResourceId) {
        ImageView imageView = new ImageView(getContext());
        // The size comes from a dimension resource, rounded to pixels, and is used for both width
        // and height.
        int size = Math.round(getContext().getResources().getDimension(sizeResourceId));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size, 0.0f);
        int padding = Math.round(getContext().getResources().getDimension(R.dimen.wp_general_celliconpadding));
        imageView.setLayoutParams(layoutParams);
        imageView.setImageResource(resourceId);
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setClickable(true);
        imageView.setContentDescription(getResources().getString(R.string.wp_community_outside_organization_label));

        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewModel == null) {
                    return;
                }

                viewModel.onVisitSelected();
            }
        });

        iconLayout.addView(imageView);
    }

    private TextView getVisitNameLabel() {
        return visitNameLabel;
    }

    private TextView getVisitStatusLabel() {
        return visitStatusLabel;
    }

    private TextView getDischargeDateLabel() {
        return dischargeDateLabel;
    }

    private TextView getProviderExternalLabel() {
        return providerExternalLabel;
    }

    private TextView getDepartmentLabel() {
        return departmentLabel;
    }

    private HorizontalIconTextButton getNotesButton() {
        return notesButton;
    }

    private HorizontalIconTextButton getAvsButton() {
        return avsButton;
    }
}
