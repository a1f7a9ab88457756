/*
 * Presents a restricted-access login as the app's user interface. The constructor captures the
 * response's session ticket and the creation time. getToken serializes the ticket, setToken
 * updates it, and isTimeout measures expiry from that creation time. The patient is not stored
 * here but looked up from RestrictedAccessState each time, so nickname and security point checks
 * depend on that state being populated. Locale, device and app IDs come from components registered
 * with ComponentAPIProvider, and are null when the component is absent.
 */
package com.brivitra.patientengagement.authentication.models;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse;
import com.brivitra.patientengagement.authentication.utilities.RestrictedAccessState;
import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.component.IMyChartRefComponentAPI;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.IPEUser;
import com.brivitra.patientengagement.core.utilities.ErrorUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.webservice.annotation.TokenType;
import com.brivitra.patientengagement.core.webservice.annotation.UrlType;

import java.util.Date;

/**
 * IPEUser implementation for the session created by restricted access.
 */
public class RestrictedAccessUser implements IPEUser {
    /**
     * Set to the construction time and used as the start of the ticket lifetime in isTimeout.
     */
    Date _creationTimestamp;
    AuthenticateResponse _authResponse;
    /**
     * The ticket object is shared with later calls: setToken mutates it in place, so later
     * getToken calls return the updated value.
     */
    SessionTicket _sessionTicket;
    IAuthenticationComponentAPI.IPhonebookEntry _phonebookEntry;

    /**
     * Constructs an instance of this class from an {@link AuthenticateResponse} and {@link IAuthenticationComponentAPI.IPhonebookEntry}
     */
    public RestrictedAccessUser(AuthenticateResponse authResponse, IAuthenticationComponentAPI.IPhonebookEntry phonebookEntry) {
        _authResponse = authResponse;
        _phonebookEntry = phonebookEntry;
        _sessionTicket = authResponse.getTicket();
        _creationTimestamp = new Date();
    }

    /**
     * @return the patient held by the restricted access state
     */
    @Override
    public IPEPatient getPatient() {
        // Can be null when the shared state holds no patient; getNickname and hasSecurityPoint
        // handle that case.
        return RestrictedAccessState.getInstance().getPatient();
    }

    @Override
    @Nullable
    public String getToken(@NonNull TokenType type) {
        // The token type is ignored. The result joins username, ticket value and encryption method
        // value with colons, so "u", "t" and "m" give "u:t:m".
        return String.format(
                "%s:%s:%s",
                _authResponse.getAuthUsername(),
                _sessionTicket.getValue(),
                _sessionTicket.getEncryptionMethod().getValue()
        );
    }

    @Override
    public void setToken(String token, @NonNull TokenType type) {
        // Only MyChart tokens update the ticket; tokens of any other type are silently dropped.
        if (type == TokenType.MyChart) {
            _sessionTicket.updateTicket(token);
        }
    }

    @Override
    public String getUsername() {
        return _authResponse.getAuthUsername();
    }

    @Override
    public boolean isRestrictedToProxySubjectAccess() {
        return false;
    }

    @Nullable
    @Override
    public String getWebServiceUrl(@NonNull UrlType type) {
        if (type == UrlType.Interconnect) {
            if (!StringUtils.isNullOrWhiteSpace(_authResponse.getHomeUrl())) {
                return _authResponse.getHomeUrl();
            } else {
                return _phonebookEntry.getUrl();
            }
        } else {
            return null;
        }
    }

    @Override
    public String getLocaleString() {
        // The locale comes from the MyChartRef component when one is registered, and is otherwise
        // null.
        IMyChartRefComponentAPI myChartRefComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.MyChartRef, IMyChartRefComponentAPI.class);
        if (myChartRefComponentAPI != null) {
            return myChartRefComponentAPI.getLanguageString();
        }
        return null;
    }

    @Override
    public String getDeviceID() {
        IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (applicationComponentAPI != null) {
            return applicationComponentAPI.getDeviceId();
        }
        return null;
    }

    @Override
    public String getAppID() {
        IApplicationComponentAPI applicationComponentAPI = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        if (applicationComponentAPI != null) {
            return applicationComponentAPI.getApplicationId();
        }
        return null;
    }

    @Override
    public boolean hasSecurityPoint(@NonNull String securityPoint) {
        // False when no patient is in shared state. Otherwise the check is delegated to the
        // patient, which looks the point up in the response's enabled features.
        return getPatient() != null && getPatient().hasSecurityPoint(securityPoint);
    }

    @Override
    public boolean isTimeout() {
        // Subtract one minute from the ticket timeout
        long ticketTimeoutMillis = _authResponse.getTicketTimeout()  - 60 * 1000;
        long expirationMillis = _creationTimestamp.getTime() + ticketTimeoutMillis;
        Date expirationTime = new Date();
        expirationTime.setTime(expirationMillis);
        Date now = new Date();
        return now.after(expirationTime);
    }

    @Override
    public String getFullname() {
        // Unlike the patient, the user's full name is the display name alone, with no fallback.
        return _authResponse.getDisplayName();
    }

    @Override
    public String getNickname() {
        IPEPerson patient = getPatient();
        if (patient != null) {
            return patient.getNickname();
        } else {
            return null;
        }
    }

    @Override
    public String getIdentifier() {
        // This is the same account ID that the patient uses as its WPR ID.
        return _authResponse.getAccountID();
    }

    @Nullable
    @Override
    public Bitmap getPhoto(@NonNull Context context) {
        // Photo, color and the update methods are unsupported for this user and call the
        // not-implemented error.
        ErrorUtil.throwInternalAppNotImplementedError();
        return null;
    }

    @Override
    public int getColor(@NonNull Context context) {
        ErrorUtil.throwInternalAppNotImplementedError();
        return 0;
    }

    @Override
    public void updateNickname(String nickname) {
        ErrorUtil.throwInternalAppNotImplementedError();
    }

    @Override
    public void updatePhoto(Bitmap photo) {
        ErrorUtil.throwInternalAppNotImplementedError();
    }

    @Override
    public void updateColorIndex(int colorIndex) {
        ErrorUtil.throwInternalAppNotImplementedError();
    }

    @Nullable
    @Override
    public String getNickname(@NonNull Context context, boolean useLastForInitials) {
        ErrorUtil.throwInternalAppNotImplementedError();
        return null;
    }

    @Nullable
    @Override
    public Bitmap getPhoto(@NonNull Context context, boolean withInitials) {
        ErrorUtil.throwInternalAppNotImplementedError();
        return null;
    }
}
