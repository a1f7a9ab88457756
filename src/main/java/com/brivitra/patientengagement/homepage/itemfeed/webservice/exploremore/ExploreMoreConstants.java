/*
 * Declares a final class that holds no members.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice.exploremore;

public final class ExploreMoreConstants {
}
