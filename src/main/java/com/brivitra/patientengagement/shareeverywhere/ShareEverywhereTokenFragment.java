/*
 * Shows an active share code with instructions that name the accessor and the website, a live
 * countdown to the code's expiration, and a dismiss button. Values arrive through the argument
 * Bundle built by newInstance and are copied into fields in onCreate, before onCreateView uses
 * them to fill the layout. The countdown runs only between onResume and onPause. It is rebuilt
 * from the wall clock on each resume, and its text is rewritten once a second. Dismissal and
 * expiry are both reported, with the code string, to the listener set through setListener, when
 * one is set.
 */
package com.brivitra.patientengagement.shareeverywhere;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.ui.buttons.ButtonTone;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class ShareEverywhereTokenFragment extends Fragment {

    private PatientContext patientContext;
    private String shareToken;
    private Date expiration;
    private String accessorName;
    /**
     * Created in startCountdown and cancelled and cleared in stopCountdown, so it is null while
     * the fragment is paused.
     */
    private CountDownTimer countdownTimer;
    private CoreButton dismissTokenButton;
    /**
     * Set only through setListener and not stored in the arguments, so a recreated fragment
     * reports nothing until a listener is set again.
     */
    private ShareTokenListener listener;

    /**
     * Formats the instructions resource with the accessor name and the website, then colors and
     * bolds the first occurrence of the website in the formatted text.
     */
    private SpannableStringBuilder buildInstructionsText() {
        String instructionsText = getContext() != null ?
                StringUtils.getBidiStringFromResources(getContext(), R.string.wp_share_everywhere_active_token_instructions, accessorName, AppConstants.SHARE_EVERYWHERE_WEBSITE) : "";
        SpannableStringBuilder textBeforeBolding = new SpannableStringBuilder(instructionsText);

        int startIndex = instructionsText.indexOf(AppConstants.SHARE_EVERYWHERE_WEBSITE);
        // For example, if the website starts at index 10, the span covers 10 to 33, since the
        // website literal is 23 characters long.
        int endIndex = startIndex + AppConstants.SHARE_EVERYWHERE_WEBSITE.length();

        int websiteTextColor = getContext().getResources().getColor(R.color.wp_share_everywhere_token_card_color);
        // INCLUSIVE_EXCLUSIVE means text inserted at the start of the span takes the styling,
        // while text inserted at its end does not.
        textBeforeBolding.setSpan(new ForegroundColorSpan(websiteTextColor), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        textBeforeBolding.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        return textBeforeBolding;
    }

    /**
     * Remaining time is the expiration minus the current clock time, so each resume starts a
     * shorter timer instead of restarting from a fixed duration.
     */
    private void startCountdown() {
        Date now = new Date();
        long countdownMillis = expiration.getTime() - now.getTime();
        // Writes the label at once so it shows the remaining time without waiting on the timer.
        updateExpirationText(countdownMillis);

        // Ticks every second; when the expiration has already passed, CountDownTimer.start calls
        // onFinish at once.
        countdownTimer = new CountDownTimer(countdownMillis, TimeUnit.SECONDS.toMillis(1)) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateExpirationText(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                if (listener != null) {
                    listener.onShareTokenExpired(shareToken);
                }
            }
        };

        countdownTimer.start();
    }

    /**
     * Reports dismissal to the listener; the dismiss button calls this too, and nothing happens
     * when no listener is set.
     */
    public void notifyDismissed() {
        if (listener != null) {
            listener.onShareTokenDismissed(shareToken);
        }
    }

    /**
     * Each field is filled from the arguments only while it is still null, so values already held
     * are kept; with no arguments all fields stay as they are.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if(args == null) {
            return;
        }
        if(shareToken == null) {
            shareToken = args.getString(AppConstants.ARG_SHARE_TOKEN);
        }
        if(expiration == null) {
            expiration = (Date)args.getSerializable(AppConstants.ARG_EXPIRATION);
        }
        if(accessorName == null) {
            accessorName = args.getString(AppConstants.ARG_ACCESSOR_NAME);
        }
        if(patientContext == null) {
            patientContext = args.getParcelable(AppConstants.ARG_PATIENT_CONTEXT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wp_sew2_token_fragment, container, false);

        // Uses the organization's branded background color when the context has an organization;
        // otherwise the layout's own background stays.
        if(patientContext.getOrganization() != null) {
            view.setBackgroundColor(patientContext.getOrganization().getTheme().getBrandedColor(getContext(), IPETheme.BrandedColor.BACKGROUND_COLOR));
        }

        TextView instructionsTextView = view.findViewById(R.id.wp_share_everywhere_token_instructions);
        instructionsTextView.setText(buildInstructionsText());
        TextView shareTokenTextView = view.findViewById(R.id.wp_share_everywhere_share_token);
        shareTokenTextView.setText(shareToken);

        dismissTokenButton = view.findViewById(R.id.wp_share_everywhere_dismiss_token_button);
        dismissTokenButton.setType(CoreButton.ButtonType.STANDARD);
        dismissTokenButton.setTone(ButtonTone.NEGATIVE);
        dismissTokenButton.setOnClickListener(this::onDismissClicked);

        return view;
    }

    /**
     * Cancelling here keeps the timer from rewriting the view or notifying the listener while the
     * fragment is not in the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopCountdown();
    }

    @Override
    public void onResume() {
        super.onResume();
        startCountdown();
    }

    @Override
    public void onStart() {
        super.onStart();
        final TextView titleTextView = getView().findViewById(R.id.wp_share_everywhere_token_title);
        // Posting the event lets the view finish attaching before the title is reported as focused
        // to accessibility services.
        titleTextView.post(new Runnable() {
            @Override
            public void run() {
                titleTextView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
            }
        });
    }

    private void stopCountdown() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
    }

    /**
     * Stores every value in the argument Bundle so the system can rebuild the fragment with the
     * same data; onCreate reads the values back.
     */
    public static ShareEverywhereTokenFragment newInstance(String shareToken, Date expiration, String accessorName, PatientContext patientContext) {
        ShareEverywhereTokenFragment fragment = new ShareEverywhereTokenFragment();
        Bundle args = new Bundle();
        args.putString(AppConstants.ARG_SHARE_TOKEN, shareToken);
        args.putSerializable(AppConstants.ARG_EXPIRATION, expiration);
        args.putString(AppConstants.ARG_ACCESSOR_NAME, accessorName);
        args.putParcelable(AppConstants.ARG_PATIENT_CONTEXT, patientContext);
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Splits milliseconds into whole minutes and the seconds within the minute. For example,
     * 125000 ms gives 2 minutes and 125 mod 60 = 5 seconds, shown as 2:05. It reads the view, so
     * it runs only from onResume and the timer, after onCreateView.
     */
    private void updateExpirationText(long millisUntilFinished) {
        int minutes = (int) TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished);
        int seconds = (int)(TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) %
                TimeUnit.MINUTES.toSeconds(1));
        // Locale.US keeps the digits ASCII whatever the device locale is; the seconds are
        // zero-padded to two places.
        String remainingTimeText = String.format(Locale.US, "%d:%02d", minutes, seconds);
        String expirationText = getContext().getString(R.string.wp_share_everywhere_token_expiration, remainingTimeText);
        TextView expirationTextView = getView().findViewById(R.id.wp_share_everywhere_share_token_expiration);
        expirationTextView.setText(expirationText);
    }

    private void onDismissClicked(View v) {
        notifyDismissed();
    }

    public void setListener(ShareTokenListener shareTokenListener) {
        listener = shareTokenListener;
    }

    public interface ShareTokenListener {
        void onShareTokenDismissed(String shareToken);
        void onShareTokenExpired(String shareToken);
    }

    /**
     * Holds the argument keys and the website text; the website string is both inserted into the
     * instructions and searched for there, so the two uses must stay identical.
     */
    private static class AppConstants {
        public static final String ARG_SHARE_TOKEN = ".shareeverywhere.ShareEverywhereTokenFragment#ARG_SHARE_TOKEN";
        public static final String ARG_EXPIRATION = ".shareeverywhere.ShareEverywhereTokenFragment#ARG_EXPIRATION";
        public static final String ARG_ACCESSOR_NAME = ".shareeverywhere.ShareEverywhereTokenFragment#ARG_ACCESSOR_NAME";
        public static final String ARG_PATIENT_CONTEXT = ".shareeverywhere.ShareEverywhereTokenFragment#ARG_PATIENT_CONTEXT";
        public static final String SHARE_EVERYWHERE_WEBSITE = "www.shareeverywhere.com";
    }
}
