/*
 * Shows the documents feature in a JavaScript web view and sends document links out as attachment
 * deep links. readIntentExtras sets the menu type, title and loading view, then starts the
 * "documentcenter" session, and prepareViews applies that title. handlePdfUri claims only links
 * that carry a dcsid query parameter and picks either the TIFF or the general attachment link for
 * them.
 */
package epic.mychart.android.library.documentcenter;

import android.content.Intent;
import android.net.Uri;

import com.brivitra.patientengagement.core.deeplink.DeepLinkFeatureIdentifier;

import epic.mychart.android.library.R;
import epic.mychart.android.library.customactivities.JavaScriptWebViewActivity;
import epic.mychart.android.library.general.DeepLinkManager;
import epic.mychart.android.library.prelogin.WebServer;
import epic.mychart.android.library.springboard.BaseFeatureType;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class WebDocumentCenterActivity extends JavaScriptWebViewActivity
{

    @Override
    protected boolean supportsDownloads()
    {
        return false;
    }

    @Override
    protected void prepareViews()
    {
        setTitle(pageTitle);
    }

    @Override
    protected void readIntentExtras(Intent intent)
    {
        super.readIntentExtras(intent);
        menuType = 1;
        pageTitle = BaseFeatureType.MY_DOCUMENTS.getName(this);
        loadingContainer = findViewById(R.id.Loading_Container);
        startSession("documentcenter", (List) null, true);
    }

    @Override
    protected boolean handlePdfUri(Uri pdfUri)
    {
        boolean handled = false;
        Set<String> paramNames = pdfUri.getQueryParameterNames();
        String dcsId = pdfUri.getQueryParameter("dcsid");
        String extension = pdfUri.getQueryParameter("docExt");
        // Links without dcsid return false untouched. For example, ?dcsid=ABC&docExt=tif on a
        // server with the license builds TIFF_ATTACHMENT with dcsID=ABC and dcsExt=tif, while
        // docExt=pdf builds OPEN_ATTACHMENT.
        if(dcsId != null && paramNames.contains("dcsid")){
            handled = true;
            // The deep-link keys differ from the query names: dcsid becomes dcsID and docExt
            // becomes dcsExt.
            HashMap<String, String> params = new HashMap<>();
            params.put("dcsID", dcsId);
            // A null or empty docExt leaves dcsExt out of the link, which also rules out the TIFF
            // branch.
            if(!TextHelper.isNullOrEmpty(extension)){
                params.put("dcsExt", extension);
            }
            WebServer webServer = Session.getWebServer();
            String url ;
            // TIFF documents open as TIFF attachments when the server has an Acordex license
            if(("tiff".equalsIgnoreCase(extension) || "tif".equalsIgnoreCase(extension)) && webServer != null && webServer.getHasAcordexLicense()){
                url = DeepLinkManager.buildUrl("epichttp://", DeepLinkFeatureIdentifier.TIFF_ATTACHMENT, params);
            }else{
                url = DeepLinkManager.buildUrl("epichttp://", DeepLinkFeatureIdentifier.OPEN_ATTACHMENT, params);
            }
            DeepLinkManager.executeUrl(this, url);
        }
        return handled;
    }
}
