/*
 * Wraps one inflated datasource list item whose root is a LinearLayout and exposes its two
 * ImageViews and its TextView as fields, so callers avoid repeated id lookups. Both inflate
 * overloads inflate the layout without attaching it, may add it to a parent, then pass the root to
 * bind. bind is the only caller of the private constructor. It resolves the three children in a
 * fixed order and throws a NullPointerException naming the first id it cannot find.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;

/**
 * The Class WpH2gDatasourceItemBinding.
 */
public final class WpH2gDatasourceItemBinding {
    /** The rootView. */
    private final LinearLayout rootView;

    /** The wpCommunityDatasourceErrorIndicator. */
    public final ImageView wpCommunityDatasourceErrorIndicator;

    /** The wpCommunityDatasourceLogo. */
    public final ImageView wpCommunityDatasourceLogo;

    /** The wpCommunityDatasourceName. */
    public final TextView wpCommunityDatasourceName;

    /** Constructor.
      * @param rootView The rootView.
      * @param wpCommunityDatasourceErrorIndicator The wpCommunityDatasourceErrorIndicator.
      * @param wpCommunityDatasourceLogo The wpCommunityDatasourceLogo.
      * @param wpCommunityDatasourceName The wpCommunityDatasourceName.
      */
    private WpH2gDatasourceItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView wpCommunityDatasourceErrorIndicator,
            @NonNull ImageView wpCommunityDatasourceLogo,
            @NonNull TextView wpCommunityDatasourceName) {
        // bind checks each view for null before calling this constructor, so no public field of a
        // built binding is null.
        this.rootView = rootView;
        this.wpCommunityDatasourceErrorIndicator = wpCommunityDatasourceErrorIndicator;
        this.wpCommunityDatasourceLogo = wpCommunityDatasourceLogo;
        this.wpCommunityDatasourceName = wpCommunityDatasourceName;
    }

    /**
     * Returns the same LinearLayout as getRootView, typed as a plain View.
     */
    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    /** The inflate.
     * @param inflater The inflator.
     * @param parent The parent.
     * @return The binding. */
    @NonNull
    public static WpH2gDatasourceItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets the inflater build layout params from the parent without
        // attaching the root. The root is added by hand only when attachToParent is true, and that
        // case needs a non-null parent.
        View root = inflater.inflate(R.layout.wp_h2g_datasource_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The inflator.
     * @param inflater The inflator.
     * @return The binding. */
    @NonNull
    public static WpH2gDatasourceItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root stays detached and gets no layout params from a parent, so
        // the caller must attach it.
        return inflate(inflater, null, false);
    }

    /** The bind.
     * @param rootView The rootview.
     * @return The binding. */
    @NonNull
    public static WpH2gDatasourceItemBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its id.
        int id;
        // A failed lookup leaves this block with id still set to the view just tried. For example,
        // if the logo is missing, id holds R.id.wp_community_datasource_logo and the name lookup
        // is skipped.
        missingId: {
            id = R.id.wp_community_datasource_error_indicator;
            ImageView wpCommunityDatasourceErrorIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (wpCommunityDatasourceErrorIndicator == null) {
                break missingId;
            }

            id = R.id.wp_community_datasource_logo;
            ImageView wpCommunityDatasourceLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (wpCommunityDatasourceLogo == null) {
                break missingId;
            }

            id = R.id.wp_community_datasource_name;
            TextView wpCommunityDatasourceName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (wpCommunityDatasourceName == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a root of another type throws
            // ClassCastException even after all three children were found.
            return new WpH2gDatasourceItemBinding((LinearLayout) rootView,
                    wpCommunityDatasourceErrorIndicator, wpCommunityDatasourceLogo,
                    wpCommunityDatasourceName);
        }
        // getResourceName turns the int id into its resource name, so the message shows a readable
        // name instead of a number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
