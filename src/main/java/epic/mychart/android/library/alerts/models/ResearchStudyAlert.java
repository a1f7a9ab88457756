/*
 * Builds a research-study alert whose only behavior is its text, a plural message chosen by the
 * inherited count. It has no launch intent, no icon bitmap and icon resource 0.
 */
package epic.mychart.android.library.alerts.models;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import epic.mychart.android.library.R;
import epic.mychart.android.library.api.alerts.IWPJoinResearchStudiesAlert;

/**
 * A research study availability alert class
 */
public class ResearchStudyAlert extends BaseAlert implements IWPJoinResearchStudiesAlert {

    public ResearchStudyAlert(DummyAlert sourceAlert) {super(sourceAlert); }

    @Override
    public Intent getLaunchIntent(Context context) {
        return null;
    }

    @Override
    public Bitmap getIcon() {
        return null;
    }

    @Override
    public int getIconResId() {
        return 0;
    }

    @Override
    public boolean isNavigable() {
        return true;
    }

    @Override
    public boolean isAccountRelated() {
        return false;
    }

    @Override
    public String getDisplayString(Context context) {
        int count = getCount();
        // count both selects the plural form and fills the single format argument; for example a
        // count of 3 picks the form for 3 and shows 3.
        return context.getResources().getQuantityString(R.plurals.wp_alerts_researchstudy,count,count);
    }

    @Override
    protected boolean isFeatureEnabled() {
        return true;
    }
}
