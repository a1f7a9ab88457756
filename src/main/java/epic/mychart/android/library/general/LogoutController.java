package epic.mychart.android.library.general;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.brivitra.patientengagement.authentication.login.utilities.SamlSessionManager;
import com.brivitra.patientengagement.core.mychartweb.WebSessionManager;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.WebUtil;

import epic.mychart.android.library.api.classes.WPAPIAuthentication;
import epic.mychart.android.library.api.interfaces.listeners.IWPOnLogoutListener;
import epic.mychart.android.library.utilities.LocaleUtil;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.ViewTextUtil;

/**
 * Drives one logout through web-session cleanup, then SAML or external-browser logout, then
 * cleanup; a 10 second timer forces completion if any step never reports back.
 */
public class LogoutController
{
    private Context context;

    private boolean useBrowserLogout = false;
    private boolean restartOnFinish = false;
    private String postLogoutPage = null;
    private boolean clearSessionData = false;
    private IWPOnLogoutListener logoutListener;
    private SamlSessionManager.ISamlLogoutListener samlListener;
    private WebSessionManager.IWebSessionEventListener webSessionListener;


    private long timeoutMillis = 10000; //10 seconds
    private Handler handler;
    private Runnable timeoutRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            completeLogout();
        }
    };

    /**
     * Set only by the timeout path; once true, later SAML or web-session callbacks no longer start
     * or finish a logout.
     */
    private boolean logoutComplete = false;

    public LogoutController(){
    }

    /**
     * Starts the process for logging the user out of Web, SAML, and
     * or browser based authentication.
     *
     * Should be called from the main thread.
     *
     * @param context the context the logout is started from
     * @param useBrowserLogout if logout should be done in a browser
     * @param restartOnFinish if the app should restart once logout finishes
     * @param postLogoutPage the page to go to after logout is complete
     * @param clearSessionData if the session data should be cleared after logout
     */
    public void startLogout(Context context, boolean useBrowserLogout, boolean restartOnFinish,
                            String postLogoutPage, boolean clearSessionData)
    {
        this.context = context;
        this.useBrowserLogout = useBrowserLogout;
        this.restartOnFinish = restartOnFinish;
        this.postLogoutPage = postLogoutPage;
        this.clearSessionData = clearSessionData;

        //Check if we are using the custom logout ui provided by the application.
        logoutListener = WPAPIAuthentication.getOnLogoutListener();
        if((logoutListener != null) && (logoutListener.shouldUseCustomUI()))
        {
            // The cast assumes the context is an Activity whenever a custom logout UI is used; any
            // other Context throws ClassCastException here.
            logoutListener.onLogoutStarted((Activity) context);
            startWebLogout();
        }
        else
        {
            //Show the logout screen.
            this.context.startActivity(LogoutActivity.createIntent(this.context));

            //Create a receiver to listen for broadcasts from the logout activity.
            IntentFilter receiverFilter = new IntentFilter();
            receiverFilter.addAction("epic.mychart.android.library.general.LOGOUT_ACTIVITY_LAUNCHED");
            // Web logout waits until the logout screen reports it has launched, so its finish
            // broadcast has a listener; the receiver unregisters itself after the first launch
            // event.
            LocalBroadcastManager.getInstance(this.context).registerReceiver(new BroadcastReceiver()
            {
                @Override
                public void onReceive(Context context, Intent intent)
                {
                    // A null action becomes an empty string so the switch on a String does not
                    // throw.
                    String action = intent.getAction() == null ? "" : intent.getAction();
                    switch(action) {
                        case "epic.mychart.android.library.general.LOGOUT_ACTIVITY_LAUNCHED": {
                            //The logout screen is showing, so start logging out.
                            LogoutController.this.startWebLogout();

                            //Unregister the receiver.
                            LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
                            break;
                        }
                    }
                }
            }, receiverFilter);
        }
    }

    /**
     * Reopen the logout screen with the information previously given.
     */
    public void reopenLogoutScreen()
    {
        ViewTextUtil.openLogoutScreen(context, useBrowserLogout, restartOnFinish,
                postLogoutPage, clearSessionData);
    }

    /**
     * Handles the cleanup and logging out of the web and saml/browser sessions.
     */
    private void startWebLogout()
    {
        //If there is no user, this must be a failed login so just clean everything up.
        if(Session.getUser() == null)
        {
            // After this early cleanup there is no session to log out of, so no timer is started
            // and the remaining steps are skipped; the listener still hears that logout finished.
            cleanUpLogout(false);
            ViewTextUtil.onLogoutFinished(context);
            return;
        }

        // The Handler binds to the calling thread's Looper, which is why startLogout must run on
        // the main thread.
        handler = new Handler();
        handler.postDelayed(timeoutRunnable, timeoutMillis);

        //Clean up any data created during the session before we log out of the web session.
        if(WebSessionManager.hasSessionSetUp())
        {
            WebSessionManager.onUserLogoutCleanUpSession(context);
            // SAML or browser logout starts only after the queued web calls finish, whether or not
            // they timed out.
            WebSessionManager.waitForQueueCompletion(getWebSessionListener());
        }
        else
        {
            startSamlOrBrowserLogout();
        }
    }

    private WebSessionManager.IWebSessionEventListener getWebSessionListener()
    {
        if(webSessionListener == null)
        {
            webSessionListener = new WebSessionManager.IWebSessionEventListener()
            {
                @Override
                public void onComplete(boolean didSqueuedCallsTimeout)
                {
                    LogoutController.this.startSamlOrBrowserLogout();
                }
            };
        }
        return webSessionListener;
    }

    private void startSamlOrBrowserLogout()
    {
        // Skips everything if the timeout already fired or no user remains, so a late callback
        // cannot log out twice.
        if(!logoutComplete && (Session.getUser() != null))
        {
            boolean needsSamlLogout = Session.isLoggedInWithSaml();
            String externalLogoutUrl = SamlSessionManager.getExternalLogoutUrl();
            boolean hasExternalLogout = !StringUtils.isNullOrWhiteSpace(externalLogoutUrl);
            // The URL was read on the previous line, so it is still used below after being cleared
            // here.
            SamlSessionManager.clearExternalLogoutUrl();
            if(Session.hasFeature2018(AuthenticateResponse.Available2018Features.LOGOUT) && Session.getUser().isUsingBluetoothBeacons())
            {
                ViewTextUtil.handleFeatureLogout();
            }

            if(hasExternalLogout)
            {
                //Open the external logout page in a browser unless browser logout was requested.
                ViewTextUtil.setExternalLogout(true);
                if(!useBrowserLogout)
                {
                    // Passing true keeps the logout screen from reopening, because the browser
                    // page takes its place.
                    cleanUpLogout(true);
                    WebUtil.launchBrowser((Activity) context, externalLogoutUrl);
                }
                else
                {
                    cleanUpLogout(false);
                }
            }
            else if(needsSamlLogout && SamlSessionManager.hasSessionToClear())
            {
                SamlSessionManager.logoutOfSamlSession(context, getSamlListener(), true);
            }
            else
            {
                cleanUpLogout(false);
            }

            // Runs right after the SAML request is sent, before its listener reports completion.
            ViewTextUtil.onLogoutFinished(context);
        }
    }

    private SamlSessionManager.ISamlLogoutListener getSamlListener()
    {
        if(samlListener == null)
        {
            samlListener = new SamlSessionManager.ISamlLogoutListener()
            {
                @Override
                public void onComplete()
                {
                    if(!LogoutController.this.logoutComplete)
                    {
                        LogoutController.this.cleanUpLogout(false);
                    }
                }
            };
        }
        return samlListener;
    }

    /**
     * Timeout path; it flags completion first so the pending callbacks stand down before cleanup
     * runs.
     */
    private void completeLogout()
    {
        logoutComplete = true;
        ViewTextUtil.onLogoutFinished(context);

        cleanUpLogout(false);
    }

    private void cancelTimeout()
    {
        if(handler != null && timeoutRunnable != null)
        {
            handler.removeCallbacks(timeoutRunnable);
        }
    }

    /**
     * May run more than once for one logout, for example from a failed-login start and later from
     * a timeout, so each step has to tolerate repeats.
     */
    private void cleanUpLogout(boolean showingWebPage)
    {
        LocaleUtil.applySystemLocale(context.getResources());
        LocaleUtil.applyLocale(context);
        ViewTextUtil.setLogoutInProgress(false);

        if((logoutListener != null) && (logoutListener.shouldUseCustomUI()))
        {
            logoutListener.canDismissUI();
        }
        else
        {
            if(context != null)
            {
                LocalBroadcastManager.getInstance(context).sendBroadcast(LogoutActivity.createLogoutFinishIntent(showingWebPage));
            }
        }

        if(!showingWebPage)
        {
            ViewTextUtil.openLogoutScreen(context, useBrowserLogout, restartOnFinish,
                    postLogoutPage, clearSessionData);
        }

        // Canceled last; if an earlier step throws, the timeout still fires and retries cleanup.
        cancelTimeout();
    }
}
