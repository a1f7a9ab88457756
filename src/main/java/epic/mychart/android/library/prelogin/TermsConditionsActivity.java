/*
 * Shows the terms text from the server in a scrolling view above accept and decline buttons, all
 * built in code. loadContent fetches the text into termsText, and showTerms puts it on screen.
 * Accepting first asks the server and reports only after that succeeds; declining, going back or a
 * failed load each report a refusal. reportResult sends the finished broadcast at most once per
 * activity and closes the screen every time it is called.
 */
package epic.mychart.android.library.prelogin;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.PreLoginMyChartActivity;

/**
 * The organization's terms and conditions, shown during login when the server asks for them. The
 * user accepts them (the server records it) or declines; the login hears the outcome through the
 * terms-finished broadcast.
 */
public class TermsConditionsActivity extends PreLoginMyChartActivity {

    /**
     * Bundle key under which saveState keeps the fetched text and applyState reads it back.
     */
    private static final String KEY_TERMS = ".prelogin.TermsConditionsActivity#terms";

    private String termsText;
    private TextView termsView;
    /**
     * Set by the first reportResult, so a later decline, back press or failure cannot send a
     * second broadcast.
     */
    private boolean reported;

    @Override
    protected void prepareViews() {
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        // 16 dp turned into pixels, e.g. 32 px on a density-2 screen.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);

        ScrollView scroll = new ScrollView(this);
        termsView = new TextView(this);
        scroll.addView(termsView);
        // Height 0 with weight 1 gives the scroll view whatever height the two buttons leave, so
        // long terms scroll while the buttons stay on screen.
        content.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        Button accept = new Button(this);
        accept.setText(R.string.wp_termsconditions_accept);
        accept.setOnClickListener(v -> accept());
        content.addView(accept);

        Button decline = new Button(this);
        decline.setText(R.string.wp_termsconditions_decline);
        decline.setOnClickListener(v -> reportResult(false));
        content.addView(decline);

        setContentView(content);
    }

    @Override
    protected void loadContent() {
        PreLoginFlows.fetchTermsConditions(false, new PreLoginFlows.TermsConditionsCallback() {
            @Override
            public void onTermsLoaded(TermsConditions terms) {
                termsText = terms.getText();
                showTerms();
            }

            @Override
            public void onFailed() {
                Toast.makeText(TermsConditionsActivity.this, R.string.wp_termsconditions_couldnotload, Toast.LENGTH_LONG).show();
                // Without the terms the user cannot accept, so a failed load counts as declining
                // and closes the screen.
                reportResult(false);
            }
        });
    }

    private void showTerms() {
        // termsView is null until prepareViews has run; until then the text only stays in
        // termsText.
        if (termsView != null) {
            termsView.setText(termsText);
        }
    }

    private void accept() {
        PreLoginFlows.acceptTermsConditions(new PreLoginFlows.TermsAcceptCallback() {
            @Override
            public void onSucceeded() {
                reportResult(true);
            }

            @Override
            public void onFailed() {
                // Only a message: the screen stays open, so the user can press accept again or
                // decline.
                Toast.makeText(TermsConditionsActivity.this, R.string.wp_termsconditions_couldnotaccept, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Tells the login whether the terms were accepted, once, and closes.
     */
    private void reportResult(boolean accepted) {
        if (!reported) {
            reported = true;
            Intent result = new Intent(IAuthenticationComponentAPI.ACTION_TERMS_CONDITIONS_FINISHED);
            result.putExtra(IAuthenticationComponentAPI.EXTRA_TERMS_CONDITIONS_WORKFLOW_COMPLETE, accepted);
            LocalBroadcastManager.getInstance(this).sendBroadcast(result);
        }
        // Runs even when the result was already sent, so every call closes the screen.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Going back counts as declining; super is not called because reportResult already
        // finishes the activity.
        reportResult(false);
    }

    @Override
    protected void showEmptyState() {
    }

    @Override
    protected boolean needsRefresh() {
        return termsText != null;
    }

    @Override
    protected boolean hasContent() {
        return true;
    }

    @Override
    protected void saveState(Bundle state) {
        state.putString(KEY_TERMS, termsText);
    }

    @Override
    protected void applyState(Bundle state) {
        // A null bundle clears the text.
        termsText = state == null ? null : state.getString(KEY_TERMS);
        showTerms();
    }

    @Override
    protected Object getRetainedState() {
        return termsText;
    }

    @Override
    protected boolean matchesRetainedState(Object retainedState) {
        return retainedState instanceof String;
    }
}
