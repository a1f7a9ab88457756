/*
 * Shows the family access feature in a JavaScript web view. newIntent builds the launching intent,
 * and readIntentExtras sets the menu type and title, starts the "familyaccess" session and records
 * the FamilyAccess new-feature alert key on the device. The activity reports patient mode and
 * returns false from supportsH2GLaunchContext.
 */
package epic.mychart.android.library.familyaccess;

import android.content.Context;
import android.content.Intent;

import epic.mychart.android.library.R;
import epic.mychart.android.library.api.alerts.IWPNewFeatureAlert;
import epic.mychart.android.library.customactivities.JavaScriptWebViewActivity;
import epic.mychart.android.library.utilities.ThisDevice;

import java.util.List;

public class WebFamilyAccessActivity extends JavaScriptWebViewActivity
{
    public static Intent newIntent(Context context)
    {
        return new Intent(context, WebFamilyAccessActivity.class);
    }

    @Override
    protected int getWebSessionType() {
        return 0;
    }

    @Override
    protected void prepareViews()
    {
        setTitle(pageTitle);
    }

    @Override
    protected boolean isPatientMode()
    {
        return true;
    }

    @Override
    public boolean supportsH2GLaunchContext() {
        return false;
    }

    /**
     * Reads the starting intent and starts the family access web session.
     *
     * @param startingIntent The Intent which started this Activity.
     */
    @Override
    protected void readIntentExtras(Intent startingIntent)
    {
        super.readIntentExtras(startingIntent);
        menuType = 1;
        pageTitle = getString(R.string.wp_family_access_title);
        loadingContainer = findViewById(R.id.Loading_Container);
        startSession("familyaccess", (List) null, true);
        // The key is stored as the string form of the FamilyAccess enum value.
        ThisDevice.setNewFeatureAlert(String.valueOf(IWPNewFeatureAlert.WPAPINewFeatureKey.FamilyAccess));
    }
}
