/*
 * Declares another final class with no fields or methods.
 */
package com.brivitra.patientengagement.homepage.itemfeed.webservice;

public final class EmptyMarkerTwo
{

}
