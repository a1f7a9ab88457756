package com.brivitra.patientengagement.homepage.itemfeed.webservice.items;

import android.content.Context;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.IPEUser;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.webservice.OnWebServiceCompleteListener;
import com.brivitra.patientengagement.core.webservice.OnWebServiceErrorListener;
import com.brivitra.patientengagement.core.webservice.WebServiceFailedException;
import com.brivitra.patientengagement.homepage.R;
import com.brivitra.patientengagement.homepage.itemfeed.views.StackedDateView;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.FastPassResponse;
import com.brivitra.patientengagement.homepage.itemfeed.webservice.ItemFeedWebServices;
import com.google.gson.annotations.SerializedName;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;

public class FastPassFeedItem extends FeedItem
{
    @SerializedName(value="DetailsDisplayText")
    private String _detailsDisplayText;

    //New Header text is displayed to the user when they have not yet responded to the offer.
    @SerializedName(value="NewHeaderDisplayText")
    private String _newHeaderDisplayText;

    // This is the header text for the item after the user has responded.
    @SerializedName(value="HeaderDisplayText")
    private String _headerDisplayText;
    @SerializedName(value="Status")
    private int _offerStatus;
    @SerializedName(value="OfferedAppointment")
    private VisitDisplayDetails _offeredAppointment;
    @SerializedName(value="ExistingAppointment")
    private VisitDisplayDetails _existingAppointment;
    @SerializedName(value="ExistingAppointmentCsn")
    private String _existingAppointmentCsn;
    @SerializedName(value="ExistingHeaderDisplayText")
    private String _existingHeaderDisplayText;
    @SerializedName(value="ExistingAccessibleText")
    private String _existingAccessibleText;
    @SerializedName(value="NewAccessibleText")
    private String _newAccessibleText;

    /**
     * This is not serialized. It stays UNKNOWN until a post request completes.
     */
    private FastPassResponse.ResponseStatus _postResponseStatus = FastPassResponse.ResponseStatus.UNKNOWN;
    private boolean _postRequestInFlight = false;
    private boolean _shouldForceYear;

    /**
     * Interface for a class which will respond to an Offer.
     */
    public interface IFastPassDataProvider
    {
        /**
         * Called to make the web service call with the response to an offer.
         *
         * @param patientContext The patient context for any patient this feed item may apply to, or null if it does not apply to a specific patient.
         * @param uri The postback URI for this action.
         * @param completeListener An OnWebServiceCompleteListener for handling a successful response.
         * @param errorListener An OnWebServiceErrorListener for handling a failed response.
         */
        void respondToOffer(PatientContext patientContext, String uri, OnWebServiceCompleteListener<FastPassResponse> completeListener, OnWebServiceErrorListener errorListener);

    }

    /**
     * Interface for a class to handle the response from a FastPassFeedItem.
     */
    public interface IFeedCellPostResponseListener
    {
        /**
         * Handles successful responses from an item's post request.
         *
         * @param webServiceResponse The deserialized web service response.
         * @param postedItem The item that made the post request.
         */
        void handlePostResponse(Object webServiceResponse, AbstractFeedItem postedItem);

        /**
         * Handles failure to get a response from an item's post request.
         *
         * @param postedItem The item that made the post request.
         */
        void handlePostFailure(AbstractFeedItem postedItem);
    }

    /**
     * Default implementation of IFastPassDataProvider which will call the FeedAPI to respond to the offer.
     */
    private static class DefaultFastPassDataProvider implements IFastPassDataProvider
    {

        @Override
        public void respondToOffer(PatientContext patientContext,
                                   String uri,
                                   OnWebServiceCompleteListener<FastPassResponse> completeListener,
                                   OnWebServiceErrorListener errorListener)
        {
            // Only postback URIs with this scheme are turned into a feed path. Any other URI
            // leaves item_uri empty, so the feed call below is made with an empty path rather than
            // skipped.
            final String epicUrlPrefix = "epichttp://";
            String item_uri = "";
            if(uri.startsWith(epicUrlPrefix)){
                item_uri = uri.substring(epicUrlPrefix.length());
            }
            ItemFeedWebServices.getInstance().getFeed(patientContext,item_uri)
                    .setCompleteListener(completeListener)
                    .setErrorListener(errorListener)
                    .run();
        }
    }

    /**
     * Enum of possible request types.
     */
    public enum RequestType
    {
        UNKNOWN(0),
        ACCEPT(1),
        DECLINE(2);

        private final int _value;
        RequestType(int _value) {
            this._value = _value;
        }

        /**
         * Any unmapped value, such as 7, maps to UNKNOWN rather than throwing.
         */
        public static RequestType getEnumForValue(int value) {
            for (RequestType type : values()) {
                if (type._value == value) {
                    return type;
                }
            }
            return UNKNOWN;
        }

    }

    /**
     * Enum of possible offer statuses.
     */
    public enum OfferStatus
    {
        UNKNOWN(-1),
        ACTIVE(0),
        ACCEPTED(1),
        DECLINED(2),
        EXPIRED(3),
        UNAVAILABLE(4),
        DELETED(5);

        private final int _value;
        OfferStatus(int value) {
            this._value = value;
        }

        static int getValue(OfferStatus status) {
            return status._value;
        }

        /**
         * Values outside -1 to 5 map to UNKNOWN. The raw Status int stays stored, so
         * getOfferStatus re-maps it on every call.
         */
        public static OfferStatus getEnumForValue(int value) {
            for (OfferStatus status : values()) {
                if (status._value == value) {
                    return status;
                }
            }
            return UNKNOWN;
        }
    }

    /**
     * Gets the details text.
     *
     * @return The details text, or null if it is not set.
     */
    public String getDetailsDisplayText()
    {
        return _detailsDisplayText;
    }

    /**
     * Gets the text to show when an offered appointment is booked.
     *
     * @return The text to show when an offered appointment is booked.
     */
    public String getNewHeaderDisplayText()
    {
        return _newHeaderDisplayText;
    }

    /**
     * Gets the status of the offer.
     *
     * @return The status of the offer.
     */
    public OfferStatus getOfferStatus() { return OfferStatus.getEnumForValue(_offerStatus); }

    public VisitDisplayDetails getOfferedAppointment()
    {
        return _offeredAppointment;
    }

    public VisitDisplayDetails getExistingAppointment()
    {
        return _existingAppointment;
    }

    public String getExistingAppointmentCsn() { return _existingAppointmentCsn; }

    public String getExistingHeaderDisplayText() { return _existingHeaderDisplayText; }

    public String getExistingAccessibleText() { return _existingAccessibleText; }

    /**
     * Gets the result of the post request to accept the offer. If the request has not been made yet, this method will always return UNKNOWN.
     *
     * @return The result of the post request to accept the offer.
     */
    public FastPassResponse.ResponseStatus getPostResponseStatus()
    {
        return _postResponseStatus;
    }

    public String getNewAccessibleText()
    {
        return _newAccessibleText;
    }

    /**
     * Gets the text to show as the header for this item.
     *
     * @return The text to show as the header for this item, or null if it is not set.
     */
    public String getHeaderDisplayText(){
        return _headerDisplayText;
    }

    /**
     * Gets whether or not a post request is in flight.
     *
     * @return boolean indicating if a post request is in flight.
     */
    public boolean isPostRequestInFlight()
    {
        return _postRequestInFlight;
    }

    /**
     * Handles sending the feed response to the server. This method should only be called once per successful instance of this object.
     *
     * @param context A context for the application.
     * @param patient The patient this item applies to.
     * @param uri The postback URI for this action.
     * @param listener An IFeedCellPostResponseListener to handle errors and success from calling the service.
     */
    public void respondToOffer(Context context, IPEPerson patient, String uri, IFeedCellPostResponseListener listener)
    {
        respondToOffer(context, patient, uri, listener, null);
    }

    @Override
    public int getViewHolderLayoutId()
    {
        return R.layout.wp_hmp_feed_fast_pass;
    }

    /**
     * Returns a boolean indicating whether the year should be shown on the appointment dates.
     * True if the year should be shown, false otherwise.
     */
    public boolean shouldForceYear() {
        // Once true, the result is cached and stays true for the life of the item, even if the
        // appointments change.
        if (_shouldForceYear) {
            return true;
        }
        // The year is forced only when both appointments exist. It is forced if they fall in
        // different years, or if either one is more than a year from now, so a pair such as Dec
        // 2024 and Jan 2025 shows its years.
        if (getOfferedAppointment() != null && getExistingAppointment() != null) {
            if (getOfferedAppointment().getYear() != getExistingAppointment().getYear()) {
                _shouldForceYear = true;
                return true;
            } else if (StackedDateView.isOlderThanYearFromNow(getOfferedAppointment().getDate(), false)
                    || StackedDateView.isOlderThanYearFromNow(getExistingAppointment().getDate(), false)) {
                _shouldForceYear = true;
                return true;
            }
        }
        return false;
    }


    /**
     * Handles sending the feed response to the server. This method should only be called once per successful instance of this object.
     * Nothing is sent if the given person is not a patient.
     *
     * @param context A context for the application.
     * @param patient The patient this item applies to.
     * @param uri The postback URI for this action.
     * @param listener An IFeedCellPostResponseListener to handle errors and success from calling the service.
     * @param provider An IFastPassDataProvider that will later be used for respondToOffer call.
     */
    public void respondToOffer(final Context context,
                               IPEPerson patient,
                               String uri,
                               final IFeedCellPostResponseListener listener,
                               IFastPassDataProvider provider)
    {
        // If the person is not an IPEPatient, nothing is sent and the listener is never called, so
        // _postRequestInFlight stays false.
        if(patient instanceof IPEPatient)
        {
            // The context is built from the current organization and the first user of the session
            // context. This assumes at least one user exists.
            PatientContext patientContext = ContextProvider.get().getContext(ContextProvider.get().getContext().getOrganization(),
                ContextProvider.get().getContext().getUsers().get(0), (IPEPatient) patient);

            respondToOffer(context, patientContext, uri, listener, provider);
        }
    }

    /**
     * Handles sending the feed response to the server. This method should only be called once per successful instance of this object.
     *
     * @param context A context for the application.
     * @param patientContext The PatientContext this item applies to.
     * @param uri The postback URI for this action.
     * @param listener An IFeedCellPostResponseListener to handle errors and success from calling the service.
     * @param provider An IFastPassDataProvider that will later be used for respondToOffer call.
     */
    public void respondToOffer(final Context context,
                               PatientContext patientContext,
                               String uri,
                               final IFeedCellPostResponseListener listener,
                               IFastPassDataProvider provider)
    {
        // This is set before the provider call, so the item reads as busy even if the provider
        // completes synchronously. Both the success and error paths clear it again.
        _postRequestInFlight = true;

        final IFastPassDataProvider fastPassDataProvider = provider != null ? provider : new DefaultFastPassDataProvider();
        // The listener is held weakly so a pending request does not keep a released screen alive.
        // If it has been collected, the item still updates its own state, but no callback is made.
        final WeakReference<IFeedCellPostResponseListener> listenerRef = new WeakReference<>(listener);
        fastPassDataProvider.respondToOffer(patientContext, uri, new OnWebServiceCompleteListener<FastPassResponse>() {
            @Override
            public void onWebServiceComplete(FastPassResponse webServiceResponse) {
                handleSuccessfulPostRequest(webServiceResponse, listenerRef.get());
            }
        }, new OnWebServiceErrorListener() {
            @Override
            public void onWebServiceError(WebServiceFailedException e) {
                // On failure the item is made visible again and its header and details are
                // replaced with generic error strings. That is why a failed response still shows a
                // cell.
                _postRequestInFlight = false;
                setHidden(false);

                _headerDisplayText = context.getResources().getString(R.string.wp_core_permissions_error_title);
                _detailsDisplayText = context.getResources().getString(R.string.wp_generic_servererror);
                _postResponseStatus = FastPassResponse.ResponseStatus.FAILURE;
                IFeedCellPostResponseListener activeListener = listenerRef.get();
                if (activeListener != null) {
                    activeListener.handlePostFailure(FastPassFeedItem.this);
                }
            }
        });
    }

    private void handleSuccessfulPostRequest(FastPassResponse response, IFeedCellPostResponseListener listener)
    {
        _postRequestInFlight = false;
        // The status is recorded before any field copy, so getPostResponseStatus reflects this
        // reply even when no fields are copied.
        _postResponseStatus = response.getResponseStatus();
        FastPassFeedItem responseItem = response.getFastPassFeedItem();
        // If we had a failure from responding to an active offer.
        boolean failedActiveResponse = (response.getResponseStatus() == FastPassResponse.ResponseStatus.FAILURE
                && responseItem._offerStatus == OfferStatus.getValue(OfferStatus.ACTIVE));
        // If we had a success from declining an offer.
        boolean successfulDeclineResponse = (response.getResponseStatus() == FastPassResponse.ResponseStatus.SUCCESS && response.getRequestType() == RequestType.DECLINE);

        // Fields are copied from the returned item only when the response is neither a failed
        // reply to a still-active offer nor a successful decline. In those two cases the current
        // text stays as it is.
        if (!(failedActiveResponse || successfulDeclineResponse)){
            ArrayList<Field> fields = new ArrayList();

            // Reflection copies every Gson-mapped field of this class and of FeedItem, so newly
            // annotated fields are copied automatically. Fields declared in AbstractFeedItem are
            // not included.
            Collections.addAll(fields, FastPassFeedItem.class.getDeclaredFields());
            Collections.addAll(fields, FeedItem.class.getDeclaredFields());
            for (Field f : fields) {
                if (f.isAnnotationPresent(SerializedName.class)) {
                    //Do not overwrite the VisitDisplayDetails for the offered appointment if the user is trying to accept the offer.
                    boolean ignoreCurField = (f.getName().equals("_offeredAppointment") && response.getRequestType() == RequestType.ACCEPT)
                            || (f.getName().equals("_existingAppointmentCsn"))
                            || (f.getName().equals("_postResponseStatus")
                            || (f.getName().equals("_newAccessibleText")));

                    if (ignoreCurField) {
                        continue;
                    }

                    // A field that cannot be read or written is skipped, and the copy carries on
                    // with the rest. The stack trace is printed only on internal builds.
                    try {
                        f.setAccessible(true);
                        f.set(this, f.get(responseItem));
                    } catch (IllegalAccessException ex) {
                        IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);

                        if (applicationComponentAPI != null && applicationComponentAPI.isInternalBuild()) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }
        // The listener is called after the fields are updated, so it sees the merged state. It is
        // called for every successful web service reply, including FAILURE statuses.
        if (listener != null)
        {
            listener.handlePostResponse(response, this);
        }
    }
}
