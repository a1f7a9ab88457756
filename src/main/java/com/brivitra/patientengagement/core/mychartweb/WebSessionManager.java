/*
 * Keeps one hidden background WebView session in step with the signed-in user, patient and
 * encounter, and runs every piece of session work as an event through a queue that runs one event
 * at a time: sign-in, context switch, logout setup, keep-alive and clean-up. queueEvent runs an
 * event at once when idle and otherwise appends it. runEvent sends the event to its handler by
 * type, and each handler's callback calls dequeueNextEvent, which starts the next event or, when
 * the queue is empty, tells the waiting listeners. fireBackgroundWebView builds a fresh WebView
 * for each request, gets a URL or login token from a web service, and reports success when the
 * finished page's last path segment is one the requested mode expects. A request-id counter stops
 * superseded requests from loading, and Handler runnables drive the keep-alive ping and the queue
 * timeout.
 */
package com.brivitra.patientengagement.core.mychartweb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPEUser;
import com.brivitra.patientengagement.core.session.OrganizationContext;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.WebUtil;
import com.brivitra.patientengagement.core.webservice.IWebService;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.core.webservice.annotation.UrlType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * All state lives on the one instance returned by getInstance. Callers use the static methods, and
 * onUserLogInSetUpSession throws the instance away and creates a new one.
 */
public class WebSessionManager {

    /**
     * When the queue is idle, meaning no running event, no queued events and no login setup in
     * progress, the listener is called at once with true on the caller's thread. Otherwise it is
     * kept only through a weak reference, so a listener that nothing else holds can be collected
     * and is then skipped by notifyQueueListeners.
     */
    private synchronized void addQueueCompleteListener(IWebSessionEventListener listener, boolean startTimeoutIfNoListeners) {

        // _isSettingUpSession covers the gap between login clean-up and the cookie-removal
        // callback that queues the INIT event. Without it, a listener added in that gap would
        // complete before any setup had started.
        if (_currentlyProcessingEvent == null && _eventQueue.size() == 0 && !_isSettingUpSession) {
            //No queue items so complete immediately
            listener.onComplete(true);
        } else {
            _listenersForEventQueue.add(new WeakReference<IWebSessionEventListener>(listener));
            // Only one timeout is scheduled at a time. prepareForWebViewLaunch passes true, so its
            // wait ends after at most MAX_QUEUE_TIMEOUT (2000 ms). The one-argument
            // waitForQueueCompletion passes false and starts no timer.
            if(!_queueTimeoutTimerActive && startTimeoutIfNoListeners) {
                _queueTimeoutTimerActive = true;
                _handler.postDelayed(_queueTimeoutRunnable, MAX_QUEUE_TIMEOUT);
            }
        }
    }

    /**
     * True only when the caller did not ask to skip, the organization has the direct-URL feature,
     * a session user is cached, and the given contexts match the cached session exactly.
     */
    static boolean canUseDirectUrl(UserContext userContext, PatientContext patientContext,
                                          EncounterContext encounterContext, boolean skipDirectUrl) {

        if (skipDirectUrl)
            return false;

        if (!isDirectUrlSupported(userContext))
            return false;

        if (!hasSessionSetUp())
            return false;//Just in case we haven't set up the session yet.

        // The encounter is picked in the same order used throughout this class: the explicit
        // argument first, then the patient context, then the user context, whichever is an
        // EncounterContext.
        final boolean checkEncounter;

        //Make sure current session home has not changed
        if(encounterContext != null) {
            checkEncounter = true;
        } else if(patientContext instanceof EncounterContext) {
            checkEncounter = true;
            encounterContext = (EncounterContext) patientContext;
        } else if(userContext instanceof EncounterContext) {
            checkEncounter = true;
            encounterContext = (EncounterContext) userContext;
        } else {
            checkEncounter = false;
        }
        // Without an encounter, the two-argument isNewContext compares against a null encounter,
        // so a cached encounter alone counts as a change. For example, a session cached with
        // encounter E and a caller passing none gives newContext true, and the method returns
        // false.
        if(checkEncounter) {
            boolean newContext = getInstance().isNewContext(userContext, patientContext, encounterContext);
            if(newContext)
                return false;
        } else {
            boolean newContext = getInstance().isNewContext(userContext, patientContext);
            if(newContext)
                return false;
        }

        return true;
    }

    /**
     * Resets state before a new login. It destroys the WebView, stops the keep-alive and timeout
     * runnables, and drops the running and queued events without telling the queue listeners. It
     * leaves the session cache, the listener list and the jump-token lock as they are.
     */
    private synchronized void cleanUp() {

        if(_webViewReference != null) {
            _webViewReference.stopLoading();
            _webViewReference.destroy();
            _webViewReference = null;
        }

        _handler.removeCallbacks(_keepAliveRunnable);
        _currentlyProcessingEvent = null;
        _eventQueue.clear();
        // Bumping the counter makes every fireRequestId captured by an in-flight web-service
        // request stale, so its later loadUrl or postUrl call does nothing.
        _processingFireRequestId++;
        _queueTimeoutTimerActive = false;
        _handler.removeCallbacks(_queueTimeoutRunnable);
    }

    /**
     * Loads the logout page for the given contexts in direct-URL mode. If that page does not
     * report success, it clears the cookies of the session's domain instead. The session cache is
     * cleared right after the load is fired, without waiting for the result, and the listener
     * receives the logout page's success. With skipLogout, the URL request carries
     * skipCommunityLogout=1.
     */
    private void cleanUpCurrentWebSession(Context context, UserContext userContext, PatientContext patientContext,
                                          EncounterContext encounterContext, IWebSessionEventListener listener,
                                          boolean skipLogout) {

        // Stopped first so that no keep-alive ping is queued against the session that is being
        // ended.
        _handler.removeCallbacks(_keepAliveRunnable);

        final ArrayList<Parameter> extraParameters = new ArrayList<>();
        if(skipLogout)
            extraParameters.add(new Parameter("skipCommunityLogout", "1"));

        // The lock must be released here because fireBackgroundWebView refuses both cached and
        // fetched direct URLs while _hasJumpTokenLock is set, and the logout load would then fail
        // at once.
        endJumpTokenLock();

        // Captured before the setCurrentSessionCache call below nulls _currentSessionUrl, because
        // the callback runs later and still needs the old domain.
        final String cookieUrl = _currentSessionUrl;

        // In direct-URL mode, LOGOUT's cached redirect URL is reused when one exists. Otherwise a
        // URL is requested with extraParameters as the URI parameters.
        fireBackgroundWebView(context, userContext, patientContext, encounterContext, WebSessionModeEnum.LOGOUT, true, new IFireWebViewListener() {

            @Override
            public void onComplete(boolean success, String startingPage) {

                if(!success) {
                    //Logout page failed, so clear the cookies of the session domain directly
                    String domain = WebUtil.getDomainFromUrl(cookieUrl);
                    if(!StringUtils.isNullOrWhiteSpace(domain)) {
                        IMyChartRefComponentAPI mychartRef = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
                        if(mychartRef != null) {
                            mychartRef.clearCookiesInDomain(domain, true);
                        }
                    }
                }

                if (listener != null) {
                    listener.onComplete(success);
                }
            }
        }, null, extraParameters);

        // Runs straight after the load is fired, so hasSessionSetUp is already false while the
        // logout page is still loading.
        setCurrentSessionCache(null, null, null, null);

    }

    /**
     * A one-way flag. Once it is set, fireBackgroundWebView and setUpLogout refuse to start
     * requests. It lives on the instance, so the new instance made by onUserLogInSetUpSession
     * starts with it false.
     */
    private synchronized void clientLogoutStarted() {
        if (!_clientLogoutStarted.get()) {
            //If the client has started log out then don't allow any requests
            //NOTE: This flag does not reset unless the app is restarted
            _clientLogoutStarted.set(true);
        }
    }

    /**
     * Debug hook that forgets the cached logout URL, so the next maintainCurrentSessionSetup with
     * a user queues a SET_UP_LOGOUT event again. It does nothing when no instance exists yet.
     */
    public static void DONOTUSEdebugClearLogoutRequest() {
        if(_instance == null)
            return;

        _instance._logoutRequest = null;
    }

    /**
     * Clamps the value to 1 through 60 seconds and stores milliseconds, for example 0 becomes 1000
     * and 90 becomes 60000. startKeepAliveEvents reads KEEPALIVE_PING each time it schedules, so
     * the change applies from the next scheduling.
     */
    public static void DONOTUSEdebugSetKeepAlive(long pingTimeInSeconds) {
        if(pingTimeInSeconds < 1) {
            pingTimeInSeconds = 1 ;
        } else if(pingTimeInSeconds > 60) {
            pingTimeInSeconds = 60;
        }

        KEEPALIVE_PING = pingTimeInSeconds * 1000 ;
    }

    /**
     * Process-wide and one-way: after this call, fireBackgroundWebView fetches a direct URL on
     * every request instead of caching it per mode.
     */
    public static void DONOTUSEdebugSetNoCache() {
        sDoNotCacheDirectUrls = true ;
    }

    /**
     * Clears only the user and patient. The encounter, session URL and logout request stay.
     * hasSessionSetUp turns false, so canUseDirectUrl refuses and the keep-alive runnable stops
     * queueing pings.
     */
    public static void debugToolTipClearSession() {
        if(_instance == null)
            return;
        _instance._currentSessionUser = null ;
        _instance._currentSessionPatient = null;
    }

    /**
     * Reached through the listener that runEvent gives each event. It frees the running slot and
     * cancels the queue timeout, then starts the head of the queue or, when the queue is empty,
     * notifies the waiters. The timeout is not started again for the next event, so it only bounds
     * the wait until the first event completes.
     */
    private synchronized void dequeueNextEvent(Context context) {

        _currentlyProcessingEvent = null;
        _handler.removeCallbacks(_queueTimeoutRunnable);
        _queueTimeoutTimerActive = false;

        if (_eventQueue.size() > 0) {
            _currentlyProcessingEvent = _eventQueue.removeFirst();
            runEvent(context);
        } else {
            notifyQueueListeners();
        }

    }

    /**
     * Public entry that releases the jump-token lock. The keep-alive stopped by startJumpTokenLock
     * is not restarted here.
     */
    public static void endJumpTokenLaunchLock() {
        getInstance().endJumpTokenLock();
    }

    private synchronized void endJumpTokenLock() {
        _hasJumpTokenLock = false;
    }

    /**
     * Overload with no encounter, starting URL or URI parameters.
     */
    private void fireBackgroundWebView(Context context, UserContext userContext, PatientContext patientContext,
                                       WebSessionModeEnum requestedMode, boolean requestedDirectUrlRequest,
                                       IFireWebViewListener listener) {

        fireBackgroundWebView(context, userContext, patientContext, null, requestedMode, requestedDirectUrlRequest, listener, null, null);

    }

    /**
     * Builds a multi-line text of the cached contexts, the running and queued events, the lock,
     * whether a logout URL exists, and the timer state. Each getInstance call creates the instance
     * if there is none yet.
     */
    private static synchronized String getDebugStatus() {
        StringBuilder statusBuilder = new StringBuilder();
        statusBuilder.append("Current Session User: ");
        if (getInstance()._currentSessionUser != null && getInstance()._currentSessionUser.getUser() != null) {
            statusBuilder.append(getInstance()._currentSessionUser.getUser().getIdentifier());
            statusBuilder.append("-");
            statusBuilder.append(getInstance()._currentSessionUser.getUser().getNickname());
        } else {
            statusBuilder.append("None");
        }
        statusBuilder.append("\n");

        statusBuilder.append("Current Session Patient: ");
        if (getInstance()._currentSessionPatient != null && getInstance()._currentSessionPatient.getPatient() != null) {
            statusBuilder.append(getInstance()._currentSessionPatient.getPatient().getIdentifier());
            statusBuilder.append("-");
            statusBuilder.append(getInstance()._currentSessionPatient.getPatient().getNickname());
        } else {
            statusBuilder.append("None");
        }
        statusBuilder.append("\n");

        statusBuilder.append("Current Session Encounter: ");
        if (getInstance()._currentSessionEncounter != null && getInstance()._currentSessionEncounter.getEncounter() != null) {
            statusBuilder.append(getInstance()._currentSessionEncounter.getEncounter().getIdentifier());
            statusBuilder.append("-");
            statusBuilder.append(getInstance()._currentSessionEncounter.getEncounter().getWebServiceUrl(UrlType.Interconnect));
        } else {
            statusBuilder.append("None");
        }
        statusBuilder.append("\n");

        statusBuilder.append("Current Event: ");
        if (getInstance()._currentlyProcessingEvent != null) {
            statusBuilder.append(getInstance()._currentlyProcessingEvent.getEventType().toString());
            statusBuilder.append(", ");
            statusBuilder.append(getInstance()._currentlyProcessingEvent.getUserContext());
            statusBuilder.append(", ");
            statusBuilder.append(getInstance()._currentlyProcessingEvent.getPatientContext());

        } else {
            statusBuilder.append("NA");
        }
        statusBuilder.append("\n");

        statusBuilder.append("Current Event Queue: ");
        statusBuilder.append("\n");

        for (WebSessionEvent event : getInstance()._eventQueue) {
            statusBuilder.append("Event: ");
            statusBuilder.append(event.getEventType().toString());
            statusBuilder.append(", ");
            statusBuilder.append(event.getUserContext());
            statusBuilder.append(", ");
            statusBuilder.append(event.getPatientContext());
            statusBuilder.append("\n");
        }

        statusBuilder.append("Has Jump Creation Lock: ");
        statusBuilder.append(getInstance()._hasJumpTokenLock);
        statusBuilder.append("\n");

        statusBuilder.append("Has Logout Request: ");
        statusBuilder.append(getInstance()._logoutRequest == null ? "No" : "Yes");
        statusBuilder.append("\n");

        // The count in parentheses is the number of waiting listeners, followed by whether the
        // timeout is scheduled, for example "Has Queue Timer(2): true".
        statusBuilder.append("Has Queue Timer(" + getInstance()._listenersForEventQueue.size() + "): ");
        statusBuilder.append(getInstance()._queueTimeoutTimerActive);

        return statusBuilder.toString();
    }

    public static String getDebugStatusForManager() {
        return getDebugStatus();
    }

    /**
     * Creates the instance lazily, so any static accessor, even a read-only one, brings an
     * instance into existence.
     */
    private static WebSessionManager getInstance() {
        if (_instance == null) {
            _instance = new WebSessionManager();
        }

        return _instance;
    }

    public static EncounterContext getSessionEncounterContext() {
        return getInstance()._currentSessionEncounter;
    }

    public static PatientContext getSessionPatientContext() {
        return getInstance()._currentSessionPatient;
    }

    public static UserContext getSessionUserContext() {
        return getInstance()._currentSessionUser;
    }

    public static boolean hasJumpTokenLock() {
        return getInstance()._hasJumpTokenLock;
    }

    /**
     * A session counts as set up whenever a user context is cached, even if the patient is null.
     */
    public static boolean hasSessionSetUp() {
        return getInstance()._currentSessionUser != null;
    }

    /**
     * A null organization context or organization counts as unsupported.
     */
    public static boolean isDirectUrlSupported(OrganizationContext organizationContext) {
        if (organizationContext == null)
            return false;

        IPEOrganization org = organizationContext.getOrganization();
        if (org != null)
            return org.isFeatureAvailable(SupportedFeature.MO_DIRECT_URL);
        else
            return false;

    }

    /**
     * Compares the URI's last path segment case-insensitively. For example, a URL ending in
     * "/Home" matches "home". A null or blank last segment, as with a URL that has no path, never
     * matches.
     */
    private boolean isLastPathSegment(Uri uri, String segment) {

        String last = uri.getLastPathSegment();

        if (StringUtils.isNullOrWhiteSpace(last)) {
            return false;
        }

        return last.equalsIgnoreCase(segment);

    }

    /**
     * Passes a null encounter, so any cached encounter makes this return true.
     */
    private boolean isNewContext(UserContext userContext, PatientContext patientContext) {
        return isNewContext(userContext, patientContext, null);
    }

    /**
     * Compares each of the three parts on its own, and any difference counts as a new context. A
     * null argument counts as the same only when the cached value is also null. For example, the
     * same user with a null patient and a cached patient P gives true.
     */
    private boolean isNewContext(UserContext userContext, PatientContext patientContext, EncounterContext encounterContext) {
        boolean isNewUser = false;
        boolean isNewPatient = false;
        boolean isNewEnc = false;

        if (userContext == null) {
            isNewUser = _currentSessionUser != null;
        } else {
            isNewUser = !userContext.isSameUser(_currentSessionUser);
        }

        if(patientContext == null) {
            isNewPatient = _currentSessionPatient != null ;
        } else {
            isNewPatient = !patientContext.isSamePatient(_currentSessionPatient);
        }

        if(encounterContext == null) {
             isNewEnc = _currentSessionEncounter != null ;
        } else {
            isNewEnc = !encounterContext.isSameEncounter(_currentSessionEncounter);
        }


        //Make sure current session home has not changed
        if (isNewUser || isNewPatient || isNewEnc)
            return true;
        else
            return false;
    }

    /**
     * Pings the web session, then the ASP session, and reschedules only if both pings succeed. If
     * the first ping fails, the callback is told failure straight away.
     */
    private void keepAlivePing(final Context context, final UserContext userContext, final PatientContext patientContext,
                               final EncounterContext encounterContext, final IWebSessionEventListener callback) {

        // With no session cached, no ping is sent and success is reported, so the queue moves on.
        if (hasSessionSetUp()) {

            //Ping the web session first, then the ASP session
            fireBackgroundWebView(context, userContext, patientContext, encounterContext, WebSessionModeEnum.KEEP_ALIVE, true, new IFireWebViewListener() {

                @Override
                public void onComplete(boolean success, String startingPage) {
                    if (success) {
                        fireBackgroundWebView(context, userContext, patientContext, encounterContext, WebSessionModeEnum.KEEP_ALIVE_ASP, true, new IFireWebViewListener() {

                            @Override
                            public void onComplete(boolean aspSuccess, String aspStartingPage) {
                                // Rescheduling uses _weakContext from the last
                                // startKeepAliveEvents call, not this event's context. After a
                                // failed ping nothing is scheduled, and keep-alive stays off until
                                // startKeepAliveEvents runs again.
                                if (aspSuccess) {
                                    //Schedule the next ping
                                    startKeepAliveEvents(_weakContext.get());
                                }

                                if (callback != null) {
                                    callback.onComplete(aspSuccess);
                                }
                            }
                        });
                    } else if (callback != null) {
                        callback.onComplete(false);
                    }
                }
            });

        } else if (callback != null) {
            callback.onComplete(true);
        }
    }

    /**
     * Public entry for when a WebView has already set up the session elsewhere. It records those
     * contexts with the starting URL as the cookie URL, queues logout setup if needed, and
     * restarts keep-alive.
     */
    public static void maintainCurrentSessionSetup(Context context, UserContext userContext, PatientContext patientContext,
                                                 EncounterContext encounterContext, String webviewStartingUrl) {

        getInstance().maintainCurrentSessionSetupManual(context, userContext, patientContext, encounterContext, webviewStartingUrl);

    }

    private synchronized void maintainCurrentSessionSetupManual(Context context, UserContext userContext, PatientContext patientContext,
                                           EncounterContext encounterContext, String webviewStartingUrl) {

        if(encounterContext == null) {
            if(patientContext instanceof EncounterContext) {
                encounterContext = (EncounterContext) patientContext;
            } else if(userContext instanceof EncounterContext) {
                encounterContext = (EncounterContext) userContext;
            }
        }

        // If the contexts differ from the cache, setCurrentSessionCache first wipes the logout URL
        // and the cached direct URLs. The _logoutRequest check below then queues a fresh
        // SET_UP_LOGOUT.
        setCurrentSessionCache(userContext, patientContext, encounterContext, webviewStartingUrl);

        // With a null user, the cache has just been cleared, and neither logout setup nor
        // keep-alive is scheduled.
        if (userContext != null) {

            //Set up the logout request if we don't have one yet
            if (_logoutRequest == null) {
                WebSessionEvent logoutEvent = WebSessionEvent.getSetUpLogoutEvent(userContext, patientContext, encounterContext);
                queueEvent(context, logoutEvent);
            }

            startKeepAliveEvents(context);
        }

    }

    /**
     * A load comes only from the request that is still current. For example, request A takes id 3
     * and waits on its web service, then request B raises the counter to 4 and builds a new
     * WebView. When A's response arrives, 3 is not 4, so nothing loads into B's WebView.
     */
    private void loadUrl(String url, Map<String, String> headers, int fireRequestId) {
        //Only load the url in the web view instance that made the request.
        if (fireRequestId != _processingFireRequestId)
            return;

        if(_webViewReference != null) {
            _webViewReference.loadUrl(url, headers);
        }
    }

    /**
     * Walks the list backwards so that removing by index never shifts an entry not yet visited.
     * Each entry is removed, and each live listener is given true. This is also what happens after
     * a timeout, so waiters go on even when the queue was abandoned.
     */
    private void notifyQueueListeners() {
        for(int i = _listenersForEventQueue.size() - 1 ; i >= 0 ; i--) {
            IWebSessionEventListener listener = _listenersForEventQueue.get(i).get();

            _listenersForEventQueue.remove(i);

            if(listener != null) {
                listener.onComplete(true);
            }
        }
    }

    public static void onClientLogoutStarted() {
        getInstance().clientLogoutStarted();
    }

    /**
     * Queues a SWITCH_CONTEXT with no encounter. isNewContext then treats a cached encounter as a
     * change, so a session that had an encounter is rebuilt.
     */
    public static void onPatientContextChanged(Context context, UserContext userContext, PatientContext patientContext) {

        WebSessionEvent changeEvent = WebSessionEvent.getSwitchContextEvent(userContext, patientContext, null);
        getInstance().queueEvent(context, changeEvent);

    }

    public static void onPatientContextChanged(Context context, UserContext userContext, PatientContext patientContext,
                                               EncounterContext encounterContext) {

        WebSessionEvent changeEvent = WebSessionEvent.getSwitchContextEvent(userContext, patientContext, encounterContext);
        getInstance().queueEvent(context, changeEvent);

    }

    /**
     * May queue a clean-up of the current session. It never starts a new session.
     */
    public static void onPrepareForWebSessionUse(Context context, UserContext userContext, PatientContext patientContext,
                                          EncounterContext encounterContext) {
        getInstance().prepareForWebSessionUse(context, userContext, patientContext, encounterContext);
    }

    /**
     * Runs from the timeout runnable and from setSessionEncounterContextManual when the state is
     * out of step. It destroys the WebView and clears the cache, keep-alive and queue, then
     * releases every waiter with true. Bumping the request id afterwards makes web-service
     * callbacks still pending for the old WebView skip their load.
     */
    private synchronized void onQueueTimeout() {
        if(_webViewReference != null) {
            _webViewReference.stopLoading();
            _webViewReference.destroy();
            _webViewReference = null;
        }

        setCurrentSessionCache(null, null, null, null);
        _handler.removeCallbacks(_keepAliveRunnable);

        _currentlyProcessingEvent = null;
        _eventQueue.clear();

        notifyQueueListeners();

        _processingFireRequestId++;
        _queueTimeoutTimerActive = false;
        _handler.removeCallbacks(_queueTimeoutRunnable);
    }

    /**
     * When the contexts match the cache, the listener is told true and nothing loads. Otherwise,
     * if a session exists, its logout is fired first and the new session is set up after it. With
     * no session, setup starts directly. The listener receives the setup's result, not the
     * logout's.
     */
    private void onSessionChanged(final Context context, final UserContext newUserContext, final PatientContext newPatientContext,
                                 final EncounterContext newEncounterContext, final IWebSessionEventListener listener) {

        if (isNewContext(newUserContext, newPatientContext, newEncounterContext)) {

            //If new context and has a previous call then clean up current session.
            if (_currentSessionUser != null) {

                // The cached contexts identify the old session for its logout request. The final
                // true adds skipCommunityLogout=1 to that request.
                cleanUpCurrentWebSession(context, _currentSessionUser, _currentSessionPatient, _currentSessionEncounter, new IWebSessionEventListener() {

                    @Override
                    public void onComplete(boolean success) {

                        // The success of the clean-up is ignored, and setup runs either way.
                        setupSessionForPatient(context, newUserContext, newPatientContext, newEncounterContext, new IWebSessionEventListener() {

                            @Override
                            public void onComplete(boolean success) {
                                if (listener != null) {
                                    listener.onComplete(success);
                                }
                            }
                        });
                    }
                }, true);

            } else {

                setupSessionForPatient(context, newUserContext, newPatientContext, newEncounterContext, new IWebSessionEventListener() {

                    @Override
                    public void onComplete(boolean success) {
                        if (listener != null) {
                            listener.onComplete(success);
                        }
                    }
                });
            }
        } else {
            //Context hasn't changed, nothing to do
            if (listener != null) {
                listener.onComplete(true);
            }
        }
    }

    /**
     * Same queueing as the encounter form of onPatientContextChanged: a SWITCH_CONTEXT event that
     * carries the encounter.
     */
    public static void onUserChangeRemoteAdmissionContext(Context context, UserContext userContext, PatientContext patientContext,
                                                          EncounterContext encounterContext) {

        WebSessionEvent changeEvent = WebSessionEvent.getSwitchContextEvent(userContext, patientContext, encounterContext);
        getInstance().queueEvent(context, changeEvent);

    }

    public static void onUserLogInSetUpSession(final Context context, final UserContext userContext, final PatientContext patientContext) {

        //Call the other sign in.
        onUserLogInSetUpSession(context, userContext, patientContext, null);

    }

    /**
     * The steps run in this order: clean up the old instance, discard it, mark a new instance as
     * setting up, clear all cookies, then queue the INIT event in the cookie callback. That
     * callback looks up the current instance when it runs, rather than holding this one.
     */
    public static void onUserLogInSetUpSession(final Context context, final UserContext userContext, final PatientContext patientContext,
                                               final EncounterContext encounterContext) {

        getInstance().cleanUp();

        //Since we are creating a whole new session this needs to be treated like the new session
        _instance = null;
        // Without this flag, a waitForQueueCompletion call made before the cookie callback would
        // see an empty queue and complete at once.
        getInstance()._isSettingUpSession = true;

        //Remove all cookies before starting the new session
        CookieManager.getInstance().removeAllCookies(new ValueCallback<Boolean>() {

            @Override
            public void onReceiveValue(Boolean value) {

                WebSessionEvent setupEvent = WebSessionEvent.getInitEvent(userContext, patientContext, encounterContext);
                // queueEvent drops the event silently when the organization lacks the direct-URL
                // feature. The setup flag is still cleared on the next line.
                queueEventFor(WebSessionManager.getManagerInstance(), context, setupEvent);
                // Cleared only after queueing. An idle queue starts the INIT event at once, so
                // _currentlyProcessingEvent is already set when the flag drops, and new waiters
                // still see a busy queue.
                setSettingUpSession(WebSessionManager.getManagerInstance(), false);

            }
        });

    }

    /**
     * Queues a clean-up for the cached contexts. It does nothing when no session user is cached.
     */
    public static void onUserLogoutCleanUpSession(Context context) {

        if (hasSessionSetUp()) {
            getInstance().queueEvent(context, WebSessionEvent.getCleanUpEvent(getInstance()._currentSessionUser, getInstance()._currentSessionPatient, getInstance()._currentSessionEncounter));
        }

    }

    /**
     * Same stale-request guard as loadUrl, but it sends the body as a POST.
     */
    private void postUrl(String url, byte[] postData, int fireRequestId) {

        //Only post to the web view instance that made the request.
        if (fireRequestId != _processingFireRequestId)
            return;

        if(_webViewReference != null) {
            _webViewReference.postUrl(url, postData);
        }
    }

    /**
     * Compares against the cache as it stands now, before any queued events run. It queues a
     * clean-up only when a session exists and the contexts differ. Setting up the new session is
     * left to later events.
     */
    private synchronized void prepareForWebSessionUse(Context context, UserContext userContext, PatientContext patientContext, EncounterContext enc) {

        final boolean checkEncounter;

        //Make sure current session home has not changed
        if (enc != null) {
            checkEncounter = true;
        } else if (patientContext instanceof EncounterContext) {
            checkEncounter = true;
            enc = (EncounterContext) patientContext;
        } else if (userContext instanceof EncounterContext) {
            checkEncounter = true;
            enc = (EncounterContext) userContext;
        } else {
            checkEncounter = false;
        }

        boolean newContext = false;

        if (checkEncounter) {
            newContext = isNewContext(userContext, patientContext, enc);
        } else {
            newContext = isNewContext(userContext, patientContext);
        }

        if (hasSessionSetUp() && newContext) {
            //If the request has a new context and we currently have a active session
            //Clean up the session
            queueEvent(context, WebSessionEvent.getCleanUpEvent(_currentSessionUser, _currentSessionPatient, _currentSessionEncounter));
        }

    }

    /**
     * Starts the timeout, so the listener is called with true within about MAX_QUEUE_TIMEOUT even
     * if the queue never drains.
     */
    public static void prepareForWebViewLaunch(IWebSessionEventListener listener) {
        getInstance().addQueueCompleteListener(listener, true);
    }

    /**
     * When idle, the event runs at once on the caller's thread while this method holds the
     * instance lock. Otherwise it is appended. When both the new event and the queue's tail are
     * SWITCH_CONTEXT, the tail is replaced. For example, [KEEP_ALIVE, SWITCH(A)] plus SWITCH(B)
     * gives [KEEP_ALIVE, SWITCH(B)], while [SWITCH(A), KEEP_ALIVE] plus SWITCH(B) keeps all three.
     */
    private synchronized void queueEvent(Context context, WebSessionEvent sessionEvent) {

        //Skip orgs that don't support direct urls
        if (!isDirectUrlSupported(sessionEvent.getUserContext())) {
            return;
        }

        if (_currentlyProcessingEvent == null) {
            _currentlyProcessingEvent = sessionEvent;
            runEvent(context);
        } else {

            //We are dealing with a trend of context switching
            //Only keep the last occurrence and lose the middle most.
            if (_eventQueue.size() > 0 &&
                    sessionEvent.getEventType() == WebSessionEvent.SessionEventType.SWITCH_CONTEXT &&
                    _eventQueue.getLast().getEventType() == WebSessionEvent.SessionEventType.SWITCH_CONTEXT) {
                _eventQueue.removeLast();

            }

            _eventQueue.addLast(sessionEvent);
        }

    }

    /**
     * Needs _currentlyProcessingEvent to be set. Every handler must call the listener in the end,
     * because that call is the only way dequeueNextEvent runs; until it does, later events wait.
     */
    private void runEvent(Context context) {
        IWebSessionEventListener listener = new IWebSessionEventListener() {

            @Override
            public void onComplete(boolean success) {
                dequeueNextEvent(context);
            }
        };

        final UserContext userContext = _currentlyProcessingEvent.getUserContext();
        final PatientContext patientContext = _currentlyProcessingEvent.getPatientContext();
        final EncounterContext encounterContext = _currentlyProcessingEvent.getEncountercontext();

        switch (_currentlyProcessingEvent.getEventType()) {
            case INIT_SESSION:
                setupSessionForPatient(context, userContext, patientContext, encounterContext, listener);
                break;
            case CLEANUP_SESSION:
                cleanUpCurrentWebSession(context, userContext, patientContext, encounterContext, listener, false);
                break;
            case KEEP_ALIVE:
                keepAlivePing(context, userContext, patientContext, encounterContext, listener);
                break;
            case SET_UP_LOGOUT:
                setUpLogout(userContext, patientContext, encounterContext, listener);
                break;
            case SWITCH_CONTEXT:
                onSessionChanged(context, userContext, patientContext, encounterContext, listener);
                break;
        }
    }

    /**
     * The cache is reset when the user is null or the contexts differ, and the given values are
     * then stored either way. Passing all nulls clears everything. Passing matching contexts keeps
     * the logout URL and cached direct URLs but replaces the session URL. The comparison uses the
     * encounter argument before the fallback below, so a null encounter counts as new whenever one
     * is cached.
     */
    private void setCurrentSessionCache(UserContext userContext, PatientContext patientContext,
                                        EncounterContext encounterContext, String cookieUrl) {

        if(userContext == null || isNewContext(userContext, patientContext, encounterContext)) {
            _currentSessionUser = null ;
            _currentSessionPatient = null;
            _currentSessionEncounter = null;
            _currentSessionUrl = null;
            _logoutRequest = null;
            WebSessionModeEnum.clearCachedDirectUrls();
        }

        //Fall back to the patient or user context as the encounter
        if(encounterContext == null) {
            if(patientContext instanceof EncounterContext) {
                encounterContext = (EncounterContext) patientContext;
            } else if(userContext instanceof EncounterContext) {
                encounterContext = (EncounterContext) userContext;
            }
        }

        _currentSessionUser = userContext ;
        _currentSessionPatient = patientContext;
        _currentSessionEncounter = encounterContext;
        _currentSessionUrl = cookieUrl;

    }

    public static void setSessionEncounterContext(UserContext userContext, PatientContext patientContext, EncounterContext encounterContext) {

        getInstance().setSessionEncounterContextManual(userContext, patientContext, encounterContext);

    }

    /**
     * Updates only the encounter, and only when the cached user and patient match the arguments.
     * Any mismatch, or a missing cached user or patient, drops the whole state through
     * onQueueTimeout. When a session is cached, the user and patient arguments are dereferenced,
     * so they must not be null.
     */
    private synchronized void setSessionEncounterContextManual(UserContext userContext, PatientContext patientContext, EncounterContext encounterContext) {

        //Sanity check in case we are not in sync with the MyChartWebView
        //We don't want to imply we are in the same patient environment if we have not been totally in sync.
        if(_currentSessionUser == null || _currentSessionPatient == null) {
            //This should not happen but if it does clean up.
            onQueueTimeout();
        } else if (!userContext.isSameUser(_currentSessionUser) || !patientContext.isSamePatient(_currentSessionPatient)) {
            onQueueTimeout();
        } else {
            _currentSessionEncounter = encounterContext;
        }

    }

    /**
     * Fetches the LOGOUT-mode URL and stores it as _logoutRequest. It reports false at once while
     * the jump-token lock is held, when the app is not fully authenticated, or after client logout
     * started. callback is dereferenced on every path, so it must not be null.
     */
    private void setUpLogout(UserContext userContext, PatientContext patientContext,
                             EncounterContext encounterContext, final IWebSessionEventListener callback) {

        if (_hasJumpTokenLock) {
            callback.onComplete(false);
            return;
        }

        IApplicationComponentAPI appAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (appAPI != null && (appAPI.isFullyAuthenticated() && !_clientLogoutStarted.get())) {

            MyChartWebArgs webArgs = new MyChartWebArgs(userContext, patientContext, encounterContext, WebSessionModeEnum.LOGOUT.getMode(), new ArrayList<Parameter>());

            IWebService<GetMyChartUrlResponse> getMyChartUrlWS = WebSessionWebServiceAPIHelper.requestMyChartUrl(webArgs);

            // A null web-service object counts as a failed setup.
            if (getMyChartUrlWS != null) {
                getMyChartUrlWS.setCompleteListener(new OnWebServiceCompleteListener<GetMyChartUrlResponse>() {

                    public void onWebServiceComplete(GetMyChartUrlResponse response) {
                        if (!StringUtils.isNullOrWhiteSpace(response.getRedirectURL())) {
                            // Stored only for a non-blank URL. A blank one reports false and
                            // leaves _logoutRequest null, so a later maintainCurrentSessionSetup
                            // tries again.
                            setLogoutRequest(WebSessionManager.this, response.getRedirectURL());
                            callback.onComplete(true);
                        } else {
                            //If there is no log out then don't do anything
                            callback.onComplete(false);
                        }
                    }
                })
                        .setErrorListener(new OnWebServiceErrorListener() {

                            public void onWebServiceError(WebServiceFailedException wsfe) {
                                //If there is no log out then don't do anything
                                callback.onComplete(false);
                            }
                        })
                        .run();
            } else {
                callback.onComplete(false);
            }

        } else {
            callback.onComplete(false);
        }
    }

    /**
     * Clears the logout URL and cached direct URLs before the INIT_MODE load, since they belong to
     * the previous contexts. The load uses the login-token path rather than a direct URL. On
     * success the URL of the last started page becomes the cached session URL. On failure the
     * cache is cleared.
     */
    private void setupSessionForPatient(Context context, UserContext userContext, PatientContext patientContext,
                                                    EncounterContext encounterContext, final IWebSessionEventListener eventListener) {

        _logoutRequest = null ;
        WebSessionModeEnum.clearCachedDirectUrls();

        fireBackgroundWebView(context, userContext, patientContext, encounterContext, WebSessionModeEnum.INIT_MODE, false, new IFireWebViewListener() {

            @Override
            public void onComplete(boolean success, String startingPage) {
                //Stop keep alive if open
                _handler.removeCallbacks(_keepAliveRunnable);

                if (success) {
                    setCurrentSessionCache(userContext, patientContext, encounterContext, startingPage);

                    WebSessionEvent logoutEvent = WebSessionEvent.getSetUpLogoutEvent(userContext, patientContext, encounterContext);
                    // While this INIT event is still the running event, queueEvent appends the
                    // logout setup instead of running it, so it runs after eventListener advances
                    // the queue.
                    queueEvent(context, logoutEvent);

                    startKeepAliveEvents(context);
                } else {
                    setCurrentSessionCache(null, null, null, null);
                }

                if (eventListener != null) {
                    eventListener.onComplete(success);
                }
            }
        });
    }
    
    /**
     * Public entry that takes the jump-token lock.
     */
    public static void startJumpTokenLaunchLock() {
        getInstance().startJumpTokenLock();
    }

    /**
     * While the lock is held, keep-alive is stopped, and fireBackgroundWebView and setUpLogout
     * refuse new URL requests until endJumpTokenLaunchLock.
     */
    private synchronized void startJumpTokenLock() {
        _hasJumpTokenLock = true;
        _handler.removeCallbacks(_keepAliveRunnable);
    }

    /**
     * Waits without a timeout: the listener is called only when the queue drains or a timeout
     * started by another caller fires.
     */
    public static void waitForQueueCompletion(IWebSessionEventListener listener) {
        waitForQueueCompletion(listener, false);
    }

    /**
     * Passing true also starts the MAX_QUEUE_TIMEOUT timer when the queue is busy and no timer is
     * running.
     */
    public static void waitForQueueCompletion(IWebSessionEventListener listener, boolean startTimerIfNoQueue) {
        getInstance().addQueueCompleteListener(listener, startTimerIfNoQueue);

    }

    /**
     * Each call takes a new request id and replaces the WebView with a new one on the application
     * context. It then loads a given starting URL, a cached or fetched direct URL, or a login
     * token sent by POST or GET. The result comes from the WebViewClient: the first non-ignored
     * finished page reports whether its last segment is one the mode expects. Web-service failures
     * call the listener directly, so listener must not be null.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void fireBackgroundWebView(Context context, UserContext userContext, PatientContext patientContext,
                                       EncounterContext encounterContext, WebSessionModeEnum requestedMode, boolean requestedDirectUrl,
                                       final IFireWebViewListener listener, String startingUrl, ArrayList<Parameter> uriParameters) {

        //Results are only used if they were requested by the current web view instance.
        _processingFireRequestId++;

        // The id is bumped before the checks below, so even a refused call makes any older
        // in-flight request stale.
        final int fireRequestId = _processingFireRequestId;

        IApplicationComponentAPI appAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        // Failure is reported before any WebView is created, and the old WebView is left in place.
        if(appAPI == null || !appAPI.isFullyAuthenticated() || _clientLogoutStarted.get()) {
            listener.onComplete(false, null);
            return;
        }

        if (_webViewReference != null) {

            try {
                _webViewReference.stopLoading();
                _webViewReference.destroy();
            } catch (Exception e) {
                //No op
            }

            _webViewReference = null;
        }

        // Built on the application context so the WebView holds no Activity.
        _webViewReference = new WebView(context.getApplicationContext());

        final WebSettings webSettings = _webViewReference.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);

        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        _webViewReference.setWebChromeClient(new WebChromeClient());

        _webViewReference.setWebViewClient(new WebViewClient() {

            // Per-WebView state. _fired makes the listener run once even when both
            // onReceivedHttpError and onPageFinished report.
            private boolean _fired = false;
            private String _loadingPage = null;

            private void fireCallback(boolean success) {
                if (!_fired && listener != null) {
                    //Only fire once to make sure the listeners are not blown up
                    //because we fired twice by accident.
                    _fired = true;
                    // _loadingPage is the last URL seen by onPageStarted, possibly after
                    // redirects. setupSessionForPatient caches it as the session URL, and
                    // cleanUpCurrentWebSession clears cookies for its domain.
                    listener.onComplete(success, _loadingPage);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                Uri uri = Uri.parse(url);
                if (uri != null) {

                    boolean pageMatch = false;

                    // Any expected segment that matches sets pageMatch. For example, with segments
                    // {"a","b"}, a URL ending in "/B" matches.
                    if (requestedMode.getLastPathSegments() != null) {
                        for (String path : requestedMode.getLastPathSegments()) {
                            if (isLastPathSegment(uri, path))
                                pageMatch = true;
                        }
                    }

                    //Catch any pages that should be ignored
                    boolean ignorePage = false;
                    if (requestedMode.getIgnorePathSegments() != null) {
                        for (String path : requestedMode.getIgnorePathSegments()) {

                            if (isLastPathSegment(uri, path)) {
                                ignorePage = true;
                                break;
                            }
                        }
                    }

                    // An ignored page leaves the WebView running so a later page decides. The
                    // first non-ignored page ends the attempt, and one that matches no expected
                    // segment reports failure.
                    if (!ignorePage) {
                        fireCallback(pageMatch);
                        // Destroyed after the deciding page, so no further page events follow for
                        // this request.
                        view.destroy();
                    }
                } else {

                    //No parsed url, just fire the event back
                    fireCallback(false);
                    view.destroy();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                //Capture the the page that is actually loading for later reference.
                _loadingPage = url;
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);

                //Capture an error for the page actually loading.
                if (_loadingPage != null && request.getUrl() != null
                        && request.getUrl().toString().equalsIgnoreCase(_loadingPage)
                        && (errorResponse.getStatusCode() == 404 || errorResponse.getStatusCode() == 500)) {

                    fireCallback(false);
                }

            }
        });

        //If we have some starting url then just launch it.
        if (!StringUtils.isNullOrWhiteSpace(startingUrl)) {
            // A given starting URL skips the jump-token check and both web services.
            loadUrl(startingUrl, HttpHeaderFieldsManager.getInstance().getAllHttpHeaderFields(), fireRequestId);
            return;
        }

        //Don't allow new urls if we want a lock
        if (_hasJumpTokenLock) {
            listener.onComplete(false, null);
            return;
        }

        if (requestedDirectUrl) {
            // The redirect URL is cached per mode and reused until
            // WebSessionModeEnum.clearCachedDirectUrls runs on a context change or new setup.
            if(requestedMode.hasCachedDirectUrl()) {
                //We already have the direct url, so just reopen it
                loadUrl(requestedMode.getCachedRedirectURL(), HttpHeaderFieldsManager.getInstance().getAllHttpHeaderFields(), fireRequestId);
            } else {
                if(uriParameters == null)
                    uriParameters = new ArrayList<>();

                MyChartWebArgs webArgs = new MyChartWebArgs(userContext, patientContext, encounterContext, requestedMode.getMode(), uriParameters);
                IWebService<GetMyChartUrlResponse> getMyChartUrlWS = WebSessionWebServiceAPIHelper.requestMyChartUrl(webArgs);

                if (getMyChartUrlWS != null) {
                    getMyChartUrlWS.setCompleteListener(new OnWebServiceCompleteListener<GetMyChartUrlResponse>() {

                        public void onWebServiceComplete(GetMyChartUrlResponse response) {
                            // A blank redirect URL reports failure without loading anything.
                            if (StringUtils.isNullOrWhiteSpace(response.getRedirectURL())) {
                                listener.onComplete(false, null);
                            } else {
                                // Caching is skipped for the rest of the process once
                                // DONOTUSEdebugSetNoCache has run.
                                if(!isDoNotCacheDirectUrls())
                                    requestedMode.cacheDirectUrl(response.getRedirectURL());

                                loadUrl(response.getRedirectURL(), HttpHeaderFieldsManager.getInstance().getAllHttpHeaderFields(), fireRequestId);
                            }
                        }
                    })
                        .setErrorListener(new OnWebServiceErrorListener() {

                            public void onWebServiceError(WebServiceFailedException wsfe) {
                                listener.onComplete(false, null);
                            }
                        })
                        .run();
                } else {
                    listener.onComplete(false, null);
                }

            }
        } else {

            //Get the login token to build the POST
            MyChartWebArgs webArgs = new MyChartWebArgs(userContext, patientContext, encounterContext, requestedMode.getMode(), new ArrayList<Parameter>());
            // The login-token path sends no URI parameters, so any passed in are used only for
            // direct URLs.
            IWebService<GetLoginTokenResponse> getSSOTokenWS = WebSessionWebServiceAPIHelper.getLoginToken(webArgs);
            if (getSSOTokenWS != null) {
                getSSOTokenWS.setCompleteListener(new OnWebServiceCompleteListener<GetLoginTokenResponse>() {

                    // isSSOPost chooses between a POST of the URI-encoded form data and a plain
                    // GET with the shared headers. Either way the stale-request guard applies.
                    public void onWebServiceComplete(GetLoginTokenResponse ssoResponse) {
                        //Fall back to a normal load if SSO post is not supported
                        if (ssoResponse.isSSOPost()) {
                            //Post the SSO data to the redirect url
                            postUrl(ssoResponse.getRedirectURL(), ssoResponse.getUriEncodedSsoPostData().getBytes(), fireRequestId);
                        } else {
                            //Open the sso Token
                            loadUrl(ssoResponse.getRedirectURL(), HttpHeaderFieldsManager.getInstance().getAllHttpHeaderFields(), fireRequestId);
                        }
                    }
                })
                        .setErrorListener(new OnWebServiceErrorListener() {

                            public void onWebServiceError(WebServiceFailedException wsfe) {
                                listener.onComplete(false, null);
                            }
                        })
                        .run();
            } else {
                listener.onComplete(false, null);
            }
        }

    }

    /**
     * Overload with no starting URL or URI parameters, used by the keep-alive pings and session
     * setup.
     */
    private void fireBackgroundWebView(Context context, UserContext userContext, PatientContext patientContext,
                                       EncounterContext encounterContext, WebSessionModeEnum requestedMode,
                                       boolean requestedDirectUrl, IFireWebViewListener listener) {

        fireBackgroundWebView(context, userContext, patientContext, encounterContext, requestedMode, requestedDirectUrl, listener, null, null);

    }

    /**
     * Cancels any pending ping first, so at most one is scheduled. A null context leaves
     * keep-alive stopped. Only a weak reference is kept, so the runnable does not keep the context
     * alive.
     */
    private void startKeepAliveEvents(Context context) {
        _handler.removeCallbacks(_keepAliveRunnable);

        if(context != null) {

            if(context instanceof Activity) {//Make sure not to have activity in here. Application context should be safe to attach to runnable
                context = context.getApplicationContext();
            }

            _weakContext = new WeakReference<>(context);
            _handler.postDelayed(_keepAliveRunnable, KEEPALIVE_PING);
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that creates the instance, and
     * every ping and timeout runnable runs on that thread.
     */
    private Handler _handler = new Handler();
    /**
     * At most one background WebView exists at a time, and each fireBackgroundWebView replaces it.
     */
    private WebView _webViewReference;

    /**
     * The identity of the live session. A non-null user is what hasSessionSetUp checks.
     */
    private UserContext _currentSessionUser = null;
    private PatientContext _currentSessionPatient = null;
    private EncounterContext _currentSessionEncounter = null;
    /**
     * URL of the page the session started on. Its domain is used to clear cookies when the logout
     * page fails.
     */
    private String _currentSessionUrl = null;
    /**
     * Non-null while an event is running. queueEvent uses it to tell a busy queue from an idle
     * one.
     */
    private WebSessionEvent _currentlyProcessingEvent = null;
    /**
     * Pending events in first-in, first-out order, with consecutive SWITCH_CONTEXT events
     * collapsed at the tail.
     */
    private LinkedList<WebSessionEvent> _eventQueue = new LinkedList<>();
    /**
     * Callers must keep their listener strongly reachable, or it may be collected and never
     * called.
     */
    private List<WeakReference<IWebSessionEventListener>> _listenersForEventQueue = new ArrayList<>();
    /**
     * Stops addQueueCompleteListener from scheduling a second timeout while one is pending.
     */
    private boolean _queueTimeoutTimerActive = false;
    /**
     * Logout URL from setUpLogout. Null means it has not been fetched for the current contexts.
     */
    private String _logoutRequest;
    /**
     * Set and cleared only by the jump-token lock methods, and cleared by
     * cleanUpCurrentWebSession.
     */
    private boolean _hasJumpTokenLock = false ;

    /**
     * Context used by the keep-alive runnable and the ping reschedule. It is stored by
     * startKeepAliveEvents before any ping is posted.
     */
    private WeakReference<Context> _weakContext ;
    private AtomicBoolean _clientLogoutStarted = new AtomicBoolean(false);

    /**
     * True from login until the cookie-removal callback has queued the INIT event.
     */
    private boolean _isSettingUpSession = false;

    /**
     * Raised by each fireBackgroundWebView, cleanUp and onQueueTimeout, and compared in loadUrl
     * and postUrl.
     */
    private int _processingFireRequestId = 0;

    /**
     * Package-level access to the singleton, used by the cookie callback so it reaches whatever
     * instance is current.
     */
    static WebSessionManager getManagerInstance() {
        return getInstance();
    }

    /**
     * Runs KEEPALIVE_PING after startKeepAliveEvents. It queues a KEEP_ALIVE event with the cached
     * contexts when the context is still alive, a session exists and the user has not timed out.
     * It never reschedules itself; the next ping is scheduled only after both pings in
     * keepAlivePing succeed.
     */
    private Runnable _keepAliveRunnable = new Runnable() {

        public void run() {

            Context context = _weakContext.get();

            final IPEUser user;
            if (WebSessionManager.getCurrentSessionUser(WebSessionManager.this) != null)
                user = WebSessionManager.getCurrentSessionUser(WebSessionManager.this).getUser();
            else
                user = null;

            // Without a cached user nothing is queued, and keep-alive stops until it is started
            // again.
            if (user == null)
                return;

            //Queue a keep alive ping if the session is still active
            if (context != null && hasSessionSetUp() && !user.isTimeout()) {
                WebSessionEvent keepAliveEvent = WebSessionEvent.getKeepAliveEvent(WebSessionManager.getCurrentSessionUser(WebSessionManager.this),
                                                                                    WebSessionManager.getCurrentSessionPatient(WebSessionManager.this),
                                                                                    WebSessionManager.getCurrentSessionEncounter(WebSessionManager.this));

                queueEventFor(WebSessionManager.this, context, keepAliveEvent);
            }
        }
    };

    /**
     * Posted by addQueueCompleteListener and fires MAX_QUEUE_TIMEOUT later unless dequeueNextEvent
     * or a clean-up removes it first.
     */
    private Runnable _queueTimeoutRunnable = new Runnable() {

        public void run() {
            onQueueTimeoutFor(WebSessionManager.this);
        }
    };

    /**
     * Private so that getInstance is the only place an instance is created.
     */
    private WebSessionManager() {

    }

    /**
     * This and the static helpers below forward to one instance's private state or methods, giving
     * other code in this package, including the anonymous classes, access.
     */
    static EncounterContext getCurrentSessionEncounter(WebSessionManager webSessionManager) {
        return webSessionManager._currentSessionEncounter;
    }

    static boolean isDoNotCacheDirectUrls() {
        return sDoNotCacheDirectUrls ;
    }

    static PatientContext getCurrentSessionPatient(WebSessionManager webSessionManager) {
        return webSessionManager._currentSessionPatient;
    }

    static Handler getHandler(WebSessionManager webSessionManager) {
        return webSessionManager._handler;
    }

    static WeakReference getWeakContext(WebSessionManager webSessionManager) {
        return webSessionManager._weakContext;
    }

    static UserContext getCurrentSessionUser(WebSessionManager webSessionManager) {
        return webSessionManager._currentSessionUser;
    }

    static Runnable getKeepAliveRunnable(WebSessionManager webSessionManager) {
        return webSessionManager._keepAliveRunnable;
    }

    /**
     * Same case-insensitive last-segment test as isLastPathSegment, including false for a blank
     * segment.
     */
    static boolean isLastPathSegmentMatch(WebSessionManager webSessionManager, Uri uri, String path) {
        return webSessionManager.isLastPathSegment(uri, path);
    }

    /**
     * Forwards with the same stale-request guard.
     */
    static void loadUrlFor(WebSessionManager webSessionManager, String url, Map<String, String> headers, int fireRequestId) {
        webSessionManager.loadUrl(url, headers, fireRequestId);
    }

    /**
     * Used by the timeout runnable to run the full teardown.
     */
    static void onQueueTimeoutFor(WebSessionManager webSessionManager) {
        webSessionManager.onQueueTimeout();
    }

    /**
     * Adds the event through the normal queue rules, including the organization check and
     * SWITCH_CONTEXT collapsing.
     */
    static void queueEventFor(WebSessionManager webSessionManager, Context context, WebSessionEvent event) {
        webSessionManager.queueEvent(context, event);
    }

    static void dequeueNextEventFrom(WebSessionManager webSessionManager, Context context) {
        webSessionManager.dequeueNextEvent(context);
    }

    /**
     * Forwards without a starting URL or URI parameters.
     */
    static void fireBackgroundWebViewFor(WebSessionManager webSessionManager, Context context, UserContext userContext,
                                         PatientContext patientContext, EncounterContext encounterContext,
                                         WebSessionModeEnum requestedMode, boolean requestedDirectUrl,
                                         IFireWebViewListener listener) {

        webSessionManager.fireBackgroundWebView(context, userContext, patientContext, encounterContext, requestedMode, requestedDirectUrl, listener);
    }

    static void setCurrentSessionCacheFor(WebSessionManager webSessionManager, UserContext userContext,
                                          PatientContext patientContext, EncounterContext encounterContext, String cookieUrl) {
        webSessionManager.setCurrentSessionCache(userContext, patientContext, encounterContext, cookieUrl);
    }

    static void postUrlFor(WebSessionManager webSessionManager, String url, byte[] postData, int fireRequestId) {
        webSessionManager.postUrl(url, postData, fireRequestId);
    }

    /**
     * Carries the outcome and the URL of the last started page. That URL is null when the request
     * fails before any page starts.
     */
    private interface IFireWebViewListener {
        void onComplete(boolean success, String startingPage);
    }

    /**
     * Outcome callback shared by the queue events and the queue-completion waiters.
     */
    public interface IWebSessionEventListener {
        void onComplete(boolean success);
    }

    /**
     * Written from the cookie callback in onUserLogInSetUpSession.
     */
    static void setSettingUpSession(WebSessionManager webSessionManager, boolean settingUpSession) {
        webSessionManager._isSettingUpSession = settingUpSession;
    }

    /**
     * Written by setUpLogout when it gets a non-blank redirect URL.
     */
    static void setLogoutRequest(WebSessionManager webSessionManager, String logoutRequest) {
        webSessionManager._logoutRequest = logoutRequest;
    }

    /**
     * Process-wide, and set only by DONOTUSEdebugSetNoCache.
     */
    private static boolean sDoNotCacheDirectUrls ;
    /**
     * In milliseconds, so 2 * 1000 bounds a queue wait to 2 seconds.
     */
    private static final long MAX_QUEUE_TIMEOUT = 2 * 1000 ;
    /**
     * Replaced with a fresh instance on each login in onUserLogInSetUpSession.
     */
    private static WebSessionManager _instance;
    /**
     * Delay in milliseconds between keep-alive pings, 30 seconds by default. It is not final so
     * that DONOTUSEdebugSetKeepAlive can change it.
     */
    private static long KEEPALIVE_PING = 30 * 1000 ;
}
