/*
 * Loads and caches a video link for the screen as LiveData, keyed by the last requested video
 * name. loadVideoLink creates a new LiveData and starts a web request only when the name changes,
 * and the request's listeners later set the response, or null on error. Two static helpers look up
 * the current user context through the component provider and send fire-and-forget view-logging
 * and handled calls. Every path first checks that the organization exists and offers
 * HOW_TO_VIDEOS, and does nothing otherwise.
 */
package com.brivitra.patientengagement.core.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.session.SupportedFeature;
import com.brivitra.patientengagement.core.session.UserContext;
import com.brivitra.patientengagement.core.webservice.GeneratedVideoWebServiceAPI;
import com.brivitra.patientengagement.core.webservice.WebService;

import java.util.Objects;

/**
 * A ViewModel for VideoResponse.  Use this to perform video related endpoints.
 */
public class VideoResponseViewModel extends ViewModel {
    /**
     * Holds one LiveData for the video named in _videoName, and is replaced whenever a different
     * name is requested.
     */
    private MutableLiveData<VideoResponse> _videoResponse;
    private String _videoName;
    public VideoResponseViewModel(){}

    /**
     * If the organization is missing or the feature is off, the LiveData is returned but never
     * gets a value, so observers see nothing rather than null.
     */
    private void getVideoLink(UserContext context, String videoName) {
        if(context.getOrganization() == null || !context.getOrganization().isFeatureAvailable(SupportedFeature.HOW_TO_VIDEOS)
        ) {
            return;
        }

        WebService<VideoResponse> webService = VideoResponse.getWebService(context, videoName);
        // Captures the current LiveData so that a late reply from an earlier request writes to its
        // own LiveData, not to one made for a newer name.
        MutableLiveData<VideoResponse> target = _videoResponse;
        webService.setCompleteListener(response -> target.setValue(response));
        // An error is reported as a null value, so observers must handle null.
        webService.setErrorListener(error -> target.setValue(null));
        webService.run();
    }

    public LiveData<VideoResponse> loadVideoLink(UserContext context, String videoName) {
        // A new request starts only when nothing is cached or the last requested video has a
        // different name; a pending or failed load for the same name is reused.
        if(_videoResponse == null || !Objects.equals(_videoName, videoName)) {
            _videoResponse = new MutableLiveData<>();
            _videoName = videoName;
            getVideoLink(context, videoName);
        }
        return _videoResponse;
    }

    /**
     * Sends no listeners and returns nothing; it quietly skips when there is no application API,
     * user context, organization or feature.
     */
    public static void logVideoView(String videoName) {

        IApplicationComponentAPI api = ComponentAPIProvider.getComponentAPIProvider()
            .get(ComponentAPIKey.Application, IApplicationComponentAPI.class);

        if(api == null || api.getCurrentUserContext() == null) {
            return;
        }

        UserContext context = api.getCurrentUserContext();
        if(context.getOrganization() == null || !context.getOrganization().isFeatureAvailable(SupportedFeature.HOW_TO_VIDEOS)
        ) {
            return;
        }

        WebService webService = (WebService) GeneratedVideoWebServiceAPI.getApi().logVideoView(context, "Android", videoName);
        webService.run();
    }

    /**
     * Uses the same guards as logVideoView and runs the call without waiting for a result.
     */
    public static void setVideoHandled(String videoName) {

        IApplicationComponentAPI api = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.Application, IApplicationComponentAPI.class);

        if(api == null || api.getCurrentUserContext() == null) {
            return;
        }

        UserContext context = api.getCurrentUserContext();
        if(context.getOrganization() == null || !context.getOrganization().isFeatureAvailable(SupportedFeature.HOW_TO_VIDEOS)
        ) {
            return;
        }

        WebService webService = (WebService) GeneratedVideoWebServiceAPI.getApi().setVideoHandled(context, "Android", videoName);
        webService.run();
    }
}
