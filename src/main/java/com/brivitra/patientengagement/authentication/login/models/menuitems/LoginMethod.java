package com.brivitra.patientengagement.authentication.login.models.menuitems;

import com.brivitra.patientengagement.authentication.login.models.configparser.Feature;

/**
 * A custom login method of an organization (a web login page), shown among the login options.
 */
public class LoginMethod extends LoginMenuItem {

    public LoginMethod() {
    }

    public LoginMethod(Feature feature, String culture) {
        super(feature, culture);
    }
}
