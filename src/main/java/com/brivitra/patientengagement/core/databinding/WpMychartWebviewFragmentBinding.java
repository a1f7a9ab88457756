/*
 * Binds a fragment layout whose ConstraintLayout root holds a WebView, a FrameLayout, a
 * LinearLayout, an ImageView, a TextView and an included loading dialog. The included view is
 * wrapped in its own WpLoadingDialogBinding, so this binding exposes that nested binding rather
 * than the raw view. Both inflate overloads lead into bind, the only caller of the private
 * constructor. bind resolves six ids in a fixed order and stops at the first missing one. A
 * missing view inside the included layout is reported by the nested bind instead.
 */
package com.brivitra.patientengagement.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.brivitra.patientengagement.core.R;

/**
 * The Class WpMychartWebviewFragmentBinding.
 */
public final class WpMychartWebviewFragmentBinding {
    /** The rootView. */
    private final ConstraintLayout rootView;

    /** The wpMychartLoading. */
    @NonNull
    public final WpLoadingDialogBinding wpMychartLoading;

    /** The wpMychartOrgIcon. */
    @NonNull
    public final ImageView wpMychartOrgIcon;

    /** The wpMychartOrgInfoView. */
    @NonNull
    public final LinearLayout wpMychartOrgInfoView;

    /** The wpMychartOrgName. */
    @NonNull
    public final TextView wpMychartOrgName;

    /** The wpMychartPdfholder. */
    @NonNull
    public final FrameLayout wpMychartPdfholder;

    /** The wpMychartWebview. */
    @NonNull
    public final WebView wpMychartWebview;

    /** Constructor.
      * @param rootView The rootView.
      * @param wpMychartLoading The wpMychartLoading.
      * @param wpMychartOrgIcon The wpMychartOrgIcon.
      * @param wpMychartOrgInfoView The wpMychartOrgInfoView.
      * @param wpMychartOrgName The wpMychartOrgName.
      * @param wpMychartPdfholder The wpMychartPdfholder.
      * @param wpMychartWebview The wpMychartWebview.
      */
    private WpMychartWebviewFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull WpLoadingDialogBinding wpMychartLoading,
            @NonNull ImageView wpMychartOrgIcon,
            @NonNull LinearLayout wpMychartOrgInfoView
            , @NonNull TextView wpMychartOrgName,
                    @NonNull FrameLayout wpMychartPdfholder, @NonNull WebView wpMychartWebview) {
        this.rootView = rootView;
        // wpMychartLoading holds a binding object, not a View; its getRoot returns the included
        // LinearLayout.
        this.wpMychartLoading = wpMychartLoading;
        this.wpMychartOrgIcon = wpMychartOrgIcon;
        this.wpMychartOrgInfoView = wpMychartOrgInfoView;
        this.wpMychartOrgName = wpMychartOrgName;
        this.wpMychartPdfholder = wpMychartPdfholder;
        this.wpMychartWebview = wpMychartWebview;
    }

    @NonNull
    public View getRoot() {
        return getRootView();
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static WpMychartWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root stays detached and takes no layout params from a
        // parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WpMychartWebviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated detached and added by hand only when attachToParent is true, which
        // needs a non-null parent.
        View root = inflater.inflate(R.layout.wp_mychart_webview_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WpMychartWebviewFragmentBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its id.
        int id;
        missingId: {
            id = R.id.wp_mychart_loading;
            // The included layout is fetched as a plain View. Its type is checked only when the
            // nested bind casts it to LinearLayout.
            View wpMychartLoading = ViewBindings.findChildViewById(rootView, id);
            if (wpMychartLoading == null) {
                break missingId;
            }
            // The nested bind runs before the remaining five lookups. If the included layout lacks
            // its progress bar or message, that inner id is reported even when an outer view, such
            // as the WebView, is also missing.
            WpLoadingDialogBinding binding = WpLoadingDialogBinding.bind(wpMychartLoading);

            id = R.id.wp_mychart_orgIcon;
            ImageView wpMychartOrgIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (wpMychartOrgIcon == null) {
                break missingId;
            }

            id = R.id.wp_mychart_orgInfoView;
            LinearLayout wpMychartOrgInfoView = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (wpMychartOrgInfoView == null) {
                break missingId;
            }

            id = R.id.wp_mychart_orgName;
            TextView wpMychartOrgName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (wpMychartOrgName == null) {
                break missingId;
            }

            id = R.id.wp_mychart_pdfholder;
            FrameLayout wpMychartPdfholder = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (wpMychartPdfholder == null) {
                break missingId;
            }

            id = R.id.wp_mychart_webview;
            WebView wpMychartWebview = (WebView) ViewBindings.findChildViewById(rootView, id);
            if (wpMychartWebview == null) {
                break missingId;
            }

            // The cast to ConstraintLayout comes last, so a wrong root type fails only after all
            // six lookups succeeded.
            return new WpMychartWebviewFragmentBinding((ConstraintLayout) rootView, binding,
                    wpMychartOrgIcon,
                    wpMychartOrgInfoView, wpMychartOrgName,
                    wpMychartPdfholder, wpMychartWebview);
        }
        // Only ids of this layout reach here, because a missing id inside the included layout has
        // already been thrown from WpLoadingDialogBinding.bind.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
