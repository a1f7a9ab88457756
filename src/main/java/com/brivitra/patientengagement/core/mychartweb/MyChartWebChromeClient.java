/*
 * Puts WebView fullscreen video on the fragment's activity window and tells the fragment's
 * _manager when the window closes or a page title looks like an HTTP error. Shown views and their
 * callback are kept in fields between onShowCustomView and onHideCustomView, and showing a new
 * view first detaches any old one.
 */
package com.brivitra.patientengagement.core.mychartweb;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

class MyChartWebChromeClient extends MyChartChromeClient {

    private MyChartWebViewFragment _myChartWebViewFragment;
    private WebChromeClient.CustomViewCallback _callback;
    private View _fullscreenView;

    MyChartWebChromeClient(final MyChartWebViewFragment inMyChartWebViewFragment) {
        super(inMyChartWebViewFragment);
        _myChartWebViewFragment = inMyChartWebViewFragment;
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        // A blank 50x50 bitmap is used as the poster image before a video plays.
        return Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
    }

    @Override
    public void onCloseWindow(final WebView window) {
        super.onCloseWindow(window);
        _myChartWebViewFragment._manager.onCloseWindow(_myChartWebViewFragment);
    }

    @Override
    public void onHideCustomView() {
        if (this._fullscreenView != null) {
            // With no activity the method returns early, so the view stays attached and tracked.
            if (_myChartWebViewFragment.getActivity() == null) {
                return;
            }
            _myChartWebViewFragment.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ((ViewGroup) this._fullscreenView.getParent()).removeView(this._fullscreenView);
            this._fullscreenView = null;
            if (this._callback != null) {
                // The WebView is told the custom view is gone only after it is off the window and
                // the field is cleared.
                this._callback.onCustomViewHidden();
                this._callback = null;
            }
        }
    }

    @Override
    public void onReceivedTitle(WebView inView, String inTitle) {
        super.onReceivedTitle(inView, inTitle);
        // Regex searching the title for http error codes. These start with 4 or 5 like 404, 503 etc.
        if (inTitle.matches("(^|.*\\D)[45]\\d\\d(\\D.*|$)") || inTitle.equalsIgnoreCase("Service Unavailable")) {
            _myChartWebViewFragment._manager.onHttpError(_myChartWebViewFragment);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (this._fullscreenView != null) {
            ((ViewGroup) this._fullscreenView.getParent()).removeView(this._fullscreenView);
            this._fullscreenView = null;
        }

        // This check runs after the old view is detached, so a missing activity leaves nothing on
        // screen or tracked as shown, but the old callback is kept.
        if (_myChartWebViewFragment.getActivity() == null) {
            return;
        }

        // The callback is stored so onHideCustomView can report the dismissal later.
        this._callback = callback;
        this._fullscreenView = view;
        // Fullscreen is set before the view is added over the whole content area, and
        // onHideCustomView clears it.
        _myChartWebViewFragment.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        _myChartWebViewFragment.getActivity().getWindow().addContentView(this._fullscreenView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));

    }
}
