/*
 * Declares a final class with no members, so it holds nothing yet.
 */
package com.brivitra.patientengagement.shareeverywhere;

public final class ShareEverywhereConstants {
}
