/*
 * A fragment that hosts a WebView showing the WebUrl passed to newInstance, and collapses its
 * host's toolbar when the page is scrolled down. The calls must follow the fragment lifecycle:
 * onCreate reads the URL from the arguments, onCreateView inflates the WebView, and onViewCreated
 * configures it and loads the URL. After the first layout, a one-shot layout listener installs the
 * scroll listener and remembers the observer, so that onDestroyView can remove the listener from
 * that same observer. The host is looked up on every use, checking the parent fragment first and
 * then the activity.
 */
package com.brivitra.patientengagement.core.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.component.IComponentHost;
import com.brivitra.patientengagement.core.model.WebUrl;
import com.brivitra.patientengagement.core.utilities.StringUtils;

/**
 * Simple WebView host Fragment, displays a WebView in the context of an IComponentHost.
 * Create instances via newInstance(WebUrl).
 */
public class WebViewHostFragment extends Fragment {


    /**
     * Bundle key under which newInstance stores the URL and onCreate reads it back.
     */
    private static final String KEY_WEB_URL = "WebViewHostFragment.KEY_WEB_URL";
    private WebView _webView;
    private WebUrl _url;
    private ViewTreeObserver.OnScrollChangedListener _scrollListener;
    /**
     * The observer the scroll listener was added to, kept so onDestroyView can remove the listener
     * even after the WebView's own observer has changed.
     */
    private ViewTreeObserver _scrollObserver;



    /**
     * Prefers a parent fragment that implements IComponentHost over the activity, and returns null
     * when neither does, so every caller must check the result for null.
     */
    private IComponentHost getComponentHost(){
        if(getParentFragment() instanceof  IComponentHost){
            return (IComponentHost) getParentFragment();
        }else if((getActivity() instanceof  IComponentHost)){
            return (IComponentHost) getActivity();
        }else{
            return  null;
        }
    }



    /**
     * Creates a new instance of this fragment. The URL parameter should be retrieved from a source which
     * can guarantee the URL is valid and contains no potentially malicious content.
     * @param url the URL to load
     * @return a new instance of WebViewHostFragment
     */
    public static WebViewHostFragment newInstance(WebUrl url){
        WebViewHostFragment fragment = new WebViewHostFragment();
        Bundle bundle = new Bundle();
        // Keeping the URL in the arguments rather than a field lets the fragment manager restore
        // it when the fragment is recreated.
        bundle.putParcelable(KEY_WEB_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            // _url stays null when no arguments were supplied.
            _url = (WebUrl) getArguments().getParcelable(KEY_WEB_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.wp_simple_webview_host_fragment, container, false);
        _webView = fragmentView.findViewById(R.id.wp_simplewebviewhost_webview);

        // enable clicking links inside web view
        WebViewClient webViewClient = new WebViewClient();
        // Giving the WebView a client keeps link navigations inside this WebView instead of
        // handing them to another app.
        _webView.setWebViewClient(webViewClient);

        Bundle bundle = getArguments();
        if (bundle != null) {
            IComponentHost componentHost = getComponentHost();
            String title = bundle.getString(null);
            if (componentHost != null && !StringUtils.isNullOrWhiteSpace(title)) {
                componentHost.setComponentTitle(title);
            }
        }

        // Collapse the toolbar once the web view is scrolled away from the top
        _webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver viewTreeObserver = getWebView(WebViewHostFragment.this).getViewTreeObserver();
                // Removing itself on the first callback means the scroll listener is installed
                // once per created view, after the WebView has been laid out.
                viewTreeObserver.removeOnGlobalLayoutListener(this);
                _scrollListener = new ViewTreeObserver.OnScrollChangedListener() {

                    @Override
                    public void onScrollChanged() {
                        if(getComponentHostOf(WebViewHostFragment.this) == null){
                            return;
                        }
                        boolean isTop = getWebView(WebViewHostFragment.this).getScrollY() == 0;
                        // Only a scroll away from the top calls the host, and it always passes
                        // false. Returning to the top does not expand the toolbar again from here.
                        if(!isTop){
                            getComponentHostOf(WebViewHostFragment.this).setToolBarExpanded(isTop);
                        }
                    }
                };
                _scrollObserver = viewTreeObserver;
                viewTreeObserver.addOnScrollChangedListener(_scrollListener);
            }
        });
        return fragmentView;
    }


    @Override
    public void onDetach() {
        super.onDetach();
        _webView = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // The view is already detached here, so the listener is removed from the window's
        // observer it was added to.
        if (_scrollObserver != null && _scrollObserver.isAlive()) {
            _scrollObserver.removeOnScrollChangedListener(_scrollListener);
        }
        _scrollObserver = null;
        _scrollListener = null;
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // This relies on _webView from onCreateView and on _url from onCreate. Caching is
        // disabled, so every load comes from the network, and JavaScript and built-in zoom are
        // turned on for the page.
        WebSettings webSettings = _webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        _webView.loadUrl(_url.getUrl());

    }


    /**
     * Static accessors used by the anonymous listeners to reach the host and the WebView through
     * the fragment instance.
     */
    static IComponentHost getComponentHostOf(WebViewHostFragment frag) {
        return frag.getComponentHost();
    }
    static WebView getWebView(WebViewHostFragment frag) {
        return frag._webView;
    }
}
