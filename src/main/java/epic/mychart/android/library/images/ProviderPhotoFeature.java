package epic.mychart.android.library.images;

import epic.mychart.android.library.general.AuthenticateResponse;
import epic.mychart.android.library.utilities.Session;

/**
 * Checks whether the provider photos feature is available.
 */
public final class ProviderPhotoFeature {
    /**
     * True when the session reports the 2016 provider-photos feature.
     */
    public static boolean isEnabled() {
        return Session.hasFeature2016(AuthenticateResponse.Available2016Features.PROVIDER_PHOTOS);
    }
}
