/*
 * Declares an empty final class with no members in this package.
 */
package com.brivitra.patientengagement.authentication;

public final class AuthenticationConstants {
}
