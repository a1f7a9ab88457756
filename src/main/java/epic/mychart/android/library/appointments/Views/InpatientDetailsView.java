/*
 * Shows the location, arrival details and the call, map and calendar buttons for a future
 * inpatient appointment, kept in step with an AppointmentActionsViewModel2. setViewModel drops
 * earlier bindings and binds each observable of the view model to one label or button; the pairing
 * is set in code, not by matching names (subtitleText fills the arrival location, titleText the
 * address, dateText the arrival instructions, addressText the phone label). Click handlers read
 * the viewModel field at tap time. The address container is shown while the address label or the
 * map button is visible, rechecked after either of them changes.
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
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.ViewModels.AppointmentActionsViewModel2;
import epic.mychart.android.library.appointments.ViewModels.SectionViewModel;
import epic.mychart.android.library.customobjects.DisplayText;
import epic.mychart.android.library.shared.ViewModels.IconTextButtonViewModel;
import epic.mychart.android.library.utilities.ViewTextUtil;

import java.util.Objects;

/**
 * This view handles action items and location display for Future Inpatient Appointments.
 */
public class InpatientDetailsView extends FrameLayout implements AppointmentDetailView {

    /**
     * Filled from locationText.
     */
    private TextView locationName;
    /**
     * Filled from subtitleText.
     */
    private TextView arrivalLocation;
    /**
     * Filled from titleText; its visibility, together with the map button's, decides whether
     * addressContainer shows.
     */
    private TextView address;
    /**
     * Filled from dateText.
     */
    private TextView arrivalInstructions;
    /**
     * Filled from addressText; left out of accessibility while the call button is shown.
     */
    private TextView phoneLabel;

    private CoreButton mapButton;
    private CoreButton calendarButton;
    private CoreButton callButton;

    /**
     * Visible only while the map button or the address label is visible.
     */
    private LinearLayout addressContainer;

    /**
     * View model last accepted by setViewModel; the button click handlers read it when tapped, and
     * it stays null until a view model is set.
     */
    private AppointmentActionsViewModel2 viewModel;

    @Keep
    public InpatientDetailsView(Context context)
    {
        super(context);
        initViews();
    }

    @SuppressWarnings("unused")
    public InpatientDetailsView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initViews();
    }

    @SuppressWarnings("unused")
    public InpatientDetailsView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    @Override
    public void setViewModel(SectionViewModel vm) {
        // Any other view model type is ignored, and the previous view model and bindings stay in
        // place.
        if(!(vm instanceof AppointmentActionsViewModel2)){
            return;
        }

        final AppointmentActionsViewModel2 viewModel = (AppointmentActionsViewModel2)vm;
        this.viewModel = viewModel;
        // Clears bindings held for this view before binding again, so a previous view model cannot
        // also update these labels and buttons.
        PEBindingManager.removeBindingsFromObserver(this);

        viewModel.locationText.bindAndFire(this, new IPEChangeEventListener<InpatientDetailsView, DisplayText>() {
            @Override
            public void onChange(InpatientDetailsView caller, DisplayText oldValue, DisplayText newValue) {
                // A null DisplayText passes null text to ViewTextUtil for the label.
                ViewTextUtil.setText(caller.locationName, newValue == null ? null : newValue.getText(caller.getContext()));
            }
        });

        viewModel.subtitleText.bindAndFire(this, new IPEChangeEventListener<InpatientDetailsView, DisplayText>() {
            @Override
            public void onChange(InpatientDetailsView source, DisplayText oldValue, DisplayText newValue) {
                ViewTextUtil.setText(source.arrivalLocation, newValue == null ? null : newValue.getText(source.getContext()));
            }
        });

        viewModel.titleText.bindAndFire(this, new IPEChangeEventListener<InpatientDetailsView, DisplayText>() {
            @Override
            public void onChange(InpatientDetailsView caller, DisplayText oldValue, DisplayText newValue) {
                ViewTextUtil.setText(caller.address, newValue == null ? null : newValue.getText(caller.getContext()));
                // A change to the address text can change the address label, so the container's
                // visibility is checked again after each update.
                caller.updateAddressContainer();
            }
        });

        viewModel.dateText.bindAndFire(this, new IPEChangeEventListener<InpatientDetailsView, DisplayText>() {
            @Override
            public void onChange(InpatientDetailsView caller, DisplayText oldValue, DisplayText newValue) {
                ViewTextUtil.setText(caller.arrivalInstructions, newValue == null ? null : newValue.getText(caller.getContext()));
            }
        });

        viewModel.addressText.bindAndFire(this, new IPEChangeEventListener<InpatientDetailsView, DisplayText>() {
            @Override
            public void onChange(InpatientDetailsView caller, DisplayText oldValue, DisplayText newValue) {
                ViewTextUtil.setText(caller.phoneLabel, newValue == null ? null : newValue.getText(caller.getContext()));
            }
        });

        viewModel.callButton.bindAndFire(this, new IPEChangeEventListener<InpatientDetailsView, IconTextButtonViewModel>() {
            @Override
            public void onChange(final InpatientDetailsView caller, IconTextButtonViewModel oldValue, IconTextButtonViewModel newValue) {
                // With no call button, the phone label goes back to automatic accessibility. When
                // the button is shown, the label is marked not important, leaving the button,
                // described by callAccessibilityText, as the element read out.
                if(newValue == null){
                    caller.callButton.setOnClickListener(null);
                    caller.callButton.setVisibility(GONE);
                    caller.phoneLabel.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_AUTO);
                }else {
                    caller.callButton.setVisibility(VISIBLE);
                    // requireNonNull throws if a shown button has no text, rather than showing the
                    // button empty.
                    caller.callButton.setText(Objects.requireNonNull(newValue.getText(getContext())));
                    caller.callButton.setIcon(newValue.getIconDrawable(getContext()));
                    caller.phoneLabel.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
                    caller.callButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads caller.viewModel at tap time, so the call goes to the view
                            // model current at that moment and nothing happens if it is null.
                            AppointmentActionsViewModel2 ourVM = caller.viewModel;
                            if(ourVM != null){
                                ourVM.dialPhone(caller.getContext());
                            }
                        }
                    });
                }
            }
        });

        viewModel.callAccessibilityText.bindAndFire(this, new IPEChangeEventListener<InpatientDetailsView, DisplayText>() {
            @Override
            public void onChange(InpatientDetailsView caller, DisplayText oldValue, DisplayText newValue) {
                // A null value clears the call button's content description.
                caller.callButton.setContentDescription(newValue == null ? null : newValue.getText(caller.getContext()));
            }
        });

        viewModel.mapButton.bindAndFire(this, new IPEChangeEventListener<InpatientDetailsView, IconTextButtonViewModel>() {
            @Override
            public void onChange(final InpatientDetailsView caller, IconTextButtonViewModel oldValue, IconTextButtonViewModel newValue) {
                if(newValue == null){
                    caller.mapButton.setVisibility(GONE);
                    caller.mapButton.setOnClickListener(null);
                }else {
                    caller.mapButton.setVisibility(VISIBLE);
                    caller.mapButton.setText(Objects.requireNonNull(newValue.getText(getContext())));
                    caller.mapButton.setIcon(newValue.getIconDrawable(getContext()));
                    caller.mapButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppointmentActionsViewModel2 ourVM = caller.viewModel;
                            if(ourVM != null){
                                ourVM.openMap(caller.getContext());
                            }
                        }
                    });
                }
                // Runs in both branches, since showing or hiding the map button can change whether
                // the address container shows.
                caller.updateAddressContainer();
            }
        });

        viewModel.mapAccessibilityText.bindAndFire(this, new IPEChangeEventListener<InpatientDetailsView, DisplayText>() {
            @Override
            public void onChange(InpatientDetailsView caller, DisplayText oldValue, DisplayText newValue) {
                caller.mapButton.setContentDescription(newValue == null ? null : newValue.getText(caller.getContext()));
            }
        });

        viewModel.calendarButton.bindAndFire(this, new IPEChangeEventListener<InpatientDetailsView, IconTextButtonViewModel>() {
            @Override
            public void onChange(final InpatientDetailsView caller, IconTextButtonViewModel oldValue, IconTextButtonViewModel newValue) {
                if(newValue == null){
                    caller.calendarButton.setVisibility(GONE);
                    caller.calendarButton.setOnClickListener(null);
                }else {
                    caller.calendarButton.setVisibility(VISIBLE);
                    caller.calendarButton.setText(Objects.requireNonNull(newValue.getText(getContext())));
                    caller.calendarButton.setIcon(newValue.getIconDrawable(getContext()));
                    // The calendar handler uses the same tap-time lookup as the call and map
                    // buttons; addToCalendar takes no context.
                    caller.calendarButton.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AppointmentActionsViewModel2 ourVM = caller.viewModel;
                            if(ourVM != null){
                                ourVM.addToCalendar();
                            }
                        }
                    });
                }
            }
        });

    }

    private void initViews()
    {
        View.inflate(getContext(), R.layout.wp_apt_future_appointment_inpatient_location, this);
        locationName = findViewById(R.id.wp_location_name_label);
        arrivalLocation = findViewById(R.id.wp_futureappointment_arrivallocation);
        address = findViewById(R.id.wp_location_address_label);
        arrivalInstructions = findViewById(R.id.wp_arrival_instructions_label);
        phoneLabel = findViewById(R.id.wp_location_phone_label);
        mapButton = findViewById(R.id.wp_map_button);
        calendarButton = findViewById(R.id.wp_calendar_button);
        callButton = findViewById(R.id.wp_call_button);
        addressContainer = findViewById(R.id.wp_address_information_container);
    }

    /**
     * Called only from the titleText and mapButton listeners; any other code that changes the
     * visibility of the address label or map button must call this too, or the container can stay
     * out of step.
     */
    private void updateAddressContainer(){
        //if either the address text or the map button are visible, the address container should be
        //visible. Otherwise it should not be.
        if(mapButton.getVisibility() == VISIBLE || address.getVisibility() == VISIBLE){
            addressContainer.setVisibility(VISIBLE);
        }else {
            addressContainer.setVisibility(GONE);
        }
    }
}
