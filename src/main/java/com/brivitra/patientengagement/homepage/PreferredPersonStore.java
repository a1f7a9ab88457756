package com.brivitra.patientengagement.homepage;

import androidx.annotation.Nullable;

import com.brivitra.patientengagement.core.session.IPEPerson;
import com.brivitra.patientengagement.core.session.UserContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The person each signed-in user chose to see first on the home page ("remember my choice" of the
 * person picker), kept for as long as the app runs.
 */
public final class PreferredPersonStore {
    private static final Map<String, String> preferredPersonIds = new HashMap<>();

    private PreferredPersonStore() {
    }

    public static synchronized void savePreferredPerson(UserContext userContext, IPEPerson person) {
        String key = keyFor(userContext);
        if (key == null) {
            return;
        }
        if (person == null) {
            preferredPersonIds.remove(key);
        } else {
            preferredPersonIds.put(key, person.getIdentifier());
        }
    }

    /**
     * @return the person saved for this user, if still among the people the user may see; else
     * null
     */
    @Nullable
    public static synchronized IPEPerson getPreferredPerson(UserContext userContext) {
        String key = keyFor(userContext);
        String personId = key == null ? null : preferredPersonIds.get(key);
        if (personId == null) {
            return null;
        }
        List<IPEPerson> people = userContext.getPersonList();
        if (people != null) {
            for (IPEPerson person : people) {
                if (person != null && personId.equals(person.getIdentifier())) {
                    return person;
                }
            }
        }
        return null;
    }

    private static String keyFor(UserContext userContext) {
        if (userContext == null || userContext.getUser() == null || userContext.getOrganization() == null) {
            return null;
        }
        return userContext.getOrganization().getIdentifier() + "|" + userContext.getUser().getIdentifier();
    }
}
