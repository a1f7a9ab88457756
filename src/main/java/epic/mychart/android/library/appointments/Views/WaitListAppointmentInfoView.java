/*
 * Shows one wait-list offer appointment as a date block beside labels for title, time, provider,
 * department and address. Both constructors run initViews, which sets the orientation, inflates
 * the layout and finds each child. setViewModel fills the labels from a WaitListOfferItemViewModel
 * through ViewTextUtil.setTextOrHide. The getters read the labels' current text back as strings,
 * so they reflect the last model set.
 */
package epic.mychart.android.library.appointments.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.ViewModels.WaitListOfferItemViewModel;
import epic.mychart.android.library.shared.Views.DateView;
import epic.mychart.android.library.utilities.ViewTextUtil;

/**
 * One appointment of a wait-list offer: its title, date, time, provider and department. The offer
 * views read the shown texts back to build their accessibility descriptions.
 */
public class WaitListAppointmentInfoView extends LinearLayout {
    private DateView dateView;
    private TextView visitNameLabel;
    private TextView timeLabel;
    private TextView providerLabel;
    private TextView departmentLabel;
    private TextView addressLabel;

    public WaitListAppointmentInfoView(Context context) {
        super(context);
        initViews();
    }

    public WaitListAppointmentInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Both constructors call this, so every view reference is in place before setViewModel or any
     * getter runs.
     */
    private void initViews() {
        setOrientation(HORIZONTAL);
        // Inflation adds the layout's children to this view, and the lookups below depend on it
        // having run.
        inflate(getContext(), R.layout.wp_wait_list_appointment_info_view, this);
        dateView = findViewById(R.id.wp_wait_list_appointment_date_view);
        visitNameLabel = findViewById(R.id.wp_wait_list_appointment_visit_name);
        timeLabel = findViewById(R.id.wp_wait_list_appointment_time);
        providerLabel = findViewById(R.id.wp_wait_list_appointment_provider);
        departmentLabel = findViewById(R.id.wp_wait_list_appointment_department);
        addressLabel = findViewById(R.id.wp_wait_list_appointment_address);
    }

    public void setViewModel(WaitListOfferItemViewModel viewModel) {
        Context context = getContext();
        // A model without a date leaves the date view unchanged, so a reused view can go on
        // showing an earlier model's date.
        if (viewModel.getDate() != null) {
            dateView.setViewModel(viewModel.getDate());
        }
        // Each text is built with this view's context.
        ViewTextUtil.setTextOrHide(visitNameLabel, viewModel.getTitleText(context));
        ViewTextUtil.setTextOrHide(timeLabel, viewModel.getTimeText(context));
        ViewTextUtil.setTextOrHide(providerLabel, viewModel.getProviderText(context));
        ViewTextUtil.setTextOrHide(departmentLabel, viewModel.getDepartmentText(context));
        ViewTextUtil.setTextOrHide(addressLabel, viewModel.getAddressText(context));
    }

    public DateView getDateView() {
        return dateView;
    }

    /**
     * Returns whatever text the label holds now: the last model's text, or the label's initial
     * text if setViewModel has not run.
     */
    public String getVisitName() {
        return visitNameLabel.getText().toString();
    }

    public String getTime() {
        return timeLabel.getText().toString();
    }

    public String getProviderName() {
        return providerLabel.getText().toString();
    }

    public String getDepartmentName() {
        return departmentLabel.getText().toString();
    }

    public String getDepartmentAddress() {
        return addressLabel.getText().toString();
    }
}
