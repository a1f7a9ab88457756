/*
 * Presents the patient from a restricted-access authentication response through the patient and
 * patient-index interfaces. Names, IDs, flags and the web service URL are read straight from the
 * response, with the phonebook entry's URL as a fallback. The photo is decoded lazily from Base64
 * and cached. Person colors come from the response's color index, mapped through the theme held by
 * RestrictedAccessState. Methods that would change the patient (nickname, photo, color, context
 * ID) and alert lookup are unsupported and call ErrorUtil's not-implemented error.
 */
package com.brivitra.patientengagement.authentication.models;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brivitra.patientengagement.authentication.login.models.AuthenticateResponse;
import com.brivitra.patientengagement.authentication.utilities.RestrictedAccessState;
import com.brivitra.patientengagement.core.alerts.IPEAlert;
import com.brivitra.patientengagement.core.component.IAuthenticationComponentAPI;
import com.brivitra.patientengagement.core.session.IPEPatient;
import com.brivitra.patientengagement.core.session.IPEPatientIndex;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.utilities.ErrorUtil;
import com.brivitra.patientengagement.core.utilities.StringUtils;
import com.brivitra.patientengagement.core.utilities.UiUtil;
import com.brivitra.patientengagement.core.webservice.annotation.UrlType;

import java.util.List;

/**
 * IPEPatient implementation for the session created by restricted access.
 */
public class RestrictedAccessPatient implements IPEPatient, IPEPatientIndex {

    private AuthenticateResponse _authResponse;
    private String _wprID;
    /**
     * Holds the decoded photo once decoding has produced a bitmap. It stays null while no usable
     * photo exists.
     */
    private Bitmap _photoBitmap;
    private IAuthenticationComponentAPI.IPhonebookEntry _phonebookEntry;


    /**
     * Construct an instance of this class with a {@link AuthenticateResponse} and {@link IAuthenticationComponentAPI.IPhonebookEntry}.
     */
    public RestrictedAccessPatient(AuthenticateResponse authResponse, IAuthenticationComponentAPI.IPhonebookEntry phonebookEntry) {
        _authResponse = authResponse;
        _phonebookEntry = phonebookEntry;
        // The account ID is copied once here and then serves as both the WPR ID and the
        // identifier.
        _wprID = authResponse.getAccountID();
    }

    @Override
    public String getWPRID() {
        return _wprID;
    }

    @Nullable
    @Override
    public String getNickname(@NonNull Context context, boolean useLastForInitials) {
        ErrorUtil.throwInternalAppNotImplementedError();
        return null;
    }

    @Nullable
    @Override
    public Bitmap getPhoto(@NonNull Context context) {
        // Returns the plain photo with no initials overlay.
        return getPhoto(context, false);
    }

    @Nullable
    @Override
    public Bitmap getPhoto(@NonNull Context context, boolean withInitials) {
        if (withInitials) {
            // A 150dp square is converted to pixels for the current screen density. The
            // no-argument getNickname is used because the Context overload is unsupported.
            int heightAndWidth = (int) UiUtil.convertDPtoPX(context, 150);
            return UiUtil.getImageWithInitials(
                    context,
                    getPhotoBitmap(),
                    getColor(context),
                    getNickname(),
                    heightAndWidth
            );
        } else {
            return getPhotoBitmap();
        }
    }

    /**
     * Decodes at most once when decoding succeeds. If the response has no photo text, or
     * BitmapFactory returns null for bytes it cannot read, the cache stays null and the next call
     * tries again.
     */
    private Bitmap getPhotoBitmap() {
        if (_photoBitmap != null) {
            return _photoBitmap;
        }
        if (!StringUtils.isNullOrWhiteSpace(_authResponse.getPhotoBase64())) {
            byte[] decodedPhoto = Base64.decode(_authResponse.getPhotoBase64(), Base64.DEFAULT);
            _photoBitmap = BitmapFactory.decodeByteArray(decodedPhoto, 0, decodedPhoto.length);
        }
        return _photoBitmap;
    }

    @Override
    public int getColor(@NonNull Context context) {
        final IPETheme theme = RestrictedAccessState.getInstance().getTheme();
        if (theme != null) {
            final IPETheme.BrandedColor color;
            // Indexes 2 through 7 map to the matching PERSON_COLOR. Index 0, index 1 and any other
            // value (for example -1 or 9) use PERSON_COLOR_1. Without a theme, a fixed fallback
            // color is returned instead.
            switch (_authResponse.getColorIndex()) {
                case 0:
                case 1:
                default:
                    // Use BrandedColor.PERSON_COLOR_1 for these cases
                    color = IPETheme.BrandedColor.PERSON_COLOR_1;
                    break;
                case 2:
                    color = IPETheme.BrandedColor.PERSON_COLOR_2;
                    break;
                case 3:
                    color = IPETheme.BrandedColor.PERSON_COLOR_3;
                    break;
                case 4:
                    color = IPETheme.BrandedColor.PERSON_COLOR_4;
                    break;
                case 5:
                    color = IPETheme.BrandedColor.PERSON_COLOR_5;
                    break;
                case 6:
                    color = IPETheme.BrandedColor.PERSON_COLOR_6;
                    break;
                case 7:
                    color = IPETheme.BrandedColor.PERSON_COLOR_7;
                    break;
            }

            return theme.getBrandedColor(context, color);
        } else {
            return Color.parseColor("#258cdb");
        }
    }

    @Override
    public int getTextColor(@NonNull Context context) {
        // The theme is read from shared state each call, and a fixed fallback text color is used
        // when no theme is set.
        final IPETheme theme = RestrictedAccessState.getInstance().getTheme();
        if (theme != null) {
            final IPETheme.BrandedColor color;
            // The text color must use the same index mapping as getColor so that the person's text
            // (drawn on light cards) takes the person's own color.
            switch (_authResponse.getColorIndex()) {
                case 0:
                case 1:
                default:
                    // Use BrandedColor.PERSON_TEXT_COLOR_1 for these cases
                    color = IPETheme.BrandedColor.PERSON_TEXT_COLOR_1;
                    break;
                case 2:
                    color = IPETheme.BrandedColor.PERSON_TEXT_COLOR_2;
                    break;
                case 3:
                    color = IPETheme.BrandedColor.PERSON_TEXT_COLOR_3;
                    break;
                case 4:
                    color = IPETheme.BrandedColor.PERSON_TEXT_COLOR_4;
                    break;
                case 5:
                    color = IPETheme.BrandedColor.PERSON_TEXT_COLOR_5;
                    break;
                case 6:
                    color = IPETheme.BrandedColor.PERSON_TEXT_COLOR_6;
                    break;
                case 7:
                    color = IPETheme.BrandedColor.PERSON_TEXT_COLOR_7;
                    break;
            }

            return theme.getBrandedColor(context, color);
        } else {
            return Color.parseColor("#3a9be5");
        }
    }

    @Override
    public boolean hasSecurityPoint(@NonNull String securityPoint) {
        // The check is an exact string membership test against the enabled feature list in the
        // response.
        return _authResponse.getFeatureInformation().getEnabledFeatures().contains(securityPoint);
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
    public String getWebServiceUrl(@NonNull UrlType type) {
        // Only the Interconnect URL is known here. A non-blank home URL from the response wins
        // over the phonebook entry's URL, and every other URL type gives null.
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
    public String getFullname() {
        // A blank or null name falls back to the legal name.
        if(!StringUtils.isNullOrWhiteSpace(_authResponse.getName())) {
            return _authResponse.getName();
        } else {
            return _authResponse.getLegalName();
        }
    }

    @Override
    public String getNickname() {
        // A blank display name falls back to getFullname, which in turn falls back to the legal
        // name, so the nickname is the first non-blank of display name and name, or else the legal
        // name.
        return StringUtils.isNullOrWhiteSpace(_authResponse.getDisplayName()) ?
                getFullname() :
                _authResponse.getDisplayName();
    }

    @Override
    public String getNowContextId() {
        return _authResponse.getNowContextID();
    }

    @Override
    public void setNowContextId(@NonNull String nowContextId) {
        ErrorUtil.throwInternalAppNotImplementedError();
    }

    @Override
    public List<? extends IPEAlert> getAlerts() {
        ErrorUtil.throwInternalAppNotImplementedError();
        return null;
    }

    @Override
    public String getIdentifier() {
        return _wprID;
    }

    @Override
    public int getPatientIndex() {
        // Only the patient themself is indexed: 0 when the response marks the user as the patient,
        // otherwise -1.
        return _authResponse.isPatient() ? 0 : -1;
    }

    @Override
    public boolean isInED() {
        return _authResponse.isInED();
    }

    @Override
    public boolean isAdmitted() {
        return _authResponse.isAdmitted();
    }

}
