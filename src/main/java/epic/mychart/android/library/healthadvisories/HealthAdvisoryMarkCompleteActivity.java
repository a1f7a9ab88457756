package epic.mychart.android.library.healthadvisories;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.customviews.CustomButton;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.DateUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * An activity for the Mark As Complete screen of a health advisory
 */
public class HealthAdvisoryMarkCompleteActivity extends TitledMyChartActivity implements DatePicker.OnDateChangedListener {

    // Keys for bundling
    private static final String TITLE_KEY = "epic.mychart.android.healthadvisories$title";
    /**
     * Bundle keys shared by the launch intent extras and saved instance state, so both paths read
     * the same four values.
     */
    private static final String STATUS_KEY = "epic.mychart.android.healthadvisories$status";
    private static final String LASTDONE_KEY = "epic.mychart.android.healthadvisories$lastdone";
    private static final String TOPIC_KEY = "epic.mychart.android.healthadvisories$topic";

    // The information we have about the health advisory topic
    private String title;
    private String status;
    private String lastDone;
    private String topic;

    // UI elements
    private DatePicker datePicker;
    private CustomButton acceptButton;

    // Selected completion date from the date picker
    private Date selectedDate;

    /**
     * Holds the running mark-complete request, assigned each time the accept button is tapped.
     */
    private CustomAsyncTask<String> markCompleteTask;

    // Callback for the mark as complete task
    private HealthAdvisoryRequests.MarkCompleteListener callback = new HealthAdvisoryRequests.MarkCompleteListener() {
        @Override
        public void onMarkComplete(MarkCompleteResponse response) {
            // On success a toast is shown and the activity finishes with RESULT_OK, so the caller
            // can react to the change.
            if (response.getSuccess()) {
                Toast.makeText(getBaseContext(), R.string.wp_advisory_toast_marked_complete, Toast.LENGTH_LONG).show();

                Intent intent = new Intent(getBaseContext(), HealthAdvisoriesActivity.class);
                setResult(1, intent);
                setResult(RESULT_OK, intent);
                finish();
            }
            else {
                // Any failure re-enables the button so the user can pick another date and retry.
                acceptButton.setEnabled(true);

                // Only DATE_BEFORE_DOB and DATE_DUPLICATE get an alert; other codes just re-enable
                // the button and then pseudo-disable it.
                if (response.getErrorCodes() != null) {
                    if (response.getErrorCodes().contains("DATE_BEFORE_DOB")) {
                        // Selected date is before the user's date of birth
                        String message = getBaseContext().getString(R.string.wp_advisory_invalid_date_message,
                                DateUtil.formatDate(getBaseContext(), selectedDate, DateUtil.DateFormatType.DATE));
                        // The alert message embeds the selected date formatted for display, so
                        // selectedDate must already be set by the click handler.
                        String title = getBaseContext().getString(R.string.wp_advisory_invalid_date_title);
                        showAlert(message, title, false);
                    } else if (response.getErrorCodes().contains("DATE_DUPLICATE")) {
                        // There is already a documented date on the selected date
                        String message = getBaseContext().getString(R.string.wp_advisory_invalid_date_duplicate_message);
                        String title = getBaseContext().getString(R.string.wp_advisory_invalid_date_title);
                        showAlert(message, title, false);
                    }

                    // Force the date selection
                    acceptButton.setPseudoEnabled(false);
                }
            }
        }

        @Override
        public void onError(ServiceResponse serviceResponse) {
            // A null service response is ignored, which leaves the accept button disabled.
            if (serviceResponse != null) {
                handleServiceError(serviceResponse, false);
            }
        }
    };

    @Override
    protected boolean needsRefresh() {
        return false;
    }

    @Override
    protected boolean hasContent() {
        // No content
        return false;
    }

    @Override
    protected void prepareViews() {
        // Views are filled from the fields set in onInitialize or applyState, so those must run
        // first.
        setTitle(getString(R.string.wp_mark_complete_title));

        TextView titleView = findViewById(R.id.wp_advisory_title);
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);

        TextView statusView = findViewById(R.id.wp_advisory_overdue_status);
        statusView.setText(status);
        statusView.setVisibility(View.VISIBLE);

        TextView lastDoneView = findViewById(R.id.wp_advisory_last_done_status);
        lastDoneView.setText(lastDone);
        lastDoneView.setVisibility(View.VISIBLE);

        TextView dateCompletedView = findViewById(R.id.wp_advisory_date_completed);

        // Setup the date picker
        datePicker = findViewById(R.id.wp_advisory_date_picker);

        // The button is looked up before initDatePicker, because init registers this activity as
        // the date listener and onDateChanged touches acceptButton.
        acceptButton = findViewById(R.id.wp_advisory_accept_button);
        acceptButton.setVisibility(View.VISIBLE);

        initDatePicker(datePicker);

        acceptButton.setOnClickListener(new AcceptClickListener());

        IPETheme theme = ContextProvider.getThemeForCurrentOrganization();
        // Without an organization theme the layout's default text colors stay in place.
        if (theme != null) {
            int textColor = theme.getBrandedColor(this, IPETheme.BrandedColor.HEADER_TEXT_COLOR);
            titleView.setTextColor(textColor);
            statusView.setTextColor(textColor);
            dateCompletedView.setTextColor(textColor);
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_had_mark_as_complete;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // User selected a date - let them accept
        acceptButton.setPseudoEnabled(true);
    }

    /**
     * Caps the picker at the current moment, so future dates cannot be chosen, and starts it on
     * today.
     */
    private void initDatePicker(DatePicker picker) {
        // Limit users to dates today and before
        picker.setMaxDate(System.currentTimeMillis());
        picker.setEnabled(true);

        // Get current date from system
        Calendar calendar = Calendar.getInstance();
        // Initial year, month and day come from the device clock and time zone, and month is
        // zero-based as Calendar returns it.
        calendar.setTimeInMillis(System.currentTimeMillis());

        // Initialize the picker
        picker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), this);

        picker.setVisibility(View.VISIBLE);
    }

    @Override
    protected void saveState(Bundle bundle) {
        // Saves the same four strings that applyState restores under the same keys.
        bundle.putString(TITLE_KEY, title);
        bundle.putString(STATUS_KEY, status);
        bundle.putString(LASTDONE_KEY, lastDone);
        bundle.putString(TOPIC_KEY, topic);
    }

    @Override
    protected void applyState(Bundle bundle) {
        title = bundle.getString(TITLE_KEY);
        status = bundle.getString(STATUS_KEY);
        lastDone = bundle.getString(LASTDONE_KEY);
        topic = bundle.getString(TOPIC_KEY);
    }

    @Override
    protected boolean matchesRetainedState(Object o) {
        // Always false, so no retained object is ever reused for this screen.
        return false;
    }

    @Override
    protected void loadContent() {
        // No content here.
    }

    @Override
    protected void showEmptyState() {
        // No content here.
    }

    @Override
    public void onInitialize(Bundle savedInstanceState) {
        // Intent extras are read after the base initialization; with no extras all four fields
        // stay null.
        super.onInitialize(savedInstanceState);

        // Get the information about this health advisory topic from the bundles
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            title = bundle.getString(HealthAdvisoryMarkCompleteActivity.TITLE_KEY);
            status = bundle.getString(HealthAdvisoryMarkCompleteActivity.STATUS_KEY);
            lastDone = bundle.getString(HealthAdvisoryMarkCompleteActivity.LASTDONE_KEY);
            topic = bundle.getString(HealthAdvisoryMarkCompleteActivity.TOPIC_KEY);
        }
    }

    @Override
    protected Object getRetainedState() {
        // Not retaining this activity
        return null;
    }

    /**
     * Creates an intent for the HealthAdvisoryMarkCompleteActivity
     * @param topic The topic ID
     * @param status The status for this topic
     * @param lastDone The last done date for this topic
     * @param title The title of this topic
     * @return The intent for this activity with the health advisory's information.
     */
    public static Intent createIntent(Context context, String topic, String status, String lastDone, String title) {
        // Each argument is stored under its matching key, and onInitialize reads them back by key.
        Intent intent = new Intent(context, HealthAdvisoryMarkCompleteActivity.class);

        Bundle intentBundle = new Bundle();
        intentBundle.putString(TITLE_KEY, title);
        intentBundle.putString(STATUS_KEY, status);
        intentBundle.putString(LASTDONE_KEY, lastDone);
        intentBundle.putString(TOPIC_KEY, topic);

        intent.putExtras(intentBundle);
        return intent;
    }

    /**
     * Returns the Intent for the HealthAdvisoryMarkCompleteActivity if the minimum requirements are met.
     * @param context Application context
     * @param topic The topic ID
     * @param status The status for this topic
     * @param lastDone The last done date for this topic
     * @param title The title of this topic
     * @return The intent for this activity with the health advisory's information, or null if the minimum requirements aren't met.
     */
    public static Intent createIntentIfAvailable(Context context, String topic, String status, String lastDone, String title){
        // Returns null when there is no context, when the topic is null or only whitespace, or
        // when mark-complete is not supported or not allowed.
        if ((context == null) || (StringUtils.isNullOrWhiteSpace(topic)) || !HealthAdvisoryUtils.isMarkCompleteSupported() || !HealthAdvisoryUtils.isMarkCompleteAllowed()) {
            // Mark as complete is not available
            return null;
        }

        Bundle intentBundle = new Bundle();
        intentBundle.putString(TITLE_KEY, topic);
        intentBundle.putString(STATUS_KEY, status);
        intentBundle.putString(LASTDONE_KEY, lastDone);
        intentBundle.putString(TOPIC_KEY, title);

        Intent intent = new Intent(context, HealthAdvisoryMarkCompleteActivity.class);
        intent.putExtras(intentBundle);
        return intent;
    }

    private class AcceptClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // User has specified they will complete the selected health advisory
            acceptButton.setEnabled(false);

            selectedDate = readPickerDate(datePicker);
            // The date goes to the server in the SERVER_DATE format, while error alerts show it in
            // the display format.
            markCompleteTask = HealthAdvisoryRequests.markComplete(topic, DateUtil.formatDate(getBaseContext(),
                    selectedDate,
                    DateUtil.DateFormatType.SERVER_DATE), callback);
        }
    }

    private Date readPickerDate(DatePicker picker) {
        // The time of day stays at the current time; only the year, month and day come from the
        // picker.
        Calendar c = Calendar.getInstance();
        c.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
        return c.getTime();
    }
}
