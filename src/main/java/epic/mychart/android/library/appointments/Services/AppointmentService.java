/*
 * Static helpers for a patient's appointments, in two groups. Feature checks read patient
 * attributes and session feature flags to decide whether cancel, reschedule, scheduling, wait
 * lists and recent visits are offered. Request methods build an XML body with a private build
 * helper and give it to a CustomAsyncTask, choosing the namespace and endpoint from the same
 * flags. Each task's value or session error is then turned into a call on one of the small
 * listener interfaces declared here. Some request methods return early, without any callback, when
 * a needed CSN, DAT, offer or patient context is missing.
 */
package epic.mychart.android.library.appointments.Services;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;

import epic.mychart.android.library.appointments.AppointmentServiceProvider;
import epic.mychart.android.library.appointments.Models.Appointment;
import epic.mychart.android.library.appointments.Models.Offer;
import epic.mychart.android.library.appointments.Models.PastAppointment;
import epic.mychart.android.library.appointments.Models.SchedulingType;
import epic.mychart.android.library.appointments.Models.WaitListEntry;
import epic.mychart.android.library.customobjects.ResultList;
import epic.mychart.android.library.customobjects.ServiceResponse;
import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.sharedmodel.CareTeamResponse;
import epic.mychart.android.library.sharedmodel.IncrementalLoadingTracker;
import epic.mychart.android.library.sharedmodel.OrganizationInfo;
import epic.mychart.android.library.utilities.CustomAsyncTask;
import epic.mychart.android.library.utilities.LocaleUtil;
import epic.mychart.android.library.utilities.Session;
import epic.mychart.android.library.utilities.TextHelper;
import epic.mychart.android.library.utilities.ThrowingProcessor;
import epic.mychart.android.library.utilities.XmlParserUtil;
import epic.mychart.android.library.utilities.XmlRequestBuilder;
import epic.mychart.android.library.webapp.WebSessionUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

@SuppressWarnings("unused")
public final class AppointmentService {
    //region Enums
    public enum AppointmentCancellationType {
        /**
         * Result of getCancellationType. NONE means no cancel path at all, and canCancel treats
         * only NONE as false.
         */
        DIRECT, REQUEST, CALL, NONE
    }

    /**
     * Combined result of getCancelRescheduleAvailability. The single CANCEL_RESCHEDULE value is
     * used only when both checks pass.
     */
    public enum CancelRescheduleAvailability {
        CANCEL,
        RESCHEDULE,
        CANCEL_RESCHEDULE,
        NONE
    }
    public enum ChangeAppointmentType {
        RESCHEDULE,
        CANCEL,
        NONE
    }

    /**
     * Each constant carries the number that updateWaitList writes into the AddRemove element: 1
     * for ADD, 2 for REMOVE.
     */
    public enum WaitListUpdateAction {
        ADD(1),
        REMOVE(2);

        /**
         * Wire value sent to the wait-list endpoint. It is fixed per constant and does not depend
         * on ordinal order.
         */
        private final int _value;

        WaitListUpdateAction(int value) {
            _value = value;
        }

        public int getValue() {
            return _value;
        }
    }
    //endregion

    public interface FutureAppointmentsListener {
        /**
         * On the H2G path, organizationItems comes from the care-team response. On the older paths
         * it is an empty list, never null.
         */
        void onSuccess(@NonNull AppointmentsResponse response, List<OrganizationInfo> organizationItems);
        /**
         * Receives null when the H2G response XML fails to parse. Otherwise it receives the task's
         * session error.
         */
        void onError(@Nullable ServiceResponse errorResponse);
    }

    public interface StringResponseListener {
        void onSuccess(String response);
        void onError(@Nullable ServiceResponse errorResponse);
    }

    public interface PastAppointmentsListener {
        /**
         * The trackers handed back here have the same shape getPastAppointments accepts, so they
         * can be passed into the next call. canLoadMore comes from the parsed response's hasMore.
         */
        void onSuccess(List<Appointment> appointments, List<IncrementalLoadingTracker> tracker, List<OrganizationInfo> orgInfoList, boolean canLoadMore);
        void onError(@NonNull ServiceResponse errorResponse);
    }

    public interface PagedAppointmentsListener {
        /**
         * nextDat is the LoadMoreDAT header of this page, or null when the result has no extras or
         * no such header. It is meant as the loadMoreDat argument of the following
         * getPastAppointmentsPage call.
         */
        void onSuccess(List<Appointment> newAppointments, String nextDat);
        void onError(@NonNull ServiceResponse errorResponse);
    }

    //region Appointment Details
    public interface AppointmentDetailsListener {
        void onSuccess(Appointment appointment);
        /**
         * getAppointmentDetails passes null when the Appointment XML fails to parse, and the
         * session error otherwise.
         */
        void onError(@Nullable ServiceResponse errorResponse);
    }

    public interface PastAppointmentDetailsListener {
        void onSuccess(PastAppointment appointment);
        void onError(@NonNull ServiceResponse response);
    }

    public interface VisitGuideListener {
        void onSuccess(GetVisitGuideResponse response);
        void onError(ServiceResponse response);
    }
    //endregion

    public interface WaitListUpdateListener {
        /**
         * updateWaitList picks from the Add or Remove pair by the action it was given, so a caller
         * only sees the pair for that action.
         */
        void onAdded();
        void onAddError(@Nullable ServiceResponse errorResponse);
        void onRemoved();
        void onRemoveError(@Nullable ServiceResponse errorResponse);
    }

    public interface ConfirmAppointmentListener {
        /**
         * The legacy confirm path calls onSuccess for any response value without reading it. The
         * panel path first checks isSuccess on the parsed response.
         */
        void onSuccess();
        void onError(@Nullable ServiceResponse errorResponse);
    }

    public interface RespondToOfferListener {
        /**
         * Called with the parsed RespondToOfferResponse only when parsing gives a non-null object.
         * Otherwise onError(null) is called.
         */
        void onSuccess(RespondToOfferResponse response);
        void onError(@Nullable ServiceResponse errorResponse);
    }

    /**
     * @return The CancelRescheduleAvailability type corresponding to the feature types which should be displayed on the given appointment.
     */
    public static CancelRescheduleAvailability getCancelRescheduleAvailability(@NonNull Appointment appt) {
        // canCancel runs the full getCancellationType logic, so any appointment that can at least
        // be called about counts as cancellable. Example: reschedule allowed and type CALL gives
        // CANCEL_RESCHEDULE.
        boolean canReschedule = canReschedule(appt);
        boolean canCancel = canCancel(appt);
        if (canReschedule && canCancel) return CancelRescheduleAvailability.CANCEL_RESCHEDULE;
        if (canReschedule) return CancelRescheduleAvailability.RESCHEDULE;
        if (canCancel) return CancelRescheduleAvailability.CANCEL;
        return CancelRescheduleAvailability.NONE;
    }

    /**
     * Get the possible cancellation type (Direct, Request, Call) possible for the given appointment.
     */
    public static AppointmentCancellationType getCancellationType(@NonNull Appointment appt) {
        // A phone call needs someone to call, so CALL is offered only when a department or
        // provider name exists. Without one, both fallback branches give NONE.
        boolean canCall = appt.hasDepartmentOrProviderName();

        // Direct or requested cancellation needs the provider photos feature, and, for an
        // appointment with an active organization, also the XORG_TELEHEALTH 2018 feature. Example:
        // photos on, telehealth off, active organization gives false, so the result falls back to
        // CALL or NONE.
        boolean is2018EncounterCancellable = Session.hasProviderPhotosFeature() && (Session.hasFeature2018(AuthenticateResponse.Available2018Features.XORG_TELEHEALTH) || !appt.hasActiveOrganization());
        boolean isCancellationLoggedOnEncounter = appt.isCancelRequestSent() || !is2018EncounterCancellable;

        // Order matters here. An already-sent cancel request, or an appointment that cannot be
        // cancelled in-app, skips DIRECT and REQUEST entirely, even if the appointment's own flags
        // would allow them.
        if (isCancellationLoggedOnEncounter) {
            return canCall ? AppointmentCancellationType.CALL : AppointmentCancellationType.NONE;
        } else if (appt.canDirectCancel()) {
            return AppointmentCancellationType.DIRECT;
        } else if (appt.canCancel()) {
            return AppointmentCancellationType.REQUEST;
        } else {
            return canCall ? AppointmentCancellationType.CALL : AppointmentCancellationType.NONE;
        }
    }

    /**
     * Checks if an appointment can be canceled.
     */
    public static boolean canCancel(Appointment appt) {
        // True for DIRECT, REQUEST and CALL alike, so a true result does not mean an in-app cancel
        // is possible.
        return getCancellationType(appt) != AppointmentCancellationType.NONE;
    }

    /**
     * Gets the scheduling type for this patient, only one type will be permitted at a time!
     * @return  The scheduling type, or UNALLOWED if none are enabled
     */
    public static SchedulingType getSchedulingType() {
        // Native scheduling wins when both kinds are enabled, so WEB is returned only when
        // MOBSCHED is absent.
        if (isMobileSchedulingEnabled()) {
            return SchedulingType.NATIVE;
        }
        if (isWebSchedulingAllowed()) {
            return SchedulingType.WEB;
        }
        return SchedulingType.UNALLOWED;
    }

    /**
     * Checks if native, mobile scheduling is enabled for this patient.
     */
    private static boolean isMobileSchedulingEnabled() {
        // Depends only on the MOBSCHED patient attribute. Unlike web scheduling, no web-session
        // setting is consulted.
        return Session.hasCurrentPatientAttribute("MOBSCHED");
    }

    /**
     * Checks if scheduling (Either by web or native) is allowed for this patient.
     */
    public static boolean isSchedulingAllowed() {
        // The same two checks as getSchedulingType. It is true exactly when that method would not
        // return UNALLOWED.
        return isWebSchedulingAllowed() || isMobileSchedulingEnabled();
    }


    /**
     * Checks if web scheduling is allowed for this patient.
     */
    public static boolean isWebSchedulingAllowed() {
        // Any one of the three attributes is enough, but mobile-optimized web must also be
        // enabled. Example: MAKEAPPT present with that setting off gives false.
        return ((Session.hasCurrentPatientAttribute("APPTSCHEDULE") || Session.hasCurrentPatientAttribute("MAKEAPPT") ||
                Session.hasCurrentPatientAttribute("TKTSCHED"))) && WebSessionUtil.isMobileOptimizedWebEnabled();
    }

    /**
     * Gets the upper bound for the time specified in the Appointment search.
     * @return The date which is the upper bound of the appointment search.
     */
    public static Date getAppointmentSearchEndDate() {
        // Calendar.getInstance starts from the current moment in the default time zone and locale.
        Calendar appEndCal = Calendar.getInstance();
        // Moves the date seven days ahead. Calendar rolls the month or year over as needed.
        appEndCal.add(Calendar.DATE, 7);
        // Sets the hour to 23 and, on the next line, the minute to 59, giving the last minute of
        // that day. Example: Tuesday 10:15 becomes the next Tuesday 23:59. Seconds and
        // milliseconds keep their current values.
        appEndCal.set(Calendar.HOUR_OF_DAY, appEndCal.getActualMaximum(Calendar.HOUR_OF_DAY));
        appEndCal.set(Calendar.MINUTE, appEndCal.getActualMaximum(Calendar.MINUTE));
        return appEndCal.getTime();
    }

    /** Build the request xml for confirmAppointment service. */
    private static String buildConfirmAppointmentRequest(@NonNull Appointment appt) throws IOException {
        // The body uses the 2019 namespace, matching the namespace confirmAppointmentPanel sets on
        // its task.
        XmlRequestBuilder builder = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2019_Service);
        builder.startDocument();

        builder.startElement("ConfirmAppointmentRequest");
        // Only send the CSN when the appointment has one
        if (!StringUtils.isNullOrWhiteSpace(appt.getCsn())) {
            builder.addElement("Csn", appt.getCsn());
        }
        // Related component appointments are confirmed together when the appointment has any. The
        // flag is written as the string true or false.
        builder.addElement("ShouldConfirmRelatedAppointments", Boolean.toString(appt.hasComponentAppointments()));
        builder.addElement("IsExternal", Boolean.toString(appt.hasActiveOrganization()));
        // getPrimaryOrganizationInfo must be non-null here. A null would throw
        // NullPointerException, which the caller's IOException catch does not handle.
        builder.addElement("OrgID", appt.getPrimaryOrganizationInfo().getOrganizationId());
        if (!StringUtils.isNullOrWhiteSpace(appt.getDat())) {
            builder.addElement("Dat", appt.getDat());
        }
        builder.endElement("ConfirmAppointmentRequest");

        builder.endDocument();
        return builder.toString();
    }

    /**
     * Checks if an appointment can be rescheduled.
     */
    private static boolean canReschedule(Appointment appt) {
        // Each check can only veto, and appt.canReschedule is consulted last. Example: a pending
        // cancel request returns false before any session attribute is read.
        if (appt.isCancelRequestSent()) {
            return false;
        }

        if (!Session.hasCurrentPatientAttribute("RESCHEDULEAPPT")) {
            return false;
        }

        if (!WebSessionUtil.isMobileOptimizedWebEnabled()) {
            return false;
        }

        // Appointments made of component appointments are never offered rescheduling.
        if (appt.hasComponentAppointments()) {
            return false;
        }

        // An appointment with an active organization also needs the H2G actions session flag.
        if (appt.hasActiveOrganization() && !Session.hasH2GActions()) {
            return false;
        }

        return appt.canReschedule();
    }

    /**
     * Get a time zone's display name.
     * @param localTimeZone Time zone, or null for the default time zone.
     * @param localDateTime Date used to decide whether daylight time applies.
     * @return Time zone name.
     */
    public static String getTimeZoneDisplayName(TimeZone localTimeZone, Date localDateTime) {
        // A null zone falls back to the device default, so the method never dereferences null
        // here.
        TimeZone timeZone = localTimeZone == null ? TimeZone.getDefault() : localTimeZone;
        // The daylight name is used only when the zone observes daylight time and the given date
        // falls inside it. For zones without daylight time the standard short name is used
        // regardless of date. The name is localized with the app's active locale.
        return timeZone.getDisplayName(timeZone.useDaylightTime() && timeZone.inDaylightTime(localDateTime),
                TimeZone.SHORT, LocaleUtil.getActiveLocale());
    }

    /** Build the request xml for markOffersViewed service. */
    private static String buildMarkOffersViewedRequest(List<Offer> offers) {
        XmlRequestBuilder b;
        try {
            // Builder creation and all writes share one try block, so any failure, including a
            // null wait-list entry on an offer, ends in the empty-string result.
            b = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2014_Service);
            b.startDocument();
            b.startElement("MarkOffersAsViewedRequest");
            b.startElement("Offers");
            for (Offer offer : offers) {
                b.startElement("OfferKey");
                b.addElement("ID", offer.getId());
                b.addElement("WaitListCSN", offer.getWaitListEntry().getCsn());
                b.endElement("OfferKey");
            }
            b.endElement("Offers");
            b.endElement("MarkOffersAsViewedRequest");
            b.endDocument();
        } catch (Exception ex) {
            // The empty string signals failure, and markOffersAsViewed skips the request when it
            // sees it.
            return "";
        }
        return b.toString();
    }

    /** Retrieves a patient's future appointments. */
    public static void getFutureAppointments(@NonNull final FutureAppointmentsListener listener) {
        // H2G sessions use the 2017 POST endpoint with a care-team response. Other sessions use
        // the older typed request below, and its organization list is always empty.
        if (Session.hasFeature2017(AuthenticateResponse.Available2017Features.H2G_ENABLED)) {
            CustomAsyncTask<CareTeamResponse> task = new CustomAsyncTask<>(new ThrowingProcessor<CareTeamResponse>() {
                @Override
                public void processValue(CareTeamResponse response) {
                    AppointmentsResponse appts = new AppointmentsResponse();
                    try {
                        // The care-team response wraps the appointment XML, so it is parsed here
                        // with GetFutureAppointmentsResponse as the root element.
                        appts.parseXml(XmlParserUtil.createParser(response.getResponseXml()), "GetFutureAppointmentsResponse");
                        listener.onSuccess(appts, response.getOrganizations());
                    } catch (IOException | XmlPullParserException e) {
                        // Report a parse failure as an error
                        listener.onError(null);
                    }
                }

                @Override
                public void processSession(ServiceResponse errorResponse) {
                    listener.onError(errorResponse);
                }
            });
            task.setNamespace(CustomAsyncTask.Namespace.MyChart_2017_Service);

            // With UPCOMING_ED_VISITS on, isStandardVisits is false, and
            // buildFutureAppointmentsRequest then adds category 9 to the list.
            boolean isStandardVisits = !Session.hasFeature2019(AuthenticateResponse.Available2019Features.UPCOMING_ED_VISITS);

            try {
                task.setResultType(CareTeamResponse.class);
                // The task is asked for a CareTeamResponse first (setResultType), so processValue
                // receives that type. An IOException from building the body goes to onError
                // wrapped in a ServiceResponse.
                task.requestPost(
                        "Visits/FutureAppointments",
                        buildFutureAppointmentsRequest(true, isStandardVisits, false),
                        Session.getLocalUserIndex());
            } catch (IOException e) {
                listener.onError(new ServiceResponse(e));
            }
        } else {
            // This task yields an AppointmentsResponse directly, so no parsing happens in
            // processValue.
            CustomAsyncTask<AppointmentsResponse> task = new CustomAsyncTask<>(new ThrowingProcessor<AppointmentsResponse>() {
                @Override
                public void processValue(AppointmentsResponse response) {
                    listener.onSuccess(response, new ArrayList<OrganizationInfo>());
                }

                @Override
                public void processSession(ServiceResponse errorResponse) {
                    listener.onError(errorResponse);
                }
            });
            String endpoint;
            String methodName;
            CustomAsyncTask.Namespace ns;
            // AutoWaitList selects the 2014 Visits endpoint and response root. Without it, the
            // 2012 futureAppointments endpoint and the AppointmentListResult root are used.
            if (Session.hasFeature2014(AuthenticateResponse.Available2014Features.AutoWaitList)) {
                endpoint = "Visits/FutureAppointments";
                methodName = "GetFutureAppointmentsResponse";
                ns = CustomAsyncTask.Namespace.MyChart_2014_Service;
            } else {
                endpoint = "futureAppointments";
                methodName = "AppointmentListResult";
                ns = CustomAsyncTask.Namespace.MyChart_2012_Service;
            }
            task.setNamespace(ns);
            // No request body is passed (null), and the endpoint, result class, root element name
            // and local user index go to requestObjectWithTimeout.
            task.requestObjectWithTimeout(endpoint, null, AppointmentsResponse.class, methodName, Session.getLocalUserIndex());
        }
    }

    /** Retrieves a patient's past appointments. */
    public static void getPastAppointments( @Nullable final List<IncrementalLoadingTracker> trackerList,
                                            @NonNull final PastAppointmentsListener listener) {
        // Unlike getFutureAppointments, a parse failure here is wrapped as a ServiceResponse
        // carrying the exception rather than reported as null. Any Exception is caught, not only
        // XML errors.
        CustomAsyncTask<CareTeamResponse> task = new CustomAsyncTask<>(new ThrowingProcessor<CareTeamResponse>() {
            @Override
            public void processValue(CareTeamResponse response) {
                AppointmentsResponse appts = new AppointmentsResponse();
                try {
                    appts.parseXml(XmlParserUtil.createParser(response.getResponseXml()), "GetPastAppointmentsResponse");
                    // hasMore from the parsed response becomes canLoadMore, and the parsed
                    // trackers are passed through for the next page request.
                    listener.onSuccess(appts.getAppointments(), appts.getTrackers(), response.getOrganizations(), appts.hasMore());
                } catch (Exception e) {
                    listener.onError(new ServiceResponse(e));
                }
            }

            @Override
            public void processSession(ServiceResponse errorResponse) {
                listener.onError(errorResponse);
            }
        });

        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2017_Service);
        try {
            // Load without the loading indicator
            task.setShowDialog(false);
            // The surrounding catch covers Exception, so any failure while building or starting
            // the request reaches onError as a wrapped ServiceResponse.
            task.setResultType(CareTeamResponse.class);
            task.requestPost(
                    "Visits/PastAppointments",
                    buildPastAppointmentsRequest(trackerList),
                    Session.getLocalUserIndex());
        } catch (Exception e) {
            listener.onError(new ServiceResponse(e));
        }
    }


    /**
     * Retrieves a patient's past appointments page.
     *
     * @param loadMoreDat The "LoadMoreDAT" value returned as a header of the previous page's response.
     * @param listener    A callback for the result of the request.
     */
    public static void getPastAppointmentsPage(@Nullable String loadMoreDat, @NonNull final PagedAppointmentsListener listener) {
        // Use a result list so we can get the next dat header
        CustomAsyncTask<ResultList<Appointment>> task = new CustomAsyncTask<>(new ThrowingProcessor<ResultList<Appointment>>() {
            @Override
            public void processValue(ResultList<Appointment> resultList) {
                // Extras may be null. In that case, or when the LoadMoreDAT header is absent, the
                // listener receives a null next DAT.
                Map<String, String> headers = resultList.getExtras();
                String loadMoreDat = null;
                if (headers != null) {
                    loadMoreDat = headers.get("LoadMoreDAT");
                }
                listener.onSuccess(resultList.getItems(), loadMoreDat);
            }

            @Override
            public void processSession(ServiceResponse errorResponse) {
                listener.onError(errorResponse);
            }
        });
        // Hide the loading dialog
        task.setShowDialog(false);

        // The path parameters are "past" and the previous page's DAT, which is null on the first
        // page. Items are read from Appointment elements into Appointment objects.
        task.requestList("appointments", new String[]{"past", loadMoreDat}, Appointment.class, "Appointment");
    }

    /** Build the request xml for Get Past Appointments service. */
    private static String buildPastAppointmentsRequest(@Nullable List<IncrementalLoadingTracker> trackers) throws IOException {
        XmlRequestBuilder b = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2017_Service);
        b.startDocument();
        b.startElement("GetPastAppointmentsRequest");

        // External organizations are always requested for past appointments.
        b.addElement("showExternal", Boolean.toString(true));

        // hideAdmissions is the negation of PAST_ADMISSIONS. Example: feature on writes false, so
        // admissions are included.
        b.addElement("hideAdmissions", Boolean.toString(!Session.hasFeature2019(AuthenticateResponse.Available2019Features.PAST_ADMISSIONS)));

        // The nextAppointmentMap element is always written. With null or empty trackers it is
        // simply empty, which asks for the first page.
        b.startElement("nextAppointmentMap");
        // Each tracker writes its organization plus primary and secondary next-item IDs and done
        // flags, the same values returned to PastAppointmentsListener from the previous page.
        if (trackers != null) {
            for (IncrementalLoadingTracker tracker : trackers) {
                b.startElement("IncrementalLoadingTracker");
                b.startElement("Organization");
                b.addElement("OrganizationID", tracker.getOrganization().getOrganizationId());
                b.addElement("OrganizationName", tracker.getOrganization().getOrganizationName());
                b.addElement("IsExternal", Boolean.toString(tracker.getOrganization().isExternal()));
                b.endElement("Organization");
                b.addElement("NextItemID", tracker.getNextItemId());
                b.addElement("Done", Boolean.toString(tracker.isDone()));
                b.addElement("SecondaryNextItemID", tracker.getSecondaryNextItemId());
                b.addElement("SecondaryDone", Boolean.toString(tracker.isSecondaryDone()));
                b.endElement("IncrementalLoadingTracker");
            }
        }

        b.endElement("nextAppointmentMap");
        // Cached H2G data is always allowed for this request.
        b.addElement("loadCachedH2GData", Boolean.toString(true));
        b.endElement("GetPastAppointmentsRequest");
        b.endDocument();
        return b.toString();
    }

    /**
     * Checks if patient record context is feature enabled
     *
     * @return true if any of theses recent features are enabled, false otherwise
     */
    public static boolean isRecentAppointmentsEnabled() {
        // Any one of the three attributes enables the feature.
        return Session.hasCurrentPatientAttribute("RECENTAPPTS") ||
                Session.hasCurrentPatientAttribute("RECENTVISITS") ||
                Session.hasCurrentPatientAttribute("ADMISSIONS");
    }

    /**
     * Calls the 2019 confirmAppointment service.
     *
     * @param appt The appointment being confirmed
     * @param listener Will be called if the request succeeded or failed
     */
    private static void confirmAppointmentPanel(@NonNull Appointment appt, @NonNull final ConfirmAppointmentListener listener) {
        // Panel confirmation sends the CSN. Without one the method returns and the listener is
        // never called.
        if (StringUtils.isNullOrWhiteSpace(appt.getCsn())) {
            // If there is no CSN, this endpoint will not work, so silently exit
            return;
        }

        CustomAsyncTask<String> task = new CustomAsyncTask<>(new ThrowingProcessor<String>() {
            @Override
            public void processValue(String xmlResponse) {
                // A null parse result and a parsed failure both end in onError(null), so the
                // listener cannot tell them apart.
                ConfirmAppointmentResponse confirmResponse = XmlParserUtil.parseResponse(xmlResponse, "ConfirmAppointmentResponse", ConfirmAppointmentResponse.class);
                if (confirmResponse != null && confirmResponse.isSuccess()) {
                    listener.onSuccess();
                    return;
                }
                listener.onError(null);
            }

            @Override
            public void processSession(ServiceResponse errorResponse) {
                listener.onError(errorResponse);
            }
        });
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2019_Service);
        try {
            String req = buildConfirmAppointmentRequest(appt);
            // An empty body skips the request without calling the listener.
            if (!TextHelper.isNullOrEmpty(req)) {
                task.requestPost("confirmAppointment", req, Session.getLocalUserIndex());
            }
        } catch (IOException e) {
            listener.onError(null);
        }
    }

    /** Mark any unviewed offers for the wait list entries provided as viewed. */
    public static void markWaitListOffersViewed(@NonNull List<WaitListEntry> entries) {
        // Only each entry's best offer is collected. Entries with no best offer are skipped.
        List<Offer> unviewedOffers = new ArrayList<>();
        for (WaitListEntry entry : entries) {
            Offer bestOffer = entry.getBestOffer();
            if (bestOffer == null) {
                continue;
            }
            unviewedOffers.add(bestOffer);
        }
        // Runs even when nothing was collected, in which case the request carries an empty Offers
        // element.
        markOffersAsViewed(unviewedOffers);
    }

    /**
     * Executes GetFutureAppointments for the purposes of loading it from cache. It does not return a useable result, just a valid XML response.
     *
     * @param userIndex A specific user index to use, -1 for local user
     * @param listener  Will be called when the pre-fetch completes
     */
    public static void loadFutureAppointments(final int userIndex, final StringResponseListener listener) {
        // Only the raw XML string is passed on. Parsing is left to whoever uses the cached result.
        CustomAsyncTask<String> task = new CustomAsyncTask<>(new ThrowingProcessor<String>() {
            @Override
            public void processValue(String xmlResponse) {
                if (listener != null) {
                    listener.onSuccess(xmlResponse);
                }
            }

            @Override
            public void processSession(ServiceResponse errorResponse) {
                // Errors are only reported when there was no cached response to fall back on
                if (listener != null && !errorResponse.isCacheHit()) {
                    listener.onError(errorResponse);
                }
            }
        });

        // Allow a cached response to be used
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2017_Service);
        // A negative index, such as the -1 noted in the Javadoc, means the local user. Any other
        // value is used as given.
        int localUserIndex = userIndex < 0 ? Session.getLocalUserIndex() : userIndex;
        // With offline fallback on, a cached response can stand in for the network. processSession
        // uses isCacheHit to decide whether to report an error.
        task.setOfflineFallback(true);
        try {
            task.requestPost(
                    "Visits/FutureAppointments",
                    buildFutureAppointmentsRequest(false, true, true),
                    localUserIndex);
        } catch (IOException e) {
            if (listener != null) listener.onError(new ServiceResponse(e));
        }
    }

    /** Checks if feature to add / remove patient from wait list for provider is present */
    public static boolean isAutoWaitListEnabled() {

        // Either attribute enables wait-list actions.
        return Session.hasCurrentPatientAttribute("AUTOWAITLIST") ||
                Session.hasCurrentPatientAttribute("APPTREVIEW");
    }

    /** Retrieves details for an appointment. */
    public static void getAppointmentDetails(
            @NonNull String csn, boolean isCSNEncrypted, @Nullable OrganizationInfo org, @NonNull AppointmentDetailsListener listener) {
        // -1 makes the overload below use the local user index.
        getAppointmentDetails(csn, isCSNEncrypted, -1, org, listener);

    }

    /** Retrieves details for an appointment for a specified user. */
    public static void getAppointmentDetails(
            @NonNull String csn, final boolean isCSNEncrypted, int userIndex, @Nullable OrganizationInfo org, @NonNull final AppointmentDetailsListener listener) {
        CustomAsyncTask<CareTeamResponse> task = new CustomAsyncTask<>(new ThrowingProcessor<CareTeamResponse>() {
            @Override
            public void processValue(CareTeamResponse careTeamResponse) {
                Appointment appt = new Appointment();
                try {
                    appt.parseXml(XmlParserUtil.createParser(careTeamResponse.getResponseXml()), "Appointment");
                    listener.onSuccess(appt);
                } catch (XmlPullParserException | IOException e) {
                    listener.onError(null);
                }
            }

            @Override
            public void processSession(ServiceResponse errorResponse) {
                listener.onError(errorResponse);
            }
        });

        // Either 2017 feature selects the 2017 namespace for the task. The body itself is always
        // written in the 2014 namespace by buildAppointmentDetailsRequest.
        if (Session.hasFeature2017(AuthenticateResponse.Available2017Features.APPOINTMENT_FDI_LINKS) || Session.hasFeature2017(AuthenticateResponse.Available2017Features.H2G_ENABLED)) {
            task.setNamespace(CustomAsyncTask.Namespace.MyChart_2017_Service);
        } else {
            task.setNamespace(CustomAsyncTask.Namespace.MyChart_2014_Service);
        }

        // A negative index means the local user, as in loadFutureAppointments.
        int localUserIndex = userIndex < 0 ? Session.getLocalUserIndex() : userIndex;

        try {
            task.setResultType(CareTeamResponse.class);
            task.requestPost(
                    "Visits/FutureAppointmentDetails",
                    buildAppointmentDetailsRequest(csn, isCSNEncrypted, org),
                    localUserIndex);
        } catch (IOException e) {
            listener.onError(new ServiceResponse(e));
        }
    }

    public static void getPastAppointmentDetails(
            @NonNull final String dat, @Nullable final String csn, @Nullable final OrganizationInfo org, @Nullable final String orgId, @NonNull final PastAppointmentDetailsListener listener) {
        // H2G sessions POST an XML body and parse the wrapped response here. Other sessions
        // request the encounter object by DAT alone, ignoring csn, org and orgId.
        if (Session.hasFeature2017(AuthenticateResponse.Available2017Features.H2G_ENABLED)) {
            CustomAsyncTask<CareTeamResponse> task = new CustomAsyncTask<>(new ThrowingProcessor<CareTeamResponse>() {
                @Override
                public void processValue(CareTeamResponse careTeamResponse) throws Throwable {
                    PastAppointment pastAppt = new PastAppointment();
                    XmlPullParser parser = XmlParserUtil.createParser(careTeamResponse.getResponseXml());
                    // This processValue may throw. Parse exceptions are not caught here and go
                    // back to the task.
                    pastAppt.parseXml(parser, "GetPastAppointmentDetailsResponse");
                    // A non-empty orgId replaces the parsed primary organization's ID. This is
                    // skipped when the parsed appointment has no primary organization.
                    if (!TextHelper.isNullOrEmpty(orgId)) {
                        // Keep the organization id that was passed in
                        if (pastAppt.getPrimaryOrganizationInfo() != null)
                            pastAppt.getPrimaryOrganizationInfo().setOrganizationId(orgId);
                    }
                    listener.onSuccess(pastAppt);
                }

                @Override
                public void processSession(ServiceResponse errorResponse) {
                    listener.onError(errorResponse);
                }
            });

            task.setNamespace(CustomAsyncTask.Namespace.MyChart_2017_Service);
            try {
                task.setResultType(CareTeamResponse.class);
                task.requestPost(
                        "Visits/PastAppointmentDetails",
                        buildPastAppointmentDetailsRequest(dat, csn, org, orgId),
                        Session.getLocalUserIndex());
            } catch (IOException e) {
                listener.onError(new ServiceResponse(e));
            }
        } else {
            // The DAT is the only path parameter, and the result is parsed from the Encounter
            // element into PastAppointment.
            new CustomAsyncTask<>(new ThrowingProcessor<PastAppointment>() {
                @Override
                public void processValue(PastAppointment pastAppointment) {
                    listener.onSuccess(pastAppointment);
                }

                @Override
                public void processSession(ServiceResponse errorResponse) {
                    listener.onError(errorResponse);
                }
            }).requestObject("encounter", new String[]{dat}, PastAppointment.class, "Encounter");
        }
    }

    /**
     * Retrieves the patient visit guide from the web service
     *
     * @param listener Will be called when the patient visit guide is received from the server
     */
    public static void getVisitGuide(final VisitGuideListener listener) {
        CustomAsyncTask<String> task = new CustomAsyncTask<>(new ThrowingProcessor<String>() {
            @Override
            public void processValue(String xmlResponse) {
                // The parsed response is passed on as is, with no success check before onSuccess.
                GetVisitGuideResponse visitGuideResponse = XmlParserUtil.parseResponse(xmlResponse, "GetPatientVisitGuideResponse", GetVisitGuideResponse.class);
                listener.onSuccess(visitGuideResponse);
            }

            @Override
            public void processSession(ServiceResponse errorResponse) {
                listener.onError(errorResponse);
            }
        });

        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2017_Service);
        task.requestObjectDefault("visits/guide", Session.getLocalUserIndex());
    }

    private static String buildPastAppointmentDetailsRequest(String dat, String csn, @Nullable OrganizationInfo org, String orgId) throws IOException {
        XmlRequestBuilder builder = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2017_Service);
        builder.startDocument();
        builder.startElement("GetPastAppointmentDetailsRequest");
        // DAT is always written. CSN is added after the organization elements and may be null.
        builder.addElement("DAT", dat);
        // Three cases. With an org, its own external flag and ID are used. With only a non-blank
        // orgId, IsExternal is true with that ID. With neither, IsExternal is false and OrgID is
        // null.
        if (org != null) {
            builder.addElement("IsExternal", Boolean.toString(org.isExternal()));
            builder.addElement("OrgID", org.getOrganizationId());
        } else if (!StringUtils.isNullOrWhiteSpace(orgId)) {
            // Without organization info, an organization id marks the appointment as external
            builder.addElement("IsExternal", Boolean.toString(true));
            builder.addElement("OrgID", orgId);
        } else {
            builder.addElement("IsExternal", Boolean.toString(false));
            builder.addElement("OrgID", null);
        }
        builder.addElement("CSN", csn);
        builder.endElement("GetPastAppointmentDetailsRequest");
        builder.endDocument();
        return builder.toString();
    }

    /** Builds the request that will be used to request details for a particular appointment. */
    private static String buildAppointmentDetailsRequest(@NonNull final String csn, final boolean isCSNEncrypted, @Nullable OrganizationInfo org) throws IOException {
        // A null org is replaced by a default-constructed OrganizationInfo, so IsExternal and
        // OrgID come from its defaults rather than failing.
        if (org == null) {
            org = new OrganizationInfo();
        }

        XmlRequestBuilder builder = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2014_Service);
        builder.startDocument();
        builder.startElement("GetFutureAppointmentDetailsRequest");
        // A null CSN is written as an empty string despite the NonNull annotation.
        builder.addElement("CSN", csn != null ? csn : "");
        builder.addElement("IsCSNEncrypted", Boolean.toString(isCSNEncrypted));
        builder.addElement("IsExternal", Boolean.toString(org.isExternal()));
        builder.addElement("OrgID", org.getOrganizationId());
        // Panels are grouped and wait-list offers requested on every details call, both sent as
        // the fixed string 1.
        builder.addElement("GroupPanels", "1");
        builder.addElement("CanReceiveWaitListOffers", "1");
        builder.endElement("GetFutureAppointmentDetailsRequest");
        builder.endDocument();
        return builder.toString();
    }

    /** Mark the specified offers as viewed. */
    public static void markOffersAsViewed(@NonNull List<Offer> offers) {
        // Both callbacks are empty, so success and failure of marking offers viewed are not
        // reported to any caller.
        CustomAsyncTask<String> task = new CustomAsyncTask<>(new ThrowingProcessor<String>() {
            @Override
            public void processValue(String xmlResponse) {
            }

            @Override
            public void processSession(ServiceResponse errorResponse) {
            }
        });

        // Runs without a loading dialog.
        task.setShowDialog(false);
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2014_Service);
        // An empty string means the body could not be built, and then no request is sent.
        String req = buildMarkOffersViewedRequest(offers);
        if (!TextHelper.isNullOrEmpty(req)) {
            task.requestPost(
                    "Visits/MarkOffersAsViewed",
                    req,
                    Session.getLocalUserIndex());
        }
    }

    /**
     * Records a response to a wait list offer; accept or reject.
     */
    public static void respondToOffer(WaitListEntry wlEntry, final boolean accept, @NonNull final RespondToOfferListener listener) {
        // Validity checks
        Offer bestOffer = wlEntry.getBestOffer();
        // Only the best offer can be answered. Without one the method returns before any request
        // or callback.
        if (bestOffer == null) {
            return;
        }

        CustomAsyncTask<String> task = new CustomAsyncTask<>(new ThrowingProcessor<String>() {
            @Override
            public void processValue(String xmlResponse) {
                // A null parse result is reported as onError(null). The parsed response is not
                // checked further before onSuccess.
                RespondToOfferResponse offerResponse = XmlParserUtil.parseResponse(xmlResponse, "RespondToOfferResponse", RespondToOfferResponse.class);
                if (offerResponse == null) {
                    listener.onError(null);
                }
                else {
                    listener.onSuccess(offerResponse);
                }
            }

            @Override
            public void processSession(ServiceResponse errorResponse) {
                listener.onError(errorResponse);
            }
        });

        // Unlike the other wait-list calls, this one shows the loading dialog while it runs.
        task.setShowDialog(true);
        task.setNamespace(CustomAsyncTask.Namespace.MyChart_2014_Service);

        // Body-building failures come back as an empty string and are reported as onError(null)
        // rather than thrown.
        String req = buildRespondToOfferRequest(accept, bestOffer);
        if (!TextHelper.isNullOrEmpty(req)) {
            task.requestPost(
                    "Visits/RespondToOffer",
                    req,
                    Session.getLocalUserIndex());
        } else {
            listener.onError(null);
        }
    }

    /**
     * Updates the patient's wait list status for the appointment provided.
     */
    public static void updateWaitList(@NonNull final Appointment appt, @NonNull final WaitListUpdateAction action, @NonNull final WaitListUpdateListener listener) {
        // One task serves both actions. Every outcome path below switches on action to choose
        // between the Add and Remove callback pair.
        CustomAsyncTask<String> task = new CustomAsyncTask<>(new ThrowingProcessor<String>() {
            @Override
            public void processValue(String xmlResponse) {
                AutoWaitListResponse wlResponse = new AutoWaitListResponse();
                try {
                    wlResponse.parseXml(
                            XmlParserUtil.createParser(xmlResponse),
                            "AddAppointmentToWaitListResponse");
                } catch (XmlPullParserException | IOException e) {
                    // Report the parse failure and stop
                    switch (action) {
                        case ADD:
                            listener.onAddError(null);
                            break;
                        case REMOVE:
                            listener.onRemoveError(null);
                            break;
                    }
                    return;
                }
                // Only reached when parsing succeeded, so exactly one callback fires per request.
                boolean success = wlResponse.isSuccess();
                // The response's isSuccess flag picks between the success callback and the
                // matching error callback with a null ServiceResponse.
                switch (action) {
                    case ADD: {
                        if (success) {
                            listener.onAdded();
                        } else {
                            listener.onAddError(null);
                        }
                        break;
                    }
                    case REMOVE: {
                        if (success) {
                            listener.onRemoved();
                        } else {
                            listener.onRemoveError(null);
                        }
                        break;
                    }
                }
            }

            @Override
            public void processSession(ServiceResponse errorResponse) {
                // Session errors are routed the same way, carrying the task's ServiceResponse.
                switch (action) {
                    case ADD: {
                        listener.onAddError(errorResponse);
                        break;
                    }
                    case REMOVE: {
                        listener.onRemoveError(errorResponse);
                        break;
                    }
                }
            }
        });

        task.setShowDialog(false);
        CustomAsyncTask.Namespace namespace = CustomAsyncTask.Namespace.MyChart_2014_Service;
        task.setNamespace(namespace);

        try {
            // The body is built in the same namespace the task uses, so the two cannot drift
            // apart.
            XmlRequestBuilder b = new XmlRequestBuilder(namespace);
            b.startDocument();
            b.startElement("AddAppointmentToWaitListRequest");
            b.addElement("CSN", appt.getCsn());
            // AddRemove carries the enum's wire value, 1 to add or 2 to remove, while the request
            // element name stays the same for both.
            b.addElement("AddRemove", String.valueOf(action.getValue()));
            b.addElement("IsExternal", Boolean.toString(appt.hasActiveOrganization()));
            // A null primary organization throws here. Because the catch below takes any
            // Exception, that still reaches the action's error callback.
            b.addElement("OrgID", appt.getPrimaryOrganizationInfo().getOrganizationId());
            b.endElement("AddAppointmentToWaitListRequest");
            b.endDocument();
            // The same Visits/AddAppointmentToWaitList endpoint handles both adding and removing.
            task.requestPost("Visits/AddAppointmentToWaitList", b.toString(), Session.getLocalUserIndex());
        } catch (Exception e) {
            switch (action) {
                case ADD: {
                    listener.onAddError(new ServiceResponse(e));
                    break;
                }
                case REMOVE: {
                    listener.onRemoveError(new ServiceResponse(e));
                    break;
                }
            }
        }
    }

    /** Confirms an appointment. */
    public static void confirmAppointment(@NonNull final Appointment appt, @NonNull final ConfirmAppointmentListener listener) {
        // PANEL_APPOINTMENTS takes priority. The panel path needs a CSN, while the legacy path
        // below needs a DAT.
        if (Session.hasFeature2019(AuthenticateResponse.Available2019Features.PANEL_APPOINTMENTS)) {
            // Use the 2019 service when panel appointments are supported
            confirmAppointmentPanel(appt, listener);
            return;
        }

        // This check runs only on the legacy path. The panel path does its own CSN check.
        if (StringUtils.isNullOrWhiteSpace(appt.getDat())) {
            // If there is no DAT, this service will not work, so silently exit
            return;
        }
        // Only the DAT is passed on, since the legacy GET takes it as its sole parameter.
        confirmAppointmentLegacy(appt.getDat(), listener);
    }

    private static void confirmAppointmentLegacy(@NonNull String dat, @NonNull final ConfirmAppointmentListener listener) {
        // The DAT is the only path parameter for the GET.
        String[] params = new String[1];
        params[0] = dat;
        CustomAsyncTask<String> task = new CustomAsyncTask<>(new ThrowingProcessor<String>() {
            @Override
            public void processValue(String xmlResponse) {
                // Any response value counts as success. The body is not parsed.
                listener.onSuccess();
            }

            @Override
            public void processSession(ServiceResponse errorResponse) {
                listener.onError(errorResponse);
            }
        });

        // Sent with the task's default namespace and settings, since none are set on this task.
        task.requestGetDefault("confirmAppointment", params);
    }

    /** Build the request xml for the GetFutureAppointments service. */
    private static String buildFutureAppointmentsRequest(Boolean isExternalOrgIncluded, Boolean isVisitCategoryDefault, Boolean isHelloPatient) throws IOException {
        // Boolean wrapper parameters are unboxed below, so passing null would throw
        // NullPointerException. Both shown callers pass non-null values.
        XmlRequestBuilder b = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2017_Service);
        b.startDocument();
        b.startElement("GetFutureAppointmentsRequest");
        // The wrapper's toString writes true or false.
        b.addElement("showExternal", isExternalOrgIncluded.toString());
        String visitCats;
        // true gives 1,2,7,8. false gives 1,2,7,8,9. Example: getFutureAppointments passes false
        // when UPCOMING_ED_VISITS is enabled.
        if (isVisitCategoryDefault) {
            visitCats = "1,2,7,8";
        } else {
            // Include ED visits
            visitCats = "1,2,7,8,9";
        }
        b.addElement("visitCategoryList", visitCats);
        b.addElement("groupPanels", "1");
        // loadFutureAppointments sends true here, and getFutureAppointments sends false.
        b.addElement("isHelloPatient", isHelloPatient.toString());
        b.endElement("GetFutureAppointmentsRequest");
        b.endDocument();
        return b.toString();
    }

    public static void refreshAppointments(final OnWebServiceCompleteListener<AppointmentRequestsResponse> listener){
        // If the application component API is not registered, the method returns without calling
        // the listener.
        IApplicationComponentAPI api = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (api == null) {
            return;
        }
        // A missing patient context also returns without any callback.
        PatientContext patientContext = api.getCurrentPatientContext();
        if (patientContext == null) {
            return;
        }

        // The request is built for the current patient context, given the listener, and run right
        // away.
        AppointmentServiceProvider.getService().getAppointmentRequests(patientContext).setCompleteListener(listener).run();
    }

    /**
     * On any exception the builder is abandoned and the empty string is returned, which
     * respondToOffer reports as onError(null).
     */
    private static String buildRespondToOfferRequest(boolean accept, Offer offer) {
        XmlRequestBuilder b;
        try {
            b = new XmlRequestBuilder(CustomAsyncTask.Namespace.MyChart_2014_Service);
            b.startDocument();
            b.startElement("RespondToOfferRequest");
            // Accept and reject share this request. Only IsAccept differs.
            b.addElement("IsAccept", Boolean.toString(accept));

            b.startElement("Offer");
            b.addElement("ID", offer.getId());
            b.addElement("WaitListCSN", offer.getWaitListEntry().getCsn());
            b.endElement("Offer");

            // The same ID and wait-list CSN are also listed as the single OfferKey under
            // ViewedOffers, in the same form buildMarkOffersViewedRequest uses.
            b.startElement("ViewedOffers");
            b.startElement("OfferKey");
            b.addElement("ID", offer.getId());
            b.addElement("WaitListCSN", offer.getWaitListEntry().getCsn());
            b.endElement("OfferKey");
            b.endElement("ViewedOffers");
            b.endElement("RespondToOfferRequest");
            b.endDocument();
        } catch (Exception ex) {
            return "";
        }
        return b.toString();
    }
}
