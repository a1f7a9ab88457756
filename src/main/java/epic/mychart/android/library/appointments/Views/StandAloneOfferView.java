/*
 * Shows a single wait-list offer: a prompt with the formatted offer date and time, an info view
 * for the offered appointment, and accept and decline buttons that forward to the
 * WaitListEntryViewModel. setViewModel fills the prompt and the info view and then builds the
 * accessibility descriptions from values read back out of the info view. That ordering keeps the
 * descriptions in step with what the info view shows. The info view's descendants are hidden from
 * accessibility, and the descriptions built here stand in for them. When the organization has a
 * theme, the prompt takes its warning background color.
 */
package epic.mychart.android.library.appointments.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.ViewModels.AppointmentItemViewModel;
import epic.mychart.android.library.appointments.ViewModels.WaitListEntryViewModel;
import epic.mychart.android.library.appointments.ViewModels.WaitListOfferItemViewModel;
import epic.mychart.android.library.utilities.ViewTextUtil;

/**
 * A view for rendering out a single waitlist offer
 */
public class StandAloneOfferView extends FrameLayout implements AppointmentItemView {

    /**
     * Null until a WaitListEntryViewModel is set; the accept and decline taps do nothing while it
     * is null.
     */
    private WaitListEntryViewModel offerViewModel;

    private TextView promptLabel;
    private WaitListAppointmentInfoView appointmentInfoView;
    private CoreButton acceptButton;
    private CoreButton declineButton;


    @Keep
    public StandAloneOfferView(Context context) {
        super(context);
        initViews();
    }

    public StandAloneOfferView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public StandAloneOfferView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * With the info view visible, the container description is a formatted string of visit name,
     * date, time, provider, department and address with standaloneAcceptText appended; with it
     * hidden, only standaloneAcceptText remains. The date is the month text joined directly to the
     * day text, with no separator. The two button descriptions are built from the info view
     * whatever its visibility.
     */
    private void setupAccessibility(String standaloneAcceptText) {
        String fullStandAloneAccessibilityText = (appointmentInfoView.getVisibility() != VISIBLE ? "" : getContext().getString(R.string.wp_appointment_acc_fast_pass_new_offer,
                appointmentInfoView.getVisitName(), appointmentInfoView.getDateView().getMonthText() + appointmentInfoView.getDateView().getDayText(), appointmentInfoView.getTime(),
                appointmentInfoView.getProviderName(), appointmentInfoView.getDepartmentName(), appointmentInfoView.getDepartmentAddress())) + standaloneAcceptText;

        setContentDescription(fullStandAloneAccessibilityText);
        declineButton.setContentDescription(getContext().getString(
                R.string.wp_appointment_acc_standalone_fast_pass_offer_decline_button,
                appointmentInfoView.getDateView().getMonthText() + appointmentInfoView.getDateView().getDayText(),
                appointmentInfoView.getTime(), appointmentInfoView.getProviderName(), appointmentInfoView.getDepartmentName(),
                appointmentInfoView.getDepartmentAddress())
        );
        acceptButton.setContentDescription(getContext().getString(
                R.string.wp_appointment_acc_shared_fast_pass_offer_accept_button,
                appointmentInfoView.getDateView().getMonthText() + appointmentInfoView.getDateView().getDayText(),
                appointmentInfoView.getTime(), appointmentInfoView.getProviderName(), appointmentInfoView.getDepartmentName(),
                appointmentInfoView.getDepartmentAddress())
        );
    }

    @Override
    public void setViewModel(AppointmentItemViewModel appointmentItemViewModel) {
        // Other model types are ignored, and any earlier offer model stays bound.
        if (!(appointmentItemViewModel instanceof WaitListEntryViewModel)) {
            return;
        }
        offerViewModel = (WaitListEntryViewModel)appointmentItemViewModel;
        ViewTextUtil.setText(promptLabel, offerViewModel.formatOfferDateTime(getContext()));

        final WaitListOfferItemViewModel offerItemViewModel = offerViewModel.getAppointmentViewModel();
        // Without an offered appointment, the info view is hidden and left out of the accessibility
        // text.
        if (offerItemViewModel == null) {
            appointmentInfoView.setVisibility(GONE);
        } else {
            appointmentInfoView.setVisibility(VISIBLE);
            appointmentInfoView.setViewModel(offerItemViewModel);
        }

        // Called last so the info view already holds the offered appointment when its values are
        // read back.
        setupAccessibility(offerViewModel.formatOfferDate(getContext()));
    }

    private void initViews() {
        // Inflated without a parent and then added with MATCH_PARENT in both directions, so the
        // layout root is given these layout params when it is added.
        View standAlongOfferView = inflate(getContext(), R.layout.wp_standalone_offer_view, null);
        addView(standAlongOfferView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        promptLabel = (TextView) standAlongOfferView.findViewById(R.id.wp_wait_list_offer_prompt_label);
        appointmentInfoView = (WaitListAppointmentInfoView) standAlongOfferView.findViewById(R.id.wp_offered_appointment_info_view);
        acceptButton = (CoreButton) standAlongOfferView.findViewById(R.id.wp_accept_offer_text_view_button);
        declineButton = (CoreButton) standAlongOfferView.findViewById(R.id.wp_decline_offer_text_view_button);
        // The inflated container is one accessibility element, and the info view with all its
        // descendants is hidden from screen readers.
        standAlongOfferView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        appointmentInfoView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        acceptButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read at tap time, so taps before setViewModel are ignored and later
                // taps act on the current offer.
                final WaitListEntryViewModel viewModel = offerViewModel;
                if (viewModel == null) {
                    return;
                }
                viewModel.accept();
            }
        });
        declineButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final WaitListEntryViewModel viewModel = offerViewModel;
                if (viewModel == null) {
                    return;
                }
                viewModel.decline();
            }
        });
        // With no theme, the prompt keeps the background from its layout.
        IPETheme currentTheme = ContextProvider.getThemeForCurrentOrganization();
        if (currentTheme != null) {
            promptLabel.setBackgroundColor(currentTheme.getBrandedColor(getContext(), IPETheme.BrandedColor.WARNING_BACKGROUND_COLOR));
        }
    }
}
