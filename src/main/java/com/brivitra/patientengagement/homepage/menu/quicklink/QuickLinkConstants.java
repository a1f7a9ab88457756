/*
 * Declares an empty final class; it cannot be subclassed and keeps Java's default public
 * constructor.
 */
package com.brivitra.patientengagement.homepage.menu.quicklink;

public final class QuickLinkConstants {
}
