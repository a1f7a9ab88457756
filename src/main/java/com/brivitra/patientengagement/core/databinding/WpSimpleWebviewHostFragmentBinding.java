/*
 * Binds a fragment layout made of a FrameLayout root holding one WebView. inflate inflates the
 * layout detached, may add it to a parent, and passes the root to bind. bind throws a
 * NullPointerException naming the WebView id if it is absent.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;

/**
 * The Class WpSimpleWebviewHostFragmentBinding.
 */
public final class WpSimpleWebviewHostFragmentBinding {
    /** The rootView. */
    private final FrameLayout rootView;

    /** The wpSimplewebviewhostWebview. */
    @NonNull
    public final WebView wpSimplewebviewhostWebview;

    /** Constructor.
      * @param rootView The rootView.
      * @param wpSimplewebviewhostWebview The wpSimplewebviewhostWebview.
      */
    private WpSimpleWebviewHostFragmentBinding(@NonNull FrameLayout rootView,
            @NonNull WebView wpSimplewebviewhostWebview) {
        this.rootView = rootView;
        this.wpSimplewebviewhostWebview = wpSimplewebviewhostWebview;
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static WpSimpleWebviewHostFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root stays detached and takes no layout params
        // from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WpSimpleWebviewHostFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is added by hand only when attachToParent is true, and that case needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.wp_simple_webview_host_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WpSimpleWebviewHostFragmentBinding bind(@NonNull View rootView) {
        // Look up the required child; if missing, it is reported by its id.
        int id;
        missingId: {
            id = R.id.wp_simplewebviewhost_webview;
            // A view with this id that is not a WebView throws ClassCastException rather than the
            // missing-view NullPointerException.
            WebView wpSimplewebviewhostWebview = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (wpSimplewebviewhostWebview == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws after the WebView was found.
            return new WpSimpleWebviewHostFragmentBinding((FrameLayout) rootView,
                    wpSimplewebviewhostWebview);
        }
        // With a single lookup, id here can only be the WebView id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
