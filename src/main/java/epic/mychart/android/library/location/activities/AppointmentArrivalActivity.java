/*
 * Hosts one fragment-based arrival workflow (check-in or setup) inside a themed activity, and acts
 * as the component host that fragments use to navigate, set the title and show or hide the
 * toolbar. onCreate calls the subclass's readIntent first, then inflates the layout, tints the
 * bars from the user context's organization theme, and shows the fragment from createFragment only
 * on a fresh start. Later screens arrive through launchComponentFragment and go through
 * showFragment, which replaces the single frame and optionally pushes a back stack entry.
 * cancelCheckIn fires when back is pressed with an empty back stack, that is, when leaving the
 * first screen.
 */
package epic.mychart.android.library.location.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Pair;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.core.utilities.color.ColorUtil;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.PostLoginMyChartActivity;

/**
 * An abstract activity that hosts the arrival check-in/setup workflows.
 */
public abstract class AppointmentArrivalActivity extends PostLoginMyChartActivity implements IComponentHost {

    /**
     * Pop-ups from elsewhere in the app are refused while an arrival workflow is on screen;
     * setAllowPopUpInterruptions below ignores attempts to change this.
     */
    @Override
    public boolean allowPopUpInterruptions() {
        return false;
    }

    /**
     * Called during onCreate to create the fragment to display.
     */
    public abstract Fragment createFragment();

    /**
     * Returns the current PatientContext or UserContext (depending on the subclass).
     */
    public abstract UserContext getUserContext();


    /**
     * Called when the user backs out of the arrival workflow.
     */
    public abstract void cancelCheckIn();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // With no intent, onCreate stops before setContentView, so there is no layout and no
        // fragment; subclasses must cope with their fields still being null.
        if (intent == null) {
            return;
        }
        // readIntent runs before getUserContext is used below, so subclasses can return fields
        // that readIntent fills in.
        readIntent(intent);
        setContentView(R.layout.wp_apt_arrival_setup_activity);

        // Each link of the chain is checked because any of them may be null; without a theme, no
        // tinting is applied.
        if (getUserContext() != null && getUserContext().getOrganization() != null && getUserContext().getOrganization().getTheme() != null) {
            applyThemeColor(getUserContext().getOrganization().getTheme());
        }

        // A non-null bundle means the fragment manager restores the earlier fragments itself, so
        // adding a new one here would stack a duplicate.
        if (savedInstanceState != null) {
            return;
        }

        Fragment fragment = createFragment();
        // Quit if we don't have enough state to display a fragment
        if (fragment != null) {
            showFragment(fragment, false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return false;
    }

    @Override
    public boolean interceptBackPress() {
        // An empty back stack means the first screen is showing, so this back press leaves the
        // workflow; the subclass is notified before the base class handles the press.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            cancelCheckIn();
        }

        return super.interceptBackPress();
    }

    //region IComponentHost methods
    @Override
    public void launchComponentFragment(Fragment fragment, NavigationType navigationType) {

        // DRILLDOWN pushes onto the back stack so back returns to the previous screen; REPLACEMENT
        // clears the stack first, so the new screen becomes the root and a later back press
        // cancels the workflow.
        switch (navigationType) {
            case DRILLDOWN:
                showFragment(fragment, true);
                break;
            case REPLACEMENT:
                // Passing null with POP_BACK_STACK_INCLUSIVE pops every entry; the pop is queued
                // before the replace committed next, so the two run in that order.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                showFragment(fragment, false);
                break;
            case ALERT:
                // An ALERT whose fragment is not a DialogFragment is dropped without any effect.
                if (fragment instanceof androidx.fragment.app.DialogFragment) {
                    androidx.fragment.app.DialogFragment alert = (androidx.fragment.app.DialogFragment)fragment;
                    alert.show(getSupportFragmentManager(), "");
                }
                break;
        }
    }

    @Override
    public void launchComponentFragment(Fragment fragment, NavigationType navigationType, Pair<View, String>[] sharedElements) {
        // The shared elements are ignored, so no transition animation is tied to them.
        launchComponentFragment(fragment, navigationType);
    }

    @Override
    public boolean handleWebServiceTaskFailed(WebServiceFailedException exception) {
        return false;
    }

    @Override
    public boolean handleWebServiceTaskFailedAndClose(WebServiceFailedException exception) {
        return false;
    }

    @Override
    public void setAllowPopUpInterruptions(boolean allowPopUpInterruptions) {
        // no-op
    }

    @Override
    public void setComponentTitle(String title) {
        ActionBar ab = getSupportActionBar();
        if (ab == null) {
            return;
        }
        ab.setDisplayShowTitleEnabled(true);
        // Home and up are turned off so only the title shows in the bar.
        ab.setDisplayShowHomeEnabled(false);
        ab.setDisplayHomeAsUpEnabled(false);
        setTitle(title);
    }

    @Override
    public void setToolBarVisibility(boolean visible) {
        // appBarLayout is inherited; while it is unset, visibility requests are ignored.
        if (appBarLayout == null) {
            return;
        }
        if (visible) {
            appBarLayout.setVisibility(View.VISIBLE);
        }
        else {
            // GONE, unlike INVISIBLE, also frees the bar's space, so the content moves up.
            appBarLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void closeComponentFragment(int animation) {
        // no-op
    }
    //endregion


    /**
     * Reads information from the intent used to open the arrival activity.
     */
    public abstract void readIntent(Intent intent);

    private void applyThemeColor(IPETheme theme) {
        Resources resources = getResources();
        int darkeningColor = resources.getColor(R.color.wp_Black);
        // blendARGB with 0.2 keeps 80% of the header color per channel; for example a header
        // channel of 200 and a darkening channel of 0 give 200 × 0.8 + 0 × 0.2 = 160.
        int headerColor = androidx.core.graphics.ColorUtils.blendARGB(theme.getBrandedColor(this, IPETheme.BrandedColor.HEADER_BACKGROUND_COLOR), darkeningColor, 0.2f);
        getWindow().setStatusBarColor(headerColor);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // The status bar and the action bar share the same darkened color.
            ab.setBackgroundDrawable(new ColorDrawable(headerColor));
            // The title and back arrow take the colour that reads on the bar's.
            int barTextColor = ColorUtil.getContrastingTextColor(this, headerColor);
            ((Toolbar) findViewById(R.id.action_bar)).setTitleTextColor(barTextColor);
            // The up arrow is tinted with the same contrasting color as the title so both read on
            // the header.
            Drawable upArrow = AppCompatResources.getDrawable(this, R.drawable.abc_ic_ab_back_material);
            UiUtil.colorifyDrawable(upArrow, barTextColor);
            ab.setHomeAsUpIndicator(upArrow);
        }
    }

    /**
     * These overrides opt out of the base activity's content loading, state saving and refresh
     * hooks; the hosted fragments hold the workflow's state.
     */
    @Override
    protected boolean matchesRetainedState(Object retainedState) { return false; }

    @Override
    protected Object getRetainedState() {
        return null;
    }

    @Override
    protected boolean hasContent() {
        return false;
    }

    @Override
    protected void loadContent() {}

    @Override
    protected void showEmptyState() {}

    @Override
    protected void prepareViews() {}

    @Override
    protected void saveState(Bundle state) {}

    @Override
    protected void initActionBar(IPETheme theme) {}

    @Override
    protected void applyState(Bundle state) {}

    @Override
    protected boolean needsRefresh() { return false; }

    /**
     * Returns true because this activity styles its own action bar, including the toolbar with id
     * action_bar that applyThemeColor looks up.
     */
    @Override
    protected boolean hasCustomActionBar() {
        return true;
    }

    private void showFragment(Fragment fragment, boolean addToBackStack) {
        if (fragment == null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // A fragment that is already added is not replaced with itself; the transaction then stays
        // empty.
        if (!fragment.isAdded()) {
            transaction.replace(R.id.wp_fragment_frame, fragment);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
            if (addToBackStack) {
                transaction.addToBackStack(null);
            }
        }

        // Only a transaction that has changes is committed.
        if (!transaction.isEmpty()) {
            transaction.commit();
        }
    }
}
