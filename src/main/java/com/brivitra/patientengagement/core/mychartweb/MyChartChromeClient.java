/*
 * Connects a WebView's browser-chrome callbacks to the hosting fragment: it answers geolocation
 * prompts through a runtime-permission launcher, confirms beforeunload dialogs without showing
 * them, and runs file uploads. An upload starts in onShowFileChooser, which stores the page's
 * callback and accepted MIME types, then either lets a registered upload component handle capture
 * or hands the fragment the set of matching chooser types. The fragment then calls getUploadIntent
 * for the chosen type and, when that activity returns, onFileUploadActivityFinished, which gives
 * the stored callback one URI or an empty array. The stored callback, requested types and
 * temporary capture URI are shared across these calls and are cleared after each delivery or
 * cancellation.
 */
package com.brivitra.patientengagement.core.mychartweb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.GeolocationPermissions.Callback;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.brivitra.patientengagement.core.R;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IWebUploadComponentAPI;
import com.brivitra.patientengagement.core.permissions.PermissionGroup;
import com.brivitra.patientengagement.core.permissions.PermissionUtil;
import com.brivitra.patientengagement.core.utilities.file.FileChooserType;
import com.brivitra.patientengagement.core.utilities.file.FileUtil;

import java.util.Map;
import java.util.Set;

/**
 * Provides custom implementation for some methods of {@link WebChromeClient}
 */
public class MyChartChromeClient<WebFragment extends Fragment & FileUtil.FileChooserTypeSelectionListener> extends WebChromeClient {

    /**
     * Keeps the origin and callback of the pending geolocation prompt so the permission launcher's
     * result can be sent back to the page that asked.
     */
    private class GeolocationPermissions {
        private String _origin = null;
        private Callback _callback = null;
        private ActivityResultLauncher<String[]> _requestPermissionLauncher;
        GeolocationPermissions() {
            if (MyChartChromeClient.this.getWebFragment() != null && MyChartChromeClient.this.getWebFragment().getActivity() != null) {
                // Result launchers can only be registered before the activity is started
                if (!MyChartChromeClient.this.getWebFragment().getActivity().getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
                    _requestPermissionLauncher = MyChartChromeClient.this.getWebFragment().getActivity().registerForActivityResult(
                            new ActivityResultContracts.RequestMultiplePermissions(),
                            isGranted -> {
                                // A permission result that arrives before any prompt stored its
                                // origin and callback is dropped.
                                if (_origin == null || _callback == null) {
                                    return;
                                }
                                // Location is granted only if the map is non-empty and every entry
                                // is true; for example, fine true and coarse false gives a denial.
                                // The last argument to invoke is the retain flag, so the WebView
                                // does not remember the answer and asks again on the next prompt.
                                if (isGranted.size() > 0 && isGranted.entrySet().stream()
                                        .allMatch(Map.Entry::getValue)) {
                                    _callback.invoke(_origin, true, false);
                                } else {
                                    _callback.invoke(_origin, false, false);
                                }
                            });
                }
            }
        }

        ActivityResultLauncher<String[]> getRequestPermissionLauncher() {
            return _requestPermissionLauncher;
        }

        void setOrigin(String origin) {
            _origin = origin;
        }

        void setCallback(Callback callback) {
            _callback = callback;
        }
    }

    private final MyChartChromeClient<WebFragment>.GeolocationPermissions _geolocationPermissions;

    /**
     * Output location for camera capture; the capture intent writes the media here, so
     * onFileReceived reads this field rather than the result intent.
     */
    private Uri _tempMediaUri;
    /**
     * Non-null only while an upload is pending, and cleared after its one delivery so a later
     * result cannot reach an old callback.
     */
    private ValueCallback<Uri[]> _uploadFilePathCallback;
    private String[] _requestedFileTypes;

    private final WebFragment _webFragment;
    Fragment getWebFragment() {
        return _webFragment;
    }

    public MyChartChromeClient(@NonNull WebFragment webFragment) {
        _webFragment = webFragment;
        // Must follow the _webFragment assignment, because the GeolocationPermissions constructor
        // reads the fragment through getWebFragment.
        _geolocationPermissions = new GeolocationPermissions();

    }

    /**
     * Gives the page an empty array, which reads as a dismissed chooser; a second call finds the
     * callback null and only clears the types.
     */
    public void cancelUpload() {
        if (_uploadFilePathCallback != null) {
            _uploadFilePathCallback.onReceiveValue(new Uri[0]);
            _uploadFilePathCallback = null;
        }
        _requestedFileTypes = null;
    }
    /**
     * Returns null when the fragment has no context, for an unhandled type, or when the temp
     * capture file cannot be made, and that last case also cancels the upload. The chooser types
     * filter by the stored accept types, but FileChooser does not.
     */
    public Intent getUploadIntent (@NonNull FileChooserType type){
        Context context = _webFragment.getContext();
        if (context == null) {
            return null;
        }

        Intent intent;
        switch(type) {
            case ImageTaker:
                _tempMediaUri = FileUtil.makeTempImageFile(context);
                if (_tempMediaUri != null) {
                    intent = FileUtil.getImageTakerIntent(_tempMediaUri);
                } else {
                    cancelUpload();
                    intent = null;
                }
                break;
            case ImageChooser:
                intent = FileUtil.getImageChooserIntent(_requestedFileTypes);
                break;
            case VideoTaker:
                _tempMediaUri = FileUtil.makeTempVideoFile(context);
                if (_tempMediaUri != null) {
                    intent = FileUtil.getVideoTakerIntent(_tempMediaUri);
                } else {
                    cancelUpload();
                    intent = null;
                }
                break;
            case VideoChooser:
                intent = FileUtil.getVideoChooserIntent(_requestedFileTypes);
                break;
            case FileChooser:
                intent = FileUtil.getFileChooserIntent();
                break;
            default:
                intent = null;
        }
        return intent;
    }
    /**
     * Capture types take the prepared temp URI, chooser types take data.getData(), and a missing
     * URI becomes an empty array. Without a pending callback there is nothing to deliver to, so
     * only an error toast is shown.
     */
    void onFileReceived(@NonNull FileChooserType type, Intent data) {
        if (_uploadFilePathCallback == null) {
            Toast.makeText(_webFragment.getContext(), R.string.wp_core_filechooser_attachmenterror, Toast.LENGTH_SHORT).show();
            return;
        }
        Uri mediaUri = null;
        if (type == FileChooserType.ImageTaker || type == FileChooserType.VideoTaker) {
            mediaUri = _tempMediaUri;
        } else if (data != null) {
            mediaUri = data.getData();
        }
        if (mediaUri != null) {
            _uploadFilePathCallback.onReceiveValue(new Uri[]{ mediaUri });
        } else {
            _uploadFilePathCallback.onReceiveValue(new Uri[0]);
        }
        _uploadFilePathCallback = null;
        _requestedFileTypes = null;
    }
    public void onFileUploadActivityFinished(ActivityResult result, @Nullable FileChooserType type) {
        // A null type or any result code other than RESULT_OK, such as a cancelled picker, ends
        // the upload with an empty result.
        if (type == null || result.getResultCode() != Activity.RESULT_OK) {
            cancelUpload();
        } else {
            onFileReceived(type,result.getData());
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, Callback callback) {
        if (_webFragment == null || _webFragment.getContext() == null) {
            return;
        }
        // With no launcher, origin and callback are not stored and the prompt gets no answer.
        if (_geolocationPermissions.getRequestPermissionLauncher() != null) {
            _geolocationPermissions.setOrigin(origin);
            _geolocationPermissions.setCallback(callback);
            PermissionUtil.Companion.requestPermission(
                    _webFragment.getContext(),
                    PermissionGroup.LOCATION,
                    _geolocationPermissions.getRequestPermissionLauncher());
        }
    }

    @Override
    public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
        // Suppress the beforeunload confirmation dialog
        result.confirm();
        return true;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning false tells the WebView this client will not use filePathCallback.
        if (_webFragment.getContext() == null) {
            return false;
        }
        _uploadFilePathCallback = filePathCallback;
        _requestedFileTypes = fileChooserParams.getAcceptTypes();
        // With no accept types the stored callback is dropped and false is returned, so it is
        // never invoked here.
        if(_requestedFileTypes == null) {
            _uploadFilePathCallback = null;
            return false;
        }
        IWebUploadComponentAPI uploadComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.WebUploadBridging, IWebUploadComponentAPI.class);
        if(uploadComponentAPI != null){
            // When the component reports true, this method returns without building chooser types.
            if(uploadComponentAPI.handleCapture(_webFragment.getActivity(), _uploadFilePathCallback, _requestedFileTypes)) {
                return true;
            }
        }
        // Converts the accepted MIME types to chooser types and passes them to the fragment; the
        // class bound requires that fragment to be a FileChooserTypeSelectionListener.
        Set<FileChooserType> fileChooserTypes = FileUtil.fileChooserTypesForAllowedMIMETypes(_requestedFileTypes);
        FileUtil.getFileChooserTypeSelectionForFragment(_webFragment, fileChooserTypes);
        return true;
    }
}
