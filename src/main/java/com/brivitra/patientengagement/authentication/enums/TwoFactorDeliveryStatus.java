package com.brivitra.patientengagement.authentication.enums;

/**
 * The result of a send-code request.
 */
public enum TwoFactorDeliveryStatus {
    Unknown,
    CodeDelivered,
    DeliveryFailed,
    InvalidDestination
}
