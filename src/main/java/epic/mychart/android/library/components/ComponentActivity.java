package epic.mychart.android.library.components;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brivitra.patientengagement.core.component.IComponentFragment;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.deeplink.IRemoteOrganizationSupport;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.google.android.material.appbar.AppBarLayout;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.webapp.Parameter;

import java.util.ArrayList;

/**
 * ComponentActivity
 * <p>
 * This activity is the generic host for a Fragment that is to be implemented using the Components
 * architecture.
 */
public class ComponentActivity extends TitledMyChartActivity implements IComponentHost {

    private boolean popUpInterruptionsAllowed = true;
    private FrameLayout componentFrame;
    /**
     * Blocks a second shared-element launch until onActivityResult reports that the first activity
     * has returned.
     */
    private boolean workflowLaunchPending = false;

    /**
     * Used to get the fragment that was passed in execution of this activity. If there was no fragment passed into
     * the activity, this will cause the activity to finish.
     *
     * @return a Fragment that was passed in as an extra to this activity. Can be null.
     */
    @Nullable
    private Fragment getFragmentFromIntent() {
        Intent intent = getIntent();
        Fragment fragment = null;
        // The fragment is rebuilt from its class and arguments; with either extra missing, the
        // activity finishes and null is returned.
        if (intent != null && getIntent().hasExtra("fragmentArguments") && getIntent().hasExtra("fragmentClassName")) {
            Bundle arguments = getIntent().getBundleExtra("fragmentArguments");
            Class<? extends Fragment> fragmentClassName = (Class<? extends Fragment>) getIntent().getSerializableExtra("fragmentClassName");
            try {
                // Needs a public no-argument constructor; if it fails, the trace is printed and
                // null comes back without finishing the activity.
                fragment = fragmentClassName.newInstance();
                fragment.setArguments(arguments);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            finish();
        }

        return fragment;
    }

    private Fragment findCurrentFragment() {
        // Every fragment this host adds is tagged "fragmentTag", so this finds whichever one is
        // current.
        return getSupportFragmentManager().findFragmentByTag("fragmentTag");
    }

    private boolean hasTransitionAnimationsExtra() {
        return getIntent() != null && getIntent().getBooleanExtra("hasTransitionAnimations", false);
    }

    @Override
    public boolean canCommitFragmentTransactions() {
        // Commits after onSaveInstanceState throw, so callers check this first.
        return !getSupportFragmentManager().isStateSaved();
    }

    @Override
    protected void saveState(Bundle bundle) {
        // Do nothing. We don't need to do anything here if we're handling state retention in the fragment itself.
    }

    @Override
    protected boolean matchesRetainedState(Object state) {
        return false;
    }

    @Override
    protected Object getRetainedState() {
        return null;
    }

    @Override
    protected void applyState(Bundle bundle) {
        // Do nothing. We don't need to do anything here if we're handling state retention in the fragment itself.
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        //Allow fragment to save state when rotation changes.
        Fragment currentFragment = findCurrentFragment();
        if (currentFragment instanceof IComponentFragment) {
            ((IComponentFragment) currentFragment).onRetainedConfigurationChange();
        }
    }

    @Override
    protected void loadContent() {
        // Do nothing. We don't need to do anything here since the fragment is responsible for retrieving data.
    }

    @Override
    protected boolean needsRefresh() {
        return false;
    }

    @Override
    protected boolean hasContent() {
        // Return true since this activity is only a generic host for any fragment. If the content is empty, the
        // fragment should show an empty state.
        return true;
    }

    @Override
    protected void showEmptyState() {
        // Do nothing. We don't need to do anything here since the fragment is responsible for showing an empty state.
    }

    @Override
    public void setComponentTitle(String title) {
        setTitle(title);
    }

    @Override
    public void triggerPopUpInterruptions() {
        if (allowPopUpInterruptions()) {
            onResumeCheck();
        }
    }

    @Override
    public boolean allowPopUpInterruptions() {
        // Both the base rule and this host's flag must allow the interruption.
        return super.allowPopUpInterruptions() && popUpInterruptionsAllowed;
    }

    @Override
    public void launchComponentFragment(Fragment fragment, NavigationType navigationType) {
        launchComponentFragment(fragment, navigationType, null);
    }

    @SuppressLint("PrivateResource")
    @Override
    public void launchComponentFragment(Fragment fragment, NavigationType navigationType, Pair<View, String>[] sharedElements) {
        switch (navigationType) {
            case NEW_WORKFLOW:
                // Only launches with shared elements use startActivityForResult, because its
                // result is what clears workflowLaunchPending.
                if (sharedElements != null && sharedElements.length > 0) {
                    // If there are shared elements, use a shared element transition.
                    if (!workflowLaunchPending) {
                        workflowLaunchPending = true;
                        Intent intent = createIntent(this, fragment, false, false, true);
                        startActivityForResult(intent, 1, ActivityOptions.makeSceneTransitionAnimation(this, sharedElements).toBundle());
                    }
                } else {
                    startActivity(createIntent(this, fragment));
                }
                break;
            case REPLACEMENT:
                // Clears the whole back stack so the new fragment becomes the root and back leaves
                // the activity.
                getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);

                FragmentTransaction replacement = getSupportFragmentManager().beginTransaction();
                replacement.replace(R.id.wp_component_frame, fragment, "fragmentTag");
                replacement.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                replacement.commit();
                break;
            case DRILLDOWN:
                FragmentTransaction drilldown = getSupportFragmentManager().beginTransaction();
                drilldown.replace(R.id.wp_component_frame, fragment, "fragmentTag");
                drilldown.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                drilldown.addToBackStack(null);
                drilldown.commit();
                break;
            case INFORMATION_POPOVER:
                // Masks out the size bits; LARGE and XLARGE count as tablet-sized and use the
                // popup activity.
                int screenLayoutSize = getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
                if (screenLayoutSize >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
                    // For tablet-sized devices, the best way to display informational popovers is to use a dialog-style activity.
                    startActivity(ComponentPopupActivity.createIntent(this, fragment));
                } else {
                    // For phone-sized devices, just use a regular ComponentActivity.
                    Intent intent = createIntent(this, fragment);
                    startActivity(intent);
                }
                break;
            case ALERT:
                if (fragment instanceof androidx.fragment.app.DialogFragment) {
                    ((androidx.fragment.app.DialogFragment) fragment).show(getSupportFragmentManager(), "fragmentTag");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void closeComponentFragment(int id) {
        Fragment currentFragment = findCurrentFragment();
        // Acts only when the id matches the current fragment, so an old or already-replaced
        // fragment cannot close its successor.
        if (currentFragment != null && currentFragment.getId() == id) {
            if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
                // Fragment is in back stack. Pop the back stack and show the fragment beneath.
                getSupportFragmentManager().popBackStack();
            } else {
                // Fragment is not in back stack. Finish activity.
                if (hasTransitionAnimationsExtra()) {
                    supportFinishAfterTransition();
                } else {
                    finish();
                }
            }
        }
    }

    @Override
    public boolean handleWebServiceTaskFailed(WebServiceFailedException exception) {
        // Flag that we have not handled the exception. Let the caller handle it.
        return false;
    }

    @Override
    public boolean handleWebServiceTaskFailedAndClose(WebServiceFailedException exception) {
        // Close the component in the case that the fragment failed to load.
        try {
            FragmentManager manager = getSupportFragmentManager();
            // The null check guards the case where the manager is unavailable; a state error from
            // the pop falls through to finishing the activity.
            if (manager != null && manager.getBackStackEntryCount() > 0) {
                // Fragment is in back stack. Pop the back stack and show the fragment beneath.
                manager.popBackStack();
            } else {
                // Fragment is not in back stack. Finish activity.
                if (hasTransitionAnimationsExtra()) {
                    supportFinishAfterTransition();
                } else {
                    finish();
                }
            }
        } catch (IllegalStateException e) {
            // Ignore, but just finish the activity.
            if (hasTransitionAnimationsExtra()) {
                supportFinishAfterTransition();
            } else {
                finish();
            }
        }


        // Always report the failure as handled.
        return true;
    }

    @Override
    public void setToolBarExpanded(boolean expanded) {
        // titleOverridden is set on the first call, so every later call is ignored, as are calls
        // that would not change the state.
        if (appBarLayout != null && expanded != appBarExpanded && !titleOverridden) {
            titleOverridden = true;
            setToolBarVisibility(true);
            appBarLayout.setExpanded(expanded, true);
        }
    }

    @Override
    public void setToolBarVisibility(boolean visible) {

        if (appBarLayout != null) {
            if (visible) {
                appBarLayout.setVisibility(View.VISIBLE);
            } else {
                appBarLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setAllowPopUpInterruptions(boolean allow) {
        this.popUpInterruptionsAllowed = allow;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result, canceled included, clears the pending flag so the next shared-element launch
        // can run.
        workflowLaunchPending = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Content transitions are needed for the shared element transitions between components.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        getWindow().setSharedElementsUseOverlay(false);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        super.onOffsetChanged(appBarLayout, verticalOffset);
        if (componentFrame != null && appBarLayout != null) {
            // Adjust the margins of the component frame for the bottom edge of the appBarLayout
            ViewGroup.MarginLayoutParams frameLP = (ViewGroup.MarginLayoutParams) componentFrame.getLayoutParams();
            // The bottom margin follows the visible part of the app bar; at offset 0 with a height
            // of 56 the margin is 56, and as the bar collapses it shrinks toward 0.
            frameLP.setMargins(0, 0, 0, appBarLayout.getMeasuredHeight() + verticalOffset);
            componentFrame.requestLayout();
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_com_component_activity;
    }

    @Override
    protected void prepareViews() {
        componentFrame = findViewById(R.id.wp_component_frame);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        Fragment fragment = findCurrentFragment();
        // After recreation the fragment manager has already restored the tagged fragment, so it is
        // reused and not rebuilt from the intent.
        if (fragment == null) {
            fragment = getFragmentFromIntent();
        }
        if (fragment == null) {
            return;
        }

        if (!fragment.isAdded()) {
            transaction.add(R.id.wp_component_frame, fragment, "fragmentTag");
        }

        if (!transaction.isEmpty()) {
            if (hasTransitionAnimationsExtra()) {
                // A transition needs the fragment's views right away, so that path commits
                // synchronously.
                transaction.commitNow();
            } else {
                transaction.commit();
            }
        }
    }

    @Override
    public boolean interceptBackPress() {
        Fragment fragment = findCurrentFragment();

        // Allow the component fragment to handle the back navigation before this activity is finished.
        return (fragment instanceof IComponentFragment && ((IComponentFragment) fragment).handleBackNavigation() || super.interceptBackPress());
    }

    /**
     * Creates an intent for the {@link ComponentActivity}.
     *
     * @param context  Context from which this activity is created.
     * @param fragment Fragment that should be contained within the parent activity.
     * @return Intent for the ComponentHost to be instantiated, or null if there is no fragment.
     */
    public static Intent createIntent(Context context, Fragment fragment) {
        return createIntent(context, fragment, false, false, false);
    }

    /**
     * Returns null for a null fragment. The fragment instance itself is not passed; only its class
     * and arguments travel, and the receiver builds a new one.
     */
    public static Intent createIntent(Context context, Fragment fragment, boolean showUserInfoInTitleBar, boolean hidePhotoInTitleBar, boolean hasTransitionAnimations) {
        if (fragment == null) {
            return null;
        }

        Intent intent = new Intent(context, ComponentActivity.class);
        intent.putExtra("fragmentArguments", fragment.getArguments());
        intent.putExtra("fragmentClassName", fragment.getClass());
        intent.putExtra("showUserInfoInTitleBar", showUserInfoInTitleBar);
        intent.putExtra("hidePhotoInTitleBar", hidePhotoInTitleBar);
        intent.putExtra("hasTransitionAnimations", hasTransitionAnimations);
        if (fragment instanceof IRemoteOrganizationSupport) {
            intent.putExtra("hasH2GSupported", ((IRemoteOrganizationSupport) fragment).supportsH2GLaunchContext());
        }

        return intent;
    }

    /**
     * Adds a string argument to the fragment arguments stored in the given intent.
     */
    public static Intent addBundleArgument(Intent intent, String key, String value) {
        // Does nothing without an arguments bundle; it is removed and put back so the changed
        // bundle is stored in the intent.
        if (intent.hasExtra("fragmentArguments")) {
            Bundle contextInfo = intent.getBundleExtra("fragmentArguments");
            if (contextInfo == null) {
                contextInfo = new Bundle();
            }
            contextInfo.putString(key, value);
            intent.removeExtra("fragmentArguments");
            intent.putExtra("fragmentArguments", contextInfo);
        }

        return intent;
    }

    @Override
    protected boolean skipsPatientLoad() {
        // The hidePhotoInTitleBar extra also decides whether the patient load is skipped.
        if (getIntent() != null && getIntent().hasExtra("hidePhotoInTitleBar")) {
            return getIntent().getBooleanExtra("hidePhotoInTitleBar", false);
        }
        return false;
    }

    @Override
    protected boolean isPatientMode() {
        // Must use showUserInfoInTitleBar flag if it was passed in
        if (getIntent() != null && getIntent().hasExtra("showUserInfoInTitleBar")) {
            return getIntent().getBooleanExtra("showUserInfoInTitleBar", false);
        }
        ArrayList<Parameter> queryParameters = getIntent().getParcelableArrayListExtra("queryparameters");
        if (queryParameters == null) {
            return false;
        }
        for (Parameter p : queryParameters) {
            if ("showUserInfoInTitleBar".equalsIgnoreCase(p.getName()) && p.getValue().equals("1")) {
                return true;
            }
        }
        return false;
    }
}
