/*
 * Fills each field of the patient-info form with fixed guest values, taking only the phone number
 * from the caller.
 */
package com.melveria.schedulecomponents.appointment;

import com.melveria.schedulecomponents.databinding.FragmentPatientInfoBinding;

/** The booking screens' patient form, as a guest fills it: name, SSN, address and contact details. */
public final class GuestForm {
    private GuestForm() {
    }

    /**
     * Sets each input's value straight through the binding, with no typing; the SSN is split over
     * its three parts of 3, 2 and 4 digits.
     */
    public static void fill(FragmentPatientInfoBinding form, String phone) {
        form.nameInput.getFirstNameInput().setValue("Ann");
        form.nameInput.getLastNameInput().setValue("Lee");
        form.ssnInput.getPartOneInput().setValue("123");
        form.ssnInput.getPartTwoInput().setValue("45");
        form.ssnInput.getPartThreeInput().setValue("6789");
        form.addressInput.getAddressInput().setValue("5 Elm Street");
        form.addressInput.getCityInput().setValue("Columbus");
        form.addressInput.getZipCodeInput().setValue("43215");
        form.contactInfoInput.getPhoneInput().setValue(phone);
        form.contactInfoInput.getEmailInput().setValue("ann@example.invalid");
    }
}
