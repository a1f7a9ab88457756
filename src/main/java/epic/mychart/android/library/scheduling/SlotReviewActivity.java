/*
 * Shows one chosen appointment slot for review and then books it. onCreate reads the slot, reason
 * index, provider-to-department map and origin from the intent that createIntent builds.
 * prepareViews binds the views, shows the loading view and wires the listeners. showEmptyState
 * then posts a slot review request built from those extras, parses the reply into
 * mReviewInformation and calls loadContent, which either fills the screen or shows a slot error.
 * The schedule button posts a second request with the same parameters plus the user's comments,
 * and on success finishScheduling picks the next screen from the origin; mReviewInformation is the
 * shared state most handlers read, and it is kept across configuration changes through the
 * retained-state hooks.
 */
package epic.mychart.android.library.scheduling;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.CharacterSetInputFilter;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.google.android.material.appbar.AppBarLayout;

import epic.mychart.android.library.R;
import epic.mychart.android.library.appointments.AppointmentsFragment;
import epic.mychart.android.library.appointments.Services.PostAppointmentResponse;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customobjects.MyChartManager;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.customviews.CustomButton;
import epic.mychart.android.library.customviews.ProviderImageView;
import epic.mychart.android.library.location.AppointmentLocationManager;
import epic.mychart.android.library.messages.ToastLengthFilter;
import epic.mychart.android.library.sharedmodel.Department;
import epic.mychart.android.library.sharedmodel.Provider;
import epic.mychart.android.library.timer.IdleTimeoutManager;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.DateUtil;
import epic.mychart.android.library.utilities.StatusBarUtil;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.ThrowingProcessor;
import epic.mychart.android.library.utilities.ViewTextUtil;
import epic.mychart.android.library.utilities.XmlParserUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SlotReviewActivity extends TitledMyChartActivity
{
    /**
     * The four extra keys are written in createIntent and read back in onCreate, so a key changed
     * in one place must change in the other.
     */
    private static final String INTENT_EXTRA_SLOT = "epic.mychart.android.library.scheduling.SlotReviewActivity.intent_extra_slot";
    private static final String INTENT_EXTRA_REASON_INDEX = "epic.mychart.android.library.scheduling.SlotReviewActivity.intent_extra_reason_index";
    private static final String INTENT_EXTRA_PROVIDER_IDS = "epic.mychart.android.library.scheduling.SlotReviewActivity.intent_extra_provider_ids";
    private static final String EXTRA_ORIGIN = "epic.mychart.android.library.scheduling.SlotReviewActivity.EXTRA_ORIGIN";
    /**
     * Upper bound on comment characters, enforced by the length filter in setUpListeners and also
     * formatted into the message shown when input is cut off.
     */
    private static final int MAXCOMMENTSLENGTH = 100;

    /**
     * Icon size in pixels; getDimension returns a float that the cast truncates, so 24.75 becomes
     * 24.
     */
    private int mIconSize;
    private Slot mSlot;
    private View mContentView;
    private View mLoadingView;
    private EditText mCommentsEditText;
    private CustomButton mScheduleButton;
    private TextView mWarningsView;
    private TextView mInstructionsView;
    private TextView mDepartmentView;
    private TextView mPhoneTextView;
    private TextView mPhoneButton;
    private TextView mDirectionsTextView;
    private TextView mDirectionsButton;
    private TextView mVisitTypeView;
    private TextView mDateTimeView;
    private TextView mProviderView;
    /**
     * Sent as ReasonForVisitIndex in both requests; it is -1 when the intent carried no index.
     */
    private long mReasonIndex;
    /**
     * Provider ID mapped to the department IDs to ask about for that provider; appendRequestParams
     * writes one provider block per key.
     */
    private HashMap<String, ArrayList<String>> mProviderIds;
    @Nullable
    private AppointmentDetails mReviewInformation;
    /**
     * Holds the last booking reply so the static accessor below can read it after the post
     * completes.
     */
    private PostAppointmentResponse mPostAppointmentResponse;
    /**
     * Chooses the destination in finishScheduling once the appointment is booked.
     */
    private ScheduleStartActivity.Origin mOrigin;

    @Override
    protected int getContentLayoutId()
    {
        return R.layout.wp_sch_slot_review;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mSlot = intent.getParcelableExtra(INTENT_EXTRA_SLOT);
        // The -1 default marks a missing reason index and is passed through unchanged to the
        // requests.
        mReasonIndex = intent.getLongExtra(INTENT_EXTRA_REASON_INDEX, -1);
        mOrigin = (ScheduleStartActivity.Origin)intent.getSerializableExtra(EXTRA_ORIGIN);
        //noinspection unchecked
        mProviderIds = (HashMap<String, ArrayList<String>>)intent.getSerializableExtra(INTENT_EXTRA_PROVIDER_IDS);

        mIconSize = (int)getResources().getDimension(R.dimen.wp_textview_icon_size);
    }

    @Override
    protected void prepareViews()
    {
        mContentView = findViewById(R.id.SlotReview_Content);
        mLoadingView = findViewById(R.id.SlotReview_Loading);
        mCommentsEditText = (EditText)findViewById(R.id.SlotReview_Comments);
        mScheduleButton = (CustomButton)findViewById(R.id.SlotReview_Schedule);
        mWarningsView = (TextView)findViewById(R.id.SlotReview_Warnings);
        mInstructionsView = (TextView)findViewById(R.id.SlotReview_Instructions);
        mDepartmentView = (TextView)findViewById(R.id.SlotReview_Department);
        mPhoneTextView = (TextView)findViewById(R.id.SlotReview_Phone_Text);
        mPhoneButton = (TextView)findViewById(R.id.SlotReview_phoneTextButton);
        mProviderView = (TextView)findViewById(R.id.SlotReview_Provider);
        mDirectionsTextView = (TextView)findViewById(R.id.SlotReview_Directions_Text);
        mDirectionsButton = (TextView)findViewById(R.id.SlotReview_MapTextButton);
        mVisitTypeView = (TextView)findViewById(R.id.SlotReview_VisitType);
        mDateTimeView = (TextView)findViewById(R.id.SlotReview_DateTime);

        // The content stays hidden behind the loading view, with an empty title, until loadContent
        // has review data to show and sets the title to the visit reason.
        mContentView.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.VISIBLE);
        setTitle("");

        // Apply styling based on branding
        IPETheme currentTheme = ContextProvider.getThemeForCurrentOrganization();
        // With no theme for the current organization, the colours and icons from the layout are
        // left as they are.
        if (currentTheme != null)
        {
            StatusBarUtil.setIconTint(this, mPhoneButton, R.drawable.wp_icon_call, mIconSize, currentTheme.getBrandedColor(this, IPETheme.BrandedColor.TINT_COLOR));
            StatusBarUtil.setIconTint(this, mDirectionsButton, R.drawable.wp_icon_directions, mIconSize, currentTheme.getBrandedColor(this, IPETheme.BrandedColor.TINT_COLOR));
            findViewById(R.id.SlotReview_Container).setBackgroundColor(currentTheme.getBrandedColor(this, IPETheme.BrandedColor.BACKGROUND_COLOR));
            mVisitTypeView.setTextColor(currentTheme.getBrandedColor(this, IPETheme.BrandedColor.HEADER_TEXT_COLOR));
            mDateTimeView.setTextColor(currentTheme.getBrandedColor(this, IPETheme.BrandedColor.HEADER_TEXT_COLOR));
        }
        // Listeners are attached only after every view field above has been bound, since they
        // reference those fields.
        setUpListeners();
    }
    //region Listener setters
    /**
     * Sets up the listeners needed for this activity
     */
    private void setUpListeners()
    {
        // Re-checks the comment rule on each hardware key event; returning false lets the EditText
        // still handle the key itself.
        mCommentsEditText.setOnKeyListener(new View.OnKeyListener()
        {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event)
            {
                setButtonEnabled(isCommentRequirementMet());
                return false;
            }
        });
        mCommentsEditText.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence chars, int start, int before, int count)
            {
                // this will be empty
            }
            
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                // this will also be empty
            }
            
            @Override
            public void afterTextChanged(Editable editable)
            {
                // Runs for every edit, including soft keyboard input that the key listener may not
                // see, and resets the idle timer so typing counts as user activity.
                setButtonEnabled(isCommentRequirementMet());
                IdleTimeoutManager.reset();
            }
        });
        // Filters run in array order: first the cap at MAXCOMMENTSLENGTH characters with its
        // message, then the character-set filter on what remains.
        mCommentsEditText.setFilters(new InputFilter[] {new ToastLengthFilter(this, MAXCOMMENTSLENGTH, getString(R.string.wp_slotreview_maxcommentslength, String.valueOf(MAXCOMMENTSLENGTH))), new CharacterSetInputFilter(this)});
        // The phone number text and its icon button share one handler, and so do the address text
        // and its directions button below.
        mPhoneTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                phonePressed(v);
            }
        });
        mPhoneButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                phonePressed(v);
            }
        });
        mDirectionsTextView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                directionsPressed(v);
            }
        });
        mDirectionsButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                directionsPressed(v);
            }
        });
        mScheduleButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                schedulePressed(v);
            }
        });
    }

    private void setButtonEnabled(boolean isEnabled)
    {
        // schedulePressed checks the comment rule again on its own, so this state only changes how
        // the button looks and behaves, not whether a post can be made without required comments.
        mScheduleButton.setPseudoEnabled(isEnabled);
    }
    //endregion

    //region Button press listeners
    /**
     * Called when a user presses the phone number.
     * @param view The Phone button that was pressed.
     */
    public void phonePressed(View view) {
        StatusBarUtil.hideKeyboard(view);
        // Dials the department phone of the first resource, the same number
        // displayProviderAndDepartment shows in mPhoneTextView.
        ViewTextUtil.dialPhoneNumber(this, mReviewInformation.getResources().get(0).getDepartment().getPhoneNumber());
    }
    
    /**
     * Called when a user presses the directions button.
     * @param view The Directions button that was pressed.
     */
    public void directionsPressed(View view) {
        StatusBarUtil.hideKeyboard(view);
        // With no resources the tap only hides the keyboard and opens nothing.
        if (mReviewInformation.getResources() != null && !mReviewInformation.getResources().isEmpty())
        {
            ViewTextUtil.openDirections(this, mReviewInformation.getResources().get(0).getDepartment().getAddress().toString(), view);
        }
    }

    /**
     * Called when a user presses the schedule button.
     * @param view The Schedule button that was pressed.
     */
    public void schedulePressed(View view) {
        // Checked again at tap time so a required but blank comment shows a message instead of
        // sending the booking.
        if (!isCommentRequirementMet())
        {
            showMessage(R.string.wp_slotreview_commentsrequired);
        }
        else
        {
            CustomAsyncTask post = new CustomAsyncTask(SlotReviewActivity.this, getString(R.string.wp_slotreview_scheduling),
                    new ThrowingProcessor<String>()
                    {
                        @Override
                        public void processValue(String result) throws Throwable
                        {
                            mPostAppointmentResponse = new PostAppointmentResponse();
                            // The reply's root element is PostAppointmentInformation; the parsed
                            // object is kept in the field for later readers.
                            mPostAppointmentResponse.parseXml(XmlParserUtil.createParser(result), "PostAppointmentInformation");

                            // Success is tested first, so a reply flagged both successful and
                            // timed out still navigates; a timeout gets its own message and every
                            // other result the general failure text.
                            if (mPostAppointmentResponse.isSuccess())
                            {
                                navigateOnResult(SlotReviewActivity.this, mPostAppointmentResponse.getCsn());
                            }
                            else if (mPostAppointmentResponse.isDidTimeout())
                            {
                                showMessage(R.string.wp_slotreview_didtimeout);
                            }
                            else
                            {
                                showMessage(R.string.wp_slotreview_schedulefailed);
                            }
                        }

                        @Override
                        public void processSession(ServiceResponse response)
                        {
                            // Service-level failures go to the shared handler with false here,
                            // while the review request passes true.
                            handleServiceError(response, false);
                        }
                    });
            post.setNamespace(CustomAsyncTask.Namespace.MyChart_2011_Service);
            // The comment text is read at the moment of the tap and embedded in the posted XML.
            post.requestPost("scheduling/post", buildPostAppointmentRequest(mCommentsEditText.getText().toString()));
        }
    }
    //endregion

    @Override
    protected void applyState(Bundle savedInstanceState)
    {
        // Do nothing on apply state.
    }

    /**
     * Nothing goes into the bundle; the review data survives configuration changes through
     * getRetainedState instead.
     */
    @Override
    protected void saveState(Bundle outState)
    {
        // Do nothing on save state.
    }

    @Override
    protected void showEmptyState()
    {
        // Fetches the review data that loadContent displays.
        CustomAsyncTask reviewTask = new CustomAsyncTask(new ThrowingProcessor<String>()
        {
            @Override
            public void processValue(String value)
            {
                // A blank reply, or one that parses to null, leaves mReviewInformation null and
                // the loading view on screen.
                if (!StringUtils.isNullOrWhiteSpace(value))
                {
                    mReviewInformation = XmlParserUtil.parseObject(value, "SlotReviewInformation", AppointmentDetails.class);
                    if (mReviewInformation != null)
                    {
                        loadContent();
                    }
                }
            }

            @Override
            public void processSession(ServiceResponse response)
            {
                handleServiceError(response, true);
            }
        });
        // No progress dialog, because the loading view set up in prepareViews already covers this
        // wait.
        reviewTask.setShowDialog(false);
        reviewTask.setNamespace(CustomAsyncTask.Namespace.MyChart_2011_Service);
        // Posts the review request built from the intent extras to the slot review endpoint.
        reviewTask.requestPost("scheduling/slotReview", buildSlotReviewRequest());
    }

    @Override
    protected boolean needsRefresh()
    {
        return false;
    }

    @Override
    protected boolean hasContent()
    {
        // True once review data exists, whether fetched or restored from the retained state.
        return mReviewInformation != null;
    }

    @Override
    protected void loadContent()
    {
        String errorCode = mReviewInformation.getErrorCode();
        // A blank error code means the slot can be booked; any other code skips the content and
        // goes to displaySlotError, leaving the content hidden.
        if (StringUtils.isNullOrWhiteSpace(errorCode))
        {
            setTitle(mReviewInformation.getReasonForVisit().getName());
            mLoadingView.setVisibility(View.GONE);
            mContentView.setVisibility(View.VISIBLE);
            // When comments are optional the button starts enabled with the plain hint; when
            // required it starts disabled and the hint says so, until the text listeners see
            // non-blank input.
            if (!mReviewInformation.isCommentsRequired())
            {
                setButtonEnabled(true);
                mCommentsEditText.setHint(R.string.wp_slotreview_comments);
            }
            else
            {
                setButtonEnabled(false);
                mCommentsEditText.setHint(R.string.wp_slotreview_commentsrequired);
            }
            // Each display step reads mReviewInformation and hides its own views when its data is
            // absent.
            displayDateTime();
            displayProviderAndDepartment();
            displayInstructions();
            displayWarnings();
        }
        else
        {
            displaySlotError();
        }
    }

    //region Post appointment request
    private void finishScheduling(String csn)
    {
        Toast.makeText(this, getString(R.string.wp_slotreview_scheduled), Toast.LENGTH_LONG).show();
        // Location monitoring is refreshed so the newly booked appointment is picked up.
        AppointmentLocationManager.refreshMonitoring(false);
        final Intent intent;
        // Appointments origin opens the new appointment's details by CSN, main origin opens the
        // main screen, library origin opens the schedule-complete screen with the CSN, and any
        // other value gives no intent.
        switch (mOrigin)
        {
            case APPOINTMENTS_ACTIVITY:
                intent = AppointmentsFragment.createIntentWithDetails(this, csn, null);
                break;

            case MAIN_ACTIVITY:
                intent = MyChartManager.getMainActivityIntentInternal(this);
                break;

            case LIBRARY:
                intent = ScheduleStartActivity.createCompleteIntent(this, csn, mOrigin);
                break;

            default:
                intent = null;
        }
        if (intent != null)
        {
            // setFlags replaces any flags the factory set; CLEAR_TOP closes the activities above
            // the target if it is already in the task, which includes this screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        else
        {
            // With no destination the screen just closes and the user returns to the previous one.
            finish();
        }
    }

    /**
     * Builds the post appointment request XML for request
     * @param comments The comments entered by the user
     * @return The XML for the request
     */
    private String buildPostAppointmentRequest(String comments)
    {
        StringBuilder request = new StringBuilder();
        request.append(XmlParserUtil.openRootTag(
                "PostAppointmentRequest",
                CustomAsyncTask.Namespace.MyChart_2011_Service));
        // Shares the same parameter block as the review request so both describe the same slot and
        // providers.
        appendRequestParams(request);
        // The comment text is wrapped in CDATA; any "]]>" inside it would end the section early,
        // so it is split into adjacent sections that read back as the original text.
        request.append(XmlParserUtil.createElement("Comments", "<![CDATA[" + comments.replace("]]>", "]]]]><![CDATA[>") + "]]>"));
        request.append(XmlParserUtil.closeTag("PostAppointmentRequest"));

        return request.toString();
    }
    //endregion

    /**
     * Helper method for retrieving the warning message
     * @param warning The warning key
     * @return The warning for the warning key
     */
    private String getWarningMessage(String warning) {
        // Keys match without regard to case, so "ReferralRequired" maps too; any unknown key is
        // shown to the user as the raw string.
        if (warning.equalsIgnoreCase("referralrequired")) {
            return getString(R.string.wp_slotreview_referralrequired);
        } else if (warning.equalsIgnoreCase("servicenotcovered")) {
            return getString(R.string.wp_slotreview_servicenotcovered);
        } else if (warning.equalsIgnoreCase("provoutofnetwork")) {
            return getString(R.string.wp_slotreview_provoutofnetwork);
        } else {
            return warning;
        }
    }

    //region Slot review request XML
    private String buildSlotReviewRequest()
    {
        // Same body as the booking request minus the Comments element.
        StringBuilder request = new StringBuilder();
        request.append(XmlParserUtil.openRootTag(
                "SlotReviewRequest",
                CustomAsyncTask.Namespace.MyChart_2011_Service));
        appendRequestParams(request);

        request.append(XmlParserUtil.closeTag("SlotReviewRequest"));
        return request.toString();
    }

    private void appendRequestParams(StringBuilder request)
    {
        request.append(XmlParserUtil.createElement("ReasonForVisitIndex", Long.toString(mReasonIndex)));
        // The UseTeams flag is sent as "false" in every request.
        request.append(XmlParserUtil.createElement("UseTeams", "false"));
        request.append(XmlParserUtil.openTag("ProviderDepartments"));

        // A map of {"P1": ["D1", "D2"]} yields one SlotRequestProvider with ProviderID P1 and two
        // SlotDepartment entries; HashMap gives no fixed key order, so provider blocks can appear
        // in any order.
        for (String providerId : mProviderIds.keySet())
        {
            request.append(XmlParserUtil.openTag("SlotRequestProvider"));
            request.append(XmlParserUtil.createElement("ProviderID", providerId));
            request.append(XmlParserUtil.openTag("Departments"));

            for (String departmentId : mProviderIds.get(providerId))
            {
                request.append(XmlParserUtil.openTag("SlotDepartment"));
                request.append(XmlParserUtil.createElement("ID", departmentId));
                // Only the department ID is filled in; the Name element is sent empty.
                request.append(XmlParserUtil.createElement("Name", ""));
                request.append(XmlParserUtil.closeTag("SlotDepartment"));
            }

            request.append(XmlParserUtil.closeTag("Departments"));
            request.append(XmlParserUtil.closeTag("SlotRequestProvider"));
        }

        request.append(XmlParserUtil.closeTag("ProviderDepartments"));
        // The slot writes its own XML after the provider list, as the last part of the shared
        // parameters.
        mSlot.appendXml(request);
    }
    //endregion

    static void navigateOnResult(SlotReviewActivity activity, String csn)
    {
        activity.finishScheduling(csn);
    }

    /**
     * These package-private static helpers read and write the activity's fields and steps
     * directly, without any checks of their own.
     */
    static AppointmentDetails getReviewInformation(SlotReviewActivity activity)
    {
        return activity.mReviewInformation;
    }

    static PostAppointmentResponse getPostAppointmentResponse(SlotReviewActivity activity)
    {
        return activity.mPostAppointmentResponse;
    }

    static void setReviewInformation(SlotReviewActivity activity, AppointmentDetails reviewInfo)
    {
        activity.mReviewInformation = reviewInfo;
    }

    static void setScheduleButtonEnabled(SlotReviewActivity activity, boolean isEnabled)
    {
        activity.setButtonEnabled(isEnabled);
    }

    static void setPostAppointmentResponse(SlotReviewActivity activity, PostAppointmentResponse response)
    {
        activity.mPostAppointmentResponse = response;
    }

    static boolean checkCommentRequirement(SlotReviewActivity activity)
    {
        return activity.isCommentRequirementMet();
    }

    //region UI Builders

    private boolean isCommentRequirementMet()
    {
        // False while review data is missing; true when comments are optional; otherwise the text
        // must have a non-whitespace character, so "   " fails and " x " passes.
        return mReviewInformation != null &&
                (!mReviewInformation.isCommentsRequired() || !StringUtils.isNullOrWhiteSpace(mCommentsEditText.getText().toString()));
    }

    /**
     * Displays the provider and department information to the user. If there are no providers or departments they
     * are not shown even if they were previously visible.
     */
    private void displayProviderAndDepartment() {
        // build and show department/provider/visit type info
        if (mReviewInformation.getResources() != null &&
                mReviewInformation.getResources().size() > 0)
        {
            // Only the first resource is displayed, matching the phone and directions handlers,
            // which also use index 0.
            ProviderDepartmentParser providerAndDepartment = mReviewInformation.getResources().get(0);
            Department department = providerAndDepartment.getDepartment();
            Provider provider = providerAndDepartment.getProvider();
            
            //Visit type
            String visitType = mReviewInformation.getReasonForVisit().getName();
            ViewTextUtil.setTextOrHide(mVisitTypeView, visitType);

            // Department
            String departmentName = department.getDisplayName();
            ViewTextUtil.setTextOrHide(mDepartmentView, departmentName);
            
            //Address and directions option if available
            String address = department.getAddress().toString();
            // A blank address hides both the address text and the directions button, so the button
            // never opens an empty address.
            if (!StringUtils.isNullOrWhiteSpace(address))
            {
                mDirectionsTextView.setText(address);
                mDirectionsTextView.setVisibility(View.VISIBLE);
                mDirectionsButton.setVisibility(View.VISIBLE);
            }
            else
            {
                mDirectionsTextView.setVisibility(View.GONE);
                mDirectionsButton.setVisibility(View.GONE);
            }
            
            //Phone and call option if available
            String phoneNumber = department.getPhoneNumber();
            // A blank number likewise hides the number and its call button together.
            if (!StringUtils.isNullOrWhiteSpace(phoneNumber))
            {
                mPhoneTextView.setText(phoneNumber);
                mPhoneTextView.setVisibility(View.VISIBLE);
                mPhoneButton.setVisibility(View.VISIBLE);
            }
            else 
            {
                mPhoneTextView.setVisibility(View.GONE);
                mPhoneButton.setVisibility(View.GONE);
            }
            
            //Provider and image if available
            ProviderImageView image = (ProviderImageView)findViewById(R.id.SlotReview_Providerphoto);
            // With no provider both the name and the photo are hidden.
            if (provider != null)
            {
                displayProvider(provider, image);
            }
            else
            {
                mProviderView.setVisibility(View.GONE);
                image.setVisibility(View.GONE);
            }
        }
        else
        {
            /* if no information is available then hide the related views */
            mVisitTypeView.setVisibility(View.GONE);
            mDepartmentView.setVisibility(View.GONE);
            mPhoneTextView.setVisibility(View.GONE);
            mPhoneButton.setVisibility(View.GONE);
            mDirectionsTextView.setVisibility(View.GONE);
            mDirectionsButton.setVisibility(View.GONE);
            mProviderView.setVisibility(View.GONE);
        }
    }

    /**
     * Displays the date and time
     * of the appointment to the user.
     */
    private void displayDateTime()
    {
        // The line is shown only when both date and time are present; missing either hides the
        // whole line.
        if (mReviewInformation.getTime() != null && mReviewInformation.getDate() != null)
        {
            //Build date and time to display
            String date = DateUtil.formatDate(null, mReviewInformation.getDate(), DateUtil.DateFormatType.FULL);
            // The date in full form and the time are formatted separately and then joined by the
            // date-time string resource in that order.
            String time = DateUtil.formatDate(null, mReviewInformation.getTime(), DateUtil.DateFormatType.TIME);

            //Set the text
            mDateTimeView.setText(getString(R.string.wp_slotreview_datetime, date, time));
        }
        else
        {
            mDateTimeView.setVisibility(View.GONE);
        }
    }

    /**
     * Displays the instruction information
     * to the user.
     */
    private void displayInstructions()
    {
        // hide the instructions card when there are no instructions
        if (StringUtils.isNullOrWhiteSpace(mReviewInformation.getSchedulingInstructions()))
        {
            // The whole instructions card is hidden, not only its text view.
            findViewById(R.id.SlotReview_InstructionsCard).setVisibility(View.GONE);
        }
        else
        {
            mInstructionsView.setText(mReviewInformation.getSchedulingInstructions());
        }
    }

    /**
     * Displays any 'slot scheduling' errors
     * to the user.
     */
    private void displaySlotError()
    {
        String errorCode = mReviewInformation.getErrorCode();

        //Pick the message for the error code
        @StringRes int errorMessageResourceId = -1;
        // Three known codes are matched without regard to case; any other code keeps the initial
        // -1.
        if (errorCode.equalsIgnoreCase("slottaken"))
        {
            errorMessageResourceId = R.string.wp_slotreview_slottaken;
        }
        else if (errorCode.equalsIgnoreCase("duplicatevisit"))
        {
            errorMessageResourceId = R.string.wp_slotreview_duplicatevisit;
        }
        else if (errorCode.equalsIgnoreCase("anotherappt"))
        {
            errorMessageResourceId = R.string.wp_slotreview_anotherappt;
        }
        
        //Show the warning
        showWarning(errorMessageResourceId);
    }

    /**
     * Displays any warnings for the appointment.
     */
    private void displayWarnings()
    {
        // Each warning key is turned into its message and placed on its own line; trim drops the
        // final newline, so ["referralrequired", "X"] yields the referral text, a newline and "X",
        // inserted into the warning template.
        if (!mReviewInformation.getWarnings().isEmpty())
        {
            //Build the warnings
            StringBuilder builder = new StringBuilder();
            for (String warning : mReviewInformation.getWarnings())
            {
                builder.append(getWarningMessage(warning));
                builder.append("\n");
            }

            //Set the warnings
            mWarningsView.setText(String.format(getString(R.string.wp_slotreview_warning), builder.toString().trim()));
        }
        else
        {
            mWarningsView.setVisibility(View.GONE);
        }
    }

    /**
     * The name is set or hidden by setTextOrHide, and the photo is shown and loaded only when the
     * provider has a loadable image.
     */
    private void displayProvider(Provider provider, ProviderImageView image)
    {
        //Set the provider
        ViewTextUtil.setTextOrHide(mProviderView, provider.getName());

        //If there is an image, load it.
        if (ProviderImageView.isLoadable(provider))
        {
            image.setVisibility(View.VISIBLE);
            image.loadImage(provider, provider.getName());
        }
        else
        {
            image.setVisibility(View.GONE);
        }
    }
    //endregion

    public static Intent createIntent(Context context, Slot slot, long reasonIndex, HashMap<String, ArrayList<String>> providerIds, ScheduleStartActivity.Origin origin)
    {
        // Builds the intent that onCreate reads; the map and origin travel as Serializable extras
        // and the slot as a Parcelable.
        Intent intent = new Intent(context, SlotReviewActivity.class);
        intent.putExtra(INTENT_EXTRA_SLOT, slot);
        intent.putExtra(INTENT_EXTRA_REASON_INDEX, reasonIndex);
        intent.putExtra(INTENT_EXTRA_PROVIDER_IDS, providerIds);
        intent.putExtra(EXTRA_ORIGIN, origin);
        return intent;
    }

    @Override
    protected Object getRetainedState()
    {
        // Handing the review data to the retained state lets a rotation reuse it instead of
        // posting the review request again.
        return mReviewInformation;
    }

    @Override
    protected boolean matchesRetainedState(Object lastCustomNonConfigurationInstance)
    {
        // The cast expects the object returned by getRetainedState; true only when that object was
        // non-null.
        mReviewInformation = (AppointmentDetails)lastCustomNonConfigurationInstance;
        return mReviewInformation != null;
    }

    // Keeps the content's bottom margin in step with the app bar's height and offset
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        super.onOffsetChanged(appBarLayout, verticalOffset);
        // The callback can arrive before prepareViews has bound mContentView, so nothing is done
        // until both the view and the app bar exist.
        if(mContentView != null && appBarLayout != null) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) mContentView.getLayoutParams();
            // verticalOffset is zero when the bar is fully expanded and negative as it collapses,
            // so a 200 px bar scrolled up by 80 px gives a bottom margin of 120 px.
            params.setMargins(0, 0, 0, appBarLayout.getMeasuredHeight() + verticalOffset);
            mContentView.requestLayout();
        }
    }
}
