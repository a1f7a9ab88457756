/*
 * Picks colours for the people shown on the home page and finds the signed-in user's context. Both
 * read the current organization context from ContextProvider. A person colour index selects one of
 * seven branded theme colours. When the index is out of range or no theme is found, the current
 * user's own colour is used, and failing that, a fixed default.
 */
package com.brivitra.patientengagement.homepage.auxiliary;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.IPEOrganization;
import com.brivitra.patientengagement.core.session.IPETheme;
import com.brivitra.patientengagement.core.session.IPEUser;
import com.brivitra.patientengagement.core.session.OrganizationContext;
import com.brivitra.patientengagement.core.session.UserContext;

import java.util.List;

/**
 * Colours of the people on the home page, and the signed-in user's context.
 */
public final class ThemeUtils {
    /**
     * Index n, counted from 1, maps to element n-1, so the length of this array sets the accepted
     * range.
     */
    private static final IPETheme.BrandedColor[] PERSON_COLORS = {
            IPETheme.BrandedColor.PERSON_COLOR_1, IPETheme.BrandedColor.PERSON_COLOR_2, IPETheme.BrandedColor.PERSON_COLOR_3,
            IPETheme.BrandedColor.PERSON_COLOR_4, IPETheme.BrandedColor.PERSON_COLOR_5, IPETheme.BrandedColor.PERSON_COLOR_6,
            IPETheme.BrandedColor.PERSON_COLOR_7};
    /**
     * Used only when neither a theme colour nor a user colour can be found.
     */
    private static final int DEFAULT_COLOR = Color.parseColor("#258cdb");

    private ThemeUtils() {
    }

    /**
     * @return the context of the organization's first signed-in user, or null when nobody is
     * signed in
     */
    @Nullable
    public static UserContext getCurrentUserContext() {
        OrganizationContext organizationContext = ContextProvider.get().getContext();
        if (organizationContext == null || organizationContext.getOrganization() == null) {
            return null;
        }
        List<IPEUser> users = organizationContext.getUsers();
        if (users == null || users.isEmpty()) {
            return null;
        }
        // When several users are signed in, only the first in the list is used.
        return ContextProvider.get().getContext(organizationContext.getOrganization(), users.get(0));
    }

    /**
     * @param tabColor a person colour index from 1 to 7; any other value gives the signed-in
     *                 user's own colour
     */
    public static int getPersonColor(int tabColor, Context context) {
        OrganizationContext organizationContext = ContextProvider.get().getContext();
        IPEOrganization organization = organizationContext == null ? null : organizationContext.getOrganization();
        // For example, tabColor 3 with a themed organization gives PERSON_COLOR_3. A tabColor of 0
        // or 8 skips to the user's own colour.
        if (tabColor >= 1 && tabColor <= PERSON_COLORS.length && organization != null && organization.getTheme() != null) {
            return organization.getTheme().getBrandedColor(context, PERSON_COLORS[tabColor - 1]);
        }
        // This branch is also reached when the index is valid but the organization or its theme is
        // missing.
        UserContext userContext = getCurrentUserContext();
        if (userContext != null && userContext.getUser() != null) {
            return userContext.getUser().getColor(context);
        }
        return DEFAULT_COLOR;
    }
}
