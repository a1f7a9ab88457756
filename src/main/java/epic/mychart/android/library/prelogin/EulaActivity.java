/*
 * Shows the licence text in a scrolling area above an accept button. Tapping accept stores a flag
 * in PreferenceStore, sets RESULT_OK and finishes the activity. isEulaAccepted reads that flag
 * back. The content is built entirely in prepareViews, so the loading and state hooks below do
 * nothing or return fixed answers.
 */
package epic.mychart.android.library.prelogin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.PreLoginMyChartActivity;
import epic.mychart.android.library.utilities.PreferenceStore;

/**
 * The app's end user licence agreement, shown before the first login. Accepting it is remembered
 * on the device; until then the login shows it again.
 */
public class EulaActivity extends PreLoginMyChartActivity {

    /**
     * The same key is used for writing the flag on accept and reading it in isEulaAccepted, so
     * changing it forgets earlier acceptances.
     */
    private static final String KEY_EULA_ACCEPTED = ".prelogin.EulaActivity#accepted";

    public static boolean isEulaAccepted(Context context) {
        // The default of false means the check returns false until accept has been tapped once.
        return PreferenceStore.getBoolean(KEY_EULA_ACCEPTED, false);
    }

    @Override
    protected void prepareViews() {
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        // Converts 16 dp to pixels. At density 2.0 that gives 32 px; at 1.5 it gives 24 px. The
        // int cast drops any fraction.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);

        ScrollView scroll = new ScrollView(this);
        TextView text = new TextView(this);
        text.setText(R.string.wp_eula_text_libbase);
        scroll.addView(text);
        // A height of 0 with weight 1 makes the scroll area fill whatever height is left after the
        // button. This keeps the accept button on screen even for long text.
        content.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        Button accept = new Button(this);
        accept.setText(R.string.wp_eula_accept);
        accept.setOnClickListener(v -> {
            // The flag is stored before finishing, so a caller reading isEulaAccepted after
            // RESULT_OK sees true.
            PreferenceStore.putBoolean(KEY_EULA_ACCEPTED, true);
            setResult(Activity.RESULT_OK);
            finish();
        });
        content.addView(accept);

        setContentView(content);
    }

    @Override
    protected void loadContent() {
    }

    @Override
    protected void showEmptyState() {
    }

    @Override
    protected boolean needsRefresh() {
        return false;
    }

    @Override
    protected boolean hasContent() {
        // Always reports content as present, because the text and button are built once in
        // prepareViews.
        return true;
    }

    @Override
    protected void saveState(Bundle state) {
    }

    @Override
    protected void applyState(Bundle state) {
    }

    @Override
    protected Object getRetainedState() {
        // No state is kept across configuration changes. With this returning null,
        // matchesRetainedState returns false whatever it is given.
        return null;
    }

    @Override
    protected boolean matchesRetainedState(Object retainedState) {
        return false;
    }
}
