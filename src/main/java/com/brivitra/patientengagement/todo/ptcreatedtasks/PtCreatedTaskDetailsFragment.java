/*
 * Presents an editable form for a patient-created recurring task (name, description, start day,
 * due time and repetition) and submits it through the to-do web service. The task lives in
 * PtCreatedTaskViewModel so edits survive recreation, and onCreate looks for it in the view model,
 * then the saved state, then the arguments, and otherwise builds a default. Picker dialogs call
 * back into this fragment, which writes the chosen values into the task and refreshes the matching
 * summary row. The start instant is stored as a UTC calendar day, while the due time is kept
 * separately as seconds since midnight in the frequency info. On success the fragment notifies its
 * target and pops itself, or defers the pop to onResume when its state is already saved.
 */
package com.brivitra.patientengagement.todo.ptcreatedtasks;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.ui.BottomButton;
import com.brivitra.patientengagement.core.utilities.CharacterSetInputFilter;
import com.brivitra.patientengagement.core.utilities.DateUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.ToastUtil;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.todo.R;
import com.brivitra.patientengagement.todo.component.TodoWebServiceProvider;
import com.brivitra.patientengagement.todo.models.DialogResult;
import com.brivitra.patientengagement.todo.models.RecurringTask;
import com.brivitra.patientengagement.todo.models.TaskDestination;
import com.brivitra.patientengagement.todo.models.TaskRecurrence;
import com.brivitra.patientengagement.todo.models.TimeZoneItem;
import com.brivitra.patientengagement.todo.models.ValueCache;
import com.brivitra.patientengagement.todo.models.service.ActionResult;
import com.brivitra.patientengagement.todo.shared.DatePickerFragment2;
import com.brivitra.patientengagement.todo.shared.TimePickerFragment2;
import com.brivitra.patientengagement.todo.shared.ToastLengthFilter;
import com.brivitra.patientengagement.todo.tasks.ResultHandler;
import com.brivitra.patientengagement.todo.utilities.TodoUtils;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class PtCreatedTaskDetailsFragment extends Fragment implements View.OnClickListener, TimePickerFragment2.TimePickerListener, View.OnFocusChangeListener, RepetitionDialog.RepetitionListener, DatePickerFragment2.DatePickerListener {

    /**
     * Formats the 256-character limit with the default locale's digits for the length-error
     * messages.
     */
    private static final NumberFormat numberFormat = NumberFormat.getInstance();
    /**
     * Storage zone for the task's start instant; utcToLocalDate and localToUtcDate convert between
     * it and getTimeZone().
     */
    private static final TimeZone utcTimeZone = TimeZone.getTimeZone("UTC");

    private BottomButton submitButton;
    private PtCreatedTaskViewModel viewModel;
    /**
     * Per-patient time zone read from ValueCache in onCreate; while it is null or holds no zone,
     * getTimeZone falls back to the device default.
     */
    private TimeZoneItem timeZoneHolder;

    // General UI Elements
    private TextView nameInput, descriptionInput;
    /**
     * savingStub is the progress overlay shown while a submit request is in flight.
     */
    private View timeContainer, dateContainer, savingStub, repeatContainer;
    private TextView dateText, timeText, repeatText;
    private TextView dateSummary, timeSummary, repeatSummary;

    public static PtCreatedTaskDetailsFragment newInstance(PatientContext patientContext, RecurringTask task) {
        PtCreatedTaskDetailsFragment fragment = new PtCreatedTaskDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("PCT_TASK", task);
        args.putParcelable("ToDo_PatientContext",patientContext);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Copies the task into the views; the repeat row is filled only when frequency info exists.
     * Setting the name text also fires the name TextWatcher, which updates the submit button.
     */
    private void bindTaskToViews() {
        if (viewModel.getTask() != null) {
            nameInput.setText(viewModel.getTask().getTitle());
            descriptionInput.setText(viewModel.getTask().getTaskDescription());
            updateTimeSummary();
            updateDateSummary();
            if (viewModel.getTask().getFrequencyInfo() != null) {
                updateRepeatSummary();
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if(getActivity() != null){
            getActivity().setTitle(R.string.wp_todo_patientcreatedtask_create_header);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a patient context or a task every click is ignored; otherwise the typed text is
        // copied into the task first, so each branch below sees the current title and description.
        if(getPatientContext() == null || viewModel.getTask() == null) return;
        saveFormInput();

        if (v.getId() == R.id.wp_pctSubmitButton) {
            // Blocks a second tap while the request starts: the click listener is removed now and
            // the button is disabled after 200 ms. It is enabled again only by showSubmitFailure
            // or by typing a non-blank name.
            debounceSubmitButton();

            hideKeyboard();

            showSavingIndicator();

            // The listeners run when the request finishes, possibly after this fragment has left
            // the screen, so onSubmitSuccess and showSubmitFailure check isUnavailable before
            // touching fragment state.
            TodoWebServiceProvider.getInstance().submitPatientCreatedTask(getPatientContext(), viewModel.getTask())
                    .setCompleteListener(new OnWebServiceCompleteListener<ActionResult>() {
                        @Override
                        public void onWebServiceComplete(ActionResult result) {
                            hideSavingIndicator();
                            // Either the task was submitted or it could not be submitted
                            if (result.isSuccess()) {
                                onSubmitSuccess();
                            } else {
                                showSubmitFailure();
                            }
                        }
                    })
                    .setErrorListener(new OnWebServiceErrorListener() {

                        @Override
                        public void onWebServiceError(WebServiceFailedException e) {
                            // Network or service errors take the same path as a rejected result: a
                            // toast, then the button is enabled again.
                            showSubmitFailure();
                            hideSavingIndicator();
                        }
                    }).run();
        } else if (v.getId() == R.id.pctDetailDateContainer) {
            hideKeyboard();
            showDatePicker();
        } else if (v.getId() == R.id.pctDetailTimeContainer) {
            hideKeyboard();
            showTimePicker();
        } else if (v.getId() == R.id.pctDetailRepeatContainer) {
            hideKeyboard();
            showRepetitionPicker();
        }else if (v.getId()==R.id.pctDetailEnterName ||v.getId()==R.id.pctDetailEnterDescription){
            saveFormInput();
            updateSubmitEnabled();
        } else {
            // Any other view: just close the keyboard.
            hideKeyboard();
        }
    }

    /**
     * A one-off task gets 1 occurrence and a repeating one gets 0; the cycle length is written
     * only when frequency info exists and is otherwise dropped.
     */
    private void updateRepetition(int cycleLength, boolean oneOff) {
        viewModel.getTask().setOccurrences(oneOff ? 1 : 0);
        if (viewModel.getTask().getFrequencyInfo() != null) {
            viewModel.getTask().getFrequencyInfo().setCycleLength(cycleLength);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Scoped to this fragment, so the same view model and task come back after a configuration
        // change.
        viewModel = ViewModelProviders.of(this).get(PtCreatedTaskViewModel.class);

        // If we don't have a RecurringTask saved in the VM, read it from the bundle
        if (viewModel.getTask() == null) {
            viewModel.setTask(taskFromBundle(savedInstanceState));
        }

        // If we don't have a RecurringTask from the VM or the bundle, look for one in the fragment arguments
        if (viewModel.getTask() == null) {
            viewModel.setTask(taskFromBundle(getArguments()));
        }

        // If we didn't have a RecurringTask in the VM, in the bundle, or in the arguments,
        // initialize a RecurringTask with default task settings.
        if (viewModel.getTask() == null) {
            // Last resort: a new task with a fresh TaskRecurrence, so getTask() is non-null for
            // the rest of the fragment's life.
            viewModel.setTask(new RecurringTask(new TaskRecurrence()));
        }

        // Use the patient's cached TimeZone, if there is one.
        Object item = ValueCache.get("ToDo.ToDoDataHolder#KEY_TO_DO_TIMEZONE",getPatientContext().getPatient().getIdentifier());
        // Only a TimeZoneItem is accepted from the cache; any other value leaves timeZoneHolder
        // null and the device zone is used.
        if(item instanceof TimeZoneItem) {
            timeZoneHolder = (TimeZoneItem) item;
        }

        // If there is no start date, default to today, or to tomorrow after noon.
        if (viewModel.getTask().getStartInstant() == null) {
            Calendar calendar = Calendar.getInstance(getTimeZone());
            int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
            if (currentHour >= 12) {
                calendar.add(Calendar.DAY_OF_MONTH, 1); // Move to tomorrow
            }
            viewModel.getTask().setStartInstant(localToUtcDate(calendar.getTime()));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wp_pct_task_details, container, false);

        nameInput = (TextView) view.findViewById(R.id.pctDetailEnterName);
        descriptionInput = (TextView) view.findViewById(R.id.pctDetailEnterDescription);
        // With the raw text type and the Next action, the keyboard offers Next in place of a
        // newline key for the description.
        descriptionInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        descriptionInput.setRawInputType(InputType.TYPE_CLASS_TEXT);

        dateContainer = view.findViewById(R.id.pctDetailDateContainer);
        dateText = view.findViewById(R.id.pctDetailDate);
        dateSummary = view.findViewById(R.id.pctDetailDateSummary);

        timeContainer = view.findViewById(R.id.pctDetailTimeContainer);
        timeText = view.findViewById(R.id.pctDetailTime);
        timeSummary = view.findViewById(R.id.pctDetailTimeSummary);


        repeatContainer = view.findViewById(R.id.pctDetailRepeatContainer);
        repeatText = view.findViewById(R.id.pctDetailRepeat);
        repeatSummary = view.findViewById(R.id.pctDetailRepeatSummary);

        submitButton = (BottomButton) view.findViewById(R.id.wp_pctSubmitButton);
        savingStub = view.findViewById(R.id.pctDetailSavingStub);

        timeContainer.setOnFocusChangeListener(this);
        timeContainer.setOnClickListener(this);

        dateContainer.setOnFocusChangeListener(this);
        dateContainer.setOnClickListener(this);

        repeatContainer.setOnFocusChangeListener(this);
        repeatContainer.setOnClickListener(this);

        submitButton.setOnClickListener(this);
        // Starts disabled; updateSubmitEnabled at the end of this method enables it once the task
        // has a non-blank title.
        submitButton.setEnabled(false);

        descriptionInput.setOnClickListener(this);
        descriptionInput.setOnFocusChangeListener(this);
        nameInput.setOnFocusChangeListener(this);

        // Only a task without an id (a new one) gets initial focus on the name field.
        if(StringUtils.isNullOrWhiteSpace(viewModel.getTask().getTaskId())){
            nameInput.requestFocus();
        }
        nameInput.setOnClickListener(this);
        nameInput.addTextChangedListener(new TextWatcher(){

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reacts to the live text rather than the task's title: blank text disables the
                // button after the 200 ms debounce, and any other text enables it at once.
                if (StringUtils.isNullOrWhiteSpace(s.toString())) {
                    debounceSubmitButton();
                } else {
                    submitButton.setEnabled(true);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {}
            });

        // Limit inputs to only acceptable characters
        nameInput.setFilters(new InputFilter[]{new CharacterSetInputFilter(getContext()),
                new ToastLengthFilter(getContext(), 256, getContext().getString(R.string.wp_todo_patientcreatedtask_create_submit_error_name, numberFormat.format(256L)))});

        // The length limit here is 256, and the message is formatted with the same number.
        descriptionInput.setFilters(new InputFilter[]{new CharacterSetInputFilter(getContext()),
                new ToastLengthFilter(getContext(), 256, getContext().getString(R.string.wp_todo_patientcreatedtask_create_submit_error_description, numberFormat.format(256L)))});


        // Theme colours apply only when the context, its organization and the theme are all
        // present; otherwise the layout's own colours stay.
        if (ContextProvider.get().getContext() != null &&
                ContextProvider.get().getContext().getOrganization() != null &&
                ContextProvider.get().getContext().getOrganization().getTheme() != null
        ) {
            IPEOrganization org = ContextProvider.get().getContext().getOrganization();
            view.setBackgroundColor(org.getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
            int tint = org.getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.TINT_COLOR);
            ((TextView) view.findViewById(R.id.pctDetailName)).setTextColor(tint);
            ((TextView) view.findViewById(R.id.pctDetailDescription)).setTextColor(tint);
            ((TextView) view.findViewById(R.id.pctDetailWhen)).setTextColor(tint);
            ((TextView) view.findViewById(R.id.pctDetailHowOften)).setTextColor(tint);
            ((TextView) view.findViewById(R.id.pctDetailDateSummary)).setTextColor(tint);
            ((TextView) view.findViewById(R.id.pctDetailTimeSummary)).setTextColor(tint);
            ((TextView) view.findViewById(R.id.pctDetailRepeatSummary)).setTextColor(tint);
        }

        // These labels and the child view use the same click handler; their ids match no branch,
        // so tapping them only hides the keyboard.
        view.findViewById(R.id.pctDetailDescription).setOnClickListener(this);
        view.findViewById(R.id.pctDetailWhen).setOnClickListener(this);
        view.findViewById(R.id.pctDetailHowOften).setOnClickListener(this);
        view.findViewById(R.id.pctDetailViewChild).setOnClickListener(this);

        // Binding runs after every listener is attached, so the name text set here goes through
        // the watcher; updateSubmitEnabled then checks the task's stored title.
        bindTaskToViews();
        updateSubmitEnabled();
        return view;
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Entering a text field shows the keyboard; leaving it saves both fields into the task and
        // recomputes the submit button before hiding the keyboard.
        if (v.getId() == R.id.pctDetailEnterName || v.getId() == R.id.pctDetailEnterDescription) {
            if (hasFocus) {
                showKeyboardFor(v);
            } else {
                saveFormInput();
                updateSubmitEnabled();
                hideKeyboard();
            }

        }

        // The date, time and repeat rows open their pickers when they gain focus as well as when
        // clicked.
        if(v.getId()==R.id.pctDetailDateContainer&& hasFocus) {
            showDatePicker();
        } else if(v.getId()==R.id.pctDetailTimeContainer&& hasFocus){
            showTimePicker();
        } else if(v.getId()==R.id.pctDetailRepeatContainer&& hasFocus){
            showRepetitionPicker();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is set by onSubmitSuccess when the fragment could not pop itself at that
        // moment, so this is the first point where the pop can run.
        if (viewModel.isSubmitting ()) {
            // The task was submitted while this fragment could not pop itself, so pop it now.
            getFragmentManager().popBackStack();
        } else {
            if(getActivity() != null){
                getActivity().setTitle(R.string.wp_todo_patientcreatedtask_create_header);
                updateSubmitEnabled();
            }
        }
    }

    /**
     * Returns null for a null bundle or one without "PCT_TASK", which lets onCreate fall through
     * to the next source.
     */
    private RecurringTask taskFromBundle(Bundle bundle) {
        RecurringTask task = null;
        if (bundle != null) {
            if (bundle.containsKey("PCT_TASK")) {
                task = bundle.getParcelable("PCT_TASK");
            }
        }
        return task;
    }

    private Date utcToLocalDate(Date startDate) {
        return convertDate(startDate, utcTimeZone, getTimeZone());
    }

    private Date localToUtcDate(Date localDate) {
        return convertDate(localDate, getTimeZone(), utcTimeZone);
    }

    /**
     * Reads the task's title, not the view, so callers must run saveFormInput first for the result
     * to match what the user typed.
     */
    private void updateSubmitEnabled() {
        if (!StringUtils.isNullOrWhiteSpace(viewModel.getTask().getTitle())) {
            submitButton.setEnabled(true);
        } else {
            debounceSubmitButton();
        }
    }

    /**
     * Skips the copy when there is no task; the description is saved even when it is blank.
     */
    private void saveFormInput() {
        if (viewModel.getTask() != null) {
            viewModel.getTask().setTitle(nameInput.getText().toString());
            viewModel.getTask().setTaskDescription(descriptionInput.getText().toString());
        }
    }

    /**
     * Opens on the stored start day shown in the patient's zone and allows only future dates; the
     * choice comes back through onDateSelected.
     */
    private void showDatePicker() {
        Calendar cal = Calendar.getInstance(getTimeZone());
        cal.setTime(utcToLocalDate(viewModel.getTask().getStartInstant()));
        DatePickerFragment2 datePicker = new DatePickerFragment2(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), DatePickerFragment2.AllowedDateType.Future, getTimeZone());
        datePicker.setRejectButtonText(getString(R.string.wp_generic_cancel));
        datePicker.setTargetFragment(this, 0);
        datePicker.show(getFragmentManager(), "PtCreatedTask.DatePicker");
    }

    private void showTimePicker() {
        TimePickerFragment2.TimeAllowedType timeAllowedType = TimePickerFragment2.TimeAllowedType.All;
        Calendar calendar = Calendar.getInstance(getTimeZone());
        // Strip out submitted date and compare only the date the user selected. If date is
        // equal to pick date, limit time picker to only return a future time.
        DateUtil.stripTimeFromCalendar(calendar);
        // Both sides have their time stripped, so this is a same-day test: when the start day is
        // today, the picker is limited to future times.
        if (utcToLocalDate(viewModel.getTask().getStartInstant()).equals(calendar.getTime())) {
            timeAllowedType = TimePickerFragment2.TimeAllowedType.FUTURE;
        }

        // Splits the due time in seconds into hour and minute, e.g. 30600 s gives 30600 / 3600 = 8
        // hours and 30600 % 3600 / 60 = 30 minutes, that is 8:30.
        TimePickerFragment2 picker = TimePickerFragment2.newInstance(
                viewModel.getTask().getFrequencyInfo().getDueTimeInSeconds() / 3600, viewModel.getTask().getFrequencyInfo().getDueTimeInSeconds() % 3600 / 60, timeAllowedType, getTimeZone());
        picker.setAcceptButtonText(getString(R.string.wp_generic_ok))
                .setRejectButtonText(getString(R.string.wp_todo_personalize_timepicker_cancel))
                .setListener(this);
        picker.show(getFragmentManager(), "PtCreatedTask.TimePicker");
    }

    private void showRepetitionPicker() {
        // Without frequency info there is no cycle length to preset, so no dialog opens.
        if (viewModel.getTask().getFrequencyInfo() != null) {
            RepetitionDialog dialog = RepetitionDialog.newInstance(viewModel.getTask().getFrequencyInfo().getCycleLength(), viewModel.getTask().isOneOff());
            dialog.setTargetFragment(this, 0);
            dialog.show(getFragmentManager(), "PtCreatedTask.RepetitionPicker");
        }
    }

    private void updateTimeSummary() {
        if (viewModel.getTask().getFrequencyInfo() != null) {
            // Formats the due seconds as a short hour-and-minute string; the content description
            // joins the row's label and value so screen readers announce both.
            String timeSummary = DateUtil.getDateString(TodoUtils.secondsToTimeOfDay(viewModel.getTask().getFrequencyInfo().getDueTimeInSeconds()), DateUtil.DateFormatStyle.SHORT_HOURS_MINUTES);
            this.timeSummary.setText(timeSummary);
            timeContainer.setContentDescription(timeText.getText().toString() + this.timeSummary.getText().toString());
        }
    }

    private void updateDateSummary() {
        if (viewModel.getTask().getStartInstant() != null) {
            // The stored UTC day is moved back into the patient's zone before formatting, so the
            // shown date is the same calendar day that was picked.
            dateSummary.setText(DateUtil.getDateString(utcToLocalDate(viewModel.getTask().getStartInstant()), DateUtil.DateFormatStyle.MEDIUM_MONTH_DATE_YEAR, getTimeZone()));
            dateContainer.setContentDescription(dateText.getText().toString() + dateSummary.getText().toString());
        }
    }

    private void updateRepeatSummary() {
        repeatSummary.setText(TodoUtils.getRecurrenceDescription(getContext(), viewModel.getTask()));
        repeatContainer.setContentDescription(repeatText.getText().toString() + repeatSummary.getText().toString());
    }

    /**
     * Carries the calendar day, not the instant, from one zone to another: the year, month and day
     * are read in the source zone and set on a time-stripped calendar in the target zone. The
     * target calendar starts from the current moment, so it must be stripped first; Calendar.set
     * with year, month and day alone leaves the hour, minute, second and millisecond unchanged.
     */
    private Date convertDate(Date originalDate, TimeZone from, TimeZone to) {
        Calendar cal = Calendar.getInstance(from);
        cal.setTime(originalDate);
        DateUtil.stripTimeFromCalendar(cal);

        Calendar timeZoneReturn = Calendar.getInstance(to);
        DateUtil.stripTimeFromCalendar(timeZoneReturn);
        timeZoneReturn.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));

        return timeZoneReturn.getTime();
    }

    /**
     * Will use the TimeZone defined in the ToDoDataHolder for dates and times.
     *
     * @return returns the TimeZone retrieved from the ToDoDataHolder otherwise will return the Default TimeZone on the device.
     */
    private TimeZone getTimeZone() {
        if (timeZoneHolder == null || timeZoneHolder.getTimeZone() == null)
            return TimeZone.getDefault();
        else
            return timeZoneHolder.getTimeZone();
    }

    /**
     * The 500 ms delay gives the newly focused view time to settle before the input method is
     * asked to show.
     */
    private void showKeyboardFor(final View editView) {
        if (editView != null) {
            // Show the keyboard after a short delay.
            editView.postDelayed(new Runnable() {
                                     @Override
                                     public void run() {
                                         InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                                         imm.showSoftInput(editView, InputMethodManager.SHOW_IMPLICIT);
                                     }
                                 },
                    500L);
        }
    }

    /**
     * Detaches the click listener at once, then after 200 ms on the current thread's looper
     * disables the button and reattaches this fragment. The net effect is a disabled button that
     * ignores taps in the meantime.
     */
    private void debounceSubmitButton() {
        if (submitButton != null) {
            submitButton.setOnClickListener(null);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    submitButton.setEnabled(false);
                    submitButton.setOnClickListener(PtCreatedTaskDetailsFragment.this);
                }
            }, 200L);
        }
    }

    /**
     * Re-read from the arguments on each call; returns null when there are no arguments or the key
     * is absent.
     */
    private PatientContext getPatientContext() {
        PatientContext patientContext = null;
        if(getArguments() != null && getArguments().containsKey("ToDo_PatientContext")) {
            patientContext = getArguments().getParcelable("ToDo_PatientContext");
        }
        return patientContext;
    }

    private void showSavingIndicator(){
        // Changes visibility only when it would actually change, so repeated calls are harmless.
        if (savingStub != null && savingStub.getVisibility() != View.VISIBLE) {
            savingStub.setVisibility(View.VISIBLE);
        }
    }

    private void hideSavingIndicator() {
        if (savingStub != null && savingStub.getVisibility() == View.VISIBLE) {
            savingStub.setVisibility(View.GONE);
        }
    }

    /**
     * Needs a focused view for its window token; with no activity or no focus it does nothing.
     */
    private void hideKeyboard() {
        if(getActivity() == null) return;
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }


    // Handler for SubmitButton
    private void showSubmitFailure() {
        if (getActivity() != null) {
            ToastUtil.makeText(getActivity(), R.string.wp_todo_patientcreatedtask_create_submit_fail, Toast.LENGTH_LONG).show();
        }
        // The button was disabled by the debounce, so it is enabled again, but only while the
        // fragment is still attached and its state is not saved.
        if (!isUnavailable()) {
            submitButton.setEnabled(true);
        }
    }


    private void onSubmitSuccess() {
        // Task creation was successful.
        //     (1) Provide feedback on success
        //     (2) Send the result to the target fragment
        //     (3) Dismiss the fragment
        Fragment listener = getTargetFragment();
        // Only a target that implements ResultHandler is told about the new task, and the success
        // toast appears only in that case; the dismissal below runs either way.
        if (listener != null && listener instanceof ResultHandler) {
            // Send the result back to the target fragment
            DialogResult result = DialogResult.OK;
            ((ResultHandler) listener).handleTaskResult(TaskDestination.PATIENT_CREATED_TASK, result, null);
            if (getActivity() != null) {
                ToastUtil.makeText(getActivity(), R.string.wp_todo_patientcreatedtask_create_success, Toast.LENGTH_SHORT).show();
            }
        }

        // Pop self if we can; otherwise queue the pop for onResume().
        if (isUnavailable()) {
            // Popping the back stack after the state is saved would fail, so the flag asks
            // onResume to pop instead.
            viewModel.setSubmitting (true);
        } else {
            if (getFragmentManager() != null) {
                getFragmentManager().popBackStack();
            }
        }
    }

    /**
     * Checks if the current Fragment was removed, detached, or had its state saved.
     *
     * @return true if any of these states were found to be true.
     */
    private boolean isUnavailable() {
        // True if any one of removing, state saved, detached or not added holds; submit callbacks
        // use it to avoid touching UI or the back stack.
        return isRemoving() || isStateSaved() || isDetached() || !isAdded();
    }

    /**
     * Intermediate choices in the dialog are ignored; only onRepetitionConfirmed writes to the
     * task.
     */
    @Override
    public void onRepetitionChanged(int cycleLength, boolean oneOff) {
    }

    @Override
    public void onRepetitionConfirmed(int cycleLength, boolean oneOff) {
        // The task is updated before the summary, because getRecurrenceDescription reads the task.
        updateRepetition(cycleLength, oneOff);

        // Update Summary
        updateRepeatSummary();
    }


    @Override
    public boolean onTimeSelected(TimePickerFragment2 fragment, int hour, int minute) {
        // Negative values mean no time was picked and leave the due time as it was, e.g. 14:05
        // stores 3600 * 14 + 5 * 60 = 50700 seconds. The summary is refreshed either way.
        if (hour >= 0 && minute >= 0) {
            viewModel.getTask().getFrequencyInfo().setDueTimeInSeconds((3600 * hour) + (minute * 60));
        }
        updateTimeSummary();
        return true;
    }

    @Override
    public void onDismissed(boolean wasClicked) {

    }


    @Override
    public boolean onDateSelected(DatePickerFragment2 datePickerFragment, int year, int month, int dayOfMonth) {
        // Year, month and day of -1 together mean nothing was chosen; any other combination is
        // applied.
        if (year != -1 || month != -1 || dayOfMonth != -1) {
            Calendar cal = Calendar.getInstance(getTimeZone());
            DateUtil.stripTimeFromCalendar(cal);
            // Combines the chosen day with the current due time so the past check below covers
            // both date and time.
            cal.set(year, month, dayOfMonth, viewModel.getTask().getFrequencyInfo().getDueTimeInSeconds() / 3600, viewModel.getTask().getFrequencyInfo().getDueTimeInSeconds() % 3600 / 60);

            // If the chosen date and time are already past, move the due time to one hour from now.
            Calendar now = Calendar.getInstance(getTimeZone());
            // Example: the chosen day is today, the due time is 09:00 and the time now is 15:20,
            // so the moment is past; now plus one hour is 16:20, so the due time becomes 16 * 3600
            // + 20 * 60 = 58800 seconds.
            if (cal.getTime().before(now.getTime())) {
                now.add(Calendar.HOUR_OF_DAY, 1);
                int dueTimeInSeconds = now.get(Calendar.HOUR_OF_DAY) * 3600 + now.get(Calendar.MINUTE) * 60;
                viewModel.getTask().getFrequencyInfo().setDueTimeInSeconds(dueTimeInSeconds);
            }

            // Only the day survives localToUtcDate; the time of day lives in the due seconds set
            // above.
            viewModel.getTask().setStartInstant(localToUtcDate(cal.getTime()));
            updateDateSummary();
            updateTimeSummary();
        }
        return true;
    }

    @Override
    public void onDatePickerCancelled() {

    }
}
