package com.brivitra.patientengagement.authentication.login.views;

/**
 * Empty placeholder class.
 */
public final class LoginViewsHolder {
}
