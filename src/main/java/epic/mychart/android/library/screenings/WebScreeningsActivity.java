/*
 * Shows screening details in a JavaScript web view. It reads launch parameters from the intent,
 * picks the page title from the screening type, and starts the screeningdetails web session with
 * those parameters. Back presses go through the web view's history.
 */
package epic.mychart.android.library.screenings;

import android.app.Activity;
import android.content.Intent;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.JavaScriptWebViewActivity;
import epic.mychart.android.library.healthsummary.Screening;
import epic.mychart.android.library.webapp.Parameter;

import java.util.List;

public class WebScreeningsActivity extends JavaScriptWebViewActivity {

    @Override
    protected void readIntentExtras(Intent intent) {
        super.readIntentExtras(intent);

        menuType = 1;
        loadingContainer = findViewById(R.id.Loading_Container);

        pageTitle = "";

        if (intent != null) {
            List<Parameter> parameters = intent.getParcelableArrayListExtra("ExtraParameters");

            // If several parameters are named type, the last one sets the title.
            for (Parameter parameter : parameters) {
                if (parameter != null) {
                    if ("type".equals(parameter.getName())) {
                        // A value that isn't a whole number makes Integer.parseInt throw
                        // NumberFormatException.
                        pageTitle = getScreeningTitle(Integer.parseInt(parameter.getValue()));
                    }
                }
            }

            startSession("screeningdetails", parameters, true);
        }
    }

    /**
     * Get the appropriate title for a screening based on screening type
     */
    private String getScreeningTitle(int screeningType) {
        // Only TB and Immunizations have titles; every other type gives an empty title.
        Screening.ScreeningType type = Screening.ScreeningType.getEnum(screeningType);
        String title;

        switch (type) {
            case TB :
                title = getString(R.string.wp_screening_title_tb);
                break;
            case Immunizations :
                title = getString(R.string.wp_screening_title_immhx);
                break;
            default:
                title = "";
        }

        return title;
    }

    @Override
    protected void prepareViews() {
        setTitle(pageTitle);
    }

    @Override
    protected void finishOrLogout() {
        // The OK result is set before the superclass finishes, so the launching activity receives
        // it.
        setResult(Activity.RESULT_OK);

        super.finishOrLogout();
    }

    @Override
    protected void goBackOrExit() {
        if (webView.canGoBack()) {
            webView.goBack();
            // After a step back through web history the back press is marked unhandled; with no
            // history left, only popups are dismissed.
            backHandled.set(false);
        } else {
            dismissPopups();
        }
    }
}
