package com.brivitra.patientengagement.authentication.enums;

/**
 * A destination for the two-factor code. The value is the destination name the server uses in the
 * allowed destinations list and in the send-code request.
 */
public enum TwoFactorDeliveryMethod {
    None(""),
    Email("Email"),
    SMS("SMS");

    private final String _value;

    TwoFactorDeliveryMethod(String value) {
        _value = value;
    }

    public String getValue() {
        return _value;
    }

    public static TwoFactorDeliveryMethod fromValue(String value) {
        for (TwoFactorDeliveryMethod method : values()) {
            if (method != None && method._value.equalsIgnoreCase(value == null ? "" : value.trim())) {
                return method;
            }
        }
        return None;
    }
}
