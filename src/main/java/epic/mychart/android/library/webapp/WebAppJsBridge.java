/*
 * Exposes methods to page JavaScript through @JavascriptInterface and turns each call into an
 * action on the hosting activity or a callback on a listener the app has registered. The calls
 * cover element lookups, URI paths, title changes, Google Pay support checks, orientation,
 * idle-timer resets and download permission. Several methods cast the stored Context to Activity,
 * so the bridge must be built with an activity. App code sets the listeners and the download flag
 * through the plain setters, and the JavaScript-facing methods only read them.
 */
package epic.mychart.android.library.webapp;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.brivitra.patientengagement.core.mychartweb.IGooglePayListener;
import com.brivitra.patientengagement.core.utilities.GooglePayUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;

import epic.mychart.android.library.timer.IdleTimeoutManager;
import epic.mychart.android.library.utilities.DeviceUtil;

public class WebAppJsBridge {

    private final Context context;
    private ElementFoundListener elementListener = null;
    private UriPathListener uriPathListener = null;
    private TitleListener titleListener;
    private IGooglePayListener googlePayListener;
    private boolean downloadEnabled = false;

    public WebAppJsBridge(Context context) {
        this.context = context;
    }

    public void setDownloadEnabled(boolean downloadEnabled) {
        this.downloadEnabled = downloadEnabled;
    }

    @JavascriptInterface
    public void checkDigitalWalletSupport() {
        // Passes googlePayListener along, so setGooglePayListener should be called before the page
        // calls this method.
        GooglePayUtil.checkGooglePaySupport((Activity) context, googlePayListener);
    }

    public void setGooglePayListener( IGooglePayListener googlePayListener) {
        this.googlePayListener = googlePayListener;
    }

    @JavascriptInterface
    public void closeWindow(String message) {
        // A toast appears only when the message has visible text. The activity finishes either
        // way.
        if (!StringUtils.isNullOrWhiteSpace(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
        ((Activity) context).finish();
    }

    @JavascriptInterface
    public void closeWindow() {
        // This no-argument form lets script close the window without a message.
        closeWindow(null);
    }

    @JavascriptInterface
    public void findElement(String isFound) {
        // The page reports the result as text. Exactly "false", "0", "null" or "" counts as
        // missing, and anything else counts as found, so "False" or "1" counts as found. Either
        // branch does nothing when no element listener is set.
        if (isFound.equals("false") || isFound.equals("0") || isFound.equals("null") || isFound.equals("")) {
            if (elementListener != null) {
                elementListener.onElementMissing();
            }
        }
        else {
            if (elementListener != null) {
                elementListener.onElementFound();
            }
        }
    }

    @JavascriptInterface
    public void getUriPath(String pathUri) {
        // A null or whitespace-only path reports a finish request instead of a resolved path.
        if (StringUtils.isNullOrWhiteSpace(pathUri)) {
            if (uriPathListener != null) {
                uriPathListener.onFinishRequested();
            }
        }
        else {
            if (uriPathListener != null) {
                uriPathListener.onPathResolved(pathUri);
            }
        }
    }

    @JavascriptInterface
    public void setMoWebViewTitle(String title) {
        // titleListener is used without a null check, so setTitleListener must be called before
        // the page reports a title.
        this.titleListener.onTitleChanged(title);
    }

    /**
     * Sets the requested orientation of the activity, unless auto-rotation is disabled on the device.
     * @param policyRotation "portrait", "landscape" or any other value for an unspecified orientation
     */
    @JavascriptInterface
    public void setOrientation(String policyRotation) {
        // If autorotation is disabled
        if (DeviceUtil.isAutoRotationDisabled(context)) {
            // On a device with auto-rotation off, the current orientation stays as it is whatever
            // the page asks.
            return;
        }

        // Matching is exact and case-sensitive, so "Portrait" falls to the default and sets an
        // unspecified orientation.
        switch (policyRotation) {
            case "portrait":
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT);
                break;
            case "landscape":
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE);
                break;
            default:
                ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                break;
        }
    }

    /**
     * Lets the app know that the WebView is currently showing, resetting the idle timeout timer.
     */
    @JavascriptInterface
    public void webViewIsActive() {
        IdleTimeoutManager.reset();
    }

    /**
     * Check if webview allows content to be downloaded
     */
    @JavascriptInterface
    public boolean webViewDownloadEnabled() {
        // Returns the flag set by setDownloadEnabled, which is false until the app enables it.
        return downloadEnabled;
    }

    public void setElementListener(ElementFoundListener elementListener) {
        this.elementListener = elementListener;
    }

    public void setUriPathListener(UriPathListener uriPathListener) {
        this.uriPathListener = uriPathListener;
    }

    public void setTitleListener(TitleListener titleListener) {
        this.titleListener = titleListener;
    }

    public interface TitleListener {
        void onTitleChanged(String title);
    }

    public interface ElementFoundListener {
        void onElementFound();
        void onElementMissing();
    }

    public interface UriPathListener {
        void onPathResolved(String pathUri);
        void onFinishRequested();
    }
}
