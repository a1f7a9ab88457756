package com.brivitra.patientengagement.core.component;

import android.net.Uri;
import android.webkit.ValueCallback;

import androidx.fragment.app.FragmentActivity;

/**
 * Component interface for the Web Upload module.
 */
public interface IWebUploadComponentAPI extends IComponentAPI {

    /**
     * Handle launching the camera and image selection results for general upload. This should be called from
     * the {@link WebChromeClient#onShowFileChooser} override in the WebChromeClient subclass.
     *
     * @param fragmentActivity Fragment activity that houses the web view triggering the image capture request
     * @param filePathCallback Callback from the web result, used to return the result back to the web view.
     * @param acceptTypes Acceptable file types.  This should be taken from
     *                    {@link WebChromeClient.FileChooserParams#getAcceptTypes}
     * @return True if the capture request is handled.
     */
    boolean handleCapture(FragmentActivity fragmentActivity,
                          ValueCallback<Uri[]> filePathCallback,
                          String[] acceptTypes);
}
