/*
 * Shows one appointment request in one of two states, chosen by the model's expanded flag. The
 * approved state has a calendar image, schedule text and a schedule button. The pending state has
 * a title, submitted date, status, linkified phone instructions and an optional actions button.
 * Every constructor inflates the layout and looks up the child widgets through initViews, so
 * setViewModel can rely on the widget fields being set. setViewModel keeps the model in a field
 * that both click listeners read at tap time, and it ignores models of any other type.
 */
package epic.mychart.android.library.appointments.Views;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.brivitra.patientengagement.core.mvvmObserver.PEBindingManager;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.ViewModels.AppointmentItemViewModel;
import epic.mychart.android.library.appointments.ViewModels.AppointmentRequestItemViewModel;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.ViewTextUtil;

import java.util.Objects;

/**
 * A class that provides a view to display appointment request information.
 */
public class AppointmentRequestItemView extends FrameLayout implements AppointmentItemView
{
    /**
     * Title and date are filled only in the pending state; the approved branch leaves whatever
     * text they already hold.
     */
    private TextView titleView;
    private TextView dateView;

    //Pending section elements
    private LinearLayout pendingLayout;
    /**
     * Widgets of the pending layout, shown when the model is not expanded.
     */
    private TextView statusView;
    private TextView additionalActionsInfoView;
    private TextView phoneTextView;
    private CoreButton additionalActionsButton;

    //Approved section elements
    private LinearLayout approvedLayout;
    /**
     * Widgets of the approved layout, shown when the model is expanded.
     */
    private ImageView calendarImageView;
    private TextView scheduleTextView;
    private CoreButton scheduleButton;

    /**
     * Latest request model accepted by setViewModel. The click listeners read this field when
     * tapped, so after a rebind a tap goes to the new model rather than the one present when the
     * listener was set.
     */
    private AppointmentRequestItemViewModel viewModel;

    /**
     * Create an appointment request view.
     * @param context Activity Context
     * @param attrs AttributeSet containing details about how to lay out the view
     * @param defStyleAttr Allows for the default style attributes to be overridden
     */
    public AppointmentRequestItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Create an appointment request view.
     * @param context Activity Context
     * @param attrs AttributeSet containing details about how to lay out the view
     */
    public AppointmentRequestItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Create an appointment request view.
     * @param context Activity Context
     */
    @Keep
    public AppointmentRequestItemView(Context context) {
        super(context);
        initViews();
    }

    @Override
    public void setViewModel(AppointmentItemViewModel viewModel)
    {
        // Models of any other type return here with no change, so the view keeps showing the last
        // request model it was given.
        if (!(viewModel instanceof AppointmentRequestItemViewModel)) {
            return;
        }
        final AppointmentRequestItemViewModel tempViewModel = (AppointmentRequestItemViewModel)viewModel;
        this.viewModel = tempViewModel;

        // Clears bindings registered with this view as observer before the widgets are refilled
        // from the new model.
        PEBindingManager.removeBindingsFromObserver(this);

        Context context = getContext();
        // Expanded selects the approved state. The pending and approved layouts are switched
        // together, so only one of them is visible after either branch.
        if (tempViewModel.getExpanded()) {
            pendingLayout.setVisibility(GONE);
            approvedLayout.setVisibility(VISIBLE);

            calendarImageView.setImageResource(R.drawable.calendarwithcheckmark);

            ViewTextUtil.applyText(scheduleTextView, tempViewModel.getScheduleText(context));
            scheduleButton.setVisibility(VISIBLE);
            scheduleButton.setText(R.string.wp_appointments_list_appointment_requests_schedule_button_label);
            // Tapping schedule only tells the current model that it was dismissed; this view does
            // no scheduling itself.
            scheduleButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppointmentRequestItemViewModel currentViewModel = AppointmentRequestItemView.this.viewModel;
                    if (currentViewModel != null) {
                        currentViewModel.notifyDismissed();
                    }
                }
            });
        } else{
            approvedLayout.setVisibility(GONE);
            pendingLayout.setVisibility(VISIBLE);
            ViewTextUtil.applyText(titleView, tempViewModel.getRequestText(context));
            ViewTextUtil.applyText(dateView, tempViewModel.getSubmittedDateText(context));
            ViewTextUtil.applyText(statusView, tempViewModel.getStatusText(context));
            ViewTextUtil.applyText(phoneTextView, tempViewModel.getPhoneInstructionsText(context));

            // Linkify scans the text applied just above, so it must run after applyText. It turns
            // phone-number matches into tel: links, and the movement method on the next line is
            // what lets those links respond to taps.
            Linkify.addLinks(phoneTextView, Patterns.PHONE, "tel:", Linkify.sPhoneNumberMatchFilter, Linkify.sPhoneNumberTransformFilter);
            phoneTextView.setMovementMethod(LinkMovementMethod.getInstance());

            // The actions button appears only when the appointment's getFdiId value is non-empty.
            // A null or empty value hides both the button and its info text.
            if (!TextHelper.isNullOrEmpty((CharSequence) tempViewModel.getAppointment().getFdiId())) {
                ViewTextUtil.applyText(additionalActionsInfoView, tempViewModel.getActionsInstructionsText(context));
                additionalActionsButton.setIcon(R.drawable.curved_arrow);
                additionalActionsButton.setVisibility(VISIBLE);
                // requireNonNull throws NullPointerException if the model returns null details
                // text while the id is present, instead of setting null button text.
                additionalActionsButton.setText(Objects.requireNonNull(tempViewModel.getActionsDetailsText(context)));
                additionalActionsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppointmentRequestItemViewModel currentViewModel = AppointmentRequestItemView.this.viewModel;
                        if (currentViewModel != null) {
                            currentViewModel.onRequestTapped();
                        }
                    }
                });
            } else {
                additionalActionsButton.setVisibility(GONE);
                additionalActionsInfoView.setVisibility(GONE);
            }
        }
    }

    private void initViews() {
        // Inflating with this view as parent attaches the layout, so lookups on rootView find
        // children that sit under this view.
        View rootView = inflate(getContext(), R.layout.wp_apt_item_appointment_request, this);
        titleView = rootView.findViewById(R.id.wp_appointment_request_title);
        dateView = rootView.findViewById(R.id.wp_appointment_request_date);

        pendingLayout = rootView.findViewById(R.id.wp_appointment_request_pending_layout);
        statusView = rootView.findViewById(R.id.wp_appointment_request_status);
        additionalActionsInfoView = rootView.findViewById(R.id.wp_appointment_request_additional_actions_info);
        phoneTextView = rootView.findViewById(R.id.wp_appointment_request_phone_text);
        additionalActionsButton = rootView.findViewById(R.id.wp_appointment_request_additional_actions);

        approvedLayout = rootView.findViewById(R.id.wp_appointment_request_approved_layout);
        calendarImageView = rootView.findViewById(R.id.wp_appointment_request_calendar_image);
        scheduleTextView = rootView.findViewById(R.id.wp_appointment_request_schedule_text);
        scheduleButton = rootView.findViewById(R.id.wp_appointment_request_schedule_button);

        // Without a theme for the current organization, the background and title keep the layout's
        // own colors.
        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        if(theme != null){
            setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
            titleView.setTextColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR));
        }
    }
}
