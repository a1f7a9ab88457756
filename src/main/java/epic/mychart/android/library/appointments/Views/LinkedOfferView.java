/*
 * Shows a wait-list offer card that pairs an offered appointment with the scheduled appointment it
 * relates to, plus accept and decline buttons. The constructors inflate the layout and wire the
 * buttons. setViewModel accepts only a WaitListOfferViewModel, binds its offerItem and autoItem
 * values to the two info views, and then builds spoken descriptions from whatever those views
 * show. Button taps go back to the model through accept and decline. The spoken descriptions are
 * rebuilt only when a model is set; the binding listeners change visibility and content but do not
 * rebuild them.
 */
package epic.mychart.android.library.appointments.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.brivitra.patientengagement.core.mvvmObserver.IPEChangeEventListener;
import com.brivitra.patientengagement.core.mvvmObserver.PEBindingManager;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.ViewModels.AppointmentItemViewModel;
import epic.mychart.android.library.appointments.ViewModels.SectionViewModel;
import epic.mychart.android.library.appointments.ViewModels.WaitListOfferItemViewModel;
import epic.mychart.android.library.appointments.ViewModels.WaitListOfferViewModel;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.ViewTextUtil;

/**
 * Custom view representing view for a wait list offer.
 */
public class LinkedOfferView extends FrameLayout implements AppointmentDetailView, AppointmentItemView {
    //Wait List Offer View Model
    private WaitListOfferViewModel viewModel;

    //View Components
    private TextView promptLabel;
    //Linear Layout holding the appointment info views
    private LinearLayout appointmentInfoLayout;
    /**
     * Shows the model's autoItem, while offeredAppointmentInfoView shows offerItem; each is hidden
     * when its item is null.
     */
    private WaitListAppointmentInfoView scheduledAppointmentInfoView;
    private WaitListAppointmentInfoView offeredAppointmentInfoView;
    private CoreButton acceptOfferButton;
    private CoreButton declineOfferButton;

    /**
     * Each constructor calls initViews, so the child views and click listeners exist before any
     * setViewModel call.
     */
    @Keep
    public LinkedOfferView(Context context) {
        super(context);
        initViews();
    }

    public LinkedOfferView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LinkedOfferView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    @Override
    public void setViewModel(SectionViewModel viewModel) {
        // Models of other types are ignored and leave any earlier model and bindings in place, so
        // the buttons keep acting on the previous model.
        if (!(viewModel instanceof WaitListOfferViewModel)) {
            return;
        }
        this.viewModel = (WaitListOfferViewModel) viewModel;
        setViewModelInternal((WaitListOfferViewModel) viewModel);
    }

    @Override
    public void setViewModel(AppointmentItemViewModel viewModel) {
        // Same handling as the section overload, so the view can be used either as a detail
        // section or as a list item.
        if (!(viewModel instanceof WaitListOfferViewModel)) {
            return;
        }
        this.viewModel = (WaitListOfferViewModel) viewModel;
        setViewModelInternal((WaitListOfferViewModel) viewModel);
    }

    private void setViewModelInternal(WaitListOfferViewModel viewModel) {
            // The prompt uses the offer's date and time, while the accessibility header further
            // down uses getOfferDate instead.
            ViewTextUtil.setText(promptLabel, viewModel.getOfferDateTime(getContext()));

        // Clears bindings registered with this view as observer, so a reused view stops reacting
        // to a model it showed before.
        PEBindingManager.removeBindingsFromObserver(this);

        // The listener receives the view as a parameter and reads its fields through it; a null
        // offer hides the offered info view, otherwise the view is shown and refilled.
        viewModel.offerItem.bindAndFire(this, new IPEChangeEventListener<LinkedOfferView, WaitListOfferItemViewModel>() {
            @Override
            public void onChange(LinkedOfferView view, WaitListOfferItemViewModel oldValue, WaitListOfferItemViewModel newValue) {
                if (newValue == null) {
                    view.offeredAppointmentInfoView.setVisibility(GONE);
                } else {
                    view.offeredAppointmentInfoView.setVisibility(VISIBLE);
                    view.offeredAppointmentInfoView.setViewModel(newValue);
                }
            }
        });
        // autoItem drives the scheduled info view the same way offerItem drives the offered one.
        viewModel.autoItem.bindAndFire(this, new IPEChangeEventListener<LinkedOfferView, WaitListOfferItemViewModel>() {
            @Override
            public void onChange(LinkedOfferView view, WaitListOfferItemViewModel oldValue, WaitListOfferItemViewModel newValue) {
                if (newValue == null) {
                    view.scheduledAppointmentInfoView.setVisibility(GONE);
                } else {
                    view.scheduledAppointmentInfoView.setVisibility(VISIBLE);
                    view.scheduledAppointmentInfoView.setViewModel(newValue);
                }
            }
        });

        // Called after both bindings so the visibility checks in setupAccessibility reflect what
        // the listeners applied.
        setupAccessibility(viewModel.getOfferDate(getContext()));
    }

    /**
     * Builds one spoken summary for the card: the offered appointment first, then the scheduled
     * one, each only when its view is visible, followed by the header. If both views are hidden,
     * the summary is just the header.
     */
    private void setupAccessibility(String header){
        StringBuilder checkValues = new StringBuilder();
        if (offeredAppointmentInfoView.getVisibility() == VISIBLE) {
            // Month and day text are joined with no separator before being passed as the date
            // argument; every description in this method builds its date the same way.
            checkValues.append(getContext().getString(R.string.wp_appointment_acc_fast_pass_new_offer,
                    offeredAppointmentInfoView.getVisitName(),
                    offeredAppointmentInfoView.getDateView().getMonthText() + offeredAppointmentInfoView.getDateView().getDayText(),
                    offeredAppointmentInfoView.getTime(),
                    offeredAppointmentInfoView.getProviderName(),
                    offeredAppointmentInfoView.getDepartmentName(),
                    offeredAppointmentInfoView.getDepartmentAddress()));
        }
        if (scheduledAppointmentInfoView.getVisibility() == VISIBLE) {
            checkValues.append(getContext().getString(R.string.wp_appointment_acc_linked_fast_pass_offer,
                    scheduledAppointmentInfoView.getVisitName(),
                    scheduledAppointmentInfoView.getDateView().getMonthText() + scheduledAppointmentInfoView.getDateView().getDayText(),
                    scheduledAppointmentInfoView.getTime(),
                    scheduledAppointmentInfoView.getProviderName(),
                    scheduledAppointmentInfoView.getDepartmentName(),
                    scheduledAppointmentInfoView.getDepartmentAddress()));
        }
            // The header is appended last, with no separator after the preceding text.
            checkValues.append(header);
        // The description goes on the inflated root, this view's first child, which is the
        // card's single accessibility node.
        getChildAt(0).setContentDescription(checkValues);

        // The decline button is described with the scheduled appointment's details and the accept
        // button with the offered one's, so a screen reader names the appointment each choice
        // refers to.
        declineOfferButton.setContentDescription(getContext().getString(R.string.wp_appointment_acc_linked_fast_pass_offer_keep_button,
                scheduledAppointmentInfoView.getDateView().getMonthText() + scheduledAppointmentInfoView.getDateView().getDayText(),
                scheduledAppointmentInfoView.getTime(),
                scheduledAppointmentInfoView.getProviderName(),
                scheduledAppointmentInfoView.getDepartmentName(),
                scheduledAppointmentInfoView.getDepartmentAddress()));

        acceptOfferButton.setContentDescription(getContext().getString(R.string.wp_appointment_acc_shared_fast_pass_offer_accept_button,
                offeredAppointmentInfoView.getDateView().getMonthText() + offeredAppointmentInfoView.getDateView().getDayText(),
                offeredAppointmentInfoView.getTime(),
                offeredAppointmentInfoView.getProviderName(),
                offeredAppointmentInfoView.getDepartmentName(),
                offeredAppointmentInfoView.getDepartmentAddress()));
    }

    private void initViews() {
        // Inflated without a parent, so the layout root's own size attributes are dropped; the
        // explicit MATCH_PARENT params given to addView decide its size instead.
        View view = inflate(getContext(), R.layout.wp_linked_offer_view, null);
        addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        appointmentInfoLayout = view.findViewById(R.id.wp_appointment_info_linear_layout);
        promptLabel = view.findViewById(R.id.wp_wait_list_offer_prompt_label);
        scheduledAppointmentInfoView = view.findViewById(R.id.wp_scheduled_appointment_info_view);
        offeredAppointmentInfoView = view.findViewById(R.id.wp_offered_appointment_info_view);
        acceptOfferButton = view.findViewById(R.id.wp_accept_offer_text_view_button);
        declineOfferButton = view.findViewById(R.id.wp_decline_offer_text_view_button);

        // The inflated root is the single accessibility node. Hiding the info views' descendants
        // stops a screen reader from reading their fields one by one on top of the combined
        // description.
        view.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
        scheduledAppointmentInfoView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        offeredAppointmentInfoView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);

        acceptOfferButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap before any matching model is set does nothing.
                if (viewModel == null) {
                    return;
                }
                viewModel.accept();
            }
        });

        declineOfferButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewModel == null) {
                    return;
                }
                viewModel.decline();
            }
        });

        // Without the 2019 home page feature, the first info view is moved to the end
        if (!Session.hasFeature2019(AuthenticateResponse.Available2019Features.HomePage)) {
            // The child must be removed before it is re-added, because Android rejects adding a
            // view that already has a parent.
            View child = appointmentInfoLayout.getChildAt(0);
            appointmentInfoLayout.removeViewAt(0);
            appointmentInfoLayout.addView(child);
        }

        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        // Without a theme, the prompt keeps the background from the layout.
        if (theme != null) {
            promptLabel.setBackgroundColor(theme.getBrandedColor(getContext(), IPETheme.BrandedColor.WARNING_BACKGROUND_COLOR));
        }
    }
}
