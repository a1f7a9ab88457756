package com.brivitra.patientengagement.core.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;
import com.brivitra.patientengagement.core.session.ContextProvider;
import com.brivitra.patientengagement.core.session.PatientContext;
import com.brivitra.patientengagement.core.session.UserContext;

/** Test support of the components' tests: the signed-in user as a patient, and text that a screen shows. */
public final class ScreenSupport {
    private ScreenSupport() {
    }

    /** The signed-in user's own record as a patient context, as the home page builds it. */
    public static PatientContext selfContext() {
        UserContext user = ComponentAPIProvider.getComponentAPIProvider()
                .get(ComponentAPIKey.Application, IApplicationComponentAPI.class).getCurrentUserContext();
        return ContextProvider.get().getContext(user.getOrganization(), user.getUser(), user.getPatients().get(0));
    }

    /** The first shown text view under the view whose text is the given text, or null. */
    public static TextView shown(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = shown(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
