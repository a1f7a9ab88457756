/*
 * Declares the Retrofit calls to the health-service backend, covering information content, sign-in
 * and session, locations and wait times, doctor search, and appointment and mammogram booking.
 * Each method returns an unexecuted Call, so nothing is sent until the caller executes or enqueues
 * it, and each Call can run only once. Calls made for a signed-in user take a token string in the
 * AuthToken header; the others send only a body, or nothing. A path with a leading slash resolves
 * from the host root, while a path without one resolves under the base URL's path, so both forms
 * appear here.
 */
package com.melveria.core.api.moh

import com.google.gson.JsonObject
import com.melveria.core.api.moh.http.blog.BlogResponse
import com.melveria.core.api.moh.http.carenow.FetchLocationsResponse
import com.melveria.core.api.moh.http.fad.AutocompleteResponse
import com.melveria.core.api.moh.http.fad.DoctorDetailsRequest
import com.melveria.core.api.moh.http.fad.DoctorDetailsResponse
import com.melveria.core.api.moh.http.fad.DoctorReviewsRequest
import com.melveria.core.api.moh.http.fad.DoctorReviewsResponse
import com.melveria.core.api.moh.http.fad.FindAllDoctorsRequest
import com.melveria.core.api.moh.http.fad.FindAllDoctorsResponse
import com.melveria.core.api.moh.http.faq.FAQResponse
import com.melveria.core.api.moh.http.feedback.FeedbackRequest
import com.melveria.core.api.moh.http.feedback.FeedbackResponse
import com.melveria.core.api.moh.http.login.GetPermissionsMyChartResponse
import com.melveria.core.api.moh.http.login.LoginMyChartResponse
import com.melveria.core.api.moh.http.login.LoginPayload
import com.melveria.core.api.moh.http.login.RefreshResponse
import com.melveria.core.api.moh.http.mammogram.LoggedInMammoAppointmentConfirmRequest
import com.melveria.core.api.moh.http.mammogram.MammoDateAppointmentsRequest
import com.melveria.core.api.moh.http.mammogram.MammogramAppointmentConfirmRequest
import com.melveria.core.api.moh.http.mammogram.MammogramAppointmentsRequest
import com.melveria.core.api.moh.http.mammogram.MammogramAppointmentsResponse
import com.melveria.core.api.moh.http.mammogram.MammogramDateAppointmentsResponse
import com.melveria.core.api.moh.http.mammogram.MammogramLocationsRequest
import com.melveria.core.api.moh.http.mammogram.MammogramLocationsResponse
import com.melveria.core.api.moh.http.mychart.AppointmentConfirmationPreferencesResponse
import com.melveria.core.api.moh.http.mychart.FutureAppointmentRequest
import com.melveria.core.api.moh.http.mychart.FutureAppointmentsResponse
import com.melveria.core.api.moh.http.mychart.SetAppointmentConfirmationPreferencesRequest
import com.melveria.core.api.moh.http.mychart.UnreadMessagesRequest
import com.melveria.core.api.moh.http.mychart.UnreadMessagesResponse
import com.melveria.core.api.moh.http.remoteconfig.RemoteConfigRequest
import com.melveria.core.api.moh.http.remoteconfig.RemoteConfigResponse
import com.melveria.core.api.moh.http.schedule.AppointmentConfirmResponse
import com.melveria.core.api.moh.http.schedule.DoctorScheduleRequest
import com.melveria.core.api.moh.http.schedule.DoctorScheduleResponse
import com.melveria.core.api.moh.http.schedule.LoggedInAppointmentConfirmRequest
import com.melveria.core.api.moh.http.schedule.RescheduleAppointmentConfirmRequest
import com.melveria.core.api.moh.http.schedule.RescheduleAppointmentsRequest
import com.melveria.core.api.moh.http.schedule.RescheduleAppointmentsResponse
import com.melveria.core.api.moh.http.schedule.VerifyRescheduleRequest
import com.melveria.core.api.moh.http.schedule.VerifyRescheduleResponse
import com.melveria.core.api.moh.http.terms.TermsResponse
import com.melveria.core.api.moh.http.ucvideovisit.AppointmentConfirmRequest
import com.melveria.core.api.moh.http.ucvideovisit.AppointmentsRequest
import com.melveria.core.api.moh.http.ucvideovisit.AppointmentsResponse
import com.melveria.core.api.moh.http.ucvideovisit.PatientDemographicsModel
import com.melveria.core.api.moh.http.ucvideovisit.PatientDemographicsRequest
import com.melveria.core.api.moh.http.ucvideovisit.UCReasonForVisitSearchRequest
import com.melveria.core.api.moh.http.ucvideovisit.UCReasonForVisitSearchResponse
import com.melveria.core.api.moh.http.update.AppUpdateRequest
import com.melveria.core.api.moh.http.update.AppUpdateResponse
import com.melveria.core.model.carenow.WaitTime
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface MohServiceApi {

    /**
     * Posts the search request as JSON and sends no AuthToken header.
     */
    @Headers("Content-Type: application/json")
    @POST("/Appointments/AppointmentsService.svc/rest/SearchUrgentCareReasonForVisit")
    fun searchUrgentCareReasonForVisit(
        @Body request: UCReasonForVisitSearchRequest
    ): Call<UCReasonForVisitSearchResponse>

    /**
     * This uses the same path as getDoctorAvailableAppointmentTimes, but takes a free-form
     * JsonObject and returns the raw ResponseBody. The caller must parse that body itself and
     * close it, or the OkHttp connection is not released.
     */
    @POST("/Appointments/AppointmentsService.svc/rest/GetAvailableAppointmentTimes")
    @Headers("Content-Type: application/json")
    fun getAvailableAppointmentTimesRaw(
        @Body request: JsonObject
    ): Call<ResponseBody>

    /**
     * This is a GET that carries a Content-Type header but no body. Its path has no leading slash,
     * so it resolves under the base URL's path.
     */
    @GET("Information/TermsAndConditionsService.svc/rest/Retrieve2")
    @Headers("Content-Type: application/json")
    fun getTermsAndConditions(): Call<TermsResponse>

    /**
     * oh-allow-cache and oh-cache-time are sent as plain request headers, and nothing in this
     * interface reads their values.
     */
    @GET("Information/PromotionalContentService.svc/rest/Retrieve")
    @Headers("Content-Type: application/json", "oh-allow-cache:true", "oh-cache-time: 7-2")
    fun getPromotionalContent(): Call<BlogResponse>

    /**
     * This sends the cache headers with a different cache-time value and, unlike the terms call,
     * no Content-Type.
     */
    @GET("/Information/FAQService.svc/rest/GetFAQ")
    @Headers("oh-allow-cache:true", "oh-cache-time: 1-4")
    fun getFaq(): Call<FAQResponse>

    /**
     * Posts an AppUpdateRequest body, and its path is relative like the terms call.
     */
    @Headers("Content-Type: application/json")
    @POST("Information/AppUpgradeCheckService.svc/rest/checkAppVersionStatus")
    fun checkAppVersionStatus(@Body appUpdateRequest: AppUpdateRequest): Call<AppUpdateResponse>

    /**
     * The login payload travels in the body, and no token header is sent, since this call comes
     * before any session exists.
     */
    @POST("/MOHLogin/MOHLogin.svc/rest/LoginWeb")
    @Headers("Content-Type: application/json")
    fun loginWeb(@Body loginPayload: LoginPayload): Call<LoginMyChartResponse>

    /**
     * With Call<Void>, Retrofit discards any response body, so success can be judged only from the
     * HTTP status.
     */
    @POST("/MOHLogin/MOHLogin.svc/rest/Logout")
    @Headers("Content-Type: application/json")
    fun logout(@Header("AuthToken") authToken: String): Call<Void>

    /**
     * Posts no body, only the current token in the AuthToken header.
     */
    @POST("/MOHLogin/MOHLogin.svc/rest/Refresh")
    @Headers("Content-Type: application/json")
    fun refreshSession(@Header("AuthToken") authToken: String): Call<RefreshResponse>

    /**
     * This is the API to retrieve configuration data for the app.
     */
    @POST("/Information/Configuration.svc/rest/GetConfiguration")
    @Headers("Content-Type: application/json")
    fun getConfiguration(@Body remoteConfigRequest: RemoteConfigRequest):
            Call<RemoteConfigResponse>

    /**
     * A POST whose only input is the token header.
     */
    @POST("/MOHLogin/PatientService.svc/rest/GetPermissions")
    @Headers("Content-Type: application/json")
    fun getPermissions(@Header("AuthToken") authToken: String): Call<GetPermissionsMyChartResponse>

    /**
     * Sends the same cache header values as getPromotionalContent.
     */
    @GET("/Facilities/Locations.svc/rest/GetAllLocationsInfo")
    @Headers("Content-Type: application/json", "oh-allow-cache:true", "oh-cache-time: 7-2")
    fun getAllLocations(): Call<FetchLocationsResponse>

    /**
     * Declares no headers at all, and decodes a bare JSON array straight into a list of WaitTime.
     */
    @GET("/Facilities/Locations.svc/rest/FetchWaitTimes")
    fun fetchWaitTimes(): Call<List<WaitTime>>

    /**
     * A GET keyed only by the token header.
     */
    @GET("/MOHLogin/PatientService.svc/rest/GetAppointmentConfirmationPreferences")
    @Headers("Content-Type: application/json")
    fun getAppointmentConfirmationPreferences(@Header("AuthToken") authToken: String):
            Call<AppointmentConfirmationPreferencesResponse>

    /**
     * The result type is Any, so no typed model is bound to the response, and callers can rely
     * only on the status and an untyped value.
     */
    @POST("/MOHLogin/PatientService.svc/rest/SetAppointmentConfirmationPreferences")
    @Headers("Content-Type: application/json")
    fun setAppointmentConfirmationPreferences(@Header("AuthToken") authToken: String,
                                              @Body setAppointmentConfirmationPreferencesRequest:
                                              SetAppointmentConfirmationPreferencesRequest):
            Call<Any>

    /**
     * Needs both the token header and a request body.
     */
    @POST("/MOHLogin/PatientService.svc/rest/GetPatientDemographics")
    @Headers("Content-Type: application/json")
    fun getPatientDemographics(
        @Header("AuthToken") authToken: String,
        @Body request: PatientDemographicsRequest
    ): Call<PatientDemographicsModel>

    /**
     * A GET with no parameters.
     */
    @GET("/FindADoc/DoctorAutocompleteChoices.svc/rest/GetAutocompleteChoices")
    @Headers("Content-Type: application/json")
    fun getDoctorAutocompleteChoices(): Call<AutocompleteResponse>

    /**
     * Adds a version: 2 header alongside Content-Type, and uses a path without a leading slash.
     */
    @Headers("Content-Type: application/json", "version: 2")
    @POST("FindADoc/DoctorLookup.svc/rest/GetDoctorDetails")
    fun getDoctorDetails(@Body doctorDetailsRequest: DoctorDetailsRequest):
            Call<DoctorDetailsResponse>

    /**
     * Uses the same version header and the same relative-path form as getDoctorDetails.
     */
    @Headers("Content-Type: application/json", "version: 2")
    @POST("FindADoc/DoctorLookup.svc/rest/FindAllDoctors")
    fun findAllDoctors(@Body findAllDoctorsRequest: FindAllDoctorsRequest):
            Call<FindAllDoctorsResponse>

    /**
     * Posts the reviews request without a token.
     */
    @POST("/FindADoc/RatingsAndReviews.svc/rest/FetchReviews")
    @Headers("Content-Type: application/json")
    fun fetchDoctorReviews(@Body doctorReviewsRequest: DoctorReviewsRequest):
            Call<DoctorReviewsResponse>

    /**
     * Combines the token header with a request body naming which future appointments to return.
     */
    @POST("/Appointments/AppointmentsService.svc/rest/GetScheduledAppointments")
    @Headers("Content-Type: application/json")
    fun getScheduledAppointments(
        @Header("AuthToken") authToken: String,
        @Body futureAppointmentsRequest: FutureAppointmentRequest
    ): Call<FutureAppointmentsResponse>

    /**
     * Fetches video-visit appointment data from the body alone, with no token.
     */
    @POST("/Appointments/AppointmentsService.svc/rest/GetUrgentCareVideoVisitAppointments")
    @Headers("Content-Type: application/json")
    fun getUrgentCareVideoVisitAppointments(@Body request: AppointmentsRequest):
            Call<AppointmentsResponse>

    /**
     * Posts the reschedule request without a token header.
     */
    @POST("/Appointments/AppointmentsService.svc/rest/GetRescheduleAppointments")
    @Headers("Content-Type: application/json")
    fun getRescheduleAppointments(@Body request: RescheduleAppointmentsRequest) :
            Call<RescheduleAppointmentsResponse>

    /**
     * Returns AppointmentConfirmResponse, the same type as every scheduling call below, so one
     * result handler can serve all of them.
     */
    @POST("/Appointments/AppointmentsService.svc/rest/RescheduleAppointment")
    @Headers("Content-Type: application/json")
    fun rescheduleAppointment(@Body request: RescheduleAppointmentConfirmRequest):
            Call<AppointmentConfirmResponse>

    /**
     * Posts the verification request; like the other reschedule calls, it carries no token.
     */
    @POST("/Appointments/AppointmentsService.svc/rest/VerifyReschedule")
    @Headers("Content-Type: application/json")
    fun verifyReschedule(@Body request: VerifyRescheduleRequest):
            Call<VerifyRescheduleResponse>

    /**
     * This is the new-patient form and sends no AuthToken header. The existing-patient form below
     * adds the header and sends the same AppointmentConfirmRequest type.
     */
    @POST("/Appointments/AppointmentsService.svc/rest/ScheduleUrgentCareVideoVisitAppointmentForNewPatient")
    @Headers("Content-Type: application/json")
    fun scheduleUrgentCareVideoVisitNewPatient(
        @Body request: AppointmentConfirmRequest
    ): Call<AppointmentConfirmResponse>

    /**
     * Identical to the new-patient call except for the AuthToken header and the path.
     */
    @POST("/Appointments/AppointmentsService.svc/rest/ScheduleUrgentCareVideoVisitAppointmentForExistingPatient")
    @Headers("Content-Type: application/json")
    fun scheduleUrgentCareVideoVisitExistingPatient(
        @Header("AuthToken") authToken: String,
        @Body request: AppointmentConfirmRequest
    ): Call<AppointmentConfirmResponse>

    /**
     * The body type is a different AppointmentConfirmRequest from the video-visit one imported
     * above. The names clash, so this one is written fully qualified; changing the import would
     * silently switch the type.
     */
    @POST("/Appointments/AppointmentsService.svc/rest/ScheduleOpenAppointmentForNewPatient")
    @Headers("Content-Type: application/json")
    fun scheduleOpenAppointmentNewPatient(
        @Body appointmentConfirmRequest: com.melveria.core.api.moh.http.schedule.AppointmentConfirmRequest
    ): Call<AppointmentConfirmResponse>

    /**
     * For an existing patient, the body changes to LoggedInAppointmentConfirmRequest and the token
     * header is added.
     */
    @POST("/Appointments/AppointmentsService.svc/rest/ScheduleOpenAppointmentForExistingPatient")
    @Headers("Content-Type: application/json")
    fun scheduleOpenAppointmentExistingPatient(
        @Header("AuthToken") authToken: String,
        @Body loggedInAppointmentConfirmRequest: LoggedInAppointmentConfirmRequest
    ): Call<AppointmentConfirmResponse>

    /**
     * This is the typed counterpart of getAvailableAppointmentTimesRaw on the same path.
     */
    @POST("/Appointments/AppointmentsService.svc/rest/GetAvailableAppointmentTimes")
    @Headers("Content-Type: application/json")
    fun getDoctorAvailableAppointmentTimes(
        @Body doctorScheduleRequest: DoctorScheduleRequest
    ): Call<DoctorScheduleResponse>

    /**
     * Sends the cache headers on a POST, unlike the other cached calls, which are all GETs.
     */
    @POST("/Appointments/AppointmentsService.svc/rest/GetAllMammoLocations")
    @Headers("Content-Type: application/json", "oh-allow-cache:true", "oh-cache-time: 7-2")
    fun getAllMammoLocations(
        @Body mammogramLocationsRequest: MammogramLocationsRequest
    ): Call<MammogramLocationsResponse>

    /**
     * The existing-patient mammogram booking takes the token header and the logged-in request
     * type.
     */
    @Headers("Content-Type: application/json")
    @POST("/Appointments/AppointmentsService.svc/rest/ScheduleOpenMammoForExistingPatient")
    fun scheduleOpenMammoExistingPatient(
        @Header("AuthToken") authToken: String,
        @Body mammogramAppointmentConfirmRequest: LoggedInMammoAppointmentConfirmRequest
    ): Call<AppointmentConfirmResponse>

    /**
     * The new-patient mammogram booking sends no token.
     */
    @Headers("Content-Type: application/json")
    @POST("/Appointments/AppointmentsService.svc/rest/ScheduleOpenMammoForNewPatient")
    fun scheduleOpenMammoNewPatient(
        @Body mammogramAppointmentConfirmRequest: MammogramAppointmentConfirmRequest
    ): Call<AppointmentConfirmResponse>

    /**
     * Posts the mammogram availability request without a token.
     */
    @Headers("Content-Type: application/json")
    @POST("/Appointments/AppointmentsService.svc/rest/GetAvailableMammoAppointmentTimes")
    fun getAvailableMammoAppointmentTimes(
        @Body mammogramAppointmentsRequest: MammogramAppointmentsRequest
    ): Call<MammogramAppointmentsResponse>

    /**
     * Retrofit sends the path exactly as written, including the lowercase first letter of its last
     * segment.
     */
    @Headers("Content-Type: application/json")
    @POST("/Appointments/AppointmentsService.svc/rest/getAvailableMammoApptTimesByLocationAndDate")
    fun getAvailableMammoApptTimes(@Body mammoDateAppointmentsRequest: MammoDateAppointmentsRequest):
            Call<MammogramDateAppointmentsResponse>

    /**
     * Needs the token header plus a request body.
     */
    @POST("/MOHLogin/PatientService.svc/rest/GetUnreadMessages")
    @Headers("Content-Type: application/json")
    fun getUnreadMessages(
        @Header("AuthToken") authToken: String,
        @Body unreadMessagesRequest: UnreadMessagesRequest
    ): Call<UnreadMessagesResponse>

    /**
     * Posts feedback without a token, so it does not depend on a session.
     */
    @Headers("Content-Type: application/json")
    @POST("/Information/FeedbackService.svc/rest/submit")
    fun submitFeedback(@Body feedbackRequest: FeedbackRequest): Call<FeedbackResponse>
}
