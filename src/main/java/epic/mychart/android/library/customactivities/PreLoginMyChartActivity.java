/*
 * Base for activities shown before login. On create it restores saved state, applies the locale
 * through the two-argument LocaleUtil call and hides the action bar icon; on start it refreshes
 * content unless the activity is already finishing. A subclass that calls requestFinishOnPause is
 * finished whenever it pauses, and showServerError picks either a custom phonebook dialog or the
 * shared service error handling.
 */
package epic.mychart.android.library.customactivities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.prelogin.WebServer;
import epic.mychart.android.library.utilities.LocaleUtil;

/**
 * The superclass of any activity shown before the user has logged in.
 */
public abstract class PreLoginMyChartActivity extends MyChartActivity {
    /**
     * Only requestFinishOnPause sets this and nothing clears it, so once set the activity finishes
     * on every later pause.
     */
    private boolean finishOnPause = false;

    /**
     * For activities which MUST be destroyed as soon as they go into the background,
     * register them as requiring a finish on pause.
     */
    public void requestFinishOnPause() {
        finishOnPause = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        restoreState(savedInstanceState);

        LocaleUtil.applyLocale(this, true);

        setActionBarIconVisibility(View.GONE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!isFinishing()) {
            refreshContent();
        }
    }

    @Override
    protected void onPause() {
        // finish() is called before super.onPause(), so the pause completes with the activity
        // already marked as finishing.
        if (finishOnPause) {
            finish();
        }
        super.onPause();
    }

    protected void showServerError(ServiceResponse result) {
        // Only the custom phonebook server type gets this dialog; every other server type falls
        // through to handleServiceError.
        if (WebServer.getCustomServerType() == WebServer.CustomServerType.CUSTOM_SERVER_PHONEBOOK) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
            // Yes opens preferences, while No or cancelling the dialog (for example with the back
            // button) finishes this activity.
            alertDialog.setMessage(R.string.wp_splash_customphonebook)
                    .setTitle(R.string.wp_alert_customphonebook_error_load_title)
                    .setPositiveButton(R.string.wp_generic_yes,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    openPreferences();
                                }
                            })
                    .setNegativeButton(R.string.wp_generic_no,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    finish();
                                }
                            })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            finish();
                        }
                    });
            alertDialog.create().show();
        } else {
            handleServiceError(result, true);
        }

    }

}
