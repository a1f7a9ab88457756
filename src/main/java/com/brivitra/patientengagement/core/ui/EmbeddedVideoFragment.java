/*
 * Shows a video inside a dialog by wrapping its URL in an iframe page that a WebView renders.
 * getInstance stores the URL in the fragment arguments, and onCreateView reads them back.
 * onCreateView then wires a chrome client that swaps in the player's full-screen view and a page
 * client that hides the content while loading, then sizes and loads the video. sizeVideo runs
 * again on configuration changes. onPause and onResume pause the WebView and start or stop the app
 * idle timer, and onDestroyView releases the WebView.
 */
package com.brivitra.patientengagement.core.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;

/**
 * Dialog that embeds, loads and displays a video in a web view.
 */
public class EmbeddedVideoFragment extends DialogFragment {

    /**
     * Fraction of the screen's width or height that the video box may take up.
     */
    private static final double _screenScaling = 0.75;
    /**
     * Lower bound in pixels for the side computed first: the width in portrait, the height in
     * landscape.
     */
    private static final int _screenDimensionMinSize = 180;

    private static final String KEY_VIDEO_URL = "Video_VideoURL";

    private WebView _webView;
    private String _videoURL;
    private RelativeLayout _mainView;
    private CardView _cardView;

    /**
     * Leaves _videoURL unchanged when the fragment has no arguments.
     */
    private void getArgs() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            _videoURL = bundle.getString(KEY_VIDEO_URL);
        }
    }

    /**
     * @param videoURL URL of the video to load.
     * @return Fragment for embedding video.
     */
    public static EmbeddedVideoFragment getInstance(final String videoURL) {
        // The URL goes into the arguments so it is still there when the framework recreates the
        // fragment.
        EmbeddedVideoFragment embeddedVideoFragment = new EmbeddedVideoFragment();
        embeddedVideoFragment.setArguments(putArgs(videoURL));
        return embeddedVideoFragment;
    }

    private static Bundle putArgs(String videoURL) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_VIDEO_URL, videoURL);
        return bundle;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Fits the box to the new orientation; sizeVideo does nothing once the WebView is gone.
        sizeVideo();
    }

    private void loadVideo() {
        if (_webView == null) {
            return;
        }

        // Size and closed caption parameters are appended to the video URL's query string.
        String frameVideo =
                "<body style=\"margin: 0; padding: 0\">" +
                        "<iframe width=\"100%\" height=\"100%\" " +
                            "src=\"" + (_videoURL.contains("?") ? _videoURL + "&" : _videoURL + "?") +
                            "w=100%&h=100%&cc_load_policy=1\" " +
                            "frameborder=\"0\" " +
                            "allow=\"accelerometer; autoplay; encrypted-media;" +
                                    " gyroscope; picture-in-picture\"" +
                            " allowfullscreen></iframe>" +
                "</body>";

        // Renders the wrapper page as inline HTML rather than navigating to the URL itself.
        _webView.loadData(frameVideo, "text/html", "utf-8");
        // Sets the starting zoom to 300 percent.
        _webView.setInitialScale(300);
    }

    private void sizeVideo() {
        if (_webView == null) {
            return;
        }

        DisplayMetrics metrics = getResources().getDisplayMetrics();

        int width;
        int height;

        // Keeps a 9:16 box in portrait and 16:9 in landscape. For 1080x1920 portrait the width is
        // min(810, 1440*9/16=810) = 810 and the height is 1440. For 1920x1080 landscape the height
        // is 810 and the width is 1440.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            width = (int)Math.min(metrics.widthPixels * _screenScaling,
                    metrics.heightPixels * _screenScaling * (9d/16d));
            width = Math.max(width, _screenDimensionMinSize);
            height = (int) (width * (16d/9d));
        } else {
            height = (int)Math.min(metrics.heightPixels * _screenScaling,
                    metrics.widthPixels * _screenScaling * (9d/16d));
            height = Math.max(height, _screenDimensionMinSize);
            width = (int) (height * (16d/9d));
        }

        // The existing params are edited in place, and setLayoutParams is called so the new size
        // takes effect in layout.
        ViewGroup.LayoutParams videoParams = _webView.getLayoutParams();
        videoParams.height = height;
        videoParams.width = width;

        _webView.setLayoutParams(videoParams);
    }

    /**
     * Paints the dialog window black and lays the player's full-screen view over the whole root
     * layout, on top of the other children.
     */
    private void onVideoFullScreenEnabled(View customView) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.BLACK));
            }
        }
        _mainView.addView(customView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        customView.setVisibility(View.VISIBLE);
        _mainView.bringChildToFront(customView);
    }

    /**
     * Hides the full-screen view and detaches it, so the next show adds a fresh one.
     */
    private void onVideoFullScreenDisabled(View customView) {
        customView.setVisibility(View.GONE);
        _mainView.removeView(customView);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (_webView != null) {
            _webView.onPause();
        }

        // The idle timer runs only while the dialog is paused; onResume stops it, so a playing
        // video does not count as idle time.
        IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (applicationComponentAPI != null) {
            applicationComponentAPI.startIdleTimer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (_webView != null) {
            _webView.onResume();
        }

        IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (applicationComponentAPI != null) {
            applicationComponentAPI.stopIdleTimer();
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        _mainView = (RelativeLayout) inflater.inflate(R.layout.wp_embedded_video_fragment, container, false);
        getArgs();

        _cardView = _mainView.findViewById(R.id.wp_embedded_video_container);
        _webView = _mainView.findViewById(R.id.wp_embedded_video_player);
        final CoreButton closeButton = _mainView.findViewById(R.id.wp_video_close_button);

        // The embedded player page needs JavaScript to run.
        _webView.getSettings().setJavaScriptEnabled(true);

        _webView.setWebChromeClient(new WebChromeClient() {
            // Holds the view passed to onShowCustomView so onHideCustomView can remove it; a hide
            // with no earlier show does nothing.
            private View customView;

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                customView = view;
                onVideoFullScreenEnabled(customView);
                // Hides the card holding the WebView so only the full-screen view is visible.
                _cardView.setVisibility(View.GONE);
            }

            @Override
            public void onHideCustomView() {
                if (customView == null) {
                    return;
                }
                onVideoFullScreenDisabled(customView);
                _cardView.setVisibility(View.VISIBLE);
            }
        });

        _webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // Hides the video and the close button until the page has finished loading, so
                // neither shows over a half-loaded page.
                _webView.setVisibility(View.INVISIBLE);
                closeButton.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                _webView.setVisibility(View.VISIBLE);
                closeButton.setVisibility(View.VISIBLE);
            }
        });

        closeButton.setText(getResources().getString(R.string.wp_generic_ok));
        closeButton.setOnClickListener(view -> dismiss());

        // Sizes the WebView first, then loads the page; both calls return early without a WebView.
        sizeVideo();
        loadVideo();

        return _mainView;
    }

    @Override
    public void onDestroyView() {
        if (_webView != null) {
            // Nulling the field makes later sizeVideo or loadVideo calls skip the destroyed
            // WebView.
            _webView.destroy();
            _webView = null;
        }
        super.onDestroyView();
    }

}
