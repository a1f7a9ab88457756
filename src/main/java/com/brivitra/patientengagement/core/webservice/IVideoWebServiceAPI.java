/*
 * Declares three calls, each taking the user context, a platform and a video name and returning an
 * IWebService of VideoResponse: fetch the link, log a view, mark handled.
 */
package com.brivitra.patientengagement.core.webservice;

import com.brivitra.patientengagement.core.model.VideoResponse;
import com.brivitra.patientengagement.core.session.UserContext;

/**
 * The embedded onboarding video services: GetVideoLink, LogVideoView and SetVideoHandled.
 */
public interface IVideoWebServiceAPI {
    IWebService<VideoResponse> getVideoLink(UserContext context, String _Platform, String _Name);

    IWebService<VideoResponse> logVideoView(UserContext context, String _Platform, String _Name);

    IWebService<VideoResponse> setVideoHandled(UserContext context, String _Platform, String _Name);
}
