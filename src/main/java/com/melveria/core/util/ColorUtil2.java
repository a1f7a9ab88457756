/*
 * Declares a final class with no fields or methods.
 */
package com.melveria.core.util;

public final class ColorUtil2 {

}
