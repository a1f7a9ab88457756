/*
 * Hosts one LegacyPersonalizeFragment inside a titled activity whose base-class content hooks all
 * do nothing, so the screen's UI comes only from that fragment. onInitialize finds the fragment by
 * tag or creates it, and onPostSetup attaches it under the same tag when it is not yet added, so a
 * recreated activity reuses the restored fragment. Back presses and direct sign-out depend on the
 * fragment's state. onChangedIndexes collects the reported indexes into the activity result handed
 * back to the caller.
 */
package epic.mychart.android.library.personalize;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.dialogs.DialogUtils;
import epic.mychart.android.library.utilities.Session;

import java.util.ArrayList;
import java.util.HashSet;

public class LegacyPersonalizeActivity extends TitledMyChartActivity implements LegacyPersonalizeFragment.LegacyPersonalizeListener
{
    private LegacyPersonalizeFragment personalizeFragment;
    /**
     * Union of every index reported through onChangedIndexes during this activity's life; it only
     * grows, and all of it is sent back as the result extra.
     */
    private HashSet<Integer> changedIndexes;

    {
        // Sized from the session's patient access count as an initial capacity hint, not as a
        // limit on how many indexes it can hold.
        changedIndexes = new HashSet<>(Session.getPatientAccessCount());
    }

    @Override
    protected void loadContent()
    {
        // No content to load
    }

    @Override
    protected Object getRetainedState()
    {
        // No retained state
        return null;
    }

    @Override
    protected void saveState(Bundle state)
    {
        // No state to save
    }

    @Override
    protected void applyState(Bundle state)
    {
        // No state to apply
    }

    @Override
    protected boolean hasContent()
    {
        // No content to display
        return false;
    }

    @Override
    protected boolean matchesRetainedState(Object retainedState)
    {
        // No retained state
        return false;
    }

    @Override
    protected boolean needsRefresh()
    {
        return false;
    }

    @Override
    protected int getContentLayoutId()
    {
        return R.layout.wp_legacy_personalize_activity;
    }

    @Override
    protected boolean shouldShowRefusalTitle()
    {
        return false;
    }

    @Override
    protected void onInitialize(Bundle savedInstanceState)
    {
        super.onInitialize(savedInstanceState);

        if (personalizeFragment == null)
        {
            // The tag must match the one used in onPostSetup so that a fragment restored by the
            // fragment manager after recreation is found here and not duplicated.
            personalizeFragment = (LegacyPersonalizeFragment) getSupportFragmentManager().findFragmentByTag(".springboard.WPPersonalizeActivity#_personalizeFragment");
        }

        if (personalizeFragment == null)
        {
            // Created but not attached here; onPostSetup adds it to the container.
            personalizeFragment = LegacyPersonalizeFragment.newInstance();
        }
    }

    @Override
    protected void prepareViews()
    {
        setTitle(getString(R.string.wp_personalize_title));
    }

    @Override
    protected void showEmptyState()
    {
        // No empty state UI for personalize screen
    }

    @Override
    protected void onPostSetup()
    {
        super.onPostSetup();

        // Add the fragment if necessary
        if (!personalizeFragment.isAdded())
        {
            // The isAdded check keeps a restored fragment from being added a second time under the
            // same tag.
            getSupportFragmentManager().beginTransaction().add(R.id.wp_personalize_root, personalizeFragment, ".springboard.WPPersonalizeActivity#_personalizeFragment").commit();
        }
    }

    @Override
    protected boolean isPatientMode()
    {
        return true;
    }

    /**
     * Static helper for creating the intent that launches this activity.
     *
     * @param context This is the context attempting to launch the component.
     */
    public static Intent createIntent(Context context)
    {
        return new Intent(context, LegacyPersonalizeActivity.class);
    }

    @Override
    public boolean interceptBackPress()
    {
        if (personalizeFragment == null || !personalizeFragment.isAdded())
        {
            return super.interceptBackPress();
        }

        // Intercepts the back press whenever the fragment does not want back delegated; otherwise
        // the base class decides.
        return !personalizeFragment.shouldDelegateBack() || super.interceptBackPress();
    }

    @Override
    protected boolean canSignOutDirectly()
    {
        if (personalizeFragment == null || !personalizeFragment.isAdded())
        {
            // Without an attached fragment, direct sign-out is refused, so the base class must
            // take its other route.
            return false;
        }

        return !personalizeFragment.hasUnsavedChanges();
    }

    @Override
    public void onChangedIndexes(HashSet<Integer> indexes)
    {
        // Merges before rebuilding the result, so each call replaces the previous result with all
        // indexes seen so far: reports {0} then {2} give a result list holding 0 and 2, in HashSet
        // iteration order.
        changedIndexes.addAll(indexes);

        Intent intent = new Intent();
        intent.putIntegerArrayListExtra(".springboard.LegacyPersonalizeFragment#changedPtNdxs", new ArrayList<>(changedIndexes));
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    protected void onAdditionalMenuItemSelected(MenuItem item)
    {
        // Sign-out is the positive choice; the go-back choice and dismissal both do nothing,
        // leaving the user on this screen.
        DialogUtils.showYesNoDialog(this, 0, R.string.wp_personalize_unsaved_updates_message, R.string.wp_titledmychartactivity_logout, R.string.wp_generic_goback, new DialogUtils.YesNoListener() {
            @Override
            public void onPositiveClick(DialogInterface dialogInterface, int which) {
                signOut();
            }

            @Override
            public void onNegativeClick(DialogInterface dialogInterface, int which) {

            }

            @Override
            public void onDismiss(DialogInterface dialogInterface) {

            }
        });
    }
}
