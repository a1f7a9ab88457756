/*
 * Two-way bridge between a page loaded in a WebView and native code. Package-private methods
 * inject fixed scripts: runJavascript wraps each one in an immediately invoked function so it may
 * use return, and runs it on the UI thread. Probe methods turn the script's result into a Boolean
 * with javascriptStringToBoolean, and action methods pass a null callback and ignore the result.
 * Methods marked @JavascriptInterface can be called by the page once this object is added to the
 * WebView; most forward to Listener. checkDigitalWalletSupport joins both directions: the page
 * calls it, and it ends by injecting one of the wallet scripts.
 */
package com.brivitra.patientengagement.core.mychartweb;

import android.app.Activity;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.utilities.GooglePayUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;

/**
 * Provides interface wrapper methods for MyChart specific javascript calls and also
 * by Hybrid Web to communicate to the native layer.
 */
public class MyChartJavascriptInterface {
    /**
     * Interface to allow MyChartJavascriptInterface to communicate with
     * specific WebView implementation
     */
    public interface Listener {
        void onJavascriptRequestsClose();
        void resetIdleTimer();
        void setWebViewTitle(String title);
        void setWebViewStateChanged(String state);
        void disableCloseButton();
        void reenableCloseButton();
    }

    private final Listener _listener;
    private final Activity _activity;
    private final WebView _webView;

    public MyChartJavascriptInterface(Activity activity, WebView webView, Listener listener) {
        _activity = activity;
        _webView = webView;
        _listener = listener;
    }

    private WebView getWebView() {
        return _webView;
    }

    /**
     * evaluateJavascript reports the result as JSON text, so a returned true arrives as "true", 0
     * as "0", and no return value as "null". Only "false", "0", "null" and "" map to false; "1",
     * "3" or any quoted string map to true.
     */
    private boolean javascriptStringToBoolean(String input) {
        return input != null && !input.equals("false") && !input.equals("0") && !input.equals("null") && !input.equals("");
    }

    private void runJavascript(final String javascript, @Nullable final ValueCallback<String> result) {
        // evaluateJavascript must be called on the UI thread, and @JavascriptInterface methods run
        // on a background thread, so the call is always posted through the activity.
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The wrapper makes a top-level return legal: for example, "return 1;" becomes
                // "(function(){return 1;})();" and its callback gets "1".
                final String fullScript = "(function(){" + javascript + "})();";
                getWebView().evaluateJavascript(fullScript, result);
            }
        });
    }

    /**
     * The callback gets the link as a JSON-encoded string, or an encoded empty string if makeLink
     * throws.
     */
    private final String _jsGetLogoutPath = "try { return makeLink('Home/Logout'); } catch(err) { return ''; }";

    void getLogoutPath(final ValueCallback<String> result) {
        runJavascript(_jsGetLogoutPath, result);
    }

    /**
     * Checks every level of the integration object in turn, so an absent parent gives false
     * instead of an error.
     */
    private final String _jsCheckIfMobileBackImplemented = "if(window.EpicPx && window.EpicPx.MobileIntegration && " +
            "window.EpicPx.MobileIntegration.onMobileBack) { return true } return false";

    void checkIfMobileBackImplemented(final ValueCallback<Boolean> result) {
        runJavascript(_jsCheckIfMobileBackImplemented, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                result.onReceiveValue(javascriptStringToBoolean(value));
            }
        });
    }

    /**
     * Has no guard, so if the hook is absent the script throws inside the page;
     * checkIfMobileBackImplemented tests for the hook first.
     */
    private final String _jsTriggerMobileBack = "window.EpicPx.MobileIntegration.onMobileBack()";

    void tryCallMobileBack() {
        runJavascript(_jsTriggerMobileBack,null);
    }

    private final String _jsCheckIfMobileCloseImplemented = "if(window.EpicPx && window.EpicPx.MobileIntegration && " +
            "window.EpicPx.MobileIntegration.onMobileClose) { return true } return false";

    void checkIfMobileCloseImplemented(final ValueCallback<Boolean> result) {
        runJavascript(_jsCheckIfMobileCloseImplemented, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                result.onReceiveValue(javascriptStringToBoolean(value));
            }
        });
    }

    private final String _jsTriggerMobileClose = "window.EpicPx.MobileIntegration.onMobileClose()";

    void tryCallMobileClose() {
        runJavascript(_jsTriggerMobileClose,null);
    }

    /**
     * Uses jQuery's internal $._data event table to see whether any 'mobile_back' handler is bound
     * to window.
     */
    private final String _jsCheckIfLegacyMobileBackImplemented = "if($._data(window, \"events\") && $._data(window, \"events\")['mobile_back']) {" +
            "return true;}return false;";

    @Deprecated
    void checkIfLegacyMobileBackImplemented(final ValueCallback<Boolean> result) {
        runJavascript(_jsCheckIfLegacyMobileBackImplemented, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                result.onReceiveValue(javascriptStringToBoolean(value));
            }
        });
    }

    private final String _jsTriggerLegacyMobileBack = "$afe.jq(window).trigger(\"mobile_back\");";

    @Deprecated
    void tryCallLegacyMobileBack() {
        runJavascript(_jsTriggerLegacyMobileBack,null);
    }

    /**
     * Returns 1 if any visible previous-step button is not display:none, otherwise 0, and 0 if
     * jQuery throws. The inner return only ends one each callback, not the whole script.
     */
    private final String _jsExistPreviousStep = "try {var n=0;$('.button.previousstep').filter(':visible').each( function" +
            "() {if($(this).css('display')!=='none') {n=1;return;}});return n;} catch(err) {return 0;}";

    void checkIfPreviousStepExists(final ValueCallback<Boolean> result) {
        runJavascript(_jsExistPreviousStep, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                result.onReceiveValue(javascriptStringToBoolean(value));
            }
        });
    }

    /**
     * Returning false from the each callback stops the loop, so only the first visible, displayed
     * previous-step button is clicked.
     */
    private final String _jsGoPreviousStep = "try {$('.button.previousstep').filter(':visible').each( function" +
            "() {if($(this).css('display')==='none') {return;}$(this).click();return false;});} catch(err) {return false;}return true;";

    void goToPreviousStep() {
        runJavascript(_jsGoPreviousStep,null);
    }

    /**
     * The element count becomes a Boolean: "0" gives false and "2" gives true.
     */
    private final String _jsExistPopup = "return document.getElementsByClassName('Popup').length;";

    void checkIfPopupExists(final ValueCallback<Boolean> result) {
        runJavascript(_jsExistPopup, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                result.onReceiveValue(javascriptStringToBoolean(value));
            }
        });
    }

    /**
     * Clicks every visible overlay, not just the first, so stacked popups all get a click.
     */
    private final String _jsClosePopup = "try {$('.lightbox_overlay:visible').each(function" +
            "(index) {$(this).click();});} catch(err) { return false;}return true;";

    void closePopup() {
        runJavascript(_jsClosePopup,null);
    }

    private final String _jsExistCancelWorkflow = "try {var n=0;$('.button.cancelworkflow').filter(':visible').each( function" +
            "() {if($(this).css('display')!=='none') {n=1;return;}});return n;} catch(err) {return 0;}";

    void checkIfCancelExists(final ValueCallback<Boolean> result) {
        runJavascript(_jsExistCancelWorkflow, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                result.onReceiveValue(javascriptStringToBoolean(value));
            }
        });
    }

    /**
     * Clicks only the first matching element; with none, the index throws, the error is caught and
     * false is returned.
     */
    private final String _jsDoCancelWorkflow = "try {document.getElementsByClassName('button cancelworkflow')[0].click();} catch(err) {return false;}return true;";

    void cancelWorkflow() {
        runJavascript(_jsDoCancelWorkflow,null);
    }

    private final String _jsExistContinueLater = "return document.getElementsByClassName('button continuelater').length;";

    void checkIfContinueLaterExists(final ValueCallback<Boolean> result) {
        runJavascript(_jsExistContinueLater, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                result.onReceiveValue(javascriptStringToBoolean(value));
            }
        });
    }

    private final String _jsDoContinueLater = "try {document.getElementsByClassName('button continuelater')[0].click();} catch(err) {return false;}return true;";

    void continueLater() {
        runJavascript(_jsDoContinueLater,null);
    }

    @JavascriptInterface
    public void webViewIsActive() {
        _listener.resetIdleTimer();
    }

    @JavascriptInterface
    public void setWebViewTitle(final String title) {
        _listener.setWebViewTitle(title);
    }

    @JavascriptInterface
    public void setWebViewStateChanged(final String status) {
        _listener.setWebViewStateChanged(status);
    }

    /**
     * The toast is shown only when the message has non-whitespace text; the close request goes to
     * the listener either way.
     */
    @JavascriptInterface
    public void closeWindow(final String message) {
        if (!StringUtils.isNullOrWhiteSpace(message)) {
            Toast.makeText(_activity, message, Toast.LENGTH_SHORT).show();
        }
        _listener.onJavascriptRequestsClose();
    }

    @JavascriptInterface
    public void closeWindow() { closeWindow(null); }

    private final String _jsSetActivity = "try {$$WPUtil.setActivity();} catch(err) {return false;}return true;";

    void setActivity() {
        runJavascript(_jsSetActivity,null);
    }

    /**
     * Adds the entry with digitalWallet 2 and isSupported true, but only if the page's wallet list
     * exists. Any error is returned as text, which confirmDigitalWallet drops because it passes no
     * callback.
     */
    private final String _jsConfirmDigitalWallet = "try {if ($$WP && $$WP.Payments && $$WP.Payments.MobileSupportedDigitalWallets != null) {" +
            "$$WP.Payments.MobileSupportedDigitalWallets.push({digitalWallet: 2, isSupported: true});" +
            "}} catch(err) { return String(err); }";

    void confirmDigitalWallet() {
        runJavascript(_jsConfirmDigitalWallet,null);
    }

    /**
     * Reports to the page whether Google Pay is supported on this device
     */
    @JavascriptInterface
    public void checkDigitalWalletSupport() {
        // The callback branch decides which script runs, so the page always gets a supported or
        // unsupported entry.
        GooglePayUtil.checkGooglePaySupport(_activity, value -> {
            if(value) {
                confirmDigitalWallet();
            } else {
                disallowDigitalWallet();
            }
        });
    }

    /**
     * Same guard and error handling as _jsConfirmDigitalWallet, but it pushes isSupported false
     * for the same wallet value.
     */
    private final String _jsDisallowDigitalWallet = "try {if ($$WP && $$WP.Payments && $$WP.Payments.MobileSupportedDigitalWallets != null) {" +
            "$$WP.Payments.MobileSupportedDigitalWallets.push({digitalWallet: 2, isSupported: false});" +
            "}} catch(err) { return String(err); }";

    void disallowDigitalWallet() {
        runJavascript(_jsDisallowDigitalWallet,null);
    }

    @JavascriptInterface
    public void disableCloseButton() { _listener.disableCloseButton(); }

    @JavascriptInterface
    public void reenableCloseButton() { _listener.reenableCloseButton(); }

    @JavascriptInterface
    public boolean webViewDownloadEnabled() { return true; }

    @JavascriptInterface
    public void displayToast(final String message) {
        if (!StringUtils.isNullOrWhiteSpace(message)) {
            Toast.makeText(_activity, message, Toast.LENGTH_SHORT).show();
        }
    }
}
