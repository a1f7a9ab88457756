/*
 * Marks a code path as not yet implemented; it throws only when the application component exists
 * and reports an internal build.
 */
package com.brivitra.patientengagement.core.utilities;

import com.brivitra.patientengagement.core.component.ComponentAPIKey;
import com.brivitra.patientengagement.core.component.ComponentAPIProvider;
import com.brivitra.patientengagement.core.component.IApplicationComponentAPI;

public class ErrorUtil {

    public static void throwInternalAppNotImplementedError() {
        final IApplicationComponentAPI applicationComponent = ComponentAPIProvider.getComponentAPIProvider().get(ComponentAPIKey.Application, IApplicationComponentAPI.class);
        // With no registered application component, or in a non-internal build, the call returns
        // silently.
        if (applicationComponent != null && applicationComponent.isInternalBuild()) {
            throw new kotlin.NotImplementedError();
        }
    }
}
