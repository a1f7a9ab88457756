/*
 * Runs a telehealth waiting room: it loads a waiting room web page, creates a video session, and
 * checks the provider's connection every 3 seconds while started. Two async results meet in
 * joinVideoVisit: videoResponse from the init-video call, and joinReady, set once the provider
 * connects or the waiting room link fails. Without a videoResponse, joining requests a session
 * again. With one, it marks joinedVisit, shows any contextual features and finishes. Stop and
 * destroy cancel timers and tasks, a notification shows while paused but not finishing, and
 * finishing unjoined reports a hangup.
 */
package epic.mychart.android.library.telemedicine;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import epic.mychart.android.library.R;
import epic.mychart.android.library.api.interfaces.listeners.IWPOnIdleTimeoutListener;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.customactivities.TitledMyChartActivity;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.springboard.CustomFeature;
import epic.mychart.android.library.springboard.ContextualItem;
import epic.mychart.android.library.springboard.FeatureLoader;
import epic.mychart.android.library.springboard.GetExtensibleLinkResponse;
import epic.mychart.android.library.timer.IdleTimeoutManager;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.NotificationHelper;
import epic.mychart.android.library.utilities.Session;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * This activity will be responsible for the "Waiting Room" logic for outside provider appointments.
 * It will hold the web view for the waiting room and handle the waiting room server calls.
 */
public class TelehealthWaitingRoomActivity extends TitledMyChartActivity {

    /**
     * True once the visit may be joined: after the provider connects or when the waiting room link
     * fails. onStart and the init-video callback read it to join instead of polling or verifying.
     */
    private boolean joinReady = false;
    /**
     * Set just before finishing from joinVideoVisit, so onDestroy skips the hangup report.
     */
    private boolean joinedVisit = false;
    private AsyncTask<?, ?, ?> extensibleLinkTask;
    private CustomAsyncTask<String> initVideoTask;
    private CustomAsyncTask<String> providerStatusTask;
    private Appointment appointment;
    private Timer statusPollTimer;
    private Timer videoJoinTimer;
    /**
     * Null until the init-video call returns; joinVideoVisit, verifyVideoVisit and
     * cancelVideoVisit all check for that.
     */
    private InitVideoResponse videoResponse;

    /**
     * On idle timeout the notification is removed and any created session is reported as hung up;
     * the activity itself is not finished here.
     */
    private final IWPOnIdleTimeoutListener idleTimeoutListener = new IWPOnIdleTimeoutListener() {
        @Override
        public void onIdleTimeoutComplete() {
        }

        @Override
        public void onIdleTimeout() {
            cancelWaitNotification();
            cancelVideoVisit();
        }
    };

    public static Intent createIntent(Context context, Appointment appointment) {
        Intent intent = new Intent(context, TelehealthWaitingRoomActivity.class);
        intent.putExtra("appointment", appointment);
        // If a waiting room is already in the task, activities above it are cleared rather than
        // stacking another.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.wp_apt_wait_room;
    }

    @Override
    protected void loadContent() {

    }

    @Override
    protected void showEmptyState() {

    }

    @Override
    protected boolean needsRefresh() {
        return false;
    }

    @Override
    protected boolean hasContent() {
        return false;
    }

    @Override
    protected void saveState(Bundle bundle) {

    }

    @Override
    protected void applyState(Bundle bundle) {

    }

    @Override
    protected Object getRetainedState() {
        return null;
    }

    @Override
    protected boolean matchesRetainedState(Object o) {
        return false;
    }

    @Override
    protected void prepareViews() {

    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Requires the appointment extra put by createIntent. The link and session requests below
        // then start side by side.
        appointment = getIntent().getExtras().getParcelable("appointment");
        IdleTimeoutManager.addListener(idleTimeoutListener);

        requestExtensibleLink();
        requestVideoSession();
    }

    @Override
    protected void onDestroy() {
        // Timers and tasks stop on every destroy; listener removal and the hangup happen only when
        // finishing.
        cancelTimers();
        cancelPendingTasks();

        if (isFinishing()) {
            IdleTimeoutManager.removeListener(idleTimeoutListener);
            cancelWaitNotification();
            // Finishing without having joined reports a hangup for any created session.
            if (!joinedVisit) {
                cancelVideoVisit();
            }
        }

        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Shown only when leaving without finishing; onResume removes it again.
        if (!isFinishing()) {
            NotificationHelper.showWaitingRoomNotification(this, appointment);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        cancelWaitNotification();
    }

    @Override
    protected void onStart() {
        // Each start either joins at once or resumes polling, since onStop cancelled the timers.
        if (joinReady) {
            joinVideoVisit();
        } else {
            pollProviderStatus();
        }
        super.onStart();
    }

    @Override
    protected void onStop() {
        cancelTimers();
        // Only the status task is cancelled here; the init-video and link requests keep running.
        if (providerStatusTask != null) {
            providerStatusTask.cancel(true);
        }
        super.onStop();
    }

    /**
     * Requests the waiting room link and loads it into the web view.
     */
    private void requestExtensibleLink() {
        final String fdiId = appointment.getWaitingRoomFdiId();
        List<ContextualItem> featureItems = TelemedicineUtil.buildFeatureItems(this.appointment);
        extensibleLinkTask = FeatureLoader.loadFeature(this, Session.getCurrentPatient(), CustomFeature.create(fdiId, false), featureItems, new FeatureLoader.ExtensibleLinkCallback() {
            @Override
            public void onGetExtensibleLink(GetExtensibleLinkResponse result) {
                String url = result.getUrl();
                loadWaitRoomWebPage(url);
            }

            @Override
            public void onFailGetExtensibleLink(ServiceResponse error) {
                // When the waiting room link fails, the visit is joined straight away, skipping
                // the waiting room.
                joinReady = true;
                joinVideoVisit();
            }
        }, appointment.getPrimaryOrganizationInfo());
    }

    private void loadWaitRoomWebPage(String url) {
        WebView webView = (WebView) findViewById(R.id.WP_WaitRoom_WebView);
        // A plain WebViewClient keeps link navigation inside this web view.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }

    /**
     * Polls the provider connection status.
     */
    private void pollProviderStatus() {
        providerStatusTask = TelemedicineUtil.getProviderStatus(appointment, new TelemedicineUtil.ProviderStatusCallback() {
            @Override
            public void onResult(GetProviderStatusResponse result) {
                onProviderStatus(result);
            }

            @Override
            public void onError(ServiceResponse error) {
                handleServiceError(error, true);
            }
        });
    }

    private void onProviderStatus(GetProviderStatusResponse result) {
        // When not connected, another check is scheduled 3 seconds out, so polling is a chain of
        // one-shot tasks until connected or cancelled.
        if (result.getProviderConnected()) {
            onProviderConnected();
        } else {
            startStatusPolling();
        }
    }

    private void onProviderConnected() {
        //If a video visit has been created, it needs to be cancelled.
        cancelVideoVisit();
        // Set before the 3-second delay, so an init-video result arriving meanwhile joins rather
        // than verifying.
        joinReady = true;
        showProviderConnectingOverlay();
        startVideoJoinTimer();
    }

    /**
     * Shows the overlay over the webview.
     */
    private void showProviderConnectingOverlay() {
        FrameLayout overlay = (FrameLayout) findViewById(R.id.WP_WaitRoom_Overlay);
        overlay.setVisibility(View.VISIBLE);
        TextView overlayText = (TextView) findViewById(R.id.WP_WaitRoom_Overlay_Text);
        overlayText.setText(getString(R.string.wp_appointment_wait_room_provider_connecting, appointment.getProvider().getName()));
    }

    /**
     * Kicks off a Timer for 3 seconds and once it ends it joins the video visit.
     */
    private void startVideoJoinTimer() {
        videoJoinTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread once the 3000 ms delay passes.
                joinVideoVisit();
            }
        };
        videoJoinTimer.schedule(task, 3000L);
    }

    /**
     * Checks the provider connection status again after 3 seconds.
     */
    private void startStatusPolling() {
        // The timer is reused across rounds; cancelTimers nulls it so a later round creates a
        // fresh one, since a cancelled Timer can't schedule.
        if (statusPollTimer == null) {
            statusPollTimer = new Timer();
        }
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                pollProviderStatus();
            }
        };
        statusPollTimer.schedule(task, 3000L);
    }

    /**
     * Does a web call to get a video visit item
     */
    private void requestVideoSession() {
        initVideoTask = TelemedicineUtil.initializeVideo(appointment, new TelemedicineUtil.InitCallback() {
            @Override
            public void onResult(InitVideoResponse result) {
                videoResponse = result;
                // If joining is already allowed when the session arrives, join now; otherwise
                // report the session to the waiting room.
                if (joinReady) {
                    joinVideoVisit();
                } else {
                    verifyVideoVisit();
                }
            }

            @Override
            public void onError(ServiceResponse error) {
                handleServiceError(error, true);
            }
        });
    }

    /**
     * Reports the waiting room to the web service for the created video visit.
     */
    private void verifyVideoVisit() {
        if (videoResponse == null) {
            return;
        }
        TelemedicineUtil.reportWaitRoom(appointment, videoResponse.getVideoVisitKey(), new TelemedicineUtil.WaitRoomCallback() {
            @Override
            public void onError(ServiceResponse error) {
                handleServiceError(error, true);
            }

            // The success result is not used.
            @Override
            public void onResult(String result) {

            }
        });
    }

    /**
     * Start external video activities
     */
    private void joinVideoVisit() {
        // joinReady stays true, so the new session's callback comes back here to join.
        if (videoResponse == null) {
            requestVideoSession();
            return;
        }

        joinedVisit = true;

        if (appointment.hasFdiId()) {
            // Contextual features are shown only when the appointment has an FDI id; the waiting
            // room closes either way.
            TelemedicineUtil.showContextualFeatures(appointment, appointment.getFdiId(), this, true);
        }
        finish();
    }

    /**
     * Cancel the video session if it was created.
     */
    private void cancelVideoVisit() {
        if (videoResponse != null) {
            // No callback is passed, so the hangup result isn't handled.
            TelemedicineUtil.reportHangup(appointment, videoResponse.getVideoVisitKey(), null);
        }
    }

    private void cancelPendingTasks() {
        // Each task is cancelled with interruption allowed and its field cleared.
        if (initVideoTask != null) {
            initVideoTask.cancel(true);
            initVideoTask = null;
        }
        if (extensibleLinkTask != null) {
            extensibleLinkTask.cancel(true);
            extensibleLinkTask = null;
        }
        if (providerStatusTask != null) {
            providerStatusTask.cancel(true);
            providerStatusTask = null;
        }
    }

    private void cancelTimers() {
        if (statusPollTimer != null) {
            statusPollTimer.cancel();
            // purge drops the cancelled tasks; nulling the field makes the start methods build new
            // timers.
            statusPollTimer.purge();
            statusPollTimer = null;
        }
        if (videoJoinTimer != null) {
            videoJoinTimer.cancel();
            videoJoinTimer.purge();
            videoJoinTimer = null;
        }
    }

    /**
     * Removes the waiting notification.
     */
    private void cancelWaitNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // NotificationManager.cancel does nothing if no notification with this id is showing.
            notificationManager.cancel(R.id.wp_VideoCallNotification);
        }
    }
}
