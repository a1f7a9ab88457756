/*
 * Shows an HTML string inside a WebView that it creates on the first load and reuses afterwards.
 * The HTML is prepared with the current layout direction, encoded and loaded as text/html. Any
 * link the page tries to follow is blocked.
 */
package com.brivitra.patientengagement.happeningsoon.inpatient.views;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.brivitra.patientengagement.core.session.EncounterContext;
import com.brivitra.patientengagement.core.utilities.HtmlUtil;
import com.brivitra.patientengagement.core.utilities.WebUtil;

public class HtmlInstructionsView extends LinearLayout {
    WebView webView;
    EncounterContext encounterContext;

    public HtmlInstructionsView(Context context) {
        super(context);
    }

    /**
     * Builds the WebView as this layout's child, full width and as tall as its content, with
     * scrollbars and zoom turned off.
     */
    private void initWebView() {
        WebView localWebView = new WebView(getContext());
        addView(localWebView);
        webView = localWebView;

        localWebView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        localWebView.setHorizontalScrollBarEnabled(false);
        localWebView.setVerticalScrollBarEnabled(false);
        localWebView.getSettings().setSupportZoom(false);
        localWebView.setWebViewClient(new WebViewClient() {
            // Returning true cancels every URL load the page starts, so links never navigate away
            // from the inline content.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //never allow navigation
                return true;
            }
        });
    }

    public void loadHtml( String html, EncounterContext encounterContext) {
        this.encounterContext = encounterContext;

        // Only the first call creates the WebView; later calls load new HTML into the same one.
        if (webView == null) {
            initWebView();
        }
        // Right-to-left is assumed only when resources exist and the configured layout direction
        // is RTL.
        boolean isRightToLeft = (getResources() != null && getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
        // The prepared html string is the one that gets loaded below.
        html = HtmlUtil.prepareHtmlForInlineWebView(getContext(), html, isRightToLeft);
        webView.loadData(WebUtil.safeEncode(html), "text/html", null);
    }
}
