/*
 * Gson reads the DeliveryStatus key of a two-factor code delivery; an absent or null status reads
 * back as Unknown, never null.
 */
package com.brivitra.patientengagement.authentication.models;

import com.brivitra.patientengagement.authentication.enums.TwoFactorDeliveryStatus;
import com.google.gson.annotations.SerializedName;

public class DeliverTwoFactorCodeResponse {
    @SerializedName("DeliveryStatus")
    private TwoFactorDeliveryStatus _deliveryStatus;

    public TwoFactorDeliveryStatus getDeliveryStatus() {
        return _deliveryStatus == null ? TwoFactorDeliveryStatus.Unknown : _deliveryStatus;
    }
}
