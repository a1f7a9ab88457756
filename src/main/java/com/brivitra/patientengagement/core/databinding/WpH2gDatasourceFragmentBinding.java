/*
 * Binds the datasource fragment layout: a LinearLayout root holding a ScrollView, a TextView
 * title, and an inner LinearLayout list root. inflate creates the tree and forwards it to bind.
 * bind resolves each child by ID, throws on the first one missing, and casts the root only after
 * all three are found. The inner list root is a separate child found by ID, not the outer root.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;

public final class WpH2gDatasourceFragmentBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is a descendant found by its own ID, unlike the private root, so rows added to it go
     * inside the layout rather than at its top.
     */
    @NonNull
    public final LinearLayout wpCommunityDatasourceListroot;

    @NonNull
    public final ScrollView wpCommunityDatasourceScroll;

    @NonNull
    public final TextView wpCommunityDatasourceTitle;

    private WpH2gDatasourceFragmentBinding(@NonNull final LinearLayout rootView,
            @NonNull final LinearLayout wpCommunityDatasourceListroot,
            @NonNull final ScrollView wpCommunityDatasourceScroll,
            @NonNull final TextView wpCommunityDatasourceTitle) {
        this.rootView = rootView;
        this.wpCommunityDatasourceListroot = wpCommunityDatasourceListroot;
        this.wpCommunityDatasourceScroll = wpCommunityDatasourceScroll;
        this.wpCommunityDatasourceTitle = wpCommunityDatasourceTitle;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WpH2gDatasourceFragmentBinding inflate(@NonNull final LayoutInflater inflater) {
        // With no parent, the root's XML layout params are not applied, which affects sizing if
        // the view is added to a container later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WpH2gDatasourceFragmentBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The view is attached only by the addView below. A true attachToParent with a null parent
        // throws there.
        final View root = inflater.inflate(R.layout.wp_h2g_datasource_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WpH2gDatasourceFragmentBinding bind(@NonNull final View rootView) {
        int id;
        // The list root is checked first, then the scroll view, then the title.
        missingId:
        {
            id = R.id.wp_community_datasource_listroot;
            // findChildViewById searches below rootView and returns null when no view has this ID,
            // which triggers the break.
            final LinearLayout wpCommunityDatasourceListroot = ViewBindings.findChildViewById(rootView, id);
            if (wpCommunityDatasourceListroot == null) {
                break missingId;
            }

            id = R.id.wp_community_datasource_scroll;
            final ScrollView wpCommunityDatasourceScroll = ViewBindings.findChildViewById(rootView, id);
            if (wpCommunityDatasourceScroll == null) {
                break missingId;
            }

            id = R.id.wp_community_datasource_title;
            final TextView wpCommunityDatasourceTitle = ViewBindings.findChildViewById(rootView, id);
            if (wpCommunityDatasourceTitle == null) {
                break missingId;
            }

            // The LinearLayout cast runs here, after every child lookup has succeeded, so a wrong
            // root type throws ClassCastException only at this point.
            return new WpH2gDatasourceFragmentBinding((LinearLayout) rootView, wpCommunityDatasourceListroot,
                    wpCommunityDatasourceScroll, wpCommunityDatasourceTitle);
        }
        // The message names the first missing ID in check order. For example, with the scroll view
        // and title both absent, it names wp_community_datasource_scroll.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
