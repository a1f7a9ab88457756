/*
 * Builds GET web services that download an image from a URL and decode it toward a requested size,
 * handed out through one lazily created shared instance.
 */
package com.brivitra.patientengagement.core.images;

import android.util.Size;

import com.brivitra.patientengagement.core.utilities.BitmapUtil;
import com.brivitra.patientengagement.core.webservice.UserAgentProvider;
import com.brivitra.patientengagement.core.webservice.WebService;
import com.brivitra.patientengagement.core.webservice.processor.GetRequestProcessor;

/**
 * Singleton object to manage image web service calls
 */

class URLImageWebServiceAPI {
    private static URLImageWebServiceAPI _instance;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    static URLImageWebServiceAPI getApi() {
        if (_instance == null) {
            _instance = new URLImageWebServiceAPI();
        }

        return _instance;
    }

    /**
     * Only configures the service and does not run it; desiredSize is handed to the
     * ImageResponseProcessor, which decodes the downloaded bytes.
     */
    WebService<BitmapUtil.DecodedBitmap> getURLPhoto(String urlToLoad, Size desiredSize) {
        WebService<BitmapUtil.DecodedBitmap> service = new WebService<>(true);

        service.setUrl(urlToLoad);
        service.setUserAgent(UserAgentProvider.getInstance().getUserAgentString());
        service.setRequestProcessor(new GetRequestProcessor());
        service.setResponseProcessor(new ImageResponseProcessor(desiredSize));

        return service;
    }
}
