/*
 * Binds the embedded-video layout: a RelativeLayout root with a CardView container, a WebView
 * player, and a CoreButton close control. inflate creates the tree and hands it to bind. bind
 * resolves all three children in order and casts the root last, then stores them in the immutable
 * holder. A missing child makes bind throw, naming the first one absent.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.ui.buttons.CoreButton;

public final class WpEmbeddedVideoFragmentBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CardView wpEmbeddedVideoContainer;

    /**
     * The WebView is exposed directly, so any page loading or settings are left to the caller.
     */
    @NonNull
    public final WebView wpEmbeddedVideoPlayer;

    @NonNull
    public final CoreButton wpVideoCloseButton;

    private WpEmbeddedVideoFragmentBinding(@NonNull final RelativeLayout rootView,
            @NonNull final CardView wpEmbeddedVideoContainer, @NonNull final WebView wpEmbeddedVideoPlayer,
            @NonNull final CoreButton wpVideoCloseButton) {
        this.rootView = rootView;
        this.wpEmbeddedVideoContainer = wpEmbeddedVideoContainer;
        this.wpEmbeddedVideoPlayer = wpEmbeddedVideoPlayer;
        this.wpVideoCloseButton = wpVideoCloseButton;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WpEmbeddedVideoFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
        // The parent is null here, so XML layout params on the root are ignored until the caller
        // adds the view with its own.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WpEmbeddedVideoFragmentBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // attachToParent is applied by hand below, and a true value with a null parent throws when
        // addView is called.
        final View root = inflater.inflate(R.layout.wp_embedded_video_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WpEmbeddedVideoFragmentBinding bind(@NonNull final View rootView) {
        int id;
        // The order is container, player, then close button. A break at any step skips the
        // remaining lookups and goes straight to the throw.
        missingId:
        {
            id = R.id.wp_embedded_video_container;
            final CardView wpEmbeddedVideoContainer = ViewBindings.findChildViewById(rootView, id);
            if (wpEmbeddedVideoContainer == null) {
                break missingId;
            }

            id = R.id.wp_embedded_video_player;
            // If the layout declares a subclass of WebView for this ID, it still assigns here. An
            // unrelated class throws ClassCastException.
            final WebView wpEmbeddedVideoPlayer = ViewBindings.findChildViewById(rootView, id);
            if (wpEmbeddedVideoPlayer == null) {
                break missingId;
            }

            id = R.id.wp_video_close_button;
            final CoreButton wpVideoCloseButton = ViewBindings.findChildViewById(rootView, id);
            if (wpVideoCloseButton == null) {
                break missingId;
            }

            // The cast to RelativeLayout happens only after all three children are found.
            return new WpEmbeddedVideoFragmentBinding((RelativeLayout) rootView, wpEmbeddedVideoContainer,
                    wpEmbeddedVideoPlayer, wpVideoCloseButton);
        }
        // The reported name is the resource entry for the ID that failed, such as
        // id/wp_video_close_button when only the close button is absent.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
