/*
 * Wraps one WebView, built in every constructor, with scroll bars and zoom off and a height that
 * follows its content. Html goes through HtmlUtil with the layout direction before it is loaded.
 * Every link the page tries to load is stopped in the WebViewClient. When openLinks is set, the
 * url is handed to openLink, which runs it as a deep link tagged with the external organization,
 * if any, or else gives it to whatever app views the url.
 */
package epic.mychart.android.library.customviews;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.brivitra.patientengagement.core.model.PEOrganizationInfo;
import com.brivitra.patientengagement.core.utilities.HtmlUtil;

import epic.mychart.android.library.general.DeepLink;
import epic.mychart.android.library.general.DeepLinkManager;

/**
 * Shows a piece of HTML inline, sized to its content. Tapped links open as deep links or in the
 * browser when the container opens links; otherwise the content never navigates. Links in the
 * content of an external organization open in that organization's context.
 */
public class InlineWebViewContainer extends FrameLayout {

    private final boolean openLinks;
    private final PEOrganizationInfo externalOrganization;
    private final WebView webView;

    public InlineWebViewContainer(Context context) {
        this(context, false);
    }

    public InlineWebViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Built from a layout file, the container opens no links and has no external organization.
        openLinks = false;
        externalOrganization = null;
        webView = createWebView();
    }

    public InlineWebViewContainer(Context context, boolean openLinks) {
        this(context, openLinks, null, null, null);
    }

    public InlineWebViewContainer(Context context, boolean openLinks, String organizationName, String organizationId, String logoUrl) {
        super(context);
        this.openLinks = openLinks;
        // An organization exists only when an id is given; the name and logo url may be null.
        externalOrganization = organizationId == null ? null : new PEOrganizationInfo(organizationId, organizationName, logoUrl, 0, true);
        webView = createWebView();
    }

    private WebView createWebView() {
        WebView view = new WebView(getContext());
        view.setHorizontalScrollBarEnabled(false);
        view.setVerticalScrollBarEnabled(false);
        view.getSettings().setSupportZoom(false);
        view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (openLinks) {
                    openLink(url);
                }
                // Always true, so the WebView never navigates away from the html it was given,
                // even when openLinks is false.
                return true;
            }
        });
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    private void openLink(String url) {
        DeepLink deepLink = new DeepLink(url);
        if (deepLink.isValid()) {
            deepLink.setExternalOrgInfo(externalOrganization);
            DeepLinkManager.executeDeepLink(getContext(), deepLink);
        } else {
            // FLAG_ACTIVITY_NEW_TASK lets the view intent start when the context is not an
            // activity.
            getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    public void loadHtml(String html) {
        boolean isRightToLeft = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // A null base url, with the type text/html and UTF-8, loads the prepared string as a page.
        webView.loadDataWithBaseURL(null, HtmlUtil.prepareHtmlForInlineWebView(getContext(), html, isRightToLeft), "text/html", "UTF-8", null);
    }

    public void setHtmlContent(String html) {
        loadHtml(html);
    }
}
