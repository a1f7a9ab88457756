package epic.mychart.android.library.appointments.ViewModels;

import epic.mychart.android.library.appointments.Services.RespondToOfferResponse;

/**
 * The events a wait-list offer raises on the details screen.
 */
public final class OfferEvents {
    private OfferEvents() {
    }

    /** The server's answer to accepting or declining an offer. */
    public static class OfferResponse {
        public final RespondToOfferResponse response;
        public final boolean accepted;

        public OfferResponse(RespondToOfferResponse response, boolean isAccept) {
            this.response = response;
            this.accepted = isAccept;
        }
    }
}
