package epic.mychart.android.library.api.classes;

import epic.mychart.android.library.customobjects.ServiceResponse;

/**
 * A failed request, as the host app is told of it.
 */
public class WPAPIError {

    private final ServiceResponse response;

    public WPAPIError(ServiceResponse response) {
        this.response = response;
    }
}
