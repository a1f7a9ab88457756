/*
 * Hosts a stack of two-factor screens in the content view, starting with the fragment from
 * createFirstFragment, which subclasses override. The user context and two-factor information
 * travel as intent extras that putExtras writes and the getters read back. Screens report back
 * through the listener methods or the IComponentHost methods, and most exits lead to
 * finishWorkflow. finishWorkflow sends one local finished broadcast with the outcome and then
 * finishes. The _finishBroadcastSent flag is shared with onDestroy, so a single instance sends the
 * broadcast at most once, whichever path ends it.
 */
package com.brivitra.patientengagement.authentication.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.authentication.enums.TwoFactorWorkflow;
import com.brivitra.patientengagement.authentication.interfaces.TwoFactorAuthenticationListener;
import com.brivitra.patientengagement.authentication.models.TwoFactorInformation;
import com.brivitra.patientengagement.authentication.utilities.TwoFactorUtils;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.component.NavigationType;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;

/**
 * Hosts the two-factor screens of a login: the delivery choice, the code entry, and their
 * onboarding. When the workflow ends it tells the login workflow (LoginHelper) through the
 * two-factor finished broadcast, and closes.
 */
public class TwoFactorAuthenticationActivity extends AppCompatActivity implements IComponentHost, TwoFactorAuthenticationListener {

    /**
     * The keys that putExtras writes and getUserContext and getTwoFactorInformation read.
     * Subclasses build their intents through putExtras, so the keys always match.
     */
    static final String EXTRA_USER_CONTEXT = "userContext";
    static final String EXTRA_TWO_FACTOR_INFORMATION = "twoFactorInformation";

    /**
     * Set by whichever of finishWorkflow or onDestroy sends the broadcast first. It is not kept in
     * saved instance state.
     */
    private boolean _finishBroadcastSent;

    public static Intent createIntent(Context context, UserContext userContext, TwoFactorInformation twoFactorInformation) {
        return putExtras(new Intent(context, TwoFactorAuthenticationActivity.class), userContext, twoFactorInformation);
    }

    /**
     * Returns the same intent it was given, so createIntent here and in subclasses can build and
     * fill the intent in one expression.
     */
    static Intent putExtras(Intent intent, UserContext userContext, TwoFactorInformation twoFactorInformation) {
        intent.putExtra(EXTRA_USER_CONTEXT, userContext);
        intent.putExtra(EXTRA_TWO_FACTOR_INFORMATION, twoFactorInformation);
        return intent;
    }

    protected UserContext getUserContext() {
        // Null when the intent was built without this extra.
        return getIntent().getParcelableExtra(EXTRA_USER_CONTEXT);
    }

    protected TwoFactorInformation getTwoFactorInformation() {
        return (TwoFactorInformation) getIntent().getSerializableExtra(EXTRA_TWO_FACTOR_INFORMATION);
    }

    /**
     * The first screen: the one that follows from the user's delivery methods.
     */
    protected Fragment createFirstFragment() {
        // The workflow is always LOGIN here. The enrollment subclass replaces this method with its
        // own first screen.
        return TwoFactorUtils.getNextFragment(getUserContext(), TwoFactorWorkflow.LOGIN, getTwoFactorInformation());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on a fresh start. After recreation the fragment manager restores the current
        // screen, and replacing it here would lose the restored screen.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, createFirstFragment()).commit();
        }
    }

    /**
     * Tells the login workflow how the two-factor workflow ended, once, and closes.
     */
    protected void finishWorkflow(boolean complete, boolean userCanceled) {
        // A later call, for example from a screen that reports after back already ended the
        // workflow, skips the broadcast but still finishes.
        if (!_finishBroadcastSent) {
            _finishBroadcastSent = true;
            Intent intent = new Intent(IAuthenticationComponentAPI.ACTION_TWO_FACTOR_FINISHED);
            intent.putExtra(IAuthenticationComponentAPI.EXTRA_TWO_FACTOR_WORKFLOW_COMPLETE, complete);
            intent.putExtra(IAuthenticationComponentAPI.EXTRA_TWO_FACTOR_USER_CANCELED, userCanceled);
            // The local broadcast reaches only receivers registered in this process.
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        finish();
    }

    @Override
    public void onTwoFactorAuthenticationFinished(boolean success, boolean userCanceled) {
        finishWorkflow(success, userCanceled);
    }

    @Override
    public void onTwoFactorWorkflowComplete(boolean complete, boolean userCanceled) {
        finishWorkflow(complete, userCanceled);
    }

    @Override
    public void onBackPressed() {
        // On a pushed screen, back returns to the previous one. On the first screen it ends the
        // workflow as a user cancel: complete is false and userCanceled is true.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            finishWorkflow(false, true);
        }
    }

    @Override
    protected void onDestroy() {
        // Closed some other way (the code screen's own exit): the login workflow still hears of it.
        if (isFinishing() && !_finishBroadcastSent) {
            _finishBroadcastSent = true;
            Intent intent = new Intent(IAuthenticationComponentAPI.ACTION_TWO_FACTOR_FINISHED);
            // The complete extra is not put here, so a receiver reading it with getBooleanExtra
            // gets its own default.
            intent.putExtra(IAuthenticationComponentAPI.EXTRA_TWO_FACTOR_USER_CANCELED, true);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        super.onDestroy();
    }

    // IComponentHost

    @Override
    public void launchComponentFragment(Fragment fragment, NavigationType navigationType) {
        // Delegates with no shared elements.
        launchComponentFragment(fragment, navigationType, null);
    }

    @Override
    public void launchComponentFragment(Fragment fragment, NavigationType navigationType, Pair<View, String>[] sharedElements) {
        // An ALERT or INFORMATION_POPOVER dialog is shown over the current screen and leaves the
        // back stack untouched. A DialogFragment with any other navigation type is placed like an
        // ordinary screen.
        if (fragment instanceof DialogFragment && (navigationType == NavigationType.ALERT || navigationType == NavigationType.INFORMATION_POPOVER)) {
            ((DialogFragment) fragment).show(getSupportFragmentManager(), null);
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment);
        // REPLACEMENT swaps the screen without a back-stack entry, so back skips it. Every other
        // type adds an entry that back or closeComponentFragment pops.
        if (navigationType != NavigationType.REPLACEMENT) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    @Override
    public void closeComponentFragment(int requestCode) {
        // Follows the same rule as onBackPressed: pop if there is a screen to return to, otherwise
        // end as a user cancel.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finishWorkflow(false, true);
        }
    }

    @Override
    public void setComponentTitle(String title) {
        setTitle(title);
    }

    @Override
    public boolean handleWebServiceTaskFailed(WebServiceFailedException error) {
        return false;
    }

    @Override
    public boolean handleWebServiceTaskFailedAndClose(WebServiceFailedException error) {
        // Ends the workflow as neither complete nor user-canceled, and reports the failure as
        // handled.
        finishWorkflow(false, false);
        return true;
    }

    @Override
    public boolean canCommitFragmentTransactions() {
        // A commit after state is saved throws IllegalStateException, so this reports whether
        // navigating is possible right now.
        return !getSupportFragmentManager().isStateSaved();
    }

    @Override
    public void setAllowPopUpInterruptions(boolean allow) {
    }
}
